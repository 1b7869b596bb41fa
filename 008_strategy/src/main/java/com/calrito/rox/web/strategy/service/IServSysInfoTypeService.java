/*
 * Declares paged query, lookup, insert, update, delete and name validation for ServSysInfoType
 * records.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.common.model.entity.ServSysInfoType;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.model.bo.ServSysInfoTypeBo;

import java.util.Map;

public interface IServSysInfoTypeService {

	public PagerVo<ServSysInfoType> queryByPage(ServSysInfoTypeBo bo);

	public ServSysInfoType queryById(ServSysInfoTypeBo bo);

	public void insertServSysInfoType(ServSysInfoTypeBo bo);

	public void updateServSysInfoType(ServSysInfoTypeBo bo);

	/**
	 * Unlike the other writes, delete takes a raw key-value map rather than the business object,
	 * so callers must know the keys the implementation reads.
	 */
	void delete(Map<String,Object> map);

	/**
	 * 验证类型名称
	 * */
	boolean validateTypeName(String typeName, Long id);

}
