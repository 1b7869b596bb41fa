/*
 * Serves info-type records for paging, lookup, insert, update, name validation and deletion.
 * Paging puts an optional keyword into a map, counts with that map, and then passes the same map
 * to PagerVo.getMap to build the page query's parameters. Insert rejects an infoTypeNum that
 * already exists, and name validation passes the id and the name to the DAO and treats an empty
 * result as valid.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.ServSysInfoType;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.dao.IServSysInfoTypeDao;
import com.calrito.rox.web.strategy.model.bo.ServSysInfoTypeBo;
import com.calrito.rox.web.strategy.service.IServSysInfoTypeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service("servSysInfoTypeService")
public class ServSysInfoTypeServiceImpl implements IServSysInfoTypeService {

    @Autowired
    private IServSysInfoTypeDao servSysInfoTypeDao;

    @Override
    public PagerVo<ServSysInfoType> queryByPage(ServSysInfoTypeBo bo) {
        PagerVo<ServSysInfoType> pagerVo = new PagerVo<ServSysInfoType>(bo.getCurrentPage(), bo.getPageSize());
        Map map =  new HashMap<String, Object>();
        // A null or empty keyword adds no keyWord entry, so the count runs with an empty map.
        if(!StringUtils.isEmpty(bo.getKeyWord())){
            map.put("keyWord",bo.getKeyWord());
        }
        Integer total = servSysInfoTypeDao.queryByCount(map);
        pagerVo.setTotal(total);
        // The map holding keyWord is reassigned to getMap's result, and that returned map is what
        // queryByPage receives.
        map = pagerVo.getMap(map);
        List<ServSysInfoType> servSysInfoTypes = servSysInfoTypeDao.queryByPage(map);
        pagerVo.setData(servSysInfoTypes);
        return pagerVo;
    }

    @Override
    public ServSysInfoType queryById(ServSysInfoTypeBo bo) {
        return servSysInfoTypeDao.queryById(bo.getId());
    }

    @Override
    public void insertServSysInfoType(ServSysInfoTypeBo bo) {
        // The duplicate check on infoTypeNum comes before the insert; the RoxException message
        // says the type number already exists.
        ServSysInfoType servSysInfoType1 = servSysInfoTypeDao.queryByInfoTypeNum(bo.getInfoTypeNum());
        if(servSysInfoType1 != null){
            throw new RoxException("该信息类型编号已存在，不能新增");
        }
        ServSysInfoType servSysInfoType = new ServSysInfoType();
        BeanUtils.copyProperties(bo,servSysInfoType);
        servSysInfoTypeDao.insert(servSysInfoType);

    }

    @Override
    public void updateServSysInfoType(ServSysInfoTypeBo bo) {
        ServSysInfoType servSysInfoType = new ServSysInfoType();
        BeanUtils.copyProperties(bo,servSysInfoType);
        servSysInfoTypeDao.update(servSysInfoType);
    }

    @Override
    public boolean validateTypeName(String infoTypeName, Long id) {
        Map<String,Object>params  =  new HashMap<String, Object>();
        params.put("id",id);
        params.put("infoTypeName",infoTypeName);
        List<ServSysInfoType> validateTypeName = servSysInfoTypeDao.validateTypeName(params);
        if(CollectionUtils.isEmpty(validateTypeName)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void delete(Map<String, Object> map) {
        servSysInfoTypeDao.delete(map);
    }
}
