/*
 * Holds the fields of the user form and the Bean Validation rules they must pass. Name, mobile,
 * login name, organisation, email and password must be non-empty, and a role must be chosen. Sex
 * must be 0 or 1, email and remark have length caps, and the send quota has a nine-digit ceiling.
 * Every String setter except setId trims its argument before storing it and passes null through
 * unchanged, so constraints checked after binding see the trimmed value. Numeric setters store
 * what they receive. A new instance starts with available set to 1 and every other field null.
 */
package com.calrito.rox.web.sysmgr.model.bo;

import com.calrito.rox.web.common.validate.Mobile;
import com.calrito.rox.web.common.validate.Name;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * 用户页面表单
 * 
 */
public class UserBo {
    /**
     * 用户ID
     */
    private String id;
    /**
     * 用户名称
     */
    @NotEmpty(message="姓名不能为空")
    @Name
    private String name;
    /**
     * 用户固定电话(可为空)
     */
    private String tel;
    /**
     * 用户手机号
     */
    @NotEmpty(message = "手机不能为空")
    @Mobile
    private String mobile;
    /**
     * 用户名
     */
    @NotEmpty(message = "登录名不能为空")
    private String loginName;
    /**
     * 用户部门ID
     */
    @NotEmpty(message = "请选择机构")
    private String orgaId;
    /**
     * 父账号ID
     */
    private String pUserId;
    /**
     * 认证状态
     */
    private Long verifyStatus;
    /**
     * 第一负责人认证（短信，彩信，IM）是否需要认证 0:不需要1:需要
     */
    private Long firstVerifyUser;
    /**
     * 第二负责人认证（短信，彩信，IM）是否需要认证 0:不需要1:需要
     */
    private Long secondVerifyUser;
    /**
     * 二次验证(是否判断审核中的基础数据所属机构的用户发送记录) 0:是1:否
     */
    private Integer spareStatus;
    /**
     * 用户审核员ID
     */
    private String auditUserId;
    /**
     * 是否可用 0:不可用 1：可用
     */
    private Integer available = 1;
    /**
     * 性别
     */
    @Min(value=0,message="性别类型错误")
    @Max(value=1,message="性别类型错误")
    private Integer sex;
    /**
     * 邮箱
     */
    @NotEmpty(message = "电子邮件不能为空")
    @Size(max=255, message="电子邮箱过长")
    private String email;
    /**
     * 发送配额
     */
    @Max(value=999999999,message="发送配额超过限制,最大为9位数")
    private Double sendQuota;
    /**
     * 发送配额类型：0:月返，1:日返，2:时返，3:立返,4:预付
     */
    private Integer sendQuotaType;
    /**
     * 特指通道号段 0:普通号段 1:特指号段
     */
    private Long specialChannel;
    /**
     * 群发通道
     */
    private String sendChannel;
    /**
     * 用户角色类型
     */
    @NotNull(message = "请选择用户角色")
    private Long roleId;
    /**
     * 备注
     */
    @Size(max=80,message="备注不能超过80个字符")
    private String remark;
    /**
     * 用户密码
     */
    @NotEmpty(message = "密码不能为空")
    private String password;

    public String getId() {
        return id;
    }

    /**
     * Unlike the other String setters, this keeps the id exactly as given, including any
     * surrounding spaces.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if(name!=null){
            name = name.trim();
        }
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Trimmed the same way but carries no constraint, so null, empty and blank-turned-empty values
     * all pass validation.
     */
    public void setTel(String tel) {
        if(tel!=null){
            tel = tel.trim();
        }
        this.tel = tel;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        if(mobile!=null){
            mobile = mobile.trim();
        }
        this.mobile = mobile;
    }

    public String getLoginName() {
        return loginName;
    }

    /**
     * A login name made only of spaces becomes "" here and is then rejected as empty.
     */
    public void setLoginName(String loginName) {
        if(loginName!=null){
            loginName = loginName.trim();
        }
        this.loginName = loginName;
    }

    public String getpUserId() {
        return pUserId;
    }

    /**
     * The lower-case p after get and set makes JavaBeans introspection report the property as
     * pUserId, matching the field name; the value is trimmed and has no constraint.
     */
    public void setpUserId(String pUserId) {
        if(pUserId!=null){
            pUserId = pUserId.trim();
        }
        this.pUserId = pUserId;
    }

    public String getOrgaId() {
        return orgaId;
    }

    public void setOrgaId(String orgaId) {
        if(orgaId!=null){
            orgaId = orgaId.trim();
        }
        this.orgaId = orgaId;
    }

    public String getAuditUserId() {
        return auditUserId;
    }

    /**
     * Optional and trimmed; null stays null.
     */
    public void setAuditUserId(String auditUserId) {
        if(auditUserId!=null){
            auditUserId = auditUserId.trim();
        }
        this.auditUserId = auditUserId;
    }

    /**
     * Returns 1 until a setter changes it, because the field is initialised to 1;
     * setAvailable(null) replaces that default with null.
     */
    public Integer getAvailable() {
        return available;
    }

    public void setAvailable(Integer available) {
        this.available = available;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        if(email!=null){
            email = email.trim();
        }
        this.email = email;
    }

    public Double getSendQuota() {
        return sendQuota;
    }

    public void setSendQuota(Double sendQuota) {
        this.sendQuota = sendQuota;
    }

    public Long getSpecialChannel() {
        return specialChannel;
    }

    public void setSpecialChannel(Long specialChannel) {
        this.specialChannel = specialChannel;
    }

    public String getSendChannel() {
        return sendChannel;
    }

    /**
     * Trimmed; no constraint applies to the channel.
     */
    public void setSendChannel(String sendChannel) {
        if(sendChannel!=null){
            sendChannel = sendChannel.trim();
        }
        this.sendChannel = sendChannel;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        if(remark!=null){
            remark = remark.trim();
        }
        this.remark = remark;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The password is trimmed too, so spaces at either end are dropped before it is stored or
     * checked as non-empty.
     */
    public void setPassword(String password) {
        if(password!=null){
            password = password.trim();
        }
        this.password = password;
    }

    public Integer getSendQuotaType() {
        return sendQuotaType;
    }

    /**
     * Stored as given, with no range check against the quota type codes.
     */
    public void setSendQuotaType(Integer sendQuotaType) {
        this.sendQuotaType = sendQuotaType;
    }

    public Long getVerifyStatus() {
        return verifyStatus;
    }

    /**
     * The verification fields below are stored unchanged with no constraints, so null or any other
     * number is accepted.
     */
    public void setVerifyStatus(Long verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public Long getFirstVerifyUser() {
        return firstVerifyUser;
    }

    public void setFirstVerifyUser(Long firstVerifyUser) {
        this.firstVerifyUser = firstVerifyUser;
    }

    public Long getSecondVerifyUser() {
        return secondVerifyUser;
    }

    public void setSecondVerifyUser(Long secondVerifyUser) {
        this.secondVerifyUser = secondVerifyUser;
    }

    public Integer getSpareStatus() {
        return spareStatus;
    }

    public void setSpareStatus(Integer spareStatus) {
        this.spareStatus = spareStatus;
    }
}
