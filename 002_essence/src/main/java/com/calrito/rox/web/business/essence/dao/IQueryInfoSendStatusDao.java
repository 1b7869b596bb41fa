/*
 * Declares send-status tracking for the self, write and file kinds of info. One id-list query and
 * one update exist for each kind. All three updates take the same SendInfoStatusBo, so callers
 * route a status to the update for that record's kind. queryInfoSendStatus reads statuses through
 * a parameter map.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.business.essence.model.bo.SendInfoStatusBo;
import com.calrito.rox.web.business.essence.model.vo.SendInfoStatusVo;

import java.util.List;
import java.util.Map;

public interface IQueryInfoSendStatusDao {

	
	/**
	 * Takes no arguments and returns only Long ids, so callers load any further detail through
	 * other calls.
	 */
	List<Long> querySelfInfoNoSendId();
	
	List<Long> queryWriteInfoNoSendId();
	
	List<Long> queryFileInfoNoSendId();
	
	List<SendInfoStatusVo> queryInfoSendStatus(Map<String, Object> paramMap);

	/**
	 * The updates differ only by the info kind they target; passing a Bo to the wrong one updates
	 * the wrong kind's records.
	 */
	void updateSelfInfoSendStatus(SendInfoStatusBo sendInfoStatusBo);
	
	void updateWriteInfoSendStatus(SendInfoStatusBo sendInfoStatusBo);
	
	void updateFileInfoSendStatus(SendInfoStatusBo sendInfoStatusBo);

}
