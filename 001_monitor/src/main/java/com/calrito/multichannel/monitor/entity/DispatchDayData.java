package com.calrito.multichannel.monitor.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Daily dispatch totals split by carrier, origin, charge type, template and billing account. Every
 * map starts empty, so a key missing from a map means nothing was counted for it. Callers read and
 * write these fields directly, with no synchronization here.
 */
public class DispatchDayData
{
    ///////------------------------------按号段发送统计数据--------------------------
    //----------移动-----------
    public int sendMobileSum;//--移动号段发送成功总计--
    public int failMobileSum;//--移动号段发送失败总计--
    //----------联通-----------
    public int sendUnicomSum;//--联通号段发送成功总计--
    public int failUnicomSum;//--联通号段发送失败总计--
    //----------电信-----------
    public int sendTelecomSum;//--电信号段发送成功总计--
    public int failTelecomSum;//--电信号段发送失败总计--
    
    ///////------------------------------按归属地发送统计数据--------------------------
    public Map<String, Integer> sendORMap = new HashMap<String, Integer>(); //--归属地  发送--
    public Map<String, Integer> succORMap = new HashMap<String, Integer>(); //--归属地  成功--
    public Map<String, Integer> failORMap = new HashMap<String, Integer>(); //--归属地  失败--
    public Map<String, Integer> billORMap = new HashMap<String, Integer>(); //--归属地  计费--
    public Map<String, Integer> sendOUMap = new HashMap<String, Integer>();//--归属地  未分析  发送--枚举
    public Map<String, Integer> failOUMap = new HashMap<String, Integer>();//--归属地  未分析     失败--枚举
    
    ///////------------------------------按计费类型发送统计数据--------------------------
    public Map<Integer, Integer> sendTAMap = new HashMap<Integer, Integer>(); //--计费类型  发送--
    public Map<Integer, Integer> failTAMap = new HashMap<Integer, Integer>(); //--计费类型  失败--
    public Map<Integer, Integer> billTAMap = new HashMap<Integer, Integer>(); //--计费类型  计费--
    
    public Map<Integer, Integer> mobileTAMap = new HashMap<Integer, Integer>(); //-- 计费类型 移动--
    
    ///////------------------------------按内容（模板）发送统计数据--------------------------
    public Map<Integer, Integer> sendTBMap = new HashMap<Integer, Integer>(); //--（模板）  发送--
    public Map<Integer, Integer> failTBMap = new HashMap<Integer, Integer>(); //--（模板）  失败--
    
    ///////------------------------------按计费方发送统计数据--------------------------
    //--按用户账号--
    public Map<Long, Integer> sendIFMap = new HashMap<Long, Integer>();
    //--按集团账号--
    public Map<Long, Integer> billIFMap = new HashMap<Long, Integer>();
    
    public Map<Long, Integer> mobileIFMap = new HashMap<Long, Integer>(); //-- 计费方 移动--
    
    public int filteBlack;//--过滤黑名单条数
    public int filteSens;//--新增敏感字过滤条数
    
    public int maxSpeed;//--每秒发送速度最大值
    public int currSpeed;//--每秒发送速度当前值
    
    public int sendSecSum;//--新增秒中发送的个数
    
}
