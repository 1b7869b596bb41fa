/*
 * Holds one node's daily figures as public fields with no behaviour of their own: an on/off status
 * string plus int counters for receiving, filtering, sending, replies, reports and uplink
 * messages.
 */
package com.calrito.multichannel.monitor.entity;

public class NodeDayData
{
    /**
     * Stays null until a caller assigns it; nothing in the class limits it to the two values its
     * note names.
     */
    public String status;//--状态：on  off
    
    /**
     * The per-channel-type receive counters below sit beside this total, but the class does
     * nothing to keep them adding up to it.
     */
    public int recSum;//------------------------接收条数-------------------------------
    public int socketRecSum;//------------------------channelType=1--
    public int httpRecSum;//------------------------channelType=2--
    public int wsRecSum;//------------------------channelType=4--
    public int dbRecSum;//------------------------channelType=6--
    
    public int filteBlackSum;//------------------------过滤黑名单条数-------------------------------
    public int filteSensSum;//------------------------新增敏感字过滤条数-------------------------------
    public int repeatSum;    //------重复号码过滤------
    
    public int sendSum;//------------------------发送条数-------------------------------
    public int failSum;//------------------------发送失败条数-------------------------------
    
    /**
     * Both speeds are stored independently; neither is derived from the other here.
     */
    public int maxSpeed;//------------------------每秒提交速度最大值-------------------------------
    public int currSpeed;//------------------------每秒提交速度当前值-------------------------------
    
    public int billSum;//------------------------计费条数-------------------------------
    
    public int replySum;//------------------------回复短信-------------------------------
    
    public int reportSum;//------------------------状态报告-------------------------------
    public int moSum;//------------------------上行短信-------------------------------
    public int moHandSum;		//手工处理上行 
}
