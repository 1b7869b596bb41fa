/*
 * Reconciles the stored send status of column, written and file info with the actual send records.
 * For each kind, the DAO first returns the ids not yet marked sent. Each id is then looked up
 * through queryInfoSendStatus with infomationType null. If any record comes back, the info is
 * marked sent (status 1) with that record's send time. Ids with no record are left as they are and
 * are checked again on the next run.
 */
package com.calrito.rox.web.business.essence.quertz;

import com.calrito.rox.web.business.essence.dao.IQueryInfoSendStatusDao;
import com.calrito.rox.web.business.essence.model.bo.SendInfoStatusBo;
import com.calrito.rox.web.business.essence.model.vo.SendInfoStatusVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class QueryInfoSendStatus {

	@Autowired
	private IQueryInfoSendStatusDao queryInfoSendStatusDao;
	
	/**
	 * The three passes run in sequence with no exception handling, so an exception in one pass
	 * ends the run before the later passes.
	 */
	public void doJob2(){
		// 获取未发送的栏目资讯，获取实际发送状态，跟新发送状态
		List<Long> selfInfoIds=queryInfoSendStatusDao.querySelfInfoNoSendId();
		if(selfInfoIds!=null&&selfInfoIds.size()>0){
			// One parameter map is reused for the whole pass, and infomationId is overwritten on
			// each iteration before the query.
			Map<String, Object> map = new HashMap<>();
			map.put("infomationType", null);
			for (Long id : selfInfoIds) {
				// The id is passed as a string; 42 becomes "42", the same value Long.toString
				// gives in the other two passes.
				map.put("infomationId", id+"");
				List<SendInfoStatusVo> listvo=queryInfoSendStatusDao.queryInfoSendStatus(map);
				if(listvo!=null&&listvo.size()>0){
					// Only the first returned record supplies the send time, so which record that
					// is depends on the query's ordering.
					SendInfoStatusVo vo=listvo.get(0);
					SendInfoStatusBo bo=new SendInfoStatusBo();
					bo.setInformationId(id);
					bo.setSendStatus(1);
					bo.setSendTime(vo.getSendTime());
					queryInfoSendStatusDao.updateSelfInfoSendStatus(bo);
				}
			}
		}
		// 获取未发送的自写资讯，获取实际发送状态，跟新发送状态
		List<Long> writeInfoIds=queryInfoSendStatusDao.queryWriteInfoNoSendId();
		if(writeInfoIds!=null&&writeInfoIds.size()>0){
			Map<String, Object> map = new HashMap<>();
			map.put("infomationType", null);
			for (Long id : writeInfoIds) {
				map.put("infomationId", Long.toString(id));
				List<SendInfoStatusVo> listvo=queryInfoSendStatusDao.queryInfoSendStatus(map);
				if(listvo!=null&&listvo.size()>0){
					SendInfoStatusVo vo=listvo.get(0);
					SendInfoStatusBo bo=new SendInfoStatusBo();
					bo.setInformationId(id);
					bo.setSendStatus(1);
					bo.setSendTime(vo.getSendTime());
					queryInfoSendStatusDao.updateWriteInfoSendStatus(bo);
				}
			}
		}
		// 获取未发送的文件资讯，获取实际发送状态，跟新发送状态
		List<Long> infoFileIds=queryInfoSendStatusDao.queryFileInfoNoSendId();
		if(infoFileIds!=null&&infoFileIds.size()>0){
			Map<String, Object> map = new HashMap<>();
			map.put("infomationType", null);
			for (Long id : infoFileIds) {
				map.put("infomationId", Long.toString(id));
				List<SendInfoStatusVo> listvo=queryInfoSendStatusDao.queryInfoSendStatus(map);
				if(listvo!=null&&listvo.size()>0){
					SendInfoStatusVo vo=listvo.get(0);
					SendInfoStatusBo bo=new SendInfoStatusBo();
					bo.setInformationId(id);
					bo.setSendStatus(1);
					bo.setSendTime(vo.getSendTime());
					queryInfoSendStatusDao.updateFileInfoSendStatus(bo);
				}
			}
		}
	}
	
}
