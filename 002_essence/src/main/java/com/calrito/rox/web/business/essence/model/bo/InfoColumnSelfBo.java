/*
 * Edit bean for a self-managed column: id, name, description, status, type and parent id, with
 * Bean Validation limits on the lengths of the name and the description.
 */
package com.calrito.rox.web.business.essence.model.bo;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class InfoColumnSelfBo {
  private Long id;
  @NotNull(message = "栏目名称不能为空")
  @Size(max = 50, message = "栏目名称不能超过50个字符")
  private String columnName;

  /**
   * Optional: null passes, and any text up to 1000 characters is accepted.
   */
  @Size(max = 1000, message = "栏目名称不能超过1000个字符")
  private String columnDesc;

  /**
   * As a primitive int this field can never hold null, and it reads 0 when never set.
   */
  @NotNull(message = "栏目状态不能为空")
  private int columnStatus;

  @NotNull(message = "栏目类型不能为空")
  private Short columnType;

  /**
   * Required non-null, but no range is enforced, so 0 or a negative id passes.
   */
  @NotNull(message = "父栏目不能为空")
  private Long parentId;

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

  public String getColumnDesc() {
    return columnDesc;
  }

  public void setColumnDesc(String columnDesc) {
    this.columnDesc = columnDesc;
  }

  public int getColumnStatus() {
    return columnStatus;
  }

  public void setColumnStatus(int columnStatus) {
    this.columnStatus = columnStatus;
  }

  public Long getParentId() {
    return parentId;
  }

  public void setParentId(Long parentId) {
    this.parentId = parentId;
  }

  public Short getColumnType() {
    return columnType;
  }

  public void setColumnType(Short columnType) {
    this.columnType = columnType;
  }
}
