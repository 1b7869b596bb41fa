/*
 * Saves, clears and pages through string lists kept in Redis under keys the caller chooses, using
 * the shared RedisService from ServerFactory.
 */
package com.calrito.multichannel.monitor.manage;

import com.calrito.multichannel.monitor.factory.ServerFactory;
import com.calrito.multichannel.userinterface.redis.RedisService;

import java.util.ArrayList;
import java.util.List;

public class CommBookService {
	private RedisService redisService = ServerFactory.getFactory().createRedisService();
	
	//-------------------------------------------------------------------------------
	/**加载通讯录分组数据到Redis*/
	public void saveCommBooks(String redisKey, List<String> listSmsReport)
	{
		// Null or empty input returns before any Redis call, so an existing key's expiry is not
		// refreshed.
		if (listSmsReport == null)
			return;

		int len = listSmsReport.size();
		if (len == 0)
			return;

		len--; //--由于是list队列 头部进--尾部出，为了保持原顺序：需要由大到小入队列--
		List<String> listBat = new ArrayList<String>();
		// For input [a, b, c], len is 2 and listBat becomes [c, b, a].
		for (int i = len; i >= 0; i--)
		{
			listBat.add(listSmsReport.get(i));
		}
		redisService.pushStringByKey(listBat, redisKey);//--入redis队列--

		// Set after the push so that the key exists and each save restarts its lifetime.
		redisService.expire(redisKey, 7200);//--重置2小时有效
	}
	
	/**清空通讯录分组数据*/
	public void deleteCommBooks(String redisKey)
	{
		redisService.del(redisKey);
	}
	
	//------------------------------通讯录信息---------------------------
		/**分页获取通讯录分组等数据，pageSize或curPage为0时返回空列表*/
		public List<String> getCommBooks(String redisKey, int pageSize, int curPage)
		{
			if (pageSize == 0 || curPage == 0)
				return new ArrayList<String>();

			// Pages are 1-based with inclusive bounds: pageSize 10 and curPage 3 give indices 20
			// to 29.
			int pageStart = (curPage - 1) * pageSize;
			int pageEnd = curPage * pageSize - 1;
			
			return redisService.rangeStringByKey(redisKey, pageStart, pageEnd);
		}
}
