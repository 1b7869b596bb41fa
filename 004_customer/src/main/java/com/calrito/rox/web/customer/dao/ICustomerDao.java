/*
 * Declares customer persistence: paged listing with counts, lookups by id, code, mobile, id card
 * or capital account, saves and updates, map-driven bulk setting, transfer and delete, and import
 * and Excel export queries. Most methods pass untyped maps, so caller and statement must agree on
 * key names. Some methods declare a checked Exception and others do not, so callers must handle
 * them differently.
 */
package com.calrito.rox.web.customer.dao;

import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.customer.model.bo.upload.UploadAddCustomerViewBo;
import com.calrito.rox.web.customer.model.vo.export.ExportCostomerVo;

import java.util.List;
import java.util.Map;

public interface ICustomerDao {

	/**
	 * Takes the same map type as getCount, so one map can yield both a page and its total.
	 */
	List<Customer> getListByPage(Map<String, Object> paramMap);

	int getCount(Map<String, Object> paramMap);

	void save(Customer customer);

	List<Customer> getCustomerByIdIn(List<Long> ids);

	void update(Customer customer);

	void delete(Long id);

	/**
	 * deleteAll, settingAll and transferAll act on whatever the map describes, not on a list of
	 * ids.
	 */
	void deleteAll(Map<String, Object> paramMap);

	void setting(Map<String, Object> paramMap);

	void settingAll(Map<String, Object> paramMap);

	void transfer(Map<String, Object> map);

	void transferAll(Map<String, Object> paramMap);

	Customer find(Long id);

	Customer findByCode(String code);

	Customer findByCapitalAccount(String capitalAccount);

	/**
	 * Takes a list of mobiles; findByMobile below takes a single mobile and also returns a list.
	 */
	List<Customer> findByMobiles(List<String> mobiles);

	List<Customer> exportExcelFile(Map<String, Object> map);

	Customer findByIdCard(String idCard);

	void updateByCode(Customer customer);

	void updateByIdCard(Customer customer);

	List<Customer> findByCodes(List<String> codes);

	List<Customer> findByCondition(Map<String, Object> condition);

	List<Customer> getListByAll(Map<String, Object> removeNull);

	List<Customer> findByGroupId(Long groupId);
	
	Customer getCustomerByCapitalAccount(String capitalAccount);
	
	void updateCustomerStatus(Customer con);
	
	List<Customer> findByCondition4Import(Map<String, Object> condition);

	void updateById4Import(Customer con);
	
	/**
	 * Returns an int and declares Exception, unlike the void update methods above.
	 */
	int updateIsByGroup(Map<String, Object> param) throws Exception;
	
	List<Customer> getCustomerForUpdateMobile();
	
	void setNullMobile(String mobile);
	
	//导出Excel组装
	long countExcelFile(Map<String, Object> map) throws Exception;
	
	/**
	 * Export queries return ExportCostomerVo rather than Customer; countExcelFile returns a long,
	 * unlike the int counts elsewhere.
	 */
	List<ExportCostomerVo> exportExcelFilePage(Map<String, Object> map) throws Exception;
	List<ExportCostomerVo> exportExcelFileTwo(Map<String, Object> map) throws Exception;
	List<ExportCostomerVo> exportExcelFileTwoByOnePage(Map<String, Object> map) throws Exception;
	
	//导入查询
	List<Customer> selectImportForCustomer(Map<String, Object> map) throws Exception;
	
	//导入查询总次数
	int countImportForCustomer(Map<String, Object> map) throws Exception;
	
	int insertCustomerViewByUpload(UploadAddCustomerViewBo bo) throws Exception;
	
	int countByMobiles(Map<String, Object> map) throws Exception;

	/**
	 * 根据电话号码查询客户
	 * @param map
	 * @return
	 * @throws Exception
	 */
	
	List<Customer> findMobilesByPage(Map<String, Object> map) throws Exception;

	/**
	 * Returns Long ids only, not Customer objects.
	 */
	List<Long> selectCustomerOrderByUserId(Map<String, Object> param) throws Exception;

	List<Customer> findByMobile(String mobile);

	/**
	 * Takes no arguments, while pageCustomerByBackTmp takes a raw Map; the Code variants below
	 * have the same shape.
	 */
	Integer countCustomerByBackTmp();
	List<Customer> pageCustomerByBackTmp(Map paramMap);

	Integer countCustomerByBackTmpCode();
	List<Customer> pageCustomerByBackTmpCode(Map paramMap);

	/** 批量修改客户负责人 */
	void updateCustomerOperator(Map<String, Object> map) throws Exception;

	int delCustomerMapperAll(Map<String, Object> map) throws Exception;

	/** 查询客户列表(返回对象包含必需字段) */
	List<Customer> selectCustomersByParams(Map<String, Object> map) throws Exception;
	
	/** 根据筛选条件，获取关联的所有手机号码 */
	List<String> getListMobileByPage(Map<String, Object> map) throws Exception;


	/** 获取关联的所有客户code */
	List<String> getListCodeByPage(Map<String, Object> map) throws Exception;
}
