/*
 * Serves the page of a user's past file-info items. One action-dispatched endpoint handles paged
 * listing with date-range validation and logical deletion. Deletion is limited to the creator or a
 * user with look-super rights, and every deletion attempt is written to the operate log as success
 * or failure.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.InfoFileBo;
import com.calrito.rox.web.business.essence.model.vo.EditInfoFileVo;
import com.calrito.rox.web.business.essence.service.IInfoEditFileService;
import com.calrito.rox.web.business.essence.service.IInfoFileAuditLogService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.ActionEnum;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.EditInfoFile;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/info/file/history")
public class InfoFileHistoryController extends BaseController {

	@Autowired
	private IInfoEditFileService infoEditFileService;
	
	@Autowired
	private IInfoFileAuditLogService infoFileAuditLogService;
	
	@Autowired
	private ICommonAuthorityService authorityService;

	@Autowired 
	private IOperateLogService operateLogService;
	
    @RequestMapping(value= "/index", method = {RequestMethod.GET})
    public String  index(
    		HttpServletRequest request, ModelMap modelMap){
    	getCurrentUser(request);
        // The view name is read from configuration under an edit-history key, not the controller's
        // own path.
        return ConfigProperties.getStringValue("/info/edit/history/index");
    }
    
    /**
     * The path segment is bound to ActionEnum. Only page and delete do anything; any other action
     * returns an empty RespVo.
     */
    @RequestMapping(value = "/{action}")
    @ResponseBody
    public RespVo post(InfoFileBo bo, @PathVariable ActionEnum action,
    		HttpServletRequest request) {
    	RespVo respVo = new RespVo();
    	CurrentUser user = getCurrentUser(request);
    	if (action == ActionEnum.page) {// 分页
    		Date startDate = bo.getStartTime();
    		Date endDate = bo.getEndTime();
    		// The range is checked only when at least one bound is given, and a missing bound
    		// defaults to now. A start of tomorrow with no end therefore gives end = now, which is
    		// before start, and the request is rejected with code 1.
    		if(null != startDate || null != endDate){
    			startDate = startDate != null ? startDate : new Date();
    			endDate = endDate != null ? endDate : new Date();
    			
    			if(true == endDate.before(startDate)){
    				respVo.setCode(1);
            		respVo.setMessage("开始时间不能大于结束时间");
            		return respVo;
    			}
    		}
    		
    		PagerVo<EditInfoFileVo> pagerVo = infoEditFileService.listHistory(user,bo);
    		respVo.setResult(pagerVo);
    	} else if (action == ActionEnum.delete) {// 删除
    		
    		String template = "[{0}]用户删除自有历史资讯[{1}]，删除[{2}]";
    		int opId = 2;
    		
    		EditInfoFile info = infoEditFileService.findInfoFileById(bo.getId());
    		// A record that is not found skips this check and still goes on to deleteByLogic.
    		if (info != null && !user.getUser().getId().equals(info.getCreateUserId()) && !infoEditFileService.isLookSuper(user)) {
    			respVo.setCode(1);
    			respVo.setMessage("越权操作，被拒绝");
    			return respVo;
    		}
    		// Success and failure parameters are built before the delete so that either outcome
    		// can be logged with the same template and operation id 2.
    		Object[] objs1 = new Object[]{
        			user.getUser().getLoginName(),
        			"文件资讯" + bo.getId(),
        			"成功"
        	};
    		Object[] objs2 = new Object[]{
        			user.getUser().getLoginName(),
        			"文件资讯" + bo.getId(),
        			"失败"
        	};
    		
    		try{
	    		infoEditFileService.deleteByLogic(bo.getId());
	    		operateLogService.saveOperateLog("资讯编辑", "文件历史资讯", 
	    				user.getUser().getLoginName(), request.getRemoteAddr(), opId, 
	    				template, objs1);
    		} catch (Exception e) {
    			operateLogService.saveOperateLog("资讯编辑", "文件历史资讯", 
	    				user.getUser().getLoginName(), request.getRemoteAddr(), opId, 
	    				template, objs2);
    			// The failure entry is logged first, then the error propagates as a RoxException
    			// carrying the original message.
    			throw new RoxException(e.getMessage());
    		}
    	}
    	return respVo;
    }
}
