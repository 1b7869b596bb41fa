package com.calrito.rox.web.business.essence.model.bo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 查询接收人: the information ids whose receivers are asked for.
 */
@Getter
@Setter
public class InfoReceiveCodeBo {
    private List<Long> infoId;
    private Integer infoType;
}
