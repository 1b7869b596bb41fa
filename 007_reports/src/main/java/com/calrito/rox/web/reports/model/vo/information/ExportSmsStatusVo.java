/*
 * Export row with the same four fields as the status category report: channel, raw code,
 * description and count.
 */
package com.calrito.rox.web.reports.model.vo.information;

import lombok.Getter;
import lombok.Setter;

/**
 * 短信状态分类导出行，字段顺序即导出列顺序：通道名、状态原始码、状态描述、状态数量。
 */
@Getter
@Setter
public class ExportSmsStatusVo {
	private String channelName;
	private String statusCode;
	private String statusName;
	private Integer statusNum;
}
