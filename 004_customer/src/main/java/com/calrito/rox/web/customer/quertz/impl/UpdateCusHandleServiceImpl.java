/*
 * Scheduled job body that refreshes the carrier field for customer mobile numbers through a single
 * DAO call, logging start, outcome and end. Errors are logged and not rethrown.
 */
package com.calrito.rox.web.customer.quertz.impl;

import com.calrito.rox.web.customer.dao.ICustomerDao;
import com.calrito.rox.web.customer.quertz.IUpdateCusHandleService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 定时更新客户手机号运营商字段Service
 */
@Service("updateCusHandleService")
public class UpdateCusHandleServiceImpl implements IUpdateCusHandleService {
	
	private Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired
	private ICustomerDao customerDao;

	@Override
	public void execute() throws Exception {
		logger.info("<== 执行更新客户手机号运营商字段 start");
		// The SUCCESS line appears only when the DAO call returns normally. On failure the error
		// is logged at error level and swallowed, and the end line still follows.
		try {
			// 定时更新客户手机号运营商字段
			customerDao.updateCustomerOperator(null);
			logger.info("<== 更新客户手机号运营商字段 ， SUCCESS");
		} catch (Exception e) {
			logger.error("<== 更新客户手机号运营商字段 ， 异常", e);
		}
		logger.info("<== 执行更新客户手机号运营商字段 end");
	}

}
