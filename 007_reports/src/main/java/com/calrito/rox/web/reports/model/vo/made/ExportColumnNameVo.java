/*
 * Plain holder for one export row giving a column name and its long total, which reads 0 until
 * set.
 */
package com.calrito.rox.web.reports.model.vo.made;

/*
    栏目短信用量统计
     */
public class ExportColumnNameVo {



    private String columnName;
    private long statistiSum;
    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public Long getStatistiSum() {
        return statistiSum;
    }

    /**
     * Passing null throws NullPointerException when the Long is unboxed.
     */
    public void setStatistiSum(Long statistiSum) {
        this.statistiSum = statistiSum;
    }
}
