/*
 * One row of send volume per organisation user: names and codes, a source sign, and the send count
 * and fee total as Long.
 */
package com.calrito.rox.web.reports.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * 机构用户发送量统计行：机构、用户、来源标识和发送、计费总量。
 */
@Getter
@Setter
public class UserSendReportVo {
	private String orgaName;
	private String orgaCode;
	private String userName;
	private String userCode;
	// 来源标识 (EnumConstant.ExportOrgaUserSign)
	private Integer sign;
	private Long sendCount;
	private Long allFee;
}
