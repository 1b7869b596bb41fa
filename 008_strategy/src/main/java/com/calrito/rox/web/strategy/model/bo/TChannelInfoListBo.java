/*
 * Holds a condensed view of one channel with no validation rules: identity, status and carrier
 * flags, connection and speed figures, billing basis and a free-form map. Its plain getters and
 * setters store and return values as given.
 */
package com.calrito.rox.web.strategy.model.bo;

import java.util.Map;

public class TChannelInfoListBo {
    private Long id;
    private Short supportLongSms;
    private Short available;
    /**
     * A primitive short, unlike the boxed Short fields around it, so it can never be null and
     * reads 0 until setChannelFlag is called.
     */
    private short channelFlag;
    private String channelName;
    private Long channelType;
    private Short moveChannel;
    private Short telcomChannel;
    private Short unicomChannel;
    private Long connectNum;
    /**
     * Named channelMaxNum here, and nothing in this class copies it from or to the speed fields of
     * TChannelInfoBo, so whoever fills the row must set it explicitly.
     */
    private Long channelMaxNum;
    /**
     * Holds arbitrary keyed values; the setter keeps the caller's map reference and the getter
     * hands the same map back, so changes made through either side are shared.
     */
    private Map<String, Object> channelMap;
    private String freightBasis;

    /**
     * An unconstrained Integer that may be null.
     */
    private Integer wechatType;

	public Integer getWechatType() {
		return wechatType;
	}

	public void setWechatType(Integer wechatType) {
		this.wechatType = wechatType;
	}

	public String getFreightBasis() {
        return freightBasis;
    }

    public void setFreightBasis(String freightBasis) {
        this.freightBasis = freightBasis;
    }

    public Map<String, Object> getChannelMap() {
        return channelMap;
    }

    public void setChannelMap(Map<String, Object> channelMap) {
        this.channelMap = channelMap;
    }

    public short getChannelFlag() {
        return channelFlag;
    }

    public void setChannelFlag(short channelFlag) {
        this.channelFlag = channelFlag;
    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Short getSupportLongSms() {
        return supportLongSms;
    }

    public void setSupportLongSms(Short supportLongSms) {
        this.supportLongSms = supportLongSms;
    }

    public Short getAvailable() {
        return available;
    }

    public void setAvailable(Short available) {
        this.available = available;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Long getChannelType() {
        return channelType;
    }

    public void setChannelType(Long channelType) {
        this.channelType = channelType;
    }

    public Short getMoveChannel() {
        return moveChannel;
    }

    public void setMoveChannel(Short moveChannel) {
        this.moveChannel = moveChannel;
    }

    public Short getTelcomChannel() {
        return telcomChannel;
    }

    public void setTelcomChannel(Short telcomChannel) {
        this.telcomChannel = telcomChannel;
    }

    public Short getUnicomChannel() {
        return unicomChannel;
    }

    public void setUnicomChannel(Short unicomChannel) {
        this.unicomChannel = unicomChannel;
    }

    public Long getConnectNum() {
        return connectNum;
    }

    public void setConnectNum(Long connectNum) {
        this.connectNum = connectNum;
    }

    public Long getChannelMaxNum() {
        return channelMaxNum;
    }

    public void setChannelMaxNum(Long channelMaxNum) {
        this.channelMaxNum = channelMaxNum;
    }
}
