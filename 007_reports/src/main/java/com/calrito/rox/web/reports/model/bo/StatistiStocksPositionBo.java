/*
 * Stock holding query criteria kept as raw strings, so the dates and the comma-separated lists
 * still need parsing by whoever reads them.
 */
package com.calrito.rox.web.reports.model.bo;

import lombok.Getter;
import lombok.Setter;

/**
 * 个股持仓统计查询条件，均为页面提交的原始字符串。
 */
@Getter
@Setter
public class StatistiStocksPositionBo {
	private String startDateStr;
	private String endDateStr;
	private String stockCode;
	private String orgaId;
	private String userId;
	// 客户分组ID，逗号分隔
	private String cusGroups;
	private String customerType;
	// 纬度信息，逗号分隔
	private String latitudeStr;
}
