/*
 * Represents one switch configuration as a mutable bean: an active flag, a numeric key, a name, a
 * numeric type, an ifUserId and two timestamps.
 */
package com.calrito.rox.web.strategy.model.entity;

import java.util.Date;

public class TSwitConf {
    private Long id; //主键

    private Short isActive; //是否开通

    /**
     * switchKey and switchType are Long values stored as given. Nothing in this class checks that
     * a key is unique or that a type falls within any range.
     */
    private Long switchKey; //开关key

    private String switchName; //开关名称

    private Long switchType; //开关类型

    private Long ifUserId; //ifUserId

    private Date unitedCreateDate;

    private Date unitedUpdateDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Short getIsActive() {
        return isActive;
    }

    public void setIsActive(Short isActive) {
        // isActive is a Short wrapper stored unchecked, so any short value or null can be set.
        this.isActive = isActive;
    }

    public Long getSwitchKey() {
        return switchKey;
    }

    public void setSwitchKey(Long switchKey) {
        this.switchKey = switchKey;
    }

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String switchName) {
        // The name is the only field that is normalised: surrounding whitespace is trimmed and
        // null is kept as null.
        this.switchName = switchName == null ? null : switchName.trim();
    }

    public Long getSwitchType() {
        return switchType;
    }

    public void setSwitchType(Long switchType) {
        this.switchType = switchType;
    }

    public Long getIfUserId() {
        return ifUserId;
    }

    public void setIfUserId(Long ifUserId) {
        this.ifUserId = ifUserId;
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
