/*
 * Holds one industry type record with its name, number, status, the id and name of a main industry
 * type, timestamps and a keyword. It inherits from PageBo, so one object carries these fields
 * together with whatever PageBo defines.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.bo.PageBo;

import java.util.Date;

public class TServSysInfoTypeSe extends PageBo{
    private Long id; //id

    private String infoTypeName; //行业名称

    private Long infoTypeNum; //编号

    private Short status; //状态 0锁定 1有效

    private Long servSysInfoTypeId; //主行业id

    private Date unitedCreateDate;

    private Date unitedUpdateDate;

    /**
     * servSysInfoTypeName sits beside servSysInfoTypeId, but no setter keeps the name and the id
     * in step.
     */
    private String servSysInfoTypeName;

    private String keyWord;

    public String getServSysInfoTypeName() {
        return servSysInfoTypeName;
    }

    public void setServSysInfoTypeName(String servSysInfoTypeName) {
        // Unlike setInfoTypeName, this setter and setKeyWord store the value untrimmed, so any
        // surrounding spaces are kept.
        this.servSysInfoTypeName = servSysInfoTypeName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInfoTypeName() {
        return infoTypeName;
    }

    public void setInfoTypeName(String infoTypeName) {
        this.infoTypeName = infoTypeName == null ? null : infoTypeName.trim();
    }

    public Long getInfoTypeNum() {
        return infoTypeNum;
    }

    public void setInfoTypeNum(Long infoTypeNum) {
        this.infoTypeNum = infoTypeNum;
    }

    public Short getStatus() {
        return status;
    }

    /**
     * status is a Short wrapper. Null is accepted, and no setter restricts the value to those
     * listed in the field note.
     */
    public void setStatus(Short status) {
        this.status = status;
    }

    public Long getServSysInfoTypeId() {
        return servSysInfoTypeId;
    }

    public void setServSysInfoTypeId(Long servSysInfoTypeId) {
        this.servSysInfoTypeId = servSysInfoTypeId;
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

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
