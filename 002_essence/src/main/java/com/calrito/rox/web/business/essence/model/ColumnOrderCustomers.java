/*
 * Serializable bean that carries one string of customer codes; the field has no checks and may be
 * null.
 */
package com.calrito.rox.web.business.essence.model;

import java.io.Serializable;

/**
 * <Description> 栏目排序模型
 */
public class ColumnOrderCustomers implements Serializable {
    private String customerCodes;

    public String getCustomerCodes() {
        return customerCodes;
    }

    public void setCustomerCodes(String customerCodes) {
        this.customerCodes = customerCodes;
    }
}
