/*
 * Builds random chart data for channel monitoring: each method appends max points to the caller's
 * list of ChannelChartData, sets a ChannelDayData of random day totals on the given
 * GlobeChannelChartData, and returns that same object. The four methods draw counts the same way
 * and differ only in how each point's time is derived from the start value, operate and index, and
 * in whether the list is attached to the result. The class holds a single eager instance reached
 * through getInstance and keeps no other state; each call makes its own Random.
 */
package com.calrito.rox.web.monitor.util;

import com.calrito.multichannel.monitor.entity.ChannelDayData;
import com.calrito.rox.web.monitor.model.vo.ChannelChartData;
import com.calrito.rox.web.monitor.model.vo.GlobeChannelChartData;

import java.util.List;
import java.util.Random;

public class VirsualChannelMonitorAPI {

	/**
	 * Created when the class loads and handed out by getInstance; the private constructor keeps
	 * other code from making more.
	 */
	public static VirsualChannelMonitorAPI instance = new VirsualChannelMonitorAPI();

	public static VirsualChannelMonitorAPI getInstance() {
		return instance;
	}

	private VirsualChannelMonitorAPI() {

	}

	/**
	 * 图表
	 *
	 * @param gccd
	 * @param list
	 * @param beginFiveTimeOfToday
	 * @param operate
	 * @param max
	 * @return
	 */
	public GlobeChannelChartData initialChannelData3(GlobeChannelChartData gccd,
			List<ChannelChartData> list, long beginFiveTimeOfToday, int operate, int max) {
		// The list is only appended to, never cleared, so existing points stay in front of the new
		// ones; a max of zero or less adds no points but still replaces the day totals.
		ChannelChartData ccd = null;
		Random ra = new Random();
		int i = 0;
		for (i = 0; i < max; i++) {
			ccd = new ChannelChartData();
			ccd.setSendSum(ra.nextInt(1000) + 1);// 提交总数
			ccd.setSuccSum(ra.nextInt(500) + 1);// 成功总数
			ccd.setFailSum(ra.nextInt(300) + 1);// 失败总数
			ccd.setUnknownSum(ra.nextInt(100) + 1);// 未知总数
			ccd.setMoSum(ra.nextInt(1000) + 1);// mo回复数
			// Time grows by operate * 1800 per index step; for example beginFiveTimeOfToday 10 and
			// operate 1 give 18000 for i 0 and 19800 for i 1. The whole product is computed as
			// long because the first operand is long.
			ccd.setCurrentTime((beginFiveTimeOfToday + i) * operate * 60 * 30); // 当前时间
			list.add(ccd);
		}

		// Day totals are drawn once per call, after the points, each in 1..bound; most bounds are
		// 100000, with succSum, failSum and unknownSum held to 5000, 1000 and 2000, and
		// currentTime here is a random count, not derived from the start value.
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
		// Only the day totals are set on gccd here; the filled list is not attached, so the caller
		// reads the points through its own list reference.
		gccd.setCdd(cdd);
		return gccd;
	}

	/**
	 * 图表
	 *
	 * @param gccd
	 * @param list
	 * @param agoTime
	 * @param operate
	 * @param max
	 * @return
	 */
	public GlobeChannelChartData initialChannelData2(GlobeChannelChartData gccd,
			List<ChannelChartData> list, long agoTime, int operate, int max) {
		ChannelChartData ccd = null;
		Random ra = new Random();
		int i = 0;
		for (i = 0; i < max; i++) {
			ccd = new ChannelChartData();
			ccd.setSendSum(ra.nextInt(1000) + 1);// 提交总数
			ccd.setSuccSum(ra.nextInt(500) + 1);// 成功总数
			ccd.setFailSum(ra.nextInt(300) + 1);// 失败总数
			ccd.setUnknownSum(ra.nextInt(100) + 1);// 未知总数
			ccd.setMoSum(ra.nextInt(1000) + 1);// mo回复数
			// Each index step adds operate * 60; for example agoTime 5 and operate 2 give 600, 720
			// and 840 for the first three points.
			ccd.setCurrentTime((agoTime + i) * operate * 60); // 当前时间
			list.add(ccd);
		}
		// This is the only method in the class that attaches the list to gccd, so its callers can
		// read the points from the returned object.
		gccd.setList(list);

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
		gccd.setCdd(cdd);
		return gccd;
	}

	/**
	 * 图表
	 *
	 * @param gccd
	 * @param list
	 * @param temMinuteAgo
	 * @param operate
	 * @param max
	 * @return
	 */
	public GlobeChannelChartData initialChannelData(GlobeChannelChartData gccd,
			List<ChannelChartData> list, long temMinuteAgo, int operate, int max) {
		ChannelChartData ccd = null;
		Random ra = new Random();
		int i = 0;
		for (i = 0; i < max; i++) {
			ccd = new ChannelChartData();
			ccd.setSendSum(ra.nextInt(1000) + 1);// 提交总数
			ccd.setSuccSum(ra.nextInt(500) + 1);// 成功总数
			ccd.setFailSum(ra.nextInt(300) + 1);// 失败总数
			ccd.setUnknownSum(ra.nextInt(100) + 1);// 未知总数
			ccd.setMoSum(ra.nextInt(1000) + 1);// mo回复数
			// Time is the raw product with no unit factor; temMinuteAgo 100 and operate 3 give
			// 300, 303 and 306.
			ccd.setCurrentTime((temMinuteAgo + i) * operate); // 当前时间
			list.add(ccd);
		}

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
		gccd.setCdd(cdd);
		return gccd;
	}

	/**
	 * Chooses the time rule by temType: 1 turns lastTimeSec seconds into milliseconds, 2 turns
	 * lastTimeMin minutes into milliseconds, and 3 steps lastTimeFiveMin by 1800000 per unit; only
	 * the start value for the chosen type is read.
	 */
	public GlobeChannelChartData getChannelData(GlobeChannelChartData gccd,
			List<ChannelChartData> list, long lastTimeSec, long lastTimeMin,
			long lastTimeFiveMin, int operate, int max, int temType) {
		ChannelChartData ccd = null;
		Random ra = new Random();
		int i = 0;
		for (i = 0; i < max; i++) {
			ccd = new ChannelChartData();
			ccd.setSendSum(ra.nextInt(1000) + 1);// 提交总数
			ccd.setSuccSum(ra.nextInt(500) + 1);// 成功总数
			ccd.setFailSum(ra.nextInt(300) + 1);// 失败总数
			ccd.setUnknownSum(ra.nextInt(100) + 1);// 未知总数
			ccd.setMoSum(ra.nextInt(1000) + 1);// mo回复数
			// Any temType other than 1, 2 or 3 leaves currentTime unset on every point while the
			// counts are still drawn; for temType 2, lastTimeMin 7 gives 420000 and then 480000.
			if (temType == 1) {
				ccd.setCurrentTime((lastTimeSec + i) * 1000); // 当前时间
			} else if (temType == 2) {
				ccd.setCurrentTime((lastTimeMin + i) * 1000 * 60); // 当前时间
			} else if (temType == 3) {
				ccd.setCurrentTime((lastTimeFiveMin + i) * 1000 * 60 * 30); // 当前时间
			}
			list.add(ccd);
		}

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
		gccd.setCdd(cdd);
		return gccd;
	}
}
