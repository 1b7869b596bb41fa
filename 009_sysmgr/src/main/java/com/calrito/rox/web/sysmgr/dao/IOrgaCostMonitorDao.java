/*
 * Organization cost statistics: production counts per organization, and cost warning rows in a
 * list form and an export form, each filtered by a map.
 */
package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.sysmgr.model.vo.ExportOrgaCostWarninfoVo;
import com.calrito.rox.web.sysmgr.model.vo.OrgaCostWarninfoVo;
import com.calrito.rox.web.sysmgr.model.vo.home.OrgaProductionCountVo;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 功能描述: 机构资金统计dao
 * <p>
 */
public interface IOrgaCostMonitorDao {

	/**
	 * Returns one count row per organization matching the parameters.
	 */
	List<OrgaProductionCountVo> selectOrgaProductionCount(Map<String, Object> params) throws Exception;

	/**
	 * 查询机构费用预警信息
	 * 
	 * @param param
	 * @return
	 */
	List<OrgaCostWarninfoVo> selectOrgaCostWarninfoVo(Map<String, Object> param) throws Exception;

	List<ExportOrgaCostWarninfoVo> exportOrgaCostWarninfoVo(Map<String, Object> param) throws Exception;
}
