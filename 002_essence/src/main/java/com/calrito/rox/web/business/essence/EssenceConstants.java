/*
 * Shared constant codes for the essence module: yes/no flags for editing send groups, review
 * status and grouping, customer type codes with their display labels, two key strings, and
 * receive-type codes nested in ReceiveCustomerType.
 */
package com.calrito.rox.web.business.essence;

public interface EssenceConstants {

    /**
     * 是否为修改发送分组
     */
    Integer EDIT_INFO_GROUP_NO = 0;
    Integer EDIT_INFO_GROUP_YES = 1;

    /**
     * 分组类型
     */
    Integer CUSTOMER_TYPE_CREDIT = 0;
    String CUSTOMER_TYPE_CREDIT_STR = "信用客户";
    Integer CUSTOMER_TYPE_GENERAL = 1;
    String CUSTOMER_TYPE_GENERAL_STR = "普通客户";

    /**
     * 是否审核状态
     */
    Integer VERIFYSTATUS_YES = 1;
    Integer VERIFYSTATUS_NO = 0;

    /**
     * 是否分组
     */
    Integer ISGROUP_YES = 1;
    Integer ISGROUP_NO = 0;


    /**
     * Key strings whose values match their constant names.
     */
    String WAIT_SEND_WRITE_INFO = "WAIT_SEND_WRITE_INFO";
    String WAIT_SEND_COLUMN_INFO = "WAIT_SEND_COLUMN_INFO";

    interface ReceiveCustomerType {
        Integer SEARCH = 1;
        Integer HISTORY_INFO = 2;
        Integer RANDOM = 3;
        Integer FILE = 4;
    }


}
