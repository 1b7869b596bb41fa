/*
 * Plain holder for one export row keyed by a column name and a date string, carrying a long total;
 * the total is a primitive, so it reads 0 until it is set.
 */
package com.calrito.rox.web.reports.model.vo.made;

public class ExportColumnNameAndCustomMadeDateVo {
    private String columnName;
    private String customizesDate;
    private long statistiSum;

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
     * The Long argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setStatistiSum(Long statistiSum) {
        this.statistiSum = statistiSum;
    }
}
