/*
 * Declares staging of customer codes per info record: single and bulk inserts, deletes, counts and
 * paged reads. getCount pairs with getListByPage, and countTempInfoCustomerCodeOrHis pairs with
 * selectTempInfoCustomerCodeOrHisByPage. deleteAllData takes no filter, whereas deleteByInfoIdType
 * deletes by the keys in its map. Several reads return String-valued maps instead of entities.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.TempInfoCustomerCode;

import java.util.List;
import java.util.Map;

public interface ITempInfoCusCodeDao {

    void save(TempInfoCustomerCode t);

    /**
     * Bulk insert driven by a map, unlike save, which writes one TempInfoCustomerCode.
     */
    void saveList(Map<String, Object> paramMap);

    /**
     * Takes no arguments, so it has no filter to narrow what it deletes.
     */
    void deleteAllData();

    void deleteByInfoIdType(Map<String, Object> paramMap);

    void saveArr(Map<String, Object> paramMap);

    Integer getCount(Map<String, Object> paramMap);

    /**
     * Every value in each row map is typed String, so numeric columns must arrive as text or the
     * cast fails when read.
     */
    List<Map<String, String>> getListByPage(Map<String, Object> map);

	List<String> queryInfoReceiveCode(Map<String, Object> paramMap);

	void insertGroupReceives(Map<String, Object> paramMap) throws Exception;

	int countReceives(Map<String, Object> paramMap);

	List<Map<String, String>> queryInfoReceiveCodeMobile(Map<String, Object> paramMap);

	List<Map<String, String>> queryInfoReceiveCodeMobileByPage(Map<String, Object> paramMap);
	
	/**
	 * Returns one String rather than a list of rows.
	 */
	String findCodeMobileString(Map<String, Object> paramMap);

	void insertHistoryInfoId(Map<String, Object> paramMap);
	
	/**
	 * Declares throws Exception, as do the other OrHis methods.
	 */
	int countTempInfoCustomerCodeOrHis(Map<String, Object> paramMap) throws Exception;
	
	List<TempInfoCustomerCode> selectTempInfoCustomerCodeOrHisByPage(Map<String, Object> paramMap) throws Exception;
	
	List<TempInfoCustomerCode> selectTempInfoCustomerCodeOrHisList(Map<String, Object> paramMap) throws Exception;
}
