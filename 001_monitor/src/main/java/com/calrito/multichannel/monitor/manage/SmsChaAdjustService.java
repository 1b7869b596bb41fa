/*
 * Moves queued SMS packs from one channel's five priority-level Redis lists to another channel's,
 * in proportion to a requested phone count, and writes a load-balance log entry. The public
 * moveChaSmsData delegates to the private overload. That overload sets an expiry on the target's
 * isDiverting_ key and derives per-level pop counts from the source queue lengths. It pops packs
 * into the target's TempCha lists, shifts the MobileSum counters by the phones moved, and then
 * drains each temp list into the target's real Cha lists.
 */
package com.calrito.multichannel.monitor.manage;

import com.calrito.multichannel.monitor.factory.ServerFactory;
import com.calrito.multichannel.redis.OperationsRedis;
import com.calrito.multichannel.userinterface.entity.dispense.LoadBalanceLog;
import com.calrito.multichannel.userinterface.pack.entity.PackInfo;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.util.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.Jedis;

public class SmsChaAdjustService {
	private RedisService redisService = ServerFactory.getFactory().createRedisService();
	public SmsChaAdjustService() {
		
	}
	
	/**
	 * 获取队列手机数数量
	 */
	public Map<Long, Integer> getChaMobileSum(){
		Map<Long, Integer> mobileSum = new HashMap<Long, Integer>();
		Set<String> keys = redisService.getKeys("MobileSum*");
		for (String key : keys) {
			// The channel id is the key's suffix after "MobileSum", so "MobileSum12" maps to 12; a
			// non-numeric suffix throws NumberFormatException.
			Long channelId = Long.valueOf(key.substring("MobileSum".length()));
			String sum = redisService.get(key);
			if(sum != null){
				mobileSum.put(channelId, Integer.valueOf(sum));
			}
		}
		
		return mobileSum;
	}
	
	
	/**
	 * 获取通道队列手机数数量
	 * @param channelId
	 * @return  手机数数量，不存在时为0
	 */
	public int getChaMobileSum(long channelId) {
		String sum = redisService.get("MobileSum" + channelId);
		if(sum != null){
			return Integer.parseInt(sum);
		}
		return 0;
	}

	/**
	 * Scales each level's queue length by percent. With lengths [10,0,3,0,0] and percent 0.2,
	 * round gives 2, 0 and 1 (0.6 rounds up), so the result is [2,0,1,0,0]. A non-empty level
	 * whose share rounds to 0 is raised to 1 whenever percent is positive.
	 */
	private int[] getLevelAdjustNums(long channelId, double percent){
		int[] circleTimes = new int[5];
		int[] chaSums = getChaSum(channelId);
		for (int i = 0; i < chaSums.length; ++ i) {
			circleTimes[i] = (int)Math.round(chaSums[i] * percent);
			if(chaSums[i] > 0 && percent > 0 && circleTimes[i] == 0){
				circleTimes[i] = 1;
			}
		}
		return circleTimes;
	}
	
	private int[] getChaSum(long channelId){
		int[] chaSums = new int[5];
		for (int i = 0; i < chaSums.length; ++ i) {
			// The keys are "Cha" followed by the level 1–5 and then the channel id, so level 3 of
			// channel 12 reads list Cha312.
			chaSums[i] = redisService.llen("Cha" + (i + 1) + channelId).intValue();
		}
		return chaSums;
	}

	public void moveChaSmsData(long sourceChannelId, long targetChannelId, int mobileNum, int way, String remark, long userId, long loadBalancePolicyId){
		//转移数据
		int actualMoveNum = moveChaSmsData(sourceChannelId, targetChannelId, mobileNum);
		//记录日志
		LoadBalanceLog loadBalanceLog = new LoadBalanceLog();
		loadBalanceLog.sourChannelId = sourceChannelId;
		loadBalanceLog.destChannelId = targetChannelId;
		loadBalanceLog.way = way;
		loadBalanceLog.operateTime = DateUtil.getDateStr("yyyy-MM-dd HH:mm:ss", new Date());
		// For way 0 the log stores the policy id and no caller remark; any other way prepends the
		// caller's remark and stores the user id instead.
		if(way == 0){
			loadBalanceLog.remark = "请求转移量：" + mobileNum + "，实际转移量：" + actualMoveNum + "，";
			loadBalanceLog.loadBalancePolicyId = loadBalancePolicyId;
		}else {
			loadBalanceLog.remark = remark + " " + "请求转移量：" + mobileNum + "，实际转移量：" + actualMoveNum + "，";
			loadBalanceLog.userId = userId;
		}
		redisService.pushLoadBalanceLog(loadBalanceLog,"LoadBalanceLog");
	}
	
	/** 
	 * 转移短信任务数据
	 * @param sourceChannelId
	 * @param targetChannelId
	 * @param mobileNum     请求转移量
	 * @return 实际转移量
	 */
	private int moveChaSmsData(long sourceChannelId, long targetChannelId, int mobileNum){
		//预防一部分数据已经转到目标通道， 其他数据还没转，如果此时进来了新的数据，防止他们被分发进没有转完的通道
		redisService.expire("isDiverting_" + targetChannelId, 6000);
		
		int mobileSum = 0;			//移动量
		int sum = getChaMobileSum(sourceChannelId);
		if(sum == 0){
			return 0;
		}
		
		// A request of 50 phones against a stored sum of 200 gives 0.25. The value is capped at
		// 1.0, so a request above the stored sum moves whole queues.
		double percent = (double)mobileNum / sum;
		if(percent > 1.0){
			percent = 1.0;
		}
		int[] levelAdjustNums = getLevelAdjustNums(sourceChannelId, percent);//获取每一级需要减去的数量
		int levelAdjustSum = 0;
		for(int num : levelAdjustNums){
			levelAdjustSum += num;
		}
		if(levelAdjustSum == 0){
			return 0;
		}
		int nullLevelNum = 0;//没有对应级别队列的级别数量
		// Each pass pops up to the per-level count from every level and resets nullLevelNum. The
		// loop stops once the phones moved reach the request, or once all five levels in one pass
		// had a zero count or ran empty. Counts are in packs while mobileSum is in phones, so it
		// can take several passes or overshoot the request.
		while(mobileSum < mobileNum && nullLevelNum < levelAdjustNums.length){
			nullLevelNum = 0;
			
			for(int level = 1; level <= 5; level++){
				if(levelAdjustNums[level - 1] == 0){
					nullLevelNum++;
					continue;
				}else {
					for(int levelAdjustNum = 0; levelAdjustNum < levelAdjustNums[level - 1];){
						// 弹出一个pack
						PackInfo packInfo = redisService.popPackInfo("Cha" + level + sourceChannelId);
						if (packInfo == null) {
							nullLevelNum++;
							break;
						} else {
							// 压入目标通道的临时队列，等转移完成再push进正式的队列
							levelAdjustNum++;
							// The pack is re-tagged with the target channel before it is pushed.
							packInfo.channelId = targetChannelId;
							redisService.pushPackInfo(packInfo,"TempCha" + level + targetChannelId);
							mobileSum += packInfo.mobileNum;
						}
					}
				}
			}
		}
		
		// Both counters shift by the phones actually popped, which can differ from the requested
		// mobileNum.
		redisService.decrBy("MobileSum" + sourceChannelId, mobileSum);
		//增加目标通道的手机数
		redisService.incrBy("MobileSum" + targetChannelId, mobileSum);
		
		Jedis jedis;

		// 将临时队列中的数据rpoplpush进正式队列
		for (int level = 1; level <= 5; level++) {
			// rpoplpush moves the tail of the temp list to the head of the real list, one pack per
			// call, until the temp list is empty and null is returned. A Jedis connection is taken
			// and returned within each call.
			while (true) {
				jedis = OperationsRedis.getjedis();
				String values;
				try {
					values = jedis.rpoplpush("TempCha" + level + targetChannelId, "Cha"
							+ level + targetChannelId);
				} finally {
					OperationsRedis.returnResource(jedis);
				}
				if (null == values) {
					break;
				}
			}
		}
		return mobileSum;
	}
}
