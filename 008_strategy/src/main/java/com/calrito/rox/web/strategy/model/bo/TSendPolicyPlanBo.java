/*
 * Holds one send plan: its active flag, name, remark and create, update and showTop dates.
 * Constraints apply to the first three of these. It extends PageBo, so it also carries whatever
 * state that class defines. The name and remark setters trim, so their size limits apply to the
 * trimmed text.
 */
package com.calrito.rox.web.strategy.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;

import java.util.Date;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Range;

public class TSendPolicyPlanBo extends PageBo{
    private Long id;
    @NotNull(message = "短信方案状态必填")
    @Range(min = 0, max = 1, message = "接口节点状态值不正确")
    private Short isActive;
    /**
     * No minimum length is set, so a name of only spaces is trimmed to the empty string and still
     * passes. A 21-character name fails.
     */
    @NotNull(message = "短信方案必填")
    @Size(max = 20, message = "方案名最大值20")
    private String planName;
    @Size(max = 80, message = "注释最长不超过80字符")
    private String remark;
    private Date unitedCreateDate;
    private Date unitedUpdateDate;
    private Date showTop;

    
    public Long getId() {
        return id;
    }

    
    public void setId(Long id) {
        this.id = id;
    }

    
    public Short getIsActive() {
        return isActive;
    }

    
    public void setIsActive(Short isActive) {
        this.isActive = isActive;
    }

    
    public String getPlanName() {
        return planName;
    }

    
    public void setPlanName(String planName) {
        this.planName = planName == null ? null : planName.trim();
    }

    
    public String getRemark() {
        return remark;
    }

    
    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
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

    
    public Date getShowTop() {
        return showTop;
    }

    
    public void setShowTop(Date showTop) {
        this.showTop = showTop;
    }
}
