/*
 * Serves the admin page and JSON endpoints for load-balance policies, which pair a source channel
 * with a destination channel. The index view receives permission flags. The single post endpoint
 * reads the action path segment and runs add, update, delete, page or detail handling, passing
 * each to the policy service. Write actions check the user's authority first. They record a
 * success or failure entry in the operation log, and after logging they turn any service failure
 * into a RoxException. Channel lists for the add form, the page view and the destination lookup
 * are all filtered to open SMS parent channels.
 */
package com.calrito.rox.web.strategy.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.ControllerActionConstant;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.LoadBalancePolicy;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogBatchService;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.strategy.entity.vo.TParentChannelVo;
import com.calrito.rox.web.strategy.model.bo.LoadBalancePolicyBo;
import com.calrito.rox.web.strategy.service.ILoadBalancePolicyService;
import com.calrito.rox.web.strategy.service.ITParentChnlService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/loadBalancePolicy")
public class LoadBalancePolicyController extends BaseController {

    @Autowired
    private ILoadBalancePolicyService loadBalancePolicyService;
    @Autowired
    private ICommonAuthorityService authorityService;
    @Autowired
    private IOperateLogService operateLogService;
    /**
     * Used only by the delete action, which may cover several ids and stores the id list as batch
     * detail.
     */
    @Autowired
    private IOperateLogBatchService operateLogBatchService;
    /**
     * Supplies the parent-channel lists used by the add form, the page view, the detail view and
     * the destination lookup.
     */
    @Autowired
    private ITParentChnlService tParentChnlService;

    /**
     * 首页，写入当前用户的操作权限
     *
     * @return String
     */
    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String indexLoadBalancePolicy(ModelMap modelMap, HttpServletRequest request) {
        // Each flag below is AUTHORITY_YES or AUTHORITY_NO, so the template gets one yes/no per
        // look, add, modify and remove permission of this user.
        CurrentUser user = getCurrentUser(request);
        modelMap.put("LOOK", authorityService.hasAuthority(user, AuthorityConstant.LOADBALANCEPOLICY_LOOK_ID) ? AUTHORITY_YES :
                AUTHORITY_NO);
        modelMap.put("ADD", authorityService.hasAuthority(user, AuthorityConstant.LOADBALANCEPOLICY_ADD_ID) ? AUTHORITY_YES :
                AUTHORITY_NO);
        modelMap.put("MODIFY", authorityService.hasAuthority(user, AuthorityConstant.LOADBALANCEPOLICY_UPDATE_ID) ? AUTHORITY_YES :
                AUTHORITY_NO);
        modelMap.put("REMOVE", authorityService.hasAuthority(user, AuthorityConstant.LOADBALANCEPOLICY_DELETE_ID) ? AUTHORITY_YES :
                AUTHORITY_NO);
        // The view name is read from configuration under the request path key rather than returned
        // as a literal.
        return ConfigProperties.getStringValue("/loadBalancePolicy/index");
    }

    /**
     * 置顶
     *
     * @param bo
     * @param request
     * @return
     */
    @RequestMapping("/showTop")
    @ResponseBody
    public RespVo showTop(LoadBalancePolicyBo bo, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        try {
            // The log entry is written only after the update returns. On failure a failure entry
            // is written first, then the exception is rethrown as RoxException, so the caller gets
            // an error instead of the RespVo.
            loadBalancePolicyService.updateShowTop(bo);
            Object[] args = {user.getUser().getLoginName(), "负载均衡策略", "成功"};
            operateLogService.saveOperateLog("应用服务", "负载均衡策略", user.getUser().getLoginName(), request.getRemoteAddr(),
                    12, "[{0}]用户置顶[{1}],置顶[{2}]", args);
        } catch (Exception e) {
            Object[] args = {user.getUser().getLoginName(), "负载均衡策略", "失败"};
            operateLogService.saveOperateLog("应用服务", "负载均衡策略", user.getUser().getLoginName(), request.getRemoteAddr(),
                    12, "[{0}]用户置顶[{1}],置顶[{2}]", args);
            throw new RoxException(e.getMessage());
        }
        // On success the RespVo is returned as constructed, with no code or message set here.
        return respVo;
    }

    /**
     * 跳转到新增，返回渠道列表
     *
     * @return
     * @throws Exception
     */
    @RequestMapping("/toAdd")
    @ResponseBody
    public RespVo toAdd() throws Exception {
        RespVo respVo = new RespVo();
        // Filters to open channels whose sort and send type are both SMS; the page action and
        // getChannelListBySourceId apply the same three filters.
        Map<String, Object> params = new HashMap();
        params.put("available", EnumConstant.BussinessAvailableStatus.open.getValue());
        params.put("channelSort", EnumConstant.ChannelSortType.sms.getValue());
        params.put("channelSendType", EnumConstant.ChannelSendType.sms.getValue());
        // Rows come back as plain maps and go straight into the response result with code 0.
        List<Map<String, Object>> maps = tParentChnlService.selectParentChnL(params);
        respVo.setCode(0);
        respVo.setResult(maps);
        respVo.setMessage("获取数据成功");
        return respVo;
    }

    /**
     * @param bo
     * @param action
     * @param request
     * @return
     * @throws Exception RespVo
     */
    @RequestMapping("/post/{action}")
    @ResponseBody
    public RespVo post(LoadBalancePolicyBo bo, @PathVariable Integer action, HttpServletRequest request) throws Exception {
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        // Both ids are read once up front because the add and update branches run the same
        // same-channel check on them.
        Long destChannelId = bo.getDestChannelId();
        Long sourceChannelId = bo.getSourceChannelId();
        if (action == ControllerActionConstant.ACTION_ADD) { // 新增逻辑
            if (!authorityService.hasAuthority(user, AuthorityConstant.LOADBALANCEPOLICY_ADD_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有新增负载均衡策略权限");
                return respVo;
            }
            // Rejects a policy whose source and destination are the same channel, e.g. source 5
            // and destination 5; if either id is null this check is skipped.
            if ((null != destChannelId && null != sourceChannelId) && destChannelId.compareTo(sourceChannelId) == 0) {
                respVo.setCode(1);
                respVo.setMessage("源通道不能与目标通道相同");
                return respVo;
            }

            // 数据校验
            BeanValidation<LoadBalancePolicyBo> validationResult = new BeanValidation<LoadBalancePolicyBo>(bo);
            // On any validation error the response carries getError as its message and
            // getAllErrors as its result, and nothing is inserted.
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }
            try {
                loadBalancePolicyService.insertLoadBalancePolicy(bo);
                // Only an immediate value of exactly 1 triggers
                // StrategyExecuteChangeAll.changeAll() after the insert. If changeAll throws, the
                // catch logs a failure even though the insert call has already returned.
                if (bo.getImmediate() != null && bo.getImmediate().equals(1L)) {
                    StrategyExecuteChangeAll.changeAll();
                }
                Object[] args = {user.getUser().getLoginName(), "负载均衡策略", "成功"};
                operateLogService.saveOperateLog("应用服务", "负载均衡策略", user.getUser().getLoginName(), request.getRemoteAddr(),
                        0, "[{0}]用户新增负载均衡策略,新增[{2}]", args);
            } catch (Exception e) {
                Object[] args = {user.getUser().getLoginName(), "负载均衡策略", "失败"};
                operateLogService.saveOperateLog("应用服务", "负载均衡策略", user.getUser().getLoginName(), request.getRemoteAddr(),
                        0, "[{0}]用户新增负载均衡策略,新增[{2}]", args);
                throw new RoxException(e.getMessage());
            }
        } else if (action == ControllerActionConstant.ACTION_UPDATE) {
            // The update branch runs only the authority and same-channel checks before calling the
            // service.
            if (!authorityService.hasAuthority(user, AuthorityConstant.LOADBALANCEPOLICY_UPDATE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有修改负载均衡策略权限");
                return respVo;
            }
            if ((null != destChannelId && null != sourceChannelId) && destChannelId.compareTo(sourceChannelId) == 0) {
                respVo.setCode(1);
                respVo.setMessage("源通道不能与目标通道相同");
                return respVo;
            }
            try {
                loadBalancePolicyService.updateLoadBalancePolicy(bo);
                if (bo.getImmediate() != null && bo.getImmediate().equals(1L)) {
                    StrategyExecuteChangeAll.changeAll();
                }
                // The second element repeats the login name, but the template reads only {0} and
                // {2}, so it never appears in the message.
                Object[] args = {user.getUser().getLoginName(), user.getUser().getLoginName(), "成功"};
                operateLogService.saveOperateLog("应用服务", "负载均衡策略", user.getUser().getLoginName(), request.getRemoteAddr(),
                        1, "[{0}]用户修改负载均衡策略,修改[{2}]", args);
            } catch (Exception e) {
                Object[] args = {user.getUser().getLoginName(), user.getUser().getLoginName(), "失败"};
                operateLogService.saveOperateLog("应用服务", "负载均衡策略", user.getUser().getLoginName(), request.getRemoteAddr(),
                        1, "[{0}]用户修改负载均衡策略,修改[{2}]", args);
                throw new RoxException(e.getMessage());
            }
        } else if (action == ControllerActionConstant.ACTION_DELETE) {
            if (!authorityService.hasAuthority(user, AuthorityConstant.LOADBALANCEPOLICY_DELETE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有删除负载均衡策略权限");
                return respVo;
            }
            // bo.getId() is a collection of ids and must be non-null here, since toArray and size
            // are called on it before the try block.
            String listId = operateLogBatchService.arrayToString(bo.getId().toArray());
            String BatchDetail = " id为：[" + listId + "]";
            String template = "[{0}]用户删除负载均衡策略,删除[{2}]";
            Object[] objs1 = {user.getUser().getLoginName(), user.getUser().getLoginName(), "成功"};
            Object[] objs2 = {user.getUser().getLoginName(), user.getUser().getLoginName(), "失败"};
            // With more than one id the message switches to the count form; e.g. ids [3, 7] give
            // {1} = 2. A single id keeps the plain template. Both success and failure argument
            // sets are built before the try, so whichever branch runs can log with them.
            if (bo.getId().size() > 1) {
                template = "[{0}]用户删除[{1}]条负载均衡策略,删除[{2}]";
                objs1 = new Object[]{user.getUser().getLoginName(), bo.getId().size(), "成功"};
                objs2 = new Object[]{user.getUser().getLoginName(), bo.getId().size(), "失败"};
            }
            try {
                loadBalancePolicyService.deleteLoadBalancePolicy(bo);
                operateLogBatchService.saveOperateLogBatch("应用服务", "负载均衡策略", user.getUser().getLoginName(),
                        request.getRemoteAddr(), 2, template, objs1, BatchDetail);
            } catch (Exception e) {
                operateLogBatchService.saveOperateLogBatch("应用服务", "负载均衡策略", user.getUser().getLoginName(),
                        request.getRemoteAddr(), 2, template, objs2, BatchDetail);
                throw new RoxException(e.getMessage());
            }
        } else if (action == ControllerActionConstant.ACTION_PAGE) {
            // The page result bundles the policy page with the SMS channel list; no response code
            // is set here, so RespVo's default applies.
            Map<String, Object> resultMap = new HashMap();
            // 分页查询负载均衡策略
            PagerVo<LoadBalancePolicy> pagerVo = loadBalancePolicyService.getLoadBalancePolicyByPage(bo);
            resultMap.put("pagerVo", pagerVo);
            Map<String, Object> params = new HashMap();
            params.put("available", EnumConstant.BussinessAvailableStatus.open.getValue());
            params.put("channelSort", EnumConstant.ChannelSortType.sms.getValue());
            params.put("channelSendType", EnumConstant.ChannelSendType.sms.getValue());
            List<TParentChannelVo> pcList = tParentChnlService.selectParentChnL4Map(params);
            resultMap.put("pcList", pcList);
            respVo.setResult(resultMap);
        } else if (action == ControllerActionConstant.ACTION_DETAIL) {
            // 策略详情
            LoadBalancePolicy loadBalancePolicy = loadBalancePolicyService.getLoadBalancePolicyById(bo);

            // 获取有效渠道的数组
            List<Map> tParentChnls = tParentChnlService.getChannelArraysByAvailable();
            // The detail result holds the single policy plus the available-channel arrays, letting
            // the edit form show both in one response.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("tParentChnls", tParentChnls);
            map.put("loadBalancePolicy", loadBalancePolicy);
            respVo.setResult(map);
        }
        // An action value that matches none of the branches falls through and returns an empty
        // RespVo.
        return respVo;
    }

    /**
     * 根据源通道Id，获取目标通道列表
     *
     * @param id 通道id
     * @return
     * @throws Exception RespVo
     */
    @RequestMapping("/getChannelListBySourceId")
    @ResponseBody
    public RespVo getChannelListBySourceId(Long id) throws Exception {
        RespVo respVo = new RespVo();
        // A null, zero or negative id is rejected with code -1 before any lookup.
        if (null == id || id.intValue() <= 0) {
            respVo.setCode(-1);
            respVo.setMessage("ID 不能为空");
            return respVo;
        }
        // The same params map is reused: it carries channelId into the source lookup and then,
        // with the carrier flags and filters added, into the destination query.
        Map<String, Object> params = new HashMap();
        params.put("channelId", id);
        TParentChannelVo vo = tParentChnlService.getChannelTypeBySourceId(params);
        // An id with no matching source channel yields code -1 rather than an empty list.
        if (null == vo) {
            respVo.setCode(-1);
            respVo.setMessage("没有找到该通道");
            return respVo;
        }

        // Each carrier flag of the source channel that equals 1 is copied into the query. For
        // example, a source with move and unicom set adds move=1 and unicom=1 and no telcom key; a
        // null or other value adds nothing.
        if (null != vo.getMoveChannel() && vo.getMoveChannel().intValue() == 1) {
            params.put("move", 1);
        }
        if (null != vo.getTelcomChannel() && vo.getTelcomChannel().intValue() == 1) {
            params.put("telcom", 1);
        }
        if (null != vo.getUnicomChannel() && vo.getUnicomChannel().intValue() == 1) {
            params.put("unicom", 1);
        }

        // 查询有效的短信通道
        params.put("available", EnumConstant.BussinessAvailableStatus.open.getValue());
        params.put("channelSort", EnumConstant.ChannelSortType.sms.getValue());
        params.put("channelSendType", EnumConstant.ChannelSendType.sms.getValue());
        // The destination query gets the source channelId, any carrier flags and the open-SMS
        // filters together.
        List<TParentChannelVo> pcList = tParentChnlService.getChannelListBySourceId(params);
        respVo.setCode(0);
        respVo.setResult(pcList);
        respVo.setMessage("获取数据成功");
        return respVo;
    }
}
