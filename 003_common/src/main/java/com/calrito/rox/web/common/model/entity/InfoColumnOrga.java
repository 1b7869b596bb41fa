/*
 * Links one custom column to one managing organization. A column managed by several organizations
 * has one instance per organization, each with the same columnId and a different orgaId.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

//自定义栏目所管理组织实体类(一个栏目可以被多个组织进行管理)
public class InfoColumnOrga extends BaseEntity {
	private static final long serialVersionUID = 1L;
	/**自定义栏目id**/
	private Long columnId;
	/**组织id**/
	private Long orgaId;
	
	
	public Long getColumnId() {
		return columnId;
	}
	public void setColumnId(Long columnId) {
		this.columnId = columnId;
	}
	public Long getOrgaId() {
		return orgaId;
	}
	public void setOrgaId(Long orgaId) {
		this.orgaId = orgaId;
	}
	
	

}
