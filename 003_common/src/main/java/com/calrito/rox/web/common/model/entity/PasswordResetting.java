package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * A user's password state (table T_PASSWORD_RESETTING): type is one of Constants.PASSWORD_STATUS_*,
 * unitedUpdateDate the last time the row was written.
 */
@Getter
@Setter
public class PasswordResetting extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private Long userId;

    private Integer type;
}
