/*
 * Serves the interaction pages under /interaction1: a GET view whose model carries two permission
 * flags, a file export, a paged query with optional whole-day date bounds, an overall count and a
 * reply action. Request parameters bind into an InteractionInfoBo, which the controller fills
 * further and hands to IInteractionInfoService. JSON handlers wrap their results in a RespVo. The
 * reply path validates first, then updates and writes an operation log whether the update succeeds
 * or fails.
 */
package com.calrito.rox.web.customer.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.common.util.DateHandleUtil;
import com.calrito.rox.web.common.util.RequestUtil;
import com.calrito.rox.web.customer.model.bo.InteractionInfoBo;
import com.calrito.rox.web.customer.model.vo.InteractionInfoVo;
import com.calrito.rox.web.customer.service.IInteractionInfoService;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.io.File;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/interaction1")
public class InteractionController extends BaseController {

    @Autowired
    private ICommonAuthorityService authorityService;

    @Autowired
    private IInteractionInfoService interactionInfoService;

    @Autowired
    private IOperateLogService operateLogService;

    /**
     * 互动管理列表页面
     *
     * @param modelMap
     * @param request
     * @return
     */
    @RequestMapping(value = "/index", method = {RequestMethod.GET})
    public String index(ModelMap modelMap, HttpServletRequest request) {
        // LOOK and REPLY are set independently, each to AUTHORITY_YES or AUTHORITY_NO, so the view
        // can show or hide viewing and replying separately.
        CurrentUser currentUser = getCurrentUser(request);
        // 查看互动记录权限
        modelMap.put("LOOK", authorityService.hasAuthority(currentUser, AuthorityConstant.INTERACTION_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        // 回复权限
        modelMap.put("REPLY", authorityService.hasAuthority(currentUser, AuthorityConstant.INTERACTION_REPLY_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        // The view name is read from configuration under the same key UpgoingController.index
        // uses, so both index pages resolve to one view.
        return ConfigProperties.getStringValue("/interaction/index");
    }

    /**
     * 导出互动记录
     *
     * @param bo
     * @param request
     * @param response
     * @return
     */
    @ResponseBody
    @RequestMapping("/export")
    public RespVo export(InteractionInfoBo bo, HttpServletRequest request, HttpServletResponse response) {
        RespVo respVo = new RespVo();
        //获取当前登录人信息
        CurrentUser currentUser = getCurrentUser(request);
        // An export needs at least one selected column, and a null selection is treated the same
        // as an empty one. Either is rejected by exception before any service call.
        if (bo.getExportIndex() == null || bo.getExportIndex().isEmpty()) {
            throw new RoxException("请选择需要导出的客户参数");
        }

        File file = interactionInfoService.exportFile(currentUser, bo);
        RequestUtil.downLoadFile(file, response);
        // The response is handed to downLoadFile along with the file, so no RespVo body is
        // returned here.
        return null;
    }

    /**
     * 分页查询互动记录
     *
     * @return
     */
    @ResponseBody
    @RequestMapping("/page")
    public RespVo queryPage(InteractionInfoBo bo) {
        RespVo respVo = new RespVo();
        Date startDate = null;
        Date endDate = null;
        String startTime = bo.getStartTime();
        String endTime = bo.getEndTime();
        // Whitespace-only input counts as empty, and the null check runs first so trim() is never
        // called on null. A given start day D becomes D 00:00:00 and a given end day E becomes E
        // 23:59:59, so both whole days fall in range. An empty field leaves that bound null, so
        // there is no default window.
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(startTime.trim())) {
            startDate = DateHandleUtil.getDateByFormatStr(startTime.trim() + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        }
        if (!StringUtils.isEmpty(endTime) && !StringUtils.isEmpty(endTime.trim())) {
            endDate = DateHandleUtil.getDateByFormatStr(endTime.trim() + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        }
        // Both bounds are always written back. When the matching text is empty, this replaces any
        // dates bound from the request with null.
        bo.setStartDate(startDate);
        bo.setEndDate(endDate);
        PagerVo<InteractionInfoVo> pagerVo = interactionInfoService.queryByPage(bo);
        respVo.setResult(pagerVo);
        return respVo;
    }

    /**
     * 查询互动记录总量
     *
     * @return
     */
    @ResponseBody
    @RequestMapping("/count")
    public RespVo queryCount() {
        RespVo respVo = new RespVo();
        // Takes no filter, and the totals come back in an InteractionInfoVo rather than as a plain
        // number.
        InteractionInfoVo interactionInfoVo = interactionInfoService.queryCount();
        respVo.setResult(interactionInfoVo);
        return respVo;
    }

    /**
     * 回复互动记录
     *
     * @return
     */
    @ResponseBody
    @RequestMapping("/reply")
    public RespVo reply(InteractionInfoBo bo, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        //获取当前登录人信息
        CurrentUser currentUser = getCurrentUser(request);

        // 校验参数
        BeanValidation<InteractionInfoBo> validationResult = new BeanValidation<>(bo);
        // On a validation failure, code 1 is returned with getError() as the message and
        // getAllErrors() as the result. Nothing is updated or logged in that case.
        if (validationResult.hasError()) {
            respVo.setCode(1);
            respVo.setMessage(validationResult.getError());
            respVo.setResult(validationResult.getAllErrors());
            return respVo;
        }
        try {
            // The success log sits inside the try, so if logging fails after a successful update,
            // the catch also writes a failure entry for the same reply.
            interactionInfoService.update(bo);
            // 添加操作日志
            operateLogService.saveOperateLog("客户管理", "互动管理", currentUser.getUser().getLoginName()
                    , request.getRemoteAddr(), 15, "[{0}]用户回复信息[{1}]，回复[{2}]"
                    , new Object[]{currentUser.getUser().getLoginName(), bo.getReplyContent(), "成功"});

            return respVo;
        } catch (Exception e) {
            // 添加操作日志
            operateLogService.saveOperateLog("客户管理", "互动管理", currentUser.getUser().getLoginName()
                    , request.getRemoteAddr(), 15, "[{0}]用户回复信息[{1}]，回复[{2}]"
                    , new Object[]{currentUser.getUser().getLoginName(), bo.getReplyContent(), "失败"});

            // Only the message of the caught exception is carried into the RoxException, and the
            // failure has already been logged by this point.
            throw new RoxException(e.getMessage());
        }
    }

}
