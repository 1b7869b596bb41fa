/*
 * Generic wrapper that holds one list of stock holding rows.
 */
package com.calrito.rox.web.reports.model.vo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 统计结果列表。
 */
@Getter
@Setter
public class StatistiStocksPositionListVo<T> {
	private List<T> list;
}
