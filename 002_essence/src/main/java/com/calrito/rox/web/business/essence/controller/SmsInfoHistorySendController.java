/*
 * Spring MVC controller for the SMS send history screen: it renders the page, looks up send
 * targets, pages through history, searches by customer code and exports results. The history,
 * advanced search and export handlers prepare dates the same way: with no start and no end given
 * they cover today, the strings are parsed with DateUtil, a reversed range is refused with code 1,
 * and the parsed dates are written back into the SMSHisSendBo before it goes to
 * ISmsInfoHistorySendService. Errors come back as RespVo codes instead of propagating: 1 for
 * rejected input and -1 for server-side failures.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.SMSHisSendBo;
import com.calrito.rox.web.business.essence.model.vo.SendObjectVo;
import com.calrito.rox.web.business.essence.model.vo.SendedInfoVo;
import com.calrito.rox.web.business.essence.service.ISmsInfoHistorySendService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.bo.PageBo;
import com.calrito.rox.web.common.model.entity.SmsInfo;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.util.AsynWorker;
import com.calrito.util.DateUtil;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 短信模块，历史查询控制层
 * </p>
 */
@Controller
@RequestMapping("/info/edit/historySend")
public class SmsInfoHistorySendController extends BaseController  {
	
	/**
	 * Used by querySendObject; the other handlers log through the logger they inherit from
	 * BaseController.
	 */
	private static final Logger LOGGER = Logger.getLogger(SmsInfoHistorySendController.class);
	
    /**
     * Injected by Spring; every query, count and export in this controller goes through this
     * service.
     */
    @Autowired
    private ISmsInfoHistorySendService smsInfoHistorySendService;

    /**
     * 跳转到历史查询页面
     * 
     * @return
     */
    @RequestMapping("/index")
    public String index(HttpServletRequest request, ModelMap modelMap) {
    	CurrentUser user = getCurrentUser(request);
		// Exposes the logged-in user's send channel to the page; the result of getCurrentUser is
		// dereferenced without a null check.
		modelMap.put("sendChannel", user.getUser().getSendChannel());
        // Returns the string ConfigProperties holds under this key, which Spring resolves as the
        // view name.
        return ConfigProperties.getStringValue("/info/edit/history/index");
    }
    /**
     * 查询发送对象
     * 
     * @param smsInfoIds
     * @return
     */
    @RequestMapping("/querySendObject")
    @ResponseBody
    public RespVo querySendObject(String smsInfoIds){
    	RespVo vo = new RespVo();
    	try {
			// The id string from the request goes to the service exactly as received.
			List<SendObjectVo> querySendObjectName = smsInfoHistorySendService.querySendObjectName(smsInfoIds);
			vo.setResult(querySendObjectName);
			vo.setCode(0);
		} catch (Exception e) {
			LOGGER.error("查询发送对象失败", e);
			// -1 marks a service failure; the exception is logged, but only a fixed message
			// reaches the client.
			vo.setCode(-1);
			vo.setMessage("发送对象查询失败");
		}
    	return vo;
    }
    /**
     * 历史查询，默认查询当天
     * 
     * @param bo
     * @param request
     * @return
     */
    @RequestMapping("/page")
    @ResponseBody
    public RespVo page(final SMSHisSendBo bo, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        Date startDate = null;
        Date endDate = null;
        String startTime = bo.getStartTime();
        String endTime = bo.getEndTime();
        // 判断开始时间和结束时间是否为空，如果为空；则默认查询当前日期的，准备时间
        if (null == startTime && null == endTime) {
            // Defaults apply only when both bounds are missing, so a request with just one bound
            // leaves the other open. For a call on day D the range becomes "D 00:00:00" to "D
            // 23:59:59".
            Format format = new SimpleDateFormat("yyyy-MM-dd");
            startTime = format.format(new Date()) + " 00:00:00";
            endTime = format.format(new Date()) + " 23:59:59";
            // Written back so the service sees the same default range that the validation below
            // checks.
            bo.setStartTime(startTime);
            bo.setEndTime(endTime);
        }
        // 判断输入的日期，是否符合规则，startTime小于等于endTime;
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(startTime.trim())) {
			// Whitespace-only strings are skipped and leave that bound null; DateUtil receives the
			// trimmed text.
			startDate = DateUtil.getDate(startTime.trim());
        }
        if (!StringUtils.isEmpty(endTime) && !StringUtils.isEmpty(endTime.trim())) {
        	endDate = DateUtil.getDate(endTime.trim());
        }
        // Only a strictly reversed range is refused: equal start and end pass, and the check is
        // skipped when either bound is null.
        if (null != startDate && null != endDate && true == endDate.before(startDate)) {
            respVo.setCode(1);
            respVo.setMessage("开始时间不能大于结束时间");
            return respVo;
        }
        // The parsed dates are stored in the bo alongside the original strings, so the service
        // receives both.
        bo.setStartDate(startDate);
        bo.setEndDate(endDate);
        // 查询列表，根据用户权限,达到查询结果
        PagerVo<SmsInfo> pagerVo = null;
        try {
            // A failure is logged and answered with code -1.
            pagerVo = smsInfoHistorySendService.queryHistorySearch(user, bo);
        } catch (Exception e) {
            logger.error("查询，历史发送记录，异常", e);
            respVo.setCode(-1);
            respVo.setMessage("服务器内部错误");
            return respVo;
        }
        // On success the code is left as the RespVo constructor set it; only the paged result is
        // added.
        respVo.setResult(pagerVo);
        return respVo;
    }

    /**
     * 高级查询
     * 
     * @param bo
     * @param request
     * @return
     */
    @RequestMapping("/advancedSearch")
    @ResponseBody
    public RespVo advancedSearch(SMSHisSendBo bo, HttpServletRequest request) {
        // 直接复用page的查询逻辑
        RespVo respVo = page(bo, request);
        return respVo;
    }
    
    /**
     * 按客户编号查询历史下发情况
     * */
    @RequestMapping("/searchByCustomerCode")
    @ResponseBody
    public RespVo searchByCustomerCode(SMSHisSendBo bo, HttpServletRequest request) {
    	RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        Date startDate = null;
        Date endDate = null;
        String startTime = bo.getStartTime();
        String endTime = bo.getEndTime();
		// Unlike page, this handler takes date-only strings and adds the day's first and last
		// second itself, so a start of D and an end of D cover all of day D. There is no default
		// to today: a missing bound stays null, and neither the range check nor the three-day
		// check runs.
		if (StringUtils.isNotEmpty(startTime) && StringUtils.isNotEmpty(startTime.trim())) {
			startDate = DateUtil.getDate(startTime + " 00:00:00");
		}
		if (StringUtils.isNotEmpty(endTime)) {
			endDate = DateUtil.getDate(endTime.trim() + " 23:59:59");
		}
        if (null != startDate && null != endDate) {
        	// 判断开始日期是否大于结束日期
        	if (true == endDate.before(startDate)) {
        		respVo.setCode(1);
                respVo.setMessage("开始时间不能大于结束时间");
                return respVo;
			}
        	// 判断开始日期和结束日期是否相距3天
        	try {
				// Receives the raw strings, not the parsed dates. If this check throws, the error
				// is logged and code -1 is returned.
				boolean falg = smsInfoHistorySendService.checkTimeInThree(startTime, endTime);
				// false means the range failed the service's three-day rule, and it is answered as
				// input error code 1 rather than as a server failure.
				if (false == falg) {
					respVo.setCode(1);
	        		respVo.setMessage("查询时间超限，只能查询最近3天数据");
		            return respVo;
				}
			} catch (Exception e) {
				logger.error("<== 解析日期类型，异常",e);
				respVo.setCode(-1);
				respVo.setMessage("服务器内部错误");
				return respVo;
			}
		}
        PageBo pageBo = new PageBo();
        pageBo.setCurrentPage(bo.getCurrentPage());
        pageBo.setPageSize(bo.getPageSize());
        PagerVo<SendedInfoVo> pagerVo = new PagerVo<SendedInfoVo>(bo.getCurrentPage(), bo.getPageSize());
        try {
        	// Replaces the placeholder pager. On failure, the exception's own message is returned
        	// with code -1 and nothing is logged.
        	pagerVo = smsInfoHistorySendService.listHistoryByCustomerCode(bo, user);
        } catch (Exception e) {
        	respVo.setCode(-1);
        	respVo.setMessage(e.getMessage());
        	return respVo;
        }
        respVo.setResult(pagerVo);
    	return respVo;
    }

    /**
     * 导出数据，按数据量采用同步或异步方式
     * 
     * @param bo
     * @param request
     * @return
     */
	@RequestMapping("/export")
	@ResponseBody
	public RespVo export(SMSHisSendBo bo, HttpServletRequest request, HttpServletResponse response) {
		// Preset to the server-error reply, which is what a failed count or a failed synchronous
		// export returns.
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		CurrentUser user = getCurrentUser(request);
		Date startDate = null;
		Date endDate = null;
		String startTime = bo.getStartTime();
		String endTime = bo.getEndTime();
		// 判断开始时间和结束时间是否为空，如果为空；则默认查询当前日期的，准备时间
		if (null == startTime && null == endTime) {
			// Same default as page: when both bounds are missing, the export covers today from
			// 00:00:00 to 23:59:59.
			Format format = new SimpleDateFormat("yyyy-MM-dd");
			startTime = format.format(new Date()) + " 00:00:00";
			endTime = format.format(new Date()) + " 23:59:59";
			bo.setStartTime(startTime);
			bo.setEndTime(endTime);
		}
		// 判断输入的日期，是否符合规则，startTime小于等于endTime;
		if (StringUtils.isNotEmpty(startTime)) {
			startDate = DateUtil.getDate(startTime.trim());
		}
		if (StringUtils.isNotEmpty(endTime) && StringUtils.isNotEmpty(endTime.trim())) {
			endDate = DateUtil.getDate(endTime.trim());
		}
		if (null != startDate && null != endDate && true == endDate.before(startDate)) {
			respVo.setCode(1);
			respVo.setMessage("开始时间不能大于结束时间");
			return respVo;
		}
		bo.setStartDate(startDate);
		bo.setEndDate(endDate);
		// 查询总数
		Integer total = 0;
		try {
			// If counting throws, the preset server error is returned.
			total = smsInfoHistorySendService.getTotalTwo(user, bo);
		} catch (Exception e1) {
			logger.error("统计历史发送记录，异常", e1);
			return respVo;
		}
		// Row count decides the path: above 1,000,000 is refused, 0 or fewer is refused, above
		// 50,000 runs in the background, and the rest is exported within this request. 50,000 rows
		// run synchronously; 50,001 run asynchronously.
		if (total > 1000000) {
			respVo.setCode(1);
			respVo.setMessage("导出结果大于100W条，请重新设置导出条件");
			return respVo;
		}
		if (total <= 0) {
			respVo.setCode(1);
			respVo.setMessage("没有查到导出结果，请重新设置导出条件");
			return respVo;
		}
		// 导出文件保存路径,需要保存到线程目录下
		String threadPath = request.getSession().getServletContext().getRealPath("/") + Constants.WEB_DIR_THREAD;
		bo.setThreadPath(threadPath);
		// 如果小于五万条数据，采用同步，大于五万条数据，采用异步形式
		if (total > 50000) {
			try {
				// Hands the service, the method name exportTwo and the arguments user and bo (in
				// that order) to AsynWorker. Code 0 here only means the job was submitted; if
				// submitting throws, its message is returned with -1.
				AsynWorker.doAsynWork(new Object[] { user, bo }, smsInfoHistorySendService, "exportTwo");
				respVo.setCode(0);
				respVo.setMessage("已提交后台导出处理中，稍后请查看系统消息中心导出结果");
			} catch (Exception e) {
				respVo.setCode(-1);
				respVo.setMessage(e.getMessage());
				return respVo;
			}
		} else {
			try {
				// The synchronous export also receives the response. If it throws, the error is
				// logged and the preset -1 reply is returned.
				smsInfoHistorySendService.exportDateBySyn(user, bo, response);
				respVo.setCode(0);
				respVo.setMessage("数据导出成功，请查看系统消息中心");
			} catch (Exception e) {
				logger.error("<== 历史导出数据，异常", e);
			}
		}
		return respVo;
	}

}
