/*
 * A column type option for a dropdown, given as id and name.
 */
package com.calrito.rox.web.reports.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * 栏目类型（客户定制统计的栏目类型下拉数据）。
 */
@Getter
@Setter
public class ColumnTypeVo {
	private String id;
	private String name;
}
