package com.calrito.rox.web.common.constant;

/**
 * 静态参数
 */
public class StaticParams {

	/**
	 * 工具类，禁止实例化
	 */
	private StaticParams() {

	}

	/**
	 * 执行唯一标识
	 */
	public static String EXE_UNIQUENESS_ID;

}
