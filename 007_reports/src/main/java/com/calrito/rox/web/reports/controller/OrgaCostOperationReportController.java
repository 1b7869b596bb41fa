/*
 * Serves three organisation cost reports: warning notices, temporary budget adjustments and budget
 * usage. Each report has three handlers. A page handler puts the current user's organisation id
 * and name on the request and returns a configured view name. A query handler turns request
 * parameters into a filter map and returns one page of rows wrapped in a RespVo. An export handler
 * builds the same filter without paging, streams an .xlsx file to the response and records the
 * outcome through the operate-log service.
 */
package com.calrito.rox.web.reports.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.OrgaCostWarninfo;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.util.ExportData;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.reports.model.vo.OrgaCostWarninfoVo;
import com.calrito.rox.web.reports.model.vo.OrgaExportVo;
import com.calrito.rox.web.reports.model.vo.OrgaTempBudgetExportVo;
import com.calrito.rox.web.reports.model.vo.OrgaTempBudgetVo;
import com.calrito.rox.web.reports.model.vo.OrgaVo;
import com.calrito.rox.web.reports.service.IOrgaCostOperationReportService;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * 机构短信预算使用报表
 */
@Controller
@RequestMapping("/report/OrgaCostOperationReport/")
public class OrgaCostOperationReportController extends BaseController{
    
    /**
     * Used by the three paged query handlers. The export handlers log their failures through the
     * logger field inherited from BaseController instead.
     */
    private final Logger LOGGER = Logger.getLogger(OrgaCostOperationReportController.class);
    
    /**
     * Data source for every handler: paged queries return PagerVo results and export queries
     * return plain lists of export rows.
     */
    @Autowired
    private IOrgaCostOperationReportService orgaCostOperationReportService;
    /**
     * Receives one audit entry per export attempt, whether it succeeds or fails.
     */
    @Autowired
    private IOperateLogService operateLogService;
    
    /**
     * 跳转机构已产生费用预警信息查询页面
     * @param request
     * @return
     */
    @RequestMapping("list")
    public String toListPage(HttpServletRequest request) throws Exception{
        // The map from BaseController is expected to hold an Orga under "orgaInfo". If that entry
        // is absent, orga is null and the next line throws, so the page is not rendered at all.
        Orga orga = (Orga) getCurrentRoleAndOrgaAndUserInfo(request).get("orgaInfo");
        request.setAttribute("orgaId", orga.getId());
        request.setAttribute("orgaName", orga.getOrgaName());
        // The view name is read from ConfigProperties, keyed by the request path. Pointing this
        // page at another template means changing that property, not this method.
        return ConfigProperties.getStringValue("/report/OrgaCostOperationReport/list");
    }
    
    /**
     * 组织预警信息查询
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping("queryOrgaCostWarnInfoReportList")
    @ResponseBody
    public RespVo queryOrgaChannelReportList(HttpServletRequest request) throws Exception{
        // Starts as the failure reply (code -1 with the internal-error message). Only a successful
        // service call below overwrites its code, message and result, so a caught exception
        // returns this default with no result.
        RespVo respVo = new RespVo(-1, "服务器内部错误");
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String currentPageStr = request.getParameter("currentPage");
        String pageSizeStr = request.getParameter("pageSize");
        String orgaName = request.getParameter("orgaName");
        String orgaIds = request.getParameter("orgaIds");
        String dataDayStart = request.getParameter("dataDayStart");
        String dataDayEnd = request.getParameter("dataDayEnd");
        
        // Empty date strings are stored as null so the service sees an absent bound.
        // Whitespace-only strings are not caught by this check and are passed through unchanged.
        paramMap.put("dataDayStart", null != dataDayStart && !"".equals(dataDayStart) ? dataDayStart : null);
        paramMap.put("dataDayEnd", null != dataDayEnd && !"".equals(dataDayEnd) ? dataDayEnd : null);
        // Defaults apply when a paging parameter is absent or blank; for example, no parameters
        // gives page 1 with 10 rows. A non-numeric value makes Integer.valueOf throw before the
        // try block, so the exception leaves the method instead of producing the -1 reply.
        Integer currentPage = 1;
        Integer pageSize = 10;
        if (StringUtils.isNotBlank(currentPageStr)) {
            currentPage = Integer.valueOf(currentPageStr);
        }
        if (StringUtils.isNotBlank(pageSizeStr)) {
            pageSize = Integer.valueOf(pageSizeStr);
        }
        paramMap.put("currentPage", currentPage);
        paramMap.put("pageSize", pageSize);
        paramMap.put("orgaName", orgaName);
        // orgaIds is a comma-separated id list; for example, "3,5" becomes [3, 5]. An input of ","
        // splits into an empty array, so the list stays empty and null is stored. An empty element
        // inside, as in "3,,5", makes Long.valueOf throw, and here that happens outside the try.
        if (null != orgaIds && !"".equals(orgaIds)) {
            List<Long> orgaIdList = new ArrayList<>();
            String[] orgaIdArray = orgaIds.split(",");
            for(String orgaId : orgaIdArray){
                orgaIdList.add(Long.valueOf(orgaId));
            }
            paramMap.put("orgaIds", orgaIdList.size() > 0 ? orgaIdList : null);
        }else{
            paramMap.put("orgaIds", null);
        }
        // Only the service call is guarded. Its exception is logged and the default failure RespVo
        // is returned.
        try {
            PagerVo<OrgaCostWarninfo> pagerVo = orgaCostOperationReportService.getOrgaWarninfoByPage(paramMap);
            respVo.setResult(pagerVo);
            respVo.setCode(0);
            respVo.setMessage("成功");
        } catch (Exception e) {
            LOGGER.error("机构已产生费用预警信息查询异常", e);
        }
        
        return respVo;
    }
    
    /**
     * 导出机构短信预警信息统计
     * 
     * @param modelMap
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    @RequestMapping("exportOrgaCostWarnInfo")
    @ResponseBody
    public RespVo exportOrgaCostWarnInfo(ModelMap modelMap, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // Kept as the failure reply. On success the method returns null instead, so this object is
        // only sent back when the export throws.
        RespVo respVo = new RespVo(-1, "服务器内部错误");
        String orgaName = request.getParameter("orgaName");
        String orgaIds = request.getParameter("orgaIds");
        String dataDayStart = request.getParameter("dataDayStart");
        String dataDayEnd = request.getParameter("dataDayEnd");
        // This filter carries no currentPage or pageSize, so the service is asked for every
        // matching row rather than one page.
        Map<String, Object> params = new HashMap<String, Object>();
        // Unlike the query handlers, parameter parsing sits inside the try. A malformed orgaIds
        // entry is therefore caught, logged and recorded as a failed export.
        try {
            params.put("orgaName", orgaName);
            params.put("dataDayStart", null != dataDayStart && !"".equals(dataDayStart) ? dataDayStart : null);
            params.put("dataDayEnd", null != dataDayEnd && !"".equals(dataDayEnd) ? dataDayEnd : null);
            if (null != orgaIds && !"".equals(orgaIds)) {
                List<Long> orgaIdList = new ArrayList<>();
                String[] orgaIdArray = orgaIds.split(",");
                for(String orgaId : orgaIdArray){
                    orgaIdList.add(Long.valueOf(orgaId));
                }
                params.put("orgaIds", orgaIdList.size() > 0 ? orgaIdList : null);
            }else{
                params.put("orgaIds", null);
            }
            // Uses the same filters as the paged warning query, but the service returns
            // OrgaCostWarninfoVo rows shaped for export.
            List<OrgaCostWarninfoVo> warnList = orgaCostOperationReportService.getOrgaWarninfoByOrgaName(params);
            ExportData exportData = new ExportData();
            String sheetName = "统计分析-机构短信预警信息统计";
            String title = "统计分析-机构短信预警信息发送汇总";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String dateStr = sdf.format(new Date());
            // Content type and disposition are set before getOutputStream is taken and written to.
            // Once the response is committed, its headers can no longer change.
            response.setContentType("octets/stream");
            // The Chinese title is encoded as GBK bytes and reinterpreted as ISO-8859-1 so those
            // raw bytes reach the header. The filename ends with the current day as yyyyMMdd, then
            // .xlsx.
            response.setHeader("Content-Disposition", "attachment;filename=" + new String(title.getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
            OutputStream out = response.getOutputStream();

            // Column titles in display order: nine for this report. They are handed to ExportData
            // together with the rows.
            String[] headers = { "机构编码","机构名称", "发送方式","信息类别","邮件标题","发送内容","接收人", "预警阀值","发送时间"};
            
            // A second formatter with a longer date-time pattern is passed to ExportData alongside
            // the rows and headers. It is separate from the yyyyMMdd formatter used for the
            // filename.
            exportData.expSomePageXls(warnList, headers, sheetName, out, new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒"));
            
            respVo.setCode(0);
            respVo.setMessage("导出成功");
            // The audit entry is written only after the file has been streamed. The template's
            // three placeholders receive the login name, the report label and the outcome text,
            // and 4 is passed through as given.
            operateLogService.saveOperateLog("统计分析", "机构预算发送消息统计",
               super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(),
                4,
                "[{0}]用户导出[{1}]数据,导出[{2}]",
                new Object[] {  super.getCurrentUser(request).getUser().getLoginName(),
                        "机构预算发送消息统计", "成功" });
            // Returning null keeps Spring from serialising a RespVo after the spreadsheet bytes
            // already written to the response.
            return null;
        } catch (Exception e) {
            // A failed export still leaves an audit entry marked 失败. The error is then logged and
            // the -1 RespVo is returned.
            operateLogService.saveOperateLog("统计分析", "机构预算发送消息统计",
                    super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(),
                    4,
                    "[{0}]用户导出[{1}]数据,导出[{2}]",
                    new Object[] {  super.getCurrentUser(request).getUser().getLoginName(),
                            "预算发送消息统计", "失败" });           
            logger.error("<== 机构已产生费用预警信息查询导出异常", e);
        }
        return respVo;
    }
    
    /**
     * 跳转机构临时预算调整信息统计页面
     * @param request
     * @return
     */
    @RequestMapping("tempBudgetList")
    public String tempBudgetlistPage(HttpServletRequest request) throws Exception{
        // Works like the warning list page: the current organisation goes to the view, and the
        // view name comes from ConfigProperties under this report's path.
        Orga orga = (Orga) getCurrentRoleAndOrgaAndUserInfo(request).get("orgaInfo");
        request.setAttribute("orgaId", orga.getId());
        request.setAttribute("orgaName", orga.getOrgaName());
        return ConfigProperties.getStringValue("/report/OrgaCostOperationReport/tempBudgetList");
    }

    /**
     * 机构临时预算信息查询
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping("queryOrgaCostTempBudgetReportList")
    @ResponseBody
    public RespVo queryOrgaCostTempBudgetReportList(HttpServletRequest request) throws Exception{
        // Follows the warning query step for step. Only the service method and row type differ,
        // giving a PagerVo of OrgaTempBudgetVo.
        RespVo respVo = new RespVo(-1, "服务器内部错误");
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String currentPageStr = request.getParameter("currentPage");
        String pageSizeStr = request.getParameter("pageSize");
        String orgaName = request.getParameter("orgaName");
        String orgaIds = request.getParameter("orgaIds");
        String dataDayStart = request.getParameter("dataDayStart");
        String dataDayEnd = request.getParameter("dataDayEnd");
        
        paramMap.put("dataDayStart", null != dataDayStart && !"".equals(dataDayStart) ? dataDayStart : null);
        paramMap.put("dataDayEnd", null != dataDayEnd && !"".equals(dataDayEnd) ? dataDayEnd : null);
        Integer currentPage = 1;
        Integer pageSize = 10;
        // As in the other query handlers, a non-numeric page or size throws here, outside the try,
        // rather than yielding the -1 reply.
        if (StringUtils.isNotBlank(currentPageStr)) {
            currentPage = Integer.valueOf(currentPageStr);
        }
        if (StringUtils.isNotBlank(pageSizeStr)) {
            pageSize = Integer.valueOf(pageSizeStr);
        }
        paramMap.put("currentPage", currentPage);
        paramMap.put("pageSize", pageSize);
        paramMap.put("orgaName", orgaName);
        // Same comma-separated parsing as the warning query. A lone "," stores null, while an
        // empty element between commas throws before the service is called.
        if (null != orgaIds && !"".equals(orgaIds)) {
            List<Long> orgaIdList = new ArrayList<>();
            String[] orgaIdArray = orgaIds.split(",");
            for(String orgaId : orgaIdArray){
                orgaIdList.add(Long.valueOf(orgaId));
            }
            paramMap.put("orgaIds", orgaIdList.size() > 0 ? orgaIdList : null);
        }else{
            paramMap.put("orgaIds", null);
        }
        // Only getOrgaCostTempBudgetByPage is guarded; its failure is logged and the default reply
        // is returned without a result.
        try {
            PagerVo<OrgaTempBudgetVo> pagerVo = orgaCostOperationReportService.getOrgaCostTempBudgetByPage(paramMap);
            respVo.setResult(pagerVo);
            respVo.setCode(0);
            respVo.setMessage("成功");
        } catch (Exception e) {
            LOGGER.error("机构临时预算信息查询异常", e);
        }
        
        return respVo;
    }
    
    /**
     * 导出机构临时预算调整信息
     * 
     * @param modelMap
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    @RequestMapping("exportOrgaCostTempBudget")
    @ResponseBody
    public RespVo exportOrgaCostTempBudget(ModelMap modelMap, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // Same structure as the warning export, but for temporary budget adjustments.
        RespVo respVo = new RespVo(-1, "服务器内部错误");
        String orgaName = request.getParameter("orgaName");
        String orgaIds = request.getParameter("orgaIds");
        String dataDayStart = request.getParameter("dataDayStart");
        String dataDayEnd = request.getParameter("dataDayEnd");
        Map<String, Object> params = new HashMap<String, Object>();
        // Parsing is inside the try here as well, so bad ids become a logged and audited failure
        // rather than an escaping exception.
        try {
            params.put("orgaName", orgaName);
            params.put("dataDayStart", null != dataDayStart && !"".equals(dataDayStart) ? dataDayStart : null);
            params.put("dataDayEnd", null != dataDayEnd && !"".equals(dataDayEnd) ? dataDayEnd : null);
            if (null != orgaIds && !"".equals(orgaIds)) {
                List<Long> orgaIdList = new ArrayList<>();
                String[] orgaIdArray = orgaIds.split(",");
                for(String orgaId : orgaIdArray){
                    orgaIdList.add(Long.valueOf(orgaId));
                }
                params.put("orgaIds", orgaIdList.size() > 0 ? orgaIdList : null);
            }else{
                params.put("orgaIds", null);
            }
            // No paging keys are set, so every matching adjustment is fetched as
            // OrgaTempBudgetExportVo rows.
            List<OrgaTempBudgetExportVo> tempBudgetList = orgaCostOperationReportService.getOrgaCostTempBudgetByOrgaIds(params);
            ExportData exportData = new ExportData();
            String sheetName = "统计分析-机构短信临时预算调整信息统计";
            String title = "统计分析-机构短信临时预算调整信息汇总";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String dateStr = sdf.format(new Date());
            response.setContentType("octets/stream");
            // Same filename scheme as the other exports: the GBK title bytes carried as
            // ISO-8859-1, plus a yyyyMMdd stamp and .xlsx.
            response.setHeader("Content-Disposition", "attachment;filename=" + new String(title.getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
            OutputStream out = response.getOutputStream();

            // Four columns for this report, against nine in the warning export.
            String[] headers = { "机构编码","机构名称", "临时预算","生效日期"};
            
            exportData.expSomePageXls(tempBudgetList, headers, sheetName, out, new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒"));
            
            respVo.setCode(0);
            respVo.setMessage("导出成功");
            // The success audit is recorded only after the spreadsheet has been written to the
            // response stream.
            operateLogService.saveOperateLog("统计分析", "机构临时预算调整统计",
               super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(),
                4,
                "[{0}]用户导出[{1}]数据,导出[{2}]",
                new Object[] {  super.getCurrentUser(request).getUser().getLoginName(),
                        "机构临时预算调整统计", "成功" });
            // null again means the streamed file is the whole response.
            return null;
        } catch (Exception e) {
            // Failure is audited with the same labels as success but the outcome 失败, then logged.
            // The -1 RespVo set at the top is returned.
            operateLogService.saveOperateLog("统计分析", "机构临时预算调整统计",
                    super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(),
                    4,
                    "[{0}]用户导出[{1}]数据,导出[{2}]",
                    new Object[] {  super.getCurrentUser(request).getUser().getLoginName(),
                            "机构临时预算调整统计", "失败" });           
            logger.error("<== 机构短信临时预算调整信息查询导出异常", e);
        }
        return respVo;
    }
    
    //============================================ 机构短信预算使用情况统计 ===============================================================
    /**
     * 跳转机构短信预算使用统计页面
     * @param request
     * @return
     */
    @RequestMapping("costBudgetList")
    public String costBudgetListPage(HttpServletRequest request) throws Exception{
        // Page entry for budget usage. It sets the same two request attributes as the other page
        // handlers.
        Orga orga = (Orga) getCurrentRoleAndOrgaAndUserInfo(request).get("orgaInfo");
        request.setAttribute("orgaId", orga.getId());
        request.setAttribute("orgaName", orga.getOrgaName());
        return ConfigProperties.getStringValue("/report/OrgaCostOperationReport/costBudgetList");
    }

    /**
     * 机构短信预算使用情况查询
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping("queryOrgaCostBudgetReportList")
    @ResponseBody
    public RespVo queryOrgaCostBudgetReportList(HttpServletRequest request) throws Exception{
        // Third copy of the paged query pattern. Results come back as an OrgaVo page from
        // getOrgaCostBudgetByPage.
        RespVo respVo = new RespVo(-1, "服务器内部错误");
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String currentPageStr = request.getParameter("currentPage");
        String pageSizeStr = request.getParameter("pageSize");
        String orgaName = request.getParameter("orgaName");
        String orgaIds = request.getParameter("orgaIds");
        String dataDayStart = request.getParameter("dataDayStart");
        String dataDayEnd = request.getParameter("dataDayEnd");
        
        paramMap.put("dataDayStart", null != dataDayStart && !"".equals(dataDayStart) ? dataDayStart : null);
        paramMap.put("dataDayEnd", null != dataDayEnd && !"".equals(dataDayEnd) ? dataDayEnd : null);
        Integer currentPage = 1;
        Integer pageSize = 10;
        // Blank or missing values keep page 1 and size 10, while non-numeric ones throw before the
        // try.
        if (StringUtils.isNotBlank(currentPageStr)) {
            currentPage = Integer.valueOf(currentPageStr);
        }
        if (StringUtils.isNotBlank(pageSizeStr)) {
            pageSize = Integer.valueOf(pageSizeStr);
        }
        paramMap.put("currentPage", currentPage);
        paramMap.put("pageSize", pageSize);
        paramMap.put("orgaName", orgaName);
        // Blank orgaIds stores null; "7" becomes [7]; "," also ends as null because the split
        // yields no elements.
        if (null != orgaIds && !"".equals(orgaIds)) {
            List<Long> orgaIdList = new ArrayList<>();
            String[] orgaIdArray = orgaIds.split(",");
            for(String orgaId : orgaIdArray){
                orgaIdList.add(Long.valueOf(orgaId));
            }
            paramMap.put("orgaIds", orgaIdList.size() > 0 ? orgaIdList : null);
        }else{
            paramMap.put("orgaIds", null);
        }
        // The guarded service call sets code 0 and the result only when it returns normally.
        try {
            PagerVo<OrgaVo> pagerVo = orgaCostOperationReportService.getOrgaCostBudgetByPage(paramMap);
            respVo.setResult(pagerVo);
            respVo.setCode(0);
            respVo.setMessage("成功");
        } catch (Exception e) {
            LOGGER.error("机构临时预算信息查询异常", e);
        }
        
        return respVo;
    }
    
    /**
     * 导出机构短信预算使用情况统计
     * 
     * @param modelMap
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    @RequestMapping("exportOrgaCostBudget")
    @ResponseBody
    public RespVo exportOrgaCostBudget(ModelMap modelMap, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // Failure reply for this export. It is returned only from the catch path, since success
        // returns null.
        RespVo respVo = new RespVo(-1, "服务器内部错误");
        String orgaName = request.getParameter("orgaName");
        String orgaIds = request.getParameter("orgaIds");
        String dataDayStart = request.getParameter("dataDayStart");
        String dataDayEnd = request.getParameter("dataDayEnd");
        Map<String, Object> params = new HashMap<String, Object>();
        // As in the other exports, id parsing, querying, streaming and auditing all share one try.
        // Any step failing leads to the failure audit.
        try {
            params.put("orgaName", orgaName);
            params.put("dataDayStart", null != dataDayStart && !"".equals(dataDayStart) ? dataDayStart : null);
            params.put("dataDayEnd", null != dataDayEnd && !"".equals(dataDayEnd) ? dataDayEnd : null);
            if (null != orgaIds && !"".equals(orgaIds)) {
                List<Long> orgaIdList = new ArrayList<>();
                String[] orgaIdArray = orgaIds.split(",");
                for(String orgaId : orgaIdArray){
                    orgaIdList.add(Long.valueOf(orgaId));
                }
                params.put("orgaIds", orgaIdList.size() > 0 ? orgaIdList : null);
            }else{
                params.put("orgaIds", null);
            }
            // This filter is unique to this export: monitorWay is fixed to the value of
            // EnumConstant.OrgaCostMonitorWay._1. The paged budget query sends no monitorWay, so
            // its rows may be filtered differently from the exported ones.
            params.put("monitorWay", EnumConstant.OrgaCostMonitorWay._1.getValue());
            // Returns OrgaExportVo rows for every matching organisation, with no paging applied.
            List<OrgaExportVo> tempBudgetList = orgaCostOperationReportService.getOrgaCostBudgetByOrgaIds(params);
            ExportData exportData = new ExportData();
            String sheetName = "统计分析-机构短信预算使用情况统计";
            String title = "统计分析-机构短信预算使用情况汇总";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String dateStr = sdf.format(new Date());
            response.setContentType("octets/stream");
            // Headers are set before the stream is opened, with the same GBK-to-ISO-8859-1
            // filename handling as the other exports.
            response.setHeader("Content-Disposition", "attachment;filename=" + new String(title.getBytes("GBK"), "ISO-8859-1") + dateStr + ".xlsx");
            OutputStream out = response.getOutputStream();

            // Seven columns for the budget usage export, in the order shown.
            String[] headers = { "机构编码","机构名称", "预算费用","临时预算","生效日期","已使用费用","预算使用率"};
            
            exportData.expSomePageXls(tempBudgetList, headers, sheetName, out, new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒"));
            
            respVo.setCode(0);
            respVo.setMessage("导出成功");
            // The success audit uses the budget-usage labels, with the login name read from the
            // current user.
            operateLogService.saveOperateLog("统计分析", "机构预算使用情况统计",
               super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(),
                4,
                "[{0}]用户导出[{1}]数据,导出[{2}]",
                new Object[] {  super.getCurrentUser(request).getUser().getLoginName(),
                        "机构预算使用情况统计", "成功" });
            // null tells Spring there is no body to write beyond the streamed spreadsheet.
            return null;
        } catch (Exception e) {
            // The failure audit mirrors the success one apart from the outcome 失败. Logging
            // follows, and the -1 reply is returned.
            operateLogService.saveOperateLog("统计分析", "机构预算使用情况统计",
                    super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(),
                    4,
                    "[{0}]用户导出[{1}]数据,导出[{2}]",
                    new Object[] {  super.getCurrentUser(request).getUser().getLoginName(),
                            "机构预算使用情况统计", "失败" });           
            logger.error("<== 机构短信临时预算调整信息查询导出异常", e);
        }
        return respVo;
    }
}
