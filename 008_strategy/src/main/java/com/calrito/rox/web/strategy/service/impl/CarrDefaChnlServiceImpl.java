/*
 * Serves CarrDefaChnl rows to callers. Listing loads every row from the DAO and fills in each
 * row's channel name from the TParentChnl table. Lookup by id and update pass straight through to
 * the DAO, and update first copies the bo's matching properties into a new entity.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.common.model.entity.CarrDefaChnl;
import com.calrito.rox.web.strategy.dao.ICarrDefaChnlDao;
import com.calrito.rox.web.strategy.dao.ITParentChnlDao;
import com.calrito.rox.web.strategy.model.bo.CarrDefaChnlBo;
import com.calrito.rox.web.strategy.model.entity.TParentChnl;
import com.calrito.rox.web.strategy.service.ICarrDefaChnlService;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("carrDefaChnlService")
public class CarrDefaChnlServiceImpl implements ICarrDefaChnlService {

    @Autowired
    private ICarrDefaChnlDao carrDefaChnlDao;
    @Autowired
    private ITParentChnlDao itParentChnlDao;

    @Override
    public List<CarrDefaChnl> getCarrDefaChnl(){
        List<CarrDefaChnl> carrDefaChnls = carrDefaChnlDao.getCarrDefaChnl();
        // One parent-channel query runs per row, so listing cost grows with the row count; a
        // missing parent row leaves channelName null instead of failing.
        for(CarrDefaChnl c : carrDefaChnls){
            Long channelId = c.getChannelId();
            TParentChnl channel =  itParentChnlDao.selectByPrimaryKey(channelId);
            c.setChannelName(channel != null ? channel.getChannelName() : null);
        }
        return carrDefaChnls;
    }

    @Override
    public CarrDefaChnl getCarrDefaChnlById(CarrDefaChnlBo bo) {
        return carrDefaChnlDao.getCarrDefaChnlById(bo.getId());
    }

    @Override
    public void updateCarrDefaChnl(CarrDefaChnlBo bo) {
        CarrDefaChnl carrDefaChnl = new CarrDefaChnl();
        // BeanUtils.copyProperties copies only properties whose names and types match; any entity
        // property the bo lacks keeps its default value.
        BeanUtils.copyProperties(bo,carrDefaChnl);
        carrDefaChnlDao.updateCarrDefaChnl(carrDefaChnl);
    }
}
