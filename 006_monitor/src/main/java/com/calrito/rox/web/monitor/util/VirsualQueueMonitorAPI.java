/*
 * Produces random queue counts for channels and reception users, keyed by each entity's id. The
 * two nested-map methods use the static rank list as inner keys, so each inner map gets an entry
 * for every rank code. Nothing is cached, so each call returns fresh numbers.
 */
package com.calrito.rox.web.monitor.util;

import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.model.entity.IfUser;
import com.calrito.rox.web.common.model.entity.ParentChnl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Supplies simulated queue sizes filled with random numbers.
 */
public class VirsualQueueMonitorAPI {
	/**
	 * Rank codes filled once at class load and shared read-only by both nested-map methods.
	 */
	private static final List<Short> rankTypeList = new ArrayList<Short>();
	static{
		rankTypeList.add(Short.valueOf(EnumConstant.RankType.unknow.getValue()));
		rankTypeList.add(Short.valueOf(EnumConstant.RankType.immediate.getValue()));
		rankTypeList.add(Short.valueOf(EnumConstant.RankType.urgency.getValue()));
		rankTypeList.add(Short.valueOf(EnumConstant.RankType.high.getValue()));
		rankTypeList.add(Short.valueOf(EnumConstant.RankType.general.getValue()));
		rankTypeList.add(Short.valueOf(EnumConstant.RankType.low.getValue()));
	}
	
	public static Map<Long,Map<Integer,Long>> getChannelQueueList(List<ParentChnl> parentChnlList){
		Map<Long,Map<Integer,Long>> returnMap = new HashMap<Long,Map<Integer,Long>>();
		for(int i=0;i<parentChnlList.size();i++){
			Map<Integer,Long> map = new HashMap<Integer,Long>();
			Random ra = new Random();
			for(Short key : rankTypeList){
				// nextInt(550) gives counts from 0 to 549 for each rank.
				map.put((int)key,(long)ra.nextInt(550));
			}
			// A repeated id overwrites the earlier entry, so the result can hold fewer entries
			// than the list.
			returnMap.put(parentChnlList.get(i).getId(), map);
		}
		
		return returnMap;
	}
	
	/**
	 * Same as getChannelQueueList, but keyed by user id.
	 */
	public static Map<Long,Map<Integer,Long>> getReceptionQueueList(List<IfUser> ifUserList){
		Map<Long,Map<Integer,Long>> returnMap = new HashMap<Long,Map<Integer,Long>>();
		for(int i=0;i<ifUserList.size();i++){
			Map<Integer,Long> map = new HashMap<Integer,Long>();
			Random ra = new Random();
			for(Short key : rankTypeList){
				map.put((int)key,(long)ra.nextInt(550));
			}
			returnMap.put(ifUserList.get(i).getId(), map);
		}
		
		return returnMap;
	}
	
	public static Map<Long,Long> getSendQueueList(List<ParentChnl> parentChnlList){
		Map<Long,Long> returnMap = new HashMap<Long,Long>();
		Random ra = new Random();
		int value = 1000;
		int testValue = 0;
		for(int i=0;i<parentChnlList.size();i++){
			// Adding 1 shifts nextInt(1000) to 1..1000, so no channel shows an empty send queue.
			testValue = ra.nextInt(value)+1;
			returnMap.put(parentChnlList.get(i).getId(), (long)testValue);
		}
		return returnMap;
	}
}
