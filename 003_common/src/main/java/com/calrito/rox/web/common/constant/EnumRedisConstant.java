/*
 * Holds fixed key strings: two enums whose constants return their key through getValue, and plain
 * string constants for a queue, hashes, set-name prefixes and an id key.
 */
package com.calrito.rox.web.common.constant;

public interface EnumRedisConstant {

	public enum HashSetKey {
		/**
		 * Constant names differ from their keys: WEB_SESSION_ID.name() is "WEB_SESSION_ID", but
		 * getValue() is "web_session_id", so use getValue to get the key.
		 */
		WEB_SESSION_ID("web_session_id"), 
		IntroductionCustomerInfo("Introduction_CustomerInfo"); 

		private String value;

		HashSetKey(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public enum CustomerInfoImportKey {
		Registration("Registration_Introduction"), 
		HistoricalIntroduction("Historical_Introduction"), 
		Obtain("Obtain_Introduction"); 

		private String value;

		CustomerInfoImportKey(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public final static String COST_DETAIL_WARN_DATA_QUEUE = "cost_detail_warn_data_queue";// 费用明细 预警 数据队列
	public final static String ORGA_BUDGET_MONEY_HASH = "orga_budget_money_hash"; // 机构 - 预算 (Hash)
	public final static String ORGA_ATTR_HASH = "orga_attr_hash"; //机构相关属性嵌入到一个Hash当中
	/**
	 * Both *_PREFIX values end in an underscore, ready to take a suffix that completes the key.
	 */
	public final static String ORGA_COST_WARN_NOTICE_SMS_SET_PREFIX = "orga_cost_warn_notice_sms_set_";//短信提醒
	public final static String ORGA_COST_WARN_NOTICE_EMAIL_PREFIX = "orga_cost_warn_notice_email_set_";
	public final static String EXE_COUNT_REPORT_ID = "exe_count_report_id";
}
