/*
 * Adds a typed OrgaCostWarninfo insert that declares no checked exceptions, unlike the inherited
 * insert overloads.
 */
package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.common.model.entity.OrgaCostWarninfo;

/**
 * 资金监控-预警设置
 *
 */
public interface IOrgaCostWarninfoDao extends IBaseDao<OrgaCostWarninfo> {

	int insertOrgaCostWarninfo(OrgaCostWarninfo orgaCostWarninfo);

}
