/*
 * Plain holder for one export row keyed by organisation name, sales code and date string, with a
 * long total. It is the per-organisation, per-date shape with no column key.
 */
package com.calrito.rox.web.reports.model.vo.made;

/*
    机构 创建日期的统计
     */
public class ExportOrgaAndCustomMadeDateVo {



    private String orgaName;
    private String salesCode;
    private String customizesDate;
    /**
     * Primitive long, so an unset total reads 0 through the boxing getter.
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
     * A null argument throws NullPointerException when it is unboxed into the field.
     */
    public void setStatistiSum(Long statistiSum) {
        this.statistiSum = statistiSum;
    }
}
