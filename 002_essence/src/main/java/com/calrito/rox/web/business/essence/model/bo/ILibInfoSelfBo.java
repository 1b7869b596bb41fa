/*
 * Paged request bean for a self-written info item: it extends PageBo and adds the column, the
 * title and two content fields, with Bean Validation rules on the column, the title and the
 * plain-text content.
 */
package com.calrito.rox.web.business.essence.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * <Description> 自写资讯
 */
public class ILibInfoSelfBo extends PageBo {
  private Long id;

  @NotNull(message = "栏目不能为空")
  private Long columnId;

  @NotNull(message = "资讯标题不能为空")
  @Length(max = 50, message = "标题长度不超过50字符")
  private String title;

  /**
   * This field has no constraints, so it may be null or of any length, unlike contentTxt below.
   */
  private String content;

  /**
   * NotNull rejects null and Length only caps the size, so an empty string passes while a
   * 1001-character text fails.
   */
  @NotNull(message = "资讯内容不能为空")
  @Length(max = 1000, message = "内容长度不超过1000字符")
  private String contentTxt;

  public Long getColumnId() {
    return columnId;
  }

  public void setColumnId(Long columnId) {
    this.columnId = columnId;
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

  public Long getId() {
    return id;
  }

  public String getContentTxt() {
    return contentTxt;
  }

  public void setContentTxt(String contentTxt) {
    this.contentTxt = contentTxt;
  }

  public void setId(Long id) {
    this.id = id;
  }
}
