/*
 * Holds one time bucket of the send statistics: fee-deduction counts split into success, failure
 * and unknown, and the matching rates. The counts are boxed Integers that stay null until set,
 * while the rates are primitive doubles that start at 0.0. No rate is computed here; each is
 * stored exactly as given.
 */
package com.calrito.rox.web.reports.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 
 * 发送统计表vo
 */
public class ReportSMSSendDayVo extends BaseEntity {

    private static final long serialVersionUID = 3447588693496880356L;

    /**
     * 显示时间
     */
    private String name;

    /**
     * 扣费总数
     */
    private Integer feeSum;

    /**
     * 扣费成功数
     */
    private Integer feeNumSucc;

    /**
     * 扣费失败数
     */
    private Integer feeNumFail;

    /**
     * 扣费未知数
     */
    private Integer feeNumUnknown;

    /**
     * 扣费成功率
     */
    private double feeSuccRate;

    /**
     * 扣费失败率
     */
    private double feeFailRate;

    /**
     * 扣费未知率
     */
    private double feeUnknownRate;

    public Integer getFeeSum() {
	return feeSum;
    }

    public void setFeeSum(Integer feeSum) {
	this.feeSum = feeSum;
    }

    public double getFeeSuccRate() {
	return feeSuccRate;
    }

    public void setFeeSuccRate(double feeSuccRate) {
	this.feeSuccRate = feeSuccRate;
    }

    public double getFeeFailRate() {
	return feeFailRate;
    }

    public void setFeeFailRate(double feeFailRate) {
	this.feeFailRate = feeFailRate;
    }

    public double getFeeUnknownRate() {
	return feeUnknownRate;
    }

    public void setFeeUnknownRate(double feeUnknownRate) {
	this.feeUnknownRate = feeUnknownRate;
    }

    /**
     * Float overload of the unknown-rate setter. The value is widened to double, so 0.1f is stored
     * as about 0.10000000149, not 0.1. Only this rate has a float variant; the success and failure
     * rates take only double.
     */
    public void setFeeUnknownRate(float feeUnknownRate) {
	this.feeUnknownRate = feeUnknownRate;
    }

    public String getName() {
	return name;
    }

    public void setName(String name) {
	this.name = name;
    }

    public Integer getFeeNumSucc() {
	return feeNumSucc;
    }

    public void setFeeNumSucc(Integer feeNumSucc) {
	this.feeNumSucc = feeNumSucc;
    }

    public Integer getFeeNumFail() {
	return feeNumFail;
    }

    public void setFeeNumFail(Integer feeNumFail) {
	this.feeNumFail = feeNumFail;
    }

    public Integer getFeeNumUnknown() {
	return feeNumUnknown;
    }

    public void setFeeNumUnknown(Integer feeNumUnknown) {
	this.feeNumUnknown = feeNumUnknown;
    }

    /**
     * Static accessor for the serialization version constant; it reads no instance state.
     */
    public static long getSerialversionuid() {
	return serialVersionUID;
    }

}
