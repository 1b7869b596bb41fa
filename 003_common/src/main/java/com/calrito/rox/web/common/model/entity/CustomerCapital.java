/*
 * Holds one capital snapshot for a customer: the customer and capital codes, the time it was
 * recorded, the cash balance, the share market value and the total assets. Unlike the other
 * entities it neither extends BaseEntity nor implements Serializable. It therefore has no
 * inherited id or dates, only its own createDate.
 */
package com.calrito.rox.web.common.model.entity;

import java.util.Date;

/** 客户资金表 */
public class CustomerCapital {

    /** 客戶编码 */
    private String customerCode;

    /** 记录数据时间 */
    private Date createDate;

    /** 资金账号 */
    private String capitalCode;

    /** 资金余额 */
    private Double capitalBalance;

    /** 股票市值 */
    private Double sharesMarketValue;

    /** 总资产 */
    private Double capitalTotalAmount;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCapitalCode() {
        return capitalCode;
    }

    public void setCapitalCode(String capitalCode) {
        this.capitalCode = capitalCode;
    }

    public Double getCapitalBalance() {
        return capitalBalance;
    }

    public void setCapitalBalance(Double capitalBalance) {
        this.capitalBalance = capitalBalance;
    }

    public Double getSharesMarketValue() {
        return sharesMarketValue;
    }

    public void setSharesMarketValue(Double sharesMarketValue) {
        this.sharesMarketValue = sharesMarketValue;
    }

    /**
     * The total is stored independently. Setting capitalBalance to 100.0 and sharesMarketValue to
     * 50.0 does not make this 150.0.
     */
    public Double getCapitalTotalAmount() {
        return capitalTotalAmount;
    }

    public void setCapitalTotalAmount(Double capitalTotalAmount) {
        this.capitalTotalAmount = capitalTotalAmount;
    }

}
