/*
 * Declares paged queries over UserCusObtain data and a call that passes three named arguments. The
 * count and list methods share one parameter map, and every method declares throws Exception.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.UserCusObtain;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface IInfoObtainDao {
	
	List<UserCusObtain> queryUserCusObtain(Map<String,Object> paramMap) throws Exception;
	
	int countUserCusObtain(Map<String,Object> paramMap) throws Exception;
	
	/**
	 * Returns bare String values rather than entities, looked up by code.
	 */
	List<String> queryUserCusObtainByCode(Map<String,Object> paramMap) throws Exception;
	
	/**
	 * Same return shape as queryUserCusObtainByCode, but looked up by mobile.
	 */
	List<String> queryUserCusObtainByMobile(Map<String,Object> paramMap) throws Exception;
	
	void callProcedureCusobtaint(@Param("obtaintNum") Long obtaintNum,@Param("userId") Long userId, @Param("obtaintType") Short obtaintType) throws Exception;

}
