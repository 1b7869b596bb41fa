/*
 * Spring MVC controller serving a view page and JSON endpoints that list, add, update and delete
 * second-level info type records, each tied to a first-level type through servSysInfoTypeId. Save,
 * update and delete first check the current user's authority id, and the index page exposes those
 * checks as view flags. Save and update parse a JSON string parameter with fastjson, run
 * BeanValidation, then use the service to check that the first-level type exists and that the
 * number and name are not duplicates, before writing. Each attempted write is recorded through the
 * operate log service with type 0 for add, 1 for update and 2 for delete. Rejected input returns
 * code 1, and delete failures return -1.
 */
package com.calrito.rox.web.strategy.controller;

import com.alibaba.fastjson.JSON;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.strategy.model.bo.TServSysInfoTypeSeBo;
import com.calrito.rox.web.strategy.model.bo.TServSysInfoTypeSeVo;
import com.calrito.rox.web.strategy.model.entity.TServSysInfoTypeSe;
import com.calrito.rox.web.strategy.service.ITServSysInfoTypeSeService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/servSysInfoTypeSe")
public class ServSysInfoTypeSeController extends BaseController {
	
	/**
	 * Handles every query and write of second-level records, plus the first-level lookups used for
	 * validation and the dropdown endpoints.
	 */
	@Autowired
	private ITServSysInfoTypeSeService itServSysInfoTypeSeService;
	
	/**
	 * Answers per-operation permission checks against the AuthorityConstant ids for this module.
	 */
	@Autowired
	private ICommonAuthorityService authorityService;
	
	/**
	 * Records each add, update and delete attempt, with the result text passed as an argument.
	 */
	@Autowired
	private IOperateLogService operateLogService;
	
	@RequestMapping(value="/index",method=RequestMethod.GET)
	public String indexServSysInfoTypeSe(ModelMap modelMap, HttpServletRequest request){
		// Each flag is AUTHORITY_YES or AUTHORITY_NO, so the view can show or hide the list, add,
		// edit and delete controls without further calls.
		CurrentUser user=getCurrentUser(request);
		modelMap.put("LOOK", authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPESE_LOOK_ID)?AUTHORITY_YES:AUTHORITY_NO);
		modelMap.put("ADD", authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPESE_SAVE_ID)?AUTHORITY_YES:AUTHORITY_NO);
		modelMap.put("MODIFY", authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPESE_UPDATE_ID)?AUTHORITY_YES:AUTHORITY_NO);
		modelMap.put("REMOVE", authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPESE_DELETE_ID)?AUTHORITY_YES:AUTHORITY_NO);
		// The view name is read from configuration under this key rather than returned as a
		// literal.
		return ConfigProperties.getStringValue("/servSysInfoTypeSe/index");
		
	}
	/**
	 * 二级信息类型信息列表
	 * @param params
	 * @param request
	 * @return vo
	 */
	@RequestMapping("/list")
	@ResponseBody
	public RespVo list(String params,HttpServletRequest request){
		RespVo respVo=new RespVo();
		// The parsed entity serves as both the filter and the paging input for queryByPage.
		TServSysInfoTypeSe tServSysInfoTypeSe=JSON.parseObject(params, TServSysInfoTypeSe.class);
        PagerVo<TServSysInfoTypeSe> servSysInfoTypes=itServSysInfoTypeSeService.queryByPage(tServSysInfoTypeSe);
		respVo.setResult(servSysInfoTypes);
		return respVo;
	}
	/**
	 * 保存
	 * @param servSysInfoTypeSeBoStr
	 * @param request
	 * @return
	 */
	@RequestMapping("/save")
	@ResponseBody
	public RespVo save(String servSysInfoTypeSeBoStr,HttpServletRequest request){
		RespVo respVo=new RespVo();
		CurrentUser user=getCurrentUser(request);
		// Permission is checked before the body is parsed, so an unauthorised request returns code
		// 1 and writes no operate log.
		if(!authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPESE_SAVE_ID)){
			respVo.setCode(1);
			respVo.setMessage("您没有新增二级信息类型信息权限");
			return respVo;
		}
		if(StringUtils.isEmpty(servSysInfoTypeSeBoStr)){
			respVo.setCode(1);
			respVo.setMessage("参数值不能为空");
			return respVo;
		}
		TServSysInfoTypeSeBo bo=JSON.parseObject(servSysInfoTypeSeBoStr, TServSysInfoTypeSeBo.class);
		// On validation failure the first message goes in message and the full error list in
		// result.
		BeanValidation<TServSysInfoTypeSeBo> validationResult=new BeanValidation<TServSysInfoTypeSeBo>(bo);
		if(validationResult.hasError()){
			respVo.setCode(1);
			respVo.setMessage(validationResult.getError());
			respVo.setResult(validationResult.getAllErrors());
			return respVo;
		}
		
		TServSysInfoTypeSe tServSysInfoTypeSe=new TServSysInfoTypeSe();
		// Copies properties with matching names and types from the bo onto the entity that will be
		// inserted.
		BeanUtils.copyProperties(bo, tServSysInfoTypeSe);
		
		Date dateNow = new Date();
        //二级类型创建和更新时间 设为 当前时间
        tServSysInfoTypeSe.setUnitedUpdateDate(dateNow);
        tServSysInfoTypeSe.setUnitedCreateDate(dateNow);
		/*判断一级信息类型是否已存在*/
        int count=itServSysInfoTypeSeService.selectByServSysInfoTypeId(tServSysInfoTypeSe);
        if(count<=0){
        	respVo.setCode(1);
			respVo.setMessage("一级信息类型不存在");
			return respVo;
        }
		
		/*判断二级信息编号是否已存在*/
        List<TServSysInfoTypeSe> tServSysInfoTypeSesRU=itServSysInfoTypeSeService.selectByInfoTypeNum(tServSysInfoTypeSe);
        // Any existing record returned for this info type number blocks the insert.
        if(!CollectionUtils.isEmpty(tServSysInfoTypeSesRU)){
        	respVo.setCode(1);
			respVo.setMessage("二级信息类型编号重复");
			return respVo;
        }
        
        // validateSedTypeName returns false on a name clash; the id passed is whatever the bo
        // carried.
        if(!itServSysInfoTypeSeService.validateSedTypeName(tServSysInfoTypeSe.getId(),tServSysInfoTypeSe.getInfoTypeName())){
        	respVo.setCode(1);
			respVo.setMessage("二级信息类型名称重复");
			return respVo;
        }
        // On success the log records "成功". On any exception the failure is logged first and then
        // rethrown as RoxException with the original message, so the error is both recorded and
        // propagated.
        try{
        	itServSysInfoTypeSeService.insert(tServSysInfoTypeSe);
        	respVo.setMessage("新增成功");
        	// Fills the template placeholders in order: {0} login name, {1} type name, {2} result
        	// text.
        	Object[] args={user.getUser().getLoginName(),bo.getInfoTypeName(),"成功"};
        	operateLogService.saveOperateLog("应用参数设置", "二级信息类型",  user.getUser().getLoginName(),  request.getRemoteAddr(), 0, "[{0}]用户新增信息类型[{1}],新增[{2}]",args);
        	
        }catch(Exception e){
        	Object[] args={user.getUser().getLoginName(),bo.getInfoTypeName(),"失败"};
        	operateLogService.saveOperateLog("应用参数设置", "二级信息类型",  user.getUser().getLoginName(),  request.getRemoteAddr(), 0, "[{0}]用户新增信息类型[{1}],新增[{2}]",args);
        	throw new RoxException(e.getMessage());
        }
		return respVo;
	}
	/**
	 * 更新
	 * @param servSysInfoTypeSeBoStr
	 * @param request
	 * @return
	 */
	@RequestMapping("/update")
	@ResponseBody
	public RespVo update(String servSysInfoTypeSeBoStr,HttpServletRequest request){
		RespVo respVo=new RespVo();
		CurrentUser user=getCurrentUser(request);
		if(!authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPESE_UPDATE_ID)){
			respVo.setCode(1);
			respVo.setMessage("您没有修改二级信息类型信息权限");
			return respVo;
		}
		
		if(StringUtils.isEmpty(servSysInfoTypeSeBoStr)){
			respVo.setCode(1);
			respVo.setMessage("参数值不能为空");
			return respVo;
		}
		TServSysInfoTypeSeBo bo=JSON.parseObject(servSysInfoTypeSeBoStr, TServSysInfoTypeSeBo.class);
		// An update needs an id; a null bo or a missing id falls through to the else branch and
		// returns code 1.
		if(bo!=null&&bo.getId()!=null){
			BeanValidation<TServSysInfoTypeSeBo> validationResult=new BeanValidation<TServSysInfoTypeSeBo>(bo);
			if(validationResult.hasError()){
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				return respVo;
			}
			
			TServSysInfoTypeSe tServSysInfoTypeSe=new TServSysInfoTypeSe();
			BeanUtils.copyProperties(bo, tServSysInfoTypeSe);
			/*判断一级信息类型是否已存在*/
	        int count=itServSysInfoTypeSeService.selectByServSysInfoTypeId(tServSysInfoTypeSe);
	        if(count<=0){
	        	respVo.setCode(1);
				respVo.setMessage("一级信息类型不存在");
				return respVo;
	        }
	
	        // Unlike save, the name check here runs before the number check, so a request with
	        // both a clashing name and a clashing number reports the name.
	        if(!itServSysInfoTypeSeService.validateSedTypeName(tServSysInfoTypeSe.getId(),tServSysInfoTypeSe.getInfoTypeName())){
	        	respVo.setCode(1);
				respVo.setMessage("二级信息类型名称重复");
				return respVo;
	        }
	        /*判断二级信息编号是否已被其他记录使用*/
	        List<TServSysInfoTypeSe> tServSysInfoTypeSesRU=itServSysInfoTypeSeService.selectByInfoTypeNum(tServSysInfoTypeSe);
	        if(!CollectionUtils.isEmpty(tServSysInfoTypeSesRU)){
	        	respVo.setCode(1);
	        	respVo.setMessage("二级信息类型编号重复");
	        	return respVo;
	        }
	        Date dateNow = new Date();
	        // A fresh entity carries only id, name, number, parent id, status and the new update
	        // date, so the create date is not set on the object passed to updateByPrimaryKey.
	        TServSysInfoTypeSe tServSysInfoTypeSeUP=new TServSysInfoTypeSe();
	        tServSysInfoTypeSeUP.setId(tServSysInfoTypeSe.getId());
	        tServSysInfoTypeSeUP.setInfoTypeName(tServSysInfoTypeSe.getInfoTypeName());
	        tServSysInfoTypeSeUP.setInfoTypeNum(tServSysInfoTypeSe.getInfoTypeNum());
	        tServSysInfoTypeSeUP.setUnitedUpdateDate(dateNow);
	        tServSysInfoTypeSeUP.setServSysInfoTypeId(tServSysInfoTypeSe.getServSysInfoTypeId());
	        tServSysInfoTypeSeUP.setStatus(tServSysInfoTypeSe.getStatus());
	        try{
	        	itServSysInfoTypeSeService.updateByPrimaryKey(tServSysInfoTypeSeUP);
	        	respVo.setMessage("更新成功");
	        	Object[] args={user.getUser().getLoginName(),bo.getInfoTypeName(),"成功"};
	        	// Operate type 1 marks these log entries as modifications.
	        	operateLogService.saveOperateLog("应用参数设置", "二级信息类型",  user.getUser().getLoginName(),  request.getRemoteAddr(), 1, "[{0}]用户修改信息类型[{1}],修改[{2}]",args);
	        	
	        }catch(Exception e){
	        	Object[] args={user.getUser().getLoginName(),bo.getInfoTypeName(),"失败"};
	        	operateLogService.saveOperateLog("应用参数设置", "二级信息类型",  user.getUser().getLoginName(),  request.getRemoteAddr(), 1, "[{0}]用户修改信息类型[{1}],修改[{2}]",args);
	        	throw new RoxException(e.getMessage());
	        }
			return respVo;
			
		}else{
			respVo.setCode(1);
			respVo.setMessage("参数值ID不能为空");
			return respVo;
		}
		
	}
	/**
	 * 删除
	 */
	@RequestMapping("/delete")
	@ResponseBody
	public RespVo delete(String id,HttpServletRequest request){
		RespVo vo = new RespVo();
        CurrentUser user=getCurrentUser(request);
        if(!authorityService.hasAuthority(user, AuthorityConstant.SERVSYSINFOTYPESE_DELETE_ID)){
            vo.setCode(1);
            vo.setMessage("您没有删除二级信息类型信息权限");
            return vo;
        }
        if (StringUtils.isEmpty(id)) {
        	vo.setCode(1);
        	vo.setMessage("参数值ID不能为空");
            return vo;
        }
        Map<String,Object> map=new HashMap<String,Object>();
        // Ids arrive comma-separated and are trimmed and parsed, so "3, 7" becomes [3, 7]. An
        // empty segment, as in "3,,7", throws NumberFormatException here, outside the try block.
        String[] idArr=id.split(",");
        List<Long> idList=null;
        if(idArr!=null&&idArr.length>0){
        	idList=new ArrayList<Long>();
        	for(String d:idArr){
        		idList.add(Long.parseLong(d.trim()));
        	}
        	map.put("ids", idList);
        	String messageStr="";
        	String idstr="";
        	// A single id is looked up so its name can go into the log; a missing record returns
        	// -1 without deleting anything. For several ids the log gets their count instead, e.g.
        	// "3" for three ids.
        	if(idList.size()==1){
        		TServSysInfoTypeSe dbVo=itServSysInfoTypeSeService.selectByPrimaryKey(idList.get(0));
        		if(dbVo==null){
           	       vo.setCode(-1);
                   vo.setMessage("找不到该记录！");
                   return vo;
        		}else{
        			idstr=dbVo.getInfoTypeName();
        		}
        		
        	}else{
        		idstr=idList.size()+"";
        	}
        	
        	// The batch template is used whenever more than one id was given, with {1} being the
        	// count.
        	String operateStr=idList.size()>1?"[{0}]用户批量删除[{1}]张信息类型,删除[{2}]":"[{0}]用户删除信息类型[{1}],删除[{2}]";
        	
        	try {
        		int deleteC=0;
				// deleteC keeps only the last call's result, so the response code reflects the
				// final id. For example, with [3, 7], if 3 is deleted and 7 returns 0, the code is
				// -1.
				for (Long l : idList) {
					long did=l;
					deleteC=itServSysInfoTypeSeService.deleteByPrimaryKey(did);
				}
        		vo.setCode(deleteC>0?0:-1);
        		messageStr=(deleteC>0?"成功":"失败");
		        vo.setMessage(messageStr);
		        Object[] args={user.getUser().getLoginName(), idstr,messageStr};
	        	operateLogService.saveOperateLog("应用参数设置", "二级信息类型",  user.getUser().getLoginName(),  request.getRemoteAddr(), 2, operateStr,args);
	            return vo;
			} catch (Exception e) {
				e.printStackTrace();
				logger.error(this.getClass().getName(), e);
				Object[] args={user.getUser().getLoginName(), idstr,"失败"};
	        	operateLogService.saveOperateLog("应用参数设置", "二级信息类型",  user.getUser().getLoginName(),  request.getRemoteAddr(), 2, operateStr,args);
	        	vo.setCode(-1);
	        	vo.setMessage("失败");
	        	return vo;
			}
        }
        // Reached only when split yields no elements, e.g. when id is ",", since ",".split(",")
        // returns an empty array.
        vo.setCode(-1);
        vo.setMessage("请选择要删除的数据");
        return vo;
        
	}
	/**
	 * 一级信息类型列表
	 */
	@RequestMapping("/infoTypeOne")
	@ResponseBody
	public RespVo InfoTypeOnelist(HttpServletRequest request){
		RespVo respVo=new RespVo();
		// Returns the service's first-level list as is, with no permission check.
		List<TServSysInfoTypeSeVo> tServSysInfoTypeSeVos=itServSysInfoTypeSeService.selectTServSysInfoTypeSeVos();
        respVo.setResult(tServSysInfoTypeSeVos);
		return respVo;
	}
	@RequestMapping("/infoTypeOneAll")
	@ResponseBody
	public RespVo infoTypeAll(){
		RespVo respVo=new RespVo();
		// Same shape as infoTypeOne, but backed by selectServSysInfoTypeAll.
		List<TServSysInfoTypeSeVo> tServSysInfoTypeSeVos=itServSysInfoTypeSeService.selectServSysInfoTypeAll();
        respVo.setResult(tServSysInfoTypeSeVos);
		return respVo;
	}
	@RequestMapping("/infoTypeTwo")
	@ResponseBody
	public RespVo findInfoTypeByOneId(Long id){
		RespVo respVo=new RespVo();
		// The id is passed straight to the service and is null if the request omits it.
		List<TServSysInfoTypeSeVo> tServSysInfoTypeSeVos=itServSysInfoTypeSeService.findInfoTypeByOneId(id);
        respVo.setResult(tServSysInfoTypeSeVos);
		return respVo;
	}
}
