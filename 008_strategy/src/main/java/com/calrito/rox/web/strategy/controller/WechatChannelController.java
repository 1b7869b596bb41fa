/*
 * Handles the WeChat channel admin page: it lists channels with their gateway data and saves,
 * updates and deletes channels, and it returns the account values of open channels as a string.
 * The list handler combines three reads: gateways, channels of send type 1 with each channel's
 * extension map, and all gateway metadata. Each write handler runs in the same order: permission
 * check, JSON parse, duplicate checks, availability rules, and then one combined service call or
 * delete followed by an operation-log entry for success or failure. Save and update turn the
 * request's parameter entries into gateway parameters by matching them against the metadata of the
 * channel's send protocol. Responses use code 0 for the list, 1 for a refused permission or
 * blocking associations, and -1 for validation or persistence failures.
 */
package com.calrito.rox.web.strategy.controller;

import com.alibaba.fastjson.JSON;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.WebCommonUtils;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.strategy.model.bo.TChannelInfoBo;
import com.calrito.rox.web.strategy.model.bo.TChannelInfoListBo;
import com.calrito.rox.web.strategy.model.bo.TGatewayParamsBo;
import com.calrito.rox.web.strategy.model.entity.TChannel;
import com.calrito.rox.web.strategy.model.entity.TGateWay;
import com.calrito.rox.web.strategy.model.entity.TGatewayMetadata;
import com.calrito.rox.web.strategy.model.entity.TGatewayParams;
import com.calrito.rox.web.strategy.model.entity.TParentChnl;
import com.calrito.rox.web.strategy.model.entity.TParentTelcommChnl;
import com.calrito.rox.web.strategy.service.ITChannelService;
import com.calrito.rox.web.strategy.service.ITGatewayMetadataService;
import com.calrito.rox.web.strategy.service.ITGatewayParamsService;
import com.calrito.rox.web.strategy.service.ITGatewayService;
import com.calrito.rox.web.strategy.service.ITParentChnlService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 微信管道管理
 *
 */
@Controller
@RequestMapping("/wechatChnl")
public class WechatChannelController extends BaseController {

    /**
     * Used only by the save handler's failure path; update and delete write through the inherited
     * logger instead.
     */
    private static final Logger LOGGER = Logger.getLogger(WechatChannelController.class);
          
    /**
     * Supplies the gateways filtered by protocol type for the list view.
     */
    @Autowired
    private ITGatewayService itGatewayService;

    @Autowired
    private ITParentChnlService itParentChnlService;

    @Autowired
    private ITGatewayParamsService itGatewayParamsService;

    @Autowired
    private ITGatewayMetadataService itGatewayMetadataService;

    /**
     * Does most of the work: uniqueness checks, association counts, the combined save and the
     * delete.
     */
    @Autowired
    private ITChannelService itChannelService;

    /**
     * Every write handler records an entry here for both success and failure, each entry tagged 0
     * for insert, 1 for update or 2 for delete.
     */
    @Autowired
    private IOperateLogService operateLogService;
    
    /**
     * Checked at the start of each write handler, before the request body is parsed.
     */
    @Autowired
    private ICommonAuthorityService authorityService;


    /**
     * 跳转到页面
     *
     * @return
     */
    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String index() {

        // The view name comes from configuration under this key and is not fixed in code.
        return ConfigProperties.getStringValue("/wechatChnl/index");
    }

    /**
     * 渠道信息
     *
     * @return
     */
    @RequestMapping("/list.do")
    @ResponseBody
    public RespVo list() {
        // Builds the data for the page in one response: gateways, channels and metadata go under
        // the keys "tGateWayList", "tclistbo" and "gatewayMetadataList".
        RespVo vo = new RespVo();
        // 存放返回值
        Map<String, Object> resultMap = new HashMap<String, Object>();

        // 查询参数
        TGateWay tGateWaySC = new TGateWay();
        // 查询协议类型为3的网关
        tGateWaySC.setProtocolType(3l);
        // Only gateways with protocol type 3 are returned; the filter is carried by the otherwise
        // empty search object.
        List<TGateWay> tGateWayList = this.itGatewayService.getTGatewayByProtocolType(tGateWaySC);

        // 查询参数
        com.calrito.rox.web.strategy.model.entity.TParentChnl tParentChnlSC = new com.calrito.rox.web.strategy.model.entity.TParentChnl();
        // No availability filter is set, so open and closed channels of send type 1 are both
        // listed, unlike showPublicAcount below.
        tParentChnlSC.setChannelSendType(1L);
        // 查询渠道列表
        List<TChannelInfoListBo> tBackChnlList = this.itParentChnlService.getBackTParentChnlList(tParentChnlSC);

        // 设置渠道标记和渠道扩展信息
        if (tBackChnlList.size() > 0) {
            // Each channel gets a display flag taken from its availability: available 1 gives flag
            // 1, and any other value gives flag 2. Each channel also costs one extra channelShow
            // call to attach its extension map.
            for (int i = 0; i < tBackChnlList.size(); i++) {
                TChannelInfoListBo bo = tBackChnlList.get(i);

                // 可用状态为1
                if (bo.getAvailable() == 1) {

                    boolean flag = false;
                    if (flag) {

                        bo.setChannelFlag(Short.valueOf("3"));

                    }
                    else {

                        // 可用状态
                        bo.setChannelFlag(Short.valueOf("1"));

                    }
                } else {
                    // 不可用状态
                    bo.setChannelFlag(Short.valueOf("2"));
                }
                // 设置渠道id和渠道扩展信息map的关联
                bo.setChannelMap(this.itChannelService.channelShow(bo.getId()));

            }
        }
        // 查询网关元数据列表
        List<TGatewayMetadata> gatewayMetadataList = this.itGatewayMetadataService.getTGatewayMetadataFindAll();

        // The map keys are the names the page reads, so renaming one means changing the page as
        // well.
        resultMap.put("gatewayMetadataList", gatewayMetadataList);
        resultMap.put("tGateWayList", tGateWayList);
        resultMap.put("tclistbo", tBackChnlList);
        vo.setResult(resultMap);
        vo.setCode(0);

        return vo;
    }

    /**
     * 保存渠道
     *
     * @return
     */
    @RequestMapping(value = "/save.do", method = RequestMethod.POST)
    @ResponseBody
    public RespVo channelSave(String tChannelBo, HttpServletRequest request) {
    
    	// Save flow: permission, parse, name check, parameter duplicate checks, availability
    	// normalisation, entity copying, then insert with logging.
    	CurrentUser user = getCurrentUser(request);
    	
		RespVo respVo = new RespVo();
    	
		// The permission check comes first, so a caller without it gets code 1 whatever the
		// request holds.
		if (!authorityService.hasAuthority(user, AuthorityConstant.WECHATCHNL_ADD_ID)) {
			
			respVo.setCode(1);
			respVo.setMessage("您没有新增微信通道管理权限");
			
			return respVo;
		}
		
        // These hold the values for an insert: the service gets "insert" and the log gets type 0.
        String operateType = "";
        int operateTypeLog = 0;

        TChannel channelInfoEntity = new TChannel();
        TParentTelcommChnl tParentTelcommChnl = new TParentTelcommChnl();
        TParentChnl tParentChnl = new TParentChnl();
        TChannelInfoBo tChannelBoObj= null;

        // An empty or missing body leaves the object null, and it is then rejected just below with
        // the generic failure message.
        if (!StringUtils.isEmpty(tChannelBo)) {

            tChannelBoObj = JSON.parseObject(tChannelBo, TChannelInfoBo.class);
           
        }
        // JSON.parseObject returns null for an input that parses to null, so this check also
        // covers that case.
        if (tChannelBoObj == null) {
            respVo.setCode(-1);
            respVo.setMessage("保存失败!");
            return respVo;
        }
        //校验通道名称唯一性   true:表示合法不存在    false:表示已经存在
        boolean validateChannelTitle = this.itChannelService.validateChannelTitle(tChannelBoObj.getChannelName(), tChannelBoObj.getId(), 1L);
        // The service returns true when the name is free, so false means another channel already
        // uses this name.
        if(!validateChannelTitle){
            respVo.setCode(-1);
            respVo.setMessage("微信通道名称已经存在!");
            return respVo;
        }
        // The same list is used twice: first for the duplicate checks and then as the source of
        // the gateway parameters that get saved.
        List<TGatewayParamsBo> tGatewayParamsBo = tChannelBoObj.gettGatewayParamsBo();
        
        //验证通道参数
        if (!CollectionUtils.isEmpty(tGatewayParamsBo)) {
            // Entries with metadata id 171 are never checked. The others are checked, but only ids
            // 167, 168, 170, 172, 173 and 181 can stop the save, each with its own message. A
            // duplicate under any other id is allowed through.
            for (int i = 0; i < tGatewayParamsBo.size(); i++) {
                TGatewayParamsBo tgbo = tGatewayParamsBo.get(i);
                Long gatewayMetadataId = tgbo.getGatewayMetadataId();
                //跳过元数据ID为171的参数
                if(gatewayMetadataId.longValue() != 171l){
                    // Here true means the value is already in use; save passes null as the third
                    // argument, where update passes the channel's id.
                    boolean validateChannelWechatConfig = this.itChannelService.validateChannelWechatConfig(tgbo.getValue(), gatewayMetadataId, null);
                    // The first matching entry in list order decides the error. For example,
                    // entries [168, 167] that are both duplicates report the original-ID message.
                    if (validateChannelWechatConfig && gatewayMetadataId.longValue() == 167l) {
                        respVo.setCode(-1);
                        respVo.setMessage("微信号已经存在!");
                        return respVo;
                    }else if(validateChannelWechatConfig && gatewayMetadataId.longValue() == 168l ){
                        respVo.setCode(-1);
                        respVo.setMessage("原始ID已经存在!");
                        return respVo;
                    }else if(validateChannelWechatConfig && gatewayMetadataId.longValue() == 170l ){
                        respVo.setCode(-1);
                        respVo.setMessage("TOKEN已经存在!");
                        return respVo;
                    }else if(validateChannelWechatConfig && gatewayMetadataId.longValue() == 172l ){
                        respVo.setCode(-1);
                        respVo.setMessage("APP_ID已经存在!");
                        return respVo;
                    }else if(validateChannelWechatConfig && gatewayMetadataId.longValue() == 173l ){
                        respVo.setCode(-1);
                        respVo.setMessage("APP_SECRE已经存在!");
                        return respVo;
                    }else if(validateChannelWechatConfig && gatewayMetadataId.longValue() == 181l ){
                        respVo.setCode(-1);
                        respVo.setMessage("SERVERPORT已经存在!");
                        return respVo;
                    }
                }
            }
        }
        

        // 状态为3时，默认为“可用”
        int available = tChannelBoObj.getAvailable();
        // Converts the form's three-way value into the stored flag before copying, so all three
        // entities get the converted value. 3 and 1 become 1, 2 becomes 0, and any other value
        // such as 0 stays as it is.
        if (available == 3) {
            tChannelBoObj.setAvailable(Short.valueOf("1"));
        } else if (available == 1) {
            tChannelBoObj.setAvailable(Short.valueOf("1"));
        } else if (available == 2) {
            tChannelBoObj.setAvailable(Short.valueOf("0"));
        }
        
        // Properties are copied by name from the request object onto the channel and the two
        // parent-channel entities, which share fields such as id and name.
        BeanUtils.copyProperties(tChannelBoObj, channelInfoEntity);
        BeanUtils.copyProperties(tChannelBoObj, tParentTelcommChnl);
        BeanUtils.copyProperties(tChannelBoObj, tParentChnl);
        // Send type and sort order are set by the server and override whatever the request
        // carried.
        tParentChnl.setChannelSendType(1L);
        tParentChnl.setChannelSort(0L);
        // These two limits are set from the request object's Long getters rather than left to the
        // property copy.
        tParentTelcommChnl.setConnectNum(tChannelBoObj.getConnectNumLong());
        tParentTelcommChnl.setChannelMaxnumOfSecond(tChannelBoObj.getChannelMaxnumOfSecondLong());

        if (channelInfoEntity != null) {
            // Save only inserts. If the request carries an id, this branch is skipped and the
            // method falls through to the "保存失败!" response at the end.
            if (channelInfoEntity.getId() == null) {
                operateType = "insert";
                operateTypeLog = 0;
                
                // 按协议查询网关元数据
                TGatewayMetadata tGatewayMetadataSC = new TGatewayMetadata();
                // Only metadata defined for the channel's send protocol counts as a valid
                // parameter for this channel.
                tGatewayMetadataSC.setGatewayProtocol(tParentChnl.getChannelSendProtocol());
                List<TGatewayMetadata> tGatewayMetadataList = this.itGatewayMetadataService.getTGMListByProtocol(tGatewayMetadataSC);

                // Keeps a request entry only if its metadata id matches one of the protocol's
                // metadata rows. For example, request ids 167, 168 and 999 against protocol
                // metadata 167 and 168 give two parameters. If either list is empty, no parameters
                // are saved.
                List<TGatewayParams> tGatewayParamsList1 = new ArrayList<TGatewayParams>();
                if (!CollectionUtils.isEmpty(tGatewayMetadataList) && !CollectionUtils.isEmpty(tGatewayParamsBo)) {
                    // All parameters built in one request share a single timestamp, and it is used
                    // for both the create and the update date.
                    Date dateNow = new Date();
                    for (int i = 0; i < tGatewayParamsBo.size(); i++) {
                        TGatewayParamsBo tgbo = tGatewayParamsBo.get(i);
                        for (int j = 0; j < tGatewayMetadataList.size(); j++) {
                            TGatewayMetadata tgboJ = tGatewayMetadataList.get(j);
                            if (tgbo.getGatewayMetadataId().longValue() == tgboJ.getId().longValue()) {
                                TGatewayParams tg = new TGatewayParams();
                                tg.setGatewayMetadataId(tgbo.getGatewayMetadataId());
                                tg.setValue(tgbo.getValue());
                                tg.setUnitedCreateDate(dateNow);
                                tg.setUnitedUpdateDate(dateNow);
                                tGatewayParamsList1.add(tg);
                            }
                        }
                    }
                }
                
                // The service takes all four records together with the operation type in one map,
                // and these exact key names are what it reads.
                Map<String, Object> paramMap = new HashMap<String, Object>();

                paramMap.put("tChannel", channelInfoEntity);
                paramMap.put("tParentChnl", tParentChnl);
                paramMap.put("tParentTelcommChnl", tParentTelcommChnl);
                paramMap.put("tGatewayParams", tGatewayParamsList1);
                paramMap.put("operateType", operateType);
                // A failure inside the service is caught here. The caller then gets -1 and a
                // failure log entry, and the exception is not passed on.
                try {
                    this.itChannelService.saveTChannelInfoAll(paramMap);
                    this.operateLogService.saveOperateLog("通道接口管理", "微信通道管理", user.getUser().getLoginName(), WebCommonUtils.getIpAddr(request), operateTypeLog, "[{0}]用户新增[{1}]微信通道,新增[{2}]", new Object[]{user.getUser().getLoginName(), tChannelBoObj.getChannelName(), "成功"});
                } catch (Exception e) {
                	LOGGER.error(this.getClass().getName(), e);
                	
                    this.operateLogService.saveOperateLog("通道接口管理", "微信通道管理", user.getUser().getLoginName(), WebCommonUtils.getIpAddr(request), operateTypeLog, "[{0}]用户新增[{1}]微信通道,新增[{2}]", new Object[]{user.getUser().getLoginName(), tChannelBoObj.getChannelName(), "失败"});
                    respVo.setCode(-1);
                    respVo.setMessage("保存失败!");
                }

                // On success the code is never set here, so the caller gets RespVo's default code.
                return respVo;
            }
        }

        // Reached only when the request carried an id.
        respVo.setCode(-1);
        respVo.setMessage("保存失败!");

        return respVo;

    }

    /**
     * 修改渠道
     *
     * @return
     */
    @RequestMapping(value = "/update.do", method = RequestMethod.POST)
    @ResponseBody
    public RespVo channelUpdate(String tChannelBo, String longSmsChargeLengthText, HttpServletRequest request) {
        
    	// Same pipeline as save, with four differences: a separate permission id, the edited id
    	// passed to the duplicate checks, a block on closing a channel that is still in use, and a
    	// required positive id.
    	CurrentUser user = getCurrentUser(request);
    	
    	RespVo respVo = new RespVo();
    	
		// A refused update permission gets code 1 before the body is read.
		if (!authorityService.hasAuthority(user, AuthorityConstant.WECHATCHNL_UPDATE_ID)) {
			
			respVo.setCode(1);
			respVo.setMessage("您没有修改微信通道管理权限");
			
			return respVo;
		}
    	
        String operateType = "";
        int operateTypeLog = 0;
        
        TChannel channelInfoEntity = new TChannel();
        TParentTelcommChnl tParentTelcommChnl = new TParentTelcommChnl();
        TParentChnl tParentChnl = new TParentChnl();
        TChannelInfoBo tChannelBoObj = null;

        // An empty body leaves the object null, and it is rejected below with "修改失败!".
        if (!StringUtils.isEmpty(tChannelBo)) {
           tChannelBoObj = JSON.parseObject(tChannelBo, TChannelInfoBo.class);
        }

        if (tChannelBoObj == null) {
            respVo.setCode(-1);
            respVo.setMessage("修改失败!");
            return respVo;
        }
        // 查询数据库中该渠道id对应的渠道
        TParentChnl dbParentChnl = null;
        if (tChannelBoObj.getId() != null) {
            // Loaded before anything changes, so the availability check below compares against the
            // stored state rather than the submitted state.
            dbParentChnl = this.itParentChnlService.selectByPrimaryKey(tChannelBoObj.getId());
        }
        
        //校验通道名称唯一性   true:表示合法不存在    false:表示已经存在
        boolean validateChannelTitle = this.itChannelService.validateChannelTitle(tChannelBoObj.getChannelName(), tChannelBoObj.getId(), 1L);
        // The id is passed so the check can match it against the channel being edited; false still
        // means the name is taken.
        if(!validateChannelTitle){
            respVo.setCode(-1);
            respVo.setMessage("通道名称已经存在!");
            return respVo;
        }
        List<TGatewayParamsBo> tGatewayParamsBo = tChannelBoObj.gettGatewayParamsBo();
        //验证通道参数
        if (!CollectionUtils.isEmpty(tGatewayParamsBo)) {
            for (int i = 0; i < tGatewayParamsBo.size(); i++) {
                TGatewayParamsBo tgbo = tGatewayParamsBo.get(i);
                Long gatewayMetadataId = tgbo.getGatewayMetadataId();
                //跳过元数据ID为171的参数
                if(gatewayMetadataId.longValue() != 171l){
                    // Unlike save, the edited channel's id is passed as the third argument. The id
                    // filter and the messages are the same as in save.
                    boolean validateChannelWechatConfig = this.itChannelService.validateChannelWechatConfig(tgbo.getValue(), gatewayMetadataId, tChannelBoObj.getId());
                    if (validateChannelWechatConfig && gatewayMetadataId.longValue() == 167l) {
                        respVo.setCode(-1);
                        respVo.setMessage("微信号已经存在!");
                        return respVo;
                    }else if(validateChannelWechatConfig && gatewayMetadataId.longValue() == 168l ){
                        respVo.setCode(-1);
                        respVo.setMessage("原始ID已经存在!");
                        return respVo;
                    }else if(validateChannelWechatConfig && gatewayMetadataId.longValue() == 170l ){
                        respVo.setCode(-1);
                        respVo.setMessage("TOKEN已经存在!");
                        return respVo;
                    }else if(validateChannelWechatConfig && gatewayMetadataId.longValue() == 172l ){
                        respVo.setCode(-1);
                        respVo.setMessage("APP_ID已经存在!");
                        return respVo;
                    }else if(validateChannelWechatConfig && gatewayMetadataId.longValue() == 173l ){
                        respVo.setCode(-1);
                        respVo.setMessage("APP_SECRE已经存在!");
                        return respVo;
                    }else if(validateChannelWechatConfig && gatewayMetadataId.longValue() == 181l ){
                        respVo.setCode(-1);
                        respVo.setMessage("SERVERPORT已经存在!");
                        return respVo;
                    }
                }
            }
        }
        
        // 状态为3时，默认为“可用”
        int available = tChannelBoObj.getAvailable();
        // Same conversion as in save. Only a request to close the channel (value 2) leads to the
        // association check below.
        if (available == 3) {
            tChannelBoObj.setAvailable(Short.valueOf("1"));
        } else if (available == 1) {
            tChannelBoObj.setAvailable(Short.valueOf("1"));
        } else if (available == 2) {
            tChannelBoObj.setAvailable(Short.valueOf("0"));
           //为否时进行校验
            if (dbParentChnl != null && dbParentChnl.getAvailable().intValue() != 0) {
                //通道关闭前其他管理是否关联此通道
                Map<String, Object> mapReq = new HashMap<>();
                // The check runs only when the stored channel is not already closed (stored flag
                // not 0). Re-saving a channel that is already closed skips it.
                mapReq.put("id", dbParentChnl.getId());
                //类型 2：微信
                mapReq.put("type", 2);
                // Type 2 picks the WeChat variant of the count. Keys 1 to 3 count links to channel
                // strategy, business interface and system logic node settings, and each of these
                // must be 0 before closing.
                Map<Integer, Integer> mapRes = this.itChannelService.countAssociation2ByChannelId(mapReq);
                // The key order sets which message the user sees when several counts are positive.
                // The map must hold all three keys because each value is unboxed for the
                // comparison.
                if (mapRes.get(1) > 0) {
                    respVo.setMessage("不能关闭,请先删除该通道与渠道策略管理关联的相关数据!");
                    respVo.setCode(1);
                    return respVo;
                }
                else if (mapRes.get(2) > 0) {
                    respVo.setMessage("不能关闭,请先删除该通道与业务接口管理关联的相关数据!");
                    respVo.setCode(1);
                    return respVo;
                }
                else if (mapRes.get(3) > 0) {
                    respVo.setMessage("不能关闭,请先删除该通道与系统逻辑节点配置关联的相关数据!");
                    respVo.setCode(1);
                    return respVo;
                }
               
            }
        }
        
        // Copies happen after the availability value is converted, so the stored flag is 0 or 1.
        BeanUtils.copyProperties(tChannelBoObj, channelInfoEntity);
        BeanUtils.copyProperties(tChannelBoObj, tParentTelcommChnl);
        BeanUtils.copyProperties(tChannelBoObj, tParentChnl);
        tParentChnl.setChannelSendType(1L);
        
        if (channelInfoEntity != null) {
            // Only an id greater than 0 goes on to the update. A missing, zero or negative id ends
            // in the "修改失败!" response at the end.
            if (channelInfoEntity.getId() != null && !"".equals(channelInfoEntity.getId()) && channelInfoEntity.getId() > 0) {

                operateType = "update";
                operateTypeLog = 1;
                tParentChnl.setChannelSort(0L);
                
                // 按协议查询网关元数据
                TGatewayMetadata tGatewayMetadataSC = new TGatewayMetadata();
                // Parameters go through the same protocol metadata match as in save, so entries
                // the protocol does not define are dropped again on update.
                tGatewayMetadataSC.setGatewayProtocol(tParentChnl.getChannelSendProtocol());
                List<TGatewayMetadata> tGatewayMetadataList = this.itGatewayMetadataService.getTGMListByProtocol(tGatewayMetadataSC);

                List<TGatewayParams> tGatewayParamsList1 = new ArrayList<TGatewayParams>();
                // Example: if the protocol's metadata lookup returns nothing, the list stays empty
                // and the service gets no gateway parameters.
                if (!CollectionUtils.isEmpty(tGatewayMetadataList) && !CollectionUtils.isEmpty(tGatewayParamsBo)) {
                    Date dateNow = new Date();
                    for (int i = 0; i < tGatewayParamsBo.size(); i++) {
                        TGatewayParamsBo tgbo = tGatewayParamsBo.get(i);
                        for (int j = 0; j < tGatewayMetadataList.size(); j++) {
                            TGatewayMetadata tgboJ = tGatewayMetadataList.get(j);
                            if (tgbo.getGatewayMetadataId().longValue() == tgboJ.getId().longValue()) {
                                TGatewayParams tg = new TGatewayParams();
                                tg.setGatewayMetadataId(tgbo.getGatewayMetadataId());
                                tg.setValue(tgbo.getValue());
                                tg.setUnitedCreateDate(dateNow);
                                tg.setUnitedUpdateDate(dateNow);
                                tGatewayParamsList1.add(tg);
                            }
                        }
                    }
                }
                // The operation type "update" tells the combined service call to update instead of
                // insert; the log type is 1.
                Map<String, Object> paramMap = new HashMap<String, Object>();

                paramMap.put("tChannel", channelInfoEntity);
                paramMap.put("tParentChnl", tParentChnl);
                paramMap.put("tParentTelcommChnl", tParentTelcommChnl);
                paramMap.put("tGatewayParams", tGatewayParamsList1);
                paramMap.put("operateType", operateType);
                // As in save, the exception is logged and turned into code -1 with a failure log
                // entry.
                try {
                    this.itChannelService.saveTChannelInfoAll(paramMap);
                    this.operateLogService.saveOperateLog("通道接口管理", "微信通道管理", user.getUser().getLoginName(), WebCommonUtils.getIpAddr(request), operateTypeLog, "[{0}]用户修改[{1}]微信通道,修改[{2}]", new Object[]{user.getUser().getLoginName(), tChannelBoObj.getChannelName(), "成功"});
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error(this.getClass().getName(), e);
                    this.operateLogService.saveOperateLog("通道接口管理", "微信通道管理", user.getUser().getLoginName(), WebCommonUtils.getIpAddr(request), operateTypeLog, "[{0}]用户修改[{1}]微信通道,修改[{2}]", new Object[]{user.getUser().getLoginName(), tChannelBoObj.getChannelName(), "失败"});
                    respVo.setCode(-1);
                    respVo.setCode(-1);
                    respVo.setMessage("修改失败!");
                }

                return respVo;
            }
        }

        // Reached when the parsed request has no positive id.
        respVo.setCode(-1);
        respVo.setMessage("修改失败!");

        return respVo;

    }

    /**
     * 删除渠道
     *
     * @return
     */
    @RequestMapping(value = "/delete.do", method = RequestMethod.POST)
    @ResponseBody
    public RespVo channelDelete(Long id ,HttpServletRequest request) {
        // Delete order: permission, protected id, name lookup, two rounds of association counts,
        // then the delete with logging.
        RespVo respVo = new RespVo();
        
        CurrentUser user = getCurrentUser(request);
        
        // A refused delete permission returns code 1 before any lookup.
        if (!authorityService.hasAuthority(user, AuthorityConstant.WECHATCHNL_DELETE_ID)) {

			respVo.setCode(1);
			respVo.setMessage("您没有删除微信通道管理权限");
			
			return respVo;
		}

        // Id 9998 is blocked by throwing RoxException, so this case does not build a response
        // object here the way the other refusals do.
        if (id != null && id == 9998l) {
            throw new RoxException("默认微信通道不能删除！");
        }
        
        String channelName = "";
        // The name is read before the delete so both log entries can still show it after the row
        // is gone.
        if (id != null) {
            channelName = this.itParentChnlService.getChannelNamebyId(id);
        }
        // 统计此渠道的关联数据数量，大于0则不可删除
        Map<Integer,Integer> map = this.itChannelService.countAssociationByChannelId(id);
        // The first round has four counters, keys 1 to 4, covering organisation-user,
        // interface-account, special-number and carrier-default strategies. The first positive
        // count in key order ends the request with code 1.
        if(map.get(1)>0){
            respVo.setMessage("删除失败,请先删除该通道与机构用户通道策略关联的相关数据!");
            respVo.setCode(1);
            return respVo;
        }
        else if(map.get(2)>0){
            respVo.setMessage("删除失败,请先删除该通道与接口账号通道策略关联的相关数据!");
            respVo.setCode(1);
            return respVo;
        }
        else if(map.get(3)>0){
            respVo.setMessage("删除失败,请先删除该通道与特殊号码通道策略关联的相关数据!");
            respVo.setCode(1);
            return respVo;
        }
        else if(map.get(4)>0){
            respVo.setMessage("删除失败,请先删除该通道与运营商默认策略关联的相关数据!");
            respVo.setCode(1);
            return respVo;
        }
        //类型 2：微信
        Map<String, Object> mapReq = new HashMap<>();
        // The second round uses the same type-2 count as the close check in update, so a channel
        // that cannot be closed cannot be deleted either.
        mapReq.put("id", id);
        mapReq.put("type", 2);
        Map<Integer, Integer> mapRes = this.itChannelService.countAssociation2ByChannelId(mapReq);
        if (mapRes.get(1) > 0) {
            respVo.setMessage("删除失败,请先删除该通道与渠道策略管理关联的相关数据!");
            respVo.setCode(1);
            return respVo;
        }else if(mapRes.get(2)>0){
            respVo.setMessage("删除失败,请先删除该通道与业务接口管理关联的相关数据!");
            respVo.setCode(1);
            return respVo;
        }else if (mapRes.get(3) > 0) {
            respVo.setMessage("删除失败,请先删除该通道与系统逻辑节点配置关联的相关数据!");
            respVo.setCode(1);
            return respVo;
        }
        
        try {
            
            // The second argument 2L goes to the service with the id, matching the type 2 used in
            // the counts above.
            this.itChannelService.deleteByPrimaryKey(id,2L);
            // Operation type 2 marks the log entry as a delete, after 0 for insert and 1 for
            // update.
            this.operateLogService.saveOperateLog("通道接口管理", "微信通道管理", user.getUser().getLoginName(),WebCommonUtils.getIpAddr(request), 2, "[{0}]用户删除[{1}]微信通道,删除[{2}]", new Object[]{
                    user.getUser().getLoginName(), channelName, "成功"});
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(this.getClass().getName(), e);
            this.operateLogService.saveOperateLog("通道接口管理", "微信通道管理", user.getUser().getLoginName(),WebCommonUtils.getIpAddr(request), 2, "[{0}]用户删除[{1}]微信通道,删除[{2}]", new Object[]{
                    user.getUser().getLoginName(), channelName, "失败"});
            respVo.setCode(-1);
            respVo.setMessage("删除失败!");
        }

        // On success the response keeps its default code with no message.
        return respVo;

    }

    /**
     * 接口 - 获取可用微信渠道的微信号，以逗号分隔
     * @param request
     * @return
     */
    @ResponseBody
    @RequestMapping(value ="/showPublicAcount.do",method = RequestMethod.POST)
    public RespVo showPublicAcount(HttpServletRequest request) {
        // 使用的微信号
        String totalPubAccout = "";
        // Builds the account string from channels of send type 1 that are open (available 1), with
        // each value followed by a comma.
        RespVo respVo = new RespVo();
        // 查询可用的微信渠道列表
        TParentChnl tParentChnlSC = new TParentChnl();
        // 可用状态，开启状态
        tParentChnlSC.setChannelSendType(1L);
        tParentChnlSC.setAvailable(Short.valueOf("1"));
        // Unlike list, this query sets available to 1, so closed channels are left out.
        List<TChannelInfoListBo> tBackChnlList = this.itParentChnlService.getBackTParentChnlList(tParentChnlSC);
        // 循环渠道，拼接微信号
        for (TChannelInfoListBo bo : tBackChnlList) {
            // 查询参数
            TGatewayParams gateway = new TGatewayParams();
            // 渠道id和微信号的元数据ID
            gateway.setChannelId(bo.getId());
            // 167 is the same metadata id that save and update report as the WeChat account
            // number.
            gateway.setGatewayMetadataId(167l);
            // 查询此渠道下的微信号参数
            List<TGatewayParamsBo> tGatewayParamsList = this.itGatewayParamsService.selectByChannelAndMetaId(gateway);
            // Each channel can add zero or more values. A channel with no matching parameter adds
            // nothing.
            for (TGatewayParamsBo gatewayParamsBo : tGatewayParamsList) {
                totalPubAccout += gatewayParamsBo.getValue()+",";
            }
        }
        // Drops the final comma. For example, "a,b," becomes "a,b", and when nothing was found the
        // result stays an empty string.
        if (!"".equals(totalPubAccout)) {
            // 去掉末尾的逗号
            totalPubAccout = totalPubAccout.substring(0,totalPubAccout.length()-1);
        }
        // Only the result is set, so the code is left as RespVo's default.
        respVo.setResult(totalPubAccout);
        return respVo;
    }
}
