package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.business.essence.model.bo.InfoSelfAuditBo;
import com.calrito.rox.web.business.essence.model.bo.SelfInfoBo;
import com.calrito.rox.web.business.essence.model.vo.SelfInfoVo;
import com.calrito.rox.web.common.model.entity.EditInfoSelf;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;

/**
 * 
 * 自写资讯Service
 *
 */
public interface IInfoEditSelfService {

	/**
	 * 添加自写资讯
	 * @param user
	 * @param selfInfoBo
	 */
    void create(CurrentUser user, SelfInfoBo selfInfoBo) throws Exception;

    /**
     * 修改资讯
     * @param info
     */
	void update(EditInfoSelf info);
	
	/**
	 * 自写栏目首页 - 驳回自写资讯
	 * @param user
	 * @param bo
	 * @throws Exception 
	 */
	void updateEditSelfByReject(CurrentUser user, SelfInfoBo bo) throws Exception;

	/**
	 * 删除自写资讯
	 * @param infoVo
	 */
	void delete(SelfInfoBo infoVo);
	
	/**
	 * 自写栏目首页 - 删除 自写信息（逻辑删除）
	 * @param postId
	 * @throws Exception 
	 */
	boolean deleteByLogic(Long postId) throws Exception;

	/**
	 * 查阅自写资讯——支持多个栏目/部门
	 * @param user
	 * @param infoSelfBo
	 * @return
	 */
    PagerVo<SelfInfoVo> listHistory(CurrentUser user, SelfInfoBo infoSelfBo);

	/**
	 * 是否可查阅、管理所有用户的历史资讯（超级管理员或 historyLookRoleIds 中的角色）
	 * @param currentUser
	 * @return
	 */
	boolean isLookSuper(CurrentUser currentUser);

    /**
     * 根据id查找信息
     * @param selfInfoBo
     * @return
     */
	EditInfoSelf find(Long selfInfoBo);

	/**
	 * 查阅自写资讯——支持多个栏目/部门
	 * @param user
	 * @param infoSelfBo
	 * @return
	 */
	PagerVo<SelfInfoVo> findByHistory(CurrentUser user, SelfInfoBo infoSelfBo);

	/**
	 * 获取待审核自写资讯列表
	 * @param user
	 * @param infoSelfAuditBo
	 * @return
	 */
	PagerVo<SelfInfoVo> listWritingAudit(CurrentUser user, InfoSelfAuditBo infoSelfAuditBo);

	/**
	 * Audited list, the counterpart of listWritingAudit, returned as a PagerVo. Totals come from
	 * countAuditedWrite or countAuditedWrite02. Unlike the pending list, it declares a checked
	 * Exception.
	 */
	PagerVo<SelfInfoVo> listAuditedWrite(CurrentUser user, InfoSelfAuditBo infoSelfAuditBo) throws Exception;
	
	/**
	 * 获取自写资讯待审核的数量
	 * @param curUser
	 * @param selfAuditBo
	 * @return
	 */
	Integer getCountWritingAudit(CurrentUser curUser, InfoSelfAuditBo selfAuditBo);

	/**
	 * 通过信息ID获取自写栏目驳回次数
	 * @param id
	 * @return
	 */
	Integer countNopassColumnSelf(Long id);

    /**
     * 获取自写信息已审核的数量
     * @param curUser
     * @param selfAuditBo
     * @return
     */
    Integer countAuditedWrite(CurrentUser curUser, InfoSelfAuditBo selfAuditBo);

	/**
	 * Second form of countAuditedWrite. It returns a primitive int, so it cannot return null, and
	 * it declares Exception, so callers must handle or propagate it.
	 */
	int countAuditedWrite02(CurrentUser curUser, InfoSelfAuditBo selfAuditBo) throws Exception;

}
