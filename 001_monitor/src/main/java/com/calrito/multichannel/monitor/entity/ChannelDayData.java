package com.calrito.multichannel.monitor.entity;

/**
 * Daily counters for one channel, kept as public fields that start at zero; flowControlErrSum
 * alone is a long.
 */
public class ChannelDayData
{
    public int sendSum;//--发送短信--
    public int succSum;//--发送短信成功--
    public int failSum;//--发送短信失败--
    public int unknownSum;//--发送短信状态未分析--
    
    public int billSum;//--计费条数--
    
    public int mobileSum;//--发送--移动条数--
    
    public int replySum;//--回复短信--
    public int reportSum;//--状态报告--
    public int moSum;//--上行短信--
    
    public int moHandSum;//--上行短信--手工处理
    
    
    
    public int resendSum;//--重发短信--
    
    public int linkFailSum;//------------------------连接失败-------------------------------
    public long flowControlErrSum;  //------------------------流控错误数量-------------------------------
    public int repeatSum;    //------重复号码过滤------
    
    public int currSpeed;//--当前每秒发送速度--
    public int maxSpeed;//--每秒发送速度最大值--
    public long currentTime;//--修改时间--
    
    public int sendSecSum;//--新增秒中发送的个数
    public int failSecSum;//--新增秒中失败的个数
    
}
