/*
 * Entity linking an operator mark to a sending channel. It stores the operator code, the channel
 * id and name, an extension code, a send priority and a remark, and inherits the id and dates from
 * BaseEntity. It holds fields only. channelName is kept beside channelId as a separate value, and
 * nothing here keeps the two in step.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 运营商条线
 *
 */
public class CarrDefaChnl extends BaseEntity {

    private static final long serialVersionUID = 1L;


    /** 运营商 */
    private Integer carrierMark;

    /** 描述 */
    private String remark;
    /** 通道id */
    private Long channelId;

    /** 扩展码 */
    private String subCode;

    /** 発送优先级 */
    private Integer sendPriority;

    /** 通道名 */
    private String channelName;

    public Integer getCarrierMark() {
        return carrierMark;
    }

    public void setCarrierMark(Integer carrierMark) {
        this.carrierMark = carrierMark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The priority is stored as given. This class checks no range and does not decide whether
     * lower or higher values come first.
     */
    public Integer getSendPriority() {
        return sendPriority;
    }

    public void setSendPriority(Integer sendPriority) {
        this.sendPriority = sendPriority;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }
}
