/*
 * Bundles a Customer with its list of CustomerGroup entries, an Orga, a User and two plain
 * strings, so one object can carry a customer query result together with its associations. There
 * is no logic. Each field is a getter and setter pair with no default, so anything not set stays
 * null.
 */
package com.calrito.rox.web.customer.model.vo;

import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.CustomerGroup;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.User;

import java.util.List;

/**
 * 查询客户信息时，需要关联出该客户的组信息
 */
public class CustomerVo {
    /**
     * 客户所属组信息
     */
    private List<CustomerGroup> groups;

    /**
     * Orga and User are held as whole entities, not as ids, so callers reach their fields through
     * these objects.
     */
    private Orga orga;
    private User user;

    /**
     * Kept as a single String rather than an entity, so any structure inside it is up to the code
     * that sets and reads it.
     */
    private String sendChannel;

    /**
     * The customer itself; groups, orga and user are carried beside it rather than inside it.
     */
    private Customer customer;

    /**
     * A single String despite the plural name, so several values would have to be packed into one
     * text.
     */
    private String customerTypes;

    public List<CustomerGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<CustomerGroup> groups) {
        this.groups = groups;
    }

    public Orga getOrga() {
        return orga;
    }

    public void setOrga(Orga orga) {
        this.orga = orga;
    }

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
