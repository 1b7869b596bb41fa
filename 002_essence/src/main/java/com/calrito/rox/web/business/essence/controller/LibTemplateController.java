/*
 * Serves the template management page and one action endpoint that handles every template
 * operation. index asks the authority service about eight template permissions for the current
 * user and puts a yes/no flag for each into the model, then returns a view name read from
 * configuration. post chooses a branch from the action path segment: page, search and detail read
 * through the template service without any authority check. add, update, delete and transfer each
 * check one authority, check their input, call the service and write an operation log entry marked
 * success or failure. Both methods get the user from the request through the inherited
 * getCurrentUser.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.TemplateBo;
import com.calrito.rox.web.business.essence.model.vo.TemplateVo;
import com.calrito.rox.web.business.essence.service.ITemplateService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.ActionEnum;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.InfoTemplate;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogBatchService;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Description 模板控制层
 */
@Controller
@RequestMapping("/lib/template")
public class LibTemplateController extends BaseController {
    /**
     * Template service used by every branch of post: paging, history search, lookup by id or
     * title, add, modify, remove and group change.
     */
    @Autowired
    private ITemplateService templatesService;
    /**
     * Answers whether a user holds an authority id; used for the page flags and to gate each write
     * action in post.
     */
    @Autowired
    private ICommonAuthorityService authorityService;
    /**
     * Writes single log entries for add and update, which pass action codes 0 and 1.
     */
    @Autowired
    private IOperateLogService operateLogService;
    /**
     * Writes batch log entries that carry an id detail string for delete and transfer, and also
     * builds that string from the id array.
     */
    @Autowired
    private IOperateLogBatchService operateLogBacthService;

    /**
     * Description: 资讯模板查看页
     *
     * @param request
     * @param modelMap
     * @return java.lang.String
     */
    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String index(HttpServletRequest request, ModelMap modelMap) {
        // Each flag below is an AUTHORITY_YES or AUTHORITY_NO value under a fixed key, so the page
        // can show or hide each control.
        CurrentUser user = getCurrentUser(request);
        //查看
        modelMap.put("LOOK", authorityService.hasAuthority(user, AuthorityConstant.TEMPLATE_LOOK_ID) ? AUTHORITY_YES
                : AUTHORITY_NO);
        //新增
        modelMap.put("ADD", authorityService.hasAuthority(user, AuthorityConstant.TEMPLATE_ADD_ID) ? AUTHORITY_YES
                : AUTHORITY_NO);
        //修改
        modelMap.put("MODIFY", authorityService.hasAuthority(user, AuthorityConstant.TEMPLATE_UPDATE_ID) ? AUTHORITY_YES
                : AUTHORITY_NO);
        //删除
        modelMap.put("REMOVE", authorityService.hasAuthority(user, AuthorityConstant.TEMPLATE_DELETE_ID) ? AUTHORITY_YES
                : AUTHORITY_NO);
        //移动
        modelMap.put("MOVE", authorityService.hasAuthority(user, AuthorityConstant.TEMPLATE_MOVE_ID) ? AUTHORITY_YES
                : AUTHORITY_NO);
        //新增分组
        modelMap.put("GROUP_ADD", authorityService.hasAuthority(user, AuthorityConstant.TEMPLATE_GROUP_ADD_ID)
                ? AUTHORITY_YES
                : AUTHORITY_NO);
        //修改分组
        modelMap.put("GROUP_MODIFY", authorityService.hasAuthority(user, AuthorityConstant.TEMPLATE_GROUP_UPDATE_ID)
                ? AUTHORITY_YES
                : AUTHORITY_NO);
        //删除分组
        modelMap.put("GROUP_REMOVE", authorityService.hasAuthority(user, AuthorityConstant.TEMPLATE_GROUP_DELETE_ID)
                ? AUTHORITY_YES
                : AUTHORITY_NO);
        // The view name is looked up in configuration under the request path rather than returned
        // as a literal.
        return ConfigProperties.getStringValue("/lib/template/index");
    }

    /**
     * Description: 资讯模板操作（分页、查询、详情、新增、修改、删除、移动）
     *
     * @param bo
     * @param action
     * @return com.calrito.rox.web.common.model.vo.RespVo
     */
    @RequestMapping("/{action}")
    @ResponseBody
    public RespVo post(TemplateBo bo, @PathVariable ActionEnum action, HttpServletRequest request) {
        // Branches that never set a code return this response with whatever defaults RespVo has;
        // page, search, detail and a successful delete or transfer all end this way.
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        // Actions not matched by any branch skip every branch and reach the final return with the
        // empty response.
        if (action == ActionEnum.page) {
            PagerVo<TemplateVo> pagerVo = templatesService.getTemplatePage(bo);
            respVo.setResult(pagerVo);
        } else if (action == ActionEnum.search) {
            List<InfoTemplate> infoTemplates = templatesService.findHistory(bo);
            respVo.setResult(infoTemplates);
        } else if (action == ActionEnum.detail) {
            // Only the first id is used; a null or empty id list throws RoxException instead of
            // returning an error code.
            if (bo.getId() == null || bo.getId().isEmpty()) {
                throw new RoxException("没有传入ID");
            }
            respVo.setResult(templatesService.find(bo.getId().get(0)));
        } else if (action == ActionEnum.add) {
            // A missing authority returns code 1 with a message rather than throwing, so the
            // caller sees a normal response.
            if (!authorityService.hasAuthority(user, AuthorityConstant
                    .TEMPLATE_ADD_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有新增资讯模板权限");
                return respVo;
            }
            // On validation failure the response holds code 1, one error message and the full
            // error list as its result.
            BeanValidation<TemplateBo> validationResult = new BeanValidation(bo);
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }
            try {
                //重复验证
                InfoTemplate valInfoTemplate = templatesService.findByName(bo.getTitle());
                // Any existing template with the same title blocks the add with code -1.
                if (valInfoTemplate != null) {
                    respVo.setCode(-1);
                    respVo.setMessage("资讯模板标题‘" + bo.getTitle() + "’已存在,不能新增");
                    return respVo;
                }
                // Success is logged with action code 0; any exception inside this try, from the
                // title lookup onward, is logged as a failure and answered with code -1.
                templatesService.add(user, bo);
                operateLogService.saveOperateLog("资讯管理", "资讯模板",
                        user.getUser().getLoginName(), request.getRemoteAddr(), 0,
                        "[{0}]用户新增资讯模板[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(),
                                bo.getTitle(), "成功"});
                respVo.setCode(0);
                respVo.setMessage("保存成功");
                return respVo;
            } catch (Exception e) {
                operateLogService.saveOperateLog("资讯管理", "资讯模板",
                        user.getUser().getLoginName(), request.getRemoteAddr(), 0,
                        "[{0}]用户新增资讯模板[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(),
                                bo.getTitle(), "失败"});
                respVo.setCode(-1);
                respVo.setMessage("保存失败");
                return respVo;
            }
        } else if (action == ActionEnum.update) {
            // The authority check comes before the id check, so a user without rights gets code 1
            // even when no id was sent.
            if (!authorityService.hasAuthority(user, AuthorityConstant
                    .TEMPLATE_UPDATE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有修改资讯模板权限");
                return respVo;
            }
            if (bo.getId() == null || bo.getId().isEmpty()) {
                throw new RoxException("没有传入ID");
            }
            BeanValidation<TemplateBo> validationResult = new BeanValidation(bo);
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }
            try {
                //重复验证
                InfoTemplate valInfoTemplate = templatesService.findByName(bo.getTitle());
                // A title match counts as a conflict only when it belongs to another template:
                // updating template 5 while keeping its own title finds id 5 and passes, but
                // finding id 9 blocks it.
                if (valInfoTemplate != null
                        && valInfoTemplate.getId().longValue() != bo.getId().get(0).longValue()) {
                    respVo.setCode(-1);
                    respVo.setMessage("资讯模板标题‘" + bo.getTitle() + "’已存在,不能修改");
                    return respVo;
                }
                // Logged with action code 1; failures follow the same pattern as add and return
                // code -1 with a message.
                templatesService.modify(bo);
                operateLogService.saveOperateLog("资讯管理", "资讯模板",
                        user.getUser().getLoginName(), request.getRemoteAddr(), 1,
                        "[{0}]用户修改资讯模板[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(),
                                bo.getTitle(), "成功"});
                respVo.setCode(0);
                respVo.setMessage("修改成功");
                return respVo;
            } catch (Exception e) {
                operateLogService.saveOperateLog("资讯管理", "资讯模板",
                        user.getUser().getLoginName(), request.getRemoteAddr(), 1,
                        "[{0}]用户修改资讯模板[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(),
                                bo.getTitle(), "失败"});
                respVo.setCode(-1);
                respVo.setMessage("修改失败");
                return respVo;
            }
        } else if (action == ActionEnum.delete) {
            if (!authorityService.hasAuthority(user, AuthorityConstant
                    .TEMPLATE_DELETE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有删除资讯模板权限");
                return respVo;
            }
            if (bo.getId() == null || bo.getId().isEmpty()) {
                throw new RoxException("请选择需要删除的资讯模板");
            }

            // The detail string lists all requested ids and goes into both the success and the
            // failure log entry.
            String listId = operateLogBacthService.arrayToString(bo.getId().toArray());
            String batchDetail = "id为：[" + listId + "]";
            String template = "[{0}]用户删除资讯模板[{1}],删除[{2}]";
            int opId = 2;
            // The first template's title names the single-delete log entry; the result of find is
            // used directly for its title.
            InfoTemplate infoTemplate = templatesService.find(bo.getId().get(0));
            Object[] objs1 = new Object[]{user.getUser().getLoginName(), infoTemplate.getTitle(), "成功"};
            Object[] objs2 = new Object[]{user.getUser().getLoginName(), infoTemplate.getTitle(), "失败"};
            // With more than one id the log switches to the batch message and op code 7 and
            // records a count instead of a title, so ids [3, 4, 5] log a count of 3.
            if (bo.getId().size() > 1) {
                template = "[{0}]用户批量删除[{1}]条资讯模板,删除[{2}]";
                opId = 7;
                objs1 = new Object[]{user.getUser().getLoginName(), bo.getId().size(), "成功"};
                objs2 = new Object[]{user.getUser().getLoginName(), bo.getId().size(), "失败"};
            }

            try {
                // Templates are removed one at a time; an exception at any id stops the loop and
                // jumps to the failure log.
                for (Long id : bo.getId()) {
                    templatesService.remove(id);
                }
                operateLogBacthService.saveOperateLogBatch("资讯管理", "资讯模板",
                        user.getUser().getLoginName(), request.getRemoteAddr(), opId,
                        template, objs1, batchDetail);
            } catch (Exception e) {
                operateLogBacthService.saveOperateLogBatch("资讯管理", "资讯模板",
                        user.getUser().getLoginName(), request.getRemoteAddr(), opId,
                        template, objs2, batchDetail);
                // Unlike add and update, a failed delete throws RoxException after logging instead
                // of returning code -1.
                throw new RoxException("删除失败");
            }

        } else if (action == ActionEnum.transfer) {
            if (!authorityService.hasAuthority(user, AuthorityConstant
                    .TEMPLATE_MOVE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有移动资讯模板权限");
                return respVo;
            }
            if (bo.getId() == null || bo.getId().isEmpty()) {
                throw new RoxException("请选择需要移动的资讯模板");
            }
            String listId = operateLogBacthService.arrayToString(bo.getId().toArray());
            String batchDetail = "id为：[" + listId + "]";
            String template = "[{0}]用户移动资讯模板[{1}],移动[{2}]";
            // Transfer builds its log arguments the same way as delete, but uses op code 8 for
            // both single and batch moves.
            InfoTemplate infoTemplate = templatesService.find(bo.getId().get(0));
            Object[] objs1 = new Object[]{user.getUser().getLoginName(), infoTemplate.getTitle(), "成功"};
            Object[] objs2 = new Object[]{user.getUser().getLoginName(), infoTemplate.getTitle(), "失败"};
            if (bo.getId().size() > 1) {
                template = "[{0}]用户移动[{1}]条资讯模板,移动[{2}]";
                objs1 = new Object[]{user.getUser().getLoginName(), bo.getId().size(), "成功"};
                objs2 = new Object[]{user.getUser().getLoginName(), bo.getId().size(), "失败"};
            }

            try {
                // The whole request object is passed on, so the service reads both the ids and the
                // target group from it.
                templatesService.modifyTemplateGroup(bo);
                operateLogBacthService.saveOperateLogBatch("资讯管理", "资讯模板",
                        user.getUser().getLoginName(), request.getRemoteAddr(), 8,
                        template, objs1, batchDetail);
            } catch (Exception e) {
                operateLogBacthService.saveOperateLogBatch("资讯管理", "资讯模板",
                        user.getUser().getLoginName(), request.getRemoteAddr(), 8,
                        template, objs2, batchDetail);
                // The failure is logged and then rethrown with the original exception's message.
                throw new RoxException(e.getMessage());
            }
        }
        // Reached by page, search, detail, a successful delete or transfer, and unmatched actions.
        return respVo;
    }
}
