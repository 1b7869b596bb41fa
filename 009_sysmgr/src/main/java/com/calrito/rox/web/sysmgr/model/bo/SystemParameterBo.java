/*
 * Carries system parameter input checked by Bean Validation: session time, message settings, file
 * and mail server details, password expiry, and switches for sensitive-word checking and offline
 * reminders. Most numeric settings are kept as Strings, so their @Size limits bound the character
 * count, not the value. Only sessionTime, type and pwdExpirationDate are required; every other
 * constraint lets null through.
 */
package com.calrito.rox.web.sysmgr.model.bo;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Range;

public class SystemParameterBo {
    /**
     * This checks for non-null and at most 2 characters: "30" passes and "120" fails, and "" or
     * "ab" also pass since digits are not checked.
     */
    @NotNull(message = "session失效时间不能为空")
    @Size(max = 2, message = "session失效时间只能是2位以内的正整数")
    private String sessionTime;
    /**
     * type must be non-null and 1 or 2; 0 or 3 fails.
     */
    @NotNull(message = "操作类型不能为空")
    @Range(min = 1, max = 2, message = "操作类型有误")
    private Integer type;
    @Size(max = 20, message = "默认资讯签名长度不能超过20个字符")
    private String signature;
    /**
     * The cap is 3 characters, so "500" passes and "1000" fails. repeatTime and pwdExpirationDate
     * use the same kind of cap, at 2 characters.
     */
    @Size(max = 3, message = "短信长度只能是3位以内的正整数")
    private String messageLength;
    @Size(max = 2, message = "重发时间只能是2位以内的正整数")
    private String repeatTime;
    /**
     * fileServerAddress is capped at 80 characters, with no address format check.
     */
    @Size(max = 80, message = "文件服务器地址长度过长")
    private String fileServerAddress;

    /**
     * There is no constraint, so null or text of any length passes.
     */
    private String orgaBudgetEmail;

    // ["服务器地址"，"端口号"，"用户名"，"密码"]
    @Size(max = 80, message = "邮件服务器地址长度过长")
    private String serverAddress;
    /**
     * port is text capped at 80 characters, so "25" passes and no numeric port range is enforced.
     */
    @Size(max = 80, message = "端口号错误")
    private String port;
    @Size(max = 20, message = "用户名的长度在20个字符以内")
    private String userName;
    /**
     * The password is capped at 20 characters, and the setter stores it as given.
     */
    @Size(max = 20, message = "密码的长度在20个字符以内")
    private String password;
    // ["密码失效日期"]
    @NotNull(message = "密码失效日期不能为空")
    @Size(max = 2, message = "密码失效期限只能是2位以内的正整数")
    private String pwdExpirationDate;
    // ["是否打开"]
    @Range(min = 0, max = 1, message = "敏感字检测开关的值错误")
    private String wordSwitch;
    @Range(min = 0, max = 1, message = "系统基本参数是否立即生效的值错误")
    private String sysImmediate;
    // ["是否启用"]
    @Range(min = 0, max = 1, message = "是否开启离线提醒功能的值错误")
    private String offLineSwitch;
    // ["内容类型"]
    private List<String> remindContentType;
    // ["是否立即生效"]
    @Range(min = 0, max = 1, message = "离线提醒参数是否立即生效的值错误")
    private String offlineImmediate;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getMessageLength() {
        return messageLength;
    }

    public void setMessageLength(String messageLength) {
        this.messageLength = messageLength;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getWordSwitch() {
        return wordSwitch;
    }

    public void setWordSwitch(String wordSwitch) {
        this.wordSwitch = wordSwitch;
    }

    public String getOffLineSwitch() {
        return offLineSwitch;
    }

    public void setOffLineSwitch(String offLineSwitch) {
        this.offLineSwitch = offLineSwitch;
    }

    public String getRepeatTime() {
        return repeatTime;
    }

    public void setRepeatTime(String repeatTime) {
        this.repeatTime = repeatTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<String> getRemindContentType() {
        return remindContentType;
    }

    /**
     * The reminder content type list has no constraint, so a null or empty list and duplicate
     * entries all pass.
     */
    public void setRemindContentType(List<String> remindContentType) {
        this.remindContentType = remindContentType;
    }

    public String getPwdExpirationDate() {
        return pwdExpirationDate;
    }

    public void setPwdExpirationDate(String pwdExpirationDate) {
        this.pwdExpirationDate = pwdExpirationDate;
    }

    public String getSysImmediate() {
        return sysImmediate;
    }

    public void setSysImmediate(String sysImmediate) {
        this.sysImmediate = sysImmediate;
    }

    public String getOfflineImmediate() {
        return offlineImmediate;
    }

    public void setOfflineImmediate(String offlineImmediate) {
        this.offlineImmediate = offlineImmediate;
    }

    public String getFileServerAddress() {
        return fileServerAddress;
    }

    public void setFileServerAddress(String fileServerAddress) {
        this.fileServerAddress = fileServerAddress;
    }

    public String getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
    }

    public String getOrgaBudgetEmail() {
        return orgaBudgetEmail;
    }

    public void setOrgaBudgetEmail(String orgaBudgetEmail) {
        this.orgaBudgetEmail = orgaBudgetEmail;
    }
}
