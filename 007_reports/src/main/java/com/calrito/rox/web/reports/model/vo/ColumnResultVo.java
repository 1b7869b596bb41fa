/*
 * A chosen column as an id and name pair of strings.
 */
package com.calrito.rox.web.reports.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * 栏目选择结果：栏目ID和栏目名称。
 */
@Getter
@Setter
public class ColumnResultVo {
	private String id;
	private String name;
}
