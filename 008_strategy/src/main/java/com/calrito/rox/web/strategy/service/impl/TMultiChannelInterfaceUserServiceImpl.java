/*
 * Spring service for multi-channel interface user records. Key-based CRUD and the lookup by name
 * or user name go straight to the DAO. The count by parameter map logs any DAO exception before
 * rethrowing it.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITMultiChannelInterfaceUserDao;
import com.calrito.rox.web.strategy.model.entity.TMultiChannelInterfaceUser;
import com.calrito.rox.web.strategy.service.ITMultiChannelInterfaceUserService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TMultiChannelInterfaceUserServiceImpl implements ITMultiChannelInterfaceUserService {
	  /**
	   * Instance logger named after the runtime class; only the count method writes to it.
	   */
	  private  Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired
	private ITMultiChannelInterfaceUserDao itMultiChannelInterfaceUserDao;

	@Override
	public int deleteByPrimaryKey(Long id) {
		
		return itMultiChannelInterfaceUserDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TMultiChannelInterfaceUser record) {
		
		return itMultiChannelInterfaceUserDao.insert(record);
	}

	@Override
	public TMultiChannelInterfaceUser selectByPrimaryKey(Long id) {
		
		return itMultiChannelInterfaceUserDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TMultiChannelInterfaceUser record) {
		
		return itMultiChannelInterfaceUserDao.updateByPrimaryKey(record);
	}

	@Override
	public List<TMultiChannelInterfaceUser> selectMultiRecordByNameOrUserName(
			TMultiChannelInterfaceUser tMultiChannelInterfaceUser) {
			
		// The whole record is passed as the filter, so the DAO query decides which of its fields
		// take part in the match.
		return itMultiChannelInterfaceUserDao.selectMultiRecordByNameOrUserName(tMultiChannelInterfaceUser);
	}

	@Override
	public int countMultiRecordByParams(Map<String,Object> params) throws Exception {
		  // The starting 0 is never returned after a failure, because any DAO exception is
		  // rethrown. A result is only returned after a successful count.
		  int result=0;
		try
		{
			result = itMultiChannelInterfaceUserDao.countMultiRecordByParams(params);
		} catch (Exception e)
		{
			// The error and its stack trace are logged, and the same exception is then rethrown,
			// so callers still see the original failure.
			logger.error("<== 根据参数查询，异常", e);
			throw e;
		}
		return result;
	}

}
