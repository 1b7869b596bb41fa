package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.model.entity.TMobileCarries;

import java.util.List;
import java.util.Map;

/**
 * 系统号段基本信息表
 * 
 */
public interface ITMobileCarriesDao {

	/**
	 * 查询号段基本信息的总条数，Map<String, Object>类型的参数
	 * 
	 * @param paramsMap
	 * @return int
	 */
	int selectCountByMap(Map<String, Object> paramsMap);
	
	/**
	 * 分页查询号段基本信息表的对象集合,参数<String, Object>类型的参数
	 * 
	 * @param paramsMap
	 * @return List<TMobileCarries>
	 */
	List<TMobileCarries> selectPageByMap(Map<String, Object> paramsMap);
	
	/**
	 * 根据参数删除
	 * 
	 * @param paramsMap
	 * @return int
	 */
	int delete(Map<String, Object> paramsMap);
	
	/**
	 * 向基本信息表中添加数据
	 * 
	 * @param record
	 * @return int
	 */
	int insert(TMobileCarries record);
	
	/**
	 * 向基本信息表中修改数据
	 * 
	 * @param record
	 * @return int
	 */
	int update(TMobileCarries record);
	
	/**
	 * 根据id查询基本信息对象
	 * 
	 * @param id
	 * @return TMobileCarries
	 */
	TMobileCarries selectByPrimaryKey(Long id);
	
	/**
	 * 根据号段查询对应号段的基本信息
	 * 
	 * @param num
	 * @return TMobileCarries
	 */
	TMobileCarries selectByNum(String num);
	
	/**
	 * 根据参数查询对应基本信息集合
	 * 
	 * @param tMobileCarries
	 * @return List<TMobileCarries>
	 */
	List<TMobileCarries> selectByMobileCarries(TMobileCarries tMobileCarries);
}
