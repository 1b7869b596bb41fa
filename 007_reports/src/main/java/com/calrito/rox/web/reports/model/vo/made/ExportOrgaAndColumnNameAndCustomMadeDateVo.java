/*
 * Plain holder for one export row keyed by organisation name, sales code, column name and date
 * string, with a long total. Among the row types here it is the widest: it combines every key that
 * the narrower rows carry in smaller sets.
 */
package com.calrito.rox.web.reports.model.vo.made;

public class ExportOrgaAndColumnNameAndCustomMadeDateVo {
    private String orgaName;
    private String salesCode;
    private String columnName;
    private String customizesDate;
    /**
     * Primitive, so an unset total reads 0 rather than null through the Long getter.
     */
    private long statistiSum;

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

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getCustomizesDate() {
        return customizesDate;
    }

    public void setCustomizesDate(String customizesDate) {
        this.customizesDate = customizesDate;
    }

    public Long getStatistiSum() {
        return statistiSum;
    }

    /**
     * A null argument throws NullPointerException when it is unboxed into the primitive field.
     */
    public void setStatistiSum(Long statistiSum) {
        this.statistiSum = statistiSum;
    }
}
