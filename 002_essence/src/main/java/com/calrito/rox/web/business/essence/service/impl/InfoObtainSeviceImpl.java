/*
 * Fills a user's random customer pick and publishes it to Redis. A stored procedure is first
 * called with the requested count, the user id and the code-or-mobile type. The rows stored for
 * that user are then counted and read back in pages of 50000, either as customer codes or as
 * mobile numbers. All non-blank values are joined with commas into one Redis hash field per user,
 * replacing the old one. The caller gets the non-blank count plus up to 200 first-page values for
 * display.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.business.essence.dao.IInfoObtainDao;
import com.calrito.rox.web.business.essence.service.InfoObtainSevice;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.constant.EnumRedisConstant;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 随机获得客户信息实现类
 */
@Service("infoObtainSevice")
public class InfoObtainSeviceImpl implements InfoObtainSevice {
	private Logger logger = LoggerFactory.getLogger(getClass());
	
	@Autowired
	private IInfoObtainDao infoObtainDao;
	
	/**
	 * Static, so one Redis client is shared by every instance of this service instead of being
	 * injected.
	 */
	private static RedisService redisService = new RedisService();
	
	/**
	 * @Description: 根据参选个数，随机获得客户信息
	 * @param codeOrMobileType 是客户码还是手机号类型
	 * @param paramsNum 获得客户信息个数
	 * @param user 当前用户
	 * @return
	 * @see com.calrito.rox.web.business.essence.service.InfoObtainSevice#randomObtainCusInfo(short, long, com.calrito.rox.web.common.model.vo.CurrentUser)
	 */
	@Override
	public Map<String, Object> randomObtainCusInfo(short codeOrMobileType, long paramsNum, CurrentUser user) throws Exception {
		// user and its inner user must be non-null; this id drives both the procedure call and the
		// read-back.
		Long userId = user.getUser().getId();
		
		try {
			infoObtainDao.callProcedureCusobtaint(paramsNum, userId, codeOrMobileType);
			logger.info("<== 根据用户id[id = " + userId + "]和随机个数参数[paramsNum = " + paramsNum + "]，调用"
					+ "随机获取客户数据存储过程，成功");
		} catch (Exception e) {
			logger.info("<== 根据用户id[id = " + userId + "]和随机个数参数[paramsNum = " + paramsNum + "]，调用"
					+ "随机获取客户数据存储过程，异常", e);
			// The exception is rethrown after logging, so a failed procedure skips the read-back
			// and the Redis write.
			throw e;
		}
		
		Map<String, Object> params = new HashMap<>();
		// Only the user id filters the read-back; paging keys are added inside the loop.
		params.put("userId", userId);
		
		Map<String, Object> returnMap = this.queryUserCusObtain(params, codeOrMobileType, userId);
		return returnMap;
	}
	
	/**
	 * @Description: 查询用户随机获取的客户信息
	 * @param paramsMap
	 * @param codeOrMobileType
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	private Map<String, Object> queryUserCusObtain(Map<String, Object> paramsMap, short codeOrMobileType, Long userId) throws Exception {
		Map<String, Object> returnMap = new HashMap<String, Object>();
		
		int currentPage = 1;	//当前页
		int pageSize = 50000;	//每次查询数
		int showDataNum = 200;	//在页面展示数据数量
		PagerVo<String> pagerVo = new PagerVo<>(currentPage, pageSize);
		
		//查询总数
		int total = infoObtainDao.countUserCusObtain(paramsMap);
		pagerVo.setTotal(total);

		// Ceiling division: a total of 120000 with pages of 50000 gives 2 full pages plus a
		// remainder, so 3 pages; a total of 0 gives 0 pages and the loop never runs.
		int pageNum = total % pageSize == 0 ? total / pageSize : total / pageSize + 1;
		
		int falg = 0;
		StringBuilder builder = new StringBuilder();	//用于接收客户码\手机号
		List<String> arrayList = new ArrayList<String>(showDataNum);
		for (int i = currentPage; i <= pageNum; i++) {
			pagerVo.setCurrentPage(i);	//当前页
			pagerVo.setPageSize(pageSize);
			
			// The paging map pagerVo builds for page i replaces paramsMap and is used for this
			// page's query.
			paramsMap = pagerVo.getMap(paramsMap);
			List<String> list = null;
			
			try {
				// A type matching neither the code nor the mobile value leaves list null, so
				// nothing is collected and Redis ends up cleared.
				if (codeOrMobileType == EnumConstant.ObtainType.code.getValue()) {
					list = infoObtainDao.queryUserCusObtainByCode(paramsMap);
				} else if (codeOrMobileType == EnumConstant.ObtainType.mobile.getValue()) {
					list = infoObtainDao.queryUserCusObtainByMobile(paramsMap);
				}
				
				if (null != list && list.size() > 0) {
					String str;
					for (int temp = 0; temp < list.size(); temp++) {
						str = list.get(temp);
						
						if (StringUtils.isNotBlank(str)) {
							// falg counts only non-blank values, so the returned total can be
							// lower than the counted rows.
							falg++;
							builder.append(str);
							builder.append(",");
							
							// Only page 1 feeds the display list. temp also counts blank entries,
							// so blanks among the first 200 rows leave the list shorter than 200.
							if (i == 1 && list.size() > 0 && temp < showDataNum ) {
								arrayList.add(str);
							}
						}
					}
				}
			} catch (Exception e) {
				logger.info("<== 调用随机获取客户数据，异常", e);
				throw e;
			}
		}
		
		// Before saving, the trailing comma is cut, so "a,b," becomes "a,b". An empty builder
		// passes null, which only deletes the old field.
		returnMap.put("total", falg);
		returnMap.put("showData", arrayList);
		
		//保存客户信息到redis中
		this.saveCusInfoToRedis(builder.length()>0?builder.toString().substring(0, builder.length() - 1):null, userId);
		
		return returnMap;
	}
	
	
	/**
	 * @Description: 保存客户信息到redis中
	 * @param str
	 * @param userId
	 */
	private void saveCusInfoToRedis(String str, Long userId) {
		// Blank input clears the existing Redis field and stores nothing new.
		// The field name carries the user id, so each user holds one list that every run
		// replaces.
		try {
			//删除原数据
			redisService.hdel(EnumRedisConstant.HashSetKey.IntroductionCustomerInfo.getValue(), EnumRedisConstant.CustomerInfoImportKey.Obtain.getValue() + "_" + userId);
			
			if (StringUtils.isNotBlank(str)) {
				//保存新数据
				redisService.hset(EnumRedisConstant.HashSetKey.IntroductionCustomerInfo.getValue(), 
						EnumRedisConstant.CustomerInfoImportKey.Obtain.getValue() + "_" + userId, str);
			}
		} catch (Exception e) {
			new RoxException("<== 从随机获取中导入客户资料，保存到redis中，异常", e);
			// Failures are logged and swallowed, so the caller still returns its map when the
			// Redis write fails.
			logger.error("<== 从随机获取中导入客户资料，保存到redis中，异常", e);
		}
	}
	
	
}
