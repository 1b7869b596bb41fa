/*
 * Serves the review screens for self-written info items: a page showing pending and reviewed
 * counts, paged JSON lists of pending and reviewed items, and single and batch approval. Each list
 * row combines the item with its creator, the creator's organization, a receive-group count and
 * the item's audit logs. Approval first checks that the current user is the creator's first
 * reviewer, audit user or second reviewer, saves an audit log, and only then changes the item's
 * verify status (1 rejected, 0 waiting for second review, 2 approved). Items approved one at a
 * time are queued under the list key "WAIT_SEND_WRITE_INFO", while batch approval hands them to an
 * asynchronous worker.
 */
package com.calrito.rox.web.business.essence.controller;

import com.alibaba.fastjson.JSON;
import com.calrito.rox.web.business.essence.model.bo.InfoSelfWriteAuditBo;
import com.calrito.rox.web.business.essence.model.vo.CallSpSendInfoWriteRunnable;
import com.calrito.rox.web.business.essence.model.vo.EditInfoWritingVo;
import com.calrito.rox.web.business.essence.service.IInfoEditWritingService;
import com.calrito.rox.web.business.essence.service.ISelfWriteAuditLogService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.EditInfoWriting;
import com.calrito.rox.web.common.model.entity.SelfWriteAuditLog;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonOrganizationService;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.AsynWorker;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping(value = { "/info/write/audit" })
@Controller
public class InfoSelfWriteAuditController extends BaseController {

	private static final Logger LOGGER = Logger.getLogger(InfoSelfWriteAuditController.class);

	@Autowired
	private IInfoEditWritingService infoEditWritingService;

	@Autowired
	private ISelfWriteAuditLogService selfWriteAuditLogService;
	
	@Autowired
	private ICommonUserService userService;
	
	@Autowired
	private ICommonOrganizationService organizationService;
	
	@Autowired
	private IOperateLogService operateLogService;
	
	/**
	 * 资讯自写审核查看
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String index(HttpServletRequest request,ModelMap modelMap,InfoSelfWriteAuditBo infoSelfWriteAuditBo) {
		CurrentUser user = this.getCurrentUser(request);
		int countWaitWrite = 0;//待审核条数
		// Each count is fetched in its own try block, so if one query fails it stays 0 and the
		// page still renders with the other count.
		try {
			countWaitWrite = infoEditWritingService.countWaitWrite(user,infoSelfWriteAuditBo);
		} catch (Exception e) {
			logger.error("<== 获取待审核个数，异常",e);
		}
		int countAuditedWrite = 0;//已审核条数
		try {
			countAuditedWrite = infoEditWritingService.countAuditedWrite(user,infoSelfWriteAuditBo);
		} catch (Exception e) {
			logger.error("<== 获取已审核个数，异常",e);
		}
		modelMap.put("countWaitWrite", countWaitWrite);
		modelMap.put("countAuditedWrite", countAuditedWrite);
		// The view name is not hard-coded but read from configuration under a key equal to this
		// request path.
		return ConfigProperties.getStringValue("/info/write/audit/index");
	}

	/**
	 * 获取待审核数据
	 * @param infoSelfWriteAuditBo 条件
	 * @param request
	 * @return
	 */
	@RequestMapping(value = { "/listWaitingAudit.do" })
	@ResponseBody
	public RespVo listWaitingAudit(InfoSelfWriteAuditBo infoSelfWriteAuditBo, HttpServletRequest request) {
		RespVo vo = new RespVo();
		CurrentUser currentUser = this.getCurrentUser(request);
		if (currentUser == null) {
			logger.error("当前登陆用户获取失败，可能是session失效！");
			// With @ResponseBody this sends an empty body rather than a RespVo with an error code,
			// so the caller must handle both shapes.
			return null;
		}
		try {
			PagerVo<EditInfoWritingVo> page = new PagerVo<EditInfoWritingVo>(infoSelfWriteAuditBo.getCurrentPage(), infoSelfWriteAuditBo.getPageSize());
			int countWaitWrite = infoEditWritingService.countWaitWrite(currentUser,infoSelfWriteAuditBo);
			// The total is set from a separate count query before the rows are read, so the
			// pager's total and the listed rows come from two queries.
			page.setTotal(countWaitWrite);
			// The service receives a start offset and an end position (offset plus limit), not a
			// start and a row count.
			List<EditInfoWriting> listWritingAudit = infoEditWritingService.listWritingAudit(currentUser,infoSelfWriteAuditBo, page.getOffset(), page.getOffset() + page.getLimit());
			List<EditInfoWritingVo> writeVos = new ArrayList<EditInfoWritingVo>(listWritingAudit.size());
			EditInfoWritingVo writeVo = null;
			for (EditInfoWriting editWrite : listWritingAudit) {
				writeVo = new EditInfoWritingVo();
				// Each row costs a user lookup, an organization lookup and an audit-log query. A
				// creator who cannot be found fails the whole page through the catch below, not
				// just that row.
				User userById = userService.getUserById(editWrite.getCreateUserId());
				writeVo.setApprovalUser(userById);
				writeVo.setApprovalUserOrg(organizationService.getOrgaById(userById.getOrgaId()));
				writeVo.setReceiveUserCount(editWrite.getReceiveCount());//累计接收人数
				
				//审核日志
				List<SelfWriteAuditLog> listWriteInfoAuditLog = selfWriteAuditLogService.listWriteInfoAuditLog(editWrite.getId());
				writeVo.setAuditLogList(listWriteInfoAuditLog);
				//群组设置
				if (editWrite.getIsGroup() != null && editWrite.getIsGroup() == 1 && !StringUtils.isEmpty(editWrite.getReceiveGroupId())) {
					String[] receiveGroupArray = editWrite.getReceiveGroupId().split(",");
					writeVo.setReceiveGroupCount(receiveGroupArray.length);
				}
				
				writeVo.setWriteInfo(editWrite);
				writeVos.add(writeVo);
			}
			page.setData(writeVos);
			vo.setCode(0);
			vo.setResult(page);
		} catch (Exception e) {
			// Any failure while building a row discards the whole page and returns code -1 with a
			// message.
			vo.setCode(-1);
			vo.setMessage("获取数据失败");
			LOGGER.error(e.getMessage());
		}
		return vo;
	}

	/**
	 * 获取已审核数据
	 * @param infoSelfWriteAuditBo 条件
	 * @param request
	 * @return
	 */
	@RequestMapping(value = { "/listAudited.do" })
	@ResponseBody
	public RespVo listAuditedPage(InfoSelfWriteAuditBo infoSelfWriteAuditBo, HttpServletRequest request) {
		RespVo vo = new RespVo();
		// Unlike the pending list, there is no null check here. A missing session surfaces as an
		// exception inside the try and ends as code -1.
		CurrentUser currentUser = this.getCurrentUser(request);
		try {
			PagerVo<EditInfoWritingVo> page = new PagerVo<EditInfoWritingVo>(infoSelfWriteAuditBo.getCurrentPage(), infoSelfWriteAuditBo.getPageSize());
			int countAuditedWrite = infoEditWritingService.countAuditedWrite(currentUser,infoSelfWriteAuditBo);
			page.setTotal(countAuditedWrite);
			int start=page.getOffset();
			int end=page.getOffset() + page.getLimit();
			List<EditInfoWriting> listAuditedWrite = infoEditWritingService.listAuditedWrite(currentUser,infoSelfWriteAuditBo, start,  end);
			List<EditInfoWritingVo> writeVos = new ArrayList<EditInfoWritingVo>(listAuditedWrite.size());
			EditInfoWritingVo writeVo = null;
			for (EditInfoWriting editWrite : listAuditedWrite) {
				writeVo = new EditInfoWritingVo();
				// The audit user shown is always the person viewing the list, not whoever is
				// recorded in the row's audit logs.
				writeVo.setAuditUser(currentUser.getUser());
				
				User userById = userService.getUserById(editWrite.getCreateUserId());
				writeVo.setApprovalUser(userById);
				writeVo.setApprovalUserOrg(organizationService.getOrgaById(userById.getOrgaId()));
				//累计接收人数
				writeVo.setReceiveUserCount(editWrite.getReceiveCount());

				//群组
				if(editWrite.getIsGroup() != null && editWrite.getIsGroup()==1){
					String str=editWrite.getReceiveGroupId();
					if(!StringUtils.isEmpty(str)){
						// A single id with no comma gives a count of 1, the same result split
						// would give; several ids are counted after splitting.
						if(str.indexOf(",")==-1){
							writeVo.setReceiveGroupCount(1);
						}else {
							String[] arr=str.split(",");
							writeVo.setReceiveGroupCount(arr.length);
						}
					}
				}
				
				//审核日志
				List<SelfWriteAuditLog> listWriteInfoAuditLog = selfWriteAuditLogService.listWriteInfoAuditLog(editWrite.getId());
				writeVo.setAuditLogList(listWriteInfoAuditLog);
				
				writeVo.setWriteInfo(editWrite);
				writeVos.add(writeVo);
			}
			page.setData(writeVos);
			vo.setCode(0);
			vo.setResult(page);
		} catch (Exception e) {
			// Unlike the pending list, the failure response carries no message, only code -1.
			vo.setCode(-1);
			LOGGER.error(e.getMessage());
		}
		return vo;
	}

	/**
	 * 审核（分为一审、二审）
	 * @param infoId
	 * @param auditStatus
	 * @param auditMessage
	 * @return
	 */
	@RequestMapping(value = { "/audit.do" })
	@ResponseBody
	public RespVo auditSelfWrite(Long infoId, Long auditStatus,String auditMessage, HttpServletRequest request) {
		RespVo vo = new RespVo();
		// The item lookup, user lookup and permission check run outside the try block, so their
		// exceptions go straight to the caller without an operate-log entry.
		EditInfoWriting findSelfWriteInfo = infoEditWritingService.findSelfWriteInfo(infoId);
		CurrentUser currentUser = this.getCurrentUser(request);
		// 保存审核日志
		SelfWriteAuditLog auditLog = new SelfWriteAuditLog();
		auditLog.setApprovalUser(findSelfWriteInfo.getCreateUserId());
		auditLog.setSelfWriteInfoId(infoId);
		auditLog.setAuditUser(currentUser.getUser().getId());
		auditLog.setAuditMessage(auditMessage);
		auditLog.setAuditStatus(auditStatus);
		auditLog.setAuditUserName(currentUser.getUser().getName());
		auditLog.setAuditUserOrgName(currentUser.getOrga().getOrgaName());
		String operateTitle=null;
		// The operate-log title uses the item's content when the send channel is "1" and its title
		// otherwise.
		if(findSelfWriteInfo.getSendChannel().equals("1")){
			operateTitle=findSelfWriteInfo.getContent();
		}else{
			operateTitle=findSelfWriteInfo.getTitle();
		}
		//通过组织架构获取审核人信息
		User approvalUser = userService.getUserById(findSelfWriteInfo.getCreateUserId());
		Long uid = currentUser.getUser().getId();
		// The user must match at least one of the creator's three reviewer fields. Otherwise the
		// request is refused before any audit log is saved.
		if (!uid.equals(approvalUser.getFirstVerifyUser()) && !uid.equals(approvalUser.getAuditUserId()) && !uid.equals(approvalUser.getSecondVerifyUser())) {
			throw new RoxException("无审核权限");
		}
	try {
		// The audit log is saved before the status change, so a later failure in this block still
		// leaves the log row behind.
		selfWriteAuditLogService.save(auditLog);
		//修改自写资讯状态
		if (auditStatus == 0l) {//当前登录用户审核状态为不通过时，自写状态变更为驳回
			// On rejection, the item is marked rejected and reassigned to the reviewer's own
			// superior and organization.
			findSelfWriteInfo.setVerifyStatus(1);// 设置为已驳回
			findSelfWriteInfo.setVerifyUserId(currentUser.getUser().getpUserId());// 【审核人】改为【当前用户的上级】
			findSelfWriteInfo.setVerifyUserOrg(currentUser.getUser().getOrgaId());
			infoEditWritingService.audit(findSelfWriteInfo);
		}else{//当前登录用户审核状态为通过时
			//当前用户是否为一审
			if (currentUser.getUser().getId().equals(approvalUser.getFirstVerifyUser()) || currentUser.getUser().getId().equals(approvalUser.getAuditUserId())) {
				// A creator verify status of 1 means one review is enough: the item is approved at
				// once, its reviewer fields are cleared and it is queued for sending. Any other
				// value sends it to the creator's second reviewer.
				if (approvalUser.getVerifyStatus() == 1) {//无需二审
					findSelfWriteInfo.setVerifyStatus(2);//设置为已审核
					findSelfWriteInfo.setVerifyUserId(null);//审核人清空
					findSelfWriteInfo.setVerifyUserOrg(null);
					infoEditWritingService.audit(findSelfWriteInfo);
					//加入待发送队列
					Map<Long, Long> map = new HashMap<Long, Long>();
					// The queue entry is a one-key JSON object mapping the item id to the approval
					// time in milliseconds, for example {"42":<millis>}, pushed as a one-element
					// list.
					map.put(findSelfWriteInfo.getId(), Calendar.getInstance().getTimeInMillis());
					List<String> list = new ArrayList<String>();
					list.add(JSON.toJSONString(map));
					redisService.pushStringByKey(list, "WAIT_SEND_WRITE_INFO");
				} else {
					findSelfWriteInfo.setVerifyStatus(0);//设置为待审核
					findSelfWriteInfo.setVerifyUserId(approvalUser.getSecondVerifyUser());//二审的人
					findSelfWriteInfo.setVerifyUserOrg(approvalUser.getOrgaId());
					infoEditWritingService.audit(findSelfWriteInfo);
				}
			}
			//当前登录用户是否为二审
			if (!org.springframework.util.StringUtils.isEmpty(approvalUser.getSecondVerifyUser()) && currentUser.getUser().getId().equals(approvalUser.getSecondVerifyUser())) {
				findSelfWriteInfo.setVerifyStatus(2);//审核通过
				findSelfWriteInfo.setVerifyUserId(currentUser.getUser().getpUserId());//审核人改为当前用户的上级
				findSelfWriteInfo.setVerifyUserOrg(currentUser.getUser().getOrgaId());
				infoEditWritingService.audit(findSelfWriteInfo);
				//加入待发送队列
				Map<Long, Long> map = new HashMap<Long, Long>();
				map.put(findSelfWriteInfo.getId(), Calendar.getInstance().getTimeInMillis());
				List<String> list = new ArrayList<String>();
				list.add(JSON.toJSONString(map));
				redisService.pushStringByKey(list, "WAIT_SEND_WRITE_INFO");
			}
		}
		// The operate log records the reviewer's login name, the title chosen above, and 不通过 when
		// the status is 0 or 通过 otherwise.
		operateLogService.saveOperateLog("资讯审核","自写资讯审核",currentUser.getUser().getLoginName(), request.getRemoteAddr(), 6,"[{0}]用户审核自写资讯[{1}]，审核[{2}]",new Object[]{currentUser.getUser().getLoginName(),operateTitle,auditStatus==0?"不通过":"通过"});
		vo.setCode(0);
		vo.setMessage("审核成功");
	} catch (Exception e) {
		operateLogService.saveOperateLog("资讯审核","自写资讯审核",currentUser.getUser().getLoginName(), request.getRemoteAddr(), 6,"[{0}]用户审核自写资讯[{1}]，审核[{2}]",new Object[]{currentUser.getUser().getLoginName(),operateTitle,"失败"});
		vo.setCode(-1);
		vo.setMessage("审核失败");
		logger.error("<== 自写审核，异常",e);
		// After the failure is logged, the error is rethrown as a RoxException, so the -1 response
		// set above is never returned.
		throw new RoxException(e.getMessage());
	}
	return vo;
	}
	
	
	// Starts a new thread running a CallSpSendInfoWriteRunnable that carries the item id, the
	// creator's user code and the current user's organization code. A failure while setting it up
	// is only logged.
	public void callSpSendInfoWrite(EditInfoWriting findSelfWriteInfo , CurrentUser currentUser){
		// The id starts at 0 so the error message has a value even if reading the item's id
		// throws.
		long InfoWriteId=0l;
		try {
			CallSpSendInfoWriteRunnable callRunnable = new CallSpSendInfoWriteRunnable();
			InfoWriteId=findSelfWriteInfo.getId();
			String userCode = findSelfWriteInfo.getCreateUserCode();
			String orgaCode = currentUser.getOrga().getOrgaCode();
			
			callRunnable.setInfoWriteId(InfoWriteId);
			callRunnable.setOrgaCode(orgaCode);
			callRunnable.setUserCode(userCode);
			new Thread(callRunnable).start();
		} catch (Exception e) {
			logger.error("自写资讯ID："+InfoWriteId+" 发送DB接口失败! 创建线程失败!", e);
			e.printStackTrace();
		}
	}
	

	@RequestMapping(value = { "/batchAudit.do" })
	@ResponseBody
	public RespVo batchAudit(String ids, HttpServletRequest request) {
		RespVo vo = new RespVo();
		CurrentUser currentUser = this.getCurrentUser(request);
		// Ids come as a comma-separated string. A non-numeric or empty entry makes Long.valueOf
		// throw outside the try, before that item's log is saved.
		String[] idArray = ids.split(",");
		for (String id : idArray) {
			EditInfoWriting findSelfWriteInfo = infoEditWritingService.findSelfWriteInfo(Long.valueOf(id));
			// 保存审核日志
			SelfWriteAuditLog auditLog = new SelfWriteAuditLog();
			auditLog.setApprovalUser(findSelfWriteInfo.getCreateUserId());
			auditLog.setSelfWriteInfoId(Long.valueOf(id));
			auditLog.setAuditUser(currentUser.getUser().getId());
			auditLog.setAuditMessage("审核通过");
			// Every item in the batch is logged as approved with a fixed message; a batch cannot
			// reject items.
			auditLog.setAuditStatus(1L);
			auditLog.setAuditUserName(currentUser.getUser().getName());
			auditLog.setAuditUserOrgName(currentUser.getOrga().getOrgaName());
			try {
				//通过组织架构获取审核人信息
				User approvalUser = userService.getUserById(findSelfWriteInfo.getCreateUserId());
				Long uid = currentUser.getUser().getId();
				if (!uid.equals(approvalUser.getFirstVerifyUser()) && !uid.equals(approvalUser.getAuditUserId()) && !uid.equals(approvalUser.getSecondVerifyUser())) {
					// This exception is caught just below, logged as a failed batch and rethrown.
					// The loop stops at the first item the user may not review, and items earlier
					// in the loop have already been processed.
					throw new RoxException("无审核权限");
				}
				selfWriteAuditLogService.save(auditLog);
				//修改自写资讯状态
					//当前登录用户是否为一审
					if (currentUser.getUser().getId().equals(approvalUser.getFirstVerifyUser()) || currentUser.getUser().getId().equals(approvalUser.getAuditUserId())) {
						if (approvalUser.getVerifyStatus() == 1) {
							//无需二审
							findSelfWriteInfo.setVerifyStatus(2);//设置为已审核
							findSelfWriteInfo.setVerifyUserId(null);//审核人清空
							findSelfWriteInfo.setVerifyUserOrg(null);
							// The batch path saves through update rather than audit, which the
							// single-item endpoint uses.
							infoEditWritingService.update(findSelfWriteInfo);
							// 异步调用发送
							AsynWorker.doAsynWork(new Object[] { findSelfWriteInfo, currentUser },infoEditWritingService,"sendInfoDataPage");
						} else {
							findSelfWriteInfo.setVerifyStatus(0);//设置为待审核
							findSelfWriteInfo.setVerifyUserId(approvalUser.getSecondVerifyUser());//二审的人
							findSelfWriteInfo.setVerifyUserOrg(approvalUser.getOrgaId());
							infoEditWritingService.update(findSelfWriteInfo);
						}
					}
					//当前登录用户是否为二审
					if (approvalUser.getSecondVerifyUser() != null && currentUser.getUser().getId().longValue()==approvalUser.getSecondVerifyUser().longValue()) {
						findSelfWriteInfo.setVerifyStatus(2);//设置为已审核
						findSelfWriteInfo.setVerifyUserId(null);//审核人清空
						findSelfWriteInfo.setVerifyUserOrg(null);
						infoEditWritingService.update(findSelfWriteInfo);
						// 异步调用发送
						AsynWorker.doAsynWork(new Object[] { findSelfWriteInfo, currentUser },infoEditWritingService,"sendInfoDataPage");
					}
				
				vo.setCode(0);
			} catch (Exception e) {
				e.printStackTrace();
				vo.setCode(-1);
				operateLogService.saveOperateLog("资讯审核", "自写资讯审核",currentUser.getUser().getLoginName(), request.getRemoteAddr(), 6, "[{0}]用户批量审核自写资讯[{1}]个，审核[{2}]",new Object[] { currentUser.getUser().getLoginName(), idArray.length,"失败" });
				throw new RoxException(e.getMessage());
			}
		}
		// Because every item failure rethrows, this point is reached only when the loop finished
		// without an exception, and the result is logged once for the whole batch with the item
		// count.
		if(vo.getCode()==0){
			operateLogService.saveOperateLog("资讯审核","自写资讯审核",currentUser.getUser().getLoginName(), request.getRemoteAddr(), 6,"[{0}]用户批量审核自写资讯[{1}]个，审核[{2}]",new Object[]{ currentUser.getUser().getLoginName(),idArray.length,"成功"});
		}else{
			operateLogService.saveOperateLog("资讯审核","自写资讯审核",currentUser.getUser().getLoginName(), request.getRemoteAddr(), 6,"[{0}]用户批量审核自写资讯[{1}]个，审核[{2}]",new Object[]{ currentUser.getUser().getLoginName(),idArray.length,"失败"});
		}
		return vo;
	}

}
