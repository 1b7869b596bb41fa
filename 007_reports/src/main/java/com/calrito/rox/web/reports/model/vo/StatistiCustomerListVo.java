/*
 * Customer statistics rows of type T, together with their statistics date as a string.
 */
package com.calrito.rox.web.reports.model.vo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 客户指标统计结果列表和统计日期。
 */
@Getter
@Setter
public class StatistiCustomerListVo<T> {
	private String dateStr;
	private List<T> list;
}
