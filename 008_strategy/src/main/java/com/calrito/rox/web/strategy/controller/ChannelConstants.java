/*
 * Holds shared constants: database type and user names, operate-type names, boxed integer values
 * and numeric filter codes from 1 to 15. Two static lookups map a filter code to a display caption
 * or to a type of 1 or 2. Both lookups treat any other code as unknown.
 */
package com.calrito.rox.web.strategy.controller;

public class ChannelConstants {

    /**
     * String constants naming the database types and the database user.
     */
    public static final String DB_TYPE_ORACLE = "oracle";
    public static final String DB_TYPE_MYSQL = "mysql";
    public static final String DB_USER = "appuser";

    /**
     * String constants naming the insert and update operate types.
     */
    public static final String operate_type_insert = "insert";
    public static final String operate_type_update = "update";

    /**
     * Declared as Integer objects rather than int primitives.
     */
    public static final Integer num_value_0 = 0;
    public static final Integer num_value_1 = 1;
    public static final Integer num_value_2 = 2;
    public static final Integer num_value_3 = 3;
    public static final Integer num_value_4 = 4;
    public static final Integer num_value_5 = 5;
    public static final Integer num_value_6 = 6;

    //filters
    public static final  int CLIENT_IP_FILTER=1;                 		//客户端ip过滤
    /**
     * Codes are not declared in numerical order: 13, 14 and 15 are interleaved with the others.
     * Each of the fifteen values from 1 to 15 is used exactly once.
     */
    public static final  int RECEIVE_TIMESECTION_FILTER=2; 				//接收时间段过滤
    public static final  int CHANNEL_FILTER=3;                   		//短信通道控制
    public static final  int FLOW_CONTROL=4;                     		//短信流量控制
    public static final  int Mms_FLOW_CONTROL=14;                 		//彩信流量控制
    public static final  int SENSITIVE_KEY_FILETER=5;            		//敏感字过滤
    public static final  int BLACKLIST_FILETER=6;                		//黑名单过滤
    public static final  int INFO_DISTRIBUTE=7;                  		//信息分发
    public static final  int AVOID_REPEAT=8;                     		//防止重发
    public static final  int COMMOM_SMS_ADD_SIGN=9;              		//普通短信加签名
    public static final  int LONG_SMS_ADD_SIGN=10;               		//长短信加签名
    public static final  int MMS_SMS_ADD_SIGN=13;                 		//彩信加签名
    public static final  int ADD_PAGE=11;                        		//加页码
    public static final  int FILTER_INFO_REPEAT=12;              		//过滤信息重发
    public static final  int MM_CHANNEL_FILTER=15;              		//彩信通道控制

    /**
     * 获取过滤器名称，未知编码返回空串
     */
    public static String getCaption(int code) {
        // Covers all fifteen codes; any other value, such as 0 or 16, returns the empty string
        // rather than throwing.
        switch(code){
        case CLIENT_IP_FILTER:
            return "客户端IP过滤";
        case RECEIVE_TIMESECTION_FILTER:
            return "接收时间段过滤";
        case CHANNEL_FILTER:
            return "短信通道控制";
        case MM_CHANNEL_FILTER:
            return "彩信通道控制";
        case FLOW_CONTROL:
            return "短信流量控制";
        case Mms_FLOW_CONTROL:
            return "彩信流量控制";
        case SENSITIVE_KEY_FILETER:
            return "敏感字过滤";
        case BLACKLIST_FILETER:
            return "黑名单过滤";
        case INFO_DISTRIBUTE:
            return "信息分发";
        case AVOID_REPEAT:
            return "防止重发";
        case COMMOM_SMS_ADD_SIGN:
            return "普通短信加签名";
        case LONG_SMS_ADD_SIGN:
            return "长短信加签名";
        case MMS_SMS_ADD_SIGN:
            return "彩信加签名";
        case ADD_PAGE:
            return "加页码";
        case FILTER_INFO_REPEAT:
            return "过滤信息重发";
        default:
            return "";
        }
    }

    /**
     * 获取过滤器类型（1或2），未知编码返回0
     */
    public static int getType(int code) {
        // Codes 1, 3, 5, 6 and 15 give 2, and the other ten give 1. For example,
        // getType(CHANNEL_FILTER) returns 2, while getType(16) falls to default and returns 0.
        switch(code){
        case CLIENT_IP_FILTER:
            return 2;
        case RECEIVE_TIMESECTION_FILTER:
            return 1;
        case CHANNEL_FILTER:
            return 2;
        case FLOW_CONTROL:
            return 1;
        case SENSITIVE_KEY_FILETER:
            return 2;
        case BLACKLIST_FILETER:
            return 2;
        case INFO_DISTRIBUTE:
            return 1;
        case AVOID_REPEAT:
            return 1;
        case COMMOM_SMS_ADD_SIGN:
            return 1;
        case LONG_SMS_ADD_SIGN:
            return 1;
        case ADD_PAGE:
            return 1;
        case FILTER_INFO_REPEAT:
            return 1;
        case MMS_SMS_ADD_SIGN:
            return 1;
        case Mms_FLOW_CONTROL:
            return 1;
        case MM_CHANNEL_FILTER:
            return 2;
        default:
            return 0;
        }
    }

}
