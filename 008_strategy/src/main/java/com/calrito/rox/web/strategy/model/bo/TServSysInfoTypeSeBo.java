/*
 * Holds one info-type entry: its name, number, 0/1 status and servSysInfoTypeId. Bean Validation
 * constraints cover all four of these, while id is unconstrained.
 */
package com.calrito.rox.web.strategy.model.bo;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Range;

public class TServSysInfoTypeSeBo {
    private Long id;
    /**
     * setInfoTypeName trims first, so the 10-character limit counts trimmed text. An all-space
     * name becomes empty and passes, since no minimum is set.
     */
    @NotNull(message = "信息类型名称不能为空")
    @Size(max = 10, message = "信息类型名称最长10位")
    private String infoTypeName;
    @NotNull(message = "信息类型编号不能为空")
    private Long infoTypeNum;

    @NotNull(message = "状态不能为空")
    @Range(min = 0, max = 1, message = "状态状态值不正确")
    private Short status;
    /**
     * Must be non-null. No further check on its value is declared.
     */
    @NotNull(message = "信息类型不能为空")
    private Long servSysInfoTypeId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public String getInfoTypeName() {
        return infoTypeName;
    }

    public void setInfoTypeName(String infoTypeName) {
        this.infoTypeName = infoTypeName == null ? null : infoTypeName.trim();
    }

    public Long getInfoTypeNum() {
        return infoTypeNum;
    }

    public void setInfoTypeNum(Long infoTypeNum) {
        this.infoTypeNum = infoTypeNum;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Long getServSysInfoTypeId() {
        return servSysInfoTypeId;
    }

    public void setServSysInfoTypeId(Long servSysInfoTypeId) {
        this.servSysInfoTypeId = servSysInfoTypeId;
    }
}
