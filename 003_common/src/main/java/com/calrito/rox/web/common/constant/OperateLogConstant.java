/*
 * Collects the labels an operation log carries: module names, numeric operation ids and function
 * names, all as public static final fields with no methods. Module and function labels are display
 * strings, and operation ids are ints numbered from 0 to 16, one per operation. Every field is a
 * compile-time constant, so the Java compiler copies its value into each class that uses it. A
 * changed value therefore reaches those classes only once they are recompiled.
 */
package com.calrito.rox.web.common.constant;

/**@Description 操作日志全局常量定义*/
public class OperateLogConstant {
	/**模块名称*/
	public final static String MODULE_SYSMGR = "系统管理";//系统管理
	/**
	 * Module names are compared as plain text, so MODULE_SYSMGR and MODULE_SYSMGR_MANAGEMENT are
	 * separate labels even though one string contains the other.
	 */
	public final static String MODULE_SYSMGR_MANAGEMENT = "系统部署管理";//系统部署管理
	public final static String MODULE_CUSTOMER = "客户管理";//客户管理
	public final static String MODULE_REPORT = "统计分析";//统计分析
	public final static String MODULE_BUSINESS = "应用服务";//应用服务
	public final static String MODULE_MESSAGE_EDIT = "资讯编辑";//资讯编辑
	public final static String MODULE_MESSAGE_AUDIT = "资讯审核";//资讯审核
	public final static String MODULE_MESSAGE_LIBRARY = "资讯管理";//资讯管理
	
	/**操作Id的值*/
	public final static int OPERATE_ID_ADD = 0;//增加
	/**
	 * Ids run from 0 to 16 with no gaps and no repeats, so a new operation needs 17 or higher to
	 * stay unique; the values are plain ints with no link to any module.
	 */
	public final static int OPERATE_ID_EDIT = 1;//编辑
	public final static int OPERATE_ID_DELETE = 2;//删除
	public final static int OPERATE_ID_IMPORT = 3;//导入
	public final static int OPERATE_ID_EXPORT = 4;//导出
	public final static int OPERATE_ID_SEND = 5;//发送
	public final static int OPERATE_ID_AUDIT = 6;//审核
	public final static int OPERATE_ID_BATCH_DELETE = 7;//批量删除
	public final static int OPERATE_ID_MOVE = 8;//移动
	public final static int OPERATE_ID_LOGIN = 9;//登录
	/**
	 * Forced login has its own id, 10, separate from ordinary login, 9, so counting login events
	 * means checking both ids.
	 */
	public final static int OPERATE_ID_CLOGIN = 10;//强制登录
	public final static int OPERATE_ID_CANCEL = 11;//注销
	public final static int OPERATE_ID_STICK = 12;//置顶
	public final static int OPERATE_ID_UPLOAD = 13;//上传
	public final static int OPERATE_ID_SHARE = 14;//分享
	/**
	 * The separator before REPLY is a full-width low line, not an ASCII underscore, so code that
	 * refers to this constant must spell the name with that same character.
	 */
	public final static int OPERATE_ID＿REPLY = 15;//回复
	public final static int OPERATE_ID_COPY = 16;//复制
	
	/**功能模块==========================================================================================================================================================================*/
	public final static String FUNCTION_DATA_PERSON = "个人资料";//个人资料
	/**
	 * No two FUNCTION_ constants in this class share a string, so each label maps back to exactly
	 * one constant.
	 */
	public final static String FUNCTION_PAGE_LOGIN = "登录页面";//登录页面
	public final static String FUNCTION_PAGE_USER = "用户管理";//用户管理
	/**
	 * FUNCTION_LOGIN and FUNCTION_PAGE_LOGIN carry different text, so the login action and the
	 * login page are logged under separate labels.
	 */
	public final static String FUNCTION_LOGIN = "登录";//登录
	public final static String FUNCTION_PAGE_GROUP = "机构管理";//机构管理
	public final static String FUNCTION_PAGE_ROLE = "权限管理";//权限管理
	public final static String FUNCTION_PAGE_PARAMETER = "系统参数配置";//系统参数配置
	public final static String FUNCTION_PAGE_DATA_CONFIG = "数据字典";//数据字典
	public final static String FUNCTION_PAGE_SYSTEM_MESSAGE = "系统公告";//系统公告
	public final static String FUNCTION_PAGE_SENSITIVE_WORD = "敏感词管理";//敏感词管理
	public final static String FUNCTION_PAGE_SENSITIVE_WORD_CLASIFY = "敏感词类型管理";//敏感词类型管理
	public final static String FUNCTION_PAGE_OPERATE_LOG = "操作日志";//操作日志
	public final static String FUNCTION_PAGE_CHANNEL = "通道接口管理";//通道接口管理
	public final static String FUNCTION_MESSAGE_CHANNEL = "消息通道管理";//消息通道管理
	public final static String FUNCTION_PAGE_CHANEEL_STRATEGY = "渠道策略管理";//渠道策略管理
	public final static String FUNCTION_PAGE_MESSAGE_STRATEGY = "短信策略管理";//短信策略管理
	public final static String FUNCTION_PAGE_APPPARAMETERSETTINGS = "应用参数设置";//应用参数设置
	public final static String FUNCTION_PAGE_CUSTOMER_VIIEW = "客户浏览";//客户浏览
	public final static String FUNCTION_PAGE_CUSTOMER_GROUP = "客户分组";//客户分组
	public final static String FUNCTION_PAGE_CUSTOMER_BLACKWHITELIST = "黑白名单";//黑白名单
	/**
	 * FUNCTION_PAGE_CHANNEL_MANAGER's text is a substring of FUNCTION_PAGE_CHANNEL's, so matching
	 * labels by "contains" would confuse the two.
	 */
	public final static String FUNCTION_PAGE_CHANNEL_MANAGER = "接口管理";//接口管理
	public final static String FUNCTION_PAGE_APPCHANNEL_MANAGER = "APP通道管理";//APP通道管理
	public final static String FUNCTION_PAGE_WECHATCHANNEL_MANAGER = "微信通道管理";//微信通道管理
	public final static String FUNCTION_PAGE_INFO_TEMPLATE = "资讯模板";//资讯模板
	public final static String FUNCTION_PAGE_INFO_COLUMN = "栏目管理";//栏目管理
	public final static String FUNCTION_PAGE_PICTURE = "图片库";//图片库
	public final static String FUNCTION_SPEC_NUM_CHCL = "特殊号码通道策略";//特殊号码通道策略
	public final static String FUNCTION_SEND_POLICY_MATCH = "机构用户通道策略";//机构用户通道策略
	public final static String FUNCTION_LOAD_BALANCE_POLICY = "负载均衡策略";//负载均衡策略
	public final static String FUNCTION_CARR_DEFAULT_CHNEL = "运营商默认策略";//运营商默认策略
	public final static String FUNCTION_INTERFACEUSERDCHANNEL = "接口账号通道策略";//接口账号通道策略
	public final static String FUNCTION_SERVSYSINFOTYPE = "信息类型";//信息类型
	public final static String FUNCTION_SERVSYSINFOTYPESE = "二级信息类型";//二级信息类型
	public final static String FUNCTION_SENDPOLICYPLAN = "短信方案";//短信方案
	public final static String FUNCTION_SELF_INFOMATION = "自有资讯库";//自有资讯库
	public final static String FUNCTION_INFO_SELF_AUDIT = "自有资讯审核";//自有资讯审核
	public final static String FUNCTION_INFO_SELF_EDIT = "自有资讯编辑";//自有资讯编辑
	public final static String FUNCTION_INFO_WRITE = "新建自写资讯";//新建自写资讯
	public final static String FUNCTION_INFO_FILE = "新建文件资讯";//新建文件资讯
	public final static String FUNCTION_WRITE_AUDIT = "自写资讯审核";//自写资讯审核
	public final static String FUNCTION_WRITE_HISTORY = "自写历史资讯";//自写历史资讯
	public final static String FUNCTION_INFO_SELF_HISTORY = "自有历史资讯";//自有历史资讯
	public final static String FUNCTION_INFO_FILE_HISTORY = "文件历史资讯";//文件历史资讯
	public final static String FUNCTION_FILE_AUDIT = "文件资讯审核";//文件资讯审核

	public final static String FUNCTION_INTERACTION = "互动管理";//互动管理
	public final static String FUNCTION_MOBILE_CARRIES = "手机号码段";//手机号码段
	public final static String FUNCTION_MESSAGE_CENTER = "消息中心管理";//消息中心管理
	public final static String FUNCTION_COLUMN_ORDER = "订阅管理";//订阅管理
	/**
	 * The statistics labels from here down follow one pattern, with the subject first and a shared
	 * statistics ending.
	 */
	public final static String FUNCTION_BUS_SMS_COUNT = "业务短信统计";///"业务短信统计";
	public final static String FUNCTION_CHANNEL_SMS_COUNT = "通道短信统计";//"通道短信统计";
	public final static String FUNCTION_COST_APPORTION_COUNT = "费用分摊统计";//"费用分摊统计";
	public final static String FUNCTION_COST_COLUMN_COUNT = "栏目计费统计";//"栏目计费统计";
	public final static String FUNCTION_SMS_COST_DETAIL_COUNT = "短信费用明细统计";//"短信费用明细统计";
	public final static String FUNCTION_DEPARTMENT_SMS_COUNT = "部门短信统计";//"部门短信统计";
	public final static String FUNCTION_INTERFACE_SMS_COUNT = "接口短信统计";//"接口短信统计";

	/**
	 * The organization-level statistics labels are separate constants from the general ones above,
	 * so each report is logged under its own label.
	 */
	public final static String FUNCTION_ORGA_CHANNEL_SMS_COUNT = "机构短信通道统计";//"机构短信通道统计";
	public final static String FUNCTION_ORGA_BUDGET_SEND_MESSAGE_COUNT = "机构预算发送消息统计";//"机构预算发送消息统计";
	public final static String FUNCTION_ORGA_TEMPORARY_BUDGET_ADJUSTMENT_COUNT = "机构临时预算调整统计";//"机构临时预算调整统计";
	public final static String FUNCTION_ORGA_BUDGET_USAGE_COUNT = "机构预算使用情况统计";//"机构预算使用情况统计";

	/** 客户统计,客户定制统计，个股持仓统计*/
	public final static String FUNCTION_CUSTOMER_COUNT = "客户统计";//"客户统计";
	public final static String FUNCTION_CUSTOM_MADE_COUNT = "客户定制统计";//"客户定制统计";
	public final static String FUNCTION_STOCKS_COUNT = "个股持仓统计";//"个股持仓统计";

	/** 短信状态分类统计,用户发送量统计*/
	public final static String FUNCTION_STATUS_CATEGORY_SMS_COUNT = "短信状态分类统计";//"短信状态分类统计";
	public final static String FUNCTION_USER_SEND_COUNT = "用户发送量统计";//"用户发送量统计";
	/**
	 * Differs from FUNCTION_USER_SEND_COUNT only by its organization prefix, so the two send-count
	 * reports log distinct labels.
	 */
	public final static String FUNCTION_ORGA_USER_SEND_COUNT="机构用户发送量统计";
}
