/*
 * Serves the SMS cost detail page, a JSON query, a file export and a channel list, each handing
 * request values to ICostDetailReportService. The query and export handlers build the same map
 * from the bound CostDetailReportBo plus the current user, leaving date, organisation and
 * channel-string parsing to the service. Service failures are logged and answered with the -1
 * server-error reply rather than thrown.
 */
package com.calrito.rox.web.reports.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.ParentChnl;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.reports.model.bo.CostDetailReportBo;
import com.calrito.rox.web.reports.model.vo.CostDetailReportListVo;
import com.calrito.rox.web.reports.service.ICostDetailReportService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * 短信费用明细统计
 */
@Controller
@RequestMapping(value="/report/costDetailReport/")
public class CostDetailReportController extends BaseController {

	@Autowired
	private ICostDetailReportService costDetailReportService;
	@Autowired
	private IOperateLogService operateLogService;

	@RequestMapping(value="index")
	public String toPage(ModelAndView mav,HttpServletRequest request) throws Exception{
		// Puts the current organisation's id and name on the request; the view name itself comes
		// from config under its own key.
		Orga orga = (Orga)this.getCurrentRoleAndOrgaAndUserInfo(request).get("orgaInfo");
		request.setAttribute("orgaId", orga.getId());
		request.setAttribute("orgaName", orga.getOrgaName());
		return ConfigProperties.getStringValue("/report/costDetailReport/index");
	}

	/**
	 * 查询费用明细统计数据
	 */
	@RequestMapping(value="queryCostDetailReportList")
	@ResponseBody
	public RespVo queryCostDetailReportList(HttpServletRequest request,CostDetailReportBo costDetailReportBo) throws Exception{
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		Map<String, Object> params = new HashMap<String, Object>();
		String startDateStr = costDetailReportBo.getStartDateStr();	// 开始时间
		String endDateStr = costDetailReportBo.getEndDateStr();		// 结束时间
		String orgaId = costDetailReportBo.getOrgaId();      //机构ID
		String billingType = costDetailReportBo.getBillingType();  //计费类型
		String channelStrs = costDetailReportBo.getChannelStrs(); // 通道ID字符串，形如"1,2,3"
		// The current user travels with the raw form strings, which are not parsed or checked
		// here, so empty or missing values reach the service as they are.
		params.put("currentUser", this.getCurrentUser(request));
		params.put("startDateStr", startDateStr);
		params.put("endDateStr", endDateStr);
		params.put("orgaId", orgaId);
		params.put("billingType", billingType);
		params.put("channelStrs", channelStrs);
		CostDetailReportListVo<Map<String, Object>> costDetailReportListVo = null;
		try {
			costDetailReportListVo = this.costDetailReportService.queryCostDetailReportListVo(params);
		} catch (Exception e) {
			logger.error("<== 查询费用明显汇总数据，异常",e);
		}
		// A null result, whether after an exception or returned by the service itself, keeps the
		// -1 reply; only a non-null result gives code 0.
		if(null != costDetailReportListVo){
			respVo.setCode(0);
			respVo.setMessage("成功");
			respVo.setResult(costDetailReportListVo);
		}
		return respVo;
	}


	/**
	 * 导出费用明显汇总数据
	 */
	@RequestMapping(value="exportCostDetailReport")
	@ResponseBody
	public RespVo exportCostDetailReport(HttpServletRequest request,HttpServletResponse response,CostDetailReportBo costDetailReportBo) throws Exception{
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		Map<String, Object> params = new HashMap<String, Object>();
		String startDateStr = costDetailReportBo.getStartDateStr();	// 开始时间
		String endDateStr = costDetailReportBo.getEndDateStr();		// 结束时间
		String orgaId = costDetailReportBo.getOrgaId();      //机构ID
		String billingType = costDetailReportBo.getBillingType();  //计费类型
		String channelStrs = costDetailReportBo.getChannelStrs(); // 通道ID字符串，形如"1,2,3"
		params.put("currentUser", this.getCurrentUser(request));
		params.put("startDateStr", startDateStr);
		params.put("endDateStr", endDateStr);
		params.put("orgaId", orgaId);
		params.put("billingType", billingType);
		params.put("channelStrs", channelStrs);
		try {
			// The service writes the export straight into the response, so on success null is
			// returned and the success fields set on respVo are never sent.
			this.costDetailReportService.exportCostDetailReport(params,response);
			respVo.setCode(0);
			respVo.setMessage("导出数据成功");
			//记录操作日志
			this.operateLogService.saveOperateLog("统计分析", "短信费用明细统计", super.getCurrentUser(request).getUser().getLoginName(), 
					request.getRemoteAddr(), 4,
					"[{0}]用户导出[{1}]数据,导出[{2}]",new Object[]{super.getCurrentUser(request).getUser().getLoginName(),
					"短信费用明细统计","成功"});
			return null;
		} catch (Exception e) {
			//记录操作日志 
			this.operateLogService.saveOperateLog("统计分析", "短信费用明细统计", super.getCurrentUser(request).getUser().getLoginName(), 
					request.getRemoteAddr(), 4,
					"[{0}]用户导出[{1}]数据,导出[{2}]",new Object[]{super.getCurrentUser(request).getUser().getLoginName(),
					"短信费用明细统计","失败"});
			// After a failure the failure log entry is written and respVo, still at -1, is
			// returned; if saving that entry throws, the exception leaves the method.
			logger.error("<== 导出费用明显汇总数据，异常",e);
		}
		return respVo;
	}

	/**
	 * 查询短信通道
	 */
	@RequestMapping(value="queryChannelList")
	@ResponseBody
	public RespVo queryChannelList(HttpServletRequest request) throws Exception{
		String isXuanWuMergeChannel = request.getParameter("isXuanWuMergeChannel");
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		List<ParentChnl> list = null;
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			// The channel send type is fixed at 0, and isXuanWuMergeChannel is forwarded as the
			// raw request parameter, null when absent.
			params.put("channelSendType", 0);
			params.put("isXuanWuMergeChannel", isXuanWuMergeChannel);
			list = this.costDetailReportService.queryChannelList(params);
		} catch (Exception e) {
			logger.error("<== 查询通道数据，异常",e);
		}
		// As in the query handler, only a non-null list from the service turns the reply into code
		// 0.
		if(null != list){
			respVo.setCode(0);
			respVo.setMessage("成功");
			respVo.setResult(list);
		}
		return respVo;
	}

}
