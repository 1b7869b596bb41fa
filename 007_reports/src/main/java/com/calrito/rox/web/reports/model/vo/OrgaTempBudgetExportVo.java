/*
 * One export row of an organisation's temporary budget, with the amount as a Double and the effect
 * date as a Date.
 */
package com.calrito.rox.web.reports.model.vo;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 机构临时预算导出行，字段顺序即导出列顺序：机构编码、机构名称、临时预算、生效日期。
 */
@Getter
@Setter
public class OrgaTempBudgetExportVo {
	private String orgaCode;
	private String orgaName;
	private Double tempBudget;
	private Date effectDate;
}
