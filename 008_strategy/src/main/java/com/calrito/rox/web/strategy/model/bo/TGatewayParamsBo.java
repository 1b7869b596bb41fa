/*
 * Stores one gateway parameter value, tied to a channel by channelId and to its definition by
 * gatewayMetadataId, with creation and update timestamps. TChannelInfoBo carries a list of these.
 */
package com.calrito.rox.web.strategy.model.bo;

import java.util.Date;

public class TGatewayParamsBo {
    private Long id;
    /**
     * The Date getters and setters pass the same mutable Date object through, so changing it
     * afterwards also changes this bean.
     */
    private Date unitedCreateDate;
    private Date unitedUpdateDate;
    private String value;
    private Long channelId;
    private Long gatewayMetadataId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // Trims surrounding whitespace, so " abc " is stored as "abc"; null is kept as null rather
        // than causing an exception.
        this.value = value == null ? null : value.trim();
    }

    public Long getGatewayMetadataId() {
        return gatewayMetadataId;
    }

    public void setGatewayMetadataId(Long gatewayMetadataId) {
        this.gatewayMetadataId = gatewayMetadataId;
    }
}
