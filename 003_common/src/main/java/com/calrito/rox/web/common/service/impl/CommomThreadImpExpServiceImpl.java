/*
 * Registered as mockCommonThreadImpExpService, it implements the import/export history service by
 * writing a debug line with the method name on each call and doing nothing else. The three write
 * methods have no effect, and the three readers return null whatever the argument.
 */
package com.calrito.rox.web.common.service.impl;

import com.calrito.rox.web.common.model.entity.ThreadImportExport;
import com.calrito.rox.web.common.service.ICommonThreadImpExpService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("mockCommonThreadImpExpService")
public class CommomThreadImpExpServiceImpl implements ICommonThreadImpExpService {

    /**
     * Named after the runtime class, so a subclass logs under its own name.
     */
    protected Logger logger = LoggerFactory.getLogger(getClass());

    /* (non-Javadoc)
     * @see com.calrito.rox.web.common.service.ICommonThreadImpExpService#delete(java.util.List)
     */
    @Override
    public void delete(List<Long> id) {
        // Nothing is removed; the id list, null or empty, is ignored.
        if (logger.isDebugEnabled()) {
            logger.debug("delete：{}");
        }
    }

    /* (non-Javadoc)
     * @see com.calrito.rox.web.common.service.ICommonThreadImpExpService#insert(com.calrito.rox.web.common.model.entity.ThreadImportExport)
     */
    @Override
    public void insert(ThreadImportExport bo) {
        // The record is not stored, so a later getById does not find it.
        if (logger.isDebugEnabled()) {
            logger.debug("insert：{}");
        }
    }

    /* (non-Javadoc)
     * @see com.calrito.rox.web.common.service.ICommonThreadImpExpService#update(com.calrito.rox.web.common.model.entity.ThreadImportExport)
     */
    @Override
    public void update(ThreadImportExport bo) {
        if (logger.isDebugEnabled()) {
            logger.debug("update：{}");
        }
    }

    /* (non-Javadoc)
     * @see com.calrito.rox.web.common.service.ICommonThreadImpExpService#getById(java.lang.Long)
     */
    @Override
    public ThreadImportExport getById(Long id) {
        if (logger.isDebugEnabled()) {
            logger.debug("getById：{}");
        }
        // Null for every id, so callers must handle a missing record.
        return null;
    }

    /* (non-Javadoc)
     * @see com.calrito.rox.web.common.service.ICommonThreadImpExpService#getNextId()
     */
    @Override
    public Long getNextId() {
        if (logger.isDebugEnabled()) {
            logger.debug("getNextId：{}");
        }
        // A null Long; unboxing it into a long throws NullPointerException.
        return null;
    }

    /* (non-Javadoc)
     * @see com.calrito.rox.web.common.service.ICommonThreadImpExpService#getNoHandleCount(java.util.Map)
     */
    @Override
    public Integer getNoHandleCount(Map<String, Object> map) {
        if (logger.isDebugEnabled()) {
            logger.debug("getNoHandleCount：{}");
        }
        // Null rather than zero, so using it in arithmetic throws NullPointerException.
        return null;
    }

}
