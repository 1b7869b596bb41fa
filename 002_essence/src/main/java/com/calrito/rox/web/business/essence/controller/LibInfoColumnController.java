/*
 * Serves the information-column pages and JSON endpoints under /lib/info/column. The index view
 * gets four authority flags (look, add, modify, remove), while the tree, parent-list and search
 * calls return column data. The numeric-action post endpoint dispatches detail, add, update,
 * delete and search. Add, update and delete each follow the same order: authority check, id or
 * bean validation, service call, then an operate-log entry for success or failure before any
 * rethrow. View names are not literal but are looked up in ConfigProperties by a path key.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.InfoColumnBo;
import com.calrito.rox.web.business.essence.model.vo.InfoColumnVo;
import com.calrito.rox.web.business.essence.service.IInfoColumnService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.ControllerActionConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.bo.ZTreeBo;
import com.calrito.rox.web.common.model.entity.InfoColumn;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.model.vo.tree.ztree.ZTreeNode;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/lib/info/column")
public class LibInfoColumnController extends BaseController {
    /**
     * 栏目业务
     */
    @Autowired
    private IInfoColumnService columnService;
    /**
     * 验证权限
     */
    @Autowired
    private ICommonAuthorityService authorityService;
    /**
     * Writes audit entries with the column name, using operation code 0 for add, 1 for update and
     * 2 for delete.
     */
    @Autowired
    private IOperateLogService operateLogService;

    /**
     * @return 设置页面权限标记并返回栏目首页
     */
    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String index(ModelMap modelMap, HttpServletRequest request) {
        // Each flag is AUTHORITY_YES or AUTHORITY_NO, so the page can show or hide its look, add,
        // modify and remove controls; they are computed once per page load.
        CurrentUser user = getCurrentUser(request);
        modelMap.put("LOOK", authorityService.hasAuthority(user, AuthorityConstant.INFOCOLUMN_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("ADD", authorityService.hasAuthority(user, AuthorityConstant.INFOCOLUMN_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("MODIFY", authorityService.hasAuthority(user, AuthorityConstant.INFOCOLUMN_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("REMOVE", authorityService.hasAuthority(user, AuthorityConstant.INFOCOLUMN_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        // The returned view name comes from configuration under the same path as the request
        // mapping.
        return ConfigProperties.getStringValue("/lib/info/column/index");
    }

    /**
     * @return 跳转到公告制作页面
     */
    @RequestMapping(value = "/rss", method = RequestMethod.GET)
    public String rss(ModelMap modelMap, HttpServletRequest request) {
        // Neither parameter is used; the method only resolves the configured view for announcement
        // creation.
        return ConfigProperties.getStringValue("/announcement/create");
    }

    /**
     * 按当前用户权限获取栏目树
     */
    @RequestMapping("/tree")
    @ResponseBody
    public List<ZTreeNode> jsonTreeColumn(ZTreeBo bo, HttpServletRequest request) {
        CurrentUser user = getCurrentUser(request);
        // Any filtering by what the user may see happens inside treeByAuthority; the controller
        // only passes the tree request and the session user.
        return columnService.treeByAuthority(bo, user);
    }

    /**
     * 查询所有父栏目
     */
    @RequestMapping("/listParentColumn")
    @ResponseBody
    public RespVo listParentColumn() {
        RespVo vo = new RespVo();
        // Any exception is caught and turned into code -1 with a fixed message, so the client
        // never receives the cause.
        try {
            List<InfoColumn> listParentsColumn = columnService.listParentsColumn();
            vo.setResult(listParentsColumn);
            vo.setCode(0);
        } catch (Exception e) {
            vo.setCode(-1);
            vo.setMessage("获取上级栏目失败");
        }
        return vo;
    }


    /**
     * 按 action 执行栏目的详情、新增、修改、删除或搜索
     */

    @RequestMapping("/post/{action}")
    @ResponseBody
    public RespVo post(InfoColumnBo bo, @PathVariable Integer action, HttpServletRequest request) {
        // The action path segment is bound as an Integer and compared with the
        // ControllerActionConstant values; a value matching none of them returns an empty RespVo.
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        if (action == ControllerActionConstant.ACTION_DETAIL) {
            // Detail needs only an id; it throws when the id is absent and returns whatever find
            // yields.
            if (bo.getId() == null) {
                throw new RoxException("没有传入ID");
            }
            respVo.setResult(columnService.find(bo.getId()));
        } else if (action == ControllerActionConstant.ACTION_ADD) {
            // A missing permission answers code 1 with a message instead of throwing, which lets
            // the page report it.
            if (!authorityService.hasAuthority(user, AuthorityConstant.INFOCOLUMN_ADD_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有新增栏目权限");
                return respVo;
            }
            // On validation failure the first error becomes the message and the full error list
            // becomes the result.
            BeanValidation<InfoColumnBo> validationResult = new BeanValidation<InfoColumnBo>(bo);
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }
            try {
                // The session user travels inside the bo, so add02 gets the acting user without a
                // separate argument; the column returned by add02 is sent back to the client.
                bo.setCurrentUser(user);
                InfoColumn infoColumn = columnService.add02(bo);
                respVo.setResult(infoColumn);
                operateLogService.saveOperateLog("资讯管理", "栏目管理", user.getUser().getLoginName(), request.getRemoteAddr(),
                        0,
                        "[{0}]用户新增栏目[{1}],新增[{2}]",
                        new Object[]{
                                user.getUser().getLoginName(),
                                bo.getColumnName(),
                                "成功"}
                );
            } catch (Exception e) {
                operateLogService.saveOperateLog("资讯管理", "栏目管理", user.getUser().getLoginName(), request.getRemoteAddr(),
                        0,
                        "[{0}]用户新增栏目[{1}],新增[{2}]",
                        new Object[]{
                                user.getUser().getLoginName(),
                                bo.getColumnName(),
                                "失败"}
                );
                throw new RoxException(e.getMessage());
            }
        } else if (action == ControllerActionConstant.ACTION_UPDATE) {
            if (!authorityService.hasAuthority(user, AuthorityConstant.INFOCOLUMN_UPDATE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有修改栏目权限");
                return respVo;
            }
            if (bo.getId() == null) {
                throw new RoxException("没有传入ID");
            }
            BeanValidation<InfoColumnBo> validationResult = new BeanValidation<InfoColumnBo>(bo);
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }
            try {
                bo.setCurrentUser(user);
                // Type 0 is the case the rejection message calls a sub-column, and a column that
                // already has children, counted by parentColumnId equal to its own id, may not
                // become one. For example, id 7 with two columns whose parentColumnId is 7 gives
                // result 2, and the update is refused.
                if (bo.getType() == 0) {
                    Map<String, Object> paraMap = new HashMap<>();
                    paraMap.put("parentColumnId", bo.getId());
                    int result = columnService.countInfoColumnByPid(paraMap);
                    if (result > 0) {
                        // This early return sits inside the try, so neither modify02 nor any log
                        // entry runs for a refused type change.
                        respVo.setCode(1);
                        respVo.setMessage("该栏目存在子栏目，禁止修改栏目类型为子栏目");
                        return respVo;
                    }
                }
                columnService.modify02(bo);
                operateLogService.saveOperateLog("资讯管理", "栏目管理", user.getUser().getLoginName(), request.getRemoteAddr(),
                        1,
                        "[{0}]用户修改栏目[{1}],修改[{2}]",
                        new Object[]{
                                user.getUser().getLoginName(),
                                bo.getColumnName(),
                                "成功"}
                );
            } catch (Exception e) {
                operateLogService.saveOperateLog("资讯管理", "栏目管理", user.getUser().getLoginName(), request.getRemoteAddr(),
                        1,
                        "[{0}]用户修改栏目[{1}],修改[{2}]",
                        new Object[]{
                                user.getUser().getLoginName(),
                                bo.getColumnName(),
                                "失败"}
                );
                throw new RoxException(e.getMessage());
            }
        } else if (action == ControllerActionConstant.ACTION_DELETE) {
            if (!authorityService.hasAuthority(user, AuthorityConstant.INFOCOLUMN_DELETE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有删除栏目权限");
                return respVo;
            }
            if (bo.getId() == null) {
                throw new RoxException("请选择需要删除的栏目");
            }
            String template = "[{0}]用户删除栏目[{1}],删除[{2}]";
            int opId = 2;
            // The column is looked up before removal so both log arrays can carry its name; if the
            // lookup throws, nothing is deleted or logged.
            InfoColumnVo infoColumnVo = columnService.find(bo.getId());
            Object[] objs1 = new Object[]{user.getUser().getLoginName(), infoColumnVo.getInfoColumn().getColumnName(), "成功"};
            Object[] objs2 = new Object[]{user.getUser().getLoginName(), infoColumnVo.getInfoColumn().getColumnName(), "失败"};
            try {
                columnService.remove(bo.getId());
                operateLogService.saveOperateLog("资讯管理", "栏目管理", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs1);
            } catch (Exception e) {
                operateLogService.saveOperateLog("资讯管理", "栏目管理", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs2);
                throw new RoxException(e.getMessage());
            }
        } else if (action == ControllerActionConstant.ACTION_SEARCH) {
            // The null check comes first so trim is never called on null; an empty or
            // whitespace-only name returns the response without a result.
            if (StringUtils.isEmpty(bo.getName()) || StringUtils.isEmpty(bo.getName().trim())) {
                return respVo;
            }
            // The search is scoped by the current user as well as by the name.
            respVo.setResult(columnService.findByColumnName(bo.getName(), user));
        }
        return respVo;
    }
}
