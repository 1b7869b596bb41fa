/*
 * Clears temporary data from Redis: execute first removes customer-import entries from a hash,
 * then deletes cost-detail warning keys, logging at start and end. Both steps share one static
 * RedisService built directly rather than injected. Errors in the first step are logged and not
 * rethrown, so the second step still runs.
 */
package com.calrito.rox.web.sysmgr.quertz.impl;

import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.EnumRedisConstant;
import com.calrito.rox.web.sysmgr.quertz.IDelTempDataService;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 *	<p>Title: 删除缓存中的临时数据</p>
 */
@Service("delTempDataService")
public class DelTempDataServiceImpl implements IDelTempDataService {
	private Logger logger = LoggerFactory.getLogger(getClass());
	private static RedisService redisService = new RedisService();

	@Override
	public void execute() throws Exception {
		logger.info("<== 开始清理，系统中缓存数据");
		
		// 删除缓存数据
		clearIntroductionCustomerInfo();
		
		// 删除消费明细预警
		clearCostDetailWarn();
		logger.info("<== 结束清理，系统中缓存数据");
	}
	 
	/**
	 * 删除客户导入信息的缓存数据
	 */
	private void clearIntroductionCustomerInfo() {
		try {
			redisService.hdel(EnumRedisConstant.HashSetKey.IntroductionCustomerInfo.getValue(), EnumRedisConstant.CustomerInfoImportKey.Registration.getValue() + "_*");
			redisService.hdel(EnumRedisConstant.HashSetKey.IntroductionCustomerInfo.getValue(), EnumRedisConstant.CustomerInfoImportKey.Obtain.getValue() + "_*");
		} catch (Exception e) {
			logger.error("<== 清理，系统中缓存数据，异常", e);
			new RoxException("<== 清理，系统中缓存数据，异常", e);
		}
	}
	
	/**
	 * 清理消费明细预警缓存
	 */
	private void clearCostDetailWarn() {
		// A set is used so that a key matched by both patterns, or equal to a fixed name, is
		// deleted only once.
		Set<String> redisKeySet = new HashSet<>();
		// 删除组织下的预警指定手机、邮箱集合消息
		Set<String> redisKeyOrgaCostWarnNoticeSmsSet = redisService.getKeys("orga_cost_warn_notice_sms_set_*");
		redisKeySet.addAll(redisKeyOrgaCostWarnNoticeSmsSet);
		Set<String> redisKeyOrgaCostWarnNoticeEmailSet = redisService.getKeys("orga_cost_warn_notice_email_set_*");
		redisKeySet.addAll(redisKeyOrgaCostWarnNoticeEmailSet);
		
		// 删除消费明细预警队列
		redisKeySet.add("cost_detail_warn_data_queue");
		
		// 删除消费明细预警缓存
		redisKeySet.add("orga_budget_money_hash");
		redisKeySet.add("orga_attr_hash");
		
		// Each key is deleted in its own try, so one failed delete is logged and the remaining
		// keys are still processed.
		for (String redisKey : redisKeySet) {
			try {
				redisService.del(redisKey);
			} catch (Exception e) {
				logger.error("<== 删除redis key 异常：",e);
				e.printStackTrace();
			}
		}
	}

}
