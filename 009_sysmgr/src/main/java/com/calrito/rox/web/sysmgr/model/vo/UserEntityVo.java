/*
 * Holds one user's profile, contact, approval and messaging fields as a plain bean extending
 * BaseEntity, with a getter and setter per field. Only three members do more than store and
 * return: the default sex of 1, the update time stamped when the object is created, and the photo
 * getter that swaps in a bundled default image path. The organization id and organization name are
 * separate fields, so code that changes one must set the other itself.
 */
package com.calrito.rox.web.sysmgr.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

import java.util.Date;

import org.springframework.util.StringUtils;

/**
 * The bean property names come from the accessor names, so getpUserId and getZJH keep the names
 * pUserId and ZJH, because the JavaBeans rules leave a name alone when its first two letters are
 * uppercase.
 */
public class UserEntityVo extends BaseEntity {

    /**
     * Fixed serial version, so serialized copies stay readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    // 地址
    private String address;
    // 是否可用（1可用）
    private Integer available;
    // 邮箱地址
    private String email;
    // 登录名
    private String loginName;
    // 手机
    private String mobile;
    // 昵称
    private String name;
    // 密码
    private String password;
    // 头像地址
    private String photoUrl;
    // QQ
    private String qq;
    // 备注
    private String remark;
    // 性别(默认男)
    private int sex = 1;
    // 座机
    private String tel;
    // 状态修改时间
    private Date updateTime = new Date();
    // 所属部门id
    private Long orgaId;
    // 身份证号码
    private String ZJH;
    // 身份证类型 1身份证,2军官证,3护照,4其他
    private Integer ZJLX;
    // 上属用户ID
    private Long pUserId;
    // 审核状态
    private Long verifyStatus;
    // 一级审核用户
    private Long firstVerifyUser;
    // 二级审核用户
    private Long secondVerifyUser;
    // 部门主管
    private Long auditUserId;
    // 是否是备用号码 0否，1是
    private Integer spareStatus;
    // 本月短信发送配额
    private Double sendQuota;

    /**
     * Numeric channel value, held separately from the text sendChannel below; neither field is
     * derived from the other here.
     */
    private Long specialChannel;

    // 发送通道
    private String sendChannel;

    /**
     * Display name that goes with orgaId; no accessor here fills it from the id.
     */
    private String orgaName;

    public Long getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(Long auditUserId) {
        this.auditUserId = auditUserId;
    }

    public Long getpUserId() {
        return pUserId;
    }

    public void setpUserId(Long pUserId) {
        this.pUserId = pUserId;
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

    public void setSendChannel(String sendChannel) {
        this.sendChannel = sendChannel;
    }

    public String getZJH() {
        return ZJH;
    }

    public void setZJH(String zJH) {
        ZJH = zJH;
    }

    public Integer getZJLX() {
        return ZJLX;
    }

    public void setZJLX(Integer zJLX) {
        ZJLX = zJLX;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getAvailable() {
        return available;
    }

    public void setAvailable(Integer available) {
        this.available = available;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhotoUrl() {
        // Spring's isEmpty is true for both null and "", so a user with no photo, or with a blank
        // one, gets the bundled default image instead of an empty path.
        if (StringUtils.isEmpty(photoUrl)) {
            return "/resource/thirdParty/images/common/main_head_default.png";
        }
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Primitive int defaulting to 1, so a new object reads as male until setSex is called and can
     * never be null.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Stamped with the current time when the object is constructed; it stays at that moment unless
     * setUpdateTime replaces it.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getOrgaId() {
        return orgaId;
    }

    public void setOrgaId(Long orgaId) {
        this.orgaId = orgaId;
    }

    public Long getVerifyStatus() {
        return verifyStatus;
    }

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

    public String getOrgaName() {
        return orgaName;
    }

    public void setOrgaName(String orgaName) {
        this.orgaName = orgaName;
    }

    @Override
    public String toString() {
        // Prints the fields from address through ZJLX only; pUserId, the verify and audit fields,
        // spareStatus, sendQuota, the channels and orgaName do not appear, and the raw photoUrl
        // field is printed rather than the default image path.
        return "User [address=" + address + ", available=" + available + ", email=" + email + ", loginName=" + loginName
                + ", mobile=" + mobile + ", name=" + name + ", password=" + password + ", photoUrl=" + photoUrl + ", qq=" + qq
                + ", remark=" + remark + ", sex=" + sex + ", tel=" + tel + ", updateTime=" + updateTime + ", orgaId=" + orgaId
                + ", ZJH=" + ZJH + ", ZJLX=" + ZJLX + "]";
    }
}
