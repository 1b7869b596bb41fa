/*
 * Serves the per-column cost statistics page, a JSON query and a file export. The query and export
 * handlers share the same steps. They turn optional day strings into a midnight-to-23:59:59 window
 * that defaults to today, and call statistiColumnCostToday when that window covers today's start.
 * They then parse comma-separated column ID lists and narrow the requested organisation IDs to
 * those allowed by getScopeOrgaIds. The finished parameter map goes either to
 * selectStatistiColumnCost for a list or to exportStatistiColumnCost for a file streamed into the
 * response.
 */
package com.calrito.rox.web.reports.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.DateHandleUtil;
import com.calrito.rox.web.common.util.RequestUtil;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.reports.model.bo.CostColumnReportBo;
import com.calrito.rox.web.reports.model.vo.StatistiColumnCostVo;
import com.calrito.rox.web.reports.quertz.ICountCostColumnService;
import com.calrito.rox.web.reports.service.ICostColumnReportService;
import com.calrito.util.DateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * 栏目计费统计
 */
@Controller
@RequestMapping(value="/report/costColumn/")
public class CostColumnController extends BaseController {
	/**
	 * Supplies the today pass, the statistics query and the export file; the other services run
	 * the counting job, record operation logs and report the user's data scope.
	 */
	@Autowired
	private ICostColumnReportService costColumnReportService;
	@Autowired
	private ICountCostColumnService countCostColumnService;
	@Autowired
    private IOperateLogService operateLogService;
	@Autowired
	private ICommonUserService userService;
	
	/**
	 * Takes the current organisation from the orgaInfo entry of the user info map and puts its id
	 * and name into request attributes, then returns the view name looked up under a config key.
	 */
	@RequestMapping(value="index")
    public String index(ModelAndView mav,HttpServletRequest request) throws Exception{
		Orga orga = (Orga)this.getCurrentRoleAndOrgaAndUserInfo(request).get("orgaInfo");
		request.setAttribute("orgaId", orga.getId());
		request.setAttribute("orgaName", orga.getOrgaName());
        return ConfigProperties.getStringValue("/reports/costColumn/index");
    }
	
	
	@RequestMapping(value="queryCostColumnReportList")
	@ResponseBody
    public RespVo queryCostColumnReportList(HttpServletRequest request,HttpServletResponse response, CostColumnReportBo bo) throws Exception{
		// Starts as the -1 server-error reply, which is what goes back if the statistics query
		// throws; code 1 marks an inverted range and code 0 success.
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		Map<String, Object> params = new HashMap<String, Object>();
		
        String startTime = bo.getStartDateStr();	// 开始时间
        String endTime = bo.getEndDateStr();		// 结束时间
        Date startDate = null;
        Date endDate = null;
        Date now = new Date();
        // Today's bounds serve both as defaults for missing ends of the window and as the
        // reference point for the today pass below.
        Date todayDayBegin = DateUtil.getDayBegin(now);
        Date todayDayEnd = DateUtil.getDayEnd(now);
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(startTime.trim())) {
        	// A day string S becomes S + " 00:00:00" so the window opens at that day's midnight; a
        	// blank or whitespace-only string falls back to today's start.
        	startDate = DateHandleUtil.getDateByFormatStr(startTime.trim()+" 00:00:00", "yyyy-MM-dd 00:00:00");
        }else{
        	// 开始时间为空，则赋值为今天零点
        	startDate = todayDayBegin;
        }
        if (!StringUtils.isEmpty(endTime) && !StringUtils.isEmpty(endTime.trim())) {
        	// Appending " 23:59:59" makes the last requested day count in full.
        	endDate = DateHandleUtil.getDateByFormatStr(endTime.trim()+" 23:59:59", "yyyy-MM-dd HH:mm:ss");
        }else{
        	// 结束时间为空，则赋值为今天23：：59：59
        	endDate = todayDayEnd;
        }
        
        // An end before the start is rejected with code 1 before any service is called; equal
        // start and end days pass, since the end then sits at 23:59:59 of the same day.
        if (null != startDate && null != endDate && true == endDate.before(startDate)) {
        	respVo.setCode(1);
        	respVo.setMessage("开始时间不能大于结束时间");
        	return respVo;
        }
        
        // The today pass runs only when the window reaches past today's midnight and starts no
        // later than it, so it covers today's start. A window lying wholly before today, or
        // starting on a future day, skips it. The pass always receives today's full-day bounds as
        // strings, not the requested window.
        if(endDate.after(todayDayBegin)){
        	if(startDate.before(todayDayBegin) || startDate.equals(todayDayBegin)){
        		Map<String, Object> todayMap = new HashMap<String, Object>();
        		todayMap.put("startDateStr", DateHandleUtil.getDateByFormat(todayDayBegin, "yyyy-MM-dd HH:mm:ss"));
        		todayMap.put("endDateStr", DateHandleUtil.getDateByFormat(todayDayEnd, "yyyy-MM-dd HH:mm:ss"));
        		costColumnReportService.statistiColumnCostToday(todayMap);
        	}
        }
        
        // Each entry is trimmed and parsed as a Long, so " 3, 5" gives [3, 5]. A non-numeric or
        // empty entry, such as the middle one in "3,,5", makes parseLong throw out of the handler.
        // An empty string leaves the list null rather than empty.
        String manageColumnIds = bo.getManageColumnIds();	// 所属栏目的栏目ID字符串
        List<Long> manageColumnIdsList = null;
        if(!StringUtils.isEmpty(manageColumnIds)){
        	String[] idArr = manageColumnIds.split(",");
        	manageColumnIdsList = new ArrayList<Long>();
        	for(String id : idArr){
        		manageColumnIdsList.add(Long.parseLong(id.trim()));
        	}
        }
        
        String outColumnIds = bo.getOutColumnIds();	// 短信通道的栏目ID字符串
        List<Long> outColumnIdsList = null;
        if(!StringUtils.isEmpty(outColumnIds)){
        	String[] idArr = outColumnIds.split(",");
        	outColumnIdsList = new ArrayList<Long>();
        	for(String id : idArr){
        		outColumnIdsList.add(Long.parseLong(id.trim()));
        	}
        }
        
        List<Long> orgaIdsList = new ArrayList<Long>();
        String orgaIds = bo.getOrgaIds();
        
        // Requested organisation IDs are kept only if they lie in the user's scope, without
        // duplicates and in request order: with scope [10, 11], "11,12,11" yields [11]. No
        // requested IDs means the whole scope is used.
        if(!StringUtils.isEmpty(orgaIds)){
        	List<Long> scopeIds = getScopeOrgaIds(request);
        	String[] idArr = orgaIds.split(",");
        	for(String id : idArr){
        		if(scopeIds.contains(Long.parseLong(id.trim())) && !orgaIdsList.contains(Long.parseLong(id.trim()))){
					orgaIdsList.add(Long.parseLong(id.trim()));
        		}
        	}
        }else{
        	orgaIdsList.addAll(getScopeOrgaIds(request));
        }
        
        params.put("startTime", startDate);
		params.put("endTime", endDate);
		params.put("manageColumnIdsList", manageColumnIdsList);
		params.put("outColumnIdsList", outColumnIdsList);
		// When no organisation survives, the Integer -1 is stored instead of an empty list, so the
		// query receives a non-list value under this key.
		params.put("orgaIdsList", (null != orgaIdsList && orgaIdsList.size()>0)?orgaIdsList:-1);
		
        List<StatistiColumnCostVo> list = null;
        // Only the query is guarded. Errors from date parsing, ID parsing, the today pass or the
        // scope lookup leave the method instead of producing the -1 reply.
        try {
        	 list = this.costColumnReportService.selectStatistiColumnCost(params);
        } catch (Exception e) {
        	logger.error("<== 查询栏目计费统计数据，异常",e);
            return respVo;
        }
		respVo.setCode(0);
		respVo.setMessage("成功");
		respVo.setResult(list);
        return respVo;
    }
	
	
	
	/**
	 * Builds the same parameter map as queryCostColumnReportList, then has the service produce a
	 * file that downLoadFile writes to the response, and records the export as success or failure
	 * with operation type 4.
	 */
	@RequestMapping(value="exportCostColumnReportList")
	@ResponseBody
    public RespVo exportCostColumnReportList(HttpServletRequest request,HttpServletResponse response, CostColumnReportBo bo) throws Exception{
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		Map<String, Object> params = new HashMap<String, Object>();
		
        String startTime = bo.getStartDateStr();	// 开始时间
        String endTime = bo.getEndDateStr();		// 结束时间
        Date startDate = null;
        Date endDate = null;
        Date now = new Date();
        Date todayDayBegin = DateUtil.getDayBegin(now);
        Date todayDayEnd = DateUtil.getDayEnd(now);
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(startTime.trim())) {
        	startDate = DateHandleUtil.getDateByFormatStr(startTime.trim()+" 00:00:00", "yyyy-MM-dd 00:00:00");
        }else{
        	// 开始时间为空，则赋值为今天零点
        	startDate = todayDayBegin;
        }
        if (!StringUtils.isEmpty(endTime) && !StringUtils.isEmpty(endTime.trim())) {
        	endDate = DateHandleUtil.getDateByFormatStr(endTime.trim()+" 23:59:59", "yyyy-MM-dd HH:mm:ss");
        }else{
        	// 结束时间为空，则赋值为今天23：：59：59
        	endDate = todayDayEnd;
        }
        
        if (null != startDate && null != endDate && true == endDate.before(startDate)) {
        	respVo.setCode(1);
        	respVo.setMessage("开始时间不能大于结束时间");
        	return respVo;
        }
        
        if(endDate.after(todayDayBegin)){
        	if(startDate.before(todayDayBegin) || startDate.equals(todayDayBegin)){
        		Map<String, Object> todayMap = new HashMap<String, Object>();
        		todayMap.put("startDateStr", DateHandleUtil.getDateByFormat(todayDayBegin, "yyyy-MM-dd HH:mm:ss"));
        		todayMap.put("endDateStr", DateHandleUtil.getDateByFormat(todayDayEnd, "yyyy-MM-dd HH:mm:ss"));
        		costColumnReportService.statistiColumnCostToday(todayMap);
        	}
        }
        
        String manageColumnIds = bo.getManageColumnIds();	// 所属栏目的栏目ID字符串
        List<Long> manageColumnIdsList = null;
        if(!StringUtils.isEmpty(manageColumnIds)){
        	String[] idArr = manageColumnIds.split(",");
        	manageColumnIdsList = new ArrayList<Long>();
        	for(String id : idArr){
        		manageColumnIdsList.add(Long.parseLong(id.trim()));
        	}
        }
        
        String outColumnIds = bo.getOutColumnIds();	// 短信通道的栏目ID字符串
        List<Long> outColumnIdsList = null;
        if(!StringUtils.isEmpty(outColumnIds)){
        	String[] idArr = outColumnIds.split(",");
        	outColumnIdsList = new ArrayList<Long>();
        	for(String id : idArr){
        		outColumnIdsList.add(Long.parseLong(id.trim()));
        	}
        }
        
        List<Long> orgaIdsList = new ArrayList<Long>();
        String orgaIds = bo.getOrgaIds();
        
        if(!StringUtils.isEmpty(orgaIds)){
        	List<Long> scopeIds = getScopeOrgaIds(request);
        	String[] idArr = orgaIds.split(",");
        	for(String id : idArr){
        		if(scopeIds.contains(Long.parseLong(id.trim())) && !orgaIdsList.contains(Long.parseLong(id.trim()))){
        			orgaIdsList.add(Long.parseLong(id.trim()));
        		}
        	}
        }else{
        	orgaIdsList.addAll(getScopeOrgaIds(request));
        }
        
        params.put("startTime", startDate);
		params.put("endTime", endDate);
		params.put("manageColumnIdsList", manageColumnIdsList);
		params.put("outColumnIdsList", outColumnIdsList);
		params.put("orgaIdsList", (null != orgaIdsList && orgaIdsList.size()>0)?orgaIdsList:-1);
		
        try {
        	// If building or sending the file throws, the failure log entry is written and the -1
        	// reply returned; the success entry is written only after downLoadFile returns.
        	File file = costColumnReportService.exportStatistiColumnCost(params);
			RequestUtil.downLoadFile(file,response);
			//记录操作日志
			this.operateLogService.saveOperateLog("统计分析", "栏目计费统计", super.getCurrentUser(request).getUser().getLoginName(), 
					request.getRemoteAddr(), 4,
					"[{0}]用户导出[{1}]数据,导出[{2}]",new Object[]{super.getCurrentUser(request).getUser().getLoginName(),
					"栏目计费统计","成功"});
        } catch (Exception e) {
        	//记录操作日志 
			this.operateLogService.saveOperateLog("统计分析", "栏目计费统计", super.getCurrentUser(request).getUser().getLoginName(), 
					request.getRemoteAddr(), 4,
					"[{0}]用户导出[{1}]数据,导出[{2}]",new Object[]{super.getCurrentUser(request).getUser().getLoginName(),
					"栏目计费统计","失败"});
        	logger.error("<== 导出栏目计费统计数据，异常",e);
            return respVo;
        }
		respVo.setCode(0);
		respVo.setMessage("成功");
        // On success the body is the file already written to the response, so null is returned
        // rather than respVo.
        return null;
    }
	
	/**
	 * 当前用户数据权限范围内的机构ID
	 */
	private List<Long> getScopeOrgaIds(HttpServletRequest request) throws Exception{
		// A data scope below Constants.ROLE_SCOPE.USER_AND_SUB yields every organisation from
		// getMyOrga, or an empty list if that returns null. Any other scope yields only the
		// current user's own organisation ID.
		List<Long> scopeIds = new ArrayList<Long>();
		Integer dataScope = this.userService.getDataScope(this.getCurrentUser(request));
		if(dataScope < Constants.ROLE_SCOPE.USER_AND_SUB){
			// 获取当前机构及其下级机构
			List<Orga> orgas = this.userService.getMyOrga(this.getCurrentUser(request));
			if(null != orgas){
				for(Orga orga : orgas){
					scopeIds.add(orga.getId());
				}
			}
		}else{
			scopeIds.add(this.getCurrentUser(request).getOrga().getId());
		}
		return scopeIds;
	}
	
	/**
	 * 测试
	 */
	@RequestMapping(value="test")
	@ResponseBody
    public RespVo test(HttpServletRequest request) throws Exception{
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		
		// Runs countCostColumnService.execute within this request and reports code 0 once it
		// returns; an exception from it leaves the method instead of giving the -1 reply.
		this.countCostColumnService.execute();
		
		respVo.setCode(0);
		respVo.setMessage("成功");
        return respVo;
    }
}
