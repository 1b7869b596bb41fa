/*
 * Serves the interface SMS statistics report: a list page seeded with the current user's
 * organization, a JSON query and a file export. Query and export take only a date range and check
 * it through the service when both ends are given. They then pass a two-key map (dataDayStart,
 * dataDayEnd) to the service. Responses start at code -1, become 1 when the range is rejected and
 * 0 once the service call completes. Export records an operation log entry whether it succeeds or
 * fails.
 */
package com.calrito.rox.web.reports.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.reports.model.vo.ReportSMSSendDayVo;
import com.calrito.rox.web.reports.service.IInterReportService;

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
 * <p>ClassName: InterReportController</p>
 * <p>Description： 统计分析接口短信统计</p>
 */
@Controller
@RequestMapping("/report/InterReport")
public class InterReportController extends BaseController {


    /**
     * 接口统计业务接口
     */
    @Autowired
    private IInterReportService interReportService;

    /**
     * Used only by the export, to log the exporting user, client address and outcome.
     */
    @Autowired
    private IOperateLogService operateLogService;


    /**
     * 进入接口统计短信统计页面
     *
     * @param mav     视图模型
     * @param request 请求内容
     * @return 页面路径
     */
    @RequestMapping(value = "/list")
    public String toListPage(ModelAndView mav, HttpServletRequest request) throws Exception {
        // The organization is taken from the "orgaInfo" entry of the current-user map and cast to
        // Orga; its id and name go to the page as request attributes.
        Orga orga = (Orga) getCurrentRoleAndOrgaAndUserInfo(request).get("orgaInfo");
        request.setAttribute("orgaId", orga.getId());
        request.setAttribute("orgaName", orga.getOrgaName());

        return ConfigProperties.getStringValue("/report/InterReport/list");
    }

    /**
     * 查询接口统计短信统计列表数据
     *
     * @param request 请求内容
     * @return 查询出的数据集合
     */
    @RequestMapping(value = "/queryInterReportList")
    @ResponseBody
    public RespVo queryInterReportList(HttpServletRequest request) throws Exception {
        // No organization, source or channel filter is read here, unlike the department report.
        String dataDayStart = request.getParameter("dataDayStart");
        String dataDayEnd = request.getParameter("dataDayEnd");

        RespVo respVo = new RespVo(-1, "服务器内部错误");

        // Validation runs only when both dates are present; a single bound is passed through
        // unchecked.
        if ((null != dataDayStart && !"".equals(dataDayStart)) && (null != dataDayEnd && !"".equals(dataDayEnd))) {
            boolean falg = interReportService.checkStartEndDate(dataDayStart, dataDayEnd);
            if (false == falg) {
                respVo.setCode(1);
                respVo.setMessage("日期有误");
                return respVo;
            }
        }

        Map<String, Object> params = new HashMap<>();
        // Whole-day bounds: the start is extended to midnight and the end to the day's last
        // second.
        params.put("dataDayStart", null != dataDayStart && !"".equals(dataDayStart) ? dataDayStart + " 00:00:00" : null);
        params.put("dataDayEnd", null != dataDayEnd && !"".equals(dataDayEnd) ? dataDayEnd + " 23:59:59" : null);

        List<ReportSMSSendDayVo> reportSMSSendDayVoList = null;
        // A failing query is logged and swallowed, leaving the list null and the code at -1.
        try {
            reportSMSSendDayVoList = interReportService.selectIfUserLeftJointReportSMSSendDay(params);
        } catch (Exception e) {
            logger.error("<== 根据参数查询，统计接口短信统计，异常", e);
        }
        // An empty result list is still reported as success.
        if (null != reportSMSSendDayVoList) {
            respVo.setCode(0);
            respVo.setMessage("获取数据成功");
            respVo.setResult(reportSMSSendDayVoList);
        }
        return respVo;
    }

    /**
     * 导出接口短信统计接口
     *
     * @param request  请求内容
     * @param response 响应内容
     * @return 处理结果
     */
    @RequestMapping(value = "/exportInterReport")
    @ResponseBody
    public RespVo exportInterReport(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String dataDayStart = request.getParameter("dataDayStart");
        String dataDayEnd = request.getParameter("dataDayEnd");

        RespVo respVo = new RespVo(-1, "服务器内部错误");

        if ((null != dataDayStart && !"".equals(dataDayStart)) && (null != dataDayEnd && !"".equals(dataDayEnd))) {
            boolean falg = interReportService.checkStartEndDate(dataDayStart, dataDayEnd);
            if (false == falg) {
                respVo.setCode(1);
                respVo.setMessage("日期有误");
                return respVo;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("dataDayStart", null != dataDayStart && !"".equals(dataDayStart) ? dataDayStart + " 00:00:00" : null);
        params.put("dataDayEnd", null != dataDayEnd && !"".equals(dataDayEnd) ? dataDayEnd + " 23:59:59" : null);
        try {
            // The service writes the export into the response; returning null below keeps that
            // output as the body rather than a RespVo.
            interReportService.exportIfUserLeftJointReportSMSSendDay(params, response);
            respVo.setCode(0);
            respVo.setMessage("导出数据成功");
            operateLogService.saveOperateLog("统计分析", "接口短信统计",
                    super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(), 4, "[{0}]用户导出[{1}]数据,导出[{2}]",
                    new Object[]{super.getCurrentUser(request).getUser().getLoginName(), "接口短信统计", "成功"});

            return null;
        } catch (Exception e) {
            // The failure entry mirrors the success one and differs only in the outcome word
            // passed as the third template argument.
            operateLogService.saveOperateLog("统计分析", "接口短信统计",
                    super.getCurrentUser(request).getUser().getLoginName(), request.getRemoteAddr(), 4, "[{0}]用户导出[{1}]数据,导出[{2}]",
                    new Object[]{super.getCurrentUser(request).getUser().getLoginName(), "接口短信统计", "失败"});
            logger.error("<== 根据参数查询，统计接口短信统计，异常", e);
        }
        // Reached only after a failed export, so the response carries code -1.
        return respVo;
    }

}
