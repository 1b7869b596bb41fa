/*
 * Request bean for writing and sending an info item: title, content, send channel and strategy,
 * recipients by customer code, group or history ids, send flags and per-carrier channel ids. Bean
 * Validation requires the content, send channel and strategy, and caps the title at 30 characters
 * and the self-written content at 1000. The three carrier-channel getters turn a missing or
 * negative value into -1, so a reader gets a non-negative id or -1 and never null.
 */
package com.calrito.rox.web.business.essence.model.bo;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 写资讯
 */
public class WritingInfoBo {
  private String sessionKey;

  private Long id;

  /**
   * Size alone permits null, so the title is optional, while a 31-character title fails.
   */
  @Size(max = 30, message = "标题长度不能超过30个字符")
  private String title;

  /**
   * Required, with no length cap, unlike selfWriteContent below.
   */
  @NotNull(message = "资讯内容不能为空")
  private String content;

  @Size(max= 1000, message = "自写资讯内容长度不能超过1000个字符")
  private String selfWriteContent;

  @NotNull(message = "发送渠道不能为空")
  private String sendChannel;

  @NotNull(message = "发送策略不能为空")
  private Long strategyId;

    /**
     * Both send flags are unconstrained Longs, so null or any number passes validation.
     */
    private Long isTimeSend;

    private Long isGroupSend;

  /**
   * Send time is kept as a String; no format is checked here.
   */
  private String sendTime;

  private String customerCode;

  private String groupId;

  // 联通渠道，未设置或为负时取 -1
  private Long unicomChannel;

  // 电信渠道，未设置或为负时取 -1
  private Long telecomChannel;

  // 移动渠道，未设置或为负时取 -1
  private Long cmccChannel;

  // 短信部件个数
  private Integer countSms;

  // 自写发送客户总数
  private Integer cusSum;

  // 1：联发资讯 2：推资讯 3：转发资讯
  private Integer type;

  private Integer auditType;

  // 客户分群-自写: 0 文本框录入  3 从客户来源中导入  4 从筛选导入  5 文本群发  6 手机号录入
  // 历史资讯追加: 2, 3, 4, 5, 6
    private Integer sendCodeType;

  //历史资讯id
  private List<Long> historyInfoIds;

  /**
   * Returns the raw code; no check limits it to the values listed at the field.
   */
  public Integer getSendCodeType() {
    return sendCodeType;
  }

  public void setSendCodeType(Integer sendCodeType) {
    this.sendCodeType = sendCodeType;
  }

  public List<Long> getHistoryInfoIds() {
    return historyInfoIds;
  }

  public void setHistoryInfoIds(List<Long> historyInfoIds) {
    this.historyInfoIds = historyInfoIds;
  }

  public Integer getCusSum() {
    return cusSum;
  }

  public Integer getAuditType() {
    return auditType;
  }

  public void setAuditType(Integer auditType) {
    this.auditType = auditType;
  }

  public void setCusSum(Integer cusSum) {
    this.cusSum = cusSum;
  }

  public Integer getCountSms() {
    return countSms;
  }

  public void setCountSms(Integer countSms) {
    this.countSms = countSms;
  }

  public String getCustomerCode() {
    return customerCode;
  }

  public void setCustomerCode(String customerCode) {
    this.customerCode = customerCode;
  }

  public String getGroupId() {
    return groupId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getSendChannel() {
    return sendChannel;
  }

  public void setSendChannel(String sendChannel) {
    this.sendChannel = sendChannel;
  }

  public Long getStrategyId() {
    return strategyId;
  }

  public void setStrategyId(Long strategyId) {
    this.strategyId = strategyId;
  }

  public String getSendTime() {
    return sendTime;
  }

  public void setSendTime(String sendTime) {
    this.sendTime = sendTime;
  }

  public String getSessionKey() {
    return sessionKey;
  }

  public void setSessionKey(String sessionKey) {
    this.sessionKey = sessionKey;
  }

  public Long getIsTimeSend() {
    return isTimeSend;
  }

  public void setIsTimeSend(Long isTimeSend) {
    this.isTimeSend = isTimeSend;
  }

  public Long getIsGroupSend() {
    return isGroupSend;
  }

  public void setIsGroupSend(Long isGroupSend) {
    this.isGroupSend = isGroupSend;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getSelfWriteContent() {
    return selfWriteContent;
  }

  public void setSelfWriteContent(String selfWriteContent) {
    this.selfWriteContent = selfWriteContent;
  }

  /**
   * Normalises the stored value: null or a negative returns -1L, otherwise the stored id. Example:
   * null gives -1, -3 gives -1, 0 gives 0, 7 gives 7.
   */
  public Long getUnicomChannel() {
    if (unicomChannel != null && unicomChannel >= 0) {
      return unicomChannel;
    }
    return -1L;
  }

  /**
   * Stores the raw value, so the field may hold null or a negative while the getter still reports
   * -1.
   */
  public void setUnicomChannel(Long unicomChannel) {
    this.unicomChannel = unicomChannel;
  }

  /**
   * Same rule as the unicom getter: null or anything below zero reads as -1L.
   */
  public Long getTelecomChannel() {
    if (telecomChannel != null && telecomChannel >= 0) {
      return telecomChannel;
    }
    return -1L;
  }

  public void setTelecomChannel(Long telecomChannel) {
    this.telecomChannel = telecomChannel;
  }

  /**
   * Same normalisation, so an absent or negative cmcc channel reads as -1L.
   */
  public Long getCmccChannel() {
    if (cmccChannel != null && cmccChannel >= 0) {
      return cmccChannel;
    }
    return -1L;
  }

  public void setCmccChannel(Long cmccChannel) {
    this.cmccChannel = cmccChannel;
  }

  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }
}
