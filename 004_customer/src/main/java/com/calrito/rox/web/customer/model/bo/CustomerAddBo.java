package com.calrito.rox.web.customer.model.bo;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.validator.constraints.NotEmpty;

/**
 * Form of a new customer; its properties are copied onto Customer by name.
 */
@Getter
@Setter
public class CustomerAddBo {
    @NotEmpty(message = "客户姓名不能为空")
    private String name;
    private String code;
    private String idCard;
    /** 开户时间，yyyy-MM-dd HH:mm:ss */
    private String accountCreateDate;
    private String bindingMobile;
    private String bindingEmail;
    private String capitalAccount;
    private String customerType;
    private String tel;
    private String address;
    private String remark;
}
