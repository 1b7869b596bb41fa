/*
 * Spring MVC controller that serves the index page and JSON endpoints for interface account
 * channel strategies. Each request gets the current user from the request. Pin-to-top, add, update
 * and delete first check a specific authority id, then hand the work to the strategy service and
 * log success or failure through the operate-log services. The post endpoint branches on an action
 * path variable. The form, list and detail responses bundle the channel map from the
 * parent-channel service with interface user lists into result maps.
 */
package com.calrito.rox.web.strategy.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.ControllerActionConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.InterfaceUserDChannel;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogBatchService;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.strategy.model.bo.InterfaceUserDChannelBo;
import com.calrito.rox.web.strategy.model.bo.TIfUsersVo;
import com.calrito.rox.web.strategy.model.entity.TIfUser;
import com.calrito.rox.web.strategy.service.IInterfaceUserDChannelService;
import com.calrito.rox.web.strategy.service.ITIfUserService;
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

/**
 * <p>
 * 接口账号通道策略控制器
 * </p>
 *
 */
@Controller
@RequestMapping("/interfaceUserDChannel")
public class InterfaceUserDChannelController extends BaseController {

    /**
     * Service that does all reads and writes of the strategy records: insert, update, delete, pin
     * to top, paging and lookup by id.
     */
    @Autowired
    private IInterfaceUserDChannelService interfaceUserDChannelService;
    /**
     * Decides, per user and authority id, whether an action is allowed; it is consulted before
     * every change and when building the index page flags.
     */
    @Autowired
    private ICommonAuthorityService authorityService;
    @Autowired
    private IOperateLogService operateLogService;
    /**
     * Used only by the delete branch, both to turn the id list into text and to write batch log
     * entries.
     */
    @Autowired
    private IOperateLogBatchService operateLogBatchService;

    /**
     * Source of the channel map that is returned with every form, page and detail response.
     */
    @Autowired
    private ITParentChnlService tParentChnlService;

    /**
     * Supplies the interface user lists; callers pass either a null filter or a TIfUser carrying a
     * status.
     */
    @Autowired
    private ITIfUserService itIfUserService;

    /**
     * Builds four permission flags (LOOK, ADD, MODIFY, REMOVE) from the user's authorities, so the
     * page can decide which actions to offer.
     */
    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String indexInterfaceUserDChannelI(ModelMap modelMap, HttpServletRequest request) {
        CurrentUser user = getCurrentUser(request);
        modelMap.put("LOOK", authorityService.hasAuthority(user, AuthorityConstant.INTERFACEUSER_LOOK_ID) ? AUTHORITY_YES
                : AUTHORITY_NO);
        modelMap.put("ADD", authorityService.hasAuthority(user, AuthorityConstant.INTERFACEUSER_ADD_ID) ? AUTHORITY_YES
                : AUTHORITY_NO);
        modelMap.put("MODIFY", authorityService.hasAuthority(user, AuthorityConstant.INTERFACEUSER_UPDATE_ID) ? AUTHORITY_YES
                : AUTHORITY_NO);
        modelMap.put("REMOVE", authorityService.hasAuthority(user, AuthorityConstant.INTERFACEUSER_DELETE_ID) ? AUTHORITY_YES
                : AUTHORITY_NO);

        // The view name is read from ConfigProperties under the route path key, so the template is
        // changed through configuration, not here.
        return ConfigProperties.getStringValue("/interfaceUserDChannel/index");
    }




    /**
     * Pins the selected strategies to the top. It needs update authority, not a separate pin
     * authority.
     */
    @RequestMapping("/showTop")
    @ResponseBody
    public RespVo showTop (InterfaceUserDChannelBo bo, HttpServletRequest request){
        final RespVo respVo = new RespVo();
        final CurrentUser user = getCurrentUser(request);

        // A missing permission comes back as code 1 with a message, whereas a missing id list
        // below throws RoxException instead.
        if (!authorityService.hasAuthority(user, AuthorityConstant.INTERFACEUSER_UPDATE_ID)) {
            respVo.setCode(1);
            respVo.setMessage("您没有修改接口账号通道策略权限");
            return respVo;
        }

        if(bo.getId()==null || bo.getId().isEmpty()){
            throw new RoxException("请选择需要置顶的接口账号通道策略");
        }

        try {

            interfaceUserDChannelService.updateShowTop(bo);

            // Operation type 12 marks a pin action; the template's placeholders are filled with
            // login name, entity label and result text.
            final Object[] args = new Object[] { user.getUser().getLoginName(), "接口账号通道策略", "成功" };
            operateLogService.saveOperateLog("短信策略管理", "接口账号通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), 12, "[{0}]用户置顶[{1}],置顶[{2}]", args);

            return respVo;
        }catch (Exception e){
            final Object[] args = new Object[] { user.getUser().getLoginName(), "接口账号通道策略", "失败" };
            operateLogService.saveOperateLog("短信策略管理", "接口账号通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), 12, "[{0}]用户置顶[{1}],置顶[{2}]", args);
            throw new RoxException(e.getMessage());
        }


    }


    /**
     * Data for the add form: the channel map plus interface users fetched with a null filter. No
     * authority is checked here.
     */
    @RequestMapping("/toAdd")
    @ResponseBody
    public RespVo toAdd(){
        RespVo respVo = new RespVo();
        final Map<String, Object> channel = tParentChnlService.getChannelByCarr();
        final List<TIfUsersVo> tIfUsersVos = itIfUserService.selectIfUsersArrays(null);
        Map<String,Object> map = new HashMap<>();
        map.put("channel",channel);
        map.put("tIfUsersVos",tIfUsersVos);
        respVo.setResult(map);
        return respVo;
    }

    /**
     * Returns the same interface user list as toAdd. Any exception becomes code -1 with a fixed
     * message instead of propagating.
     */
    @RequestMapping("/listAllInterfaceUsers")
    @ResponseBody
    public RespVo listAllInterfaceUsers() {
        RespVo respVo = new RespVo();
        try {
            final List<TIfUsersVo> tIfUsersVos = itIfUserService.selectIfUsersArrays(null);
            respVo.setResult(tIfUsersVos);
            respVo.setCode(0);
        } catch (Exception e) {
            respVo.setCode(-1);
            respVo.setMessage("查询业务接口失败");
        }
        return respVo;
    }

    /**
     * Single entry point for add, update, delete, page and detail, chosen by comparing action with
     * ControllerActionConstant values. An action matching no branch returns the fresh RespVo
     * unchanged.
     */
    @RequestMapping("/post/{action}")
    @ResponseBody
    public RespVo post(InterfaceUserDChannelBo bo, @PathVariable Integer action,
                       HttpServletRequest request) {

        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);

        if (action == ControllerActionConstant.ACTION_ADD) {
            if (!authorityService.hasAuthority(user, AuthorityConstant.INTERFACEUSER_ADD_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有新增接口账号通道策略权限");
                return respVo;
            }
            // BeanValidation checks the bo. On error the first message becomes the response
            // message and the full error set becomes the result, both with code 1.
            BeanValidation<InterfaceUserDChannelBo> validationResult = new BeanValidation<>(bo);

            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }


            try {
                interfaceUserDChannelService.insert(bo);
                // immediate is compared with the Long 1L. Only then is
                // StrategyExecuteChangeAll.changeAll() run, and only after the insert returned. An
                // exception from it lands in the catch, which logs failure although the insert
                // already ran.
                if(bo.getImmediate()!=null && bo.getImmediate().equals(1L)){
                    StrategyExecuteChangeAll.changeAll();
                }
                final Object[] args = new Object[] { user.getUser().getLoginName(), "接口账号通道策略", "成功" };
                // Operation type 0 marks an add; the update branch uses 1.
                operateLogService.saveOperateLog("短信策略管理", "接口账号通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增[{1}],新增[{2}]", args);
            } catch (Exception e) {
                final Object[] args = new Object[] { user.getUser().getLoginName(), "接口账号通道策略", "失败" };
                operateLogService.saveOperateLog("短信策略管理", "接口账号通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增[{1}],新增[{2}]", args);
                throw new RoxException(e.getMessage());
            }
        } else if (action == ControllerActionConstant.ACTION_UPDATE) {

            // Update repeats the add flow with update authority, service.update and log type 1.
            if (!authorityService.hasAuthority(user, AuthorityConstant.INTERFACEUSER_UPDATE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有修改接口账号通道策略权限");
                return respVo;
            }
            BeanValidation<InterfaceUserDChannelBo> validationResult = new BeanValidation<>(bo);
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }


            try {
                interfaceUserDChannelService.update(bo);
                if(bo.getImmediate()!=null && bo.getImmediate().equals(1L)){
                    StrategyExecuteChangeAll.changeAll();
                }
                final Object[] args = new Object[] { user.getUser().getLoginName(), "接口账号通道策略", "成功" };
                operateLogService.saveOperateLog("短信策略管理", "接口账号通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改[{1}],修改[{2}]", args);
            } catch (Exception e) {
                final Object[] args = new Object[] { user.getUser().getLoginName(), "接口账号通道策略", "失败" };
                operateLogService.saveOperateLog("短信策略管理", "接口账号通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改[{1}],修改[{2}]", args);
                throw new RoxException(e.getMessage());
            }
        } else if (action == ControllerActionConstant.ACTION_DELETE) {

            if (!authorityService.hasAuthority(user, AuthorityConstant.INTERFACEUSER_DELETE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有删除接口账号通道策略权限");
                return respVo;
            }

            // A null or empty id collection is rejected with an exception before any log entry is
            // written.
            if(bo.getId()==null || bo.getId().isEmpty()){
                throw new RoxException("请选择需要删除的接口账号通道策略");
            }

            // The ids are joined into one string for the batch detail text, for example "id为：[ "
            // followed by the joined ids and "]".
            final String listId = operateLogBatchService.arrayToString(bo.getId().toArray());

            String batchDetail = "id为：[ " + listId + "]";
            String template = "[{0}]用户删除[{1}],删除[{2}]";

            int opId = 2;
            Object[] objs1 = new Object[] { user.getUser().getLoginName(), "接口账号通道策略", "成功" };
            Object[] objs2 = new Object[] { user.getUser().getLoginName(), "接口账号通道策略", "失败" };

            // With more than one id the entry switches to the batch template and type 7, and the
            // count replaces the entity label. For example, 3 ids log type 7 with arguments
            // (login, 3, result), while 1 id keeps type 2 and the single-item template.
            if(bo.getId().size()>1){
                template = "[{0}]用户批量删除[{1}]条接口账号通道策略,删除[{2}]";
                opId = 7;
                objs1 = new Object[] { user.getUser().getLoginName(), bo.getId().size(), "成功"};
                objs2 = new Object[] { user.getUser().getLoginName(), bo.getId().size(), "失败"};
            }

            try {
                // Success and failure are both logged through the batch service with the same
                // template and detail; only the argument array differs.
                interfaceUserDChannelService.delete(bo);
                operateLogBatchService.saveOperateLogBatch("短信策略管理", "接口账号通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs1, batchDetail);
            } catch (Exception e) {

                operateLogBatchService.saveOperateLogBatch("短信策略管理", "接口账号通道策略", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs2, batchDetail);
                throw new RoxException(e.getMessage());
            }

        } else if (action == ControllerActionConstant.ACTION_PAGE) {

            // Page query: bo serves as the search criteria for queryByPage, and the pager goes
            // into the result map alongside the channel map and interface users.
            Map<String, Object> resultMap = new HashMap<>();
            PagerVo<InterfaceUserDChannel> pagerVo = interfaceUserDChannelService.queryByPage(bo);
            resultMap.put("pagerVo",pagerVo);

            final Map<String, Object> channel = tParentChnlService.getChannelByCarr();
            resultMap.put("channel",channel);

            //业务接口列表
            TIfUser tIfUser = new TIfUser();
            // Only interface users with status 1 are listed for the page view, unlike toAdd and
            // detail, which pass a null filter.
            tIfUser.setSmsIfUserStatus(Short.valueOf("1"));
            final List<TIfUsersVo> tIfUsersVos = itIfUserService.selectIfUsersArrays(tIfUser);
            resultMap.put("tIfUsersVos",tIfUsersVos);

            respVo.setResult(resultMap);

        } else if (action == ControllerActionConstant.ACTION_DETAIL) {

            final Map<String, Object> channel = tParentChnlService.getChannelByCarr();
            // Loads the single strategy identified by bo, together with the channel map and an
            // unfiltered interface user list for the edit form.
            final InterfaceUserDChannel interfaceUserDChannel = interfaceUserDChannelService.queryById(bo);

            final List<TIfUsersVo> tIfUsersVos = itIfUserService.selectIfUsersArrays(null);

            Map<String,Object> map = new HashMap<>();
            map.put("channel",channel);
            map.put("interfaceUserDChannel",interfaceUserDChannel);
            map.put("tIfUsersVos",tIfUsersVos);

            respVo.setResult(map);
        }
        return respVo;
    }
}
