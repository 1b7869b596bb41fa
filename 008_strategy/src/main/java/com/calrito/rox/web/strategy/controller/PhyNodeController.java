/*
 * Serves the /phyNode pages and JSON endpoints that list, create, update and delete node-group
 * records, and keeps a running node group's interfaces in line with what is stored. Each endpoint
 * first checks the current user against an authority ID and returns a message if the check fails.
 * Save and update parse a JSON payload, validate it, and normalize and check the socket, HTTP and
 * web-service ports. They then reject any channel that another node group already holds, persist
 * through the node-group service and write an operate-log entry. Only after the database call
 * succeeds does a new CommandService get the open/close calls that match the stored flags. The
 * injected services are the only state the methods share.
 */
package com.calrito.rox.web.strategy.controller;

import com.alibaba.fastjson.JSON;
import com.calrito.multichannel.monitor.manage.CommandService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.strategy.model.bo.ParentChnlArrayVo;
import com.calrito.rox.web.strategy.model.bo.TNodeGroupBo;
import com.calrito.rox.web.strategy.model.bo.TNodeGroupListBo;
import com.calrito.rox.web.strategy.model.entity.TNodeChannel;
import com.calrito.rox.web.strategy.model.entity.TNodeGroup;
import com.calrito.rox.web.strategy.service.ITNodeChannelService;
import com.calrito.rox.web.strategy.service.ITNodeGroupService;
import com.calrito.rox.web.strategy.service.ITNodePhysMachService;
import com.calrito.rox.web.strategy.service.ITParentChnlService;

import java.util.HashMap;
import java.util.HashSet;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 
 * @functional 应用服务:逻辑节点配置 控制类
 *
 */
@Controller
@RequestMapping("/phyNode")
public class PhyNodeController extends BaseController {
	
	/**
	 * Save, update and delete each write one entry here for success and one for failure, passing 0
	 * for insert, 1 for update and 2 for delete as the operation type.
	 */
	@Autowired
	private IOperateLogService operateLogService;
	/**
	 * Used only by the list endpoint, to fill "physMap".
	 */
	@Autowired	
	private ITNodePhysMachService itNodePhysMachService;
	/**
	 * Gives the node-group CRUD calls, the name lookup used for duplicate checks, and the
	 * list/detail business-object queries.
	 */
	@Autowired
	private ITNodeGroupService itNodeGroupService;
	/**
	 * getChannelArrays returns every channel together with the nodeId that owns it. The
	 * channel-conflict checks in save and update use it, and the list endpoint returns it to the
	 * client.
	 */
	@Autowired
	private ITParentChnlService itParentChnlService;
	/**
	 * Only the insert path uses it, to find out whether any requested channel already has a row in
	 * the node-channel table.
	 */
	@Autowired
	private ITNodeChannelService itNodeChannelService;
	
	/**
	 * Built with getClass(), so a subclass logs under its own name.
	 */
	protected Logger logger = LoggerFactory.getLogger(this.getClass());
	//权限服务类
	@Autowired
	private ICommonAuthorityService authorityService;
	
	/**
	 * 渲染页面
	 * @param modelMap
	 * @param request
	 * @return
	 */
	@RequestMapping(value = {"/index"} , method = RequestMethod.GET)
	public String indexOrganization(ModelMap modelMap, HttpServletRequest request ){
		//获取用户权限
		CurrentUser user = getCurrentUser(request);
		//查看物理节点权限
		modelMap.put("LOOK_PHY",authorityService.hasAuthority(user, AuthorityConstant.PHY_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		// Each flag is worked out separately for the user and stored as AUTHORITY_YES or
		// AUTHORITY_NO from the base class, so the page can show or hide each physical-node
		// action.
		modelMap.put("ADD_PHY",authorityService.hasAuthority(user, AuthorityConstant.PHY_SAVE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY_PHY",authorityService.hasAuthority(user, AuthorityConstant.PHY_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE_PHY",authorityService.hasAuthority(user, AuthorityConstant.PHY_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		
		//查看逻辑节点权限
		modelMap.put("LOOK_PHYNODE",authorityService.hasAuthority(user, AuthorityConstant.PHYNODE_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		// These flags use the same authority IDs that delete, save, update and list check on the
		// server. Hiding a button in the page is therefore backed by a server-side refusal.
		modelMap.put("ADD_PHYNODE",authorityService.hasAuthority(user, AuthorityConstant.PHYNODE_SAVE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY_PHYNODE",authorityService.hasAuthority(user, AuthorityConstant.PHYNODE_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE_PHYNODE",authorityService.hasAuthority(user, AuthorityConstant.PHYNODE_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		// The view name is looked up in configuration under the request path rather than written
		// here as a literal.
		return ConfigProperties.getStringValue("/phyNode/index");
	}
	
	/**设置节点组APi
	 * 操作类型:删除节点组
	 * 
	 * @param tNodeGroup	节点组信息
	 * @param commandService 节点组命令服务
	 */
	public void setNodeGroupDelAPI(TNodeGroup tNodeGroup,CommandService commandService){
		//发送关闭通道操作
		  commandService.closeNode("receive",tNodeGroup.getId());
		  //分发关闭通道操作
		  commandService.closeNode("middle",tNodeGroup.getId());
		  //接收关闭通道操作
		  commandService.closeNode("send",tNodeGroup.getId());
		  //关闭socket,http,web service 服务
		  commandService.closeSocket(tNodeGroup.getId());
		  // After the receive, middle and send nodes are closed, the socket, HTTP and web-service
		  // listeners for the same group id are closed too. The group's stored switch flags are
		  // not consulted.
		  commandService.closeHttp(tNodeGroup.getId());
		  commandService.closeWs(tNodeGroup.getId());
	}
	
	/**
	 * 设置节点
	 * @param tNodeGroup
	 * @param commandService
	 */
	 public void  setNodeGroupAPI(TNodeGroup tNodeGroup,CommandService commandService){
		 // The three node types are set first and the three listeners after. Each helper reads its
		 // own flag from the entity, so every flag that a helper unboxes must be non-null.
		 setInterfaceNodeAPI(tNodeGroup,commandService);
		 setDispatchNodeAPI(tNodeGroup,commandService);
		 setChannelNodeAPI(tNodeGroup,commandService);
		 setSocketAPI( tNodeGroup, commandService);
		 setHttpAPI(tNodeGroup,commandService);
		 setWsAPI(tNodeGroup,commandService);
	 }
	
	/**发送节点开启/关闭
	 * @param tNodeGroup
	 * @param commandService
	 */
	public boolean setInterfaceNodeAPI(TNodeGroup tNodeGroup,CommandService commandService){
		boolean flag=true;
		 // available1 equal to 1 opens the receive node and any other value closes it.
		 // getAvailable1 must be non-null, because shortValue on null throws NullPointerException.
		 if(tNodeGroup.getAvailable1().shortValue()==1){
			 commandService.openNode("receive",tNodeGroup.getId());
		  }else{
			  commandService.closeNode("receive",tNodeGroup.getId());
		  }
		return flag;
	}
	/**分发节点开启/关闭
	 * @param tNodeGroup
	 * @param commandService
	 */
	public boolean setDispatchNodeAPI(TNodeGroup tNodeGroup,CommandService commandService){
		boolean flag=true;
		 // The middle node follows available2 in the same way: 1 opens it and any other value
		 // closes it.
		 if(tNodeGroup.getAvailable2().shortValue()==1){
			 commandService.openNode("middle",tNodeGroup.getId());
		  }else{
			  commandService.closeNode("middle",tNodeGroup.getId());
		  }
		return flag;
	}
	/**接收节点开启关闭
	 * @param tNodeGroup
	 * @param commandService
	 */
	public boolean setChannelNodeAPI(TNodeGroup tNodeGroup,CommandService commandService){
		boolean flag=true;
		// The send node follows available3: 1 opens it and anything else closes it.
		if(tNodeGroup.getAvailable3().shortValue()==1){
			 commandService.openNode("send",tNodeGroup.getId());
		  }else{
			commandService.closeNode("send",tNodeGroup.getId());
		  }
		return flag;
	}
	/**socket开启\关闭
	 * @param tNodeGroup
	 * @param commandService
	 */
	public boolean  setSocketAPI(TNodeGroup tNodeGroup,CommandService commandService){
		boolean flag=true;
		// When the socket switch is 1, the socket opens on the binding port narrowed from Long to
		// int. Save and update first force that port into 0..65535, so the narrowing keeps its
		// value.
		if(tNodeGroup.getStockIfSwit().shortValue()==1){
			commandService.openSocket(tNodeGroup.getId(),tNodeGroup.getStockBindingPort().intValue());
		}else{
			commandService.closeSocket(tNodeGroup.getId());
		}
		return flag;
	}
	/**http开启\关闭
	 * @param tNodeGroup
	 * @param commandService
	 */
	public boolean  setHttpAPI(TNodeGroup tNodeGroup,CommandService commandService){
		boolean flag=true;
		// Same pattern for HTTP: switch 1 opens on the HTTP binding port as an int, otherwise the
		// listener is closed by group id.
		if(tNodeGroup.getHttpIfSwit().shortValue()==1){
			commandService.openHttp(tNodeGroup.getId(),tNodeGroup.getHttpBindingPort().intValue());
		}else{
			commandService.closeHttp(tNodeGroup.getId());
		}
		return flag;
	}
	/**web service开启\关闭
	 * @param tNodeGroup
	 * @param commandService
	 */
	public boolean  setWsAPI(TNodeGroup tNodeGroup,CommandService commandService){
		boolean flag=true;
		// Same pattern for the web-service listener and its binding port.
		if(tNodeGroup.getWsIfSwit().shortValue()==1){
			commandService.openWs(tNodeGroup.getId(),tNodeGroup.getWsBindingPort().intValue());
		}else{
			commandService.closeWs(tNodeGroup.getId());
		}
		return flag;
	}
	/**
	 * 删除逻辑节点信息
	 * 
	 * @param id 删除主键
	 * @return
	 */
	@RequestMapping(value = {"/delete"} , method = RequestMethod.POST)
	@ResponseBody
	public RespVo phyNodeDelete(Long id,HttpServletRequest request){
		
		RespVo respVo=new RespVo();
		CurrentUser user = getCurrentUser(request);
		// The permission check comes before any lookup, so a user without delete authority learns
		// nothing about whether the id exists.
		if (!authorityService.hasAuthority(user, AuthorityConstant.PHYNODE_DELETE_ID)) {
			respVo.setCode(1);
			respVo.setMessage("您没有删除系统逻辑节点权限");
			return respVo;
		} 
		
		//获取要删除的节点信息
		TNodeGroup tNodeGroup = itNodeGroupService.selectByPrimaryKey(id);	
		// An id with no row returns code 1. Nothing is deleted and no close commands are sent.
		if(tNodeGroup == null){
			respVo.setCode(1);
			respVo.setMessage("删除失败!");
		}else{
			//删除操作
			try {
				// The row is deleted first and then a success log entry is written. If either call
				// throws, a failure entry is logged, code -1 is returned and the running node is
				// left untouched.
				itNodeGroupService.deleteByPrimaryKey(id);			
				operateLogService.saveOperateLog("应用服务", "系统部署管理", user.getUser().getLoginName(), request.getRemoteAddr(), 2, "[{0}]用户删除系统逻辑节点配置[{1}],删除[{2}]", new Object[]{user.getUser().getLoginName(),tNodeGroup.getNodeGroupName(),"成功"});	
			} catch (Exception e) {
				e.printStackTrace();
				logger.error(this.getClass().getName(), e);
				operateLogService.saveOperateLog("应用服务", "系统部署管理", user.getUser().getLoginName(), request.getRemoteAddr(), 2, "[{0}]用户删除系统逻辑节点配置[{1}],删除[{2}]", new Object[]{user.getUser().getLoginName(),tNodeGroup.getNodeGroupName(),"失败"});
				respVo.setCode(-1);
				respVo.setMessage("删除失败!");
				respVo.setCode(-1);
				respVo.setMessage("删除失败!");
				return respVo;
			}
			//删除操作  设置APi内容
			CommandService commandService=new CommandService();					
			// Close commands are issued only after the delete succeeds. They use the loaded
			// entity, so the group id comes from the stored record.
			setNodeGroupDelAPI(tNodeGroup,commandService);
		}
		// On success nothing sets the code or message, so the caller receives RespVo's defaults.
		return respVo;	
	}
	
	

	/**
	 * 保存逻辑节点信息
	 * 
	 * @param tPhyNodeBoStr 主键以及值 
	 * @return
	 */
	@RequestMapping(value = {"/save"} , method = RequestMethod.POST)
	@ResponseBody
	public RespVo phyNodeSave(Long id,String tPhyNodeBoStr,HttpServletRequest request){
			
		RespVo respVo = new RespVo();
		//判断是否拥有新增节点配置权限
		CurrentUser user = getCurrentUser(request);
		// Without save authority the request stops here with code 1.
		if (!authorityService.hasAuthority(user, AuthorityConstant.PHYNODE_SAVE_ID)) {
			respVo.setCode(1);
			respVo.setMessage("您没有新增系统逻辑节点权限");
			return respVo;
		} 
		
		
		TNodeGroupBo tNodeGroupBo = new TNodeGroupBo();	
		
		// A null or whitespace-only payload sets code 1. It then falls through to the final return
		// instead of returning at once.
		if(tPhyNodeBoStr == null || "".equals(tPhyNodeBoStr.trim())){
			
			respVo.setCode(1);
			respVo.setMessage("保存失败!");
			} else {		
			// fastjson fills the business object from the JSON string. BeanValidation then applies
			// the object's constraints and returns the first error as the message and all errors
			// as the result.
			tNodeGroupBo = JSON.parseObject(tPhyNodeBoStr, TNodeGroupBo.class);
			BeanValidation<TNodeGroupBo> validationResult = new BeanValidation(tNodeGroupBo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			//------------处理数据 start  新增------------//
			Short StockIfSwit=	tNodeGroupBo.getStockIfSwit();
			String stockBindingPortStr=tNodeGroupBo.getStockBindingPortStr();
			Short httpIfSwit=	tNodeGroupBo.getHttpIfSwit();
			String httpBindingPortStr=tNodeGroupBo.getHttpBindingPortStr();
			Short wsIfSwit=	tNodeGroupBo.getWsIfSwit();
			String wsBingProtStr=tNodeGroupBo.getWsBindingPortStr();
			// With the socket switch at 1, the port string must be present, all digits and within
			// 0..65535. For example, "8080" passes, "80a" fails the pattern and "70000" fails the
			// range. Each failure returns code 1 with its own message. The switch value itself
			// must be non-null.
			if (1==StockIfSwit.shortValue()) {
				if (null==stockBindingPortStr || "".equals(stockBindingPortStr)){
					respVo.setCode(1);
					respVo.setMessage("短信Socket接口，端口号不能为空");
					return respVo;
				}else{
					//Socket 接口验证  start
					Pattern p = Pattern.compile("^\\d+$");
					Matcher m = p.matcher(stockBindingPortStr);
					  if(false==m.matches()){
						  respVo.setCode(1);
						  respVo.setMessage("短信Socket接口，端口号不能为非正整数");
						  return respVo;
					  }else if ((Long.valueOf(stockBindingPortStr) >65535L ||Long.valueOf(stockBindingPortStr) <0L )){
						  respVo.setCode(1);
						  respVo.setMessage("短信Socket接口，端口号必须为 0 ~ 65535 之间 的正整数");
						  return respVo;
					  }
					//Socket 接口验证  end
				}
			}else{
				// With the socket switch off, a blank, non-numeric or out-of-range port becomes
				// "0", so the Long.valueOf below always gets digits. For example, "abc" and
				// "99999" both become 0.
				if (null==stockBindingPortStr || "".equals(stockBindingPortStr)){
					stockBindingPortStr="0";					
				}
				Pattern p = Pattern.compile("^\\d+$");
				Matcher m = p.matcher(stockBindingPortStr);
				  if(false==m.matches()){
					  stockBindingPortStr="0";
				  }
				  if ((Long.valueOf(stockBindingPortStr) >65535L ||Long.valueOf(stockBindingPortStr) <0L )){
					  stockBindingPortStr="0";
				  }
			}
			// The parsed number goes into the Long field, which the command helpers and
			// persistence read. The string field is only the raw input.
			tNodeGroupBo.setStockBindingPort(Long.valueOf(stockBindingPortStr));
			
			//http 接口验证  star
			if (1==httpIfSwit.shortValue()) {
				if (null==httpBindingPortStr || "".equals(httpBindingPortStr)){
					respVo.setCode(1);
					respVo.setMessage("短信http接口，端口号不能为空");
					return respVo;
				}else{
					Pattern p = Pattern.compile("^\\d+$");
					Matcher m = p.matcher(httpBindingPortStr);
					if(false==m.matches()){
						respVo.setCode(1);
						respVo.setMessage("短信http接口，端口号不能为非正整数");
						return respVo;
					}else if ((Long.valueOf(httpBindingPortStr) >65535L ||Long.valueOf(httpBindingPortStr) <0L )){
						respVo.setCode(1);
						respVo.setMessage("短信http接口，端口号必须为 0 ~ 65535 之间 的正整数");
						return respVo;
					}
				}
			}else{
				if (null==httpBindingPortStr || "".equals(httpBindingPortStr)){
					 httpBindingPortStr="0";				
				}
				Pattern p = Pattern.compile("^\\d+$");
				Matcher m = p.matcher(httpBindingPortStr);
				if(false==m.matches()){
					httpBindingPortStr="0";
				}
				if ((Long.valueOf(httpBindingPortStr) >65535L ||Long.valueOf(httpBindingPortStr) <0L )){
					httpBindingPortStr="0";
				}
			}
			tNodeGroupBo.setHttpBindingPort(Long.valueOf(httpBindingPortStr));
			//http 接口验证  end
			
			//web service 接口验证  star
			if (1==wsIfSwit.shortValue()) {
				if (null==wsBingProtStr  ||"".equals(wsBingProtStr)){
					respVo.setCode(1);
					respVo.setMessage("短信web service接口，端口号不能为空");
					return respVo;
				}else{
					Pattern p = Pattern.compile("^\\d+$");
					Matcher m = p.matcher(wsBingProtStr);
					if(false==m.matches()){
						respVo.setCode(1);
						respVo.setMessage("短信web service接口，端口号不能为非正整数");
						return respVo;
					}else if ((Long.valueOf(wsBingProtStr) >65535L ||Long.valueOf(wsBingProtStr) <0L )){
						respVo.setCode(1);
						respVo.setMessage("短信web service接口，端口号必须为 0 ~ 65535 之间 的正整数");
						return respVo;
					}
				}
			}else{
				if (null==wsBingProtStr  ||"".equals(wsBingProtStr)){
					wsBingProtStr="0";					
				}
				Pattern p = Pattern.compile("^\\d+$");
				Matcher m = p.matcher(wsBingProtStr);
				if(false==m.matches()){
					wsBingProtStr="0";
				}
				if ((Long.valueOf(wsBingProtStr) >65535L ||Long.valueOf(wsBingProtStr) <0L )){
					wsBingProtStr="0";
				}
			}
			tNodeGroupBo.setWsBindingPort(Long.valueOf(wsBingProtStr));
			//已开启的接口端口不能重复
			int count=0;
			// Each enabled interface adds its port to the set and raises count, and a smaller set
			// means two enabled interfaces share a port. For example, socket 9000, HTTP 9000 and
			// web service off give count 2 and set size 1, which is rejected. Disabled interfaces
			// are skipped, so several ports of 0 do not clash.
			HashSet set  = new HashSet(); 
			if(tNodeGroupBo.getWsIfSwit().shortValue() ==1){
				count++;
				set.add(tNodeGroupBo.getWsBindingPort());
			}
			if(tNodeGroupBo.getStockIfSwit().shortValue() ==1){
				count++;
				set.add(tNodeGroupBo.getStockBindingPort());
			}
			if(tNodeGroupBo.getHttpIfSwit().shortValue() ==1){
				count++;
				set.add(tNodeGroupBo.getHttpBindingPort());
			}
			if(set.size() !=count){
				respVo.setCode(1);
				respVo.setMessage("端口存在重复!");
				return respVo;
			}
			// Both objects are created here but used only after the insert succeeds.
			CommandService commandService=new CommandService();	
			TNodeGroup tNodeGroupCom=new TNodeGroup();
			//web service 接口验证  end
			
			//--防止通道重复选择  start--//
			
			//获取系统所有的使用的通道
			List<ParentChnlArrayVo> parentChnlMap=itParentChnlService.getChannelArrays();
			List<TNodeChannel> channelIds = tNodeGroupBo.getChannelId();
			
			// Every requested channel is compared with every channel the system knows; an empty
			// list on either side skips the check. With a positive id, a channel is refused only
			// if another node owns it. For example, when editing node 5, channel 12 owned by node
			// 5 passes but owned by node 7 is refused. Without an id, any channel that already has
			// an owner is refused.
			if(!CollectionUtils.isEmpty(parentChnlMap) && !CollectionUtils.isEmpty(channelIds)){
				for (TNodeChannel channelId : channelIds) {
					for (ParentChnlArrayVo parentChnlArrayVo : parentChnlMap) {
						if(id !=null && id>0){
							//如果新增的通道ID在原有节点ID中  则该通道可以选择
							if(parentChnlArrayVo.getNodeId()!=null && parentChnlArrayVo.getNodeId().longValue()!=id.longValue()){
								if(parentChnlArrayVo.getId().longValue() == channelId.getChannelId().longValue()){
									respVo.setCode(1);
									respVo.setMessage("通道不可选择!");
									return respVo;
								}
							}
						}else{
							if(parentChnlArrayVo.getNodeId()!=null){
								if(parentChnlArrayVo.getId().longValue() == channelId.getChannelId().longValue()){
									respVo.setCode(1);
									respVo.setMessage("通道不可选择!");
									return respVo;
								}
							}
						}
					}	
				}
			}
			//--防止通道重复选择  end--//
			//------------处理数据 end  新增------------//
				if(id==null || id<=0){				
					
					// An empty string means no problem found so far. Each later step runs only
					// while it stays empty, and a non-empty value becomes the response message.
					String massageCK="";
					
					TNodeGroup tNodeGroupSC = new TNodeGroup();
					tNodeGroupSC.setNodeGroupName(tNodeGroupBo.getNodeGroupName());
			
					//检索节点组名称在节点组表中是否存在
					List<TNodeGroup> tNodeGroupListRu=itNodeGroupService.selectRepeatDateByName(tNodeGroupSC );
					// Any existing group with the same name blocks the insert with code 1.
					if(tNodeGroupListRu!=null&&tNodeGroupListRu.size()>0){				
						massageCK = "新增失败,数据已存在!";
						respVo.setCode(1);;
					}		
						//---若名称未重复则继续验证通道是否已被选择------------
					if("".equals(massageCK)){			
					List<TNodeChannel> tNodeChannelListSC=tNodeGroupBo.getChannelId();
					// This is a second channel check, made against the node-channel table. It
					// counts only when the request actually names channels.
					List<TNodeChannel> tNodeChannelListRu=itNodeChannelService.getNodeChnnlByChannelList(tNodeChannelListSC);			
					    	if (!CollectionUtils.isEmpty(tNodeChannelListSC)) {
								if(!CollectionUtils.isEmpty(tNodeChannelListRu)){
									massageCK = "新增失败,通道已被选择!";
									respVo.setCode(1);;
								}
							}
					}
					if("".equals(massageCK)){
						Long  idRU = -1L;	
						try {
							 // insert returns the new row's id. -1 remains only if the call
							 // throws, and in that case the method returns before the id is used.
							 idRU= itNodeGroupService.insert(tNodeGroupBo);	
							
							operateLogService.saveOperateLog("应用服务", "系统部署管理", user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增系统逻辑节点配置[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(),tNodeGroupBo.getNodeGroupName(),"成功"});
						} catch (Exception e) {
							e.printStackTrace();
							logger.error(this.getClass().getName(), e);
							operateLogService.saveOperateLog("应用服务", "系统部署管理", user.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增系统逻辑节点配置[{1}],新增[{2}]", new Object[]{user.getUser().getLoginName(),tNodeGroupBo.getNodeGroupName(),"失败"});
							respVo.setCode(1);
							respVo.setMessage("保存失败!");
							return respVo;
						}	
						// The business object is copied into a plain entity and the id returned by
						// insert is set on it, so the open/close commands address the row just
						// created.
						BeanUtils.copyProperties(tNodeGroupBo, tNodeGroupCom);
						tNodeGroupCom.setId(idRU);
						setNodeGroupAPI(tNodeGroupCom,commandService);
						// On insert the success text goes in the result field, whereas update puts
						// its success text in the message.
						respVo.setResult("保存成功");
						
					}else{
						respVo.setMessage(massageCK);
					}
					
				}
			
			}
		
		return respVo;
	}
	
	


	/**
	 * 更新逻辑节点信息
	 * 
	 * @param tPhyNodeBoStr 主键以及值 
	 * @return
	 */
	@RequestMapping(value = {"/update"} , method = RequestMethod.POST)
	@ResponseBody
	public RespVo phyNodeUpdate(Long id,String  tPhyNodeBoStr,HttpServletRequest request)
	{		
		RespVo respVo = new RespVo();
		//获取用户信息并验证权限
		CurrentUser user = getCurrentUser(request);
		// Without update authority the request stops here with code 1.
		if (!authorityService.hasAuthority(user, AuthorityConstant.PHYNODE_UPDATE_ID)) {
			respVo.setCode(1);
			respVo.setMessage("您没有更新系统逻辑节点权限");
			return respVo;
		} 
		
		TNodeGroupBo tNodeGroupBo = new TNodeGroupBo();	
		
		// A blank payload sets code 1 and falls through to the final return.
		if(tPhyNodeBoStr == null || "".equals(tPhyNodeBoStr.trim())){
			
			respVo.setCode(1);
			respVo.setMessage("保存失败!");
			} else {
			
				// Same parsing and bean validation as in save.
				tNodeGroupBo = JSON.parseObject(tPhyNodeBoStr, TNodeGroupBo.class);
			BeanValidation<TNodeGroupBo> validationResult = new BeanValidation(tNodeGroupBo);
				
			if (validationResult.hasError()) {
				respVo.setCode(1);;
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}	
			
			//------------处理数据 start   更新------------//
			Short StockIfSwit=	tNodeGroupBo.getStockIfSwit();
			String stockBindingPortStr=tNodeGroupBo.getStockBindingPortStr();
			Short httpIfSwit=	tNodeGroupBo.getHttpIfSwit();
			String httpBindingPortStr=tNodeGroupBo.getHttpBindingPortStr();
			Short wsIfSwit=	tNodeGroupBo.getWsIfSwit();
			String wsBingProtStr=tNodeGroupBo.getWsBindingPortStr();
			// The port rules repeat those in save exactly: an enabled interface needs a numeric
			// port in 0..65535, and a disabled one has its port normalized to "0".
			if (1==StockIfSwit.shortValue()) {
				if (null==stockBindingPortStr || "".equals(stockBindingPortStr)){
					respVo.setCode(1);;
					respVo.setMessage("短信Socket接口，端口号不能为空");
					return respVo;
				}else{
					//Socket 接口验证  start
					Pattern p = Pattern.compile("^\\d+$");
					Matcher m = p.matcher(stockBindingPortStr);
					  if(false==m.matches()){
						  respVo.setCode(1);;
						  respVo.setMessage("短信Socket接口，端口号不能为非正整数");
						  return respVo;
					  }else if ((Long.valueOf(stockBindingPortStr) >65535L ||Long.valueOf(stockBindingPortStr) <0L )){
						  respVo.setCode(1);;
						  respVo.setMessage("短信Socket接口，端口号必须为 0 ~ 65535 之间 的正整数");
						  return respVo;
					  }
					//Socket 接口验证  end
				}
			}else{
				if (null==stockBindingPortStr || "".equals(stockBindingPortStr)){
					stockBindingPortStr="0";					
				}
				Pattern p = Pattern.compile("^\\d+$");
				Matcher m = p.matcher(stockBindingPortStr);
				  if(false==m.matches()){
					  stockBindingPortStr="0";
				  }
				  if ((Long.valueOf(stockBindingPortStr) >65535L ||Long.valueOf(stockBindingPortStr) <0L )){
					  stockBindingPortStr="0";
				  }
			}
			tNodeGroupBo.setStockBindingPort(Long.valueOf(stockBindingPortStr));
			
			//http 接口验证  star
			if (1==httpIfSwit.shortValue()) {
				if (null==httpBindingPortStr || "".equals(httpBindingPortStr)){
					respVo.setCode(1);;
					respVo.setMessage("短信http接口，端口号不能为空");
					return respVo;
				}else{
					Pattern p = Pattern.compile("^\\d+$");
					Matcher m = p.matcher(httpBindingPortStr);
					if(false==m.matches()){
						respVo.setCode(1);;
						respVo.setMessage("短信http接口，端口号不能为非正整数");
						return respVo;
					}else if ((Long.valueOf(httpBindingPortStr) >65535L ||Long.valueOf(httpBindingPortStr) <0L )){
						respVo.setCode(1);;
						respVo.setMessage("短信http接口，端口号必须为 0 ~ 65535 之间 的正整数");
						return respVo;
					}
				}
			}else{
				if (null==httpBindingPortStr || "".equals(httpBindingPortStr)){
					 httpBindingPortStr="0";				
				}
				Pattern p = Pattern.compile("^\\d+$");
				Matcher m = p.matcher(httpBindingPortStr);
				if(false==m.matches()){
					httpBindingPortStr="0";
				}
				if ((Long.valueOf(httpBindingPortStr) >65535L ||Long.valueOf(httpBindingPortStr) <0L )){
					httpBindingPortStr="0";
				}
			}
			tNodeGroupBo.setHttpBindingPort(Long.valueOf(httpBindingPortStr));
			//http 接口验证  end
			
			//web service 接口验证  star
			if (1==wsIfSwit.shortValue()) {
				if (null==wsBingProtStr  ||"".equals(wsBingProtStr)){
					respVo.setCode(1);;
					respVo.setMessage("短信web service接口，端口号不能为空");
					return respVo;
				}else{
					Pattern p = Pattern.compile("^\\d+$");
					Matcher m = p.matcher(wsBingProtStr);
					if(false==m.matches()){
						respVo.setCode(1);;
						respVo.setMessage("短信web service接口，端口号不能为非正整数");
						return respVo;
					}else if ((Long.valueOf(wsBingProtStr) >65535L ||Long.valueOf(wsBingProtStr) <0L )){
						respVo.setCode(1);;
						respVo.setMessage("短信web service接口，端口号必须为 0 ~ 65535 之间 的正整数");
						return respVo;
					}
				}
			}else{
				if (null==wsBingProtStr  ||"".equals(wsBingProtStr)){
					wsBingProtStr="0";					
				}
				Pattern p = Pattern.compile("^\\d+$");
				Matcher m = p.matcher(wsBingProtStr);
				if(false==m.matches()){
					wsBingProtStr="0";
				}
				if ((Long.valueOf(wsBingProtStr) >65535L ||Long.valueOf(wsBingProtStr) <0L )){
					wsBingProtStr="0";
				}
			}
			tNodeGroupBo.setWsBindingPort(Long.valueOf(wsBingProtStr));
			//已开启的接口端口不能重复
			int count=0;
			// Same duplicate-port check as in save: only enabled interfaces are counted.
			HashSet set  = new HashSet(); 
			if(tNodeGroupBo.getWsIfSwit().shortValue() ==1){
				count++;
				set.add(tNodeGroupBo.getWsBindingPort());
			}
			if(tNodeGroupBo.getStockIfSwit().shortValue() ==1){
				count++;
				set.add(tNodeGroupBo.getStockBindingPort());
			}
			if(tNodeGroupBo.getHttpIfSwit().shortValue() ==1){
				count++;
				set.add(tNodeGroupBo.getHttpBindingPort());
			}
			if(set.size() !=count){
				respVo.setCode(1);
				respVo.setMessage("端口存在重复!");
				return respVo;
			}
			CommandService commandService=new CommandService();	
			TNodeGroup tNodeGroupCom=new TNodeGroup();
			
			//--防止通道重复选择  start--//
			//获取系统所有的使用的通道
			
			List<ParentChnlArrayVo> parentChnlMap=itParentChnlService.getChannelArrays();
			List<TNodeChannel> channelIds = tNodeGroupBo.getChannelId();
			// Same channel-ownership check as in save. Channels already owned by the node being
			// edited stay selectable.
			if(!CollectionUtils.isEmpty(parentChnlMap) && !CollectionUtils.isEmpty(channelIds)){
				for (TNodeChannel channelId : channelIds) {
					for (ParentChnlArrayVo parentChnlArrayVo : parentChnlMap) {
						if(id !=null && id>0){
							//如果修改后的通道ID在原有节点ID中(自己的通道以及存在的通道)  则该通道可以选择
							if(parentChnlArrayVo.getNodeId()!=null && parentChnlArrayVo.getNodeId().longValue()!=id.longValue()){
								if(parentChnlArrayVo.getId().longValue() == channelId.getChannelId().longValue()){
									respVo.setCode(1);
									respVo.setMessage("通道不可选择!");
									return respVo;
								}
							}
						}else{
							if(parentChnlArrayVo.getNodeId()!=null){
								if(parentChnlArrayVo.getId().longValue() == channelId.getChannelId().longValue()){
									respVo.setCode(1);
									respVo.setMessage("通道不可选择!");
									return respVo;
								}
							}
						}
					}	
				}
			}
			//--防止通道重复选择  end--//
			//------------处理数据 end   更新------------//


			TNodeGroup tNodeGroupSC = new TNodeGroup();
			tNodeGroupSC.setNodeGroupName(tNodeGroupBo.getNodeGroupName());
			//检索节点组名称在节点组表中是否存在
			List<TNodeGroup> tNodeGroupListRu=itNodeGroupService.selectRepeatDateByName(tNodeGroupSC );
			// When the new name is already in use, the first match is compared with the id being
			// edited using intValue. A match that belongs to another group is refused; for
			// example, renaming group 5 to a name held by group 3 fails. The id must be non-null
			// here.
			if(null != tNodeGroupListRu && tNodeGroupListRu.size()>0){				
				TNodeGroup tNodeGroup = tNodeGroupListRu.get(0);
				if(id.intValue()!=tNodeGroup.getId().intValue()){
					//该节点组名称已被其他节点组使用则给以提示
					respVo.setCode(1);
					respVo.setMessage("节点组名已存在");
					return respVo;
				}
			
			}	
			
			// Only a positive id leads to persistence and commands. Any other id returns the
			// response as it stands.
			if(id>0){
					try {
						// The update is saved and then logged. On an exception a failure entry is
						// logged, code 1 is returned and no commands are sent.
						itNodeGroupService.updateByPrimaryKey(tNodeGroupBo);
						operateLogService.saveOperateLog("应用服务", "系统部署管理", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改系统逻辑节点配置[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(),tNodeGroupBo.getNodeGroupName(),"成功"});	
					} catch (Exception e) {
						e.printStackTrace();
						logger.error(this.getClass().getName(), e);
						operateLogService.saveOperateLog("应用服务", "系统部署管理", user.getUser().getLoginName(), request.getRemoteAddr(), 1, "[{0}]用户修改系统逻辑节点配置[{1}],修改[{2}]", new Object[]{user.getUser().getLoginName(),tNodeGroupBo.getNodeGroupName(),"失败"});
						respVo.setCode(1);;
						respVo.setMessage("保存失败!");
						return respVo;
					}
					// The entity's id comes from the copied JSON object, not from the id
					// parameter. The commands therefore target the id carried in the payload.
					BeanUtils.copyProperties(tNodeGroupBo, tNodeGroupCom);
					setNodeGroupAPI(tNodeGroupCom,commandService);
					// On update the success text goes in the message, not in the result field as
					// on insert.
					respVo.setMessage("保存成功");
				}
			}
		
		return respVo;
	}
	
	
	
	/**
	 * 查询逻辑节点信息
	 * 
	 * @param request
	 * @return  
	 */
	@RequestMapping(value = {"/list"} , method = RequestMethod.POST)
	@ResponseBody
	public RespVo phyNodeList(HttpServletRequest request){
		
		RespVo respVo = new RespVo();	
		CurrentUser user = getCurrentUser(request);
		// Without view authority the request stops here with code 1.
		if (!authorityService.hasAuthority(user, AuthorityConstant.PHYNODE_LOOK_ID)) {
			respVo.setCode(1);
			respVo.setMessage("您没有查看系统逻辑节点权限");
			return respVo;
		} 

		Map<String,Object> resultMap = new HashMap<String,Object>();
		List<TNodeGroupListBo> tNodeGroupListBos = null;
	
		try {
			
			// The list query returns summary rows. Each row is then enriched with its full detail
			// object, which costs one extra query per row.
			tNodeGroupListBos = itNodeGroupService.selectListBoAll();
			if(!CollectionUtils.isEmpty(tNodeGroupListBos)){
					for (TNodeGroupListBo tNodeGroupListBo : tNodeGroupListBos) { 
						// phyNodeShow returns null if its lookup throws, so a row's detail may be
						// null.
						TNodeGroupBo to=phyNodeShow(tNodeGroupListBo.getId());
						tNodeGroupListBo.settNodeGroupBo(to);
						}
			}
			resultMap.put("tNodeGroupListBos",tNodeGroupListBos);

			
			List<Map<String,Object>> physMap = null;
			// The physical machines are returned as raw maps under "physMap".
			physMap = itNodePhysMachService.selectNodePhyMachsAll();
			resultMap.put("physMap",physMap);
			
			List<ParentChnlArrayVo> parentChnlMap = null;
			parentChnlMap = itParentChnlService.getChannelArrays();
			// An empty channel list is sent as null rather than as an empty array.
			resultMap.put("parentChnlMap",null !=parentChnlMap && parentChnlMap.size()>0 ? parentChnlMap :null );
			
			respVo.setResult(resultMap);  
		} catch (Exception e) {
			
			// Any failure in the three queries sets code -1 and "query failed". The result map is
			// not set, so the client gets no partial data.
			e.printStackTrace();
			logger.error(this.getClass().getName(), e);
			respVo.setCode(-1);
			respVo.setMessage("查询失败!");
		}

		return respVo;
	}
	
	
	/**
	 * Not mapped to a URL; the list endpoint calls it for each row. A null or non-positive id
	 * returns a new empty object. A service exception is logged and the method returns null.
	 */
	public TNodeGroupBo phyNodeShow(Long id){
		
		TNodeGroupBo tNodeGroupBo = null;
		try {
			if(id != null && id > 0){
				tNodeGroupBo = itNodeGroupService.selectRecordBoByPrimaryKey(id);

			}else{
				tNodeGroupBo = new TNodeGroupBo();
			}
		
			
		} catch (Exception e) {
			
			e.printStackTrace();
			logger.error(this.getClass().getName(), e);
		}
		
		return tNodeGroupBo;
	}
	
}
