/*
 * Registered as commomRoleService, it implements both role lookups by logging the argument at
 * debug level and returning null; no roles are read.
 */
package com.calrito.rox.web.common.service.impl;

import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.service.ICommonRoleService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("commomRoleService")
public class CommonRoleServiceImpl implements ICommonRoleService {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    /* (non-Javadoc)
     * @see com.calrito.rox.web.common.service.ICommonRoleService#getRolesListByUserId(java.lang.Long)
     */
    @Override
    public List<Role> getRolesListByUserId(Long UserId) {
        if (logger.isDebugEnabled()) {
            logger.debug("这里判断用户ID  userId：{}", UserId);
        }
        // Null, not an empty list, so iterating the result throws NullPointerException.
        return null;
    }

    /* (non-Javadoc)
     * @see com.calrito.rox.web.common.service.ICommonRoleService#getRolesByOrgIds(java.util.Map)
     */
    @Override
    public List<Role> getRolesByOrgIds(Map<String, Object> map) {
        if (logger.isDebugEnabled()) {
            logger.debug("这里判断机构ID orgaId：{}", map);
        }
        // The map is only logged; whatever keys it holds, the result is null.
        return null;
    }

}
