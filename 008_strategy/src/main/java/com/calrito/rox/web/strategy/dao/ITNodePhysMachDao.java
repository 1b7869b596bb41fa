/*
 * Declares data access for physical machine records: key-based create, read, update and delete on
 * TNodePhysMach, plus lookups by IP, listings and a criteria query.
 */
package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.bo.TNodePhysMachListBo;
import com.calrito.rox.web.strategy.model.entity.TNodePhysMach;

import java.util.List;
import java.util.Map;

/**
 * 物理机Dao层接口
 * 
 */
public interface ITNodePhysMachDao {
	
	/**
	 * The four key-based operations work on the TNodePhysMach entity, while selectRecordAll
	 * returns TNodePhysMachListBo and selectNodePhyMachsAll returns raw maps.
	 */
	int deleteByPrimaryKey(Long id);

    int insert(TNodePhysMach record);

    TNodePhysMach selectByPrimaryKey(Long id);

    int updateByPrimaryKey(TNodePhysMach record);
    
    /**
     * 查询所有物理机配置信息
     * @return List<TNodePhysMachListBo>
     */
    List<TNodePhysMachListBo> selectRecordAll();
    
    /**
     * 根据ip查询物理机信息
     * @param ip ip地址
     * @return 物理机信息
     * 
     */
    TNodePhysMach selectByIP(String ip);
    
    /**
    * 查询所有物理机信息
    * @return List<Map<String, Object>>
    */
    List<Map<String, Object>> selectNodePhyMachsAll();

    /**
     * 根据业务查询物理机配置信息
     * @return List<TNodePhysMach>
     */
    List<TNodePhysMach> queryNodePhysMachByParams(Map<String, Object> param) throws Exception;
}
