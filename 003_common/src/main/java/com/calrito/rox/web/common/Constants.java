/*
 * Holds shared constants: response codes, session attribute names, tree node types and id
 * prefixes, status flags, FTP and web directory paths, and nested groups for role scopes and send
 * channels. Fields of an interface are implicitly public, static and final.
 */
package com.calrito.rox.web.common;

import java.io.File;

public interface Constants {

	/**
	 * 接口调用时后台响应码：成功
	 */
	public static final Integer CODE_SUCCESS = 0;


	/**
	 * 接口调用时后台响应码：失败
	 */
	public static final Integer CODE_ERROR = 500;


	/**
	 * 统一错误跳转view
	 */
	public static final String ERROR_VIEW = "/error";

	/**
	 * 存放在session区域中的用户登录标识
	 */
	public static final String USER_LOGIN_FLAG = "currentUser";


	/**
	 * 用户登录时失败的次数
	 */
	public static final String USER_SUBMIT_COUNT = "userSubmitCount";


	/**
	 * 用户登录时验证码
	 */
	public static final String USER_LOGIN_VERIFYCODE = "userLoginVerifyCode";

	/**
	 * session标记，用于标记是否upload标记下载的文档时使用
	 */
	public static final String USER_UPLOAD_CUSTOMER_DATA_FLAG = "customer_list_from_upload";

	public static final String TOKEN_KEY_PRE = "USERTOKEN" ;//用户登录token的标示

	/**
	 * Type codes 1 to 5 are distinct, so a single Integer is enough to tell the node kinds apart.
	 */
	public static final Integer ZTREE_TYPE_ORGA = 1;

	public static final Integer ZTREE_TYPE_USER = 2;

	public static final Integer ZTREE_TYPE_ROLE = 3;

	public static final Integer ZTREE_TYPE_ROLE_GROUP = 4;

	public static final Integer ZTREE_TYPE_INFO_COLUMN = 5;

	/**
	 * These flags are boxed Integers, so compare them with equals; == gives the right answer here
	 * only because Integer caches small values such as 0 and 1.
	 */
	public static final Integer AVAILABLE_TRUE = 1;

	public static final Integer AVAILABLE_FALSE = 0;

	public static final Integer SYNCHRO_YES = 1;

	public static final Integer SYNCHRO_NO = 0;

	// 默认客户分组ID 数据库中 -1
	public static final Long DEFAULT_CUSTOMER_GROUP_ID = -1L;

	// ztree 根节点的父节点ID
	public static final String TREE_NODE_ROOT_PARENT_ID = "-1";

	/**
	 * The prefixes keep ids of different node kinds apart: "USER_" + 7 gives "USER_7" while
	 * "ORGA_" + 7 gives "ORGA_7".
	 */
	public static final String TREE_NODE_ID_PREFIX_USER = "USER_";

	public static final String TREE_NODE_ID_PREFIX_ORGA = "ORGA_";
	public static final String TREE_NODE_ID_PREFIX_ROLE = "ROLE_";

	public static final String TREE_NODE_ID_PREFIX_ROLE_GROUP = "ROLEGROUP_";

	// 没有选择树节点的标识
	public static final Integer NO_TREE_NODE_SELECTED_FLAG = 0;

	public static final Integer TREE_OPEN_ALL_FLAG = 1;

	public static final Integer TREE_FLAG_ORGA = 0;

	public static final Integer TREE_FLAG_ORGA_AND_USER = 1;

	// 组织机构树形图根节点ORGA ID
	public static final Long ROOT_ORGA_ID = 1L;


	/**
	 * When this request parameter equals POST_TYPE_AJAX, ExceptionAdvice answers an exception with
	 * JSON instead of the error view.
	 */
	public static final String POST_TYPE = "postType";

	public static final String POST_TYPE_AJAX = "ajax";

	public static final Integer PASSWORD_MISSION_LOSE_MONTH = 3;

	public static final Integer MESSAGE_STATUS_INIT = 0;

	public static final Integer MESSAGE_STATUS_READ = 1;

	public static final Integer MESSAGE_TYPE_EXPORT_CUSTOMEER = 0;

	public static final String ADMIN_LOGIN_NAME = "admin";

	// 不可能为真的ID， 用于保证代码缺省下不会满足任何条件
	public static final Long NOT_TRUE_LONG = -992233L;

	/**
	 * 用户密码状态
	 */
	public static final Integer PASSWORD_STATUS_OK = 0;

	public static final Integer PASSWORD_STATUS_LOSE = 1;

	public static final Integer PASSWORD_STATUS_RESETTING = 2;

	/**
	 * FTP paths start with "/" and have no trailing separator, while the WEB_DIR_* paths below are
	 * relative and end with a separator, so the two kinds are joined to other path parts
	 * differently.
	 */
	public static final String FTP_DIR_PICTURE_LIB = "/PICTURE_LIB";

	public static final String FTP_DIR_FILE_LIB = "/FILE_UPLOAD";

	public static final String FTP_DIR_PICTURE_VERIFYCODE = "/PICTURE_VERIFYCODE";

	public static final String FTP_DIR_TEMP = "/TEMP";


	public static final String FTP_DIR_INFO_FILE = "/INFO_FILE";


	/**
	 * Built with File.separator, so the value depends on the platform: resource/images/business/
	 * on Unix and the same with backslashes on Windows.
	 */
	public static final String WEB_DIR_PICTURE_LIB = "resource" + File.separator + "images" + File.separator + "business" + File.separator;
	public static final String WEB_DIR_TEMP = "resource" + File.separator + "temp" + File.separator;

	public static final String WEB_DIR_TEMPVCODE = "resource" + File.separator + "tempverifyvcode" + File.separator;

	public static final String WEB_DIR_THREAD = "resource" + File.separator + "thread" + File.separator;

	public static final String WEB_DIR_INFOFILE = "resource" + File.separator + "infofile" + File.separator;




	public static final Integer INFO_SEND_WRITING_RECEIVE_MOBILE = 0;

	public static final Integer INFO_SEND_WRITING_RECEIVE_CODE = 1;

	/**
	 * A nested interface is implicitly public and static, so these values are read as
	 * Constants.ROLE_SCOPE.ALL; the scope codes run from 1 to 5.
	 */
	interface ROLE_SCOPE {
		Integer ALL = 1;
		Integer ORGA_AND_SUB = 2;
		Integer ORGA = 3;
		Integer USER_AND_SUB = 4;
		Integer USER = 5;
	}

	/**
	 * Each channel code comes with a display label, for example WECHAT 2 with WECHAT_STR.
	 */
	interface SEND_CHANNEL {
		Integer MESSAGE = 1;
		String MESSAGE_STR = "短信";
		Integer WECHAT = 2;
		String WECHAT_STR = "微信";
		Integer APP = 3;
		String APP_STR = "移动APP";
		Integer EMAIL = 4;
		String EMAIL_STR = "邮件";
		Integer PC = 5;
		String PC_STR = "PC客户端";
	}

}
