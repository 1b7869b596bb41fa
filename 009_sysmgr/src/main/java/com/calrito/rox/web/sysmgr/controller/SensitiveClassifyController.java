/*
 * Manages sensitive-word classifies through save, paged list, list for users, update and delete
 * endpoints, all answering with a RespVo. Failed permission checks return code 1 instead of
 * throwing. Duplicate names, missing ids, classifies still in use and caught exceptions return
 * code -1, and success returns 0. Save, update and delete write an operate-log entry for both
 * success and failure, using type 0, 1 and 2 respectively. The paged list joins each classify with
 * the user stored as its creator.
 */
package com.calrito.rox.web.sysmgr.controller;

import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.SensitiveWordClassify;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.sysmgr.model.bo.SensitiveWordClassifyBo;
import com.calrito.rox.web.sysmgr.model.vo.SensitiveClassifyVo;
import com.calrito.rox.web.sysmgr.service.IAuthorityService;
import com.calrito.rox.web.sysmgr.service.ISensitiveClassifyService;
import com.calrito.rox.web.sysmgr.service.IUserService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 敏感词类型 Controller
 *
 */
@RequestMapping("/sysmgr/sensitiveClassify")
@Controller
public class SensitiveClassifyController extends BaseController {
	
	/**
	 * Caught exceptions are recorded here, and each endpoint then returns an error code rather
	 * than rethrowing.
	 */
	private static final Logger LOGGER =Logger.getLogger(SensitiveClassifyController.class);
	
	@Autowired
	private ISensitiveClassifyService ensitiveClassifyService;
	@Autowired
	private IUserService userService;
	@Autowired
	private IOperateLogService operateLogService;
	@Autowired
 	private IAuthorityService authorityService; 
	
	/**
	 * 新增敏感词类型
	 * @param bo
	 * @return
	 */
	@RequestMapping("/save.do")
	@ResponseBody
	public RespVo save(SensitiveWordClassifyBo bo,HttpServletRequest request){
		RespVo vo = new RespVo(); 
		CurrentUser currentUser = getCurrentUser(request);
		//判断是否有 新增敏感词类型权限 
		if(!authorityService.hasAuthority(currentUser, AuthorityConstant.SENSITIVECLASS_ADD_ID)){
			vo.setCode(1);
        	vo.setMessage("您没有新增敏感词类型权限");
        	return vo;
		}
		
		SensitiveWordClassify classify = new SensitiveWordClassify();
		classify.setClassifyName(bo.getSensitiveWordClassify());
		classify.setCreateUser(currentUser.getUser().getId());
		// Save passes null as the id to the name check, while update passes the id of the record
		// being edited. A false result is reported as an existing name.
		if(!ensitiveClassifyService.validateName(bo.getSensitiveWordClassify(), null)){
			vo.setCode(-1);
			vo.setMessage("敏感词类型已经存在");
			return vo;
		}
		
		try {
			ensitiveClassifyService.save(classify);
			vo.setCode(0);
			vo.setMessage("保存成功");
			operateLogService.saveOperateLog("系统管理", "敏感词类型管理", currentUser.getUser().getLoginName(), request.getRemoteAddr(), 0,
				"[{0}]用户新增敏感词类型[{1}],新增[{2}]", new Object[]{currentUser.getUser().getLoginName(),bo.getSensitiveWordClassify(),"成功"});
			
		} catch (Exception e) {
			vo.setCode(-1);
			vo.setMessage("保存失败");
			operateLogService.saveOperateLog("系统管理", "敏感词类型管理", currentUser.getUser().getLoginName(), request.getRemoteAddr(), 0,
				"[{0}]用户新增敏感词类型[{1}],新增[{2}]", new Object[]{currentUser.getUser().getLoginName(),bo.getSensitiveWordClassify(),"失败"});
			// Only the message is logged here, whereas update and delete also log the exception
			// itself.
			LOGGER.error(e.getMessage());
		}
		return vo;
	}
	
	/**
	 * 查询分页
	 * @param bo
	 * @return
	 */
	@RequestMapping("/list.do")
	@ResponseBody
	public RespVo list(SensitiveWordClassifyBo bo,HttpServletRequest request){
		 RespVo vo = new RespVo();
  		 try {
  			PagerVo<SensitiveClassifyVo> page = new PagerVo<SensitiveClassifyVo>(bo.getCurrentPage(),bo.getPageSize());
  			
  			//查询总记录数
  			int count = ensitiveClassifyService.count(bo.getContent());
            page.setTotal(count);
            
            // The third argument is the offset plus the limit, so the service receives a start and
            // an end position rather than a start and a count.
            List<SensitiveWordClassify> listAllClassify = ensitiveClassifyService.listAllClassify(bo.getContent(), page.getOffset(), page.getOffset() + page.getLimit());
            //创建人
            List<SensitiveClassifyVo> classifyVos = new ArrayList<SensitiveClassifyVo>();
            for (SensitiveWordClassify classify : listAllClassify) {
            	Long createUser = classify.getCreateUser();
            	// The creator is looked up once per row. A page of 10 classifies therefore makes
            	// 10 user lookups.
            	User userById = userService.getUserById(createUser);
            	SensitiveClassifyVo classifyVo = new SensitiveClassifyVo();
            	classifyVo.setClassify(classify);
            	classifyVo.setCreateUser(userById);
            	classifyVos.add(classifyVo);
			}
            page.setData(classifyVos);
            vo.setResult(page);
            vo.setCode(0);
		} catch (Exception e) {
			vo.setCode(-1);
			vo.setMessage("查询记录失败");
			LOGGER.error(e.getMessage());
		}
		return vo;
	}
	
	/**
	 * 查询用户敏感词类型
	 * @param request
	 * @return
	 */
	@RequestMapping("/sensitiveType.do")
	@ResponseBody
	public RespVo listUserSensitiveType(HttpServletRequest request){
		RespVo vo = new RespVo();
		try {
			// This endpoint has no authority check. A failure is reported as code -1 but is
			// neither logged to the logger nor to the operate log.
			List<SensitiveWordClassify> listUserSensitiveType = ensitiveClassifyService.listUserSensitiveType();
			vo.setCode(0);
			vo.setResult(listUserSensitiveType);
		} catch (Exception e) {
			vo.setCode(-1);
			vo.setMessage("获取用户敏感词类型失败"); 
		}
		return vo;
	}
	
	/**
	 * 修改敏感类词类型
	 * @param request
	 * @param bo
	 * @return
	 */
	@RequestMapping("/update.do")
	@ResponseBody
	public RespVo update(HttpServletRequest request,SensitiveWordClassifyBo bo){
		CurrentUser currentUser = getCurrentUser(request);
		RespVo vo = new RespVo();
		//判断是否有 修改敏感类词类型权限 
		if(!authorityService.hasAuthority(currentUser, AuthorityConstant.SENSITIVECLASS_UPDATE_ID)){
			vo.setCode(1);
        	vo.setMessage("您没有修改敏感词类型权限");
        	return vo;
		}
		// A null id sets code -1 and then falls through to the final return, so no name check or
		// update runs.
		if(bo.getId()==null){
			vo.setCode(-1);
			vo.setMessage("修改的敏感词类型ID为空");
		}else{
			if(!ensitiveClassifyService.validateName(bo.getSensitiveWordClassify(), bo.getId())){
				vo.setCode(-1);
				vo.setMessage("敏感词类型已经存在");
				return vo;
			}
			try {
				// The stored record is loaded and changed, rather than a new one being built from
				// the form, so fields not set here keep their stored values.
				SensitiveWordClassify queryClassifyById = ensitiveClassifyService.queryClassifyById(bo.getId());
				queryClassifyById.setClassifyName(bo.getSensitiveWordClassify());
				// On every update, the create-user field is overwritten with the id of the user
				// doing the edit.
				queryClassifyById.setCreateUser(getCurrentUser(request).getUser().getId());
				ensitiveClassifyService.update(queryClassifyById);
				vo.setCode(0);
				vo.setMessage("修改的敏感词类型成功");
				//操作日志
				operateLogService.saveOperateLog("系统管理", "敏感词类型管理", currentUser.getUser().getLoginName(), request.getRemoteAddr(), 1,
				"[{0}]用户修改敏感词类型[{1}],修改[{2}]", new Object[]{currentUser.getUser().getLoginName(),bo.getSensitiveWordClassify(),"成功"});
			} catch (Exception e) {
				vo.setCode(-1);
				vo.setMessage("修改的敏感词类型失败");
				operateLogService.saveOperateLog("系统管理", "敏感词类型管理", currentUser.getUser().getLoginName(), request.getRemoteAddr(), 1,
						"[{0}]用户修改敏感词类型[{1}],修改[{2}]", new Object[]{currentUser.getUser().getLoginName(),bo.getSensitiveWordClassify(),"失败"});
				LOGGER.error(e.getMessage(), e);
			}
		}
		return vo;
	}
	
	/**
	 * 删除敏感词类型
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping("/delete.do")
	@ResponseBody
	public RespVo delete(Long id,HttpServletRequest request){
		CurrentUser currentUser = getCurrentUser(request);
		RespVo vo = new RespVo();
		//判断是否有 删除敏感词类型权限 
		if(!authorityService.hasAuthority(currentUser, AuthorityConstant.SENSITIVECLASS_DELETE_ID)){
			vo.setCode(1);
        	vo.setMessage("您没有删除敏感词类型权限");
        	return vo;
		}
		if(id==null){
			vo.setCode(-1);
			vo.setMessage("删除的敏感词类型ID为空");
		}else{
			//判断敏感词是否在使用该敏感词类型
			SensitiveWordClassify swcf = ensitiveClassifyService.queryClassifyById(id);
			int countUseSensitiveWord = ensitiveClassifyService.countUseSensitiveWord(id);
			// Any sensitive word that still uses this classify blocks the delete. In that case
			// nothing is removed and nothing is logged.
			if(countUseSensitiveWord>0){
				vo.setCode(-1);
				vo.setMessage("敏感词在使用该敏感词类型，不能删除");
			} else{
				try {
					ensitiveClassifyService.delete(id);
					vo.setCode(0);
					vo.setMessage("删除敏感词类型成功");
					//操作日志
					operateLogService.saveOperateLog("系统管理", "敏感词类型管理", currentUser.getUser().getLoginName(), request.getRemoteAddr(), 2,
						"[{0}]用户删除敏感词类型[{1}],删除[{2}]", new Object[]{currentUser.getUser().getLoginName(),swcf.getClassifyName(),"成功"});
				} catch (Exception e) {
					vo.setCode(-1);
					vo.setMessage("删除敏感词类型失败");
					operateLogService.saveOperateLog("系统管理", "敏感词类型管理", currentUser.getUser().getLoginName(), request.getRemoteAddr(), 2,
						"[{0}]用户删除敏感词类型[{1}],删除[{2}]", new Object[]{currentUser.getUser().getLoginName(),swcf.getClassifyName(),"失败"});
					LOGGER.error(e.getMessage(), e);
				}
			}
		}
		return vo;
	}
}
