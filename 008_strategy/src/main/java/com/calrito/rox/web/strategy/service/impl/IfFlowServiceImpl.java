/*
 * Thin service over ITIfFlowDao for TIfFlow records: each method forwards its argument to the DAO
 * method of the same name and returns its result unchanged, with no validation or extra lookups.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.strategy.dao.ITIfFlowDao;
import com.calrito.rox.web.strategy.model.entity.TIfFlow;
import com.calrito.rox.web.strategy.service.ITIfFlowService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IfFlowServiceImpl implements ITIfFlowService {

    @Autowired
    private ITIfFlowDao itIfFlowDao;

    /**
     * The returned row count comes straight from the DAO; a zero result is passed back, not
     * treated as an error.
     */
    @Override
    public int deleteByPrimaryKey(Long id) {
        return itIfFlowDao.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(TIfFlow record) {
        return itIfFlowDao.insert(record);
    }

    @Override
    public TIfFlow selectByPrimaryKey(Long id) {
        return itIfFlowDao.selectByPrimaryKey(id);
    }

    @Override
    public int updateByPrimaryKey(TIfFlow record) {
        return itIfFlowDao.updateByPrimaryKey(record);
    }
}
