/*
 * Serves load-balance policies, each linking a source channel id to a destination channel id.
 * Paging counts all policies, gets query parameters from the PagerVo, fetches the page and looks
 * up both channel names for each row in TParentChnl. Reads by id, updates and show-top use the
 * first id in the bo's list, delete removes every listed id, and insert and update copy the bo's
 * properties into a new entity.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.common.model.entity.LoadBalancePolicy;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.dao.ILoadBalancePolicyDao;
import com.calrito.rox.web.strategy.dao.ITParentChnlDao;
import com.calrito.rox.web.strategy.model.bo.LoadBalancePolicyBo;
import com.calrito.rox.web.strategy.model.entity.TParentChnl;
import com.calrito.rox.web.strategy.service.ILoadBalancePolicyService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 负载均衡策略
 */
@Service("loadBalancePolicyService")
public class LoadBalancePolicyServiceImpl implements ILoadBalancePolicyService {
    @Autowired
    private ILoadBalancePolicyDao loadBalancePolicyDao;
    @Autowired
    private ITParentChnlDao itParentChnlDao;

    @Override
    public PagerVo<LoadBalancePolicy> getLoadBalancePolicyByPage(LoadBalancePolicyBo bo) {
        PagerVo<LoadBalancePolicy> pagerVo = new PagerVo<LoadBalancePolicy>(bo.getCurrentPage(), bo.getPageSize());
        Integer total = loadBalancePolicyDao.getLoadBalancePolicyCount();
        pagerVo.setTotal(total);
        // getMap receives null here instead of a prepared map, which leaves the query parameters
        // entirely to PagerVo.
        Map map = pagerVo.getMap(null);
        List<LoadBalancePolicy> loadBalancePolicys = loadBalancePolicyDao.getLoadBalancePolicyByPage(map);
        // Two parent-channel queries run per policy; either name stays null when its channel row
        // is missing.
        for (LoadBalancePolicy loadBalancePolicy : loadBalancePolicys) {
            TParentChnl destChannel = itParentChnlDao.selectByPrimaryKey(loadBalancePolicy.getDestChannelId());
            loadBalancePolicy.setDestChannelName(destChannel != null ? destChannel.getChannelName() : null);
            TParentChnl sourceChannel = itParentChnlDao.selectByPrimaryKey(loadBalancePolicy.getSourceChannelId());
            loadBalancePolicy.setSourceChannelName(sourceChannel != null ? sourceChannel.getChannelName() : null);
        }
        pagerVo.setData(loadBalancePolicys);
        return pagerVo;
    }

    @Override
    public LoadBalancePolicy getLoadBalancePolicyById(LoadBalancePolicyBo bo) {
        return loadBalancePolicyDao.getLoadBalancePolicyById(bo.getId().get(0));
    }

    @Override
    public void insertLoadBalancePolicy(LoadBalancePolicyBo bo) {
        LoadBalancePolicy loadBalancePolicy = new LoadBalancePolicy();
        BeanUtils.copyProperties(bo, loadBalancePolicy);
        loadBalancePolicyDao.insertLoadBalancePolicy(loadBalancePolicy);
    }

    @Override
    public void updateLoadBalancePolicy(LoadBalancePolicyBo bo) {
        LoadBalancePolicy loadBalancePolicy = new LoadBalancePolicy();
        BeanUtils.copyProperties(bo, loadBalancePolicy);
        // Set after the copy because the bo's id is a list; only its first element identifies the
        // row, and an empty list throws.
        loadBalancePolicy.setId(bo.getId().get(0));
        loadBalancePolicyDao.updateLoadBalancePolicy(loadBalancePolicy);
    }

    @Override
    public void deleteLoadBalancePolicy(LoadBalancePolicyBo bo) {
        for (Long id : bo.getId()) {
            loadBalancePolicyDao.deleteLoadBalancePolicy(id);
        }
    }

    @Override
    public void updateShowTop(LoadBalancePolicyBo bo) {
        // Only the first id is marked; any further ids in the list are ignored.
        loadBalancePolicyDao.updateShowTop(bo.getId().get(0));
    }
}
