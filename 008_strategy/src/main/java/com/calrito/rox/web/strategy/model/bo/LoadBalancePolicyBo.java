/*
 * Extends PageBo and holds a source and a destination channel id together with arriveSpeed,
 * failRate, queueSmsSum, transferNum and transferType values. Only arriveSpeed carries a
 * validation rule, and it is checked only when a validator runs.
 */
package com.calrito.rox.web.strategy.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;

import java.util.List;

import javax.validation.constraints.Max;

public class LoadBalancePolicyBo extends PageBo{

    /**
     * A List of Long, so one instance can carry several ids at once.
     */
    private List<Long> id;

    @Max(value = 99999, message = "发送速度，不能超过99999(条/秒)")
    private Integer arriveSpeed;

    /**
     * failRate and transferNum are Double, so they can hold fractions such as 0.5, while
     * queueSmsSum and arriveSpeed are whole Integers.
     */
    private Double failRate;

    private Integer queueSmsSum;

    private Double transferNum;

    private Integer transferType;

    private Long destChannelId;

    private Long sourceChannelId;

    /**
     * Boxed Long with no constraint, so null is accepted.
     */
    private Long immediate;


    public Long getImmediate() {
        return immediate;
    }

    public void setImmediate(Long immediate) {
        this.immediate = immediate;
    }

    public List<Long> getId() {
        return id;
    }

    public void setId(List<Long> id) {
        this.id = id;
    }

    public Integer getArriveSpeed() {
        return arriveSpeed;
    }

    public void setArriveSpeed(Integer arriveSpeed) {
        this.arriveSpeed = arriveSpeed;
    }

    public Double getFailRate() {
        return failRate;
    }

    public void setFailRate(Double failRate) {
        this.failRate = failRate;
    }

    public Integer getQueueSmsSum() {
        return queueSmsSum;
    }

    public void setQueueSmsSum(Integer queueSmsSum) {
        this.queueSmsSum = queueSmsSum;
    }

    public Double getTransferNum() {
        return transferNum;
    }

    public void setTransferNum(Double transferNum) {
        this.transferNum = transferNum;
    }

    public Integer getTransferType() {
        return transferType;
    }

    public void setTransferType(Integer transferType) {
        this.transferType = transferType;
    }

    public Long getDestChannelId() {
        return destChannelId;
    }

    public void setDestChannelId(Long destChannelId) {
        this.destChannelId = destChannelId;
    }

    public Long getSourceChannelId() {
        return sourceChannelId;
    }

    public void setSourceChannelId(Long sourceChannelId) {
        this.sourceChannelId = sourceChannelId;
    }
}
