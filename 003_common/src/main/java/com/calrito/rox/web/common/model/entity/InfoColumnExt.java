/*
 * Holds one custom column record as a Serializable bean. It does not extend BaseEntity, so it
 * carries its own String id and creation and update dates. Its integer flags differ in polarity:
 * columnType 1 marks a leaf, relationStock 1 means linked to stocks and deleteFlag 1 means
 * deleted, but openFlag 0 means open.
 */
package com.calrito.rox.web.common.model.entity;

import java.io.Serializable;
import java.util.Date;

//自定义栏目实体类
public class InfoColumnExt implements Serializable {
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 7469627629678597265L;
	private String id;
	private Date unitedCreateDate;
	private Date unitedUpdateDate;
	/**栏目名称**/
	private String columnName;
	/**栏目全称**/
	private String columnFullName;
	/**栏目类型**/
	//0非叶子节点  1叶子节点
	private Integer columnType;
	/**是否关联股票**/
	//0 否  1是
	private Integer relationStock;
	/**备注**/
	private String remark;
	/**删除标识**/
	//0 未删除  1已删除
	private Integer deleteFlag;
	/**开通状态**/
	// 0 开启  1关闭
	private Integer openFlag;
	
	public String getColumnName() {
		return columnName;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	public String getColumnFullName() {
		return columnFullName;
	}
	public void setColumnFullName(String columnFullName) {
		this.columnFullName = columnFullName;
	}
	public Integer getColumnType() {
		return columnType;
	}
	public void setColumnType(Integer columnType) {
		this.columnType = columnType;
	}
	public Integer getRelationStock() {
		return relationStock;
	}
	public void setRelationStock(Integer relationStock) {
		this.relationStock = relationStock;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Integer getDeleteFlag() {
		return deleteFlag;
	}
	public void setDeleteFlag(Integer deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	public Integer getOpenFlag() {
		return openFlag;
	}
	public void setOpenFlag(Integer openFlag) {
		this.openFlag = openFlag;
	}
	/**
	 * A String, while other entities refer to a column by a Long columnId. Converting with
	 * Long.parseLong(id) throws NumberFormatException on non-numeric text.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public Date getUnitedCreateDate() {
		return unitedCreateDate;
	}
	public void setUnitedCreateDate(Date unitedCreateDate) {
		this.unitedCreateDate = unitedCreateDate;
	}
	public Date getUnitedUpdateDate() {
		return unitedUpdateDate;
	}
	public void setUnitedUpdateDate(Date unitedUpdateDate) {
		this.unitedUpdateDate = unitedUpdateDate;
	}
}
