package com.calrito.rox.web.customer.model.vo;

import com.calrito.rox.web.common.model.entity.CustomerGroup;
import lombok.Getter;
import lombok.Setter;

/**
 * A customer group as listed to a user, marked when it was shared to that user.
 */
@Getter
@Setter
public class CustomerGroupVo extends CustomerGroup {
    private Boolean isShare;
}
