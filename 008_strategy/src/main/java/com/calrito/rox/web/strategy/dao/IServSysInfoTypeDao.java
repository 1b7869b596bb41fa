package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.common.model.entity.ServSysInfoType;

import java.util.List;
import java.util.Map;

/**
 * 业务类型 接口
 * 
 */
public interface IServSysInfoTypeDao {

	/**
	 * 分页 查询业务字典,支持按业务类型号、业务类型编码查询
	 * 
	 * @param paramMap
	 * @return List<ServSysInfoType>
	 */
	List<ServSysInfoType> queryByPage(Map paramMap);

	/**
	 * 根据 业务类型号 或 业务类型编码, 查询业务总条数
	 * 
	 * @param paramMap
	 * @return Integer
	 */
	Integer queryByCount(Map paramMap);

	/**
	 * 根据 id 查询业务对象
	 * 
	 * @param id
	 * @return ServSysInfoType
	 */
	ServSysInfoType queryById(Long id);

	/**
	 * 根据 业务类型号 查询业务对象
	 * 
	 * @param infoTypeNum
	 * @return ServSysInfoType
	 */
	ServSysInfoType queryByInfoTypeNum(Integer infoTypeNum);

	/**
	 * 插入 短信业务类型
	 * 
	 * @param serverSysInfoType
	 */
	void insert(ServSysInfoType serverSysInfoType);

	/**
	 * 修改 短信业务
	 * 
	 * @param serverSysInfoType
	 */
	void update(ServSysInfoType serverSysInfoType);

	/**
	 * 带入 短信类型名进行查询
	 * 
	 * @param paramMap
	 * @return List<ServSysInfoType>
	 */
	List<ServSysInfoType> validateTypeName(Map<String, Object> paramMap);

	/**
	 * 删除 资源
	 * 
	 * @param ids
	 */
	void delete(Map<String, Object> ids);

}
