/*
 * Shows which customers an information item was sent to, for two item kinds chosen by infoType: 2
 * for self-written items loaded through infoEditWritingService and 1 for column items loaded
 * through infoEditSelfService. index renders the detail view with the customer counts from
 * getCustomerBlackCount. getInfoCustomerPage returns a paged customer list wrapped in a RespVo.
 * Both paths first load the stored item, copy its send settings onto the CustomerInfoListBo and
 * then pass that same object to customerDetailInfoService, so the bo is changed as a side effect.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.CustomerInfoListBo;
import com.calrito.rox.web.business.essence.model.vo.CustomerInfoCountVo;
import com.calrito.rox.web.business.essence.model.vo.CustomerInfoListVo;
import com.calrito.rox.web.business.essence.service.ICustomerDetailInfoService;
import com.calrito.rox.web.business.essence.service.IInfoEditSelfService;
import com.calrito.rox.web.business.essence.service.IInfoEditWritingService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.CustomerGroup;
import com.calrito.rox.web.common.model.entity.EditInfoSelf;
import com.calrito.rox.web.common.model.entity.EditInfoWriting;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonCustomerService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/customerDetail")
public class CustomerDetailInfoController extends BaseController {


    private static final Logger LOGGER = Logger.getLogger(CustomerDetailInfoController.class);
    /**
     * Compared with bo.getInfoType().intValue(); a null infoType throws NullPointerException in
     * every method that reads it.
     */
    public final static Integer INFO_WRITE_TYPE = 2;
    public final static Integer INFO_SELF_TYPE = 1;

    @Autowired
    private IInfoEditSelfService infoEditSelfService;
    @Autowired
    private IInfoEditWritingService infoEditWritingService;
    @Autowired
    private ICustomerDetailInfoService customerDetailInfoService;

    @Autowired
    private ICommonCustomerService customerViewService;


    /**
     * Puts the id, infoType and computed counts into the model, then returns the view name read
     * from ConfigProperties under the key /customerDetail/index.
     */
    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String index(HttpServletRequest request, ModelMap modelMap, CustomerInfoListBo bo) {
        modelMap.put("id", bo.getId());
        modelMap.put("infoType", bo.getInfoType());
        modelMap.put("countVo", getCustomerBlackCount(bo));
        return ConfigProperties.getStringValue("/customerDetail/index");
    }

    /**
     * 统计当前资讯的客户数量
     */
    private CustomerInfoCountVo getCustomerBlackCount(CustomerInfoListBo bo) {
        CustomerInfoCountVo countVo = new CustomerInfoCountVo();
        // A missing bo or id gives an empty CustomerInfoCountVo instead of an error, so the view
        // still renders with blank counts.
        if (bo == null || bo.getId() == null) {
            return countVo;
        }
        EditInfoWriting findSelfWriteInfo = null;
        EditInfoSelf findEditInfoSelf = null;
        // Any type other than 2 loads a column item here; a missing item in either branch returns
        // the empty counts.
        if (bo.getInfoType().intValue() == INFO_WRITE_TYPE) {
            findSelfWriteInfo = infoEditWritingService.findSelfWriteInfo(bo.getId());
            if (findSelfWriteInfo == null) {
                LOGGER.error("获取自写资讯信息失败!");
                return countVo;
            }
            // Only written items copy their creation date and receive type onto the bo, which is
            // the object later passed to getCustomerInfoCount.
            bo.setInfoCreateDate(findSelfWriteInfo.getUnitedCreateDate());
            bo.setReceiveType(findSelfWriteInfo.getReceiveType());
        } else {
            findEditInfoSelf = infoEditSelfService.find(bo.getId());
            if (findEditInfoSelf == null) {
                LOGGER.error("获取栏目资讯信息失败!");
                return countVo;
            }
        }
        // The type is checked again: a value such as 3 loads a column item above but matches
        // neither branch here, so countVo stays empty. If a service throws, only the message is
        // logged and the empty countVo built at the start is returned.
        try {
            if (bo.getInfoType().intValue() == INFO_WRITE_TYPE) {
                countVo = customerDetailInfoService.getCustomerInfoCount(bo);
            } else if (bo.getInfoType().intValue() == INFO_SELF_TYPE) {
                countVo = customerDetailInfoService.getCustomerInfoCountSelf(bo, findEditInfoSelf);
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
        }
        return countVo;
    }

    /**
     * 获取发送的当前资讯的客户列表
     */
    @RequestMapping("/getInfoCustomerPage")
    @ResponseBody
    public RespVo getInfoCustomerPage(CustomerInfoListBo bo) {
        RespVo vo = new RespVo();
        // Result codes used below: 1 for a missing id, -1 for a failed load or query, 0 for
        // success with the data in result.
        if (bo == null || bo.getId() == null) {
            vo.setCode(1);
            vo.setMessage("资讯ID不能为空");
            return vo;
        }
        // Only 1 picks the column path; every other value, including 2, takes the written path.
        if (bo.getInfoType().intValue() == INFO_SELF_TYPE) {
            vo = getSelfInfoCustomerPage(bo);
        } else {
            vo = getWriteInfoCustomerPage(bo);
        }
        return vo;
    }

    private RespVo getWriteInfoCustomerPage(CustomerInfoListBo bo) {
        RespVo vo = new RespVo();
        if (bo == null || bo.getId() == null) {
            vo.setCode(1);
            vo.setMessage("资讯ID不能为空");
            return vo;
        }
        EditInfoWriting findSelfWriteInfo = infoEditWritingService.findSelfWriteInfo(bo.getId());
        if (findSelfWriteInfo == null) {
            vo.setCode(-1);
            vo.setMessage("获取客户详情失败");
            return vo;
        }
        try {
            // Values from the stored item overwrite whatever the client sent, so the list query
            // follows the item's own send status (as type), send time, strategy, channel and
            // grouping.
            bo.setInfoType(INFO_WRITE_TYPE);
            bo.setReceiveType(findSelfWriteInfo.getReceiveType());
            bo.setType(findSelfWriteInfo.getSendStatus());
            bo.setSendTime(findSelfWriteInfo.getSendTime());
            bo.setInfoCreateDate(findSelfWriteInfo.getUnitedCreateDate());
            bo.setStrategyId(findSelfWriteInfo.getStrategyId());
            bo.setSendChannel(findSelfWriteInfo.getSendChannel());
            // isGroup is turned into a string and parsed again; a null value becomes "null", which
            // throws NumberFormatException and ends in the -1 reply below.
            bo.setIsGroup(Integer.valueOf(findSelfWriteInfo.getIsGroup() + ""));
            PagerVo<CustomerInfoListVo> pagerVo = customerDetailInfoService.getCustomerInfoList(bo);
            Map<String, Object> result = new HashMap<String, Object>();
            // For grouped items, receiveGroupId is split on commas, so "3,7" gives ["3","7"], and
            // the matching groups are stored under groupName; otherwise groupName is null.
            if (findSelfWriteInfo.getIsGroup() == 1l) {
                String receiveGroupId = findSelfWriteInfo.getReceiveGroupId();
                String[] split = receiveGroupId.split(",");
                List<String> groups = Arrays.asList(split);
                List<CustomerGroup> findGroupByIds = customerViewService.findGroupByIds(groups);
                result.put("groupName", findGroupByIds);
            } else {
                result.put("groupName", null);
            }
            // The written path returns a map with groupName and pagerVo keys, not the pager alone.
            result.put("pagerVo", pagerVo);
            vo.setResult(result);
            vo.setCode(0);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            // The full stack trace is printed only when info logging is on; otherwise only the
            // message is logged.
            if (LOGGER.isInfoEnabled()) {
                e.printStackTrace();
            }
            vo.setCode(-1);
            vo.setMessage("获取客户详情失败");
        }
        return vo;
    }

    private RespVo getSelfInfoCustomerPage(CustomerInfoListBo bo) {
        RespVo vo = new RespVo();
        if (bo == null || bo.getId() == null) {
            vo.setCode(1);
            vo.setMessage("资讯ID不能为空");
            return vo;
        }
        EditInfoSelf findEditInfoSelf = infoEditSelfService.find(bo.getId());
        if (findEditInfoSelf == null) {
            vo.setCode(-1);
            vo.setMessage("获取历史资讯失败");
            return vo;
        }
        try {
            // The column path sets no receive type, creation date or grouping; instead the loaded
            // item itself goes to getSelfColumnCustomers.
            bo.setInfoType(INFO_SELF_TYPE);
            bo.setType(findEditInfoSelf.getSendStatus());
            bo.setSendTime(findEditInfoSelf.getSendTime());
            // longValue() on a null strategy id throws, and the catch below turns that into code
            // -1.
            bo.setStrategyId(findEditInfoSelf.getStrategyId().longValue());
            bo.setSendChannel(findEditInfoSelf.getSendChannel());
            PagerVo<CustomerInfoListVo> pagerVo = customerDetailInfoService.getSelfColumnCustomers(bo, findEditInfoSelf);
            // Here the result is the pager itself, unlike the map the written path returns, so the
            // two types give different result shapes.
            vo.setResult(pagerVo);
            vo.setCode(0);
        } catch (Exception e) {
            vo.setCode(-1);
            vo.setMessage("获取客户详情失败");
            LOGGER.error(e.getMessage());
        }
        return vo;
    }

}
