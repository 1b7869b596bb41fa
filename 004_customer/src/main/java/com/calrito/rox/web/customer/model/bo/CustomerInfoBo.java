/*
 * Identifies one customer by id, code, capital account or CRM id, with an optional position type.
 * It inherits PageBo so paging state can travel with the lookup. Every field is a boxed type, so
 * any criterion left unset stays null.
 */
package com.calrito.rox.web.customer.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;

/**
 * No field is validated or derived here. Callers decide which identifiers must be present, and
 * setting one never clears or fills another.
 */
public class CustomerInfoBo extends PageBo {

    private Long customerId;

    private String customerCode;
    
    private String capitalAccount;
    
    private Long crmId;

    private Integer positionType;
    
    /**
     * May return null when no CRM id was set. Unboxing that straight into a long throws
     * NullPointerException.
     */
    public Long getCrmId() {
        return crmId;
    }

    public void setCrmId(Long crmId) {
        this.crmId = crmId;
    }

    public String getCapitalAccount() {
        return capitalAccount;
    }

    public void setCapitalAccount(String capitalAccount) {
        this.capitalAccount = capitalAccount;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    /**
     * Integer rather than int, so null means no position type was given, which differs from 0.
     */
    public Integer getPositionType() {
        return positionType;
    }

    public void setPositionType(Integer positionType) {
        this.positionType = positionType;
    }

    /**
     * Returns the stored id unchanged; there is no default.
     */
    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }
}
