/*
 * An interface receive period that carries both its Date values and their string forms, together
 * with its switch configuration's key, name, type, activity flag and user.
 */
package com.calrito.rox.web.strategy.model.bo;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 接口接收时间段，连同其所属开关配置。
 */
@Getter
@Setter
public class TIfTimeBo {
    private Long id;
    private Date beginTime;
    private Date endTime;
    private String beginTimeStr;
    private String endTimeStr;
    private Long switConfId;
    private Short isActive;
    private Long switchKey;
    private String switchName;
    private Long switchType;
    private Long ifUserId;
}
