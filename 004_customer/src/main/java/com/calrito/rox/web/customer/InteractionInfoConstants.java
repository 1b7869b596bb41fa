/*
 * Holds the constants for exporting customer interaction records. EXPORT_MAP links column indexes
 * 1 to 6 to header labels, and the static block fills it at class load. The first three columns
 * hold customer fields and the last three hold interaction fields. The class also holds a session
 * key prefix and the channel codes 1 to 5.
 */
package com.calrito.rox.web.customer;

import java.util.HashMap;
import java.util.Map;

public class InteractionInfoConstants {

    /**
     * 互动信息导出列对应的下标
     */
    public static final Map<Integer, String> EXPORT_MAP = new HashMap<Integer, String>();

    /**
     * 客户信息
     */
    public static final Integer EXPORT_INDEX_CODE = 1;
    public static final Integer EXPORT_INDEX_NAME = 2;
    public static final Integer EXPORT_INDEX_MOBILE = 3;

    /**
     * 互动信息
     */
    public static final Integer EXPORT_INDEX_CHANNEL = 4;
    public static final Integer EXPORT_INDEX_CONTENT = 5;
    public static final Integer EXPORT_INDEX_SERVERTIME = 6;

    static {
        /**
         * 客户信息
         */
        EXPORT_MAP.put(EXPORT_INDEX_CODE, "客户号");
        EXPORT_MAP.put(EXPORT_INDEX_NAME, "客户姓名");
        EXPORT_MAP.put(EXPORT_INDEX_MOBILE, "手机号码");

        /**
         * 互动信息
         */
        EXPORT_MAP.put(EXPORT_INDEX_CHANNEL, "渠道");
        EXPORT_MAP.put(EXPORT_INDEX_CONTENT, "回复内容");
        EXPORT_MAP.put(EXPORT_INDEX_SERVERTIME, "服务时间");
    }

    /**
     * Unlike the other fields, this one is not final, so an assignment anywhere changes the prefix
     * for every user of the class.
     */
    public static String THIS_SESSION_PAGE_DATA_FLAG_PRE = "THIS_SESSION_PAGE_DATA_FLAG_PRE_";


    /**
     * 渠道短信
     */
    public static final Integer EXPORT_CHANNEL_SMS = 1;
    /**
     * 渠道微信
     */
    public static final Integer EXPORT_CHANNEL_WECHAT = 2;
    /**
     * 渠道APP
     */
    public static final Integer EXPORT_CHANNEL_APP = 3;
    /**
     * 渠道邮件
     */
    public static final Integer EXPORT_CHANNEL_EMAIL = 4;
    /**
     * 渠道电脑端
     */
    public static final Integer EXPORT_CHANNEL_PC = 5;
}
