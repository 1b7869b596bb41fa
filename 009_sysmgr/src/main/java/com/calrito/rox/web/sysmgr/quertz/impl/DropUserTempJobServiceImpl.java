/*
 * Drops the user temporary tables by passing the wildcard TEM_USER_% to IUserService.dropUserTemp.
 * Success is logged; on failure the error is logged and rethrown.
 */
package com.calrito.rox.web.sysmgr.quertz.impl;

import com.calrito.rox.web.sysmgr.quertz.IDropUserTempJobService;
import com.calrito.rox.web.sysmgr.service.IUserService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * Title: 用户临时表重置
 * </p>
 */
@Service("dropUserTempJobService")
public class DropUserTempJobServiceImpl implements IDropUserTempJobService {

	protected Logger log = LoggerFactory.getLogger(DropUserTempJobServiceImpl.class);

	@Autowired
	private IUserService userService;

	@Override
	public void execute() throws Exception {
		String tableNameWild = "TEM_USER_%";
		try {
			userService.dropUserTemp(tableNameWild);
			log.info("<== 根据[tableNameWild = TEM_USER_%]通配符，批量删除用户操作临时表，成功");
		} catch (Exception e) {
			log.error("<== 根据[tableNameWild = TEM_USER_%]通配符，批量删除用户操作临时表，异常", e);
			// Rethrowing makes the failure visible to whatever calls execute, unlike the Redis
			// cleanup job.
			throw e;
		}
	}
}
