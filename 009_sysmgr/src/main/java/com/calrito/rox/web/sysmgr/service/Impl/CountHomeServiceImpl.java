/*
 * Feeds the home page statistics. setParams builds a query map for yesterday's full day plus the
 * send channel codes, and each other method passes such a map to the count DAO and returns its
 * result. Every query method logs a failure with its own message and rethrows the same exception,
 * so callers still see the original error. Nothing is cached, so each call queries again.
 */
package com.calrito.rox.web.sysmgr.service.Impl;

import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.sysmgr.dao.ICountHomeDao;
import com.calrito.rox.web.sysmgr.model.vo.CountSendCostVo;
import com.calrito.rox.web.sysmgr.model.vo.CountSendStatusNumVo;
import com.calrito.rox.web.sysmgr.model.vo.CountSendTypeNumVo;
import com.calrito.rox.web.sysmgr.model.vo.home.CostTypeCountVo;
import com.calrito.rox.web.sysmgr.model.vo.home.SendCostCountVo;
import com.calrito.rox.web.sysmgr.model.vo.home.SendTypeCountVo;
import com.calrito.rox.web.sysmgr.service.ICountHomeService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("countHomeService")
public class CountHomeServiceImpl implements ICountHomeService {

	/**
	 * 记录日志
	 */
	protected final static Logger logger = LoggerFactory.getLogger(CountHomeServiceImpl.class);
	
	@Autowired
	private ICountHomeDao countHomeDao;
	
	/**
	 * 功能描述：首页，统计发送状态数据量
	 */
	@Override
	public CountSendStatusNumVo countSendStatusNum(Map<String, Object> map)throws Exception {
		CountSendStatusNumVo countSendStatusNumVo = null;
		try {
			// The DAO result is returned unchanged, including null when the query yields nothing.
			countSendStatusNumVo = this.countHomeDao.countSendStatusNum(map);
		}catch (Exception e) {
			logger.error("<== 首页，统计发送状态数据量 ，异常" ,e );
			throw e;
		}
	    	
		return countSendStatusNumVo;
	}

	/**
	 * 功能描述：首页，按发送类型（短信，微信，APP，邮件，PC）统计发送量
	 */
	@Override
	public CountSendTypeNumVo countSendTypeNum(Map<String, Object> map)throws Exception {
		CountSendTypeNumVo countSendTypeNumVo = null;
		try {
			countSendTypeNumVo = this.countHomeDao.countSendTypeNum(map);
		}catch (Exception e) {
			logger.error("<== 首页，按发送类型（短信，微信，APP，邮件，PC）统计发送量 ，异常" ,e );
			throw e;
		}
	    	
		return countSendTypeNumVo;
	}
	
	/**
	 * 功能描述：首页，按发送类型（短信，微信，APP，邮件，PC）统计发送费用
	 */
	@Override
	public CountSendCostVo countSendCost(Map<String, Object> map) throws Exception {
		CountSendCostVo countSendCostVo = null;
		try {
			countSendCostVo = this.countHomeDao.countSendCost(map);
		}catch (Exception e) {
			logger.error("<== 首页，按发送类型（短信，微信，APP，邮件，PC）统计发送费用 ，异常" ,e );
			throw e;
		}
	    	
		return countSendCostVo;
	}

	
	/**
	 * 功能描述： 设置查询参数
	 */
	@Override
	public Map<String,Object> setParams()throws Exception {
		Map<String,Object> map = new HashMap<String,Object>();
    	//前一天的开始时间：Years-Months-Days 00:00:00
    	//前一天的结束时间：Years-Months-Days 23:59:59
    	Calendar startDate = Calendar.getInstance();
    	String timeList = "";
    	// Calendar.add moves back one calendar day and rolls over month and year boundaries, so on
    	// the first of a month the range covers the last day of the previous month.
    	startDate.add(Calendar.DATE, -1);
    	SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
    	timeList = sdf.format(startDate.getTime());
    	// Fixed clock times are appended to the formatted day, giving a window from midnight to
    	// 23:59:59 of yesterday in the default time zone.
    	String startDateStr = timeList +" 00:00:00";
    	String endDateStr = timeList +" 23:59:59";
    	map.put("startDateStr",startDateStr);
    	map.put("endDateStr",endDateStr);
    	
    	// 发送类型：sms（短信）,weixin（微信）,app,email（邮件）,pc（PC）
		map.put("sms", EnumConstant.SendChannelType.note.getValue());
		map.put("weixin", EnumConstant.SendChannelType.weixin.getValue());
		map.put("app", EnumConstant.SendChannelType.APP.getValue());
		map.put("email", EnumConstant.SendChannelType.email.getValue());
		map.put("pc", EnumConstant.SendChannelType.PC.getValue());
		
		return map;
	}

	/**
	 * 功能描述：首页，根据发送类型时间   统计渠道发送量
	 */
	@Override
	public List<SendTypeCountVo> selectSendTypeCount(Map<String, Object> map) throws Exception{
		List<SendTypeCountVo>  list = null;
		try{
			list = countHomeDao.selectSendTypeCount(map);
		}catch(Exception e){
			logger.error("<== 发送类型查询，异常", e);
			throw e;
		}
		
		return list;
	}
	
	/**
	 * 功能描述：首页，根据发送类型时间   统计发送费用
	 */
	@Override
	public List<SendCostCountVo> selectSendCostCount(Map<String, Object> map) throws Exception{
		List<SendCostCountVo>  list = null;
		try{
			list = countHomeDao.selectSendCostCount(map);
		}catch(Exception e){
			logger.error("<== 发送费用统计查询，异常", e);
			throw e;
		}
		
		return list;
	}
	
	/**
	 * 功能描述：首页，统计费用 （一条数据）
	 */
	@Override
	public CostTypeCountVo selectCostTypeCountOne(Map<String, Object> map) throws Exception {
		CostTypeCountVo  vo = null;
		try{
			// Runs the same query as selectCostTypeCountList but keeps only the first row. It
			// returns null when the list is null or empty.
			List<CostTypeCountVo> list = countHomeDao.selectCostTypeCount(map);
			if(null != list && list.size() >0){
				vo = list.get(0);
			}
		}catch(Exception e){
			logger.error("<== 首页，统计费用类型，异常", e);
			throw e;
		}
		
		return vo;
	}
	
	/**
	 * 功能描述：首页，统计费用 （总数据）
	 */
	@Override
	public List<CostTypeCountVo> selectCostTypeCountList(Map<String, Object> map) throws Exception {
		List<CostTypeCountVo>  list = null;
		try{
			// The DAO list is returned as is, so it may be null or empty.
			list = countHomeDao.selectCostTypeCount(map);
		}catch(Exception e){
			logger.error("<== 首页，统计费用类型，异常", e);
			throw e;
		}
		
		return list;
	}

	
}
