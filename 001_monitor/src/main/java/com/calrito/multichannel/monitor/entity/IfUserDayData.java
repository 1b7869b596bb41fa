/*
 * Holds one interface user's daily counters as public int fields. The class has no logic, so the
 * code that fills it or reads it works on the fields directly.
 */
package com.calrito.multichannel.monitor.entity;

public class IfUserDayData
{
    /**
     * Every counter starts at zero when the object is created, and the class itself never changes
     * any of them.
     */
    public int recSum;//--新增--接收条数--
    public int filterSum;//--新增--过滤条数--
    public int linkFailSum;//--新增--连接失败--total
    
    public int singleRecSum;//------------------------单发短信-------------------------------
    public int groupRecSum;//------------------------群发短信-------------------------------
    public int recSocketSum;//------------------------channelType=1--
    public int rechttpSum;//------------------------channelType=2--
    public int recWSSum;//------------------------channelType=4--
    public int recDbSum;//------------------------channelType=6--
    
    public int maxSpeed;//------------------------每秒提交速度最大值-------------------------------
    public int currSpeed;//------------------------每秒提交速度当前值-------------------------------
    
    public int recSecSum;//-新增秒中接收的个数
    public int sendSum;//-新增发送个数
    public int failSum;//-新增发送失败个数
}
