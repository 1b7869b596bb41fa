/*
 * Carries one white-list entry: the number itself (whiteListNum) with its bType, channelId, ifSend
 * and onOrOff codes, the related customer (ID, code, name, capital account), the related user (ID,
 * login name), a sendChannel string and a remark. Every accessor is a direct field read or write
 * with no checks, so any boxed field can be null. toString prints all thirteen declared fields in
 * declaration order.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

public class ListDataWhite extends BaseEntity {
    private static final long serialVersionUID = 1L;

    private Integer bType;
    
    private String remark;

    private String whiteListNum;

    /**
     * The channel ID here is an Integer, while NodeChannel and InterfaceUserDChannel hold channel
     * IDs as Long, so moving a value between them needs an explicit conversion.
     */
    private Integer channelId;
    
    private Integer ifSend;
    
    private Long customerId;
    
    private String customerCode;
    
    private String customerName;
    
    private String capitalAccount;
    
    private Integer onOrOff;
    
    private Long userId;
    
    private String loginName;
    
    /**
     * sendChannel is a free-form String kept apart from the numeric channelId, and nothing in the
     * class keeps the two consistent.
     */
    private String sendChannel;

    /**
     * The accessors are spelled getbType and setbType. Under JavaBeans naming this gives the
     * property name bType, while getBType would give BType, so renaming them changes the property
     * name that bean-based mappers see.
     */
    public Integer getbType() {
        return bType;
    }

    public void setbType(Integer bType) {
        this.bType = bType;
    }

    public String getWhiteListNum() {
        return whiteListNum;
    }

    public void setWhiteListNum(String whiteListNum) {
        this.whiteListNum = whiteListNum;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public Integer getIfSend() {
        return ifSend;
    }

    public void setIfSend(Integer ifSend) {
        this.ifSend = ifSend;
    }

    public Integer getOnOrOff() {
        return onOrOff;
    }

    public void setOnOrOff(Integer onOrOff) {
        this.onOrOff = onOrOff;
    }

    public String getSendChannel() {
        return sendChannel;
    }

    public void setSendChannel(String sendChannel) {
        this.sendChannel = sendChannel;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }
    
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCapitalAccount() {
        return capitalAccount;
    }

    public void setCapitalAccount(String capitalAccount) {
        this.capitalAccount = capitalAccount;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    @Override
    public String toString() {
        return "ListDataWhite [bType=" + bType + ", remark=" + remark + ", whiteListNum=" + whiteListNum + ", channelId=" + channelId + ", ifSend=" + ifSend + ", customerId=" + customerId + ", customerCode=" + customerCode + ", customerName=" + customerName + ", capitalAccount=" +
                capitalAccount + ", onOrOff=" + onOrOff + ", userId=" + userId + ", loginName=" + loginName + ", sendChannel=" + sendChannel + "]";
    }

}
