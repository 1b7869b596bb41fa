/*
 * One stock holding export row per organisation, with the holder count and the share total as
 * Long.
 */
package com.calrito.rox.web.reports.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * 个股持仓导出行，字段顺序即导出列顺序：机构名称、营业部代码、持股客户数量、持股总数。
 */
@Getter
@Setter
public class StatistiStocksExportVo {
	private String orgaName;
	private String orgaCode;
	private Long stocksCusNum;
	private Long stocksSum;
}
