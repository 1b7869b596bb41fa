/*
 * Plain holder for one export row keyed by organisation name, sales code and column name, with a
 * long total. It is the per-organisation, per-column shape with no date key.
 */
package com.calrito.rox.web.reports.model.vo.made;

/*
    机构发送栏目短信用量统计
     */
public class ExportOrgaAndColumnNameVo {


    private String orgaName;
    private String salesCode;
    private String columnName;
    /**
     * Primitive long, so it defaults to 0; the getter boxes it.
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

    public Long getStatistiSum() {
        return statistiSum;
    }

    /**
     * A null argument throws NullPointerException when it is unboxed.
     */
    public void setStatistiSum(Long statistiSum) {
        this.statistiSum = statistiSum;
    }
}
