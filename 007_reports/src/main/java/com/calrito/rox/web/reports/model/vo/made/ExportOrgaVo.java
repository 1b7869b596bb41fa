/*
 * Plain holder for one export row keyed only by organisation name and sales code, with a long
 * total that reads 0 until set.
 */
package com.calrito.rox.web.reports.model.vo.made;

/*
    机构短信用量统计
     */
public class ExportOrgaVo {


    private String orgaName;
    private String salesCode;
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
