package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.business.essence.model.bo.InfoSelfWriteAuditBo;
import com.calrito.rox.web.business.essence.model.bo.SelfWriteHisBo;
import com.calrito.rox.web.business.essence.model.bo.WritingInfoBo;
import com.calrito.rox.web.business.essence.model.vo.EditInfoWritingVo;
import com.calrito.rox.web.common.model.entity.EditInfoWriting;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;

import java.util.List;

/**
 * Service for self-written info. MessageSendJob calls findSelfWriteInfo with the id from each
 * queued entry, then compares its receive count with the number of receiver rows written to the
 * temp table; only when they match does it pass the info on to be sent. listHistory has two forms:
 * one takes explicit page number, page size, keyword, column and group, and the other takes a
 * SelfWriteHisBo plus the acting user and returns a PagerVo. create takes an expeditedCreateWrite
 * flag and the uploaded file names.
 */
public interface IInfoEditWritingService {


	/** 
	 * 自写资讯创建,极速版 
	 * @param user
	 */
	void create(CurrentUser user, WritingInfoBo writingInfoBo, String[] files, Boolean expeditedCreateWrite) throws Exception;


	/** 
	 * 
	 * @param info
	 */
	void sendInfoDataPage(EditInfoWriting info);


	/** 
	 * 
	 * @param userId
	 * @param pageNo
	 * @param pageNum
	 * @param keyword
	 * @return
	 */
	List<EditInfoWriting> listHistory(Long userId, int pageNo, int pageNum, String keyword, Long columnId, Long groupId);

	/** 
	 * 
	 * @param pageBo
	 * @return
	 */
	PagerVo<EditInfoWritingVo> listHistory(SelfWriteHisBo pageBo, CurrentUser optUser) throws Exception;

	/**
	 * 是否可查阅、管理所有用户的历史资讯（超级管理员或 historyLookRoleIds 中的角色）
	 * @param currentUser
	 * @return
	 */
	boolean isLookSuper(CurrentUser currentUser);


	/** 
	 * 
	 * @param userId 登录用户的的ID
	 * @param keyword 关键字
	 * @return
	 */
	int countListHistory(Long userId, String keyword, Long columnId, Long groupId);


	/** 
	 * 
	 * @param info
	 */
	void update(EditInfoWriting info);


	/** 
	 * id
	 * @param id
	 */
	void delete(Long id);

	/**
	 * 增值服务-编辑资讯-自写资讯-查阅-删除（逻辑删除）
	 * @param postId
	 * @throws Exception 
	 */
	boolean deleteByLogic(Long postId) throws Exception;
	
	/**
	 * 自写资讯 
	 * @param curUser
	 * @param infoSelfWriteAuditBo
	 * @return
	 * @throws Exception 
	 */
	List<EditInfoWriting> listWritingAudit(CurrentUser curUser, InfoSelfWriteAuditBo infoSelfWriteAuditBo, int startPageNo, int pageSize) throws Exception;


	/**
	 * id 根据单个信息id查询对应的文件内容
	 * @param id
	 * @return
	 */
	EditInfoWriting findSelfWriteInfo(Long id);


	/**
	 * 自写资讯 ---待编辑  、数量
	 * @param curUser 传递当前登录用户对象
	 * @param infoSelfWriteAuditBo level 显示条件 
	 * @return
	 * @throws Exception 
	 */
	int countWaitWrite(CurrentUser curUser, InfoSelfWriteAuditBo infoSelfWriteAuditBo) throws Exception;
	
	/**
	 * 自写资讯 ---已审批数量
	 * @param curUser
	 * @param infoSelfWriteAuditBo
	 * @return
	 * @throws Exception
	 */
	int countAuditedWrite(CurrentUser curUser, InfoSelfWriteAuditBo infoSelfWriteAuditBo) throws Exception;
	
	/**
	 * 自写资讯 ---已审批列表
	 * @param curUser
	 * @param infoSelfWriteAuditBo
	 * @return
	 * @throws Exception
	 */
	List<EditInfoWriting> listAuditedWrite(CurrentUser curUser, InfoSelfWriteAuditBo infoSelfWriteAuditBo, int startPageNo, int pageSize) throws Exception;
	
	/**
	 *  自写资讯 高级搜索
	 * @param userId 用户ID
	 * @param type 信息类型
	 * @param status 信息状态
	 * @param keyWord 检索关键字
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @param startPageNo 开始页
	 * @param pageSize 页长
	 * @return
	 */
	List<EditInfoWriting> advanceSearch(Long userId, Integer type, Integer status, String keyWord, String startDate, String endDate, int startPageNo,  int pageSize, Long columnId, Long groupId);
	
	/**
	 * 求出条件下的总信息数量
	 * @param userId 用户ID
	 * @param type 信息类型
	 * @param status 信息状态
	 * @param keyWord 检索关键字
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @return
	 */
	int countAdvanceSearch(Long userId, Integer type, Integer status, String keyWord, String startDate, String endDate, Long columnId, Long groupId);

	/**
	 * Same shape as ISelfWriteAuditService.insertMessage: an info id plus title and content
	 * strings. It returns a success flag and declares Exception, so a false return and a thrown
	 * exception are two separate outcomes for the caller to handle.
	 */
	boolean insertMessage(Long id, String title, String content) throws Exception;

	/**
	 * 自写栏目首页 - 驳回 自写信息
	 * @param curUser
	 * @param bo
	 * @throws Exception 
	 */
	void updateSelfWriteInfoByRefusal(CurrentUser curUser, WritingInfoBo bo) throws Exception;


	/**
	 * 通过信息ID获取自写驳回次数
	 * @param id
	 * @return
	 */
	int countNopassWriteInfo(Long id);
	
	
	/**
	 * 审核自写信息
	 * @param editInfoWriting
	 */
	void audit(EditInfoWriting editInfoWriting);

	
}
