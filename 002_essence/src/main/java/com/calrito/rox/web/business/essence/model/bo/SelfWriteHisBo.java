/*
 * Paged search criteria for self-written send history, extending PageBo with a keyword,
 * organisation and user filters, send and verify statuses, a channel, a time window and a
 * search-mode flag. No field is validated, so each may be null.
 */
package com.calrito.rox.web.business.essence.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;

import java.util.Date;

public class SelfWriteHisBo extends PageBo {
  private String keyWord;
  /**
   * Organisation and user ids are Strings here, next to separate code fields, so a search can
   * carry an id, a code or both.
   */
  private String orgaId;
  private String orgaCode;
  private String userId;
  private String userCode;
  /**
   * Boxed Integer, so an unset status stays null rather than becoming 0.
   */
  private Integer sendStatus;
  private Integer verifyStatus;
  private String sendChannel;
  /**
   * Start and end of the time window; the bean does not check that startTime comes before endTime.
   */
  private Date startTime;
  private Date endTime;
  private Short isSearch;//=1为高级搜索

  public String getKeyWord() {
    return keyWord;
  }

  public void setKeyWord(String keyWord) {
    this.keyWord = keyWord;
  }

  public String getOrgaId() {
    return orgaId;
  }

  public void setOrgaId(String orgaId) {
    this.orgaId = orgaId;
  }

  public String getOrgaCode() {
    return orgaCode;
  }

  public void setOrgaCode(String orgaCode) {
    this.orgaCode = orgaCode;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getUserCode() {
    return userCode;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }

  public Integer getSendStatus() {
    return sendStatus;
  }

  public void setSendStatus(Integer sendStatus) {
    this.sendStatus = sendStatus;
  }

  public Integer getVerifyStatus() {
    return verifyStatus;
  }

  public void setVerifyStatus(Integer verifyStatus) {
    this.verifyStatus = verifyStatus;
  }

  public String getSendChannel() {
    return sendChannel;
  }

  public void setSendChannel(String sendChannel) {
    this.sendChannel = sendChannel;
  }

  public Date getStartTime() {
    return startTime;
  }

  public void setStartTime(Date startTime) {
    this.startTime = startTime;
  }

  public Date getEndTime() {
    return endTime;
  }

  public void setEndTime(Date endTime) {
    this.endTime = endTime;
  }

  public Short getIsSearch() {
    return isSearch;
  }

  public void setIsSearch(Short isSearch) {
    this.isSearch = isSearch;
  }
}
