/*
 * Holds one whitelist number entry: its id, a B-type code, an entry date, the number, a channel
 * id, timestamps and a sent flag.
 */
package com.calrito.rox.web.strategy.model.entity;

import java.util.Date;

public class TWhitelistData {
    private Long id; //白名单号码id

    private Long bType; //B类白名单(即点击系数数据)中的类型

    private Date time; //入口时间（就是日期）

    private String whitelistNum; //白名单号码

    private Long channelId; //通道id

    private Date unitedCreateDate;

    private Date unitedUpdateDate;

    private Short ifsended; //0-未下状态，1-已下状态

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The accessors are named getbType and setbType, so JavaBeans-style tools see the property as
     * bType.
     */
    public Long getbType() {
        return bType;
    }

    public void setbType(Long bType) {
        this.bType = bType;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getWhitelistNum() {
        return whitelistNum;
    }

    public void setWhitelistNum(String whitelistNum) {
        // Unlike the String setters in the other entities here, this one does not trim, so any
        // spaces around a number are kept as given.
        this.whitelistNum = whitelistNum;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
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

    public Short getIfsended() {
        return ifsended;
    }

    /**
     * ifsended is stored unchecked, so null and values other than those in the field note are
     * accepted.
     */
    public void setIfsended(Short ifsended) {
        this.ifsended = ifsended;
    }
}
