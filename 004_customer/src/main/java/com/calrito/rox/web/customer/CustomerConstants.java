/*
 * Holds the shared constants of the customer module. EXPORT_MAP links each export column index to
 * its header label, and the static block fills it once when the class loads. The other fields are
 * integer codes, with label strings beside some of them, for customer type, black and white list
 * actions, upload type, the list switch, account type, sort display and the admin user id. Callers
 * read the fields directly, and nothing here changes per request.
 */
package com.calrito.rox.web.customer;

import java.util.HashMap;
import java.util.Map;

public class CustomerConstants {

	/**
	 * 客户账户信息导出列对应的下标
	 */
	public static final Map<Integer, String> EXPORT_MAP = new HashMap<>();

	/**
	 * The indexes run from 1 to 9 with no gaps, and each one is a key in EXPORT_MAP, so a new
	 * column needs both a constant here and a put in the static block.
	 */
	public static final Integer EXPORT_INDEX_CODE = 1;
	public static final Integer EXPORT_INDEX_NAME = 2;
	public static final Integer EXPORT_INDEX_MOBILE = 3;
	public static final Integer EXPORT_INDEX_ORGA = 4;
	public static final Integer EXPORT_INDEX_USER = 5;
	public static final Integer EXPORT_INDEX_IDCARD = 6;
	// 资金账号
	public static final Integer EXPORT_INDEX_CA = 7;
	public static final Integer EXPORT_INDEX_EMAIL = 8;
	public static final Integer EXPORT_INDEX_TEL = 9;

	static {
		// The static block runs once at class load, so EXPORT_MAP is full before any caller reads
		// it. The map is a mutable HashMap, so a put anywhere else changes the headers for every
		// export.
		EXPORT_MAP.put(EXPORT_INDEX_CODE, "客户号");
		EXPORT_MAP.put(EXPORT_INDEX_NAME, "客户姓名");
		EXPORT_MAP.put(EXPORT_INDEX_MOBILE, "手机号码");

		EXPORT_MAP.put(EXPORT_INDEX_ORGA, "所属机构");
		EXPORT_MAP.put(EXPORT_INDEX_USER, "所属用户");
		EXPORT_MAP.put(EXPORT_INDEX_IDCARD, "身份证");
		EXPORT_MAP.put(EXPORT_INDEX_CA, "资金账号");
		EXPORT_MAP.put(EXPORT_INDEX_EMAIL, "邮件");
		EXPORT_MAP.put(EXPORT_INDEX_TEL, "联系电话");
	}

	/**
	 * 客户类型：信用客户
	 */
	public static final Integer CUSTOMER_TYPE_CREDIT = 0;
	/**
	 * Each customer type has a code and a label: credit is 0 and general is 1.
	 */
	public static final String CUSTOMER_TYPE_CREDIT_STR = "信用客户";
	/**
	 * 客户类型：普通客户
	 */
	public static final Integer CUSTOMER_TYPE_GENERAL = 1;
	public static final String CUSTOMER_TYPE_GENERAL_STR = "普通客户";
	/**
	 * 黑名单
	 */
	public static final Integer BLACKLIST_TYPE = 0;
	/**
	 * BLACKLIST_TYPE is 0 and WHITELIST_TYPE is 1. The strings below label the add, change and
	 * cancel action on each list.
	 */
	public static final Integer WHITELIST_TYPE = 1;
	public static final String ADD_BLACKLIST = "加入黑名单";
	public static final String UPDATE_BLACKLIST = "修改黑名单";
	public static final String UPDATE_WHITELIST = "修改白名单";
	public static final String CANCEL_BLACKLIST = "取消黑名单";
	public static final String ADD_WHITELIST = "加入白名单";
	public static final String CANCEL_WHITELIST = "取消白名单";
	/**
	 * 上传类型：手机号码
	 */
	public static final Integer MOBILEUPLOAD_TYPE = 1;
	/**
	 * 上传类型：账号
	 */
	public static final Integer CODEUPLOAD_TYPE = 2;

	/**
	 * The black and white list switch uses 1 for on and 0 for off.
	 */
	public static final Integer BLACKWHITELIST_ON = 1;
	public static final Integer BLACKWHITELIST_OFF = 0;

	/**
	 * 账户类型
	 */
	public static final Integer STOCK_TYPE_SH_A = 1;
	/**
	 * The codes do not follow declaration order: SH_A is 1, SZ_A is 2, SH_B is 3 and SZ_B is 4.
	 * Sorting by code therefore puts both A types before both B types.
	 */
	public static final Integer STOCK_TYPE_SH_B = 3;
	public static final Integer STOCK_TYPE_SZ_A = 2;
	public static final Integer STOCK_TYPE_SZ_B = 4;
	public static final Integer STOCK_TYPE_3 = 5;
	public static final Integer STOCK_TYPE_3_NEW = 6;

	/**
	 * 是否展示排序
	 */
	public static final Integer IS_SHOW_ORDEREBY_YES = 1;
	public static final Integer IS_SHOW_ORDEREBY_NO = 0;

	/**
	 * 管理员用户ID
	 */
	public static final Long ADMIN_USER_ID = 1L;
}
