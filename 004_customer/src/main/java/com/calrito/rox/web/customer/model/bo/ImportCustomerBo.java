package com.calrito.rox.web.customer.model.bo;

import com.calrito.rox.web.common.model.entity.Customer;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * One background customer import: the uploaded file name, its thread record and parsed rows.
 */
@Getter
@Setter
public class ImportCustomerBo {
    private String fileName;
    private Long threadId;
    private List<Customer> list;
}
