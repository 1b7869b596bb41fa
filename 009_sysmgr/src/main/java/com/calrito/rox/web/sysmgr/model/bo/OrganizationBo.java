/*
 * Carries organization input, checked by Bean Validation, for the status, name, code, budgets,
 * notification contacts and thresholds of one organization. Every setter stores its argument as
 * given, with no trimming, so spaces count toward the @Size limits and the code pattern. Only
 * status, orgaName and orgaCode are required; every other constrained field here has only @Size,
 * which lets null through.
 */
package com.calrito.rox.web.sysmgr.model.bo;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;
import org.hibernate.validator.constraints.Range;

/**
 * 机构信息框架
 * */
public class OrganizationBo {

    /**
     * status must be non-null and 0 or 1. orgaCode must match ^\d{1,10}$, so "0012" passes while
     * "12a" or an 11-digit code fails. id and parentOrgaId carry no constraint.
     */
    private String id;
    // 机构状态
    @NotNull(message = "机构状态不能为空")
    @Range(min = 0, max = 1, message = "机构状态的值错误")
    private Integer status;
    // 机构名称
    @NotEmpty(message = "机构名称不能为空")
    @Size(max = 50, message = "机构名称的长度不能超过50字符")
    private String orgaName;
    // 父机构id
    private String parentOrgaId;
    // 机构编码
    @NotEmpty(message = "机构编码不能为空")
    @Pattern(regexp = "^\\d{1,10}$", message = "机构编码必须为1至10位的数字")
    private String orgaCode;
    // 预算费用
    @Size(min = 0, max = 18, message = "预算费用超出限制")
    private String budgetMoney;
    // 备注
    @Size(max = 100, message = "备注的长度不能超过100字符")
    private String remark;

    // 通知人名称
    @Size(max = 10, message = "通知人名称最大为10个字符")
    private String noticName;
    /**
     * Only the length is checked: any text up to 30 characters passes, with no e-mail format test.
     */
    @Size(max = 30, message = "通知人邮箱最大为30个字符")
    private String noticeEmail;
    /**
     * This is a length check only, up to 11 characters: "12345678901" passes, and so does "abc".
     */
    @Size(max = 11, message = "通知人手机最大为11个字符")
    private String noticePhone;
    /**
     * noticeType and noticeLeaderType have no constraint, so null or any Integer is accepted.
     */
    private Integer noticeType;
    private Integer noticeLeaderType;

    // 机构阈值
    private String orgaThreshold;
    // 停发阈值
    private String stopSendThreshold;
    // 机构领导姓名
    @Size(max = 10, message = "领导姓名最大为10个字符")
    private String noticeLeaderName;
    /**
     * Same rule as noticeEmail: a 30-character cap and no format check.
     */
    @Size(max = 30, message = "领导邮箱最大为30个字符")
    private String noticeLeaderEmail;
    // 机构领导手机号码
    @Size(max = 11, message = "领导手机号码最大为11个字符")
    private String noticeLeaderPhone;

    @Size(min = 0, max = 18, message = "临时预算费用超出限制")
    private String tempBudget;

    // 临时预算费用Id
    private Long tempBudgetId;

    public Long getTempBudgetId() {
        return tempBudgetId;
    }

    public void setTempBudgetId(Long tempBudgetId) {
        this.tempBudgetId = tempBudgetId;
    }

    public String getTempBudget() {
        return tempBudget;
    }

    public void setTempBudget(String tempBudget) {
        this.tempBudget = tempBudget;
    }

    public String getOrgaCode() {
        return orgaCode;
    }

    /**
     * There is no trim here, unlike the dictionary setters, so " 12" fails the orgaCode pattern.
     */
    public void setOrgaCode(String orgaCode) {
        this.orgaCode = orgaCode;
    }

    public String getOrgaName() {
        return orgaName;
    }

    public void setOrgaName(String orgaName) {
        this.orgaName = orgaName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentOrgaId() {
        return parentOrgaId;
    }

    public void setParentOrgaId(String parentOrgaId) {
        this.parentOrgaId = parentOrgaId;
    }

    public String getBudgetMoney() {
        return budgetMoney;
    }

    /**
     * The amount is kept as text, so this class applies no numeric parsing or value range to it.
     */
    public void setBudgetMoney(String budgetMoney) {
        this.budgetMoney = budgetMoney;
    }

    public String getNoticName() {
        return noticName;
    }

    public void setNoticName(String noticName) {
        this.noticName = noticName;
    }

    public String getNoticeEmail() {
        return noticeEmail;
    }

    public void setNoticeEmail(String noticeEmail) {
        this.noticeEmail = noticeEmail;
    }

    public String getNoticePhone() {
        return noticePhone;
    }

    public void setNoticePhone(String noticePhone) {
        this.noticePhone = noticePhone;
    }

    public Integer getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(Integer noticeType) {
        this.noticeType = noticeType;
    }

    public String getOrgaThreshold() {
        return orgaThreshold;
    }

    /**
     * Both thresholds are plain Strings without any constraint, so neither length nor format is
     * checked.
     */
    public void setOrgaThreshold(String orgaThreshold) {
        this.orgaThreshold = orgaThreshold;
    }

    public String getStopSendThreshold() {
        return stopSendThreshold;
    }

    public void setStopSendThreshold(String stopSendThreshold) {
        this.stopSendThreshold = stopSendThreshold;
    }

    public String getNoticeLeaderName() {
        return noticeLeaderName;
    }

    public void setNoticeLeaderName(String noticeLeaderName) {
        this.noticeLeaderName = noticeLeaderName;
    }

    public String getNoticeLeaderEmail() {
        return noticeLeaderEmail;
    }

    public void setNoticeLeaderEmail(String noticeLeaderEmail) {
        this.noticeLeaderEmail = noticeLeaderEmail;
    }

    public String getNoticeLeaderPhone() {
        return noticeLeaderPhone;
    }

    public void setNoticeLeaderPhone(String noticeLeaderPhone) {
        this.noticeLeaderPhone = noticeLeaderPhone;
    }

    public Integer getNoticeLeaderType() {
        return noticeLeaderType;
    }

    public void setNoticeLeaderType(Integer noticeLeaderType) {
        this.noticeLeaderType = noticeLeaderType;
    }
}
