/*
 * Registered as mockCommonOrganizationService, it logs the requested id at debug level and returns
 * null for every id, so callers must handle a missing Orga.
 */
package com.calrito.rox.web.common.service.impl;

import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.service.ICommonOrganizationService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("mockCommonOrganizationService")
public class MockCommonOrganizationServiceImpl implements ICommonOrganizationService {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public Orga getOrgaById(Long orgaId) {
        if (logger.isDebugEnabled()) {
            logger.debug("getOrgaById id::{}", orgaId);
        }
        return null;
    }
}
