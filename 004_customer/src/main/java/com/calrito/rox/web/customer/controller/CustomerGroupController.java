/*
 * Serves the customer-group page and its AJAX actions: listing groups, creating, renaming,
 * deleting and sharing groups, and adding, removing, copying and moving customers between groups.
 * Each changing handler follows one order: a function-permission check through authorityService,
 * then data-permission checks through customerGroupService, then it builds an operation-log
 * template, calls the service, and saves a success or failure log entry, rethrowing failures as
 * RoxException. Refusals return a RespVo with code 1 and a message instead of throwing. Delete,
 * copy and move take a batchType: 0 works on the ids in the request at once, other values queue
 * work through AsynWorker.
 */
package com.calrito.rox.web.customer.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.ControllerActionConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.CustomerGroup;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.AsynWorker;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.rox.web.customer.model.bo.CustomerGroupBo;
import com.calrito.rox.web.customer.model.bo.CustomerSearchBo;
import com.calrito.rox.web.customer.model.bo.MoreCustomerGroupBo;
import com.calrito.rox.web.customer.model.vo.CustomerGroupVo;
import com.calrito.rox.web.customer.service.ICustomerGroupService;
import com.calrito.rox.web.customer.service.ICustomerService;
import com.calrito.rox.web.log.service.IOperateLogBatchService;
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

/**
 * 客户分组Controller
 */
@Controller
@RequestMapping("/customer/group")
public class CustomerGroupController extends BaseController {

    /**
     * Answers hasAuthority for a user and one AuthorityConstant id; every changing handler
     * consults it before any data check.
     */
    @Autowired
    private ICommonAuthorityService authorityService;

    /**
     * Holds the group operations and the data-permission checks that each handler runs before
     * changing anything; it is also the target object AsynWorker calls for background batch work.
     */
    @Autowired
    private ICustomerGroupService customerGroupService;

    /**
     * Saves single log entries for group-level actions handled in post.
     */
    @Autowired
    private IOperateLogService operateLogService;

    /**
     * Saves log entries for member-level actions, which carry an extra detail string listing the
     * affected customer ids.
     */
    @Autowired
    private IOperateLogBatchService operateLogBatchService;

    /**
     * In addCustomer this one formats the id list for the log detail, while the entry itself is
     * still saved through operateLogBatchService.
     */
    @Autowired
    private IOperateLogBatchService operateLogBatchServiceBatch;

    /**
     * Loads a customer only to name it in log messages, and completes the search condition used by
     * background batch operations.
     */
    @Autowired
    private ICustomerService customerService;

    /**
     * 客户分组主页面
     */
    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String indexOrganization(ModelMap modelMap, HttpServletRequest request) {
        // Builds the main page: each of the nine permission flags is stored in the model as
        // AUTHORITY_YES or AUTHORITY_NO, with one hasAuthority call per flag, so the view can show
        // or hide the matching action.
        CurrentUser user = getCurrentUser(request);

        modelMap.put("LOOK", authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("ADD", authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("MODIFY", authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("REMOVE", authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("MOVE", authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_MOVE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("REMOVE_CUSTOMER", authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_DELETECUSTOMER_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("ADDCUSTOMER", authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_ADDCUSTOMER_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("SHARE", authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_SHARE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("COPY", authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_COPY_ID) ? AUTHORITY_YES : AUTHORITY_NO);

        // The data scope is derived from the user's roles, not from any request parameter.
        modelMap.put("DATASCOPE", RoxBeanUtil.getDataScopeFromList(user.getRoles()));
        // The current organisation is read from the map under the key orgaInfo and cast to Orga;
        // its id and name go into request attributes rather than the model.
        Orga orga = (Orga) getCurrentRoleAndOrgaAndUserInfo(request).get("orgaInfo");
        request.setAttribute("orgaId",orga.getId());
        request.setAttribute("orgaName",orga.getOrgaName());
        // The view name is looked up in configuration by the request path instead of being
        // returned as a literal.
        return ConfigProperties.getStringValue("/customer/group/index");
    }

    /**
     * 往分组里添加客户
     *
     * @param bo
     * @param request
     * @return
     */
    @RequestMapping("/addCustomer")
    @ResponseBody
    public RespVo addCustomer(CustomerGroupBo bo, HttpServletRequest request) {
        // Adds the customers in bo.getCustomerId() to group bo.getId(). Checks run in this order:
        // function permission, access to the group, access to every listed customer, then whether
        // any of them is already in the group; the first one that fails returns code 1.
        CurrentUser user = getCurrentUser(request);
        RespVo respVo = new RespVo();
        // 判断权限
        if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_ADDCUSTOMER_ID)) {
            respVo.setCode(1);
            respVo.setMessage("您没有新增组员权限");
            return respVo;
        }
        // 数据权限校验
        boolean groupAuth = customerGroupService.checkCustomerGroupByCustomerGroupId(user, bo.getId());
        if (false == groupAuth) {
            respVo.setCode(1);
            respVo.setMessage("非法越权");
            return respVo;
        }
        // 数据权限校验
        boolean customerAuth = customerGroupService.checkCustomerByCustomerIds(user, bo.getCustomerId());
        // Unlike the group check above, this one covers the whole customer id list for the current
        // user.
        if (false == customerAuth) {
            respVo.setCode(1);
            respVo.setMessage("非法越权");
            return respVo;
        }
        //判断要分配的客户是否存在
        boolean customerExists = customerGroupService.checkCustomerByCustomerIds(bo.getCustomerId(), bo.getId());
        // This overload takes the ids first and the group second, and a true result blocks the
        // add, the reverse sense of the two permission checks above.
        if (true == customerExists) {
            respVo.setCode(1);
            respVo.setMessage("当前分组，客户已存在");
            return respVo;
        }

        //操作日志详情:组员id [id1,id2,id3]
        List<Long> listsId = bo.getCustomerId();
        // At least one customer id is required from here on, since the first entry is read below
        // to name the customer in the log.
        String batchDetail = operateLogBatchServiceBatch.arrayToString(listsId.toArray());
        String tempDetail = " 组员id为：" + "[" + batchDetail + "]";

        Customer customer = customerService.find(listsId.get(0));
        String customerName = customer.getName();

        // opId stays 0 for adding members. objs1 and objs2 differ only in the final 成功/失败
        // argument, so one template records either outcome.
        int opId = 0;
        String template = "[{0}]用户新增组员[{1}],新增[{2}]";
        Object[] objs1 = new Object[]{user.getUser().getLoginName(), customerName, "成功"};
        Object[] objs2 = new Object[]{user.getUser().getLoginName(), customerName, "失败"};

        //listsId 的长度>1
        if (listsId.size() > 1) {
            // Example: three ids give objs1 = {loginName, 3, "成功"}, so {1} becomes the count 3
            // instead of a customer name and {2} the outcome.
            template = "[{0}]用户新增组员[{1}]条,新增[{2}]";
            objs1 = new Object[]{user.getUser().getLoginName(), listsId.size(), "成功"};
            objs2 = new Object[]{user.getUser().getLoginName(), listsId.size(), "失败"};
        }

        // The success entry is saved only after addCustomer returns; on any exception the failure
        // entry is saved and the error is rethrown as RoxException with the original message, so
        // no RespVo is returned on failure.
        try {
            customerGroupService.addCustomer(bo);
            operateLogBatchService.saveOperateLogBatch("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs1, tempDetail);
        } catch (Exception e) {
            operateLogBatchService.saveOperateLogBatch("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs2, tempDetail);
            throw new RoxException(e.getMessage());
        }
        return respVo;
    }

    @RequestMapping("/batchDelete")
    @ResponseBody
    public RespVo batchDelete(CustomerGroupBo bo, CustomerSearchBo searchBo, Integer batchType, HttpServletRequest request) {
        // Removes customers from a group, either the ids sent in bo or, for batchType other than
        // 0, all customers matched by searchBo in the background.
        CurrentUser user = getCurrentUser(request);
        RespVo respVo = new RespVo();
        // 判断权限
        if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_DELETECUSTOMER_ID)) {
            respVo.setCode(1);
            respVo.setMessage("您没有删除组员权限");
            return respVo;
        }

        // 数据权限校验
        if (bo.getId() != null) {
            // The group check runs only when bo.getId() is set, and it applies to both batch
            // types.
            boolean groupAuth = customerGroupService.checkCustomerGroupByCustomerGroupId(user, bo.getId());
            if (false == groupAuth) {
                respVo.setCode(1);
                respVo.setMessage("非法越权");
                logger.info("<== 数据权限判断(当前分组)，非法越权，当前用户ID为：" + user.getUser().getId() + "；当前分组ID为：" + bo.getId());
                return respVo;
            }

        }

        // batchType must be present, because it is unboxed for this comparison.
        if (0 == batchType) {
            // 数据权限校验
            if (bo.getId() != null && bo.getCustomerId() != null && bo.getCustomerId().size() > 0) {
                // Called with the group id first, this overload must confirm the listed customers
                // against that group; it is skipped when the id list is null or empty.
                boolean customerAuth = customerGroupService.checkCustomerByCustomerIds(bo.getId(), bo.getCustomerId());
                if (false == customerAuth) {
                    respVo.setCode(1);
                    respVo.setMessage("非法越权");
                    logger.info("<== 数据权限判断(当前分组和当前客户ID)，非法越权，当前用户ID为："
                            + user.getUser().getId() + "；当前分组ID为：" + bo.getId() + "；当前客户ID为："
                            + StringUtils.join(bo.getCustomerId(), ","));
                    return respVo;
                }
            }

            //操作日志详情:分组id、客户id [id1,id2,id3]
            List<Long> list = bo.getCustomerId();
            String batchDetail = operateLogBatchService.arrayToString(list.toArray());

            // A missing group id is refused with the default-group message, so this branch only
            // deletes from a concrete group.
            if (null == bo.getId() || "".equals(bo.getId())) {
                respVo.setCode(1);
                respVo.setMessage("默认分组不可删除");
                return respVo;
            }
            String tempDetail = " 分组id为:" + bo.getId() + " 客户id为：" + "[" + batchDetail + "]";

            Customer customer = customerService.find(list.get(0));
            String customerName = customer.getName();

            // opId is 2 for one customer and becomes 7 when more than one id is removed, together
            // with the batch template; for two ids {1} is filled with 2.
            int opId = 2;
            String template = "[{0}]用户删除客户[{1}],删除[{2}]";
            Object[] objs1 = new Object[]{user.getUser().getLoginName(), customerName, "成功"};
            Object[] objs2 = new Object[]{user.getUser().getLoginName(), customerName, "失败"};

            if (list.size() > 1) {
                template = "[{0}]用户批量删除[{1}]个客户,删除[{2}]";
                opId = 7;
                objs1 = new Object[]{user.getUser().getLoginName(), list.size(), "成功"};
                objs2 = new Object[]{user.getUser().getLoginName(), list.size(), "失败"};
            }

            // Success sets code 0 and saves the success entry; failure sets code -1, saves the
            // failure entry and then throws, so the -1 RespVo does not reach the caller.
            try {
                customerGroupService.batchDelete(bo);
                respVo.setCode(0);
                respVo.setMessage("删除客户分组数据成功");
                operateLogBatchService.saveOperateLogBatch("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs1, tempDetail);
            } catch (Exception e) {
                respVo.setCode(-1);
                respVo.setMessage("删除客户失败");
                operateLogBatchService.saveOperateLogBatch("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs2, tempDetail);
                throw new RoxException(e.getMessage());
            }
        } else {
            // Background path: the search condition is completed for the user before the work is
            // queued, and the reply with code 0 is sent while deletion continues. Only failures
            // while preparing or queuing are caught here; they give code -1 and an error log line,
            // and are not rethrown.
            try {
                searchBo.setCurrentUser(user);
                customerService.packageSearchCondition(user, searchBo);
                respVo.setCode(0);
                respVo.setMessage("后台在删除数据，请过两分钟来查看");
                // AsynWorker receives {bo, searchBo} as arguments and the name batchDelete of the
                // method to call on customerGroupService; no operation log entry is written on
                // this path.
                AsynWorker.doAsynWork(new Object[]{bo, searchBo}, customerGroupService, "batchDelete");
            } catch (Exception e) {
                respVo.setCode(-1);
                respVo.setMessage("批量删除失败");
                logger.error("<== 批量删除，全部数据（非当前页面），异常", e);
            }
        }
        return respVo;
    }

    /**
     * 复制组员到指定分组
     *
     * @param bo
     * @param request
     * @return
     */
    @RequestMapping("/copyGroup")
    @ResponseBody
    public RespVo copyGroup(CustomerGroupBo bo, CustomerSearchBo searchBo, Integer batchType, HttpServletRequest request) {
        // Copies customers from a source group, the first entry of bo.getGroupId() or -1 for none,
        // into the groups in bo.getTargetGroupIds(). The source group is checked only for a real
        // id; the target ids are checked together as one list.
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        // 判断权限
        if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_COPY_ID)) {
            respVo.setCode(1);
            respVo.setMessage("您没有复制组员权限");
            return respVo;
        }
        // 数据权限校验
        if (null != bo.getGroupId() && bo.getGroupId().size() > 0) {
            if (-1 != bo.getGroupId().get(0)) {// 没选分组时整个分组会传-1
                boolean groupAuth = customerGroupService.checkCustomerGroupByCustomerGroupId(user, bo.getGroupId().get(0));
                if (false == groupAuth) {
                    respVo.setCode(1);
                    respVo.setMessage("非法越权");
                    return respVo;
                }
            }
        }
        // An absent or empty target list skips this check.
        if (null != bo.getTargetGroupIds() && bo.getTargetGroupIds().size() > 0) {
            boolean groupAuth = customerGroupService.checkCustomerGroupByCustomerGroupIds(user, bo.getTargetGroupIds());
            if (false == groupAuth) {
                respVo.setCode(1);
                respVo.setMessage("非法越权");
                return respVo;
            }
        }
        // batchType 0 copies the listed customers now; other values queue the copy for the search
        // result. A null batchType cannot be unboxed here.
        if (batchType == 0) {
            // 数据权限校验
            if (null != bo.getGroupId() && bo.getGroupId().size() > 0) {
                if (-1 != bo.getGroupId().get(0)) {
                    boolean customerAuth = customerGroupService.checkCustomerByCustomerIds(bo.getGroupId().get(0), bo.getCustomerId());
                    if (false == customerAuth) {
                        respVo.setCode(1);
                        respVo.setMessage("非法越权");
                        return respVo;
                    }
                }
            }
            // This condition is the exact complement of the one above, so with a real source group
            // the customers are checked against that group, and otherwise against the user's own
            // access.
            if (null == bo.getGroupId() || bo.getGroupId().isEmpty() || -1 == bo.getGroupId().get(0)) {
                boolean customerAuth = customerGroupService.checkCustomerByCustomerIds(user, bo.getCustomerId());
                if (false == customerAuth) {
                    respVo.setCode(1);
                    respVo.setMessage("非法越权");
                    return respVo;
                }
            }

            //操作日志详情:组员id [id1,id2,id3]
            List<Long> list = bo.getCustomerId();
            // As in the other handlers, the first id names the customer in the log, so the list
            // must hold at least one id.
            String batchDetail = operateLogBatchService.arrayToString(list.toArray());
            String tempDetail = " 组员id为：" + "[" + batchDetail + "]";

            Customer customer = customerService.find(list.get(0));
            String customerName = customer.getName();

            // Copy keeps opId 16 for one or many customers; only the template and the {1} argument
            // change.
            int opId = 16;
            String template = "[{0}]用户复制组员[{1}],复制[{2}]";
            Object[] objs1 = new Object[]{user.getUser().getLoginName(), customerName, "成功"};
            Object[] objs2 = new Object[]{user.getUser().getLoginName(), customerName, "失败"};

            if (list.size() > 1) {
                template = "[{0}]用户复制[{1}]个组员,复制[{2}]";
                objs1 = new Object[]{user.getUser().getLoginName(), list.size(), "成功"};
                objs2 = new Object[]{user.getUser().getLoginName(), list.size(), "失败"};
            }

            // Same success and failure handling as the delete path: the failure entry is saved
            // before the RoxException is thrown.
            try {
                customerGroupService.copyGroup(bo);
                respVo.setCode(0);
                respVo.setMessage("复制成功");
                operateLogBatchService.saveOperateLogBatch("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs1, tempDetail);
            } catch (Exception e) {
                respVo.setCode(-1);
                respVo.setMessage("复制失败");
                operateLogBatchService.saveOperateLogBatch("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs2, tempDetail);
                throw new RoxException(e.getMessage());
            }
        } else {
            // Unlike the background path of batchDelete, nothing here catches errors from
            // packageSearchCondition; they leave the handler. The reply reports success before the
            // queued copy runs, and no log entry is written.
            searchBo.setCurrentUser(user);
            customerService.packageSearchCondition(user, searchBo);
            respVo.setCode(0);
            respVo.setMessage("复制成功");
            // customerGroupService.copyGroup is invoked later with bo and the completed searchBo.
            AsynWorker.doAsynWork(new Object[]{bo, searchBo}, customerGroupService, "copyGroup");
        }
        return respVo;
    }

    /**
     * 移动组员到指定分组
     *
     * @param bo
     * @param request
     * @return
     */
    @RequestMapping("/moveGroup")
    @ResponseBody
    public RespVo moveGroup(CustomerGroupBo bo, CustomerSearchBo searchBo, Integer batchType, HttpServletRequest request) {
        // Moves customers from the source groups in bo.getGroupId() to the target group
        // bo.getId(). Unlike copyGroup, the whole source list is checked, not just its first
        // entry, and the target check runs for every request.
        CurrentUser user = getCurrentUser(request);
        RespVo respVo = new RespVo();
        if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_MOVE_ID)) {
            respVo.setCode(1);
            respVo.setMessage("您没有移动分组权限");
            return respVo;
        }
        // 数据权限校验
        if (null != bo.getGroupId() && bo.getGroupId().size() > 0) {
            if (-1 != bo.getGroupId().get(0)) {// 没选分组时整个分组会传-1
                boolean groupAuth = customerGroupService.checkCustomerGroupByCustomerGroupIds(user, bo.getGroupId());
                if (false == groupAuth) {
                    respVo.setCode(1);
                    respVo.setMessage("非法越权");
                    logger.info("<== 数据权限判断(当前分组)，非法越权，当前用户ID为：" + user.getUser().getId() + "；当前分组ID为：" + StringUtils.join(bo.getGroupId(), ","));
                    return respVo;
                }
            }
        }
        //目标分组的校验
        boolean groupAuth = customerGroupService.checkCustomerGroupByCustomerGroupId(user, bo.getId());
        // The target check follows the source check and applies to both batch types.
        if (false == groupAuth) {
            respVo.setCode(1);
            respVo.setMessage("非法越权");
            logger.info("<== 数据权限判断(目标分组)，非法越权，当前用户ID为：" + user.getUser().getId() + "；目标分组ID为：" + bo.getId());
            return respVo;
        }

        // The same complementary pair of customer checks as in copyGroup follows; the
        // customer-in-group check uses only the first source id.
        if (0 == batchType) {
            // 数据权限校验
            if (null != bo.getGroupId() && bo.getGroupId().size() > 0) {
                if (-1 != bo.getGroupId().get(0)) {// 没选分组时整个分组会传-1
                    boolean customerAuth = customerGroupService.checkCustomerByCustomerIds(bo.getGroupId().get(0), bo.getCustomerId());
                    if (false == customerAuth) {
                        respVo.setCode(1);
                        respVo.setMessage("非法越权");
                        logger.info("<== 数据权限校验判断(客户ID集合)，非法越权，当前用户ID为：" + user.getUser().getId() + "；客户ID为：" + StringUtils.join(bo.getCustomerId(), ",") + "；当前分组ID为：" + bo.getGroupId().get(0));
                        return respVo;
                    }
                }
            }
            if (null == bo.getGroupId() || bo.getGroupId().isEmpty() || -1 == bo.getGroupId().get(0)) {
                boolean customerAuth = customerGroupService.checkCustomerByCustomerIds(user, bo.getCustomerId());
                if (false == customerAuth) {
                    respVo.setCode(1);
                    respVo.setMessage("非法越权");
                    logger.info("<== 数据权限校验判断(客户ID集合)，非法越权，当前用户ID为：" + user.getUser().getId() + "；客户ID为：" + StringUtils.join(bo.getCustomerId(), ","));
                    return respVo;
                }
            }

            //操作日志详情:组员id [id1,id2,id3]
            List<Long> list = bo.getCustomerId();
            // The first id names the customer in the log below, so at least one customer id must
            // be sent.
            String batchDetail = operateLogBatchService.arrayToString(list.toArray());
            String tempDetail = " 组员id为：" + "[" + batchDetail + "]";

            Customer customer = customerService.find(list.get(0));
            String customerName = customer.getName();

            // Move keeps opId 8 for one or many customers; with several ids {1} becomes the count.
            int opId = 8;
            String template = "[{0}]用户移动组员[{1}],移动[{2}]";
            Object[] objs1 = new Object[]{user.getUser().getLoginName(), customerName, "成功"};
            Object[] objs2 = new Object[]{user.getUser().getLoginName(), customerName, "失败"};

            if (list.size() > 1) {
                template = "[{0}]用户移动[{1}]个组员,移动[{2}]";
                objs1 = new Object[]{user.getUser().getLoginName(), list.size(), "成功"};
                objs2 = new Object[]{user.getUser().getLoginName(), list.size(), "失败"};
            }

            // On success code 0 and the success entry; on failure the failure entry is saved and a
            // RoxException is thrown.
            try {
                customerGroupService.moveGroup(bo);
                respVo.setCode(0);
                respVo.setMessage("移动成功");
                operateLogBatchService.saveOperateLogBatch("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs1, tempDetail);
            } catch (Exception e) {
                respVo.setCode(-1);
                respVo.setMessage("移动失败");
                operateLogBatchService.saveOperateLogBatch("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs2, tempDetail);
                throw new RoxException(e.getMessage());
            }
        } else {
            // Background move: returns code 0 at once and hands bo and the prepared searchBo to
            // customerGroupService.moveGroup through AsynWorker; errors while preparing are not
            // caught here and no log entry is written.
            searchBo.setCurrentUser(user);
            customerService.packageSearchCondition(user, searchBo);
            respVo.setCode(0);
            respVo.setMessage("移动成功");
            AsynWorker.doAsynWork(new Object[]{bo, searchBo}, customerGroupService, "moveGroup");
        }
        return respVo;
    }

    /**
     * 新增、编辑、删除、分享、查询客户分组
     *
     * @param bo
     * @param action
     * @param request
     * @return
     */
    @RequestMapping("/post/{action}")
    @ResponseBody
    public RespVo post(CustomerGroupBo bo, @PathVariable Integer action, HttpServletRequest request) {
        // Dispatches on the action path segment against ControllerActionConstant values; an action
        // matching none of them returns the fresh RespVo unchanged.
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        if (action == ControllerActionConstant.ACTION_ADD) {
            if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_ADD_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有新增分组权限");
                return respVo;
            }
            // 越权判断
            boolean groupAuth = customerGroupService.checkAddCustomerGroup(user, bo.getGroupType());
            // For add, the check looks at the requested group type rather than an existing group,
            // since the group does not exist yet.
            if (false == groupAuth) {
                respVo.setCode(1);
                respVo.setMessage("非法越权");
                return respVo;
            }
            // Bean validation runs only after both permission checks; its first error becomes the
            // message and the full error list the result.
            BeanValidation<CustomerGroupBo> validationResult = new BeanValidation<CustomerGroupBo>(bo);
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }
            // The created group is returned as the result; the log uses opId 0 and the group name
            // from the request.
            try {
                CustomerGroup customerGroup = customerGroupService.add(bo, user);
                respVo.setCode(0);
                respVo.setMessage("新增客户分组成功");
                respVo.setResult(customerGroup);
                operateLogService.saveOperateLog("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增客户分组[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(), bo.getGroupName(), "成功"});
            } catch (Exception e) {
                operateLogService.saveOperateLog("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增客户分组[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(), bo.getGroupName(), "失败"});
                throw new RoxException(e.getMessage());
            }
        } else if (action == ControllerActionConstant.ACTION_UPDATE) {
            if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_UPDATE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有修改分组权限");
                return respVo;
            }
            // 越权判断
            boolean groupAuth = customerGroupService.checkCustomerGroupByCustomerGroupId(user, bo.getId());
            // Update checks access to the existing group id, then validates as add does; it logs
            // with opId 1 and sets no code or message on success.
            if (false == groupAuth) {
                respVo.setCode(1);
                respVo.setMessage("非法越权");
                return respVo;
            }

            BeanValidation<CustomerGroupBo> validationResult = new BeanValidation<CustomerGroupBo>(bo);
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }
            try {
                customerGroupService.update(bo);
                operateLogService.saveOperateLog("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改客户分组[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(), bo.getGroupName(), "成功"});
            } catch (Exception e) {
                operateLogService.saveOperateLog("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改客户分组[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(), bo.getGroupName(), "失败"});
                throw new RoxException(e.getMessage());
            }
        } else if (action == ControllerActionConstant.ACTION_DELETE) {
            if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_DELETE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有删除分组权限");
                return respVo;
            }
            // 越权判断
            boolean groupAuth = customerGroupService.checkCustomerGroupByCustomerGroupId(user, bo.getId());
            if (false == groupAuth) {
                respVo.setCode(1);
                respVo.setMessage("非法越权");
                return respVo;
            }

            // Delete logs with opId 2 and the group name from the request, not the stored name.
            try {
                // 判断组内是否存在客户，不存在才可以删除
                Map<String, Object> paraMap = new HashMap<String, Object>();
                // The count query takes a parameter map keyed groupId; a group holding one or more
                // customers is refused with code 1 and no log entry, so its members must be
                // removed first.
                paraMap.put("groupId", bo.getId());
                int cusNum = customerGroupService.countCustomersByGroupId(paraMap);
                if (cusNum > 0) {
                    respVo.setCode(1);
                    respVo.setMessage("该分组下存在客户，禁止删除");
                    return respVo;
                }
                // Deletion and its success entry happen only when the count is 0.
                customerGroupService.del(bo.getId());
                operateLogService.saveOperateLog("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), 2, "[{0}]用户删除客户分组[{1}],删除[{2}]", new Object[]{user.getUser().getLoginName(), bo.getGroupName(), "成功"});
            } catch (Exception e) {
                operateLogService.saveOperateLog("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), 2, "[{0}]用户删除客户分组[{1}],删除[{2}]", new Object[]{user.getUser().getLoginName(), bo.getGroupName(), "失败"});
                throw new RoxException(e.getMessage());
            }
        } else if (action == ControllerActionConstant.ACTION_SHARE) {
            // Share accepts a missing id or -1; in that case the group access check is skipped and
            // shareGroup receives bo as sent.
            if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_GROUP_SHARE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有客户共享权限");
                return respVo;
            }
            // 越权校验
            if (null != bo.getId() && -1 != bo.getId()) {
                boolean groupAuth = customerGroupService.checkCustomerGroupByCustomerGroupId(user, bo.getId());
                if (false == groupAuth) {
                    respVo.setCode(1);
                    respVo.setMessage("非法越权");
                    return respVo;
                }
            }

            // group is declared outside the try so the catch block can still use it when find
            // succeeded and shareGroup failed afterwards.
            CustomerGroup group = null;
            try {
                // The group is loaded before sharing, so the success entry uses the stored name
                // when found, else the one in the request.
                group = customerGroupService.find(bo.getId());
                customerGroupService.shareGroup(user, bo);
                operateLogService.saveOperateLog("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), 14, "[{0}]用户分享客户分组[{1}],分享[{2}]", new Object[]{user.getUser().getLoginName(), group != null ? group.getGroupName() : bo.getGroupName(), "成功"});

            } catch (Exception e) {
                // 分组可能未查到，此时用请求中的分组名记录日志
                String groupName = group != null ? group.getGroupName() : bo.getGroupName();
                operateLogService.saveOperateLog("客户管理", "客户分组", user.getUser().getLoginName(), request.getRemoteAddr(), 14, "[{0}]用户分享客户分组[{1}],分享[{2}]", new Object[]{user.getUser().getLoginName(), groupName, "失败"});

                throw new RoxException(e.getMessage());
            }
        } else if (action == ControllerActionConstant.ACTION_FIND_ALL) {
            // Find-all needs no function permission; it returns the groups queryMy yields for the
            // user.
            List<CustomerGroupVo> customerGroupVos = customerGroupService.queryMy(user);
            respVo.setResult(customerGroupVos);
        }
        return respVo;
    }

    /**
     * 获取分组列表
     *
     * @param bo
     * @param request
     * @return
     */
    @RequestMapping("/listGroup")
    @ResponseBody
    public RespVo zxQuery(CustomerGroupBo bo, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        // Returns the same queryMy list as the find-all action of post, with no permission check.
        List<CustomerGroupVo> customerGroupVos = customerGroupService.queryMy(user);
        respVo.setResult(customerGroupVos);
        return respVo;
    }

    @RequestMapping("/listUserGroup.do")
    @ResponseBody
    public RespVo listUserGroup(HttpServletRequest request) {
        RespVo vo = new RespVo();
        CurrentUser currentUser = getCurrentUser(request);
        // Errors become code -1 with a fixed message; the exception is neither logged nor
        // rethrown.
        try {
            List<CustomerGroup> listUserGroup = customerGroupService.listUserGroup(currentUser);
            vo.setCode(0);
            vo.setResult(listUserGroup);
        } catch (Exception e) {
            vo.setCode(-1);
            vo.setMessage("获取用户分组失败");
        }
        return vo;
    }

    /**
     * 根据组织和查询人获取分组
     *
     * @param bo
     * @param request
     * @return
     */
    @RequestMapping("/listGroupByOrgaAndUser")
    @ResponseBody
    public RespVo listGroupByOrgaAndUser(CustomerGroupBo bo, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        // Filtering by organisation and user is left to the service, which receives the current
        // user and bo as bound from the request.
        List<CustomerGroupVo> customerGroupVos = customerGroupService.listGroupByOrgaAndUser(user, bo);
        respVo.setResult(customerGroupVos);
        return respVo;
    }

    /**
     * 根据组织和查询人多个用户获取分组
     *
     * @param bo
     * @param request
     * @return
     */
    @RequestMapping("/listGroupByMoreOrgaAndUser")
    @ResponseBody
    public RespVo listGroupByMoreOrgaAndUser(MoreCustomerGroupBo bo, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        // Works like listGroupByOrgaAndUser but binds MoreCustomerGroupBo and passes it on to the
        // service.
        List<CustomerGroupVo> customerGroupVos = customerGroupService.listGroupByMoreOrgaAndUser(user, bo);
        respVo.setResult(customerGroupVos);
        return respVo;
    }

}
