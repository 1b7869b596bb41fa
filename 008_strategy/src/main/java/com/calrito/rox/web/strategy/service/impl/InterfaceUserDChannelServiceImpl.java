/*
 * Manages InterfaceUserDChannel records, which tie an interface user id to move, telcom and unicom
 * channel ids. Paging reads a total count, gets query parameters from the PagerVo, fetches the
 * page, and then fills in each row's three channel names and its user name with separate lookups.
 * Single-record methods take the first id from the bo's id list, delete walks the whole list, and
 * insert refuses an interface user that already has a record.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.InterfaceUserDChannel;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.dao.IInterfaceUserDChannelDao;
import com.calrito.rox.web.strategy.dao.ITMultiChannelInterfaceUserDao;
import com.calrito.rox.web.strategy.dao.ITParentChnlDao;
import com.calrito.rox.web.strategy.model.bo.InterfaceUserDChannelBo;
import com.calrito.rox.web.strategy.model.entity.TMultiChannelInterfaceUser;
import com.calrito.rox.web.strategy.model.entity.TParentChnl;
import com.calrito.rox.web.strategy.service.IInterfaceUserDChannelService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("interfaceUserDChannelService")
public class InterfaceUserDChannelServiceImpl implements IInterfaceUserDChannelService {

    public static final Logger logger = LoggerFactory.getLogger(InterfaceUserDChannelServiceImpl.class);
    @Autowired
    private IInterfaceUserDChannelDao interfaceUserDChannelDao;
    @Autowired
    private ITParentChnlDao itParentChnlDao;
    @Autowired
    ITMultiChannelInterfaceUserDao itMultiChannelInterfaceUserDao;

    @Override
    public PagerVo<InterfaceUserDChannel> queryByPage(InterfaceUserDChannelBo bo) {
        PagerVo<InterfaceUserDChannel> pagerVo = new PagerVo<InterfaceUserDChannel>(bo.getCurrentPage(), bo.getPageSize());
        // The count takes no filter, and the page query receives only what getMap puts into an
        // empty map, so total and page are both drawn from the whole table.
        Integer total = interfaceUserDChannelDao.queryByCount();
        pagerVo.setTotal(total);
        Map<String,Object> map=new HashMap<String, Object>();
        map = pagerVo.getMap(map);
        List<InterfaceUserDChannel> interfaceUserDChannels = interfaceUserDChannelDao.queryByPage(map);
        // Each row costs four extra queries, one for each of the three channels and one for the
        // user; a missing channel or user leaves that name null.
        for(InterfaceUserDChannel i : interfaceUserDChannels){
            TParentChnl moveChannel = itParentChnlDao.selectByPrimaryKey(i.getMoveChannelId());
            i.setMoveChannelName(moveChannel != null ? moveChannel.getChannelName() : null);
            TParentChnl telcomChannel = itParentChnlDao.selectByPrimaryKey(i.getTelcomChannelId());
            i.setTelcomChannelName(telcomChannel != null ? telcomChannel.getChannelName() : null);
            TParentChnl unicomChannel = itParentChnlDao.selectByPrimaryKey(i.getUnicomChannelId());
            i.setUnicomChannelName(unicomChannel != null ? unicomChannel.getChannelName() : null);
            TMultiChannelInterfaceUser InterfaceUser = itMultiChannelInterfaceUserDao.selectByPrimaryKey(i.getIfUserId());
            i.setIfUserName(InterfaceUser != null ? InterfaceUser.getName() : null);


        }
        pagerVo.setData(interfaceUserDChannels);
        return pagerVo;
    }

    @Override
    public InterfaceUserDChannel queryById(InterfaceUserDChannelBo bo) {
        // Only the first id is used; an empty id list throws IndexOutOfBoundsException and a null
        // list throws NullPointerException.
        return interfaceUserDChannelDao.queryById(bo.getId().get(0));
    }

    @Override
    public void insert(InterfaceUserDChannelBo bo) {
        // The duplicate check on ifUserId runs before anything is copied; the RoxException message
        // says the interface account already exists and another must be chosen.
        InterfaceUserDChannel interfaceUser = interfaceUserDChannelDao.findInterfaceUserByIfUserId(bo.getIfUserId());
        if(interfaceUser != null){
            throw new RoxException("接口账号已存在，不能新增，请重新选择");
        }
        InterfaceUserDChannel interfaceUserDChannel = new InterfaceUserDChannel();
        BeanUtils.copyProperties(bo,interfaceUserDChannel);
        interfaceUserDChannelDao.insert(interfaceUserDChannel);
    }

    @Override
    public void update(InterfaceUserDChannelBo bo) {
        InterfaceUserDChannel interfaceUserDChannel = new InterfaceUserDChannel();
        BeanUtils.copyProperties(bo,interfaceUserDChannel);
        // The id is set after the copy because the bo holds a list of ids, which copyProperties
        // cannot place into the entity's single id field.
        interfaceUserDChannel.setId(bo.getId().get(0));
        interfaceUserDChannelDao.update(interfaceUserDChannel);
    }

    @Override
    public void delete(InterfaceUserDChannelBo bo) {
        // Deletes run one statement per id, in list order; an empty list deletes nothing.
        for(Long id : bo.getId()){
            interfaceUserDChannelDao.delete(id);
        }
    }

    @Override
    public void updateShowTop(InterfaceUserDChannelBo bo) {
        interfaceUserDChannelDao.updateShowTop(bo.getId().get(0));
    }

    @Override
    public List<InterfaceUserDChannel> selectInterfaceUserDchannelByParams(Map<String, Object> params) throws Exception {
        List<InterfaceUserDChannel> list = null;
        // A DAO failure is logged and then rethrown unchanged, so callers still see the original
        // exception.
        try {
            list =  interfaceUserDChannelDao.selectInterfaceUserDchannelByParams(params);
        } catch (Exception e) {
            logger.error("<== 根据map参数查询，t_interface_user_dchannel数据表数据，异常",e);
            throw e;
        }
        return list;
    }
}
