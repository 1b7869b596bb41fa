/*
 * One report row that counts a channel's messages by raw status code, together with that code's
 * description.
 */
package com.calrito.rox.web.reports.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * 短信状态分类统计行：通道、状态原始码、状态描述和数量。
 */
@Getter
@Setter
public class StatusCategoryReportVo {
	private String channelName;
	private String statusCode;
	private String statusName;
	private Integer statusNum;
}
