/*
 * Carries the settings of one channel as a mutable bean: its type, a service number and a Short
 * channel field per carrier, three per-carrier Short flags for extra number ranges, concurrency
 * and connection counts, and the id of a backup channel. The three service-number setters trim
 * their input and pass null through; every other setter stores the value as given.
 */
package com.calrito.rox.web.strategy.model.entity;

public class TParentTelcommChnl {
    private Long id; // id

    private Long channelType; //通道类型

    private String mobileSpecServ; //移动专用服务号

    /**
     * The per-carrier channel fields and the sup*SubNum flags are Short wrappers, so each can be
     * null as well as hold a value. Code that reads them must allow for an unset field, because
     * unboxing a null throws.
     */
    private Short moveChannel; //移动通道

    private Short supMobileSubNum; //是否支持拓展移动号段

    private Short supTelcomSubNum; //是否支持拓展电信号段

    private Short supUnicomSubNum; //是否支持拓展联通号段

    private Short telcomChannel; //电信通道

    private String telcomSpecServ; //电信专用服务号

    private Short unicomChannel; //联通通道

    private String unicomSpecServ; //联通专用服务号

    private Long channelMaxnumOfSecond; //通道并发数

    private Long connectNum; //连接数

    /**
     * Holds only an id, not a reference to another object, so following it needs a separate
     * lookup. Nothing in this class checks whether it equals this record's own id.
     */
    private Long backupChannelId; //备用通道

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getChannelType() {
        return channelType;
    }

    public void setChannelType(Long channelType) {
        this.channelType = channelType;
    }

    public String getMobileSpecServ() {
        return mobileSpecServ;
    }

    public void setMobileSpecServ(String mobileSpecServ) {
        // Trims surrounding whitespace, so " 123 " is stored as "123", and null passes through
        // without a call to trim. The telecom and unicom service-number setters follow the same
        // rule.
        this.mobileSpecServ = mobileSpecServ == null ? null : mobileSpecServ.trim();
    }

    public Short getMoveChannel() {
        return moveChannel;
    }

    public void setMoveChannel(Short moveChannel) {
        this.moveChannel = moveChannel;
    }

    public Short getSupMobileSubNum() {
        return supMobileSubNum;
    }

    public void setSupMobileSubNum(Short supMobileSubNum) {
        this.supMobileSubNum = supMobileSubNum;
    }

    public Short getSupTelcomSubNum() {
        return supTelcomSubNum;
    }

    public void setSupTelcomSubNum(Short supTelcomSubNum) {
        this.supTelcomSubNum = supTelcomSubNum;
    }

    public Short getSupUnicomSubNum() {
        return supUnicomSubNum;
    }

    public void setSupUnicomSubNum(Short supUnicomSubNum) {
        this.supUnicomSubNum = supUnicomSubNum;
    }

    public Short getTelcomChannel() {
        return telcomChannel;
    }

    public void setTelcomChannel(Short telcomChannel) {
        this.telcomChannel = telcomChannel;
    }

    public String getTelcomSpecServ() {
        return telcomSpecServ;
    }

    public void setTelcomSpecServ(String telcomSpecServ) {
        this.telcomSpecServ = telcomSpecServ == null ? null : telcomSpecServ.trim();
    }

    public Short getUnicomChannel() {
        return unicomChannel;
    }

    public void setUnicomChannel(Short unicomChannel) {
        this.unicomChannel = unicomChannel;
    }

    public String getUnicomSpecServ() {
        return unicomSpecServ;
    }

    public void setUnicomSpecServ(String unicomSpecServ) {
        this.unicomSpecServ = unicomSpecServ == null ? null : unicomSpecServ.trim();
    }

    public Long getChannelMaxnumOfSecond() {
        return channelMaxnumOfSecond;
    }

    public void setChannelMaxnumOfSecond(Long channelMaxnumOfSecond) {
        this.channelMaxnumOfSecond = channelMaxnumOfSecond;
    }

    public Long getConnectNum() {
        return connectNum;
    }

    public void setConnectNum(Long connectNum) {
        this.connectNum = connectNum;
    }

    public Long getBackupChannelId() {
        return backupChannelId;
    }

    public void setBackupChannelId(Long backupChannelId) {
        this.backupChannelId = backupChannelId;
    }
}
