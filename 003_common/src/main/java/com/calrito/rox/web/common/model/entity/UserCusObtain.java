package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * A customer drawn for a user by the obtain procedure.
 */
@Getter
@Setter
public class UserCusObtain extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private Long userId;
    private String cusCode;
    private String cusMobile;
}
