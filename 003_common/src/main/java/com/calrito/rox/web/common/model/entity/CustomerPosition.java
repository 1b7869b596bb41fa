/*
 * One holding row that ties a customer code and capital code to a security, its quantity and its
 * market value.
 */
package com.calrito.rox.web.common.model.entity;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * 客户持仓: one stock a customer holds.
 */
@Getter
@Setter
public class CustomerPosition implements Serializable {
    private static final long serialVersionUID = 1L;
    private String customerCode;
    private String capitalCode;
    /** 证券代码 */
    private String sharesCode;
    private Integer sharesQuantity;
    /**
     * The market value is a Double, so sums of it carry floating point rounding.
     */
    private Double sharesMarketValue;
    /** 持仓类型 */
    private Integer type;
}
