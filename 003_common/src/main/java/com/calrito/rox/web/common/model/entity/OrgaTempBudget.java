/*
 * Holds one organization's temporary budget amount and the date it takes effect, with getters and
 * setters generated by Lombok.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * @Description: 机构临时预算表
 */
@Getter
@Setter
public class OrgaTempBudget extends BaseEntity {

    /**
     * Fixed serialization id, so changing it stops previously serialized instances from being read
     * back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 机构id
     */
    private Long orgaId;
    /**
     * 临时预算
     */
    private Double tempBudget;
    /**
     * 生效时间
     */
    private Date effectDate;
}
