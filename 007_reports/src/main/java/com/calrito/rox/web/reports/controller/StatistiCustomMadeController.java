/*
 * Spring MVC controller for customer-customization statistics: it renders the list page for the
 * current user's organization, returns statistics as JSON, exports them through the service, and
 * lists column types and columns for the page's filters. The query and export handlers follow the
 * same steps. They split the comma-separated filters on the bound StatistiCustomMadeBo into a
 * parameter map, check `way` against wayList, check that the end date is not before the start
 * date, and then call IStatistiCustomMadeService. Every JSON reply is a RespVo whose code is -1
 * until set: 1 means rejected input and 0 means success.
 */
package com.calrito.rox.web.reports.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.reports.model.bo.StatistiCustomMadeBo;
import com.calrito.rox.web.reports.model.vo.ColumnResultVo;
import com.calrito.rox.web.reports.model.vo.ColumnTypeVo;
import com.calrito.rox.web.reports.model.vo.StatistiCustomMadeListVo;
import com.calrito.rox.web.reports.model.vo.StatistiCustomMadeVo;
import com.calrito.rox.web.reports.service.IStatistiCustomMadeService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**   
 * @Title: StatistiCustomMadeController.java 
 * @Package com.calrito.rox.web.reports.controller 
 * @Description: 客户定制统计控制器
*/
@Controller
@RequestMapping("/report/statistiCustomMade/")
public class StatistiCustomMadeController extends BaseController {
	/** 客户定制统计方式集合 **/
	private static final List<String> wayList = new ArrayList<String>();
	static {
		// Each allowed way is stored as the text of its enum value, because `+ ""` turns the value
		// into a String; the request's `way` string must equal one of these seven entries exactly.
		wayList.add(EnumConstant.StatistiCustomMadeWay.customMadeDate.getValue() + "");
		wayList.add(EnumConstant.StatistiCustomMadeWay.orga.getValue() + "");
		wayList.add(EnumConstant.StatistiCustomMadeWay.columnName.getValue() + "");
		wayList.add(EnumConstant.StatistiCustomMadeWay.orgaAndCustomMadeDate.getValue() + "");
		wayList.add(EnumConstant.StatistiCustomMadeWay.columnNameAndCustomMadeDate.getValue() + "");
		wayList.add(EnumConstant.StatistiCustomMadeWay.orgaAndColumnName.getValue() + "");
		wayList.add(EnumConstant.StatistiCustomMadeWay.orgaAndColumnNameAndCustomMadeDate.getValue() + "");
	}

	@Autowired
	private IStatistiCustomMadeService statistiCustomMadeService;

	@Autowired
	private IOperateLogService operateLogService;
	
	/** 
	* <p>Title: toPageList</p> 
	* <p>Description: 转发页面</p> 
	* @param mav
	* @param request HttpServletRequest
	* @return String
	* @throws Exception
	*/
	@RequestMapping("list")
	public String toPageList(ModelAndView mav, HttpServletRequest request) throws Exception {
		// The org comes from the "orgaInfo" entry of the base controller's map and is cast to
		// Orga; its id and name go on the request for the page to use.
		Map<String, Object> resMap = super.getCurrentRoleAndOrgaAndUserInfo(request);
		Orga orga = (Orga) resMap.get("orgaInfo");
		request.setAttribute("orgaId", orga.getId());
		request.setAttribute("orgaName", orga.getOrgaName());
		// The view name is not fixed here; it is read from ConfigProperties, with the request path
		// as the key.
		return ConfigProperties.getStringValue("/report/statistiCustomMade/list");
	}
	
	/** 
	* @Title: queryStatistiCustomMadeList  
	* @Description: 查询客户定制统计数据
	* @param request
	* @param statistiCustomMadeBo 客户定制统计查询条件对象
	* @return
	* @throws Exception  
	*/ 
	@RequestMapping("queryStatistiCustomMadeList")
	@ResponseBody
	public RespVo queryStatistiCustomMadeList(HttpServletRequest request, StatistiCustomMadeBo statistiCustomMadeBo) throws Exception {
		// The reply stays at -1 unless a later step sets it, so a service exception or a null
		// service result both reach the client as the internal-error reply.
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		if (null == statistiCustomMadeBo) {
			respVo.setCode(1);
			respVo.setMessage("参数错误");
			return respVo;
		}
		String columnTypeStr = statistiCustomMadeBo.getColumnTypes();
		String[] columnTypeArray = null;
		// The empty-string guard matters because "".split(",") returns one empty element rather
		// than an empty array.
		if (null != columnTypeStr && !"".equals(columnTypeStr)) {
			columnTypeArray = columnTypeStr.split(",");
		}
		String columnIdStr = statistiCustomMadeBo.getColumnIdStr();
		String[] columnIdArray = null;
		if (null != columnIdStr && !"".equals(columnIdStr)) {
			columnIdArray = columnIdStr.split(",");
		}
		String orgaIds = statistiCustomMadeBo.getOrgaIds();
		List<Long> orgaIdList = null;
		// Every token goes through Long.parseLong outside the try block, so a bad token throws out
		// of the method instead of producing a RespVo. For example, "1,,2" splits to ["1","","2"]
		// and parseLong("") throws. "1,2," gives [1, 2] because split drops trailing empty
		// strings.
		if (null != orgaIds && !"".equals(orgaIds)) {
			String[] orgaIdStrs = orgaIds.split(",");
			if (null != orgaIdStrs && orgaIdStrs.length > 0) {
				orgaIdList = new ArrayList<Long>();
				for (String idStr : orgaIdStrs) {
					orgaIdList.add(Long.parseLong(idStr));
				}
			}
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("way", statistiCustomMadeBo.getWay());
		params.put("startDateStr", statistiCustomMadeBo.getStartDateStr());
		params.put("endDateStr", statistiCustomMadeBo.getEndDateStr());
		// A filter is only put into the map when it has at least one element, so the service
		// receives null instead of an empty array or list. For example, ",,".split(",") yields a
		// zero-length array, which is stored as null.
		params.put("columnTypeArray", (null != columnTypeArray && columnTypeArray.length > 0) ? columnTypeArray : null);
		params.put("orgaIds", (null != orgaIdList && orgaIdList.size() > 0) ? orgaIdList : null);
		params.put("columnIdArray", (null != columnIdArray && columnIdArray.length > 0) ? columnIdArray : null);
		StatistiCustomMadeListVo<StatistiCustomMadeVo> statistiCustomMadeListVo = null;
		try {
			// A null or unknown `way` returns code 1 with "statistics type does not exist" and
			// never reaches the service.
			if (null != statistiCustomMadeBo.getWay() && wayList.contains(statistiCustomMadeBo.getWay())) {
				// The date order is only checked when both dates are non-blank. A string that does
				// not parse as yyyy-MM-dd throws ParseException, which the catch below logs,
				// leaving the -1 reply. Equal dates pass because before() is strict.
				if (StringUtils.isNotBlank(statistiCustomMadeBo.getStartDateStr()) && StringUtils.isNotBlank(statistiCustomMadeBo.getEndDateStr())) {
					// 判断开始日期不能大于结束日期
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					Date startDate = format.parse(statistiCustomMadeBo.getStartDateStr());
					Date endDate = format.parse(statistiCustomMadeBo.getEndDateStr());
					if (endDate.before(startDate)) {
						respVo.setCode(1);
						respVo.setMessage("开始时间不能大于结束时间");
						return respVo;
					}
				}
				// The service gets the whole map, including the raw `way` and date strings; a null
				// result leaves the reply at -1.
				statistiCustomMadeListVo = statistiCustomMadeService.queryStatistiCustomMadeList(params);
			} else {
				respVo.setCode(1);
				respVo.setMessage("统计类型不存在");
				return respVo;
			}
		} catch (Exception e) {
			// The exception is logged and not rethrown, so the client sees only the internal-error
			// reply.
			logger.error("<== 客户定制统计，异常", e);
		}
		if (null != statistiCustomMadeListVo) {
			respVo.setCode(0);
			respVo.setMessage("获取数据成功");
			respVo.setResult(statistiCustomMadeListVo);
		}
		return respVo;
	}
	
	/** 
	* @Title: exportStatistiCustomMade  
	* @Description: 导出客户定制统计数据Excel文件
	* @param request
	* @param response
	* @param statistiCustomMadeBo 客户定制统计查询条件对象
	* @return
	* @throws Exception  
	*/ 
	@RequestMapping("exportStatistiCustomMade")
	@ResponseBody
	public RespVo exportStatistiCustomMade(HttpServletRequest request, HttpServletResponse response, StatistiCustomMadeBo statistiCustomMadeBo) throws Exception {
		// Validation and parameter building here mirror the query handler step for step; if one
		// changes, the other has to change too, or the two will accept different input.
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		if (null == statistiCustomMadeBo) {
			respVo.setCode(1);
			respVo.setMessage("参数错误");
			return respVo;
		}
		String columnTypeStr = statistiCustomMadeBo.getColumnTypes();
		String[] columnTypeArray = null;
		if (null != columnTypeStr && !"".equals(columnTypeStr)) {
			columnTypeArray = columnTypeStr.split(",");
		}
		String columnIdStr = statistiCustomMadeBo.getColumnIdStr();
		String[] columnIdArray = null;
		if (null != columnIdStr && !"".equals(columnIdStr)) {
			columnIdArray = columnIdStr.split(",");
		}
		String orgaIds = statistiCustomMadeBo.getOrgaIds();
		List<Long> orgaIdList = null;
		if (null != orgaIds && !"".equals(orgaIds)) {
			String[] orgaIdStrs = orgaIds.split(",");
			if (null != orgaIdStrs && orgaIdStrs.length > 0) {
				orgaIdList = new ArrayList<Long>();
				for (String idStr : orgaIdStrs) {
					orgaIdList.add(Long.parseLong(idStr));
				}
			}
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("way", statistiCustomMadeBo.getWay());
		params.put("startDateStr", statistiCustomMadeBo.getStartDateStr());
		params.put("endDateStr", statistiCustomMadeBo.getEndDateStr());
		params.put("columnTypeArray", (null != columnTypeArray && columnTypeArray.length > 0) ? columnTypeArray : null);
		params.put("orgaIds", (null != orgaIdList && orgaIdList.size() > 0) ? orgaIdList : null);
		params.put("columnIdArray", (null != columnIdArray && columnIdArray.length > 0) ? columnIdArray : null);
		try {
			if (null != statistiCustomMadeBo.getWay() && wayList.contains(statistiCustomMadeBo.getWay())) {
				if (StringUtils.isNotBlank(statistiCustomMadeBo.getStartDateStr()) && StringUtils.isNotBlank(statistiCustomMadeBo.getEndDateStr())) {
					// 判断开始日期不能大于结束日期
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					Date startDate = format.parse(statistiCustomMadeBo.getStartDateStr());
					Date endDate = format.parse(statistiCustomMadeBo.getEndDateStr());
					if (endDate.before(startDate)) {
						respVo.setCode(1);
						respVo.setMessage("开始时间不能大于结束时间");
						return respVo;
					}
				}
				// The service writes the export straight into the HttpServletResponse. A success
				// operation log, with the current login name and remote address, is then saved
				// before the method returns.
				statistiCustomMadeService.exportStatistiCustomMade(params, response);
				respVo.setCode(0);
				respVo.setMessage("获取数据成功");
				// 记录操作日志：用户导出客户定制统计数据成功！
				operateLogService.saveOperateLog(
						"统计分析", 
						"客户定制统计", 
						super.getCurrentUser(request).getUser().getLoginName(), 
						request.getRemoteAddr(), 
						4,
						"[{0}]用户导出[{1}]数据,导出[{2}]",
						new Object[]{super.getCurrentUser(request).getUser().getLoginName(), "客户定制统计", "成功"});
			} else {
				respVo.setCode(1);
				respVo.setMessage("统计类型不存在");
				return respVo;
			}
			// After a successful export the handler returns null, so no JSON body is written after
			// the content the service has already put on the response; the code-0 values set above
			// never reach the client.
			return null;
		} catch (Exception e) {
			// 记录操作日志：用户导出客户定制统计数据失败！
			operateLogService.saveOperateLog(
					"统计分析", 
					"客户定制统计", 
					super.getCurrentUser(request).getUser().getLoginName(), 
					request.getRemoteAddr(), 
					4,
					"[{0}]用户导出[{1}]数据,导出[{2}]",
					new Object[]{super.getCurrentUser(request).getUser().getLoginName(), "客户定制统计", "失败"});
			// Any exception thrown inside the try lands here, whether from date parsing, the
			// export or the success log. First an operation log marked as failed is saved, then
			// the error is logged and the -1 reply is returned. If getCurrentUser itself throws
			// inside this block, that exception leaves the method.
			logger.error("<== 客户定制统计导出，异常", e);
		}
		return respVo;
	}
	
	/** 
	* @Title: queryColumnTypeList  
	* @Description: 查询栏目类型集合数据
	* @param request
	* @return
	* @throws Exception  
	*/ 
	@RequestMapping("queryColumnTypeList")
	@ResponseBody
	public RespVo queryColumnTypeList(HttpServletRequest request) throws Exception {
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		List<ColumnTypeVo> list = null;
		try {
			// Null is passed as the query argument, and the list the service returns is sent back
			// as is; a null result or an exception leaves the reply at -1.
			list = statistiCustomMadeService.queryColumnTypeVoList(null);
		} catch (Exception e) {
			logger.error("<== 查询栏目类型集合数据，异常", e);
		}
		if (null != list) {
			respVo.setCode(0);
			respVo.setMessage("获取数据成功");
			respVo.setResult(list);
		}
		return respVo;
	}
	
	/** 
	* @Title: queryColumnList  
	* @Description: 查询栏目管理栏目数据
	* @param request
	* @return
	* @throws Exception  
	*/ 
	@RequestMapping("queryColumnList")
	@ResponseBody
	public RespVo queryColumnList(HttpServletRequest request, String name) throws Exception {
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		Map<String, Object> params = new HashMap<String, Object>();
		// A null or empty name is stored as null. The column type is always the
		// InfoColumnColumnType.noExist value, so callers cannot choose a type.
		params.put("columnName", (null != name && !"".equals(name)) ? name : null);
		params.put("columnType", EnumConstant.InfoColumnColumnType.noExist.getValue());
		List<ColumnResultVo> list = null;
		try {
			// Raw columns from queryColumn are converted to ColumnResultVo before being returned,
			// so the page gets the same shape as in queryColumnExtList.
			list = statistiCustomMadeService.column2ColumnResultVo(statistiCustomMadeService.queryColumn(params));
		} catch (Exception e) {
			logger.error("<== 查询栏目管理栏目，异常", e);
		}
		if (null != list) {
			respVo.setCode(0);
			respVo.setMessage("获取数据成功");
			respVo.setResult(list);
		}
		return respVo;
	}
	
	/** 
	* @Title: queryColumnExtList  
	* @Description: 查询外部资讯栏目数据
	* @param request
	* @return
	* @throws Exception  
	*/
	@RequestMapping("queryColumnExtList")
	@ResponseBody
	public RespVo queryColumnExtList(HttpServletRequest request, String name) throws Exception {
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("columnName", (null != name && !"".equals(name)) ? name : null);
		// The external-column query also fixes the delete flag to the normal value, which
		// queryColumnList does not set.
		params.put("deleteFlag", EnumConstant.InfoColumnExtDeleteFlag.normal.getValue());
		params.put("columnType", EnumConstant.InfoColumnExtColumnType.noExist.getValue());
		List<ColumnResultVo> list = null;
		try {
			// The raw external columns are converted by columnExt2ColumnResultVo into the same
			// ColumnResultVo shape the internal column list uses.
			list = statistiCustomMadeService.columnExt2ColumnResultVo(statistiCustomMadeService.queryColumnExt(params));
		} catch (Exception e) {
			logger.error("<== 查询外部资讯栏目，异常", e);
		}
		if (null != list) {
			respVo.setCode(0);
			respVo.setMessage("获取数据成功");
			respVo.setResult(list);
		}
		return respVo;
	}

}
