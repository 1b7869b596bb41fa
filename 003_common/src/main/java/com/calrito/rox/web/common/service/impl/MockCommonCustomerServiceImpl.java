/*
 * Registered as mockCommonCustomerService, its two maintenance methods only write a debug line
 * describing their task. The group lookup logs a fixed message and returns null.
 */
package com.calrito.rox.web.common.service.impl;

import com.calrito.rox.web.common.model.entity.CustomerGroup;
import com.calrito.rox.web.common.service.ICommonCustomerService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("mockCommonCustomerService")
public class MockCommonCustomerServiceImpl implements ICommonCustomerService {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public void mobileFormatClean() {
        if (logger.isDebugEnabled()) {
            logger.debug("手机号码格式清理（对crm同步的客户发现格式不对的手机号码清理）");
        }

    }

    @Override
    public void closeCustomerBlacklist() {
        if (logger.isDebugEnabled()) {
            logger.debug("发现CRM同步过来的客户加入黑名单");
        }
    }

    @Override
    public List<CustomerGroup> findGroupByIds(List<String> groupIdList) {
        if (logger.isDebugEnabled()) {
            logger.debug("查询客户分组名称");
        }
        // Null for any id list, including an empty one, so callers must check before iterating.
        return null;
    }


}
