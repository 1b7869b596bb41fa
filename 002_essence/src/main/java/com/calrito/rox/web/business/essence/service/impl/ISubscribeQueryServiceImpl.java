/*
 * Serves subscription queries for customers. Both paged methods read currentPage and pageSize from
 * the incoming map and take the total from a count query. They then let PagerVo rewrite the map
 * and run the list query with the rewritten map. Every method logs a failure with its own message
 * and rethrows it, so callers still see the original exception.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.IColumnSendQueryDao;
import com.calrito.rox.web.business.essence.dao.ISubscribeQueryDao;
import com.calrito.rox.web.business.essence.model.vo.ColumnSendListVo;
import com.calrito.rox.web.business.essence.model.vo.SubscribeDetailsVo;
import com.calrito.rox.web.business.essence.model.vo.SubscribeListVo;
import com.calrito.rox.web.business.essence.service.ISubscribeQueryService;
import com.calrito.rox.web.common.model.vo.PagerVo;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>Description: 针对订阅打造的查询服务<p>
 *
 */
@Service("subscribeQueryService")
public class ISubscribeQueryServiceImpl implements ISubscribeQueryService{

	@Autowired
	private ISubscribeQueryDao subscribeQueryDao; 
	
	@Autowired
	private IColumnSendQueryDao columnSendQueryDao;
	
	private Logger logger =  LoggerFactory.getLogger(getClass());
	
	/**
	 * Pages the subscribed-column list; for example, currentPage "2" and pageSize "20" build
	 * PagerVo(2, 20) before the count runs.
	 */
	@Override
	public PagerVo<SubscribeListVo> queryCusSubscribeListPage(Map<String, Object> map) throws Exception {
		try {
			// String.valueOf turns a missing key into "null", which makes parseInt throw; the
			// catch below logs that and rethrows it.
			int currentPage = Integer.parseInt(String.valueOf(map.get("currentPage")));
			int pageSize = Integer.parseInt(String.valueOf(map.get("pageSize")));
			PagerVo<SubscribeListVo> pager = new PagerVo<SubscribeListVo>(currentPage, pageSize);
			// The count runs on the caller's original map, before getMap rewrites it.
			int count = subscribeQueryDao.countSubscribe(map);
			pager.setTotal(count);
			// The map returned by getMap replaces the local reference, and that returned map is
			// the one the list query receives.
			map = pager.getMap(map);
			List<SubscribeListVo> list = subscribeQueryDao.selectSubscribeList(map);
			pager.setData(list);
			// The page size is set again after the data, using the value parsed at the start.
			pager.setPageSize(pageSize);
			
			return pager;
		} catch (Exception e) {
			logger.error("<== 分页查询客户对应的订阅栏目，异常", e);
			throw e;
		}
		
	}

	/**
	 * Unpaged: the map goes straight to the DAO, and any failure is logged and rethrown.
	 */
	@Override
	public List<SubscribeDetailsVo> querySubscribeDetailsList(Map<String, Object> map) throws Exception {
		try {
			List<SubscribeDetailsVo> list = subscribeQueryDao.selectSubscribeDetailsList(map);
			
			return list;
		} catch (Exception e) {
			logger.error("<== 根据客户信息，查询客户订阅的栏目，异常", e);
			throw e;
		}
		
	}

	/**
	 * Same paging flow as queryCusSubscribeListPage, but both count and list come from the
	 * column-send DAO.
	 */
	@Override
	public PagerVo<ColumnSendListVo> queryCusColumnSendRecord(Map<String, Object> map) throws Exception  {
		try {
			int currentPage = Integer.parseInt(String.valueOf(map.get("currentPage")));
			int pageSize = Integer.parseInt(String.valueOf(map.get("pageSize")));
			PagerVo<ColumnSendListVo> pager = new PagerVo<ColumnSendListVo>(currentPage, pageSize);
			int count = columnSendQueryDao.countColumnSend(map);
			pager.setTotal(count);
			map = pager.getMap(map);
			List<ColumnSendListVo> list = columnSendQueryDao.selectColumnSendList(map);
			pager.setData(list);
			pager.setPageSize(pageSize);
			return pager;
		} catch (Exception e) {
			logger.error("<== 分页查询客户对应的订阅发送信息数据，异常", e);
			throw e;
		}
		
		
	}
	
	
}
