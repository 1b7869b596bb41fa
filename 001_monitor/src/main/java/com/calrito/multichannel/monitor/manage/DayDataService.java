/*
 * Reads the monitor's counters from Redis and turns them into per-channel, per-interface-user and
 * dispatch summaries for the current day. Most data lives in Redis hashes whose keys getKeyPre
 * builds from a prefix, today's day number and an id, so reads and increaseBy writes only touch
 * today's counters. Hash fields are copied onto entity fields by reflection. Dispatch hashes are
 * also split by field-name prefix into breakdown maps, which getSendStatusData adds up across all
 * ids. Queue depths come from the lengths of lists whose keys are found by pattern.
 */
package com.calrito.multichannel.monitor.manage;

import com.calrito.multichannel.monitor.entity.ChannelDayData;
import com.calrito.multichannel.monitor.entity.DispatchDayData;
import com.calrito.multichannel.monitor.entity.IfUserDayData;
import com.calrito.multichannel.monitor.entity.SendStatusDayData;
import com.calrito.multichannel.monitor.factory.ServerFactory;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.util.DateUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.log4j.Logger;

public class DayDataService {
    private static Logger logger = Logger.getLogger(DayDataService.class);
    /**
     * Obtained from the shared ServerFactory when the object is built; every read and increment in
     * this class goes through it.
     */
    private RedisService redisService = ServerFactory.getFactory()
            .createRedisService();
    /**
     * Supplies the channel mobile sum that getChannelData adds to each channel record.
     */
    private SmsChaAdjustService smsChaAdjustService = new SmsChaAdjustService();

    /**
     * Builds ifUserId -> (send level -> list length) from lists named Rec, then one level
     * character, then the id. For key Rec3105 the level is 3 and the id is 105. Every key matching
     * Rec* must have this shape, or the Integer/Long parsing throws.
     */
    public Map<Long, Map<Integer, Long>> getSmsRecQueueMsgCount() {
        Map<Long, Map<Integer, Long>> result = new HashMap<Long, Map<Integer, Long>>();
        String keyPre = "Rec";
        Set<String> keySet = redisService.getKeys(keyPre + "*");
        for (String key : keySet) {
            String sendLevel = key.substring(keyPre.length(), keyPre.length() + 1);
            String ifUserID = key.substring(keyPre.length() + 1, key.length());
            long len = redisService.llen(key);
            // Reuses the inner map when the same id already appeared at another level, so all
            // levels of one user end up together.
            Map<Integer, Long> map = result.get(Long.valueOf(ifUserID));
            if (map == null) {
                map = new HashMap<Integer, Long>();
            }
            map.put(Integer.valueOf(sendLevel), len);
            result.put(Long.valueOf(ifUserID), map);
        }
        return result;
    }

    /**
     * Same layout as the receive queues, but for lists named Cha plus a level and a channel id,
     * giving channelId -> (level -> length).
     */
    public Map<Long, Map<Integer, Long>> getChaQueueMsgCount() {
        Map<Long, Map<Integer, Long>> result = new HashMap<Long, Map<Integer, Long>>();
        String keyPre = "Cha";
        Set<String> keySet = redisService.getKeys(keyPre + "*");
        for (String key : keySet) {
            String sendLevel = key.substring(keyPre.length(), keyPre.length() + 1);
            String channelID = key.substring(keyPre.length() + 1, key.length());
            long len = redisService.llen(key);
            Map<Integer, Long> map = result.get(Long.parseLong(channelID));
            if (map == null) {
                map = new HashMap<Integer, Long>();
            }
            map.put(Integer.valueOf(sendLevel), len);
            result.put(Long.valueOf(channelID), map);
        }
        return result;
    }

    /**
     * Lists named SMS followed directly by the channel id, with no level, so each channel maps to
     * one length. SMS12 yields 12 -> its length.
     */
    public Map<Long, Long> getSendQueueMsgCount() {
        Map<Long, Long> result = new HashMap<Long, Long>();
        String keyPre = "SMS";
        Set<String> keySet = redisService.getKeys(keyPre + "*");
        for (String key : keySet) {
            String channelID = key.substring(keyPre.length(), key.length());
            long len = redisService.llen(key);
            result.put(Long.valueOf(channelID), len);
        }
        return result;
    }

    /**
     * Returns null when today's hash for the channel is missing or empty, which callers such as
     * getFilterRepeatSum must handle.
     */
    public ChannelDayData getChannelData(long channelId) {
        ChannelDayData channelDayData = new ChannelDayData();
        String key = getKeyPre("MChD_") + channelId;
        Map<String, String> dataMap = redisService.hgetAll(key);
        if (dataMap == null || dataMap.size() == 0) {
            return null;
        }
        for (Entry<String, String> entry : dataMap.entrySet()) {
            try {
                // Each hash field name must match a declared ChannelDayData field that takes an
                // int value. Unknown names or non-numeric values are logged and skipped, so the
                // remaining fields still load.
                Field f = ChannelDayData.class.getDeclaredField(entry.getKey());
                f.setAccessible(true);
                f.set(channelDayData, Integer.valueOf(entry.getValue()));
            } catch (Exception e) {
                logger.error(e.getMessage());
            }
        }
        // Derived after loading: sendSum 100, failSum 10 and succSum 80 give unknownSum 10. Fields
        // absent from the hash keep their initial values.
        channelDayData.unknownSum = channelDayData.sendSum
                - channelDayData.failSum - channelDayData.succSum;
        channelDayData.mobileSum = smsChaAdjustService.getChaMobileSum(channelId);
        // Read from a plain key with no day number, unlike the dated hash above.
        channelDayData.flowControlErrSum = getFlowConrolErrSum(channelId);
        return channelDayData;
    }

    /**
     * Finds channel ids by scanning today's MChD_ keys and loads each one. A map value is null
     * when its hash turned out empty.
     */
    public Map<Long, ChannelDayData> getAllChannelData() {
        String key = getKeyPre("MChD_");
        Set<String> recKeys = redisService.getKeys(key + "*");
        Map<Long, ChannelDayData> dataMap = new HashMap<Long, ChannelDayData>();
        for (String recKey : recKeys) {
            // The id is whatever follows the dated prefix, so MChD_<day>_42 gives 42.
            Long channelId = Long.valueOf(recKey.substring(key.length()));
            dataMap.put(channelId, getChannelData(channelId));
        }
        return dataMap;
    }

    /**
     * Interface-user counterpart of getAllChannelData, scanning today's MIfD_ keys.
     */
    public Map<Long, IfUserDayData> getAllIfUserData() {
        String key = getKeyPre("MIfD_");
        Set<String> recKeys = redisService.getKeys(key + "*");
        Map<Long, IfUserDayData> dataMap = new HashMap<Long, IfUserDayData>();
        for (String recKey : recKeys) {
            Long ifUserId = Long.valueOf(recKey.substring(key.length()));
            dataMap.put(ifUserId, getIfUserData(ifUserId));
        }
        return dataMap;
    }

    /**
     * Same reflection load as getChannelData but with no derived totals. Returns null when the
     * hash is missing or empty.
     */
    public IfUserDayData getIfUserData(long ifUserId) {
        IfUserDayData ifUserDayData = new IfUserDayData();
        String key = getKeyPre("MIfD_") + ifUserId;
        Map<String, String> dataMap = redisService.hgetAll(key);
        if (dataMap == null || dataMap.size() == 0) {
            return null;
        }
        for (Entry<String, String> entry : dataMap.entrySet()) {
            try {
                Field f = IfUserDayData.class.getDeclaredField(entry.getKey());
                f.setAccessible(true);
                f.set(ifUserDayData, Integer.valueOf(entry.getValue()));
            } catch (Exception e) {
                logger.error(e.getMessage());
            }
        }
        return ifUserDayData;
    }

    /**
     * Computes unknown = send - succ - fail for each organisation, treating a missing succ or fail
     * as zero: send 50, succ 30 and no fail give 20. Only ids present in the send map appear in
     * the result.
     */
    private Map<String, Integer> getDisOrgUnknownSum(
            Map<String, Integer> sendSumMap, Map<String, Integer> succSumMap,
            Map<String, Integer> failSumMap) {
        Map<String, Integer> unknownSumMap = new HashMap<String, Integer>();
        for (Entry<String, Integer> entry : sendSumMap.entrySet()) {
            String orgId = entry.getKey();
            Integer sendSum = sendSumMap.get(orgId);
            // Skips null values stored in the send map itself.
            if (sendSum == null) {
                continue;
            }
            int unknownSum = sendSum;
            Integer succSum = succSumMap.get(orgId);
            if (succSum != null) {
                unknownSum -= succSum;
            }
            Integer failSum = failSumMap.get(orgId);
            if (failSum != null) {
                unknownSum -= failSum;
            }
            unknownSumMap.put(orgId, unknownSum);
        }
        return unknownSumMap;
    }

    /**
     * Adds each part count into the running total in place and inserts ids seen for the first
     * time. For example, total {A:5} plus part {A:2,B:1} becomes {A:7,B:1}.
     */
    private void countDisOrgSum(Map<String, Integer> sumMap,
                                Map<String, Integer> partSumMap) {
        Integer smsSum = 0;
        for (Entry<String, Integer> entry : partSumMap.entrySet()) {
            String orgId = entry.getKey();
            smsSum = sumMap.get(orgId);
            if (smsSum == null) {
                sumMap.put(orgId, entry.getValue());
            } else {
                sumMap.put(orgId, smsSum + entry.getValue());
            }
        }
    }

    /**
     * Same merge as countDisOrgSum, for maps keyed by integer type.
     */
    private void countDisTASum(Map<Integer, Integer> sumMap,
                               Map<Integer, Integer> partSumMap) {
        Integer smsSum = 0;
        for (Entry<Integer, Integer> entry : partSumMap.entrySet()) {
            Integer infoType = entry.getKey();
            smsSum = sumMap.get(infoType);
            if (smsSum == null) {
                sumMap.put(infoType, entry.getValue());
            } else {
                sumMap.put(infoType, smsSum + entry.getValue());
            }
        }
    }

    /**
     * Same merge, for maps keyed by interface-user id.
     */
    private void countDisIfSum(Map<Long, Integer> sumMap,
                               Map<Long, Integer> partSumMap) {
        Integer smsSum = 0;
        for (Entry<Long, Integer> entry : partSumMap.entrySet()) {
            Long ifUserId = entry.getKey();
            smsSum = sumMap.get(ifUserId);
            if (smsSum == null) {
                sumMap.put(ifUserId, entry.getValue());
            } else {
                sumMap.put(ifUserId, smsSum + entry.getValue());
            }
        }
    }

    /**
     * Totals today's dispatch hashes for every id into one SendStatusDayData. Operator sums are
     * added directly and breakdown maps are merged. The org unknown map is derived only after the
     * loop, because it needs the complete send, success and fail totals.
     */
    public SendStatusDayData getSendStatusData() {
        SendStatusDayData data = new SendStatusDayData();
        String key = getKeyPre("MDisD_");
        // The id starts after nine characters: the length of MDisD_, a two-character day number
        // and an underscore.
        int keyPreLength = "MDisD_00_".length();
        Set<String> recKeys = redisService.getKeys(key + "*");
        for (String recKey : recKeys) {
            Long ifUserId = Long
                    .valueOf(recKey.substring(keyPreLength));
            DispatchDayData dispatchDayData = getDispatchData(ifUserId,
                    "MDisD_");
            // A key can vanish or become empty between the scan and the read; such ids are
            // skipped.
            if (dispatchDayData == null) {
                continue;
            }
            data.failMobileSum += dispatchDayData.failMobileSum;
            data.failTelecomSum += dispatchDayData.failTelecomSum;
            data.failUnicomSum += dispatchDayData.failUnicomSum;
            data.sendMobileSum += dispatchDayData.sendMobileSum;
            data.sendTelecomSum += dispatchDayData.sendTelecomSum;
            data.sendUnicomSum += dispatchDayData.sendUnicomSum;
            countDisOrgSum(data.orgSendSum, dispatchDayData.sendORMap);
            countDisOrgSum(data.orgSuccSum, dispatchDayData.succORMap);
            countDisOrgSum(data.orgFailSum, dispatchDayData.failORMap);
            countDisOrgSum(data.orgBillSum, dispatchDayData.billORMap);
            countDisTASum(data.typeSendSum, dispatchDayData.sendTAMap);
            countDisTASum(data.typeFailSum, dispatchDayData.failTAMap);
            countDisTASum(data.typeBillSum,	dispatchDayData.billTAMap);
            countDisTASum(data.typeMobileSum, dispatchDayData.mobileTAMap);
            countDisIfSum(data.ifSendSum, dispatchDayData.sendIFMap);
            countDisIfSum(data.ifBillSum, dispatchDayData.billIFMap);
            countDisIfSum(data.ifMobileSum, dispatchDayData.mobileIFMap);
        }
        data.orgUnknownSum = getDisOrgUnknownSum(data.orgSendSum,
                data.orgSuccSum, data.orgFailSum);
        return data;
    }

    /**
     * Loads one dispatch hash. Breakdown fields are routed by name into maps keyed by the rest of
     * the name, and other fields are set on DispatchDayData by reflection. Returns null when the
     * hash is missing or empty.
     */
    public DispatchDayData getDispatchData(long ifUserId, String keyPre) {
        DispatchDayData dispatchDayData = new DispatchDayData();
        String key = getKeyPre(keyPre) + ifUserId;
        Map<String, String> dataMap = redisService.hgetAll(key);
        if (dataMap == null || dataMap.size() == 0) {
            return null;
        }
        Map<String, Integer> sendORMap = new HashMap<String, Integer>();
        Map<String, Integer> succORMap = new HashMap<String, Integer>();
        Map<String, Integer> failORMap = new HashMap<String, Integer>();
        Map<String, Integer> billORMap = new HashMap<String, Integer>();
        Map<String, Integer> sendOUMap = new HashMap<String, Integer>();
        Map<String, Integer> failOUMap = new HashMap<String, Integer>();
        Map<Integer, Integer> sendTAMap = new HashMap<Integer, Integer>();
        Map<Integer, Integer> failTAMap = new HashMap<Integer, Integer>();
        Map<Integer, Integer> billTAMap = new HashMap<Integer, Integer>();
        Map<Integer, Integer> mobileTAMap = new HashMap<Integer, Integer>();
        Map<Integer, Integer> sendTBMap = new HashMap<Integer, Integer>();
        Map<Integer, Integer> failTBMap = new HashMap<Integer, Integer>();
        Map<Long, Integer> sendIFMap = new HashMap<Long, Integer>();
        Map<Long, Integer> billIFMap = new HashMap<Long, Integer>();
        Map<Long, Integer> mobileIFMap = new HashMap<Long, Integer>();
        for (Entry<String, String> entry : dataMap.entrySet()) {
            String fieldName = entry.getKey();
            // Parsed outside the try, so a non-numeric value in any field throws
            // NumberFormatException out of the method.
            int value = Integer.valueOf(entry.getValue());
            // Names are matched by containment and the first match wins, yet the key is cut at the
            // prefix length as if the name started with it: sendOR7 stores 7 in sendORMap. The TA,
            // TB and IF remainders must parse as numbers.
            if (fieldName.indexOf("sendOR") != -1) {
                sendORMap.put(fieldName.substring("sendOR".length()), value);
            } else if (fieldName.indexOf("succOR") != -1) {
                succORMap.put(fieldName.substring("succOR".length()), value);
            } else if (fieldName.indexOf("failOR") != -1) {
                failORMap.put(fieldName.substring("failOR".length()), value);
            } else if (fieldName.indexOf("billOR") != -1) {
                billORMap.put(fieldName.substring("billOR".length()), value);
            } else if (fieldName.indexOf("sendOU") != -1) {
                sendOUMap.put(fieldName.substring("sendOU".length()), value);
            } else if (fieldName.indexOf("failOU") != -1) {
                failOUMap.put(fieldName.substring("failOU".length()), value);
            } else if (fieldName.indexOf("sendTA") != -1) {
                sendTAMap.put(Integer.valueOf(fieldName.substring("sendTA".length())), value);
            } else if (fieldName.indexOf("failTA") != -1) {
                failTAMap.put(Integer.valueOf(fieldName.substring("failTA".length())), value);
            } else if (fieldName.indexOf("billTA") != -1) {
                billTAMap.put(Integer.valueOf(fieldName.substring("billTA".length())), value);
            } else if (fieldName.indexOf("mobileTA") != -1) {
                mobileTAMap.put(Integer.valueOf(fieldName.substring("mobileTA".length())), value);
            } else if (fieldName.indexOf("sendTB") != -1) {
                sendTBMap.put(Integer.valueOf(fieldName.substring("sendTB".length())), value);
            } else if (fieldName.indexOf("failTB") != -1) {
                failTBMap.put(Integer.valueOf(fieldName.substring("failTB".length())), value);
            } else if (fieldName.indexOf("sendIF") != -1) {
                sendIFMap.put(Long.valueOf(fieldName.substring("sendIF".length())), value);
            } else if (fieldName.indexOf("billIF") != -1) {
                billIFMap.put(Long.valueOf(fieldName.substring("billIF".length())), value);
            } else if (fieldName.indexOf("mobileIF") != -1) {
                mobileIFMap.put(Long.valueOf(fieldName.substring("mobileIF".length())), value);
            } else {
                try {
                    // Any other field name must match a DispatchDayData field; mismatches are
                    // logged and skipped.
                    Field f = DispatchDayData.class.getDeclaredField(fieldName);
                    f.setAccessible(true);
                    f.set(dispatchDayData, value);
                } catch (Exception e) {
                    logger.error(e.getMessage());
                }
            }
        }
        // The maps are assigned as whole objects, so a breakdown with no fields in the hash
        // becomes an empty map rather than null.
        dispatchDayData.sendORMap = sendORMap;
        dispatchDayData.succORMap = succORMap;
        dispatchDayData.failORMap = failORMap;
        dispatchDayData.billORMap = billORMap;
        dispatchDayData.sendOUMap = sendOUMap;
        dispatchDayData.failOUMap = failOUMap;
        dispatchDayData.sendTAMap = sendTAMap;
        dispatchDayData.failTAMap = failTAMap;
        dispatchDayData.billTAMap = billTAMap;
        dispatchDayData.mobileTAMap = mobileTAMap;
        dispatchDayData.sendTBMap = sendTBMap;
        dispatchDayData.failTBMap = failTBMap;
        dispatchDayData.sendIFMap = sendIFMap;
        dispatchDayData.billIFMap = billIFMap;
        dispatchDayData.mobileIFMap = mobileIFMap;
        return dispatchDayData;
    }

    /**
     * MChD_ becomes MChD_<today's day number>_, so keys move to a new set each day and earlier
     * days are not read.
     */
    private String getKeyPre(String keyPre) {
        return keyPre + DateUtil.getNowDayNum() + "_";
    }

    /**
     * Adds addNum to one field of today's hash for the id and returns the new value; per Redis
     * HINCRBY, a missing field starts from zero.
     */
    public Long increaseBy(String keyPre, long id, String paramName, long addNum) {
        String key = getKeyPre(keyPre) + id;
        return redisService.hincrBy(key, paramName, addNum);
    }

    /**
     * Sums repeatSum over all of today's channel records, skipping the nulls left by empty hashes.
     */
    public int getFilterRepeatSum() {
        int result = 0;
        Map<Long, ChannelDayData> m = getAllChannelData();
        for (Map.Entry<Long, ChannelDayData> entry : m.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            result += entry.getValue().repeatSum;
        }
        return result;
    }

    /**
     * Returns 0 when the key is absent or its value fails to parse; errors are logged, not thrown.
     */
    private long getFlowConrolErrSum(long channelId) {
        long result = 0;
        try {
            String mykey = "flowControlErr_" + channelId;
            String v = redisService.get(mykey);
            if (v != null)
                result = Long.valueOf(v);
        } catch (Exception e) {
            logger.error("", e);
        }
        return result;
    }


}
