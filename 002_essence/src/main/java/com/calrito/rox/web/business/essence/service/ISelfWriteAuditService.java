package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.common.model.vo.CurrentUser;

/**
 * 自写信息（自写）审批流程
 *
 */
public interface ISelfWriteAuditService {

	/**
	 * 自写信息（自写）审批
	 * @param user
	 * @param infoId
	 * @param status
	 * @param remark
	 * @throws Exception 
	 */
	boolean updateAudit(CurrentUser user, Long infoId, Integer status, String remark) throws Exception;
	
	/**
	 * 站内信通知小组成员
	 * @param id
	 * @param resTitle 
	 * @param userTitle
	 * @return
	 */
	boolean insertMessage(Long id,String resTitle,String userTitle) throws Exception;
}
