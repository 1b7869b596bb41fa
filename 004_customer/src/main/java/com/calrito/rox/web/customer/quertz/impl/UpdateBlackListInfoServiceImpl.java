/*
 * Scheduled job body that refreshes the owning-user data on blacklist records with one DAO call
 * and brackets it with start and end log lines. A failure in the call is logged and does not
 * propagate.
 */
package com.calrito.rox.web.customer.quertz.impl;

import com.calrito.rox.web.customer.dao.IBlacklistDao;
import com.calrito.rox.web.customer.quertz.IUpdateBlackListInfoService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("updateBlackListInfoService")
public class UpdateBlackListInfoServiceImpl implements IUpdateBlackListInfoService {

    /**
     * The logger is named after the runtime class, so a subclass would log under its own name.
     */
    private Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 *  黑名单Dao
	 */
    @Autowired
	private IBlacklistDao blacklistDao;
	
	
	@Override
    public void execute() throws Exception {
        logger.info("<== 开始更新黑名单，所属用户ID数据");
        // The DAO is called with a null argument. Any exception it raises is logged, printed and
        // swallowed, so the end log line still runs.
        try {
        	// 定时更新黑名单的所属用户ID数据
        	blacklistDao.callUpdateBlacklistInfo(null);
        } catch (Exception e) {
            logger.info("<== 更新黑名单，所属用户ID数据，异常", e);
            e.printStackTrace();
        }
        logger.info("<== 结束更新黑名单，所属用户ID数据");
    }

}
