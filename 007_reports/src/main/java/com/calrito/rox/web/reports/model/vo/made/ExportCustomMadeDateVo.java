/*
 * Plain holder for one export row giving a date string and its long total, which reads 0 until
 * set.
 */
package com.calrito.rox.web.reports.model.vo.made;

/*
    创建日期统计的格式
     */
public class ExportCustomMadeDateVo {



    private String customizesDate;
    private long statistiSum;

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
     * Passing null throws NullPointerException when the Long is unboxed into the primitive field.
     */
    public void setStatistiSum(Long statistiSum) {
        this.statistiSum = statistiSum;
    }
}
