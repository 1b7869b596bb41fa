/*
 * Holds a common-SMS signature setting. Only the signature content and way are validated; the
 * switch fields (configuration id, active flag, key, name, type and user id) carry no rules. The
 * content setter trims whitespace before storing.
 */
package com.calrito.rox.web.strategy.model.bo;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Range;

public class TCommonSmsSignBo {
    private Long id;
    /**
     * min = 0 lets empty or null content pass; only content longer than 255 characters fails.
     */
    @Size(min = 0, max = 255, message = "签名内容最大值255")
    private String signContent;
    /**
     * Required and limited to 0 through 3.
     */
    @NotNull(message = "签名方式不能为空")
    @Range(min = 0, max = 3, message = "签名方式状态值不正确")
    private Long signWay;
    private Long switConfId;
    private Short isActive;
    private Long switchKey;
    private String switchName;
    private Long switchType;
    private Long ifUserId;



    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSignContent() {
        return signContent;
    }

    public void setSignContent(String signContent) {
        // Trimming happens when the value is set, before any validator measures it. "  abc  " is
        // stored as "abc", so 250 characters padded with spaces to 260 still passes the 255 limit.
        // Null stays null instead of throwing.
        this.signContent = signContent == null ? null : signContent.trim();
    }

    public Long getSignWay() {
        return signWay;
    }

    public void setSignWay(Long signWay) {
        this.signWay = signWay;
    }

    public Long getSwitConfId() {
        return switConfId;
    }

    public void setSwitConfId(Long switConfId) {
        this.switConfId = switConfId;
    }

    public Short getIsActive() {
        return isActive;
    }

    public void setIsActive(Short isActive) {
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
        this.switchName = switchName;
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
}
