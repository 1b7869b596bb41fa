/*
 * Query criteria for cost apportionment: year and moon as strings, plus a sheet type code.
 */
package com.calrito.rox.web.reports.model.bo;

import lombok.Getter;
import lombok.Setter;

/**
 * 费用分摊统计查询条件：年、月和报表类型（EnumConstant.SheetType）。
 */
@Getter
@Setter
public class CostApportionReportBo {
	private String year;
	private String moon;
	private Short sheetType;
}
