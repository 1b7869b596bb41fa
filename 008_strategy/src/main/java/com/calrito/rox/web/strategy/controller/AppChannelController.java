/*
 * Serves the management page for channels of send type 2. It lists those channels along with
 * gateways and gateway metadata, and it creates, updates and deletes them. Each write request
 * carries the channel as JSON text, which is parsed into TChannelInfoBo. Its page status value is
 * mapped to the stored one, and it is copied into TChannel, TParentChnl and TParentTelcommChnl.
 * These three entities go to ITChannelService.saveTChannelInfoAll together with the gateway
 * parameters that match the metadata of the channel's send protocol. Each create, update and
 * delete that reaches its service call writes an operate-log entry for success or failure, with
 * the current user's login name and remote address.
 */
package com.calrito.rox.web.strategy.controller;

import com.alibaba.fastjson.JSON;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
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
import com.calrito.rox.web.strategy.service.ITGatewayService;
import com.calrito.rox.web.strategy.service.ITMultiChannelPolicyManageService;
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

@Controller
@RequestMapping("/appChannel")
public class AppChannelController extends BaseController {
    
    private static final Logger LOGGER = Logger.getLogger(AppChannelController.class);
    
    @Autowired
    private ITGatewayService itGatewayService;

    @Autowired
    private ITParentChnlService itParentChnlService;

    @Autowired
    private ITGatewayMetadataService itGatewayMetadataService;

    @Autowired
    private ITChannelService itChannelService;

    @Autowired
    private IOperateLogService operateLogService;

    @Autowired
    private ITMultiChannelPolicyManageService tMultiChannelPolicyManageService;
	
    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String index() {
        // Returns a view name looked up in ConfigProperties under the key "/appChannel/index", so
        // the page location comes from configuration.
        return ConfigProperties.getStringValue("/appChannel/index");
    }

    /**
     * Builds all page data in one response with code 0: gateways of protocol type 2 under
     * tGateWayList, send-type-2 channels annotated for display under tclistbo, and the full
     * metadata list under gatewayMetadataList.
     */
    @RequestMapping("/list.do")
    @ResponseBody
    public RespVo list() {
        RespVo vo = new RespVo();
        Map<String, Object> resultMap = new HashMap<String, Object>();
        TGateWay tGateWaySC = new TGateWay();
        tGateWaySC.setProtocolType(2l);
        //查询所有的APP类型网关
        List<TGateWay> tGateWayList = itGatewayService.getTGatewayByProtocolType(tGateWaySC);
        //查询所有通道
        TParentChnl tParentChnlSC = new TParentChnl();
        tParentChnlSC.setChannelSendType(2L);
        List<TChannelInfoListBo> tBackChnlList = itParentChnlService.getBackTParentChnlList(tParentChnlSC);
        // The size check only guards the loop; an empty channel list is still returned to the page
        // under tclistbo.
        if (tBackChnlList.size() > 0) {
            for (int i = 0; i < tBackChnlList.size(); i++) {
                TChannelInfoListBo bo = tBackChnlList.get(i);
                // Turns stored availability into the display flag: a stored 1 gives flag 1 and any
                // other value gives flag 2, the page values that save and update map back to
                // stored ones.
                if (bo.getAvailable() == 1) {
                    boolean flag = false;
                    if (flag) {
                        bo.setChannelFlag((short) 3);
                    } else {
                        bo.setChannelFlag((short) 1);
                    }
                } else {
                    bo.setChannelFlag((short) 2);
                }
                // channelShow is called once per channel, so this loop makes one service call for
                // every listed channel.
                bo.setChannelMap(itChannelService.channelShow(bo.getId()));
            }
        }
        //查询元数据列表
        List<TGatewayMetadata> gatewayMetadataList = itGatewayMetadataService.getTGatewayMetadataFindAll();
        resultMap.put("gatewayMetadataList", gatewayMetadataList);
        resultMap.put("tGateWayList", tGateWayList);
        resultMap.put("tclistbo", tBackChnlList);
        vo.setResult(resultMap);
        vo.setCode(0);
        return vo;
    }

    /**
     * Creates a channel from JSON text in the tChannelBo parameter; checks run in order (range
     * limits, name uniqueness, then the id test) and the first failure is returned at once.
     */
    @RequestMapping(value = "/save.do", method = RequestMethod.POST)
    @ResponseBody
    public RespVo channelSave(String tChannelBo, HttpServletRequest request1) {
        CurrentUser user = this.getCurrentUser(request1);
        RespVo respVo = new RespVo();
        String operateType = "";
        int operateTypeLog = 0;
        TChannel channelInfoEntity = new TChannel();
        TParentTelcommChnl tParentTelcommChnl = new TParentTelcommChnl();
        TParentChnl tParentChnl = new TParentChnl();
        TChannelInfoBo tChannelBoObj = null;
        if (!StringUtils.isEmpty(tChannelBo)) {
            tChannelBoObj = JSON.parseObject(tChannelBo, TChannelInfoBo.class);
        }
        //数据校验
        if(tChannelBoObj.getChannelMaxnumOfSecond()!=null&&(tChannelBoObj.getChannelMaxnumOfSecond()<1||tChannelBoObj.getChannelMaxnumOfSecond()>9999)){
        	respVo.setCode(1);
            respVo.setMessage("通道最高速度的范围是1-9999");
            return respVo;
        }
        // Same inclusive pattern for connections: 1 to 99 accepted, 100 rejected with code 1, null
        // allowed through.
        if(tChannelBoObj.getConnectNum()!=null&&(tChannelBoObj.getConnectNum()<1||tChannelBoObj.getConnectNum()>99)){
        	respVo.setCode(1);
            respVo.setMessage("网关连接数的范围是1-99");
            return respVo;
        }
         
        // Set from the Long-typed getters before the bulk copy. Spring's copyProperties replaces
        // these only if the bo also has same-named readable properties whose types are assignable
        // to these setters.
        tParentTelcommChnl.setConnectNum(tChannelBoObj.getConnectNumLong());
        tParentTelcommChnl.setChannelMaxnumOfSecond(tChannelBoObj.getChannelMaxnumOfSecondLong());
        //验证名称是否存在
        boolean validateChannelTitle = itChannelService.validateChannelTitle(tChannelBoObj.getChannelName(), tChannelBoObj.getId(), 2L);
        // The 2L scopes the name check to the same send type that list and delete use; a false
        // result returns code -1 before anything is copied or saved.
        if (!validateChannelTitle) {
            respVo.setCode(-1);
            respVo.setMessage("APP通道名称已经存在!");
            return respVo;
        }
        //将页面提交的状态值转换为存储的状态值
        int available = tChannelBoObj.getAvailable().shortValue();
        // Page status values are rewritten in place before copying: 3 and 1 both become 1, 2
        // becomes 0, and any other value is stored unchanged. For example, a submitted 2 reaches
        // all three entities as 0.
        if (available == 3) {
            tChannelBoObj.setAvailable((short) 1);
        } else if (available == 1) {
            tChannelBoObj.setAvailable((short) 1);
        } else if (available == 2) {
            tChannelBoObj.setAvailable((short) 0);
        }
        // Copies run after the status rewrite so every entity gets the stored value; the explicit
        // sets that follow must come after the copies so no same-named bo property overwrites
        // them.
        BeanUtils.copyProperties(tChannelBoObj, channelInfoEntity);
        BeanUtils.copyProperties(tChannelBoObj, tParentTelcommChnl);
        BeanUtils.copyProperties(tChannelBoObj, tParentChnl);
        tParentChnl.setChannelSendType(2L);
        tParentChnl.setChannelSort(0L);

        List<TGatewayParamsBo> tGatewayParamsBo = tChannelBoObj.gettGatewayParamsBo();

        // Create runs only when the copied id is null; a bo that arrives with an id falls to the
        // else branch and gets the generic save failure with code -1.
        if (channelInfoEntity != null && channelInfoEntity.getId() == null) {
            //新增方法
            Long baseId = 0l;
            operateType = "insert";
            operateTypeLog = 0;

            TGatewayMetadata tGatewayMetadataSC = new TGatewayMetadata();
            // The metadata is looked up by the send protocol that reached tParentChnl through the
            // copy above.
            tGatewayMetadataSC.setGatewayProtocol(tParentChnl.getChannelSendProtocol());
            List<TGatewayMetadata> tGatewayMetadataList = itGatewayMetadataService.getTGMListByProtocol(tGatewayMetadataSC);


            List<TGatewayParams> tGatewayParamsList1 = new ArrayList<TGatewayParams>();
            //数据组装
            if (!CollectionUtils.isEmpty(tGatewayMetadataList) && !CollectionUtils.isEmpty(tGatewayParamsBo)) {
                // One Date instance serves as both the creation and the update time of every
                // assembled parameter.
                Date dateNow = new Date();
                for (int i = 0; i < tGatewayParamsBo.size(); i++) {
                    TGatewayParamsBo tgbo = tGatewayParamsBo.get(i);
                    for (int j = 0; j < tGatewayMetadataList.size(); j++) {
                        TGatewayMetadata tgboJ = tGatewayMetadataList.get(j);
                        if (tgbo.getGatewayMetadataId().longValue() == tgboJ.getId().longValue()) {
                            //满足插入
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
            // The service gets the three entities, the matched parameters and the operation type
            // in one map; update builds the same keys and differs in operateType.
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("tChannel", channelInfoEntity);
            paramMap.put("tParentChnl", tParentChnl);
            paramMap.put("tParentTelcommChnl", tParentTelcommChnl);
            paramMap.put("tGatewayParams", tGatewayParamsList1);
            paramMap.put("operateType", operateType);
            // A failure is caught here: the error is logged, a failure log entry with type 0 is
            // written, and the caller gets code -1 instead of the exception. The log template's
            // placeholders are filled with login name, channel name and a success or failure word.
            try {
                itChannelService.saveTChannelInfoAll(paramMap);

                operateLogService.saveOperateLog("通道接口管理", "APP通道管理", user.getUser()
                    .getLoginName(), request1.getRemoteAddr(), operateTypeLog, "[{0}]用户新增[{1}]APP通道,新增[{2}]", new Object[] {
                    user.getUser().getLoginName(), tChannelBoObj.getChannelName(), "成功" });
            } catch (Exception e) {
                LOGGER.error(this.getClass().getName(), e);
                operateLogService.saveOperateLog("通道接口管理", "APP通道管理", user.getUser()
                    .getLoginName(), request1.getRemoteAddr(), operateTypeLog, "[{0}]用户新增[{1}]APP通道,新增[{2}]", new Object[] {
                    user.getUser().getLoginName(), tChannelBoObj.getChannelName(), "失败" });
                respVo.setCode(-1);
                respVo.setMessage("保存失败!");
            }

            return respVo;
        } else {
            respVo.setCode(-1);
            respVo.setMessage("保存失败!");
            return respVo;
        }
    }

    /**
     * Edits an existing channel; unlike save it has no range checks, and it adds a guard against
     * closing a channel used in multi-channel policies.
     */
    @RequestMapping(value = "/update.do", method = RequestMethod.POST)
    @ResponseBody
    public RespVo channelUpdate(String tChannelBo, String longSmsChargeLengthText, HttpServletRequest request1) {
        CurrentUser user = this.getCurrentUser(request1);
        RespVo respVo = new RespVo();
        String operateType = "";
        int operateTypeLog = 0;
        TChannel channelInfoEntity = new TChannel();
        TParentTelcommChnl tParentTelcommChnl = new TParentTelcommChnl();
        TParentChnl tParentChnl = new TParentChnl();
        TChannelInfoBo tChannelBoObj = null;
        if (!StringUtils.isEmpty(tChannelBo)) {
            tChannelBoObj = JSON.parseObject(tChannelBo, TChannelInfoBo.class);
        }
        //验证名称是否存在
        boolean validateChannelTitle = itChannelService.validateChannelTitle(tChannelBoObj.getChannelName(), tChannelBoObj.getId(), 2L);
        if (!validateChannelTitle) {
            respVo.setCode(-1);
            respVo.setMessage("通道名称已经存在!");
            return respVo;
        }
        //验证是否在多通道策略中被使用
        if(EnumConstant.ChannelAvailable.close.getValue() == tChannelBoObj.getAvailable().shortValue()){
            boolean verifyResult = itChannelService.verifyMultiChannelPolicyManageByAppchannelId(tChannelBoObj.getId());
            if(false == verifyResult){
                respVo.setCode(-1);
                respVo.setMessage("渠道策略中被使用，状态请勿关闭");
                return respVo;
            }
        }
        //将页面提交的状态值转换为存储的状态值
        int available = tChannelBoObj.getAvailable().shortValue();
        // Same page-to-stored mapping as in save: 3 and 1 become 1, 2 becomes 0, others are kept.
        if (available == 3) {
            tChannelBoObj.setAvailable((short) 1);
        } else if (available == 1) {
            tChannelBoObj.setAvailable((short) 1);
        } else if (available == 2) {
            tChannelBoObj.setAvailable((short) 0);
        }
        BeanUtils.copyProperties(tChannelBoObj, channelInfoEntity);
        BeanUtils.copyProperties(tChannelBoObj, tParentTelcommChnl);
        BeanUtils.copyProperties(tChannelBoObj, tParentChnl);
        tParentChnl.setChannelSendType(2L);

        List<TGatewayParamsBo> tGatewayParamsBo = tChannelBoObj.gettGatewayParamsBo();
        // Update requires a non-null id greater than 0; an id of 0 or a missing id returns the
        // generic save failure with code -1.
        if (channelInfoEntity != null && channelInfoEntity.getId() != null && !"".equals(channelInfoEntity.getId()) && channelInfoEntity.getId() > 0) {
            //更新方法
            Long baseId = channelInfoEntity.getId();
            operateType = "update";
            operateTypeLog = 1;
            // channelSort is set to 0 on every update, the same value a new channel gets.
            tParentChnl.setChannelSort(0L);
            TGatewayMetadata tGatewayMetadataSC = new TGatewayMetadata();
            tGatewayMetadataSC.setGatewayProtocol(tParentChnl.getChannelSendProtocol());
            List<TGatewayMetadata> tGatewayMetadataList = itGatewayMetadataService.getTGMListByProtocol(tGatewayMetadataSC);


            List<TGatewayParams> tGatewayParamsList1 = new ArrayList<TGatewayParams>();
            //数据组装
            if (!CollectionUtils.isEmpty(tGatewayMetadataList) && !CollectionUtils.isEmpty(tGatewayParamsBo)) {
                Date dateNow = new Date();
                for (int i = 0; i < tGatewayParamsBo.size(); i++) {
                    TGatewayParamsBo tgbo = tGatewayParamsBo.get(i);
                    for (int j = 0; j < tGatewayMetadataList.size(); j++) {
                        TGatewayMetadata tgboJ = tGatewayMetadataList.get(j);
                        if (tgbo.getGatewayMetadataId().longValue() == tgboJ.getId().longValue()) {
                            //满足插入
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
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("tChannel", channelInfoEntity);
            paramMap.put("tParentChnl", tParentChnl);
            paramMap.put("tParentTelcommChnl", tParentTelcommChnl);
            paramMap.put("tGatewayParams", tGatewayParamsList1);
            paramMap.put("operateType", operateType);
            // Logged with operate type 1; on failure the exception is caught, a failure entry is
            // logged, and the response carries code -1 with the update-failed message.
            try {
                itChannelService.saveTChannelInfoAll(paramMap);
                operateLogService.saveOperateLog("通道接口管理", "APP通道管理", user.getUser()
                    .getLoginName(), request1.getRemoteAddr(), operateTypeLog, "[{0}]用户修改[{1}]APP通道,修改[{2}]", new Object[] {
                    user.getUser().getLoginName(), tChannelBoObj.getChannelName(), "成功" });
            } catch (Exception e) {
                e.printStackTrace();
                logger.error(this.getClass().getName(), e);
                operateLogService.saveOperateLog("通道接口管理", "APP通道管理", user.getUser()
                    .getLoginName(), request1.getRemoteAddr(), operateTypeLog, "[{0}]用户修改[{1}]APP通道,修改[{2}]", new Object[] {
                    user.getUser().getLoginName(), tChannelBoObj.getChannelName(), "失败" });
                respVo.setCode(-1);
                respVo.setCode(-1);
                respVo.setMessage("修改失败!");
            }

            return respVo;
        } else {
            respVo.setCode(-1);
            respVo.setMessage("保存失败!");
            return respVo;
        }

    }

    /**
     * Deletes a channel only after a fixed sequence of checks: the id 9999, four association
     * counts, then multi-channel policy use. The first check that fails decides the response.
     */
    @RequestMapping(value = "/delete.do", method = RequestMethod.POST)
    @ResponseBody
    public RespVo channelDelete(Long id, HttpServletRequest request1) {
        RespVo respVo = new RespVo();
        CurrentUser user = this.getCurrentUser(request1);
        // Id 9999 is refused by throwing RoxException rather than returning a RespVo like the
        // other refusals.
        if (id == 9999) {
            throw new RoxException("默认APP通道不能删除！");
        }
        String channelName = "";
        // The name is read before deletion so that both the success and the failure log entry can
        // still name the channel.
        if (id != null) {
            channelName = itParentChnlService.getChannelNamebyId(id);
        }

        // The map holds counts keyed 1 to 4, which the messages describe as organisation-user
        // policies, interface-account policies, special-number policies and operator default
        // policies. They are checked in that order, and any positive count refuses with code 1.
        Map<Integer, Integer> map = itChannelService.countAssociationByChannelId(id);
        if (map.get(1) > 0) {
            respVo.setMessage("删除失败,请先删除该通道与机构用户通道策略关联的相关数据!");
            respVo.setCode(1);
            return respVo;
        }
        if (map.get(2) > 0) {
            respVo.setMessage("删除失败,请先删除该通道与接口账号通道策略关联的相关数据!");
            respVo.setCode(1);
            return respVo;
        }
        if (map.get(3) > 0) {
            respVo.setMessage("删除失败,请先删除该通道与特殊号码通道策略关联的相关数据!");
            respVo.setCode(1);
            return respVo;
        }
        if (map.get(4) > 0) {
            respVo.setMessage("删除失败,请先删除该通道与运营商默认策略关联的相关数据!");
            respVo.setCode(1);
            return respVo;
        }
        //验证是否在多通道策略中被使用
        boolean verifyResult = itChannelService.verifyMultiChannelPolicyManageByAppchannelId(id);
        if(false == verifyResult){
            respVo.setCode(-1);
            respVo.setMessage("渠道策略中被使用，请勿删除");
            return respVo;
        }
        // deleteByPrimaryKey gets the same send type 2 used by the other handlers; delete log
        // entries use operate type 2, alongside 0 for insert and 1 for update.
        try {
            itChannelService.deleteByPrimaryKey(id, 2L);
            operateLogService.saveOperateLog("通道接口管理", "APP通道管理", user.getUser()
                .getLoginName(), request1.getRemoteAddr(), 2, "[{0}]用户删除[{1}]APP通道,删除[{2}]", new Object[] {
                user.getUser().getLoginName(), channelName, "成功" });
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(this.getClass().getName(), e);
            operateLogService.saveOperateLog("通道接口管理", "APP通道管理", user.getUser()
                .getLoginName(), request1.getRemoteAddr(), 2, "[{0}]用户删除[{1}]APP通道,删除[{2}]", new Object[] {
                user.getUser().getLoginName(), channelName, "失败" });
            respVo.setCode(-1);
            respVo.setMessage("删除失败!");
        }
        return respVo;
    }

}
