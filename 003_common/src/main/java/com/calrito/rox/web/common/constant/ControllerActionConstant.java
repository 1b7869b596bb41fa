/*
 * Integer codes for controller actions, 0 to 14. Members without modifiers are still public,
 * static and final because they sit in an interface. Codes 0 to 13 equal the ordinals of the
 * matching ActionEnum constants; ACTION_SHARE, 14, has no ActionEnum counterpart.
 */
package com.calrito.rox.web.common.constant;

public interface ControllerActionConstant {

	/**
	 * 详情
	 */
	static final Integer ACTION_DETAIL = 0;
	/**
	 * 添加
	 */
	static final Integer ACTION_ADD = 1;
	/**
	 * 修改
	 */
	static final Integer ACTION_UPDATE = 2;
	/**
	 * 删除
	 */
	static final Integer ACTION_DELETE = 3;
	/**
	 * 搜索查询
	 */
	static final Integer ACTION_SEARCH = 4;
	/**
	 * 分页查询
	 */
	static final Integer ACTION_PAGE = 5;
	/**
	 * 查询所有
	 */
	static final Integer ACTION_FIND_ALL = 6;
	/**
	 * 导入
	 */
	static final Integer ACTION_IMPORT = 7;
	/**
	 * 导出
	 */
	static final Integer ACTION_EXPORT = 8;
	/**
	 * 下载
	 */
	static final Integer ACTION_DOWNLOAD = 9;
	/**
	 * 上传
	 */
	static final Integer ACTION_UPLOAD = 10;
	/**
	 * 设置
	 */
	static final Integer ACTION_SETTING = 11;
	/**
	 * 转移
	 */
	static final Integer ACTION_TRANSFER = 12;
	/**
	 * 发送
	 */
	static final Integer ACTION_SEND = 13;
	/**
	 * 共享
	 */
	static final Integer ACTION_SHARE = 14;
}
