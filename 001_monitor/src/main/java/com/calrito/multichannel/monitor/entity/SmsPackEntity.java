/*
 * Carries one SMS submission as public fields; infoCode starts at 0 and sendLevel at 2, while the
 * rest default to zero or null.
 */
package com.calrito.multichannel.monitor.entity;

import java.util.Date;

public class SmsPackEntity
{
    public long infoCode = 0;     //信息ID
    
    public int sendLevel = 2;      //优先级[0低--1中--2高]
    public long ifUserId;
    public String mobile;      //手机号码为多个时以;隔开
    public int mobileNum;      //手机号码数
    public String content;     //信息内容
    public Date sendTime;      //发送时间
    public long channelId;     //通道组ID
    public String userName;     //操作员
    
    public String statusCode; //返回代码
}
