/*
 * Builds per-organization SMS channel statistics. Both queries first load every parent channel id,
 * put that list into the caller's params under "channelIds", run the report query, and then
 * reshape each result row. The reshaping loads the channel ids again and, for each row, moves the
 * NUM_{id} columns into a CHANNEL_LIST of single-entry maps, in the order the channel DAO returned
 * the channels. Each failure is logged and rethrown unchanged.
 */
package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.common.model.entity.ParentChnl;
import com.calrito.rox.web.reports.dao.IOrgaChannelReportDao;
import com.calrito.rox.web.reports.dao.IParentChnlDao;
import com.calrito.rox.web.reports.service.IOrgaChannelReportService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * @Description 营业部短信通道统计service实现类
 *
 */
@Service("orgaChannelReportService")
public class OrgaChannelReportServiceImpl extends BaseServiceImpl implements IOrgaChannelReportService {

	@Autowired
	private IOrgaChannelReportDao orgaChannelReportDao;
	
	@Autowired
	private IParentChnlDao parentChnlDao;
	
	@Override
	public List<Map<String, Object>> selectOrgaChannelReport(Map<String, Object> params) throws Exception {
		List<Map<String, Object>> list = null;
		try {
			List<Long> parentChnlIds = getParentChnlIds();
			if(null != params){
				// The caller's map is changed in place. If no channels exist, channelIds is put as
				// null. If params is null, the DAO receives null with no channel list.
				params.put("channelIds", parentChnlIds);
			}
			list = orgaChannelReportDao.selectOrgaChannelReport(params);
			list = manageResultList(list);
		} catch (Exception e) {
			logger.error("<== 查询机构短信通道统计(查询所有)，异常",e);
			throw e;
		}
		return list;
	}

	@Override
	public List<Map<String, Object>> selectOrgaChannelReportBySucc(Map<String, Object> params) throws Exception {
		List<Map<String, Object>> list = null;
		try {
			List<Long> parentChnlIds = getParentChnlIds();
			if(null != params){
				// This step is the same as in selectOrgaChannelReport: the caller's map gains
				// channelIds before the success-only query runs.
				params.put("channelIds", parentChnlIds);
			}
			list = orgaChannelReportDao.selectOrgaChannelReportBySucc(params);
			list = manageResultList(list);
		} catch (Exception e) {
			logger.error("<== 查询机构短信通道统计(只统计成功计量费)，异常");
			throw e;
		}
		return list;
	}
	
	
	/**
	 * Returns the ids of all parent channels. When the DAO returns null or no rows, it returns
	 * null rather than an empty list, so callers must check for null.
	 */
	private List<Long> getParentChnlIds() throws Exception{
		List<Long> parentChnlIds = null;
		List<ParentChnl> parentChnlList = null;
		try {
			parentChnlList = parentChnlDao.selectParentChnlList(null);
		} catch (Exception e) {
			logger.error("<== 查询通道集合id，异常",e);
			throw e;
		}
		if(null != parentChnlList && parentChnlList.size() > 0){
			parentChnlIds = new ArrayList<Long>();
			for(ParentChnl parentChnl : parentChnlList){
				parentChnlIds.add(parentChnl.getId());
			}
		}
		return parentChnlIds;
	}
	
	
	// 将每行的NUM_{通道id}列收拢到CHANNEL_LIST中
	private List<Map<String, Object>> manageResultList(List<Map<String, Object>> list) throws Exception{
		if(null != list){
			try {
				List<Long> channelIds = getParentChnlIds();
				for(int i = 0; i < list.size(); i++){
					Map<String, Object> map = list.get(i);
					List<Map<String, Object>> channelList = new ArrayList<Map<String, Object>>();
					// The null check covers the case where getParentChnlIds returns null; each row
					// then still gets an empty CHANNEL_LIST.
					for(int j = 0; null != channelIds && j < channelIds.size(); j ++){
						Long id = channelIds.get(j);
						Object obj = map.get("NUM_"+id);
						// Example: with channel ids [3, 7] and a row holding NUM_3=12 and
						// NUM_7=null, CHANNEL_LIST becomes [{NUM:12}]. A null count therefore
						// drops its entry, and later channels shift to earlier positions.
						if(null != obj){
							Map<String, Object> params = new HashMap<String, Object>();
							params.put("NUM", obj);
							channelList.add(params);
						}
						// The key is removed whether or not its value was null, so no NUM_ column
						// is left in the row after reshaping.
						map.remove("NUM_"+id);
					}
					map.put("CHANNEL_LIST", channelList);
				}
			} catch (Exception e) {
				logger.error("<== 封装机构短信统计数据，异常",e);
				throw e;
			}
		}
		return list;
	}
	
}
