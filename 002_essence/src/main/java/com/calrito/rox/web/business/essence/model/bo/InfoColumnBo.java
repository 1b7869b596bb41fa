/*
 * Search and edit bean for an info column, extending BaseSearchBo with the column's own fields and
 * a scope of current user, user ids and organisation ids. Bean Validation requires the name,
 * status, type, first-send flag, share-code flag and send channel. It limits the four flag fields
 * to 0 or 1. The scope fields, the parent ids and belong carry no constraints here.
 */
package com.calrito.rox.web.business.essence.model.bo;

import com.calrito.rox.web.common.model.bo.BaseSearchBo;
import com.calrito.rox.web.common.model.vo.CurrentUser;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Range;

/**
 * 栏目模型
 */
public class InfoColumnBo extends BaseSearchBo {

  /**
   * This field is not annotated, so a bean that passes validation may still hold a null user.
   */
  private CurrentUser currentUser;

  private List<Long> userIds;

  private List<Long> orgaIds;

  private Long id;

  /**
   * NotNull plus Size(max = 30): null fails, an empty string passes, and a 31-character name
   * fails.
   */
  @NotNull(message = "栏目名称不能为空")
  @Size(max = 30, message = "栏目名称不超过30字")
  private String columnName;

  @Size(max = 300, message = "栏目简介不超过300字")
  private String remark;

  /**
   * NotNull with Range(0, 1): null fails with the empty message, 2 or -1 fails with the range
   * message, and only 0 and 1 pass.
   */
  @NotNull(message = "栏目状态不能为空")
  @Range(min = 0, max = 1, message = "栏目状态数据有误")
  private Integer status;

  @NotNull(message = "栏目类型不能为空")
  @Range(min = 0, max = 1, message = "栏目类型数据有误")
  private Integer type;

  private Long parentColumnId;

  @NotNull(message = "是否首次订阅发送不能为空")
  @Range(min = 0, max = 1, message = "是否首次订阅发送数据有误")
  private Integer firstSend;

  @NotNull(message = "是否强制输入股票不能为空")
  @Range(min = 0, max = 1, message = "是否强制输入股票数据有误")
  private Integer inputShareCode;

  @NotNull(message = "发送渠道不能为空")
  private String sendChannel;

  /**
   * Range alone lets null through, so isTop is optional, and 0 and 1 are its only accepted
   * non-null values.
   */
  @Range(min = 0, max = 1, message = "是否置顶栏目数据有误")
  private Integer isTop;

  /**
   * No constraints apply, so any integer or null is accepted.
   */
  private Integer belong;

  /**
   * Kept as a String, apart from the numeric parentColumnId; nothing in this bean links the two.
   */
  private String treeParentId;

  public String getTreeParentId() {
    return treeParentId;
  }

  public void setTreeParentId(String treeParentId) {
    this.treeParentId = treeParentId;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getColumnName() {
    return columnName;
  }

  public void setColumnName(String columnName) {
    this.columnName = columnName;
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

  public Long getParentColumnId() {
    return parentColumnId;
  }

  public void setParentColumnId(Long parentColumnId) {
    this.parentColumnId = parentColumnId;
  }

  public Integer getFirstSend() {
    return firstSend;
  }

  public void setFirstSend(Integer firstSend) {
    this.firstSend = firstSend;
  }

  public Integer getInputShareCode() {
    return inputShareCode;
  }

  public void setInputShareCode(Integer inputShareCode) {
    this.inputShareCode = inputShareCode;
  }

  public String getSendChannel() {
    return sendChannel;
  }

  public void setSendChannel(String sendChannel) {
    this.sendChannel = sendChannel;
  }

  public Integer getBelong() {
    return belong;
  }

  public void setBelong(Integer belong) {
    this.belong = belong;
  }

  public CurrentUser getCurrentUser() {
    return currentUser;
  }

  public void setCurrentUser(CurrentUser currentUser) {
    this.currentUser = currentUser;
  }

  public List<Long> getUserIds() {
    return userIds;
  }

  public void setUserIds(List<Long> userIds) {
    this.userIds = userIds;
  }

  public List<Long> getOrgaIds() {
    return orgaIds;
  }

  public void setOrgaIds(List<Long> orgaIds) {
    this.orgaIds = orgaIds;
  }

  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  public Integer getIsTop() {
    return isTop;
  }

  public void setIsTop(Integer isTop) {
    this.isTop = isTop;
  }
}
