/*
 * Generates random monitoring figures for the global view: one ChannelDayData of day totals per
 * channel, plus per-type and per-interface-user counts. Each method builds a fresh HashMap and an
 * unseeded Random, walks the given list once and stores one value per element key. An empty list
 * therefore returns an empty map, and a repeated key keeps the last value. No state is kept
 * between calls.
 */
package com.calrito.rox.web.monitor.util;

import com.calrito.multichannel.monitor.entity.ChannelDayData;
import com.calrito.rox.web.common.model.entity.IfUser;
import com.calrito.rox.web.common.model.entity.ParentChnl;
import com.calrito.rox.web.common.model.entity.ServSysInfoType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class VirsualGlobalMonitorAPI {

    /**
     * Accepts a list of any ParentChnl subtype and keys the result by channel id; each channel
     * gets its own ChannelDayData with 18 fields drawn in 1..bound, for example sendSum in
     * 1..100000 and succSum in 1..5000.
     */
    public static Map<Long, ChannelDayData> getAllChannelData(List<? extends ParentChnl> list) {
        Map<Long, ChannelDayData> map = new HashMap<>();
        Random ra = new Random();
        for (ParentChnl channel : list) {
            ChannelDayData cdd = new ChannelDayData();
            cdd.sendSum = ra.nextInt(100000) + 1;// 提交总数
            cdd.succSum = ra.nextInt(5000) + 1;// 成功总数
            cdd.failSum = ra.nextInt(1000) + 1;// 失败总数
            cdd.unknownSum = ra.nextInt(2000) + 1;// 未知
            cdd.mobileSum = ra.nextInt(100000) + 1;// 提交总数
            cdd.resendSum = ra.nextInt(100000) + 1;// 重发总数
            cdd.linkFailSum = ra.nextInt(100000) + 1;// 手机发送状态失败总数
            cdd.replySum = ra.nextInt(100000) + 1;// 回复总数
            cdd.reportSum = ra.nextInt(100000) + 1;// 回复状态总数
            cdd.moSum = ra.nextInt(100000) + 1;// MO总数
            cdd.moHandSum = ra.nextInt(100000) + 1;// MO处理总数
            cdd.repeatSum = ra.nextInt(100000) + 1;// 去重总数
            cdd.billSum = ra.nextInt(100000) + 1;// 计费总数
            cdd.currSpeed = ra.nextInt(100000) + 1;// 当前发送速度
            cdd.maxSpeed = ra.nextInt(100000) + 1;// 最大发送速度
            cdd.sendSecSum = ra.nextInt(100000) + 1;// 秒发送总数
            cdd.failSecSum = ra.nextInt(100000) + 1;// 秒未知
            cdd.currentTime = ra.nextInt(100000) + 1;// 当前时间
            // Channel ids are the map keys, so two channels with one id leave only the later
            // record.
            map.put(channel.getId(), cdd);
        }


        return map;
    }

    /**
     * Per-type draws use bounds 1000, 500 and 300 in this and the next two methods, giving mobile
     * counts in 1..1000, send counts in 1..500 and bill counts in 1..300.
     */
    public static Map<Integer, Integer> getTypeMobileSum(List<ServSysInfoType> list) {
        Map<Integer, Integer> typeMobileSum = new HashMap<>();
        int value = 1000;
        int testValue = 0;

        Random ra = new Random();
        for (ServSysInfoType type:list){
            testValue = ra.nextInt(value) + 1;
            typeMobileSum.put(type.getInfoTypeNum(), testValue);
        }


        return typeMobileSum;
    }

    public static Map<Integer, Integer> getTypeSendSum(List<ServSysInfoType> list) {
        Map<Integer, Integer> typeSendSum = new HashMap<>();
        int value = 500;
        int testValue = 0;

        Random ra = new Random();
        for (ServSysInfoType type:list){
            testValue = ra.nextInt(value) + 1;
            typeSendSum.put(type.getInfoTypeNum(), testValue);
        }


        return typeSendSum;
    }

    public static Map<Integer, Integer> getTypeBillSum(List<ServSysInfoType> list) {
        Map<Integer, Integer> typeBillSum = new HashMap<>();
        int value = 300;
        int testValue = 0;

        Random ra = new Random();
        for (ServSysInfoType type:list){
            testValue = ra.nextInt(value) + 1;
            typeBillSum.put(type.getInfoTypeNum(), testValue);
        }


        return typeBillSum;
    }


    /**
     * Per-user counts are keyed by IfUser id; with bounds 1000, 800 and 500 in these three
     * methods, a draw of 0 stores 1 and the top draw stores exactly the bound.
     */
    public static Map<Long, Integer> getIfMobileSum(List<IfUser> list){
        Map<Long, Integer> ifMobileSum = new HashMap<>();
        int value = 1000;
        int testValue = 0;

        Random ra = new Random();
        for (IfUser ifUser : list){
            testValue = ra.nextInt(value) + 1;
            ifMobileSum.put(ifUser.getId(), testValue);
        }


        return ifMobileSum;
    }

    public static Map<Long, Integer> getIfSendSum(List<IfUser> list){
        Map<Long, Integer> ifSendSum = new HashMap<>();
        int value = 800;
        int testValue = 0;

        Random ra = new Random();
        for (IfUser ifUser : list){
            testValue = ra.nextInt(value) + 1;
            ifSendSum.put(ifUser.getId(), testValue);
        }


        return ifSendSum;
    }

    public static Map<Long, Integer> getIfBillSum(List<IfUser> list){
        Map<Long, Integer> ifBillSum = new HashMap<>();
        int value = 500;
        int testValue = 0;

        Random ra = new Random();
        for (IfUser ifUser : list){
            testValue = ra.nextInt(value) + 1;
            ifBillSum.put(ifUser.getId(), testValue);
        }


        return ifBillSum;
    }








}
