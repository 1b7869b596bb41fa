package com.calrito.rox.web.reports.dao;

import com.calrito.rox.web.common.model.entity.OrgaAttr;

/**
 * 机构属性管理 
 */
public interface IOrgaAttrDao extends IBaseDao<OrgaAttr> {

}
