/*
 * System information type with a name, a number and a status, accessors generated by Lombok.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * @Description: 系统信息分类服务
 */
@Getter
@Setter
public class ServSysInfoType extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String infoTypeName;

    private Integer infoTypeNum;

    private Integer status;
}
