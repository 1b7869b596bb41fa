package com.calrito.rox.web.customer.model.bo.upload;

import lombok.Getter;
import lombok.Setter;

/**
 * One row of the customer import template; the fields follow the template's column order.
 */
@Getter
@Setter
public class UploadCustomerViewBo {
    private String name;
    private String code;
    private String capitalAccount;
    private String bindingMobile;
    private String idCard;
    private String customerType;
    private String accountCreateDate;
    private String address;
    private String bindingEmail;
    private String remark;
}
