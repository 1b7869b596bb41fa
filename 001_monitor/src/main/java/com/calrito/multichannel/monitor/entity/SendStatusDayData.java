package com.calrito.multichannel.monitor.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Daily send-status counters keyed by ifuserid (Long), origin (String) or charge type (Integer).
 * The numbers 1 to 12 in the field comments list the customer breakdowns.
 */
public class SendStatusDayData
{
    /////////////////////////////提交验证
    public Map<Long, Integer> ifSendSum = new HashMap<Long, Integer>(); //--提交条数--1.客户  long:ifuserid
    public Map<Long, Integer> ifBillSum = new HashMap<Long, Integer>(); //--计费条数--2.客户
    public Map<Long, Integer> ifMobileSum = new HashMap<Long, Integer>(); //--发送（移动）--3.客户
    
    public Map<String, Integer> orgSendSum = new HashMap<String, Integer>(); //--发送号码 归属地--4.客户 
    public Map<String, Integer> orgSuccSum = new HashMap<String, Integer>(); //--成功 归属地--5.客户
    public Map<String, Integer> orgFailSum = new HashMap<String, Integer>(); //--失败 归属地--6.客户
    public Map<String, Integer> orgUnknownSum = new HashMap<String, Integer>(); //--未分析 归属地--7.客户
    public Map<String, Integer> orgBillSum = new HashMap<String, Integer>(); //--计费 归属地--8.客户
    
    public Map<Integer, Integer> typeSendSum = new HashMap<Integer, Integer>(); //--发送 计费类型--9.客户
    public Map<Integer, Integer> typeFailSum = new HashMap<Integer, Integer>(); //--失败 计费类型--10.客户
    public Map<Integer, Integer> typeBillSum = new HashMap<Integer, Integer>(); //--计费 计费类型--11.客户
    public Map<Integer, Integer> typeMobileSum = new HashMap<Integer, Integer>(); //--发送（移动） 计费类型--12.客户
    
    public int sendMobileSum; //--移动 发送成功总计--
    public int failMobileSum; //--移动 发送失败总计--
    
    public int sendUnicomSum; //--联通 发送成功总计--
    public int failUnicomSum; //--联通 发送失败总计--
    
    public int sendTelecomSum; //--电信  发送成功总计--
    public int failTelecomSum; //--电信  发送失败总计--
}
