/*
 * Serves the admin page and JSON endpoints for special-number channel strategy records: listing,
 * viewing, adding, editing, pinning to the top and deleting. Each write endpoint first checks the
 * current user's authority through authorityService and returns a RespVo with code 1 when refused.
 * It then calls itSpecNumChnlService and records an operation log entry for success or failure.
 * The list and detail endpoints also return parent SMS channels from itParentChnlService for the
 * page to choose from. Add and edit push the change out at once through StrategyExecuteChangeAll
 * when the submitted immediate flag is 1.
 */
package com.calrito.rox.web.strategy.controller;

import com.alibaba.fastjson.JSON;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogBatchService;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.strategy.model.bo.TSpecNumChnlBo;
import com.calrito.rox.web.strategy.model.entity.TSpecNumChnl;
import com.calrito.rox.web.strategy.service.ITParentChnlService;
import com.calrito.rox.web.strategy.service.ITSpecNumChnlService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 特殊号码通道策略
 *
 */
@Controller
@RequestMapping(value = "/specNumChnl")
public class SpecNumChnlController extends BaseController {
    /**
     * Writes single operation log entries for the pin, add and edit actions.
     */
    @Autowired
    private IOperateLogService operateLogService;
    /**
     * Writes delete log entries for both single and batch deletes, with the joined id list as
     * detail.
     */
    @Autowired
    private IOperateLogBatchService operateLogBatchService;
    /**
     * Receives stack traces from exceptions caught in the pin, delete, list and detail endpoints.
     */
    protected Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Reads and writes the special-number channel records themselves.
     */
    @Autowired
    private ITSpecNumChnlService itSpecNumChnlService;
    /**
     * Supplies the channel lists returned alongside records in the list and detail responses.
     */
    @Autowired
    private ITParentChnlService itParentChnlService;
    /**
     * Decides for each user which of the look, add, update and delete authorities apply.
     */
    @Autowired
    private ICommonAuthorityService authorityService;

    /**
     * 列表页面
     */
    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String indexOrganization(ModelMap modelMap,HttpServletRequest request) {
        // Each of the four flags becomes AUTHORITY_YES or AUTHORITY_NO so the page can show or
        // hide its controls. The view name is then read from configuration under the request path
        // key.
        CurrentUser user = getCurrentUser(request);
        modelMap.put("LOOK",
                authorityService.hasAuthority(user,AuthorityConstant.SPECNUMCHNL_LOOK_ID)?AUTHORITY_YES:AUTHORITY_NO);
        modelMap.put("ADD",
                authorityService.hasAuthority(user,AuthorityConstant.SPECNUMCHNL_ADD_ID)?AUTHORITY_YES:AUTHORITY_NO);
        modelMap.put("MODIFY",
                authorityService.hasAuthority(user,AuthorityConstant.SPECNUMCHNL_UPDATE_ID)?AUTHORITY_YES:AUTHORITY_NO);
        modelMap.put("REMOVE",
                authorityService.hasAuthority(user,AuthorityConstant.SPECNUMCHNL_DELETE_ID)?AUTHORITY_YES:AUTHORITY_NO);
        return ConfigProperties.getStringValue("/specNumChnl/index");
    }

    /**
     * 特殊通道策略置顶
     */
    @RequestMapping(value = "/showTop", method = RequestMethod.POST)
    @ResponseBody
    public RespVo specNumChnlShowTop(Long id,HttpServletRequest request) {
        // Response codes used here: 1 for refused or invalid input, 0 for success, and -1 when an
        // exception is caught.
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        if(!authorityService.hasAuthority(user,AuthorityConstant.SPECNUMCHNL_UPDATE_ID)){
            respVo.setCode(1);
            respVo.setMessage("您没有修改特殊号码通道策略权限");
            return respVo;
        }

        // A null, zero or negative id skips the lookup and returns code 1.
        if(id != null && id > 0){
            try {
                TSpecNumChnl tSpecNumChnl = itSpecNumChnlService.selectByPrimaryKey(id);
                if (tSpecNumChnl == null) {
                    respVo.setCode(1);
                    respVo.setMessage("置顶失败,数据不存在!");
                } else {
                    // Pinning stores the current time in showTop and writes the whole record back;
                    // new records from save also get showTop set to their creation time.
                    tSpecNumChnl.setShowTop(new Date());
                    itSpecNumChnlService.updateByPrimaryKey(tSpecNumChnl);
                    respVo.setCode(0);
                    respVo.setMessage("置顶成功!");
                    // Operation type 12 marks a pin action in the log; the same message template
                    // is filled with success or failure.
                    operateLogService.saveOperateLog("短信策略管理", "特殊号码通道策略",user.getUser().getLoginName()
                            , request.getRemoteAddr(), 12, "[{0}]用户置顶[{1}],置顶[{2}]"
                            , new Object[]{user.getUser().getLoginName(), "特殊号码通道策略", "成功"});
                }
            }catch (Exception e) {
                e.printStackTrace();
                logger.error(this.getClass().getName(),e);
                // On failure the attempt is still logged, with the outcome filled in as failure,
                // before code -1 is returned.
                operateLogService.saveOperateLog("短信策略管理", "特殊号码通道策略",user.getUser().getLoginName()
                        , request.getRemoteAddr(), 12, "[{0}]用户置顶[{1}],置顶[{2}]"
                        , new Object[]{user.getUser().getLoginName(), "特殊号码通道策略", "失败"});
                respVo.setCode(-1);
                respVo.setMessage("置顶失败!");
            }
        }else {
            respVo.setCode(1);
            respVo.setMessage("置顶失败!");
        }
        return respVo;
    }

    /**
     * 特殊通道策略删除
     */
    @RequestMapping(value = "/delete", method = RequestMethod.POST)
    @ResponseBody
    public RespVo specNumChnlDelete(String id,HttpServletRequest request) {
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        if(!authorityService.hasAuthority(user,AuthorityConstant.SPECNUMCHNL_DELETE_ID)){
            respVo.setCode(1);
            respVo.setMessage("您没有删除特殊号码通道策略权限");
            return respVo;
        }
        // The id parameter is a comma-separated list; for example "3,5" becomes two ids and takes
        // the batch branch below. An empty string splits into one empty element, which fails
        // Long.valueOf inside the try and yields code -1.
        String[] ids = id == null ? null : id.split(",");
        if(ids != null && ids.length > 0) {// 有选中记录
            // 日志所用变量
            String loginName = user.getUser().getLoginName();// 登陆用户名
            String ipAddress = request.getRemoteAddr();// IP地址
            String module = "短信策略管理";// 模块
            String func = "特殊号码通道策略";// 功能
            // Operation type 2 marks a single delete; the batch branch switches it to 7.
            int optype = 2;// 删除
            String concent = "[{0}]用户删除{1},删除[{2}]";
            Object[] objons = new Object[] { loginName, func, "成功" };
            Object[] objonf = new Object[] { loginName, func, "失败" };
            // 勾选所要删除的记录id
            String idsName = operateLogBatchService.arrayToString(ids);
            String detail = "id为：[ " + idsName + "]";
            // With several ids the message counts records instead of naming the function, so for
            // "3,5" the count argument is 2.
            if (ids.length > 1) {// 多选批量删除
                concent = "[{0}]用户批量删除[{1}]条特殊客户通道策略,删除[{2}]";
                optype = 7;
                objons = new Object[] { loginName, ids.length, "成功" };
                objonf = new Object[] { loginName, ids.length, "失败" };
            }
            try {
                // Ids are deleted one at a time. A non-numeric entry throws NumberFormatException,
                // which is caught below, and no later ids in the list are processed.
                for(String tempS : ids ){
                    itSpecNumChnlService.deleteByPrimaryKey(Long.valueOf(tempS));
                }
                respVo.setCode(0);
                respVo.setMessage("成功");
                operateLogBatchService.saveOperateLogBatch(module, func, loginName, ipAddress, optype, concent, objons, detail);
            }catch (Exception e){
                e.printStackTrace();
                logger.error(this.getClass().getName(),e);
                operateLogBatchService.saveOperateLogBatch(module, func, loginName, ipAddress, optype, concent, objonf, detail);
                respVo.setCode(-1);
                respVo.setMessage("删除失败!");
            }

        }else {
            // A null id never reaches the service; it is reported by throwing RoxException instead
            // of returning a RespVo.
            throw new RoxException("请选择需要删除的特殊客户通道策略");
        }
        return respVo;
    }

    /**
     * 特殊通道策略保存
     */
    @RequestMapping(value = "/save", method = RequestMethod.POST)
    @ResponseBody
    public RespVo specNumChnlSave(String tSpecNumChnlBoStr, Long id,HttpServletRequest request) {
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        // Adding is gated by the add authority, while editing uses the update authority.
        if(!authorityService.hasAuthority(user,AuthorityConstant.SPECNUMCHNL_ADD_ID)){
            respVo.setCode(1);
            respVo.setMessage("您没有新增特殊号码通道策略权限");
            return respVo;
        }
        TSpecNumChnlBo tSpecNumChnlBo = null;
        TSpecNumChnl tSpecNumChnl = new TSpecNumChnl();
        String operateMessage = "";
        // A null or blank JSON body returns code 1 with a parameter error.
        if (tSpecNumChnlBoStr != null && !"".equals(tSpecNumChnlBoStr.trim())) {
            tSpecNumChnlBo = JSON.parseObject(tSpecNumChnlBoStr, TSpecNumChnlBo.class);
            // operateMessage is still empty here, so validation always runs. Field errors go back
            // with code 1, with the first error as the message and the full set as the result.
            if ("".equals(operateMessage)) {
                BeanValidation<TSpecNumChnlBo> validationResult = new BeanValidation<TSpecNumChnlBo>(tSpecNumChnlBo);
                if (validationResult.hasError()) {
                    respVo.setCode(1);
                    respVo.setMessage(validationResult.getError());
                    respVo.setResult(validationResult.getAllErrors());
                    return respVo;
                }
            }
            Date dateNow = new Date();
            // Properties with matching names are copied from the business object onto a fresh
            // entity.
            BeanUtils.copyProperties(tSpecNumChnlBo, tSpecNumChnl);
            // This endpoint only creates records, so a positive id is refused with code 1.
            if (id != null && id > 0) {
                // 新增接口不接受已有id
                respVo.setCode(1);
                respVo.setMessage("保存失败!");
            }else {
                // 保存
                // 判断该号码是否已经存在，存在则拒绝新增
                TSpecNumChnl tSpecNumChnlSC = new TSpecNumChnl();
                tSpecNumChnlSC.setMobile(tSpecNumChnlBo.getMobile());
                // The mobile number must be unique: if a lookup by mobile finds a record, the add
                // is refused with a duplicate-record message.
                TSpecNumChnl specNumChnl = itSpecNumChnlService.selectByMobile(tSpecNumChnlSC);
                if (specNumChnl == null) {
                    // Create time, update time and showTop all receive the same timestamp, so a
                    // new record starts as if it had just been pinned.
                    tSpecNumChnl.setUnitedCreateDate(dateNow);
                    tSpecNumChnl.setUnitedUpdateDate(dateNow);
                    tSpecNumChnl.setShowTop(dateNow);
                    try {
                        itSpecNumChnlService.insert(tSpecNumChnl);
                        // Only an immediate value of exactly 1 asks the nodes to reload strategy
                        // data; null or any other value skips the reload.
                        if (tSpecNumChnlBo.getImmediate() != null && tSpecNumChnlBo.getImmediate().equals(1L)) {
                            //点击保存调用更新缓存
                            StrategyExecuteChangeAll.changeAll();
                        }
                        operateMessage = "成功";
                        // Operation type 0 marks an add.
                        operateLogService.saveOperateLog("短信策略管理", "特殊号码通道策略"
                                , user.getUser().getLoginName(),request.getRemoteAddr(), 0
                                , "[{0}]用户新增[{1}],新增[{2}]"
                                , new Object[]{user.getUser().getLoginName(), "特殊号码通道策略"
                                        , operateMessage});
                    } catch (Exception e) {
                        operateLogService.saveOperateLog("短信策略管理", "特殊号码通道策略"
                                , user.getUser().getLoginName(),request.getRemoteAddr(), 0
                                , "[{0}]用户新增[{1}],新增[{2}]"
                                , new Object[]{user.getUser().getLoginName(), "特殊号码通道策略"
                                        , "失败"});
                        // After the failure is logged, the exception is rethrown as a RoxException
                        // carrying the original message, so no RespVo is returned on this path.
                        throw new RoxException(e.getMessage());
                    }
                } else {
                    respVo.setCode(1);
                    respVo.setMessage("保存失败,请勿新增重复记录!");
                }
            }
            return respVo;
        } else {
            respVo.setCode(1);
            respVo.setMessage("参数值错误!");
            return respVo;
        }
    }

    /**
     * 特殊通道策略修改
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    @ResponseBody
    public RespVo specNumChnlUpdate(String tSpecNumChnlBoStr,Long id, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        // Editing needs the update authority.
        if(!authorityService.hasAuthority(user,AuthorityConstant.SPECNUMCHNL_UPDATE_ID)){
            respVo.setCode(1);
            respVo.setMessage("您没有修改特殊号码通道策略权限");
            return respVo;
        }
        TSpecNumChnlBo tSpecNumChnlBo = null;
        TSpecNumChnl tSpecNumChnl = new TSpecNumChnl();
        String operateMessage = "";
        if (tSpecNumChnlBoStr != null && !"".equals(tSpecNumChnlBoStr.trim())) {
            tSpecNumChnlBo = JSON.parseObject(tSpecNumChnlBoStr, TSpecNumChnlBo.class);
            if ("".equals(operateMessage)) {
                BeanValidation<TSpecNumChnlBo> validationResult = new BeanValidation<TSpecNumChnlBo>(tSpecNumChnlBo);
                if (validationResult.hasError()) {
                    respVo.setCode(1);
                    respVo.setMessage(validationResult.getError());
                    respVo.setResult(validationResult.getAllErrors());
                    return respVo;
                }
            }
            Date dateNow = new Date();
            BeanUtils.copyProperties(tSpecNumChnlBo, tSpecNumChnl);
            // The id parameter only gates the update. The entity passed to updateByPrimaryKey is
            // built solely from the submitted JSON plus a fresh update time.
            if (id != null && id > 0) {
                tSpecNumChnl.setUnitedUpdateDate(dateNow);
                try {
                    itSpecNumChnlService.updateByPrimaryKey(tSpecNumChnl);
                    // As in save, an immediate value of 1 triggers the node reload right after the
                    // write.
                    if (tSpecNumChnlBo.getImmediate() != null && tSpecNumChnlBo.getImmediate().equals(1L)) {
                        //点击保存调用更新缓存
                        StrategyExecuteChangeAll.changeAll();
                    }
                    // Operation type 1 marks an edit.
                    operateLogService.saveOperateLog("短信策略管理", "特殊号码通道策略"
                            , user.getUser().getLoginName(), request.getRemoteAddr(), 1
                            , "[{0}]用户修改[{1}],修改[{2}]"
                            , new Object[]{user.getUser().getLoginName(), "特殊号码通道策略"
                                    , "成功"});
                } catch (Exception e) {
                    operateLogService.saveOperateLog("短信策略管理", "特殊号码通道策略"
                            , user.getUser().getLoginName(), request.getRemoteAddr(), 1
                            , "[{0}]用户修改[{1}],修改[{2}]"
                            , new Object[]{user.getUser().getLoginName(), "特殊号码通道策略"
                                    , "失败"});
                    // Failure is logged and rethrown as RoxException. The success message below is
                    // therefore only set when the update, the reload and the log call all return
                    // normally.
                    throw new RoxException(e.getMessage());
                }
                respVo.setMessage("保存成功");
            } else {
                respVo.setCode(1);
                respVo.setMessage("保存失败!");
            }
            return respVo;
        } else {
            respVo.setCode(1);
            respVo.setMessage("参数值错误!");
            return respVo;
        }
    }

    /**
     * 查询记录
     *
     * @param sendPolicyMatchVOStr 查询条件JSON
     */
    @RequestMapping(value = "/list", method = RequestMethod.POST)
    @ResponseBody
    public RespVo specNumChnlList(String sendPolicyMatchVOStr, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        PagerVo<TSpecNumChnl> pagerVo = null;
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            // Without query JSON no search runs and pagerVo stays null, but the channel list is
            // still returned.
            if (!StringUtils.isEmpty(sendPolicyMatchVOStr)) {
                TSpecNumChnl recordSC = JSON.parseObject(sendPolicyMatchVOStr, TSpecNumChnl.class);
                pagerVo = itSpecNumChnlService.selectRecordAll(recordSC);
            }
            // The channel filter is open availability, SMS channel sort and SMS send type, all
            // taken from the shared enums.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("available", EnumConstant.BussinessAvailableStatus.open.getValue());
            params.put("channelSort", EnumConstant.ChannelSortType.sms.getValue());
            params.put("channelSendType", EnumConstant.ChannelSendType.sms.getValue());
            List<Map<String, Object>> maps = itParentChnlService.selectParentChnL(params);
            // Both entries go into one result map, so the page gets the records and the selectable
            // channels in a single response.
            resultMap.put("pagerVo", pagerVo);
            resultMap.put("maps", maps);
            respVo.setResult(resultMap);

        } catch (Exception e) {
            // Any failure in parsing, searching or channel lookup yields code -1 with a
            // query-failure message.
            e.printStackTrace();
            logger.error(this.getClass().getName(),e);
            respVo.setCode(-1);
            respVo.setMessage("查询失败!");
        }
        return respVo;
    }

    /**
     * 记录详情
     */
    @RequestMapping(value = "/show", method = RequestMethod.POST)
    @ResponseBody
    public RespVo specNumChnlShow(Long id, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        TSpecNumChnl recordSC = null;
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            // A missing id and an id with no stored record both yield an empty entity, so the same
            // response shape serves blank add forms and filled edit forms.
            if (id != null) {
                recordSC = itSpecNumChnlService.selectByPrimaryKey(id);
                if (recordSC == null) {
                    recordSC = new TSpecNumChnl();
                }
            } else {
                recordSC = new TSpecNumChnl();
            }
            // The detail view takes its channels from getChannelArraysByAvailable, not from the
            // filtered selectParentChnL query that the list endpoint uses.
            List<Map> maps = itParentChnlService.getChannelArraysByAvailable();
            resultMap.put("recordSC", recordSC);
            resultMap.put("maps", maps);
            respVo.setResult(resultMap);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(this.getClass().getName(),e);
            respVo.setCode(-1);
            respVo.setMessage("查询失败!");
        }
        return respVo;
    }
}
