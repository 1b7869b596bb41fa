/*
 * Carries the parameters of a channel monitor request in boxed fields, so any field a caller does
 * not set stays null. The getters and setters only read and write the fields.
 */
package com.calrito.rox.web.monitor.model.bo;

/**
 * 通道监控Bean
 */
public class ChannelMonitorBo {

	/**
	 * Identifier the request refers to; null until setId is called.
	 */
	private Long id;
	// 监控指定
	private Integer operate;
 	// 通道类型
	private Integer channelSendType;
	// 是否查询全部
	private Integer queryAll;


    /**
     * Pattern value of the request, stored as given with no range check.
     */
    private Integer pattern;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getOperate() {
		return operate;
	}

	public void setOperate(Integer operate) {
		this.operate = operate;
	}

	public Integer getChannelSendType() {
		return channelSendType;
	}

	public void setChannelSendType(Integer channelSendType) {
		this.channelSendType = channelSendType;
	}

	public Integer getQueryAll() {
		return queryAll;
	}

	public void setQueryAll(Integer queryAll) {
		this.queryAll = queryAll;
	}

    public Integer getPattern() {
        return pattern;
    }

    public void setPattern(Integer pattern) {
        this.pattern = pattern;
    }
}
