/*
 * Holds one organisation's existing-customer placement statistic: the id, code and name, with the
 * number of customers sent to and the total amount. It extends BaseEntity and only stores values.
 */
package com.calrito.rox.web.reports.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 
 * 描述:存量占位统计vo
 */
public class StatistiStocksPositionVo extends BaseEntity {

    private static final long serialVersionUID = -8071941526193049942L;

    /**
     * 机构ID
     */
    private Long orgaId;

    /**
     * 机构编号
     */
    private String orgaCode;

    /**
     * 机构名称
     */
    private String orgaName;

    /**
     * 发送客户数量
     */
    private long stocksCusNum;

    /**
     * 消费总金额
     */
    private long stocksSum;

    public Long getOrgaId() {
	return orgaId;
    }

    public void setOrgaId(Long orgaId) {
	this.orgaId = orgaId;
    }

    public String getOrgaName() {
	return orgaName;
    }

    public void setOrgaName(String orgaName) {
	this.orgaName = orgaName;
    }

    /**
     * Both figures are primitive longs. Getters autobox and read 0 when unset, and a setter given
     * null throws NullPointerException on unboxing.
     */
    public Long getStocksCusNum() {
	return stocksCusNum;
    }

    public void setStocksCusNum(Long stocksCusNum) {
	this.stocksCusNum = stocksCusNum;
    }

    /**
     * The total is a whole-number long, so any fractional amount has to be rounded or scaled
     * before it is set.
     */
    public Long getStocksSum() {
	return stocksSum;
    }

    public void setStocksSum(Long stocksSum) {
	this.stocksSum = stocksSum;
    }

    public String getOrgaCode() {
	return orgaCode;
    }

    public void setOrgaCode(String orgaCode) {
	this.orgaCode = orgaCode;
    }

}
