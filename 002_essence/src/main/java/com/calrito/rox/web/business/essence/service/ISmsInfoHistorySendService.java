/*
 * Declares the contract for searching, paging and exporting records of sent SMS, on top of a
 * shared history-send service. Most queries take the current user and an SMSHisSendBo of criteria,
 * and return PagerVo pages of SmsInfo. The export methods take the same criteria object, so one
 * criteria object can drive both the on-screen search and the export.
 */
package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.business.essence.model.bo.SMSHisSendBo;
import com.calrito.rox.web.business.essence.model.vo.SendObjectVo;
import com.calrito.rox.web.business.essence.model.vo.SendedInfoVo;
import com.calrito.rox.web.common.model.entity.MessageCenter;
import com.calrito.rox.web.common.model.entity.SmsInfo;
import com.calrito.rox.web.common.model.entity.ThreadImportExport;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommomSMSHisSendService;

import java.io.File;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface ISmsInfoHistorySendService extends ICommomSMSHisSendService {

	
	
	/**
	 * 查询历史发送短信(一条时需要查询选择客户历史信息)
	 * @param currentUser
	 * @param bo
	 * @return
	 * @throws Exception
	 */
	public  PagerVo<SmsInfo> listHistorySearch(CurrentUser currentUser, SMSHisSendBo bo)
			throws Exception;
	
	/**
	 * 查询历史发送短信(一条时需要查询选择客户历史信息)(单位有历史条数)
	 * @param currentUser
	 * @param smsPageBo
	 * @return
	 * @throws Exception
	 */
	public PagerVo<SmsInfo> listHistorySearchHis(CurrentUser currentUser, SMSHisSendBo smsPageBo)
			throws Exception;

	/**
	 * 查询历史发送短信(多条时需要查询选择客户历史信息)(单位有历史条数)
	 * @param currentUser
	 * @param bo
	 * @return
	 */
	public PagerVo<SmsInfo> listHistorySearchUnionHis(CurrentUser currentUser, SMSHisSendBo bo)
			throws Exception;
	
	/**
	 * 查询历史发送短信(一条时需要查询选择客户历史信息)
	 * @param currentUser
	 * @param bo
	 * @return
	 * @throws Exception
	 */
	public  PagerVo<SmsInfo> queryHistorySearch(CurrentUser currentUser, SMSHisSendBo bo)
			throws Exception;
	
	
	
	/**
	 * Export entry point that takes only the user and criteria; it declares Exception, so callers
	 * must handle failures.
	 */
	public void exportTwo(CurrentUser curentUser, SMSHisSendBo bo) throws Exception ;
	
	/**
	 * Receives no HttpServletResponse, so whatever it produces cannot be written into the calling
	 * request through this signature.
	 */
	public void exportFileByAsy(CurrentUser user, SMSHisSendBo bo) throws Exception;
	/**
	 * Unlike exportFileByAsy, this is handed the HttpServletResponse directly, which ties the
	 * export to the calling request.
	 */
	public void exportDateBySyn(CurrentUser user,SMSHisSendBo bo, HttpServletResponse response) throws Exception;
	/**
	 * Returns an Integer total for the same user and criteria pair that getSmsInfoPageTwo takes.
	 */
	public Integer getTotalTwo(CurrentUser user, SMSHisSendBo bo) throws Exception;
	/**
	 * Returns a plain List rather than a PagerVo, so any paging settings must travel inside the
	 * criteria object.
	 */
	public List<SmsInfo> getSmsInfoPageTwo(CurrentUser user, SMSHisSendBo bo) throws Exception ;
	/**
	 * Takes the file together with the ThreadImportExport and MessageCenter records passed
	 * alongside it.
	 */
	public void uploadFtp(File file,  ThreadImportExport threadImporExport, MessageCenter messageCenter) throws Exception;
	
	
	/**
	 * 历史发送查看详细客户列表接口
	 * @param smsBo
	 * @param currentUser 当前用户
	 * @return
	 * @throws Exception
	 */
	public PagerVo<SendedInfoVo> listHistoryByCustomerCode(SMSHisSendBo smsBo, CurrentUser currentUser) throws Exception;

	/**
	 * Both bounds arrive as Strings, so the caller must supply them in whatever format the
	 * implementation parses.
	 */
	public boolean checkTimeInThree(String startTime, String endTime) throws Exception;
	
	/**
	 * 查询抄送人模糊检索
	 * @param name
	 * @return
	 */
	public List<SendObjectVo> querySendObjectName(String name);
}
