/*
 * Holds one channel switch setting linked to a channel, a parameter configuration and a user. Only
 * channelId is validated, and all accessors store and return values unchanged.
 */
package com.calrito.rox.web.strategy.model.bo;

import org.hibernate.validator.constraints.Range;

/**
 * 通道设定
 *
 */
public class TIfChnlBo {
    //主键
    private Long id;

    //通道ID
    @Range(min = 1, max = 1000000000, message = "通道ID不正确")
    private Long channelId;

    //参数配置ID
    private Long switConfId;

    //启用状态
    private Short isActive;

    //键
    private Long switchKey;

    //名称
    private String switchName;

    //值
    private Long switchType;

    //用户ID
    private Long ifUserId;


    /**
     * 获取主键
     */
    public Long getId() {
        return id;
    }

    /**
     * 设置主键
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 获取通道ID
     */
    public Long getChannelId() {
        // Because @Range accepts null, a missing channelId passes validation; a present one must
        // lie between 1 and 1000000000, so 0 fails.
        return channelId;
    }

    /**
     * 设置通道ID
     */
    public void setChannelId(Long channelId) {
        // Assigned as given; the range check runs only when a validator is invoked, so
        // out-of-range values can still be stored here.
        this.channelId = channelId;
    }

    /**
     * 获取参数配置ID
     */
    public Long getSwitConfId() {
        // Unvalidated, like every field in this class except channelId, so null is accepted.
        return switConfId;
    }

    /**
     * 设置参数配置ID
     */
    public void setSwitConfId(Long switConfId) {
        this.switConfId = switConfId;
    }

    /**
     * 获取启用状态
     */
    public Short getIsActive() {
        return isActive;
    }

    /**
     * 设置启用状态
     */
    public void setIsActive(Short isActive) {
        // A boxed Short with no range rule, so any short value or null is stored.
        this.isActive = isActive;
    }

    /**
     * 获取键
     */
    public Long getSwitchKey() {
        return switchKey;
    }

    /**
     * 设置键
     */
    public void setSwitchKey(Long switchKey) {
        this.switchKey = switchKey;
    }

    /**
     * 获取名称
     */
    public String getSwitchName() {
        return switchName;
    }

    /**
     * 设置名称
     */
    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    /**
     * 获取值
     */
    public Long getSwitchType() {
        return switchType;
    }

    /**
     * 设置值
     */
    public void setSwitchType(Long switchType) {
        this.switchType = switchType;
    }

    /**
     * 获取用户ID
     */
    public Long getIfUserId() {
        return ifUserId;
    }

    /**
     * 设置用户ID
     */
    public void setIfUserId(Long ifUserId) {
        this.ifUserId = ifUserId;
    }
}
