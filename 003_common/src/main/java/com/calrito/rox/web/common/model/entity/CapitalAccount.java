/*
 * Pairs a capital account number with the code of the customer who owns it.
 */
package com.calrito.rox.web.common.model.entity;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * 资金账号 of a customer.
 */
@Getter
@Setter
public class CapitalAccount implements Serializable {
    private static final long serialVersionUID = 1L;
    private String account;
    private String customerCode;
}
