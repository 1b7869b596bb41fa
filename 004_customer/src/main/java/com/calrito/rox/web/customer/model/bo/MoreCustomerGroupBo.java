package com.calrito.rox.web.customer.model.bo;

import lombok.Getter;
import lombok.Setter;

/**
 * Group list filter by one user or by several organizations (comma separated ids).
 */
@Getter
@Setter
public class MoreCustomerGroupBo {
    private Long userId;
    private String orgaIds;
}
