/*
 * Serves the customer statistics report through a page-open handler, a JSON query, a
 * view-rendering export and a file-download export. Each data handler reads comma-separated id
 * strings from the bound StatistiCustomerBo, trims and splits them into arrays, and stores null
 * for any blank input before passing a parameter map to IStatistiCustomerService. The JSON query
 * and export1 also drop user ids when no organization is given, and they pass the operation mode
 * and channel types. Query results are stamped with today's date by formatDate, and export1
 * records each attempt's outcome in the operation log.
 */
package com.calrito.rox.web.reports.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.util.RequestUtil;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.reports.model.bo.StatistiCustomerBo;
import com.calrito.rox.web.reports.model.vo.StatistiCustomerListVo;
import com.calrito.rox.web.reports.model.vo.StatistiCustomerVo;
import com.calrito.rox.web.reports.service.IStatistiCustomerService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * 功能: 统计分析 - 客户统计
 */
@Controller
@RequestMapping("/report/statistiCustomer/")
public class StatistiCustomerController extends BaseController {

    /**
     * Shared by all three data handlers, which either query the statistics list or export it to a
     * file.
     */
    @Autowired
    private IStatistiCustomerService statistiCustomerService ;
    /**
     * Used only by export1, which writes one audit entry per attempt, marked success or failure.
     */
    @Autowired
    private IOperateLogService operateLogService;

    /*
     * 打开页面
     */
    @RequestMapping("list")
    public String toPageList(ModelAndView mav, HttpServletRequest request) throws Exception {
        // 获得当前登录用户的机构信息
        Orga orga = (Orga) getCurrentRoleAndOrgaAndUserInfo(request).get("orgaInfo");
        // The current user's organization id and name are exposed as request attributes for the
        // returned page.
        request.setAttribute("orgaId", orga.getId());
        request.setAttribute("orgaName", orga.getOrgaName());
        // The page name is looked up in ConfigProperties under this key rather than returned
        // literally.
        return ConfigProperties.getStringValue("/reports/statisticCustomer/index");
    }

    @RequestMapping("export")
    public String export(ModelMap modelMap, HttpServletRequest request, StatistiCustomerBo statistiCustomerBo) throws Exception {
        StatistiCustomerListVo<StatistiCustomerVo> statistiCustomerListVo = new StatistiCustomerListVo<StatistiCustomerVo>();
        // With a null bound object, way stays empty and Short.valueOf below throws
        // NumberFormatException, so this method only completes when way holds a number that fits a
        // short.
        String way = "";
        if (null != statistiCustomerBo) {
            way = statistiCustomerBo.getWay();
            // 机构id
            String orgaIdStr = statistiCustomerBo.getOrgaIds();
            // 用户id
            String userIdStr = statistiCustomerBo.getUserIds();
            // 客户分组id
            String cusGroupStr = statistiCustomerBo.getGroupIds();

            // 机构id集合
            String[] orgaIdArray = null;
            // Only the whole string is trimmed, not each element: " 3,7 " becomes {"3","7"}, but
            // "3, 7" becomes {"3"," 7"}.
            if (null != orgaIdStr && !"".equals(orgaIdStr.trim())) {
                orgaIdArray = orgaIdStr.trim().split(",");
            }

            // 用户id集合
            String[] userIdArray = null;
            if (null != userIdStr && !"".equals(userIdStr.trim())) {
                userIdArray = userIdStr.trim().split(",");
            }

            // 客户分组id集合
            String[] cusGroupArray = null;
            if (null != cusGroupStr && !"".equals(cusGroupStr.trim())) {
                cusGroupArray = cusGroupStr.trim().split(",");
            }

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("way", way);
            // The length check matters because ",".split(",") returns an empty array, which is
            // stored as null just like a missing value.
            params.put("orgaIds", (null != orgaIdArray && orgaIdArray.length > 0) ? orgaIdArray : null);
            params.put("userIds", (null != userIdArray && userIdArray.length > 0) ? userIdArray : null);
            params.put("groupIds", (null != cusGroupArray && cusGroupArray.length > 0) ? cusGroupArray : null);

            // A service failure is logged and rethrown, so the request fails instead of rendering
            // an empty list.
            try {
                // 查询统计列表
                statistiCustomerListVo = statistiCustomerService.queryStatistiCustomerList(params);
            } catch (Exception e) {
                logger.error("<== 客户统计，异常", e);
                throw e;
            }

        }
        // 获取当前日期
        statistiCustomerListVo.setDateStr(formatDate(new Date()));
        // 返回参数
        modelMap.put("list", statistiCustomerListVo);
        modelMap.put("list", statistiCustomerListVo);
        // 返回jsp
        Short key = Short.valueOf(way);
        // For each of the five known ways, the suffix is statisticfororga when the trimmed
        // operation mode equals "2" and exportStatisticfororga otherwise. A way that matches none
        // of them appends nothing.
        StringBuffer returnUrl = new StringBuffer("/reports/statisticCustomer/");
        if (key.equals(EnumConstant.StatistiCustomerWay.orga.getValue())) {
            if (!StringUtils.isEmpty(statistiCustomerBo.getOperationMode())
                    && statistiCustomerBo.getOperationMode().trim().equalsIgnoreCase("2")) {
                returnUrl.append("statisticfororga");
            } else {
                returnUrl.append("exportStatisticfororga");
            }
        } else if (key.equals(EnumConstant.StatistiCustomerWay.user.getValue())) {
            if (!StringUtils.isEmpty(statistiCustomerBo.getOperationMode())
                    && statistiCustomerBo.getOperationMode().trim().equalsIgnoreCase("2")) {
                returnUrl.append("statisticfororga");
            } else {
                returnUrl.append("exportStatisticfororga");
            }
        } else if (key.equals(EnumConstant.StatistiCustomerWay.cusGroup.getValue())) {
            if (!StringUtils.isEmpty(statistiCustomerBo.getOperationMode())
                    && statistiCustomerBo.getOperationMode().trim().equalsIgnoreCase("2")) {
                returnUrl.append("statisticfororga");
            } else {
                returnUrl.append("exportStatisticfororga");
            }
        } else if (key.equals(EnumConstant.StatistiCustomerWay.orgaAndCusGroup.getValue())) {
            if (!StringUtils.isEmpty(statistiCustomerBo.getOperationMode())
                    && statistiCustomerBo.getOperationMode().trim().equalsIgnoreCase("2")) {
                returnUrl.append("statisticfororga");
            } else {
                returnUrl.append("exportStatisticfororga");
            }
        } else if (key.equals(EnumConstant.StatistiCustomerWay.userAndCusGroup.getValue())) {
            if (!StringUtils.isEmpty(statistiCustomerBo.getOperationMode())
                    && statistiCustomerBo.getOperationMode().trim().equalsIgnoreCase("2")) {
                returnUrl.append("statisticfororga");
            } else {
                returnUrl.append("exportStatisticfororga");
            }
        }
        // The returned view name is read from ConfigProperties under the fixed export key.
        return ConfigProperties.getStringValue("/reports/statisticCustomer/exportStatisticfororga");
    }

    /**
     * 功能: 查询客户列表
     */
    @RequestMapping("queryStatistiCustomerList")
    @ResponseBody
    public RespVo queryStatistiCustomerList(HttpServletRequest request, StatistiCustomerBo statistiCustomerBo) throws Exception {
        // 创建返回对象
        RespVo respVo = new RespVo();

        // A null bound object gets code 1 with a parameter error message, and no query is run.
        if (null != statistiCustomerBo) {
            // 统计途径
            String way = statistiCustomerBo.getWay();
            // 机构id
            String orgaIdStr = statistiCustomerBo.getOrgaIds();
            // 用户id
            String userIdStr = statistiCustomerBo.getUserIds();
            // 客户分组id
            String cusGroupStr = statistiCustomerBo.getGroupIds();

            //渠道类型
            String channelTypeStr = statistiCustomerBo.getChannelTypeIds();
            // 机构id集合
            String[] orgaIdArray = null;
            if (null != orgaIdStr && !"".equals(orgaIdStr.trim())) {
                orgaIdArray = orgaIdStr.trim().split(",");
            } else {
                // When no organization is chosen, the user ids are discarded. A request that sends
                // only userIds therefore filters by neither.
                userIdStr = null;//未选择机构时忽略用户
            }

            // 用户id集合
            String[] userIdArray = null;
            if (null != userIdStr && !"".equals(userIdStr.trim())) {
                userIdArray = userIdStr.trim().split(",");
            }

            // 客户分组id集合
            String[] cusGroupArray = null;
            if (null != cusGroupStr && !"".equals(cusGroupStr.trim())) {
                cusGroupArray = cusGroupStr.trim().split(",");
            }

            // Channel types are split like the other lists: "1,2" becomes {"1","2"}, and an input
            // of only commas becomes null through the length check below.
            String[] channelTypeArr = null;
            if(null != channelTypeStr && !"".equals(channelTypeStr.trim())){
                channelTypeArr = channelTypeStr.trim().split(",");
            }

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("way", way);
            // The operation mode is passed as received, so it may be null or blank, unlike the
            // list entries.
            params.put("operationMode", statistiCustomerBo.getOperationMode());
            params.put("orgaIds", (null != orgaIdArray && orgaIdArray.length > 0) ? orgaIdArray : null);
            params.put("userIds", (null != userIdArray && userIdArray.length > 0) ? userIdArray : null);
            params.put("groupIds", (null != cusGroupArray && cusGroupArray.length > 0) ? cusGroupArray : null);
            params.put("channelTypeIds", (null != channelTypeArr && channelTypeArr.length > 0) ? channelTypeArr : null);

            // 查询完的结果
            StatistiCustomerListVo<StatistiCustomerVo> statistiCustomerListVo = null;
            try {
                // 查询统计列表
                statistiCustomerListVo = statistiCustomerService.queryStatistiCustomerList(params);
                // This runs inside the try, so a null result from the service throws here and is
                // reported as code -1 like any other service failure.
                statistiCustomerListVo.setDateStr(formatDate(new Date()));
            } catch (Exception e) {
                logger.error("<== 客户统计，异常", e);
                // 设置返回结果对象
                respVo.setCode(-1);
                // Failures return early with code -1 and no result, and the exception is only
                // logged.
                respVo.setMessage("服务器内部错误");
                // 直接返回
                return respVo;
            }
            // 设置返回结果对象
            respVo.setCode(0);
            respVo.setMessage("获取数据成功");
            // On success the dated list goes back as the result with code 0.
            respVo.setResult(statistiCustomerListVo);
        } else {
            // 设置返回结果对象
            respVo.setCode(1);
            respVo.setMessage("参数错误");
        }
        return respVo;
    }

    /**
     * 功能: 导出数据
     */
    @RequestMapping("export1")
    @ResponseBody
    public RespVo export1(HttpServletRequest request, HttpServletResponse response, StatistiCustomerBo statistiCustomerBo) throws Exception {
        // 创建返回对象
        RespVo respVo = new RespVo();

        // The parameter map is built exactly as in queryStatistiCustomerList, including dropping
        // user ids when no organization is given.
        if (null != statistiCustomerBo) {
            // 统计途径
            String way = statistiCustomerBo.getWay();
            // 机构id
            String orgaIdStr = statistiCustomerBo.getOrgaIds();
            // 用户id
            String userIdStr = statistiCustomerBo.getUserIds();
            // 客户分组id
            String cusGroupStr = statistiCustomerBo.getGroupIds();

            // 渠道类型
            String channelTypeStr = statistiCustomerBo.getChannelTypeIds();

            // 机构id集合
            String[] orgaIdArray = null;
            if (null != orgaIdStr && !"".equals(orgaIdStr.trim())) {
                orgaIdArray = orgaIdStr.trim().split(",");
            } else {
                userIdStr = null;//未选择机构时忽略用户
            }

            // 用户id集合
            String[] userIdArray = null;
            if (null != userIdStr && !"".equals(userIdStr.trim())) {
                userIdArray = userIdStr.trim().split(",");
            }

            // 客户分组id集合
            String[] cusGroupArray = null;
            if (null != cusGroupStr && !"".equals(cusGroupStr.trim())) {
                cusGroupArray = cusGroupStr.trim().split(",");
            }

            // 渠道类型集合
            String[] channelTypeArr = null;
            if(null != channelTypeStr && !"".equals(channelTypeStr.trim())){
                channelTypeArr = channelTypeStr.trim().split(",");
            }

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("way", way);
            params.put("operationMode", statistiCustomerBo.getOperationMode());
            params.put("orgaIds", (null != orgaIdArray && orgaIdArray.length > 0) ? orgaIdArray : null);
            params.put("userIds", (null != userIdArray && userIdArray.length > 0) ? userIdArray : null);
            params.put("groupIds", (null != cusGroupArray && cusGroupArray.length > 0) ? cusGroupArray : null);
            params.put("channelTypeIds",(null != channelTypeArr && channelTypeArr.length > 0) ? channelTypeArr : null);

            // The file is streamed to the response before the success entry is logged. An
            // exception from the success log call therefore also lands in the catch and adds a
            // failure entry.
            try {
                // 导出文件
                File file = statistiCustomerService.exportStatistiCustomerList(params);
                // 进行文件下载
                RequestUtil.downLoadFile(file, response);
                //记录日志
                operateLogService.saveOperateLog("统计分析","客户统计",super.getCurrentUser(request).getUser().getLoginName(),
                        request.getRemoteAddr(),4,"[{0}]用户导出[{1}]数据,导出[{2}]",new Object[]{super.getCurrentUser(request).getUser().getLoginName(),
                                "客户统计","成功"});
                // Returning null writes no JSON body, since the response already carries the
                // downloaded file.
                return null;
            } catch (Exception e) {
                //记录日志
                operateLogService.saveOperateLog("统计分析","客户统计",super.getCurrentUser(request).getUser().getLoginName(),
                        request.getRemoteAddr(),4,"[{0}]用户导出[{1}]数据,导出[{2}]",new Object[]{super.getCurrentUser(request).getUser().getLoginName(),
                                "客户统计","失败"});
                // A failure is recorded both in the operation log and in the application log, then
                // reported as code -1.
                logger.error("<== 客户统计下载，异常", e);
                // 设置返回结果对象
                respVo.setCode(-1);
                respVo.setMessage("服务器内部错误");
                // 直接返回
                return respVo;
            }
        } else {
            // 设置返回结果对象
            respVo.setCode(1);
            respVo.setMessage("参数错误");
        }
        respVo.setCode(0);
        respVo.setMessage("下载成功");
        return respVo;
    }

    /**
     * 功能: 将"日期"转为字符串类型
     */
    private String formatDate(Date date) throws Exception {
        // A null date gives a null string. Otherwise the year, zero-padded month and zero-padded
        // day are separated by 年, 月 and 日. A new SimpleDateFormat is created per call because
        // instances of that class are not thread-safe.
        String dateStr = null;
        if (null != date) {
            // 创建格式化对象
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            // 获取格式化后的字符串
            dateStr = sdf.format(date);
        }
        return dateStr;
    }
}
