/*
 * Holds one page record as a plain mutable bean: an id, how the page was added, its content, the
 * id of a linked switch configuration and two timestamps. Each field is a nullable wrapper or
 * reference, and only the content setter changes what it stores.
 */
package com.calrito.rox.web.strategy.model.entity;

import java.util.Date;

public class TPage {
    private Long id; //页面id

    private Long addPageWay; //添加页面方式

    private String pageContent; //页面内容

    private Long switConfId; //开关配置id

    private Date unitedCreateDate;

    private Date unitedUpdateDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAddPageWay() {
        return addPageWay;
    }

    public void setAddPageWay(Long addPageWay) {
        this.addPageWay = addPageWay;
    }

    public String getPageContent() {
        return pageContent;
    }

    public void setPageContent(String pageContent) {
        // Strips leading and trailing whitespace before storing, so a value read back may be
        // shorter than the one passed in. Null stays null rather than throwing.
        this.pageContent = pageContent == null ? null : pageContent.trim();
    }

    public Long getSwitConfId() {
        return switConfId;
    }

    public void setSwitConfId(Long switConfId) {
        this.switConfId = switConfId;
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
