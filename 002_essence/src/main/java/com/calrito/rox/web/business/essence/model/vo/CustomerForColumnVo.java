/*
 * Carries a Customer and a User together with two free-form strings, sendChannel and
 * customerTypes, and has no logic beyond getters and setters.
 */
package com.calrito.rox.web.business.essence.model.vo;

import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.User;

public class CustomerForColumnVo {

    /**
     * Stored by reference, so the getter hands back the same entity instance the setter received
     * and changes made through either side are shared.
     */
    private Customer customer;

    private User user;

    private String sendChannel;

    private String customerTypes;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getSendChannel() {
        return sendChannel;
    }

    public void setSendChannel(String sendChannel) {
        this.sendChannel = sendChannel;
    }

    public String getCustomerTypes() {
        return customerTypes;
    }

    public void setCustomerTypes(String customerTypes) {
        this.customerTypes = customerTypes;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
