/*
 * Pairs a channel type with its total send cost for one home-page summary entry.
 */
package com.calrito.rox.web.sysmgr.model.vo.home;

public class SendCostCountVo {

    private Integer channelType;

    /**
     * Primitive, so it reads 0.0 when unset, while channelType stays null.
     */
    private double costMoney;

    public Integer getChannelType() {
        return channelType;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public double getCostMoney() {
        return costMoney;
    }

    public void setCostMoney(double costMoney) {
        this.costMoney = costMoney;
    }

}
