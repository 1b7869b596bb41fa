/*
 * Entity whose only own field is the role group's name, beside the fields it inherits from
 * BaseEntity.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * A group of roles (table T_ROLE_GROUP).
 */
@Getter
@Setter
public class RoleGroup extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String groupName;
}
