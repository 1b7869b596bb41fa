/*
 * Serves the per-stock holdings statistics through an index page, a JSON query, a file export and
 * a customer-group lookup by organization or user. The query and the export build the same
 * parameter map from the bound StatistiStocksPositionBo, turning empty strings into null and
 * splitting cusGroups and latitudeStr on commas without trimming. Every response starts as code -1
 * with the internal-error message and is overwritten only on success or null input, so a logged
 * service exception yields that default. The export writes audit entries through
 * IOperateLogService.
 */
package com.calrito.rox.web.reports.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.CustomerGroup;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.reports.model.bo.StatistiStocksPositionBo;
import com.calrito.rox.web.reports.model.vo.StatistiStocksPositionListVo;
import com.calrito.rox.web.reports.model.vo.StatistiStocksPositionVo;
import com.calrito.rox.web.reports.service.IStatistiStocksPositionService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 功能: 个股持仓统计
 */
@Controller
@RequestMapping("/report/statistiStocksPosition/")
public class StatistiStocksPositionController extends BaseController {

    /**
     * Provides the holdings query, the export and the customer-group lookup.
     */
    @Autowired
    private IStatistiStocksPositionService statistiStocksPositionService;

    /**
     * Records the success or failure of each export attempt.
     */
    @Autowired
    private IOperateLogService operateLogService;

    /**
     * 功能: 打开页面
     */
    @RequestMapping("index")
    public String toPageList(HttpServletRequest request) throws Exception {
        // 获得当前登录用户的机构信息
        Orga orga = (Orga) getCurrentRoleAndOrgaAndUserInfo(request).get("orgaInfo");
        // The current user's organization id and name are exposed as request attributes for the
        // returned page.
        request.setAttribute("orgaId", orga.getId());
        request.setAttribute("orgaName", orga.getOrgaName());

        // The page name is resolved through ConfigProperties under this key.
        return ConfigProperties.getStringValue("/report/statistiStocksPosition/list");
    }

    /**
     * 功能: 查询统计列表
     */
    @RequestMapping("queryStatistiStocksPositionList")
    @ResponseBody
    public RespVo queryStatistiStocksPositionList(HttpServletRequest request, StatistiStocksPositionBo statistiStocksPositionBo) throws Exception {
        // 创建返回对象,默认填充错误的代码和信息
        RespVo respVo = new RespVo(-1, "服务器内部错误");

        // Stays null when the service throws, which leaves the default -1 response in place.
        StatistiStocksPositionListVo<StatistiStocksPositionVo> statistiStocksPositionListVo = null;
        if (null != statistiStocksPositionBo) {
            // 开始日期
            String startDateStr = statistiStocksPositionBo.getStartDateStr();
            // 结束日期
            String endDateStr = statistiStocksPositionBo.getEndDateStr();
            // 股票代码
            String stockCode = statistiStocksPositionBo.getStockCode();
            // 机构id
            String orgaId = statistiStocksPositionBo.getOrgaId();
            // 用户id
            String userId = statistiStocksPositionBo.getUserId();
            // 客户分组
            String cusGroups = statistiStocksPositionBo.getCusGroups();
            // 客户类型
            String customerType = statistiStocksPositionBo.getCustomerType();
            // 纬度信息
            String latitudeStr = statistiStocksPositionBo.getLatitudeStr();

            // 客户分组
            String[] cusGroupArray = null;
            // No trim is applied, so a single space is not treated as empty: " ".split(",") yields
            // {" "}. A string of only commas yields an empty array, which the length check later
            // turns into null.
            if (null != cusGroups && !"".equals(cusGroups)) {
                cusGroupArray = cusGroups.split(",");
            }
            // 纬度信息
            String[] latitudeArray = null;
            if (null != latitudeStr && !"".equals(latitudeStr)) {
                latitudeArray = latitudeStr.split(",");
            }

            Map<String, Object> params = new HashMap<String, Object>();
            // Empty strings are mapped to null, so the service sees a blank filter the same way as
            // an absent one.
            params.put("startDateStr", (null == startDateStr || "".equals(startDateStr)) ? null : startDateStr);
            params.put("endDateStr", (null == endDateStr || "".equals(endDateStr)) ? null : endDateStr);
            params.put("stockCode", (null == stockCode || "".equals(stockCode)) ? null : stockCode);
            params.put("orgaId", (null == orgaId || "".equals(orgaId)) ? null : orgaId);
            params.put("userId", (null == userId || "".equals(userId)) ? null : userId);
            params.put("cusGroupArray", (null != cusGroupArray && cusGroupArray.length > 0) ? cusGroupArray : null);
            params.put("customerType", (null == customerType || "".equals(customerType)) ? null : customerType);
            params.put("latitudeArray", (null != latitudeArray && latitudeArray.length > 0) ? latitudeArray : null);

            // 查询出统计数据
            try {
                statistiStocksPositionListVo = statistiStocksPositionService.selectStatistiStocksPositionList(params);
            } catch (Exception e) {
                // The exception is only logged, and the response keeps its default error code and
                // message.
                logger.error("<== 个股持仓统计，异常", e);
            }
            // 设置返回对象
            if (null != statistiStocksPositionListVo) {
                // Success requires a non-null result, so a service that returns null also leaves
                // the response at -1.
                respVo.setCode(0);
                respVo.setMessage("获取数据成功");
                respVo.setResult(statistiStocksPositionListVo);
            }
        } else {
            // 设置返回对象
            respVo.setCode(1);
            // A null bound object gets code 1 with a parameter error message.
            respVo.setMessage("参数错误");
        }

        return respVo;
    }

    /**
     * 功能: 导出个股持仓统计数据
     */
    @RequestMapping("exportStatistiStocksPosition")
    @ResponseBody
    public RespVo exportStatistiStocksPosition(HttpServletRequest request, HttpServletResponse response, StatistiStocksPositionBo statistiStocksPositionBo) throws Exception {
        // 创建返回对象,默认填充错误的代码和信息
        RespVo respVo = new RespVo(-1, "服务器内部错误");

        // The parameter map is built exactly as in queryStatistiStocksPositionList.
        if (null != statistiStocksPositionBo) {
            // 开始日期
            String startDateStr = statistiStocksPositionBo.getStartDateStr();
            // 结束日期
            String endDateStr = statistiStocksPositionBo.getEndDateStr();
            // 股票代码
            String stockCode = statistiStocksPositionBo.getStockCode();
            // 机构id
            String orgaId = statistiStocksPositionBo.getOrgaId();
            // 用户id
            String userId = statistiStocksPositionBo.getUserId();
            // 客户分组
            String cusGroups = statistiStocksPositionBo.getCusGroups();
            // 客户类型
            String customerType = statistiStocksPositionBo.getCustomerType();
            // 纬度信息
            String latitudeStr = statistiStocksPositionBo.getLatitudeStr();

            // 客户分组
            String[] cusGroupArray = null;
            if (null != cusGroups && !"".equals(cusGroups)) {
                cusGroupArray = cusGroups.split(",");
            }
            // 纬度信息
            String[] latitudeArray = null;
            if (null != latitudeStr && !"".equals(latitudeStr)) {
                latitudeArray = latitudeStr.split(",");
            }

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("startDateStr", (null == startDateStr || "".equals(startDateStr)) ? null : startDateStr);
            params.put("endDateStr", (null == endDateStr || "".equals(endDateStr)) ? null : endDateStr);
            params.put("stockCode", (null == stockCode || "".equals(stockCode)) ? null : stockCode);
            params.put("orgaId", (null == orgaId || "".equals(orgaId)) ? null : orgaId);
            params.put("userId", (null == userId || "".equals(userId)) ? null : userId);
            params.put("cusGroupArray", (null != cusGroupArray && cusGroupArray.length > 0) ? cusGroupArray : null);
            params.put("customerType", (null == customerType || "".equals(customerType)) ? null : customerType);
            params.put("latitudeArray", (null != latitudeArray && latitudeArray.length > 0) ? latitudeArray : null);

            // 导出文件
            try {
                // 导出文件
                statistiStocksPositionService.exportList(params, response);

                // 设置返回对象
                respVo.setCode(0);
                respVo.setMessage("导出成功");
                // The audit entry is written after the service has filled the response. An
                // exception from this call falls into the catch, which adds a failure entry.
                operateLogService.saveOperateLog("统计分析","个股持仓统计",super.getCurrentUser(request).getUser().getLoginName(),
                        request.getRemoteAddr(),4,"[{0}]用户导出[{1}]数据,导出[{2}]",new Object[]{super.getCurrentUser(request).getUser().getLoginName(),
                                "个股持仓统计","成功"});
                // Returning null writes no JSON body, since the export output is already in the
                // response. The code and message set just above are not sent.
                return null;
            } catch (Exception e) {
                operateLogService.saveOperateLog("统计分析","个股持仓统计",super.getCurrentUser(request).getUser().getLoginName(),
                        request.getRemoteAddr(),4,"[{0}]用户导出[{1}]数据,导出[{2}]",new Object[]{super.getCurrentUser(request).getUser().getLoginName(),
                                "个股持仓统计","失败"});
                // After a failure the method returns the default -1 response.
                logger.error("<== 个股持仓统计，导出文件，异常", e);
            }
        } else {
            // 设置返回对象
            respVo.setCode(1);
            respVo.setMessage("参数错误");
        }

        return respVo;
    }

    /**
     * 功能: 查询客户分组数据(根据机构id,或者是用户id)
     */
    @RequestMapping("queryCustomerGroupList")
    @ResponseBody
    public RespVo queryCustomerGroupList(HttpServletRequest request) throws Exception {
        // 创建返回对象,默认填充错误的代码和信息
        RespVo respVo = new RespVo(-1, "服务器内部错误");

        // The filters come straight from request parameters, and empty strings are mapped to null
        // as in the other handlers.
        String orgaId = request.getParameter("orgaId");
        String userId = request.getParameter("userId");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orgaId", (null == orgaId || "".equals(orgaId)) ? null : orgaId);
        params.put("userId", (null == userId || "".equals(userId)) ? null : userId);

        List<CustomerGroup> custometGroupList = null;
        try {
            custometGroupList = statistiStocksPositionService.selectCustomerGroupList(params);
        } catch (Exception e) {
            // A failure is only logged, leaving the list null and the response at its -1 default.
            logger.error("<== 根据机构id，或者是用户id，查询客户分组数据，异常", e);
        }

        // An empty list still counts as success and returns code 0 with no entries.
        if (null != custometGroupList) {
            respVo.setCode(0);
            respVo.setMessage("获取数据成功");
            respVo.setResult(custometGroupList);
        }

        return respVo;
    }
}
