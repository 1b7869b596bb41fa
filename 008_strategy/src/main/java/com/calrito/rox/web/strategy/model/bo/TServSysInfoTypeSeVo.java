/*
 * Info type option row whose four fields cover both levels, with infoTypeNum held as a Long
 * number.
 */
package com.calrito.rox.web.strategy.model.bo;

import lombok.Getter;
import lombok.Setter;

/**
 * 信息类型选项（一级或二级）：id、名称、编号及二级所属的一级类型。
 */
@Getter
@Setter
public class TServSysInfoTypeSeVo {
    private Long id;
    private String infoTypeName;
    private Long infoTypeNum;
    private Long servSysInfoTypeId;
}
