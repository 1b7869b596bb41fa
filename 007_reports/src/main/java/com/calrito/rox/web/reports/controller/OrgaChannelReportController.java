/*
 * Serves the organization channel report: a list page, a query that picks one of two service
 * queries by the ifSucc flag, and a lookup of the parent channel list. Spring binds the query
 * parameters from the request into OrgaChannelReportBo. Unlike the other report queries, dates are
 * reduced to digit strings and no date-range check is made. Both JSON methods start with code -1
 * and set 0 only when the service returns a non-null list.
 */
package com.calrito.rox.web.reports.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.ParentChnl;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.reports.model.bo.OrgaChannelReportBo;
import com.calrito.rox.web.reports.service.IOrgaChannelReportService;
import com.calrito.rox.web.reports.service.IParentChnlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>ClassName: OrgaChannelReportController</p>
 * <p>Description： 机构通道报表</p>
 */
@Controller
@RequestMapping("/report/OrgaChannelReport/")
public class OrgaChannelReportController extends BaseController {

    /**
     * 机构通道统计
     */
    @Autowired
    private IOrgaChannelReportService orgaChannelReportService;

    /**
     * Supplies the channel list returned by queryParentChnlList.
     */
    @Autowired
    private IParentChnlService parentChnlService;

    @RequestMapping(value = "list")
    public String toListPage(HttpServletRequest request) throws Exception {
        return ConfigProperties.getStringValue("/report/OrgaChannelReport/list");
    }


    /**
     * 查询机构通道统计列表
     */
    @RequestMapping(value = "queryOrgaChannelReportList")
    @ResponseBody
    public RespVo queryOrgaChannelReportList(HttpServletRequest request, OrgaChannelReportBo orgaChannelReportBo) throws Exception {
        RespVo respVo = new RespVo(-1, "服务器内部错误");

        String dataDayStart = orgaChannelReportBo.getDataDayStart();
        String dataDayEnd = orgaChannelReportBo.getDataDayEnd();
        String orgaIds = orgaChannelReportBo.getOrgaIds();
        Short ifSucc = orgaChannelReportBo.getIfSucc();

        Map<String, Object> params = new HashMap<String, Object>();
        List<Map<String, Object>> mapList = null;

        // Removing every hyphen turns a value like "YYYY-MM-DD" into "YYYYMMDD"; no time part is
        // added here.
        params.put("dataDayStart", null != dataDayStart && !"".equals(dataDayStart) ? dataDayStart.replaceAll("-", "") : null);
        params.put("dataDayEnd", null != dataDayEnd && !"".equals(dataDayEnd) ? dataDayEnd.replaceAll("-", "") : null);
        if (null != orgaIds && !"".equals(orgaIds)) {
            List<Long> orgaIdList = new ArrayList<>();
            // Each item must parse as a long; a non-numeric item throws before the try block, so
            // the request fails instead of returning code -1.
            String[] orgaIdArray = orgaIds.split(",");
            for (String orgaId : orgaIdArray) {
                orgaIdList.add(Long.valueOf(orgaId));
            }
            // Splitting a string of only commas yields no items, so the key is set to null rather
            // than an empty list.
            params.put("orgaIds", orgaIdList.size() > 0 ? orgaIdList : null);
        } else {
            params.put("orgaIds", null);
        }
        try {
            // ifSucc selects the query: the IsOk no value calls the general report, the yes value
            // the success-based one. A null ifSucc throws inside the try and is logged; any other
            // value leaves the list null, so both give code -1.
            if (EnumConstant.IsOk.no.getValue() == ifSucc.shortValue()) {
                mapList = orgaChannelReportService.selectOrgaChannelReport(params);
            } else if (EnumConstant.IsOk.yes.getValue() == ifSucc.shortValue()) {
                mapList = orgaChannelReportService.selectOrgaChannelReportBySucc(params);
            }
        } catch (Exception e) {
            logger.error("<== 查询机构短信通道统计，异常", e);
        }
        if (null != mapList) {
            respVo.setCode(0);
            respVo.setMessage("获取数据成功");
            respVo.setResult(mapList);
        }
        return respVo;
    }

    /**
     * 查询通道集合
     */
    @RequestMapping(value = "queryParentChnlList")
    @ResponseBody
    public RespVo queryParentChnlList(HttpServletRequest request) throws Exception {
        RespVo respVo = new RespVo(-1, "服务器内部错误");
        List<ParentChnl> list = null;
        try {
            // Errors are logged and swallowed; a null list keeps the initial code -1.
            list = parentChnlService.selectParentChnlLisList(null);
        } catch (Exception e) {
            logger.error("<== 查询通道集合，异常", e);
        }
        if (null != list) {
            respVo.setCode(0);
            respVo.setMessage("获取数据成功");
            respVo.setResult(list);
        }
        return respVo;
    }
}
