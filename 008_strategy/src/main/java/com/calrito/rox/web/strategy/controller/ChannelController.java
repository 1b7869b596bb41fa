/*
 * Serves the web endpoints under /channel for managing message channels: a page route that exposes
 * the user's permission flags, a list call, create, update, delete, and a check of whether a
 * carrier channel is used by SMS strategies. Create and update both parse a JSON form into a
 * TChannelInfoBo, normalise its availability code, validate it, and copy it into a TChannel, a
 * TParentTelcommChnl and a TParentChnl. They also keep only the gateway parameters that match the
 * metadata of the chosen send protocol, and pass everything to the channel service in one map.
 * Delete and disabling both read per-strategy association counts before they act, and each write
 * endpoint checks its authority first and records an operate-log entry for success or failure.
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
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.strategy.model.bo.TChannelInfoBo;
import com.calrito.rox.web.strategy.model.bo.TChannelInfoListBo;
import com.calrito.rox.web.strategy.model.bo.TGatewayParamsBo;
import com.calrito.rox.web.strategy.model.entity.TChannel;
import com.calrito.rox.web.strategy.model.entity.TGateWay;
import com.calrito.rox.web.strategy.model.entity.TGatewayMetadata;
import com.calrito.rox.web.strategy.model.entity.TGatewayParams;
import com.calrito.rox.web.strategy.model.entity.TNodeChannel;
import com.calrito.rox.web.strategy.model.entity.TParentChnl;
import com.calrito.rox.web.strategy.model.entity.TParentTelcommChnl;
import com.calrito.rox.web.strategy.service.ITChannelService;
import com.calrito.rox.web.strategy.service.ITGatewayMetadataService;
import com.calrito.rox.web.strategy.service.ITGatewayParamsService;
import com.calrito.rox.web.strategy.service.ITGatewayService;
import com.calrito.rox.web.strategy.service.ITNodeChannelService;
import com.calrito.rox.web.strategy.service.ITParentChnlService;

import java.util.ArrayList;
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
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @description: 消息通道接口
 **/
@Controller
@RequestMapping("/channel")
public class ChannelController extends BaseController {

	@Autowired
	private ITChannelService itChannelService;
	@Autowired
	private ITGatewayMetadataService itGatewayMetadataService;
	/**
	 * Used only by the list endpoint, to fetch gateways of protocol type 0.
	 */
	@Autowired
	private ITGatewayService itGatewayService;
	/**
	 * Used by delete to look up the channel name for the log text, and by the list endpoint to
	 * fetch the parent channels returned as tBackChnlList.
	 */
	@Autowired
	private ITParentChnlService itParentChnlService;
	@Autowired
	private IOperateLogService operateLogService;
	/**
	 * Consulted only by delete, to refuse removal of a channel that nodes still reference.
	 */
	@Autowired
	private ITNodeChannelService itNodeChannelService;

	/**
	 * Used in the catch blocks of delete, save, update and the occupation check to record the
	 * exception with its stack trace.
	 */
	protected Logger logger = LoggerFactory.getLogger(this.getClass());
	@Autowired
	private ITGatewayParamsService itGatewayParamsService;
	
	/**
	 * Checked at the start of delete, save and update, where a refusal returns code 1 before any
	 * other work; the index page also uses it to compute each permission flag.
	 */
	@Autowired
	private ICommonAuthorityService authorityService;

	
	/**
	 * @description: 跳转首页
	 * @param modelMap
	 * @return
	 */
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String indexOrganization(ModelMap modelMap, HttpServletRequest request) {
		// Each flag is AUTHORITY_YES or AUTHORITY_NO; the _M keys come from the business-interface
		// management authorities and the _C keys from the channel authorities, so the page gets
		// separate look, add, modify and remove rights for each section.
		CurrentUser user = this.getCurrentUser(request);
		modelMap.put("LOOK_M", authorityService.hasAuthority(user, AuthorityConstant.BUSINESSINCMANAGE_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("ADD_M", authorityService.hasAuthority(user, AuthorityConstant.BUSINESSINCMANAGE_SAVE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY_M", authorityService.hasAuthority(user, AuthorityConstant.BUSINESSINCMANAGE_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE_M", authorityService.hasAuthority(user, AuthorityConstant.BUSINESSINCMANAGE_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("LOOK_C", authorityService.hasAuthority(user, AuthorityConstant.CHANNEL_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("ADD_C", authorityService.hasAuthority(user, AuthorityConstant.CHANNEL_SAVE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY_C", authorityService.hasAuthority(user, AuthorityConstant.CHANNEL_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE_C", authorityService.hasAuthority(user, AuthorityConstant.CHANNEL_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		// The view name is not fixed in code but read from configuration under the key
		// "/channel/index".
		return ConfigProperties.getStringValue("/channel/index");
	}

	
	/**
	 * @description: 删除消息通道
	 */
	@RequestMapping(value = "/delete", method = RequestMethod.POST)
	@ResponseBody
	public RespVo channelDelete(Long id,
			HttpServletRequest request) {
		// Codes used here: 1 when a precondition refuses the delete, -1 when the service call
		// throws; on success no code is set.
		RespVo respVo = new RespVo();
		CurrentUser user = this.getCurrentUser(request);
		if(!authorityService.hasAuthority(user, AuthorityConstant.CHANNEL_DELETE_ID)){
			respVo.setCode(1);
			respVo.setMessage("您没有删除消息通道权限");
			return respVo;
		}
		//根据id查询通道名字
		String channelName = "";
		// The name is fetched only for the operate-log text; with a null id no lookup is made.
		if(id != null){
			channelName = itParentChnlService.getChannelNamebyId(id);
		}
		//判断当前要被删除数据有没有存在子节点
		List<TNodeChannel> tNodeChannelList = itNodeChannelService.getRecordByChannelId(id);
		// A channel still attached to any node cannot be deleted, and this check runs before the
		// strategy counts, so its message takes precedence.
		if(tNodeChannelList != null && tNodeChannelList.size() > 0){
			respVo.setMessage("删除失败,请先删除该通道与节点的相关数据!");
			respVo.setCode(1);
			return respVo;
		}
		//统计该通道被各类策略关联的数量
		Map<Integer, Integer> map = this.itChannelService.countAssociationByChannelId(id);
		//判断该数据使用的机构用户通道关联
		if(map.get(1) > 0){
			// Key 1 of the count map holds organisation-user strategy links; keys 2, 3 and 4,
			// checked below in that order, hold interface-account, special-number and
			// carrier-default strategy links, and the first non-zero count decides the message.
			respVo.setMessage("删除失败,请先删除该通道与机构用户通道策略关联的相关数据!");
			respVo.setCode(1);
			return respVo;
		}
		//判断该数据使用的接口账号通道策略
		if(map.get(2) > 0){
			respVo.setMessage("删除失败,请先删除该通道与接口账号通道策略关联的相关数据!");
			respVo.setCode(1);
			return respVo;
		}
		//判断该数据使用的特殊号码通道策略
		if(map.get(3) > 0){
			respVo.setMessage("删除失败,请先删除该通道与特殊号码通道策略关联的相关数据!");
			respVo.setCode(1);
			return respVo;
		}
		//判断该数据使用的运营商默认策略
		if(map.get(4) > 0){
			respVo.setMessage("删除失败,请先删除该通道与运营商默认策略关联的相关数据!");
			respVo.setCode(1);
			return respVo;
		}
		// Reached only after every check passes; success is logged with operation type 2, the
		// delete type here, while insert uses 0 and update 1.
		try {
			itChannelService.deleteByPrimaryKey(id,0L);
			operateLogService.saveOperateLog("通道接口管理", "消息通道管理", user
					.getUser().getLoginName(), request.getRemoteAddr(),
					2,
					"[{0}]用户删除[{1}]消息通道,删除[{2}]",
					 new Object[] {
							user.getUser().getLoginName(), channelName, "成功" });
		} catch (Exception e) {
			// A failure is logged, written to the operate log as "失败", and answered with code -1
			// instead of propagating the exception.
			e.printStackTrace();
			logger.error(this.getClass().getName(),e);
			operateLogService.saveOperateLog("通道接口管理", "消息通道管理", user
					.getUser().getLoginName(), request.getRemoteAddr(),
					2,
					"[{0}]用户删除[{1}]消息通道,删除[{2}]",
					 new Object[] {
							user.getUser().getLoginName(), channelName, "失败" });
			respVo.setCode(-1);
			respVo.setMessage("删除失败!");
		}

		return respVo;
	}

	
	/**
	 * @description: 消息通道列表
	 */
	@RequestMapping(value = "/list", method = RequestMethod.POST)
	@ResponseBody
	public RespVo channelList(HttpServletRequest request) {
		// Builds one result map under four keys, tclistbo, tGateWayList, tBackChnlList and
		// gatewayMetadataList, which the client reads by name.
		RespVo respVo = new RespVo();
		List<TChannelInfoListBo> tclistbo = null;
		Map<String,Object>  resultMap=new HashMap<String,Object>();
		tclistbo = itChannelService.getTChannelInfoListBoAll();
		if(tclistbo.size()>0){
			for(int i=0;i<tclistbo.size();i++){
				TChannelInfoListBo bo=tclistbo.get(i);
				// The display flag follows the stored availability: 1 gives channelFlag 1
				// (enabled), any other value gives 2 (not enabled).
				if(bo.getAvailable()== 1){
					boolean flag=false;
					if(flag){
						bo.setChannelFlag((short)3);//已启用-关联中 3
					}else{
						bo.setChannelFlag((short)1);//已启用 1
					}
				}else{
					bo.setChannelFlag((short)2);//未启用 2
				}
				// channelShow is called once per row, so the list makes one extra service call for
				// each channel.
				Map<String,Object> map = itChannelService.channelShow(bo.getId());
				bo.setChannelMap(map);//查询该通道是否需要在OEM显示
			}
		}
		/*获取网关中信息，只取出协议类型为0的网关*/
		TGateWay tGateWaySC= new TGateWay();
		// A TGateWay with only protocolType 0 set serves as the query example, so only gateways of
		// that protocol type are returned.
		tGateWaySC.setProtocolType(0l);
		List<TGateWay> tGateWayList=itGatewayService.getTGatewayByProtocolType(tGateWaySC);
		
		
		TParentChnl tParentChnlSC=new TParentChnl();
		// Same pattern: a TParentChnl with only channelSendType 0 set selects the parent channels
		// returned as tBackChnlList.
		tParentChnlSC.setChannelSendType(0l);
		List<TChannelInfoListBo> tBackChnlList=itParentChnlService.getBackTParentChnlList(tParentChnlSC);

		// All gateway metadata is returned unfiltered, covering every protocol.
		List<TGatewayMetadata> gatewayMetadataList=itGatewayMetadataService.getTGatewayMetadataFindAll();
		
		resultMap.put("gatewayMetadataList", gatewayMetadataList);
		
		resultMap.put("tGateWayList", tGateWayList);
		resultMap.put("tclistbo", tclistbo);
		resultMap.put("tBackChnlList", tBackChnlList);
		respVo.setResult(resultMap);
		return respVo;
	}

	
	/*
	 * @description: 保存消息通道
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	@ResponseBody
	public RespVo channelSave(String tChannelBo,String longSmsChargeLengthText,
			HttpServletRequest request) {
		// Creates new channels only, since a submitted id leads to the failure branch at the end;
		// the steps run as authority, name uniqueness, availability mapping, bean validation,
		// long-SMS checks, copying, parameter matching, carrier check, then save.
		CurrentUser user = this.getCurrentUser(request);
		RespVo respVo = new RespVo();
		if(!authorityService.hasAuthority(user, AuthorityConstant.CHANNEL_SAVE_ID)){
			respVo.setCode(1);
			respVo.setMessage("您没有新增消息通道权限");
			return respVo;
		}
		String operateType = "";
		int operateTypeLog = 0;
		// 消息通道
		TChannel channelInfoEntity = new TChannel();

		// 移动，联通，电信 通道
		TParentTelcommChnl tParentTelcommChnl = new TParentTelcommChnl();

		// 公用通道
		TParentChnl tParentChnl = new TParentChnl();

		//JSON通道数据
		TChannelInfoBo tChannelBoObj = null;
		if (!StringUtils.isEmpty(tChannelBo)) {
			// The form arrives as one JSON string and fastjson parses it into the business object
			// that every later step reads.
			tChannelBoObj = JSON.parseObject(tChannelBo, TChannelInfoBo.class);
		}
		
		
		//后台重复验证
		boolean validateChannelTitle=this.itChannelService.validateChannelTitle(tChannelBoObj.getChannelName(),
				tChannelBoObj.getId(), 0L);
		// Name uniqueness is checked against the id sent in the request, which is null for a
		// channel being created.
		if(!validateChannelTitle){
			respVo.setCode(-1);
			respVo.setMessage("通道名称已经存在!");
			return respVo;
		}
		
		// Availability codes from the form become stored values: 3 and 1 become 1, 2 becomes 0,
		// and any other value is kept as sent; the mapping runs before validation, so the
		// validator sees the stored form.
		int available = tChannelBoObj.getAvailable();
		if (available == 3) {
			tChannelBoObj.setAvailable((short) 1);
		} else if (available == 1) {
			tChannelBoObj.setAvailable((short) 1);
		} else if (available == 2) {

			tChannelBoObj.setAvailable((short) 0);
		}
		
		
		// 新增、编辑数据验证
		BeanValidation<TChannelInfoBo> validationResult = new BeanValidation<TChannelInfoBo>(
				tChannelBoObj);
		if (validationResult.hasError()) {
			respVo.setCode(1);
			respVo.setMessage(validationResult.getError());
			respVo.setResult(validationResult.getAllErrors());
			return respVo;
		}
		
		// When supportLongSms is 1, both the split length and the charge-length text must be
		// present; with long SMS off, neither is required.
		if(tChannelBoObj.getSupportLongSms() == 1 && tChannelBoObj.getLongSmsSplitLength() == null){
			respVo.setCode(1);
			respVo.setMessage("长短信长度不能为空");
			return respVo;
		}
		
		if(tChannelBoObj.getSupportLongSms() == 1 && StringUtils.isEmpty(longSmsChargeLengthText)){
			respVo.setCode(1);
			respVo.setMessage("长短信计费长度不能为空");
			return respVo;
		}
		// 将bo的值赋给channel
		BeanUtils.copyProperties(tChannelBoObj, channelInfoEntity);

		// 将bo的值赋给通用通道
		BeanUtils.copyProperties(tChannelBoObj, tParentTelcommChnl);

		// 将bo的值赋给特殊通道
		BeanUtils.copyProperties(tChannelBoObj, tParentChnl);

		// 设置发送类型标示
		tParentChnl.setChannelSendType((long) 0);

		tParentTelcommChnl.setChannelMaxnumOfSecond(tChannelBoObj
				.getChannelMaxnumOfSecond());
		
		tParentTelcommChnl.setConnectNum(tChannelBoObj.getConnectNum());
		

		// 获取消息返回参数从tGatewayParamsBo
		List<TGatewayParamsBo> tGatewayParamsBo = tChannelBoObj
				.gettGatewayParamsBo();

		// A null id means a new channel; any other id falls to the else branch, which returns code
		// -1 with "保存失败!".
		if (channelInfoEntity != null && channelInfoEntity.getId() == null) // 新增
		{
			operateType = "insert";
			operateTypeLog = 0;
			
			// 通道排序规则默认设置
			tParentChnl.setChannelSort(0l);
			
			/*
			 *	获取 网关 ，消息返回参数里面的数据
			 *
			 * */
			
			List<TGatewayMetadata> tGatewayMetadataList=new ArrayList<TGatewayMetadata>();
			 TGatewayMetadata tGatewayMetadataSC=new TGatewayMetadata();
			 // Metadata is fetched for the channel's send protocol, so only parameters belonging
			 // to that protocol can survive the matching below.
			 tGatewayMetadataSC.setGatewayProtocol(tParentChnl.getChannelSendProtocol());
			 // 所有资料区
			  tGatewayMetadataList=itGatewayMetadataService.getTGMListByProtocol(tGatewayMetadataSC);

			// 消息返回参数保存
			 List<TGatewayParams> tGatewayParamsList1=new ArrayList<TGatewayParams>();
			// Each submitted parameter is compared with each metadata entry by id, and one
			// TGatewayParams is built per match, with both dates set to one shared timestamp. For
			// example, parameters with metadata ids 5 and 9 against protocol metadata ids 5 and 7
			// give a single entry for 5, and 9 is dropped. If either list is empty, no parameters
			// are saved.
			if(!CollectionUtils.isEmpty(tGatewayMetadataList)&&!CollectionUtils.isEmpty(tGatewayParamsBo)){
				
					Date dateNow = new Date();
				
					for(int i=0;i<tGatewayParamsBo.size();i++){
						
						TGatewayParamsBo tgbo=tGatewayParamsBo.get(i);
									
							for(int j=0;j<tGatewayMetadataList.size();j++){
								
								TGatewayMetadata tgboJ=tGatewayMetadataList.get(j);
							
								
								// longValue is compared because == on two Long objects would
								// compare references rather than values.
								if(tgbo.getGatewayMetadataId().longValue()==tgboJ.getId().longValue()){
									
									TGatewayParams tg=new TGatewayParams();
									
									tg.setGatewayMetadataId(tgbo.getGatewayMetadataId());
									
									tg.setValue(tgbo.getValue());
									
									tg.setUnitedCreateDate(dateNow);
									
									tg.setUnitedUpdateDate(dateNow);
									
									tGatewayParamsList1.add(tg);
								}

							
						}
					}
			}
			
		
			
			// 设置电信，联通，移动都不选,非法操作
			if( (tParentTelcommChnl.getMoveChannel() == 0)
		 				&& (tParentTelcommChnl.getUnicomChannel() == 0)
		 				&& (tParentTelcommChnl.getTelcomChannel() == 0) )
			{
				// Thrown after the parameters are built but before any save, so nothing is stored
				// when all three carrier flags are 0, and the caller gets the exception instead of
				// a RespVo.
				throw new RoxException("请选择运营商类型!");
			}
			
			
			// The service reads its inputs from this map by key; operateType is "insert" here and
			// "update" in channelUpdate, and the long-SMS charge text is passed through unparsed.
			Map<String, Object> paramMap = new HashMap<String, Object>();

			paramMap.put("tChannel", channelInfoEntity);
			paramMap.put("tParentChnl", tParentChnl);
			paramMap.put("tParentTelcommChnl", tParentTelcommChnl);
			paramMap.put("tGatewayParams", tGatewayParamsList1);
			paramMap.put("tLongSmsCharge", longSmsChargeLengthText);
			paramMap.put("operateType", operateType);
			try {
				// 保存
				itChannelService.saveTChannelInfoAll(paramMap);
				operateLogService.saveOperateLog("通道接口管理", "消息通道管理", user
						.getUser().getLoginName(), request.getRemoteAddr(),
						operateTypeLog, "[{0}]用户新增[{1}]消息通道,新增[{2}]",
						 new Object[] {
								user.getUser().getLoginName(), tChannelBoObj.getChannelName(), "成功" });
			} catch (Exception e) {
				// As in delete, a save failure is logged, recorded in the operate log under type 0
				// with "失败", and answered with code -1.
				e.printStackTrace();
				logger.error(this.getClass().getName(),e);
				operateLogService.saveOperateLog("通道接口管理", "消息通道管理", user
						.getUser().getLoginName(), request.getRemoteAddr(),
						operateTypeLog, "[{0}]用户新增[{1}]消息通道,新增[{2}]",
						 new Object[] {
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
	 * @description: 消息通道更新参数
	 * @return
	 */
	@RequestMapping(value = "/update", method = RequestMethod.POST)
	@ResponseBody
	public RespVo channelUpdate(String tChannelBo,String longSmsChargeLengthText,
			HttpServletRequest request) {
		// Mirrors channelSave for existing channels, with two extra checks: the send pattern must
		// agree with the long-SMS switch, and disabling is refused while strategies reference the
		// channel.
		CurrentUser user = this.getCurrentUser(request);
		RespVo respVo = new RespVo();
		if(!authorityService.hasAuthority(user, AuthorityConstant.CHANNEL_UPDATE_ID)){
			respVo.setCode(1);
			respVo.setMessage("您没有编辑消息通道权限");
			return respVo;
		}
		String operateType = "";
		int operateTypeLog = 0;
		// 消息通道
		TChannel channelInfoEntity = new TChannel();

		// 移动，联通，电信 通道
		TParentTelcommChnl tParentTelcommChnl = new TParentTelcommChnl();

		// 公用通道
		TParentChnl tParentChnl = new TParentChnl();

		// JSON通道数据
		TChannelInfoBo tChannelBoObj = null;
		if (!StringUtils.isEmpty(tChannelBo)) {
			tChannelBoObj = JSON.parseObject(tChannelBo, TChannelInfoBo.class);
		}
		//判断通道名称是否存在
		boolean validateChannelTitle=this.itChannelService.validateChannelTitle(tChannelBoObj.getChannelName(),
				tChannelBoObj.getId(), 0L);
		
		//判断短信发送模式与勾选项是否一致
        if(tChannelBoObj.getSmsSendPattern() == 1 && tChannelBoObj.getSupportLongSms() != 1){
        	// A send pattern of 1 requires supportLongSms to be 1; the name query has already run,
        	// but its result is acted on only after this test, so a pattern mismatch is reported
        	// even when the name is also taken.
        	respVo.setCode(-1);
			respVo.setMessage("发送模式为长短信发送,支持长短信开关必须开启");
			return respVo;
        }
		if(!validateChannelTitle){
			respVo.setCode(-1);
			respVo.setMessage("通道名称已经存在!");
			return respVo;
		}
		
		// available keeps the submitted code, not the mapped one, so the later available == 2 test
		// still detects a disable request after the object has been set to 0.
		int available = tChannelBoObj.getAvailable();
		if (available == 3) {
			tChannelBoObj.setAvailable((short) 1);
		} else if (available == 1) {
			tChannelBoObj.setAvailable((short) 1);
		} else if (available == 2) {

			tChannelBoObj.setAvailable((short) 0);
		}
		
		
		// 新增、编辑数据验证
		BeanValidation<TChannelInfoBo> validationResult = new BeanValidation<TChannelInfoBo>(
				tChannelBoObj);
		
		if (validationResult.hasError()) {
			respVo.setCode(1);
			respVo.setMessage(validationResult.getError());
			respVo.setResult(validationResult.getAllErrors());
			return respVo;
		}

		// 将bo的值赋给channel
		BeanUtils.copyProperties(tChannelBoObj, channelInfoEntity);

		// 将bo的值赋给通用通道
		BeanUtils.copyProperties(tChannelBoObj, tParentTelcommChnl);

		// 将bo的值赋给特殊通道
		BeanUtils.copyProperties(tChannelBoObj, tParentChnl);
		
		
		//......以下是编辑或查看通道代码
		
		// 设置发送类型标示
		tParentChnl.setChannelSendType((long) 0);
		
		// Disabling (submitted code 2) is blocked while any strategy count for this channel is
		// non-zero, using the same four keys as delete; enabling or keeping a channel enabled
		// skips this query.
		if(available == 2){
			Map<Integer,Integer> map = itChannelService.countAssociationByChannelId(channelInfoEntity.getId());
			if(map.get(1)>0){
				respVo.setMessage("修改失败,该通道与机构用户通道策略关联,不能关闭状态!");
				respVo.setCode(1);
				return respVo;
			}
			if(map.get(2)>0){
				respVo.setMessage("修改失败,该通道与接口账号通道策略关联,不能关闭状态!");
				respVo.setCode(1);
				return respVo;
			}
			if(map.get(3)>0){
				respVo.setMessage("修改失败,该通道与特殊号码通道策略关联,不能关闭状态!");
				respVo.setCode(1);
				return respVo;
			}
			if(map.get(4)>0){
				respVo.setMessage("修改失败,该通道与运营商默认策略关联,不能关闭状态!");
				respVo.setCode(1);
				return respVo;
			}
		}


		// 获取消息返回参数从tGatewayParamsBo
		List<TGatewayParamsBo> tGatewayParamsBo = tChannelBoObj.gettGatewayParamsBo();

		// Editing needs a positive id; a null or non-positive id returns the generic "保存失败!" with
		// code -1.
		if (channelInfoEntity != null && channelInfoEntity.getId() != null
				&& !"".equals(channelInfoEntity.getId()) && channelInfoEntity.getId() > 0)// 编辑
		{
			Long NextID = channelInfoEntity.getId();
			operateType = "update";
			operateTypeLog = 1;
			
			// 通道排序规则默认设置
			tParentChnl.setChannelSort(0l);
			/*
			 *	获取 网关 ，消息返回参数里面的数据
			 *
			 * */
			List<TGatewayMetadata> tGatewayMetadataList=new ArrayList<TGatewayMetadata>();
			
			 TGatewayMetadata tGatewayMetadataSC=new TGatewayMetadata();
			 
			 tGatewayMetadataSC.setGatewayProtocol(tParentChnl.getChannelSendProtocol());
			 
			// 所有资料区
			  tGatewayMetadataList=itGatewayMetadataService.getTGMListByProtocol(tGatewayMetadataSC);

			
			 List<TGatewayParams> tGatewayParamsList1=new ArrayList<TGatewayParams>();
				// Same matching as in channelSave: only parameters whose metadata id belongs to
				// the send protocol are kept, each given one shared timestamp for its create and
				// update dates.
				if(!CollectionUtils.isEmpty(tGatewayMetadataList) && !CollectionUtils.isEmpty(tGatewayParamsBo)){

					Date dateNow = new Date();
				
					for(int i=0;i<tGatewayParamsBo.size();i++){
						
						TGatewayParamsBo tgbo=tGatewayParamsBo.get(i);
									
							for(int j=0;j<tGatewayMetadataList.size();j++){
								
								TGatewayMetadata tgboJ=tGatewayMetadataList.get(j);
								
								if(tgbo.getGatewayMetadataId().longValue()==tgboJ.getId().longValue()){
									
									TGatewayParams tg=new TGatewayParams();
									
									tg.setGatewayMetadataId(tgbo.getGatewayMetadataId());
									
									tg.setValue(tgbo.getValue());
									
									tg.setUnitedCreateDate(dateNow);
									
									tg.setUnitedUpdateDate(dateNow);
									
									tGatewayParamsList1.add(tg);
								}

						}
					}
			}
			
				// 设置电信，联通，移动都不选,非法操作
				if( (tParentTelcommChnl.getMoveChannel() == 0)
			 				&& (tParentTelcommChnl.getUnicomChannel() == 0)
			 				&& (tParentTelcommChnl.getTelcomChannel() == 0) )
				{
					// As in save, selecting no carrier aborts with a RoxException before the
					// service call, here with a different message.
					throw new RoxException("运营商类型不能为空!");
				}

				
 				Map<String, Object> paramMap = new HashMap<String, Object>();

				paramMap.put("tChannel", channelInfoEntity);
				paramMap.put("tParentChnl", tParentChnl);
				paramMap.put("tParentTelcommChnl", tParentTelcommChnl);
				paramMap.put("tGatewayParams", tGatewayParamsList1);
				paramMap.put("tLongSmsCharge", longSmsChargeLengthText);
				paramMap.put("operateType", operateType);
				try {
					// 保存
					itChannelService.saveTChannelInfoAll(paramMap);
					operateLogService.saveOperateLog("通道接口管理",
							"消息通道管理", user.getUser().getLoginName(), request
									.getRemoteAddr(), operateTypeLog,
							"[{0}]用户修改[{1}]消息通道,修改[{2}]",
							 new Object[] {
									user.getUser().getLoginName(), tChannelBoObj.getChannelName(), "成功" });
				} catch (Exception e) {
					// The failure path writes the operate log with type 1 and "失败" and returns
					// code -1.
					e.printStackTrace();
					logger.error(this.getClass().getName(),e);
					operateLogService.saveOperateLog("通道接口管理",
							"消息通道管理", user.getUser().getLoginName(), request
									.getRemoteAddr(), operateTypeLog,
							"[{0}]用户修改[{1}]消息通道,修改[{2}]",
									 new Object[] {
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
	 * 判断联通，电信，移动通道是否在短信策略中被使用
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/checkoutISChannelOccupation")
	@ResponseBody
	public RespVo checkoutISChannelOccupation(HttpServletRequest request) throws Exception {
		// Starts as -1 with a server-error message and is replaced only on success (code 0) or
		// when channalId is missing (code 1).
		RespVo resp = new RespVo(-1,"服务器内部错误");
		String channalId = request.getParameter("channalId");
		String type = request.getParameter("type");//通道类型  0:联通，1:电信， 2：移动
		// Only channalId is checked for presence; type goes straight to Short.valueOf, so a
		// missing or non-numeric type, like a non-numeric id, throws inside the try.
		if(!(null == channalId || "".equals(channalId))){
			try {
				boolean result = itChannelService.checkoutISChannelOccupation(Long.valueOf(channalId), Short.valueOf(type));
				resp.setCode(0);
				resp.setMessage("获取数据成功");
				resp.setResult(result);
			} catch ( Exception e) {
				// The exception is logged and rethrown, so the prepared RespVo is not returned in
				// that case.
				logger.error("<== 判断联通，电信，移动通道是否在短信策略中被使用，异常" , e);
				throw e;
			}
		}else{
			resp.setCode(1);
			resp.setMessage("传入参数为空");
		}
		return resp;
	}
}
