package com.calrito.rox.web.sysmgr.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * A receiver of a message: user id and name.
 */
@Getter
@Setter
public class ReceiverInfoVo {

    private Long id;

    private String name;
}
