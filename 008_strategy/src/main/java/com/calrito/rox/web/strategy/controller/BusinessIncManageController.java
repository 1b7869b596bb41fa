/*
 * Serves the business interface management page and its JSON endpoints, which list, show, pin,
 * create, update and delete multi-channel interface users. Create and update both parse a JSON
 * TIfUserBo, validate it and each nested settings object, check reserved-field titles and client
 * IP syntax, and then hand the object to ITIfUserService. After a successful write in a production
 * configuration, they may also create a database user through OperateDBUtil and, if asked, call
 * StrategyExecuteChangeAll.changeAll. Delete refuses any record still referenced by channel,
 * organization or channel-account policies before removing anything. The list endpoint calls
 * ifUserShow for every row on the page to attach that row's switch settings, and outcomes travel
 * back as a RespVo code and message.
 */
package com.calrito.rox.web.strategy.controller;

import com.alibaba.fastjson.JSON;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.InterfaceUserDChannel;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.common.util.MD5;
import com.calrito.rox.web.log.service.IOperateLogBatchService;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.strategy.model.bo.ParentChnlArrayVo;
import com.calrito.rox.web.strategy.model.bo.TCommonSmsSignBo;
import com.calrito.rox.web.strategy.model.bo.TIfChnlBo;
import com.calrito.rox.web.strategy.model.bo.TIfFlowBo;
import com.calrito.rox.web.strategy.model.bo.TIfTimeBo;
import com.calrito.rox.web.strategy.model.bo.TIfUserBo;
import com.calrito.rox.web.strategy.model.bo.TLongSmsSignBo;
import com.calrito.rox.web.strategy.model.bo.TMultiChnnlUsersBo;
import com.calrito.rox.web.strategy.model.bo.TPageBo;
import com.calrito.rox.web.strategy.model.entity.TIfUser;
import com.calrito.rox.web.strategy.model.entity.TMultiChannelInterfaceUser;
import com.calrito.rox.web.strategy.model.entity.TMultiChannelPolicyManage;
import com.calrito.rox.web.strategy.model.entity.TSendPolicyMatch;
import com.calrito.rox.web.strategy.model.entity.TSwitConf;
import com.calrito.rox.web.strategy.service.IInterfaceUserDChannelService;
import com.calrito.rox.web.strategy.service.ITIfUserService;
import com.calrito.rox.web.strategy.service.ITMultiChannelInterfaceUserService;
import com.calrito.rox.web.strategy.service.ITMultiChannelPolicyManageService;
import com.calrito.rox.web.strategy.service.ITParentChnlService;
import com.calrito.rox.web.strategy.service.ITSendPolicyMatchService;
import com.calrito.rox.web.strategy.service.ITSwitConfService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Mapped under /businessIncManage; getCurrentUser and the AUTHORITY_YES/AUTHORITY_NO values come
 * from BaseController. The JSON handlers report most failures by setting a non-zero RespVo code.
 * The exceptions are the start/end time check in save and update and an absent id in delete, which
 * throw RoxException instead.
 */
@Controller
@RequestMapping("/businessIncManage")
public class BusinessIncManageController extends BaseController {

    /**
     * Writes one log entry per operation from a template plus arguments; pin, save and update use
     * it, passing the operator's login name and remote address.
     */
    @Autowired
    private IOperateLogService operateLogService;
    /**
     * Used by delete, both to turn the id array into text for the log detail and to write a single
     * entry that covers all the ids removed in one request.
     */
    @Autowired
    private IOperateLogBatchService operateLogBatchService;

    /**
     * Errors caught in the handlers are logged here with the class name as the message.
     */
    protected Logger logger = LoggerFactory.getLogger(this.getClass());
    @Autowired
    private ITIfUserService itIfUserService;

    @Autowired
    private ITSwitConfService itSwitConfService;

    @Autowired
    private ITParentChnlService itParentChnlService;

    @Autowired
    private ITMultiChannelInterfaceUserService itMultiChannelInterfaceUserService;

    @Autowired
    private ITSendPolicyMatchService itSendPolicyMatchService;

    @Autowired
    private ITMultiChannelPolicyManageService itMultiChannelPolicyManageService;

    @Autowired
    private IInterfaceUserDChannelService interfaceUserDChannelService;


    /**
     * Answers whether the current user holds a permission id from AuthorityConstant. index uses
     * the answers as page flags, while save, update and delete use them to refuse the request.
     */
    @Autowired
    private ICommonAuthorityService authorityService;

    /**
     * Renders the management page with eight permission flags: look, add, modify and remove for
     * this module (suffix _M) and the same four for channels (suffix _C). The view name is read
     * from configuration under the key "/businessIncManage/index" rather than hard-coded.
     */
    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String indexOrganization(ModelMap modelMap, HttpServletRequest request) {
        CurrentUser user = this.getCurrentUser(request);
        modelMap.put("LOOK_M", authorityService.hasAuthority(user, AuthorityConstant.BUSINESSINCMANAGE_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("ADD_M", authorityService.hasAuthority(user, AuthorityConstant.BUSINESSINCMANAGE_SAVE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("MODIFY_M", authorityService.hasAuthority(user, AuthorityConstant.BUSINESSINCMANAGE_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("REMOVE_M", authorityService.hasAuthority(user, AuthorityConstant.BUSINESSINCMANAGE_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);

        modelMap.put("LOOK_C", authorityService.hasAuthority(user, AuthorityConstant.CHANNEL_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("ADD_C", authorityService.hasAuthority(user, AuthorityConstant.CHANNEL_SAVE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("MODIFY_C", authorityService.hasAuthority(user, AuthorityConstant.CHANNEL_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("REMOVE_C", authorityService.hasAuthority(user, AuthorityConstant.CHANNEL_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        return ConfigProperties.getStringValue("/businessIncManage/index");
    }

    /**
     * The id is a multi-channel user id, so it goes into tMultiChnlUserId of a probe TIfUser. The
     * map the service returns is sent back unchanged as the result; no permission is checked here.
     */
    @RequestMapping(value = "/findTitles", method = RequestMethod.POST)
    @ResponseBody
    public RespVo findTitlesByIfUserId(Long id, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        TIfUser tIfUser = new TIfUser();
        tIfUser.settMultiChnlUserId(id);

        Map<String, Object> map = itIfUserService.getTitlesByIfUserId(tIfUser);
        respVo.setResult(map);
        return respVo;
    }

    /**
     * 置顶
     */
    @RequestMapping(value = "/showTop", method = RequestMethod.POST)
    @ResponseBody
    public RespVo ifUserShowTop(Long id, HttpServletRequest request) {
        // Pins a record by stamping its showTop field with the current time and writing the whole
        // record back with updateByPrimaryKey. A null or non-positive id, or an id with no record,
        // ends with code 1 and a message but no log entry; only an attempted update is logged.
        RespVo respVo = new RespVo();

        CurrentUser user = this.getCurrentUser(request);

        String messageStr = "";
        // Zero and negative ids are rejected up front, so the lookup only runs for positive keys.
        if (id != null && id > 0) {
            TMultiChannelInterfaceUser ifUserSC = itMultiChannelInterfaceUserService.selectByPrimaryKey(id);
            if (ifUserSC != null) {
                // Pinning again simply overwrites the earlier time with the new one.
                ifUserSC.setShowTop(new Date());
                try {
                    this.itMultiChannelInterfaceUserService.updateByPrimaryKey(ifUserSC);
                    messageStr = "置顶成功!";
                    // The template arguments are the operator's login name, the text "update"
                    // followed by the id, and the outcome message built just above.
                    operateLogService.saveOperateLog("通道接口管理", "接口管理", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户[{1}]业务接口管理,[{2}]", user.getUser().getLoginName(), "update" + (id != null ? id.toString() : ""), messageStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error(this.getClass().getName(), e);
                    messageStr = "置顶失败! ";
                    respVo.setCode(1);
                    operateLogService.saveOperateLog("通道接口管理", "接口管理", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户[{1}]业务接口管理,[{2}]", user.getUser().getLoginName(), "update" + (id != null ? id.toString() : ""), messageStr);
                }
            } else {
                messageStr = "信息不存在,置顶失败!";
                respVo.setCode(1);
            }
        } else {
            messageStr = "参数错误,置顶失败!";
            respVo.setCode(1);
        }
        respVo.setMessage(messageStr);
        return respVo;
    }

    /**
     * 删除
     */
    @RequestMapping(value = "/delete", method = RequestMethod.POST)
    @ResponseBody
    public RespVo ifUserDelete(String id, HttpServletRequest request) {
        // Deletes one or more multi-channel interface users given as a comma-separated id string,
        // for example "12,15,20" for three records. Every id is checked first, and nothing is
        // deleted unless all of them pass. A null id string is rejected with RoxException, but
        // only after the permission check.
        RespVo respVo = new RespVo();

        CurrentUser user = this.getCurrentUser(request);

        // The split happens before the permission check, but its result is only used once the
        // check has passed.
        String[] ids = id != null ? id.split(",") : null;
        if (!authorityService.hasAuthority(user, AuthorityConstant.BUSINESSINCMANAGE_DELETE_ID)) {
            respVo.setCode(1);
            respVo.setMessage("您没有删除业务接口权限");
            return respVo;
        }

        if (ids != null && ids.length > 0) {
            String messageStr = "数据删除成功! ";
            TMultiChannelInterfaceUser tMultiChannelInterfaceUser = null;
            List<TMultiChannelInterfaceUser> list = new ArrayList<>();
            String oneName = "";
            // The ids are checked in the order given, and the first failing id returns at once
            // with code 1. Text that is not numeric, such as "12,a", makes Long.valueOf throw
            // NumberFormatException, which this method does not catch.
            for (String i : ids) {
                tMultiChannelInterfaceUser = this.itMultiChannelInterfaceUserService.selectByPrimaryKey(Long.valueOf(i));
                if (tMultiChannelInterfaceUser == null) {
                    respVo.setCode(1);
                    respVo.setMessage("删除失败,数据不存在!");
                    return respVo;
                } else {
                    // countOccurrencesOf counts substring hits, so this refusal fires only when
                    // "cfwx" occurs exactly once in the user name.
                    if (StringUtils.countOccurrencesOf(tMultiChannelInterfaceUser.getUserName(), "cfwx") == 1) {
                        respVo.setCode(1);
                        respVo.setMessage("删除失败,系统接口用户不可删除!");
                        return respVo;
                    }

                    // Records whose interfaceType equals ChannelConstants.num_value_1 are refused,
                    // whereas save and update always write interfaceType 0.
                    if (ChannelConstants.num_value_1.intValue() == tMultiChannelInterfaceUser.getInterfaceType().intValue()) {
                        respVo.setCode(1);
                        respVo.setMessage("系统增加的接口用户,不可以删除!");
                        return respVo;
                    }
                    // One map serves three queries: first it is keyed multiChannelUserId for the
                    // channel policy table, then it is cleared and keyed ifUserId for the
                    // organization policy and channel-account policy queries.
                    Map<String, Object> params = new HashMap<>();
                    params.put("multiChannelUserId", Long.valueOf(i));

                    List<TMultiChannelPolicyManage> chanerList = null;
                    List<TSendPolicyMatch> sendPolicyList = null;
                    List<InterfaceUserDChannel> interfaceUserDChannelList = null;
                    // A failure in any of the three lookups aborts the whole request with code 1,
                    // before anything has been deleted.
                    try {
                        chanerList = this.itMultiChannelPolicyManageService.selectTMultiChannelPolicyManageByParams(params);
                        params.clear();
                        params.put("ifUserId", Long.valueOf(i));
                        sendPolicyList = this.itSendPolicyMatchService.selectTSendPolicyMatchByParams(params);
                        interfaceUserDChannelList = this.interfaceUserDChannelService.selectInterfaceUserDchannelByParams(params);
                    } catch (Exception e) {
                        logger.error("<== 根据业务接口id，查询在策略管理数据表，用户机构策略，接口账号通道策略数据表数据，异常", e);
                        respVo.setCode(1);
                        respVo.setMessage("删除失败,查询业务接口关联数据异常!");
                        return respVo;
                    }

                    // A single reference in any of the three policy tables blocks deletion, and
                    // each table has its own message so the user knows which policy to remove
                    // first.
                    if (null != chanerList && chanerList.size() > 0) {
                        respVo.setCode(1);
                        respVo.setMessage("渠道策略中包含此业务接口，不可以删除");
                        return respVo;
                    }
                    if (null != sendPolicyList && sendPolicyList.size() > 0) {
                        respVo.setCode(1);
                        respVo.setMessage("用户机构策略中包含此业务接口，不可以删除");
                        return respVo;
                    }

                    if (null != interfaceUserDChannelList && interfaceUserDChannelList.size() > 0) {
                        respVo.setCode(1);
                        respVo.setMessage("接口账号通道策略中包含此业务接口，不可以删除");
                        return respVo;
                    }
                }
                // oneName is overwritten on every pass, so it ends up holding the name of the last
                // id; it only appears in the single-record log text.
                oneName = tMultiChannelInterfaceUser.getName();
                list.add(tMultiChannelInterfaceUser);
            }

            if (!CollectionUtils.isEmpty(list)) {
                // The ids are turned into one string for the log detail, as "id为：[ " + ids + "]".
                String ListId = operateLogBatchService.arrayToString(ids);
                String batchDetail = "id为：[ " + ListId + "]";
                String template = "[{0}]用户删除业务接口[{1}],删除[{2}]";
                int opId = 2;
                Object[] objs1 = {user.getUser().getLoginName(), oneName, "成功"};
                Object[] objs2 = {user.getUser().getLoginName(), oneName, "失败"};
                // With more than one id, the batch template and opId 7 are used, and the count of
                // ids replaces the record name. For example, "3,4" logs a count of 2.
                if (ids.length > 1) {
                    template = "[{0}]用户批量删除[{1}]条业务接口,删除[{2}]";
                    opId = 7;
                    objs1 = new Object[]{user.getUser().getLoginName(), ids.length, "成功"};
                    objs2 = new Object[]{user.getUser().getLoginName(), ids.length, "失败"};
                }
                // Deletion goes through ITIfUserService using the multi-channel user id of each
                // record checked above. Any exception in this block sets code -1, replaces the
                // message with a failure text and writes the failure log entry.
                try {
                    for (TMultiChannelInterfaceUser tUser : list) {
                        this.itIfUserService.deleteByPrimaryKey(tUser.getId());
                    }
                    // The success entry is written before the database cleanup below. If that
                    // cleanup throws, the catch adds a failure entry as well, so both appear in
                    // the log.
                    operateLogBatchService.saveOperateLogBatch("通道接口管理", "接口管理", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs1, batchDetail);
                    // 删除数据库权限配置
                    if (StringUtils.countOccurrencesOf(ConfigProperties.getStringValue("db.operate"), "production") == 1) {
                        String dbKey = ConfigProperties.getStringValue("db.key");
                        TIfUserBo tifuserBo = null;
                        for (TMultiChannelInterfaceUser tUser : list) {
                            tifuserBo = new TIfUserBo();
                            tifuserBo.setUserName(tUser.getUserName());
                            OperateDBUtil operateDbUtil = new OperateDBUtil();
                            if (StringUtils.countOccurrencesOf(dbKey, "oracle") == 1) {
                                operateDbUtil.delDBPwd(tifuserBo);
                            }
                            if (StringUtils.countOccurrencesOf(dbKey, "mysql") == 1) {
                                operateDbUtil.delMysqlDBPwd(tifuserBo);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error(this.getClass().getName(), e);
                    messageStr = "删除失败";
                    respVo.setCode(-1);
                    operateLogBatchService.saveOperateLogBatch("通道接口管理", "接口管理", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template, objs2, batchDetail);
                }
            } else {
                respVo.setCode(1);
                messageStr = "删除失败!";
            }
            // On success, this is the success text set at the start; the catch replaces it with
            // the failure text.
            respVo.setMessage(messageStr);
            return respVo;
        } else {
            throw new RoxException("请选择需要删除的业务接口");
        }
    }

    /**
     * Builds the display object for one multi-channel user. It copies the base record into the
     * multi* properties, copies the matching TIfUser on top with BeanUtils.copyProperties, and
     * then fills one settings block per switch-key query. A null id gives back an empty TIfUserBo.
     * This method has no request mapping; ifUserList calls it once per row.
     */
    public TIfUserBo ifUserShow(Long id) {
        TIfUserBo ifuserBo = new TIfUserBo();

        if (id != null) {
            // The record is loaded by the multi-channel id and its fields go into the
            // multi-prefixed properties. The stored password value is copied as well.
            TMultiChannelInterfaceUser tMultiChannelInterfaceUserSC = itMultiChannelInterfaceUserService.selectByPrimaryKey(id);
            ifuserBo.setMultiId(tMultiChannelInterfaceUserSC.getId());
            ifuserBo.setMultiStatus(tMultiChannelInterfaceUserSC.getStatus());
            ifuserBo.setMultiName(tMultiChannelInterfaceUserSC.getName());
            ifuserBo.setMultiRemark(tMultiChannelInterfaceUserSC.getRemark());
            ifuserBo.setMultiIncObj(tMultiChannelInterfaceUserSC.getIncObj());
            ifuserBo.setMultiUserName(tMultiChannelInterfaceUserSC.getUserName());

            ifuserBo.setMultiPassword(tMultiChannelInterfaceUserSC.getPassword());

            ifuserBo.setManagerUser(tMultiChannelInterfaceUserSC.getManagerUser());
            ifuserBo.setManagerTell(tMultiChannelInterfaceUserSC.getManagerTell());
            ifuserBo.setManagerEmail(tMultiChannelInterfaceUserSC.getManagerEmail());
            ifuserBo.setMultiChannelSms(tMultiChannelInterfaceUserSC.getMultiChannelSms());

            // The TIfUser is found by its multi-channel user id. copyProperties then writes every
            // same-named readable property of ifUser onto ifuserBo, overriding anything set above
            // where the names coincide.
            TIfUser ifUser = this.itIfUserService.selectByMultiChnnlUserId(id);
            Long ifUserId = ifUser.getId();
            BeanUtils.copyProperties(ifUser, ifuserBo);
            ifUser.setId(ifUserId);
            // A single probe object is reused for the switch queries, and only the switch key
            // (and, once, the user id) changes between calls. The order of the setter calls
            // therefore decides which rows each query reads.
            TSwitConf tSwitConfSC = new TSwitConf();
            tSwitConfSC.setIfUserId(ifUser.getId());
            tSwitConfSC.setSwitchKey(new Long(4));
            List<TIfFlowBo> ifFlowList = this.itSwitConfService.selectIfFlowByIfUserId(tSwitConfSC);
            // In this block and the ones after it, the first row supplies both the settings object
            // and its active flag. With no rows, the block gets an empty object and an active flag
            // of 0, so the page never receives a null block.
            if (!CollectionUtils.isEmpty(ifFlowList)) {
                ifuserBo.setIfFlowBo(ifFlowList.get(0));
                ifuserBo.setIfFlowBoActive(ifFlowList.get(0).getIsActive());
            } else {
                ifuserBo.setIfFlowBo(new TIfFlowBo());
                ifuserBo.setIfFlowBoActive(Short.valueOf("0"));
            }
            tSwitConfSC.setSwitchKey(new Long(6));
            // The blacklist query is keyed by the multi-channel id rather than the TIfUser id, and
            // the TIfUser id is set back straight afterwards so the later queries read the right
            // rows.
            tSwitConfSC.setIfUserId(id);
            TSwitConf tSwitConfBlackRU = this.itSwitConfService.selectBlackByIfUserId(tSwitConfSC);
            tSwitConfSC.setIfUserId(ifUser.getId());

            if (tSwitConfBlackRU != null) {
                ifuserBo.setBlackActive(tSwitConfBlackRU.getIsActive());
            } else {
                ifuserBo.setBlackActive(Short.valueOf("0"));
            }
            tSwitConfSC.setSwitchKey(new Long(2));
            List<TIfTimeBo> ifTimeList = this.itSwitConfService.selectIfTimeByIfUserId(tSwitConfSC);
            if (!CollectionUtils.isEmpty(ifTimeList)) {
                // When present, the begin and end times are also stored as text in the pattern
                // yyyy-MM-dd HH:mm:ss for display; a null time leaves its text field unset.
                SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (ifTimeList.get(0).getBeginTime() != null) {
                    ifTimeList.get(0).setBeginTimeStr(sFormat.format(ifTimeList.get(0).getBeginTime()));
                }
                if (ifTimeList.get(0).getEndTime() != null) {
                    ifTimeList.get(0).setEndTimeStr(sFormat.format(ifTimeList.get(0).getEndTime()));
                }
                ifuserBo.setIfTimeBo(ifTimeList.get(0));
                ifuserBo.setIfTimeBoActive(ifTimeList.get(0).getIsActive());
            } else {
                ifuserBo.setIfTimeBo(new TIfTimeBo());
                ifuserBo.setIfTimeBoActive(Short.valueOf("0"));
            }
            tSwitConfSC.setSwitchKey(new Long(9));
            List<TCommonSmsSignBo> commonSmsSignList = this.itSwitConfService.selectCommonSmsSignByIfUserId(tSwitConfSC);
            if (!CollectionUtils.isEmpty(commonSmsSignList)) {
                ifuserBo.settCommonSmsSignBo(commonSmsSignList.get(0));
                ifuserBo.settCommonSmsSignBoActive(commonSmsSignList.get(0).getIsActive());
            } else {
                ifuserBo.settCommonSmsSignBo(new TCommonSmsSignBo());
                ifuserBo.settCommonSmsSignBoActive(Short.valueOf("0"));
            }
            tSwitConfSC.setSwitchKey(new Long(10));
            List<TLongSmsSignBo> longSmsSignList = this.itSwitConfService.selectLongSmsSignByIfUserId(tSwitConfSC);
            if (!CollectionUtils.isEmpty(longSmsSignList)) {
                ifuserBo.settLongSmsSignBo(longSmsSignList.get(0));
                ifuserBo.settLongSmsSignBoActive(longSmsSignList.get(0).getIsActive());
            } else {
                ifuserBo.settLongSmsSignBo(new TLongSmsSignBo());
                ifuserBo.settLongSmsSignBoActive(Short.valueOf("0"));
            }
            tSwitConfSC.setSwitchKey(new Long(11));
            List<TPageBo> pageList = this.itSwitConfService.selectPageByIfUserId(tSwitConfSC);
            if (!CollectionUtils.isEmpty(pageList)) {
                ifuserBo.settPageBo(pageList.get(0));
                ifuserBo.settPageBoActive(pageList.get(0).getIsActive());
            } else {
                ifuserBo.settPageBo(new TPageBo());
                ifuserBo.settPageBoActive(Short.valueOf("0"));
            }
            tSwitConfSC.setSwitchKey(new Long(3));
            // Unlike the other blocks, the whole channel list is kept, while the active flag still
            // comes from the first row.
            List<TIfChnlBo> ifChnnlList = this.itSwitConfService.selectIfChnnlByIfUserId(tSwitConfSC);
            if (!CollectionUtils.isEmpty(ifChnnlList)) {
                ifuserBo.setIfChnnlList(ifChnnlList);
                ifuserBo.setIfChnnlListActive(ifChnnlList.get(0).getIsActive());
            } else {
                ifuserBo.setIfChnnlList(new ArrayList<>());
                ifuserBo.setIfChnnlListActive(Short.valueOf("0"));
            }
            // The IP query uses a separate probe keyed by the multi-channel id with switch key 1.
            // Its rows are maps read by the column names "IP" and "IS_ACTIVE".
            TSwitConf tSwitConfSC1 = new TSwitConf();
            tSwitConfSC1.setIfUserId(id);
            tSwitConfSC1.setSwitchKey(new Long(1));
            List<Map<String, Object>> ifIPList = this.itSwitConfService.selectIfIPByIfUserId(tSwitConfSC1);
            String ipStr = "";
            StringBuilder stbu = new StringBuilder();
            if (!CollectionUtils.isEmpty(ifIPList)) {
                for (int i = 0; i < ifIPList.size(); i++) {
                    if (ifIPList.get(i).get("IP") != null) {
                        stbu.append(ifIPList.get(i).get("IP").toString());
                        if (i < ifIPList.size() - 1) {
                            stbu.append(",");
                        }
                    }
                }
                ipStr = stbu.toString();
                // The active flag comes from the first row's IS_ACTIVE value, read through
                // toString and Short.valueOf.
                ifuserBo.setIfIpActive(Short.valueOf(ifIPList.get(0).get("IS_ACTIVE").toString()));
            } else {
                ifuserBo.setIfIpActive(Short.valueOf("0"));
            }
            ifuserBo.setIfIPStr(ipStr);
        }
        return ifuserBo;
    }

    /**
     * Creates a new interface user from the JSON in ifuserBoStr. The insert happens only when id
     * is null or not positive; with a positive id, nothing is written and the reply carries code 0
     * with an empty message. Validation steps stop at the first failure and return code 1.
     */
    @RequestMapping(value = "/save", method = RequestMethod.POST)
    @ResponseBody

    public RespVo ifUserSave(String ifuserBoStr, Long id, HttpServletRequest request) {
        RespVo respVo = new RespVo();

        CurrentUser user = this.getCurrentUser(request);

        if (!authorityService.hasAuthority(user, AuthorityConstant.BUSINESSINCMANAGE_SAVE_ID)) {
            respVo.setCode(1);
            respVo.setMessage("您没有新增业务接口权限");
            return respVo;
        }

        StringBuffer messageRuStr = new StringBuffer();
        TIfUserBo ifuserBo = null;

        String operateType = "";
        String operateDB = "";
        String password = "";
        // A null or empty payload skips everything and returns "参数错误!" with code 1.
        if (StringUtils.hasLength(ifuserBoStr)) {
            ifuserBo = JSON.parseObject(ifuserBoStr, TIfUserBo.class);
            // The submitted password is kept in its raw form before hashing, because the
            // database-user step later receives this value rather than the digest.
            password = ifuserBo.getMultiPassword();

            // returnStatus and interfaceType are forced to 0 whatever the JSON says. interfaceType
            // 0 is also the condition the production database step checks.
            ifuserBo.setReturnStatus(new Short("0"));
            ifuserBo.setInterfaceType(0L);

            // begin minus end in milliseconds; a positive value means the start is later. For
            // example, a start one hour after the end gives 3600000 and throws. If either time is
            // missing, the value is 0 and the check passes.
            Long dateValue = ifuserBo.getIfTimeBo().getBeginTime() != null && ifuserBo.getIfTimeBo().getEndTime() != null ? ifuserBo.getIfTimeBo().getBeginTime().getTime() - ifuserBo.getIfTimeBo().getEndTime().getTime() : 0L;

            if (dateValue > 0) {
                throw new RoxException("开始时间应小于等于结束时间");
            }
            // The top-level bean is validated first, then each nested block in turn. The first
            // failure returns its first error as the message and the full error list as the
            // result.
            BeanValidation<TIfUserBo> validationResult = new BeanValidation<TIfUserBo>(ifuserBo);
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }
            BeanValidation<TIfFlowBo> validationResult1 = new BeanValidation<TIfFlowBo>(ifuserBo.getIfFlowBo());
            if (validationResult1.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult1.getError());
                respVo.setResult(validationResult1.getAllErrors());
                return respVo;
            }
            BeanValidation<TIfTimeBo> validationResult2 = new BeanValidation<TIfTimeBo>(ifuserBo.getIfTimeBo());
            if (validationResult2.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult2.getError());
                respVo.setResult(validationResult2.getAllErrors());
                return respVo;
            }
            BeanValidation<TCommonSmsSignBo> validationResult3 = new BeanValidation<TCommonSmsSignBo>(ifuserBo.gettCommonSmsSignBo());
            if (validationResult3.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult3.getError());
                respVo.setResult(validationResult3.getAllErrors());
                return respVo;
            }
            BeanValidation<TLongSmsSignBo> validationResult4 = new BeanValidation<TLongSmsSignBo>(ifuserBo.gettLongSmsSignBo());
            if (validationResult4.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult4.getError());
                respVo.setResult(validationResult4.getAllErrors());
                return respVo;
            }
            BeanValidation<TPageBo> validationResult5 = new BeanValidation<TPageBo>(ifuserBo.gettPageBo());
            if (validationResult5.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult5.getError());
                respVo.setResult(validationResult5.getAllErrors());
                return respVo;
            }
            // The channel list is optional; when present, each entry is validated and the first
            // invalid one stops the save.
            if (!CollectionUtils.isEmpty(ifuserBo.getIfChnnlList())) {
                List<TIfChnlBo> tIfChnlBoListValidation = ifuserBo.getIfChnnlList();
                BeanValidation<TIfChnlBo> validationResult6 = null;
                for (TIfChnlBo tIfChnlBo : tIfChnlBoListValidation) {
                    validationResult6 = new BeanValidation<TIfChnlBo>(tIfChnlBo);
                    if (validationResult6.hasError()) {
                        respVo.setCode(1);
                        respVo.setMessage(validationResult6.getError());
                        respVo.setResult(validationResult6.getAllErrors());
                        return respVo;
                    }
                }
            }


            // 保留字段标题不能为空
            Short available1 = ifuserBo.getAvailable1();
            String title1 = ifuserBo.getTitle1();
            Short available2 = ifuserBo.getAvailable2();
            String title2 = ifuserBo.getTitle2();
            Short available3 = ifuserBo.getAvailable3();
            String title3 = ifuserBo.getTitle3();

            // A reserved field that is switched to the open status must have a non-blank title.
            // The fields are checked in order 1, 2, 3, and only the first failure is reported.
            if (null != available1 && available1.equals(EnumConstant.BussinessAvailableStatus.open.getValue())
                    && (null == title1 || "".equals(title1.trim()))) {
                respVo.setCode(1);
                respVo.setMessage("保留字段1标题，不能为空");
                return respVo;
            } else if (null != available2 && available2.equals(EnumConstant.BussinessAvailableStatus.open.getValue())
                    && (null == title2 || "".equals(title2.trim()))) {
                respVo.setCode(1);
                respVo.setMessage("保留字段2标题，不能为空");
                return respVo;
            } else if (null != available3 && available3.equals(EnumConstant.BussinessAvailableStatus.open.getValue())
                    && (null == title3 || "".equals(title3.trim()))) {
                respVo.setCode(1);
                respVo.setMessage("保留字段3标题，不能为空");
                return respVo;
            }
            TMultiChannelInterfaceUser tmultiUser = new TMultiChannelInterfaceUser();
            tmultiUser.setName(ifuserBo.getMultiName());
            tmultiUser.setUserName(ifuserBo.getMultiUserName());

            // This query matches existing records by either the interface name or the user name,
            // and its result feeds the duplicate checks for a new record.
            List<TMultiChannelInterfaceUser> tMultiChannelInterfaceUserList = itMultiChannelInterfaceUserService.selectMultiRecordByNameOrUserName(tmultiUser);
            if (id == null || id <= 0) {
                if (tMultiChannelInterfaceUserList != null && tMultiChannelInterfaceUserList.size() > 0) {
                    // Within each matching record, the name comparison is made first, so a record
                    // matching on both fields reports the name conflict.
                    for (TMultiChannelInterfaceUser tMultiChannelInterfaceUser : tMultiChannelInterfaceUserList) {
                        if (tMultiChannelInterfaceUser.getName().equals(tmultiUser.getName())) {
                            respVo.setCode(1);
                            respVo.setMessage("接口名已存在! ");
                            return respVo;
                        } else if (tMultiChannelInterfaceUser.getUserName().equals(tmultiUser.getUserName())) {
                            respVo.setCode(1);
                            respVo.setMessage("用户名已存在! ");
                            return respVo;
                        }
                    }
                }
                if (!StringUtils.hasLength(messageRuStr)) {
                    ifuserBo.setId(null);
                    // 密码加密
                    String passwordOP = MD5.md5s(ifuserBo.getMultiPassword());
                    ifuserBo.setPassword(passwordOP);
                    ifuserBo.setMultiPassword(passwordOP);
                    try {
                        // A second name check counts records with this exact name and stops with
                        // code 1 if there are any.
                        if (null != ifuserBo.getMultiName() && !"".equals(ifuserBo.getMultiName())) {
                            Map<String, Object> params = new HashMap<String, Object>();
                            params.put("name", ifuserBo.getMultiName());
                            int countNum = this.itMultiChannelInterfaceUserService.countMultiRecordByParams(params);
                            if (countNum > 0) {
                                respVo.setCode(1);
                                messageRuStr.append("接口名称已存在");
                                respVo.setMessage(messageRuStr.toString());
                                return respVo;
                            }
                        }
                        if (null != ifuserBo.getIfIPStr() && !"".equals(ifuserBo.getIfIPStr())) {
                            String ifIPStr = ifuserBo.getIfIPStr();
                            String[] ipStrs = ifIPStr.split(",");

                            Pattern pattern = Pattern.compile("^(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])(\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])){3}$");
                            for (String ipStr : ipStrs) {
                                Matcher matcher = pattern.matcher(ipStr);
                                boolean vila = matcher.matches();
                                if (false == vila) {
                                    respVo.setCode(1);
                                    messageRuStr.append("客户端IP地址格式不正确");
                                    respVo.setMessage(messageRuStr.toString());
                                    return respVo;
                                }
                            }
                        }
                        // operateType and operateDB are set only after this insert succeeds, which
                        // is what allows the database-user step below to run.
                        this.itIfUserService.inserts(ifuserBo);
                        messageRuStr.append("数据新增成功! ");
                        operateType = "insert";
                        operateDB = "insert";
                        operateLogService.saveOperateLog("通道接口管理", "接口管理", user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增[{1}]业务接口通道,新增[{2}]", user.getUser().getLoginName(), ifuserBo.getMultiName(), "成功");

                    } catch (Exception e) {
                        e.printStackTrace();
                        logger.error(this.getClass().getName(), e);
                        messageRuStr.append(" 保存失败! ");
                        operateLogService.saveOperateLog("通道接口管理", "接口管理", user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增[{1}]业务接口通道,新增[{2}]", user.getUser().getLoginName(), ifuserBo.getMultiName(), "失败");
                        respVo.setCode(1);
                        respVo.setMessage(messageRuStr.toString());
                    }
                } else {
                    respVo.setCode(1);
                    respVo.setMessage(messageRuStr.toString());
                }

            }
            // 生产数据+新增
            if (StringUtils.hasLength(operateType) && StringUtils.hasLength(operateDB)) {
                if (ifuserBo.getInterfaceType() == 0L && "production".equals(ConfigProperties.getStringValue("db.operate"))) {
                    String dbKey = ConfigProperties.getStringValue("db.key");
                    OperateDBUtil operateDbUtil = new OperateDBUtil();
                    // 操作oracle
                    if (StringUtils.countOccurrencesOf(dbKey, "oracle") == 1) {
                        if (operateDbUtil.saveDB(ifuserBo, password))
                            messageRuStr.append("数据库用户创建成功");
                        else
                            messageRuStr.append("数据库用户创建失败");
                    }
                    // 操作mysql
                    if (StringUtils.countOccurrencesOf(dbKey, "mysql") == 1) {
                        if (operateDbUtil.saveMysqlDB(ifuserBo, password))
                            messageRuStr.append("数据库用户创建成功");
                        else
                            messageRuStr.append("数据库用户创建失败");
                    }
                }
            }
            // 立即生效
            if (respVo.getCode() == 0 && ifuserBo.getImmediate() != null && ifuserBo.getImmediate().equals(1L)) {
                StrategyExecuteChangeAll.changeAll();
            }

            // The accumulated text replaces any message set earlier, so success, failure and
            // database-step texts arrive together.
            respVo.setMessage(messageRuStr.toString());
            return respVo;
        } else {
            messageRuStr.append("参数错误!");
            respVo.setCode(1);
            respVo.setMessage(messageRuStr.toString());
            return respVo;
        }

    }

    /**
     * Updates the record identified by the id parameter from the JSON in ifuserBoStr, using the
     * same validation chain as save. Password handling decides whether the database step can run
     * at all.
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    @ResponseBody
    public RespVo ifUserUpdate(String ifuserBoStr, Long id, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        CurrentUser user = this.getCurrentUser(request);

        if (!authorityService.hasAuthority(user, AuthorityConstant.BUSINESSINCMANAGE_UPDATE_ID)) {
            respVo.setCode(1);
            respVo.setMessage("您没有更新业务接口权限");
            return respVo;
        }

        StringBuffer messageRuStr = new StringBuffer();
        TIfUserBo ifuserBo = null;
        String operateType = "";
        String operateDB = "";
        String password = "";
        if (StringUtils.hasLength(ifuserBoStr)) {
            ifuserBo = JSON.parseObject(ifuserBoStr, TIfUserBo.class);
            password = ifuserBo.getMultiPassword();
            ifuserBo.setReturnStatus(new Short("0"));
            ifuserBo.setInterfaceType(0L);
            // Unlike save, this check runs only when both times are present.
            if (ifuserBo.getIfTimeBo().getBeginTime() != null && ifuserBo.getIfTimeBo().getEndTime() != null) {
                Long dateValue = ifuserBo.getIfTimeBo().getBeginTime().getTime() - ifuserBo.getIfTimeBo().getEndTime().getTime();

                if (dateValue > 0) {
                    throw new RoxException("开始时间应小于等于结束时间");
                }
            }

            BeanValidation<TIfUserBo> validationResult = new BeanValidation<TIfUserBo>(ifuserBo);
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }
            BeanValidation<TIfFlowBo> validationResult1 = new BeanValidation<TIfFlowBo>(ifuserBo.getIfFlowBo());
            if (validationResult1.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult1.getError());
                respVo.setResult(validationResult1.getAllErrors());
                return respVo;
            }
            BeanValidation<TIfTimeBo> validationResult2 = new BeanValidation<TIfTimeBo>(ifuserBo.getIfTimeBo());
            if (validationResult2.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult2.getError());
                respVo.setResult(validationResult2.getAllErrors());
                return respVo;
            }
            BeanValidation<TCommonSmsSignBo> validationResult3 = new BeanValidation<TCommonSmsSignBo>(ifuserBo.gettCommonSmsSignBo());
            if (validationResult3.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult3.getError());
                respVo.setResult(validationResult3.getAllErrors());
                return respVo;
            }
            BeanValidation<TLongSmsSignBo> validationResult4 = new BeanValidation<TLongSmsSignBo>(ifuserBo.gettLongSmsSignBo());
            if (validationResult4.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult4.getError());
                respVo.setResult(validationResult4.getAllErrors());
                return respVo;
            }
            BeanValidation<TPageBo> validationResult5 = new BeanValidation<TPageBo>(ifuserBo.gettPageBo());
            if (validationResult5.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult5.getError());
                respVo.setResult(validationResult5.getAllErrors());
                return respVo;
            }
            if (!CollectionUtils.isEmpty(ifuserBo.getIfChnnlList())) {
                List<TIfChnlBo> tIfChnlBoListValidation = ifuserBo.getIfChnnlList();
                BeanValidation<TIfChnlBo> validationResult6 = null;
                for (TIfChnlBo tIfChnlBo : tIfChnlBoListValidation) {
                    validationResult6 = new BeanValidation<TIfChnlBo>(tIfChnlBo);
                    if (validationResult6.hasError()) {
                        respVo.setCode(1);
                        respVo.setMessage(validationResult6.getError());
                        respVo.setResult(validationResult6.getAllErrors());
                        return respVo;
                    }
                }
            }

            // 保留字段标题不能为空
            Short available1 = ifuserBo.getAvailable1();
            String title1 = ifuserBo.getTitle1();
            Short available2 = ifuserBo.getAvailable2();
            String title2 = ifuserBo.getTitle2();
            Short available3 = ifuserBo.getAvailable3();
            String title3 = ifuserBo.getTitle3();

            if (null != available1 && available1.equals(EnumConstant.BussinessAvailableStatus.open.getValue())
                    && (null == title1 || "".equals(title1.trim()))) {
                respVo.setCode(1);
                respVo.setMessage("保留字段1标题，不能为空");
                return respVo;
            } else if (null != available2 && available2.equals(EnumConstant.BussinessAvailableStatus.open.getValue())
                    && (null == title2 || "".equals(title2.trim()))) {
                respVo.setCode(1);
                respVo.setMessage("保留字段2标题，不能为空");
                return respVo;
            } else if (null != available3 && available3.equals(EnumConstant.BussinessAvailableStatus.open.getValue())
                    && (null == title3 || "".equals(title3.trim()))) {
                respVo.setCode(1);
                respVo.setMessage("保留字段3标题，不能为空");
                return respVo;
            }
            TMultiChannelInterfaceUser tmultiUser = new TMultiChannelInterfaceUser();
            tmultiUser.setName(ifuserBo.getMultiName());
            tmultiUser.setUserName(ifuserBo.getMultiUserName());

            List<TMultiChannelInterfaceUser> tMultiChannelInterfaceUserList = itMultiChannelInterfaceUserService.selectMultiRecordByNameOrUserName(tmultiUser);

            // The id request parameter overrides any id carried in the JSON.
            ifuserBo.setId(id);

            TMultiChannelInterfaceUser tMultiChannelInterfaceUserRU = itMultiChannelInterfaceUserService.selectByPrimaryKey(id);
            // 如果密码相同，不更新
            if (StringUtils.countOccurrencesOf(tMultiChannelInterfaceUserRU.getPassword(), ifuserBo.getMultiPassword()) >= 1) {
                ifuserBo.setPassword(null);
                ifuserBo.setMultiPassword(null);
            } else {
                String passwordOP = MD5.md5s(ifuserBo.getMultiPassword());
                ifuserBo.setPassword(passwordOP);
                ifuserBo.setMultiPassword(passwordOP);
                // Only a changed password sets operateDB, so the database step below runs only for
                // password changes.
                operateDB = "update";
            }

            try {
                // This is the same IP rule as in save; an invalid entry returns code 1 before the
                // update is made.
                if (null != ifuserBo.getIfIPStr() && !"".equals(ifuserBo.getIfIPStr())) {
                    String ifIPStr = ifuserBo.getIfIPStr();
                    String[] ipStrs = ifIPStr.split(",");

                    Pattern pattern = Pattern.compile("^(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])(\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])){3}$");
                    for (String ipStr : ipStrs) {
                        Matcher matcher = pattern.matcher(ipStr);
                        boolean vila = matcher.matches();
                        if (false == vila) {
                            respVo.setCode(1);
                            messageRuStr.append("客户端IP地址格式不正确");
                            respVo.setMessage(messageRuStr.toString());
                            return respVo;
                        }
                    }
                }
                // operateType is set only after updates succeeds, so a failure here also skips the
                // database step and the refresh.
                this.itIfUserService.updates(ifuserBo);
                messageRuStr.append("数据保存成功! ");
                operateType = "update";
                operateLogService.saveOperateLog("通道接口管理", "接口管理", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改[{1}]业务接口通道,修改[{2}]", user.getUser().getLoginName(), ifuserBo.getMultiName(), "成功");

            } catch (Exception e) {
                e.printStackTrace();
                logger.error(this.getClass().getName(), e);
                messageRuStr.append(" 保存失败! ");
                operateLogService.saveOperateLog("通道接口管理", "接口管理", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改[{1}]业务接口通道,修改[{2}]", user.getUser().getLoginName(), ifuserBo.getMultiName(), "失败");
                respVo.setCode(1);
                respVo.setMessage(messageRuStr.toString());
            }
            // 生产数据+修改
            if (StringUtils.hasLength(operateType) && StringUtils.hasLength(operateDB)) {
                if (ifuserBo.getInterfaceType() == 0L && "production".equals(ConfigProperties.getStringValue("db.operate"))) {
                    String dbKey = ConfigProperties.getStringValue("db.key");
                    OperateDBUtil operateDbUtil = new OperateDBUtil();
                    // 操作oracle
                    if (StringUtils.countOccurrencesOf(dbKey, "oracle") == 1) {
                        if (operateDbUtil.saveDB(ifuserBo, password))
                            messageRuStr.append("数据库用户创建成功");
                        else
                            messageRuStr.append("数据库用户创建失败");
                    }
                    // 操作mysql
                    if (StringUtils.countOccurrencesOf(dbKey, "mysql") == 1) {
                        if (operateDbUtil.saveMysqlDB(ifuserBo, password))
                            messageRuStr.append("数据库用户创建成功");
                        else
                            messageRuStr.append("数据库用户创建失败");
                    }
                }
            }

            // 立即生效
            if (respVo.getCode() == 0 && ifuserBo.getImmediate() != null && ifuserBo.getImmediate().equals(1L)) {
                StrategyExecuteChangeAll.changeAll();
            }

            respVo.setMessage(messageRuStr.toString());
            return respVo;

        } else {
            messageRuStr.append("参数错误!");
            respVo.setCode(1);
            respVo.setMessage(messageRuStr.toString());
            return respVo;
        }
    }


    /**
     * Returns one page of interface users together with the parent channel arrays. An empty filter
     * string skips the query, leaving listBoPagerVo null in the result, but the channel arrays are
     * still loaded.
     */
    @RequestMapping(value = "/list", method = RequestMethod.POST)
    @ResponseBody
    public RespVo ifUserList(String ifUserListBoStr, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        Map<String, Object> resultMap = new HashMap<String, Object>();

        PagerVo<TMultiChnnlUsersBo> listBoPagerVo = null;
        try {
            if (!StringUtils.isEmpty(ifUserListBoStr)) {
                TMultiChnnlUsersBo tMultiChnnlUsersBo = JSON.parseObject(ifUserListBoStr, TMultiChnnlUsersBo.class);
                listBoPagerVo = itIfUserService.getPageVoAll(tMultiChnnlUsersBo);
                if (!CollectionUtils.isEmpty(listBoPagerVo.getData())) {
                    // Each row is enriched through ifUserShow, which costs about ten service calls
                    // per row, so the page size directly multiplies the query count.
                    for (int i = 0; i < listBoPagerVo.getData().size(); i++) {
                        TIfUserBo tifuserBo = ifUserShow(listBoPagerVo.getData().get(i).getId());
                        listBoPagerVo.getData().get(i).setIfuserBo(tifuserBo);
                    }
                }
            }
            // The channel arrays are loaded on every call, independent of the filter, and are
            // returned under the key parentChnlMap.
            List<ParentChnlArrayVo> parentChnlMap = itParentChnlService.getChannelArrays();

            resultMap.put("parentChnlMap", parentChnlMap);
            resultMap.put("listBoPagerVo", listBoPagerVo);
            respVo.setResult(resultMap);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(this.getClass().getName(), e);
            respVo.setCode(-1);
        }
        return respVo;
    }
}
