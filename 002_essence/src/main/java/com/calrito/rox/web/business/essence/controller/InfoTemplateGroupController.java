/*
 * Handles template-group requests under /lib/templateGroup, choosing a branch from the action path
 * segment: listing every group with its counts, or adding, updating or deleting one group. Each
 * change first checks the current user's authority and, if it is missing, answers with code 1 and
 * a message. It then validates the bean or checks the id, calls the group service and writes an
 * operate-log entry. The entry is written on success and on failure; a failure is logged and then
 * rethrown as RoxException carrying only the original message. An action matching no branch
 * returns an empty RespVo.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.InfoTemplateGroupBo;
import com.calrito.rox.web.business.essence.service.IInfoTemplateGroupService;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.ActionEnum;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.InfoTemplateGroup;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/****
 * @remind 资讯模板分组功能
 */
@Controller
@RequestMapping("/lib/templateGroup")
public class InfoTemplateGroupController extends BaseController {
    /**
     * Reads, counts and persists template groups for every branch of post.
     */
    @Autowired
    private IInfoTemplateGroupService infoTemplateGroupService;

    /**
     * Records one audit entry per add, update or delete, using operation code 0, 1 or 2
     * respectively.
     */
    @Autowired
    private IOperateLogService operateLogService;

    /**
     * Decides, per user and authority id, whether the add, update and delete branches may go on.
     */
    @Autowired
    private ICommonAuthorityService authorityService;

    /**
     * Spring binds the request parameters into bo and converts the last path segment into an
     * ActionEnum, so a request to /lib/templateGroup/add selects the add branch.
     */
    @RequestMapping(value = "/{action}")
    @ResponseBody
    public RespVo post(InfoTemplateGroupBo bo, @PathVariable ActionEnum action, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        if (action == ActionEnum.all) {
            List<InfoTemplateGroup> infoTemplateGroups = infoTemplateGroupService.findAll();
            // getGroupCountById receives the full list fetched just above, and its return value,
            // not the raw list, becomes the result.
            respVo.setResult(infoTemplateGroupService.getGroupCountById(infoTemplateGroups));
        } else if (action == ActionEnum.add) {
            // A missing permission is a normal response with code 1, not an exception, so the
            // client can show the message.
            if (!authorityService.hasAuthority(user, AuthorityConstant.TEMPLATE_GROUP_ADD_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有新增资讯模板分组权限");
                return respVo;
            }
            // Validation runs only after the permission check; on error the first message goes to
            // message and every error goes to result.
            BeanValidation<InfoTemplateGroupBo> validationResult = new BeanValidation<InfoTemplateGroupBo>(bo);
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }
            try {
                // The creator id is taken from the session user, not from the request, and is set
                // only on add; the update branch leaves it untouched.
                bo.setCreateUserId(user.getUser().getId());
                infoTemplateGroupService.save(bo);
                operateLogService.saveOperateLog("资讯管理", "资讯模板", user.getUser().getLoginName(), request.getRemoteAddr(),
                        0,
                        "[{0}]用户新增资讯模板分组[{1}],新增[{2}]",
                        new Object[]{
                                user.getUser().getLoginName(),
                                bo.getName(),
                                "成功"}
                );
            } catch (Exception e) {
                // The failure entry matches the success entry except for the outcome argument, so
                // both outcomes share one message template.
                operateLogService.saveOperateLog("资讯管理", "资讯模板", user.getUser().getLoginName(), request.getRemoteAddr(),
                        0,
                        "[{0}]用户新增资讯模板分组[{1}],新增[{2}]",
                        new Object[]{
                                user.getUser().getLoginName(),
                                bo.getName(),
                                "失败"}
                );
                // Only the message of the caught exception is passed on; its type and stack trace
                // are not part of the RoxException.
                throw new RoxException(e.getMessage());
            }
        } else if (action == ActionEnum.update) {
            if (!authorityService.hasAuthority(user, AuthorityConstant.TEMPLATE_GROUP_UPDATE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有修改资讯模板分组权限");
                return respVo;
            }
            // Unlike a missing permission, a missing id throws instead of returning a code.
            if (bo.getId() == null) {
                throw new RoxException("没有传入ID");
            }
            BeanValidation<InfoTemplateGroupBo> validationResult = new BeanValidation<InfoTemplateGroupBo>(bo);
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }
            try {
                infoTemplateGroupService.update(bo);
                operateLogService.saveOperateLog("资讯管理", "资讯模板", user.getUser().getLoginName(), request.getRemoteAddr(),
                        1,
                        "[{0}]用户修改资讯模板分组[{1}],修改[{2}]",
                        new Object[]{
                                user.getUser().getLoginName(),
                                bo.getName(),
                                "成功"}
                );
            } catch (Exception e) {
                operateLogService.saveOperateLog("资讯管理", "资讯模板", user.getUser().getLoginName(), request.getRemoteAddr(),
                        1,
                        "[{0}]用户修改资讯模板分组[{1}],修改[{2}]",
                        new Object[]{
                                user.getUser().getLoginName(),
                                bo.getName(),
                                "失败"}
                );
                throw new RoxException(e.getMessage());
            }
        } else if (action == ActionEnum.delete) {
            if (!authorityService.hasAuthority(user, AuthorityConstant.TEMPLATE_GROUP_DELETE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有删除资讯模板分组权限");
                return respVo;
            }
            if (bo.getId() == null) {
                throw new RoxException("请选择需要删除的模板分组");
            }
            // The template and both argument arrays are built before the delete, so either log
            // entry can name the group after it has been removed.
            String template = "[{0}]用户删除资讯模板分组[{1}],删除[{2}]";
            int opId = 2;
            // The group is loaded by id only to read its name for the log entries; if this lookup
            // throws, nothing is deleted or logged.
            InfoTemplateGroup infoTemplateGroup = infoTemplateGroupService.findById(bo.getId());
            Object[] objs1 = new Object[]{user.getUser().getLoginName(), infoTemplateGroup.getName(), "成功"};
            Object[] objs2 = new Object[]{user.getUser().getLoginName(), infoTemplateGroup.getName(), "失败"};
            try {
                infoTemplateGroupService.delete(bo.getId());
                operateLogService.saveOperateLog("资讯管理", "资讯模板", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs1);//带入用户名和删除的对象名称
            } catch (Exception e) {
                operateLogService.saveOperateLog("资讯管理", "资讯模板", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs2);//带入用户名和删除的对象名称

                throw new RoxException(e.getMessage());
            }
        }
        return respVo;
    }
}
