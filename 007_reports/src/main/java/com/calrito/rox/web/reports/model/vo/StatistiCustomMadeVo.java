/*
 * Holds one column-customization statistic: the column and its type, the organisation and manager
 * code, the customization date kept as text, and how many columns were customized. It extends
 * BaseEntity, and the count is the only field whose stored type differs from its accessors.
 */
package com.calrito.rox.web.reports.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

public class StatistiCustomMadeVo extends BaseEntity {

    private static final long serialVersionUID = -8235434957481270706L;

    /**
     * 栏目ID
     */
    private Long columnId;

    /**
     * 栏目名称
     */
    private String columnName;

    /**
     * 栏目类型ID
     */
    private Long columnTypeId;

    /**
     * 栏目类型名称
     */
    private String columnTypeName;

    /**
     * 机构名称
     */
    private String orgaName;

    /**
     * 管理员编号
     */
    private String salesCode;

    /**
     * 定制日期
     */
    private String customizesDate;

    /**
     * 定制栏目数量
     */
    private long statistiSum;

    public Long getColumnTypeId() {
	return columnTypeId;
    }

    public void setColumnTypeId(Long columnTypeId) {
	this.columnTypeId = columnTypeId;
    }

    /**
     * statistiSum is a primitive long, so this getter autoboxes and never returns null; when unset
     * it reads as 0.
     */
    public Long getStatistiSum() {
	return statistiSum;
    }

    /**
     * Unboxes on assignment, so passing null throws NullPointerException instead of clearing the
     * count.
     */
    public void setStatistiSum(Long statistiSum) {
	this.statistiSum = statistiSum;
    }

    public String getColumnTypeName() {
	return columnTypeName;
    }

    public void setColumnTypeName(String columnTypeName) {
	this.columnTypeName = columnTypeName;
    }

    public String getOrgaName() {
	return orgaName;
    }

    public void setOrgaName(String orgaName) {
	this.orgaName = orgaName;
    }

    public String getSalesCode() {
	return salesCode;
    }

    public void setSalesCode(String salesCode) {
	this.salesCode = salesCode;
    }

    public String getCustomizesDate() {
	return customizesDate;
    }

    /**
     * Stored as a plain String with no parsing or format check, so the value comes back in
     * whatever format the caller supplied.
     */
    public void setCustomizesDate(String customizesDate) {
	this.customizesDate = customizesDate;
    }

    public Long getColumnId() {
	return columnId;
    }

    public void setColumnId(Long columnId) {
	this.columnId = columnId;
    }

    public String getColumnName() {
	return columnName;
    }

    public void setColumnName(String columnName) {
	this.columnName = columnName;
    }
}
