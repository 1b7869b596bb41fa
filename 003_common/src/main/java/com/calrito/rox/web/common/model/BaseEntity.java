/*
 * Serializable base class that gives entities a record id plus a creation date and an update date,
 * which the entity classes here inherit by extending it. It has no logic beyond plain accessors
 * and a toString that prints these three fields.
 */
package com.calrito.rox.web.common.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 统一模型实体对象。
 */
public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 记录id。
     */
    private Long id;

    /**
     * 创建时间。
     */
    private Date unitedCreateDate;

    /**
     * 更新时间。
     */
    private Date unitedUpdateDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getUnitedCreateDate() {
        return unitedCreateDate;
    }

    public void setUnitedCreateDate(Date unitedCreateDate) {
        this.unitedCreateDate = unitedCreateDate;
    }

    public Date getUnitedUpdateDate() {
        return unitedUpdateDate;
    }

    public void setUnitedUpdateDate(Date unitedUpdateDate) {
        this.unitedUpdateDate = unitedUpdateDate;
    }

    /**
     * Only the three base fields are printed. A subclass that does not override this prints under
     * the BaseEntity label and shows none of its own fields.
     */
    @Override
    public String toString() {
        return "BaseEntity{" +
                "id=" + id +
                ", unitedCreateDate=" + unitedCreateDate +
                ", unitedUpdateDate=" + unitedUpdateDate +
                '}';
    }

}
