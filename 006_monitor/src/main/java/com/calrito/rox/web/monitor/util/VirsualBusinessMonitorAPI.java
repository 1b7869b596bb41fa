/*
 * Produces random per-key counts for business monitoring screens, one fresh map per call, keyed by
 * info type number, interface user id or organisation code. Every method follows the same steps:
 * create an unseeded Random, walk the given list in order, draw nextInt(bound) + 1 for each
 * element and put it under that element's key. Nothing is shared between calls, so two calls with
 * the same list give different numbers, and no method depends on another having run first.
 */
package com.calrito.rox.web.monitor.util;

import com.calrito.rox.web.common.model.entity.IfUser;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.ServSysInfoType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class VirsualBusinessMonitorAPI {
    /**
     * Values fall in 1..1000, since nextInt(1000) yields 0..999 before the +1; an empty list gives
     * an empty map, and two types with the same info type number leave only the later draw.
     */
    public static Map<Integer, Integer> getTypeMobileSum(List<ServSysInfoType> list) {
        Map<Integer, Integer> typeMobileSum = new HashMap<>();
        int value = 1000;
        int testValue = 0;

        Random ra = new Random();
        for (ServSysInfoType type : list) {
            testValue = ra.nextInt(value) + 1;
            typeMobileSum.put(type.getInfoTypeNum(), testValue);
        }

        return typeMobileSum;
    }

    public static Map<Integer, Integer> getTypeSendSum(List<ServSysInfoType> list) {
        Map<Integer, Integer> typeSendSum = new HashMap<>();
        // Upper bound for send counts, so each value lies in 1..500.
        int value = 500;
        int testValue = 0;

        Random ra = new Random();
        for (ServSysInfoType type : list) {
            testValue = ra.nextInt(value) + 1;
            typeSendSum.put(type.getInfoTypeNum(), testValue);
        }

        return typeSendSum;
    }

    public static Map<Integer, Integer> getTypeBillSum(List<ServSysInfoType> list) {
        Map<Integer, Integer> typeBillSum = new HashMap<>();
        // Bill counts use a lower bound, giving 1..300 per type.
        int value = 300;
        int testValue = 0;

        Random ra = new Random();
        for (ServSysInfoType type : list) {
            testValue = ra.nextInt(value) + 1;
            typeBillSum.put(type.getInfoTypeNum(), testValue);
        }

        return typeBillSum;
    }


    /**
     * Keyed by IfUser id instead of type number; the loop and the 1..1000 range match
     * getTypeMobileSum, and a repeated id keeps the last draw.
     */
    public static Map<Long, Integer> getIfMobileSum(List<IfUser> list) {
        Map<Long, Integer> ifMobileSum = new HashMap<>();
        int value = 1000;
        int testValue = 0;

        Random ra = new Random();
        for (IfUser ifUser : list) {
            testValue = ra.nextInt(value) + 1;
            ifMobileSum.put(ifUser.getId(), testValue);
        }

        return ifMobileSum;
    }

    public static Map<Long, Integer> getIfSendSum(List<IfUser> list) {
        Map<Long, Integer> ifSendSum = new HashMap<>();
        int value = 800;
        int testValue = 0;

        Random ra = new Random();
        for (IfUser ifUser : list) {
            testValue = ra.nextInt(value) + 1;
            ifSendSum.put(ifUser.getId(), testValue);
        }

        return ifSendSum;
    }

    public static Map<Long, Integer> getIfBillSum(List<IfUser> list) {
        Map<Long, Integer> ifBillSum = new HashMap<>();
        int value = 500;
        int testValue = 0;

        Random ra = new Random();
        for (IfUser ifUser : list) {
            testValue = ra.nextInt(value) + 1;
            ifBillSum.put(ifUser.getId(), testValue);
        }

        return ifBillSum;
    }

    /**
     * Organisation maps are keyed by orga code, so two organisations sharing a code collapse into
     * one entry; with bound 1000 a draw of 0 stores 1 and a draw of 999 stores 1000.
     */
    public static Map<String, Integer> getOrgaSendSum(List<Orga> orga){
        Map<String, Integer> orgSendSum = new HashMap<>();
        int value = 1000;
        int testValue = 0;
        Random ra = new Random();
        for(Orga orga1: orga){
            testValue = ra.nextInt(value) + 1;
            orgSendSum.put(orga1.getOrgaCode(),testValue);
        }

        return orgSendSum;
    }

    public static Map<String, Integer> getOrgFailSum(List<Orga> orga){
        Map<String, Integer> orgFailSum = new HashMap<>();
        int value = 800;
        int testValue = 0;
        Random ra = new Random();
        for(Orga orga1:orga){
            testValue = ra.nextInt(value) + 1;
            orgFailSum.put(orga1.getOrgaCode(),testValue);
        }

        return orgFailSum;
    }

    public static Map<String, Integer> getOrgUnknownSum(List<Orga> orga){
        Map<String, Integer> orgUnknownSum = new HashMap<>();
        // The smallest bound in this class, giving unknown counts of 1..100.
        int value = 100;
        int testValue = 0;
        Random ra = new Random();
        for(Orga orga1:orga){
            testValue = ra.nextInt(value) + 1;
            orgUnknownSum.put(orga1.getOrgaCode(),testValue);
        }

        return orgUnknownSum;
    }

    public static Map<String, Integer> getOrgBillSum(List<Orga> orga){
        Map<String, Integer> orgBillSum = new HashMap<>();
        int value = 500;
        int testValue = 0;
        Random ra = new Random();
        for(Orga orga1:orga){
            testValue = ra.nextInt(value) + 1;
            orgBillSum.put(orga1.getOrgaCode(),testValue);
        }

        return orgBillSum;
    }

    /**
     * Success and bill counts both use bound 500, but each method draws from its own Random, so
     * for one organisation the two values are independent and need not match.
     */
    public static Map<String, Integer> getOrgSuccSum(List<Orga> orga){
        Map<String, Integer> orgSuccSum = new HashMap<>();
        int value = 500;
        int testValue = 0;
        Random ra = new Random();
        for(Orga orga1:orga){
            testValue = ra.nextInt(value) + 1;
            orgSuccSum.put(orga1.getOrgaCode(),testValue);
        }

        return orgSuccSum;
    }


}
