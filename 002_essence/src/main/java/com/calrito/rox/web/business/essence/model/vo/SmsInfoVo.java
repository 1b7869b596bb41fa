package com.calrito.rox.web.business.essence.model.vo;

import com.calrito.rox.web.common.model.entity.SmsInfo;

/**
 * A sent SMS read for export.
 */
public class SmsInfoVo extends SmsInfo {
    private static final long serialVersionUID = 1L;
}
