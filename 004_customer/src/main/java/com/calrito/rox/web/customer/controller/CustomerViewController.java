/*
 * Serves the customer browsing screen and its JSON endpoints under /customer/view. index turns the
 * current user's feature authorities into YES/NO flags for the page. post dispatches on the
 * integer action in the path: detail, page, update, delete, upload check, import, export, template
 * download, batch setting, transfer and send. Most branches pass a feature-authority gate and then
 * a per-record data check through customerService.checkCustomer. Edits write an operate log marked
 * success or failure and rethrow errors as RoxException. Imports save the upload under a UUID name
 * in the thread directory and hand the work to AsynWorker, which calls a customerService method
 * named by string.
 */
package com.calrito.rox.web.customer.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.ControllerActionConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.MessageCenter;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.ThreadImportExport;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommomMessageCenterService;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.AsynWorker;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.common.util.FileUtil;
import com.calrito.rox.web.common.util.RequestUtil;
import com.calrito.rox.web.customer.model.bo.CustomerAddBo;
import com.calrito.rox.web.customer.model.bo.CustomerBo;
import com.calrito.rox.web.customer.model.bo.CustomerSearchBo;
import com.calrito.rox.web.customer.model.bo.ImportCustomerBo;
import com.calrito.rox.web.customer.model.vo.CustomerVo;
import com.calrito.rox.web.customer.service.ICustomerGroupService;
import com.calrito.rox.web.customer.service.ICustomerService;
import com.calrito.rox.web.customer.service.IThreadImportExportService;
import com.calrito.rox.web.log.service.IOperateLogBatchService;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * getCurrentUser, getCurrentRoleAndOrgaAndUserInfo and the AUTHORITY_YES/AUTHORITY_NO values are
 * not declared in this class, so they come through BaseController.
 */
@Controller
@RequestMapping("/customer/view")
public class CustomerViewController extends BaseController {

    /**
     * Decides both the page flags in index and every feature gate in post, save and the import and
     * export branches.
     */
    @Autowired
    private ICommonAuthorityService authorityService;
    @Autowired
    private ICustomerService customerService;
    @Autowired
    private ICustomerGroupService customerGroupService;
    @Autowired
    private IOperateLogService operateLogService;
    @Autowired
    private IOperateLogBatchService operateLogBatchService;
    @Autowired
    private IThreadImportExportService threadImportExportService;
    /**
     * Named after the runtime class, so a subclass logs under its own name.
     */
    protected Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private ICommonUserService userService;
    @Autowired
    private ICommomMessageCenterService messageCenterService;

    /**身份证验证开关 false:关 true:开*/
    private final boolean isCheckIDCard = false;


    /**
     * 客户浏览首页
     *
     * @param modelMap
     * @param request
     * @return
     */
    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String index(ModelMap modelMap, HttpServletRequest request) {
        // Each permission below is queried separately for this user; a missing authority yields
        // AUTHORITY_NO, never an error.
        CurrentUser user = getCurrentUser(request);

        // The page reads these nine keys, from LOOK to TRANSFER, to show or hide its buttons. The
        // values are only display hints, because post checks each authority again on the server.
        modelMap.put(
                "LOOK",
                authorityService.hasAuthority(user,
                        AuthorityConstant.CUSTOMER_LOOK_ID) ? AUTHORITY_YES
                        : AUTHORITY_NO);
        modelMap.put(
                "ADD",
                authorityService.hasAuthority(user,
                        AuthorityConstant.CUSTOMER_ADD_ID) ? AUTHORITY_YES
                        : AUTHORITY_NO);
        modelMap.put(
                "MODIFY",
                authorityService.hasAuthority(user,
                        AuthorityConstant.CUSTOMER_UPDATE_ID) ? AUTHORITY_YES
                        : AUTHORITY_NO);
        modelMap.put(
                "REMOVE",
                authorityService.hasAuthority(user,
                        AuthorityConstant.CUSTOMER_DELETE_ID) ? AUTHORITY_YES
                        : AUTHORITY_NO);
        modelMap.put(
                "EXPORT",
                authorityService.hasAuthority(user,
                        AuthorityConstant.CUSTOMER_EXPORT_ID) ? AUTHORITY_YES
                        : AUTHORITY_NO);
        modelMap.put(
                "IMPORT",
                authorityService.hasAuthority(user,
                        AuthorityConstant.CUSTOMER_IMPORT_ID) ? AUTHORITY_YES
                        : AUTHORITY_NO);
        modelMap.put(
                "SEND",
                authorityService.hasAuthority(user,
                        AuthorityConstant.CUSTOMER_SEND_ID) ? AUTHORITY_YES
                        : AUTHORITY_NO);
        modelMap.put(
                "SETTING",
                authorityService.hasAuthority(user,
                        AuthorityConstant.CUSTOMER_SETTING_ID) ? AUTHORITY_YES
                        : AUTHORITY_NO);
        modelMap.put(
                "TRANSFER",
                authorityService.hasAuthority(user,
                        AuthorityConstant.CUSTOMER_TRANSFER_ID) ? AUTHORITY_YES
                        : AUTHORITY_NO);
        // 将当前用户以及所在机构信息作为参数传给前台
        CurrentUser currentUser=getCurrentUser(request);
        // The user's id goes into the model, while the organisation id and name below go on
        // request attributes, so the view must read them from both places.
        Long id=currentUser.getUser().getId();

        modelMap.put("userId",id);
        // Takes the organisation from the "orgaInfo" entry of the map that the base class builds.
        // The cast assumes that entry holds an Orga.
        Orga orga=(Orga) this.getCurrentRoleAndOrgaAndUserInfo(request).get("orgaInfo");
        request.setAttribute("orgaId",orga.getId());
        request.setAttribute("orgaName",orga.getOrgaName());
        // The view name is looked up by this config key, so the page can be moved by changing
        // configuration alone.
        return ConfigProperties.getStringValue("/customer/view/index");
    }

    @RequestMapping("/importForCustomer")
    @ResponseBody
    public RespVo importForCustomer(CustomerSearchBo searchBo, HttpServletRequest request) {
        // Failure response, returned as is from the catch block. Code 0 is set only after the
        // query succeeds.
        RespVo respVo = new RespVo(1, "服务器内部错误");
        Map<String, Object> resultMap = null;
        try {
            // The current user is attached before the query, so the service can scope
            // getListByPageAll02 to that user.
            searchBo.setCurrentUser(getCurrentUser(request));
            resultMap = customerService.getListByPageAll02(searchBo);
        } catch (Exception e) {
            logger.error("<== 从客户登记处，导入查询，异常", e);
            return respVo;
        }
        respVo.setCode(0);
        respVo.setMessage("获取结果集成功");
        respVo.setResult(resultMap);
        return respVo;
    }

    /**
     * 添加客户
     *
     * @param customerAddBo
     * @param request
     * @return
     */
    @RequestMapping("/save")
    @ResponseBody
    public RespVo save(CustomerAddBo customerAddBo, HttpServletRequest request) {
        // Built with the default constructor. On success it goes back unchanged, with no result
        // set.
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);

        // The authority check runs before validation, so a user without add rights never sees
        // field errors.
        if (!authorityService.hasAuthority(user,
                AuthorityConstant.CUSTOMER_ADD_ID)) {//没有权限
            respVo.setCode(1);
            respVo.setMessage("您没有新增客户权限");
            return respVo;
        }

        // Validation happens when BeanValidation is constructed. On errors, the message holds the
        // first error and the result holds all of them.
        BeanValidation<CustomerAddBo> validationResult = new BeanValidation<>(customerAddBo);
        if (validationResult.hasError()) {
            respVo.setCode(1);
            respVo.setMessage(validationResult.getError());
            respVo.setResult(validationResult.getAllErrors());
            return respVo;
        }

        try {
            // The customer is added first and the log written after. Operation type 0 marks an
            // add, and the log names the customer from the submitted form.
            customerService.add(customerAddBo, user);
            operateLogService.saveOperateLog("客户管理", "客户浏览", user.getUser().getLoginName(),
                    request.getRemoteAddr(), 0, "[{0}]用户新增客户[{1}],新增[{2}]", new Object[]{
                            user.getUser().getLoginName(), customerAddBo.getName(), "成功"});
        } catch (Exception e) {
            // The failure is logged before rethrowing. Only the message text goes into the new
            // RoxException.
            operateLogService.saveOperateLog("客户管理", "客户浏览", user.getUser().getLoginName(),
                    request.getRemoteAddr(), 0, "[{0}]用户新增客户[{1}],新增[{2}]", new Object[]{
                            user.getUser().getLoginName(), customerAddBo.getName(), "失败"});
            throw new RoxException(e.getMessage());
        }

        return respVo;
    }

    /**
     * 客户详情、分页查询、编辑、删除、导入导出、批量设置、移交等操作
     *
     * @param customerBo
     * @param searchBo
     * @param batchType  批量操作的类型 0：选中 其他：全选
     * @param action     操作类型
     * @param request
     * @param response
     * @return
     */
    @RequestMapping("/post/{action}")
    @ResponseBody
    public RespVo post(CustomerBo customerBo, CustomerSearchBo searchBo, Integer batchType, @PathVariable Integer action,
                       HttpServletRequest request, HttpServletResponse response) {
        // respVo is the shared reply for every branch that does not return early, and searchBo
        // gets the current user for all actions.
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        searchBo.setCurrentUser(user);

        if (action == ControllerActionConstant.ACTION_DETAIL) {
            //检验数据权限
            if (null != customerBo.getId() && customerBo.getId().size() > 0) {
                boolean dataAuth = customerService.checkCustomer(user, customerBo.getId());
                if (false == dataAuth) {//无权限
                    respVo.setCode(1);
                    respVo.setMessage("非法越权");
                    return respVo;
                }
            }
            // 获取单条客户信息
            CustomerVo vo = customerService.getDetail(customerBo);
            // Groups are loaded for the first id only, even if several ids are sent.
            vo.setGroups(customerGroupService.queryByCustomerId(customerBo.getId().get(0)));
            respVo.setResult(vo);
        } else if (action == ControllerActionConstant.ACTION_PAGE) {
            //检验数据权限
            if (null != searchBo.getGroupId()
                    && searchBo.getGroupId().size() > 0
                    && -1L != searchBo.getGroupId().get(0)) {
                boolean dataAuth = customerGroupService.checkCustomerGroupByCustomerGroupId(user, searchBo.getGroupId().get(0));
                if (false == dataAuth) {//无权限
                    respVo.setCode(1);
                    respVo.setMessage("非法越权");
                    return respVo;
                }
            }
            // 分页查询客户信息
            PagerVo<CustomerVo> pagerVo = customerService.getPage(searchBo);
            respVo.setResult(pagerVo);
            //编辑
        } else if (action == ControllerActionConstant.ACTION_UPDATE) {
            //权限验证
            if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_UPDATE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有编辑客户权限");
                return respVo;
            }
            //检验数据权限
            if (null != customerBo.getId() && customerBo.getId().size() > 0) {
                boolean dataAuth = customerService.checkCustomer(user, customerBo.getId());
                if (false == dataAuth) {//无权限
                    respVo.setCode(1);
                    respVo.setMessage("非法越权");
                    return respVo;
                }
            }
            // 修改客户信息
            if (null == customerBo || null == customerBo.getId()) {
                respVo.setCode(1);
                respVo.setMessage("参数有误");
                return respVo;
            }

            // The customer is loaded before modify, so the log can name it, and the loaded entity
            // is passed to modify.
            Customer customer = customerService.find(customerBo.getId().get(0));
            try {
                customerService.modify(customerBo, user, customer);
                // Operation type 1 marks an edit in the operate log, for both the success and the
                // failure entry.
                operateLogService.saveOperateLog(
                        "客户管理",
                        "客户浏览",
                        user.getUser().getLoginName(),
                        request.getRemoteAddr(),
                        1,
                        "[{0}]用户修改客户[{1}],修改[{2}]",
                        new Object[]{user.getUser().getLoginName(),
                                customer.getName(), "成功"});
            } catch (Exception e) {
                operateLogService.saveOperateLog(
                        "客户管理",
                        "客户浏览",
                        user.getUser().getLoginName(),
                        request.getRemoteAddr(),
                        1,
                        "[{0}]用户修改客户[{1}],修改[{2}]",
                        new Object[]{user.getUser().getLoginName(),
                                customer.getName(), "失败"});
                throw new RoxException(e.getMessage());
            }

        } else if (action == ControllerActionConstant.ACTION_DELETE) {
            //权限验证
            if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_DELETE_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有删除客户权限");
                return respVo;
            }

            // batchType 0 means the listed ids; any other value means every customer matching
            // searchBo.
            if (batchType == 0) {//选中
                //检验数据权限
                if (null != customerBo.getId() && customerBo.getId().size() > 0) {
                    boolean dataAuth = customerService.checkCustomer(user, customerBo.getId());
                    if (false == dataAuth) {//无权限
                        respVo.setCode(1);
                        respVo.setMessage("非法越权");
                        return respVo;
                    }
                }
                // 批量删除客户信息
                if (customerBo.getId() == null || customerBo.getId().isEmpty()) {
                    throw new RoxException("请选择需要删除的客户");
                }
                // batchDetail records every id that was sent. It is attached to both the success
                // and the failure log.
                String  ListId=operateLogBatchService.arrayToString(customerBo.getId().toArray());
                String batchDetail="id为："+"[ "+ListId+"]";
                String template="[{0}]用户删除客户[{1}],删除[{2}]";
                int opId=2;
                // A single delete logs the first customer's name with opId 2. With ids [5, 9],
                // size 2 switches to the batch template, opId 7 and the count 2 in place of the
                // name.
                Customer customer = customerService.find(customerBo.getId().get(0));
                Object[] objs1 = {user.getUser().getLoginName(),customer.getName(), "成功"};
                Object[] objs2 = {user.getUser().getLoginName(),customer.getName(), "失败"};
                if (customerBo.getId().size() > 1) {//多个客户批量删除的情况
                    template="[{0}]用户批量删除[{1}]个客户,删除[{2}]";
                    opId=7;
                    objs1 = new Object[]{user.getUser().getLoginName(),customerBo.getId().size(), "成功"};
                    objs2 = new Object[]{user.getUser().getLoginName(),customerBo.getId().size(), "失败"};
                }
                try {
                    // Ids are removed one at a time. The first exception stops the loop and writes
                    // the failure log with the full id list.
                    for (Long id : customerBo.getId()) {
                        customerService.remove(id);
                    }

                    operateLogBatchService.saveOperateLogBatch("客户管理", "客户浏览",
                            user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs1, batchDetail);
                } catch (Exception e) {
                    operateLogBatchService.saveOperateLogBatch(
                            "客户管理",
                            "客户浏览",
                            user.getUser().getLoginName(),
                            request.getRemoteAddr(),
                            opId,template,objs2,batchDetail);
                    throw new RoxException(e.getMessage());
                }
            } else {//全选
                try {
                    // A delete over all matching customers uses searchBo. A failure here returns
                    // code -1 and writes no operate log.
                    customerService.remove(user, searchBo);
                } catch (Exception e) {
                    respVo.setCode(-1);
                    respVo.setMessage("批量删除客户失败");
                    return respVo;
                }
            }

        } else if (action == ControllerActionConstant.ACTION_UPLOAD) {//模板上传
            //权限验证
            if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_IMPORT_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有导入客户权限");
                return respVo;
            }
            // An upload with no file stops here, before any parsing.
            if (null == customerBo || null == customerBo.getFile()) {//必须上传文件
                respVo.setCode(1);
                respVo.setMessage("参数有误");
                return respVo;
            }
            // The extension is the text from the last dot. "a.XLSX" gives ".XLSX", which is
            // accepted because the match ignores case, while "data" has no dot, gives "" and is
            // rejected.
            String fileName = customerBo.getFile().getOriginalFilename();
            int dotIndex = fileName.lastIndexOf(".");
            String prefix = dotIndex < 0 ? "" : fileName.substring(dotIndex, fileName.length());
            if (!prefix.equalsIgnoreCase(".xlsx") && !prefix.equalsIgnoreCase(".xls")) {
                throw new RoxException("文件类型错误");
            }
            //检查是否有错误数据
            List<Customer> list = customerService.getCustomerFromFile(user, customerBo, true, isCheckIDCard);
            if (list == null || list.isEmpty()) {
                logger.info("导入失败，上传的excel数据为空");
                throw new RoxException("导入失败，上传的excel数据为空");
            }
            // The reply carries only the original file name and a size formatted by FileUtil; no
            // rows are stored.
            Map<String, Object> map = new HashMap<>();
            map.put("fileName", customerBo.getFile().getOriginalFilename());
            map.put("fileSize", FileUtil.getFileSize(customerBo.getFile().getSize()));

            respVo.setResult(map);
            // The reply is written straight to the servlet response. Returning null lets Spring
            // add nothing more.
            RequestUtil.writeText(response, respVo);
            return null;
        } else if (action == ControllerActionConstant.ACTION_IMPORT) {
            //权限验证
            if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_IMPORT_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有导入客户权限");
                return respVo;
            }
            if (null == customerBo || null == customerBo.getFile()) {//必须上传文件
                respVo.setCode(1);
                respVo.setMessage("参数有误");
                return respVo;
            }
            //后台异步导入
            respVo = importCustomerView(request,user, customerBo);
        } else if (action == ControllerActionConstant.ACTION_EXPORT) {
            //权限验证
            if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_EXPORT_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有导出客户权限");
                return respVo;
            }
            //获取导出文件临时存放目录
            String threadPath = request.getSession().getServletContext().getRealPath("/") + Constants.WEB_DIR_THREAD;
            customerBo.setThreadPath(threadPath);
            // A selected export needs ids, data authority and at least one chosen field. On
            // success the file is streamed into the response and null is returned.
            if (batchType == 0) {//选中导出
                //检验数据权限
                if (null != customerBo.getId() && customerBo.getId().size() > 0) {
                    boolean dataAuth = customerService.checkCustomer(user, customerBo.getId());
                    if (false == dataAuth) {//无权限
                        respVo.setCode(1);
                        respVo.setMessage("非法越权");
                        return respVo;
                    }
                    if (customerBo.getExportIndex() == null || customerBo.getExportIndex().isEmpty()) {
                        throw new RoxException("请勾选需要导出的客户资料字段");
                    }
                    try {
                        customerService.exportFileTwoByOnePage(user, customerBo, response);
                        respVo.setCode(0);
                        respVo.setMessage("导出成功");
                        return null;
                    } catch (Exception e) {
                        logger.error("<== 客户浏览导出数据，异常", e);
                        respVo.setCode(1);
                        respVo.setMessage("导出失败");
                    }
                    return respVo;
                } else {//没有选择客户
                    respVo.setCode(1);
                    respVo.setMessage("请勾选需要导出的客户");
                    return respVo;
                }
            } else {//全部导出---按当前查询条件导出
                // An export of everything uses the current search criteria and still needs at
                // least one field. Only the login name "admin" takes the background path.
                if (customerBo.getExportIndex() != null && !customerBo.getExportIndex().isEmpty()) {
                    //admin账号异步导出，其他账号同步导出
                    if (!"admin".equals(user.getUser().getLoginName())) {
                        try {
                            customerService.exportFileTwo(user, customerBo, searchBo, response);
                            respVo.setCode(0);
                            respVo.setMessage("导出成功");
                            return null;
                        } catch (Exception e) {
                            logger.error("<== 客户浏览导出数据，异常", e);
                            respVo.setCode(1);
                            respVo.setMessage("导出失败");
                        }
                    } else {
                        //是admin账号
                        AsynWorker.doAsynWork(new Object[]{user, customerBo, searchBo}, customerService, "exportFileTwoByAsy");
                        respVo.setCode(0);
                        respVo.setMessage("已提交后台导出处理中，稍后请查看消息盒子下载导出结果");
                    }
                    return respVo;
                } else {
                    throw new RoxException("请勾选需要导出的客户资料字段");
                }
            }
        } else if (action == ControllerActionConstant.ACTION_DOWNLOAD) {
            //模板下载
            String configPath = FileUtil.getClassPathFilePath()+ "导入客户资料模板.xlsx";
            RequestUtil.downLoadFile(new File(configPath), response);
            return null;
        } else if (action == ControllerActionConstant.ACTION_SETTING) {
            //权限验证
            if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_SETTING_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有批量设置权限");
                return respVo;
            }

            // Batch setting follows the same shape as delete. Selected ids are checked and logged,
            // with the single or batch template chosen by how many ids were sent.
            if (batchType == 0) {//选中
                //检验数据权限
                if (null != customerBo.getId() && customerBo.getId().size() > 0) {
                    boolean dataAuth = customerService.checkCustomer(user, customerBo.getId());
                    if (false == dataAuth) {//无权限
                        respVo.setCode(1);
                        respVo.setMessage("非法越权");
                        return respVo;
                    }
                }
                // 批量设置客户
                if (null == customerBo || null == customerBo.getId()) {
                    respVo.setCode(1);
                    respVo.setMessage("参数有误");
                    return respVo;
                }
                // The first customer's name appears in the single-customer log. With more than one
                // id, the count replaces the name.
                Customer customer = customerService.find(customerBo.getId().get(0));
                String ListId=operateLogBatchService.arrayToString(customerBo.getId().toArray());
                String batchDetail="id为："+"[ "+ListId+"]";
                String template="[{0}]用户设置了客户[{1}],设置[{2}]";
                Object[] objs1 = { user.getUser().getLoginName(),customer.getName(), "成功" };
                Object[] objs2 = { user.getUser().getLoginName(),customer.getName(), "失败" };
                if(customerBo.getId().size()>1) {
                    template="[{0}]用户批量设置了[{1}]个客户,设置[{2}]";
                    objs1 = new Object[] { user.getUser().getLoginName(),customerBo.getId().size(), "成功" };
                    objs2 = new Object[] { user.getUser().getLoginName(),customerBo.getId().size(), "失败" };
                }

                try {
                    // The operate log type is 1 for both outcomes of setting. Any failure is
                    // rethrown after its log entry.
                    customerService.setting(user, customerBo);
                    operateLogBatchService.saveOperateLogBatch("客户管理", "客户浏览", user.getUser().getLoginName(),
                            request.getRemoteAddr(), 1,template,objs1,batchDetail);
                } catch (Exception e) {
                    operateLogBatchService.saveOperateLogBatch(
                            "客户管理",
                            "客户浏览",
                            user.getUser().getLoginName(),
                            request.getRemoteAddr(),
                            1,template,objs2,batchDetail);

                    throw new RoxException(e.getMessage());
                }

            } else {//全选
                //批量设置客户后台处理
                MessageCenter message = new MessageCenter();
                String content = "尊敬的用户，您选择批量设置的客户后台处理完成";
                try {
                    customerService.setting(user, searchBo);
                    // For example, success yields "...后台处理完成,处理结果[成功]" and an exception yields
                    // "...处理结果[失败]".
                    content += ",处理结果[成功]";
                } catch (Exception e) {
                    content += ",处理结果[失败]";
                    logger.error(e.getMessage());
                }
                //发送消息通知
                try {
                    // The id comes from the message-centre sequence, the sender is -1L, the
                    // receiver is the user's id as a string and the state 0 marks it unread. A
                    // failure to save is only logged.
                    message.setId(messageCenterService.getMessageCenterNextId());
                    message.setContent(content);
                    message.setReadingState(0);
                    message.setTitle("批量设置客户处理结果");
                    message.setSender(-1L);
                    message.setReceiver(user.getUser().getId().toString());
                    messageCenterService.save(message);
                } catch (Exception e) {
                    logger.error(e.getMessage());
                }
            }
        } else if (action == ControllerActionConstant.ACTION_TRANSFER) {
            //权限验证
            if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_TRANSFER_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有客户移交权限");
                return respVo;
            }

            // Transfer mirrors batch setting, including the data check, the single or batch log
            // template and a rethrow after a failure log.
            if (batchType == 0) {//选中
                //检验数据权限
                if (null != customerBo.getId() && customerBo.getId().size() > 0) {
                    boolean dataAuth = customerService.checkCustomer(user, customerBo.getId());
                    if (false == dataAuth) {//无权限
                        respVo.setCode(1);
                        respVo.setMessage("非法越权");
                        return respVo;
                    }
                }
                // 批量移交客户
                if (null == customerBo || null == customerBo.getId()) {
                    respVo.setCode(1);
                    respVo.setMessage("参数有误");
                    return respVo;
                }
                Customer customer = customerService.find(customerBo.getId().get(0));
                String ListId=operateLogBatchService.arrayToString(customerBo.getId().toArray());
                String batchDetail="id为："+"[ "+ListId+"]";
                String template="[{0}]用户移交了客户[{1}],移交[{2}]";
                Object[] objs1 = { user.getUser().getLoginName(),customer.getName(), "成功" };
                Object[] objs2 = { user.getUser().getLoginName(),customer.getName(), "失败" };
                if(customerBo.getId().size()>1) {
                    template="[{0}]用户移交了[{1}]个客户,移交[{2}]";
                    objs1 = new Object[] { user.getUser().getLoginName(),customerBo.getId().size(), "成功" };
                    objs2 = new Object[] { user.getUser().getLoginName(),customerBo.getId().size(), "失败" };
                }

                try {
                    customerService.transfer(user, customerBo);
                    operateLogBatchService.saveOperateLogBatch("客户管理", "客户浏览", user.getUser().getLoginName(),
                            request.getRemoteAddr(), 1,template,objs1,batchDetail);
                } catch (Exception e) {
                    operateLogBatchService.saveOperateLogBatch(
                            "客户管理",
                            "客户浏览",
                            user.getUser().getLoginName(),
                            request.getRemoteAddr(),
                            1,template,objs2,batchDetail);
                    throw new RoxException(e.getMessage());
                }
            } else {//全选
                //批量移交客户后台处理
                MessageCenter message = new MessageCenter();
                String content = "尊敬的用户，您选择移交的客户后台处理完成";
                try {
                    customerService.transfer(user, searchBo);
                    content += ",处理结果[成功]";
                } catch (Exception e) {
                    content += ",处理结果[失败]";
                    logger.error(e.getMessage());
                }
                //发送消息通知
                try {
                    message.setContent(content);
                    message.setId(messageCenterService.getMessageCenterNextId());
                    message.setReadingState(0);
                    message.setTitle("客户移交处理结果");
                    message.setSender(-1L);
                    message.setReceiver(user.getUser().getId().toString());
                    messageCenterService.save(message);
                } catch (Exception e) {
                    logger.error(e.getMessage());
                }
            }
        } else if (action == ControllerActionConstant.ACTION_SEND) {
            //权限验证
            if (!authorityService.hasAuthority(user, AuthorityConstant.CUSTOMER_SEND_ID)) {
                respVo.setCode(1);
                respVo.setMessage("您没有发送资讯权限");
                return respVo;
            }
            System.out.println("to send page");
        }

        // Branches that do not return early, and any action value that matches no branch, end here
        // with respVo.
        return respVo;
    }

    /**
     * 检验列表中是否包含指定的客户
     *
     * @param list
     * @param id
     * @return
     */
    private boolean checkDataAuth(List<CustomerVo> list, List<Long> id) {
        // Returns true as soon as any vo's customer id equals any requested id. A null list, a
        // null id list, an empty list or a vo without a customer never matches. With vo customers
        // 3 and 4 and ids [4], the result is true.
        if (list == null || id == null) {
            return false;
        }
        if (list.size() > 0 && id.size() > 0) {
            for (CustomerVo vo : list) {
                for (Long customerId : id) {
                    if (vo.getCustomer() != null && vo.getCustomer().getId().longValue() == customerId.longValue()) {
                        return true;
                    }
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * 按手机号查找客户
     *
     * @param bo
     * @return
     */
    @RequestMapping("/find")
    @ResponseBody
    public RespVo findByMobile(FindBo bo, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        // Looks up customers by the bound list of mobile numbers, then removes every one the user
        // may not see.
        List<Customer> customers = customerService.findByMobileList(bo.getMobiles());
        //只返回当前用户有数据权限的客户
        if (customers != null) {
            // Each customer gets its own checkCustomer call. Removing through the iterator
            // requires the list from the service to support removal.
            for (Iterator<Customer> iterator = customers.iterator(); iterator.hasNext(); ) {
                if (!customerService.checkCustomer(user, Collections.singletonList(iterator.next().getId()))) {
                    iterator.remove();
                }
            }
        }
        // If the service returns null, the result is null rather than an empty list.
        respVo.setResult(customers);
        return respVo;
    }

    /**
     * Static, so Spring can create it and bind the request's mobiles values to it.
     */
    public static class FindBo {
        private List<String> mobiles;

        public List<String> getMobiles() {
            return mobiles;
        }

        public void setMobiles(List<String> mobiles) {
            this.mobiles = mobiles;
        }
    }

    // 根据当前登录用户查询有客户浏览权限的用户
    @RequestMapping(value = "/queryHaveCustomerAuthUsers.do")
    @ResponseBody
    public RespVo queryHaveCustomerAuthUsers(HttpServletRequest request) {
        RespVo respVo = new RespVo();
        try {
            CurrentUser currentUser = getCurrentUser(request);
            // The message on failure shows this list fills the transfer target choice. Errors give
            // code -1 and are logged only by message.
            List<User> queryHaveCustomerAuthUsers = userService.queryHaveCustomerAuthUsers(currentUser);
            respVo.setResult(queryHaveCustomerAuthUsers);
            respVo.setCode(0);
        } catch (Exception e) {
            respVo.setCode(-1);
            respVo.setMessage("移交用户列表获取失败");
            logger.error(e.getMessage());
        }
        return respVo;
    }

	/**
	 * 原始导入逻辑　校验+入库
	 * @param request
	 * @param user
	 * @param customerBo
	 * @return
	 */
	public RespVo importCustomerViewOld(HttpServletRequest request,CurrentUser user, CustomerBo customerBo) {
		// Parses the file to validate it, stores it under a UUID name, records a
		// ThreadImportExport row and starts importCustomers in the background. Every exception,
		// including the empty-file RoxException, is caught here and yields this -1 reply.
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		try {
			// 进行数据校验
			List<Customer> list = customerService.getCustomerFromFile(user,customerBo, false, isCheckIDCard);
			if (list == null || list.isEmpty()) {
				//没有数据需要导入
				logger.info("导入失败，上传的excel数据为空");
				throw new RoxException("导入失败，上传的excel数据为空");
			}
			// 校验成功，刷入磁盘，并进行后台导入处理
			// 上传文件以uuid重命名存储
			String fileName = customerBo.getFile().getOriginalFilename();
			// With no dot in the name, lastIndexOf gives -1 and substring throws. The catch below
			// turns that into the failure log and the default reply.
			String prefix = fileName.substring(fileName.lastIndexOf("."), fileName.length());
			String uuid = UUID.randomUUID().toString();
			String newFileName = uuid + prefix;
			String threadPath = request.getSession().getServletContext().getRealPath("/") + Constants.WEB_DIR_THREAD;
			String tempPath = threadPath + newFileName;
			// The file is written to the thread directory before the tracking row exists, so the
			// row's tempPath always points to a written file.
			FileUtil.writeFile(customerBo.getFile().getInputStream(), threadPath, newFileName);
			// 存储文件路径到导入导出线程表
			Long id = threadImportExportService.getNextId();
			ThreadImportExport thread = new ThreadImportExport();
			thread.setId(id);
			thread.setFileName(newFileName);
			thread.setTempPath(tempPath);
			thread.setCount(list.size());
			thread.setOperationType(1);
			thread.setProcessingCount(0);
			thread.setProcessingType(1);
			threadImportExportService.insert(thread);
			ImportCustomerBo bo = new ImportCustomerBo();
			bo.setFileName(fileName);
			bo.setThreadId(id);
			// 提交后台异步导入
			logger.info("AsynWorker.doAsynWork(customerService,importCustomers)");
			// The arguments go in the order user, then the bo holding the original file name and
			// thread id, to match what importCustomers takes.
			AsynWorker.doAsynWork(new Object[] { user,bo }, customerService,"importCustomers");

			respVo.setCode(0);
			respVo.setMessage("已提交后台导出处理中，稍后请查看消息盒子导入客户结果");
			// Logs with operation type 3 and the parsed row count. The per-row results are left to
			// the message centre.
			operateLogService.saveOperateLog("客户管理", "客户浏览",
					user.getUser().getLoginName(), request.getRemoteAddr(),
					3,
					"[{0}]用户导入了[{1}]个客户,导入的具体结果看消息中心详情.",
					new Object[] { user.getUser().getLoginName(),
							list.size() });
		} catch (Exception e) {
			operateLogService.saveOperateLog("客户管理", "客户浏览",
					user.getUser().getLoginName(), request.getRemoteAddr(),
					3,
					"[{0}]用户导入了[{1}]个客户,导入[{2}]",
					new Object[] { user.getUser().getLoginName(), 0, "失败" });
			
			logger.error("客户浏览，导入EXCEL数据，异常", e);
		}
		
		return respVo;
	}


	/**
	 * 新导入逻辑 不校验，后台异步入库
	 *
	 * @param request
	 * @param user
	 * @param customerBo
	 * @return
	 */
	public RespVo importCustomerView(HttpServletRequest request,CurrentUser user, CustomerBo customerBo) {
		// Unlike importCustomerViewOld, nothing is parsed here. The file is only saved and its
		// path handed to the background import.
		RespVo respVo = new RespVo(-1, "服务器内部错误");

		try {
			// 获取文件临时存放目录
			String path = request.getSession().getServletContext()
					.getRealPath("/") + Constants.WEB_DIR_THREAD;
			customerBo.setThreadPath(path);
			// 上传文件，原始文件名称
			String fileName = customerBo.getFile().getOriginalFilename();
			int dotIndex = fileName.lastIndexOf(".");
			// The extension is lower-cased with Locale.ROOT, so "A.XLS" gives ".xls" whatever the
			// server locale. A name without a dot gives "" and is refused with code 1.
			String prefix = dotIndex < 0 ? "" : fileName.substring(dotIndex, fileName.length()).toLowerCase(Locale.ROOT);
			if(!".xlsx".equals(prefix) && !".xls".equals(prefix)){
				respVo.setCode(1);
				respVo.setMessage("上传文件格式不正确");
				return respVo;
			}
			//新文件名称　规则：uuid + 原扩展名
			String uuid = UUID.randomUUID().toString();
			String newFileName = uuid + prefix;
			//上传文件转存为新文件 newFileName
			boolean falg = customerService.fileSaveTem(customerBo.getThreadPath(),newFileName, customerBo);

			if (true == falg) {
				String newFilePath=path+newFileName;
				//异步导入开始
				//封装成map
				HashMap<String, Object> paramsMap = new HashMap<>();
				// The keys are written with a trailing space, so any reader of this map has to use
				// exactly the same strings.
				paramsMap.put("currentUser ", user);
				paramsMap.put("threadPath ", path);
				paramsMap.put("fileName ", fileName);
				paramsMap.put("newFileName ", newFileName);
				paramsMap.put("newFilePath ", newFilePath);
				paramsMap.put("remoteAddr ", request.getRemoteAddr());
				paramsMap.put("isCheckIDCard ", isCheckIDCard);

				// The whole context goes as one map argument. The background method has the user,
				// paths, client address and ID-card flag without needing this request.
				AsynWorker.doAsynWork(new Object[] {paramsMap }, customerService, "importCustomersByAsy");
				respVo.setCode(0);
				respVo.setMessage("已提交后台导出处理中，稍后请查看消息盒子导入客户结果");
				return respVo;
			}else{
				respVo.setCode(-1);
				respVo.setMessage("上传失败，请稍后重试...");
				return respVo;
			}
		} catch (Exception e) {
			// Only failures before the hand-off reach here. They are logged as an import of 0
			// customers, and the default -1 reply is returned.
			operateLogService.saveOperateLog("客户管理", "客户浏览",
					user.getUser().getLoginName(), request.getRemoteAddr(),
					3,
					"[{0}]用户导入了[{1}]个客户,导入[{2}]",
					new Object[] { user.getUser().getLoginName(), 0, "失败" });

			logger.error("客户浏览，导入EXCEL数据，异常", e);
		}

		return respVo;
	}



}
