/*
 * Serves upstream record pages under /interaction: a GET view with permission flags, an export
 * that chooses between a synchronous download and background work by row count, and a paged query.
 * Export and query both build a date window bounded on both sides from optional day strings, using
 * the same rules. They write that window onto the InteractionInfoBo and pass the bo with the
 * current user to IUpgoingService. For export, the bo also carries the row total and a type code
 * before it reaches exportFile, either on the request thread or through AsynWorker.
 */
package com.calrito.rox.web.customer.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.AsynWorker;
import com.calrito.rox.web.common.util.DateHandleUtil;
import com.calrito.rox.web.common.util.RequestUtil;
import com.calrito.rox.web.customer.model.bo.InteractionInfoBo;
import com.calrito.rox.web.customer.model.vo.UpgoingVo;
import com.calrito.rox.web.customer.service.IUpgoingService;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.io.File;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/interaction")
public class UpgoingController extends BaseController {

    @Autowired
    private ICommonAuthorityService authorityService;

    @Autowired
    private IUpgoingService upgoingService;
    
    @Autowired
    private IOperateLogService operateLogService;

    /**
     * 上行记录列表页面
     *
     * @param modelMap
     * @param request
     * @return
     */
    @RequestMapping(value = "/index", method = {RequestMethod.GET})
    public String index(ModelMap modelMap, HttpServletRequest request) {
        // The permission flags and view key match InteractionController.index, so the page gets
        // the same LOOK and REPLY entries.
        CurrentUser currentUser = getCurrentUser(request);
        // 查看互动记录权限
        modelMap.put("LOOK", authorityService.hasAuthority(currentUser, AuthorityConstant.INTERACTION_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        // 回复权限
        modelMap.put("REPLY", authorityService.hasAuthority(currentUser, AuthorityConstant.INTERACTION_REPLY_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        return ConfigProperties.getStringValue("/interaction/index");
    }

    /**
     * 导出上行记录
     * @param bo
     * @param request
     * @param response
     * @return
     */
    @ResponseBody
    @RequestMapping("/export")
    public RespVo export(InteractionInfoBo bo,
    						HttpServletRequest request, 
    							HttpServletResponse response) {
        RespVo respVo = new RespVo();
        //获取当前登录人信息
        CurrentUser currentUser = getCurrentUser(request);
        
        Date startDate = null;
        Date endDate = null;
        String startTime = bo.getStartTime();
        String endTime = bo.getEndTime();
        Date nowDate = new Date();
        boolean nonEndTime = false;
        
        // The selection is checked before the date window is built or the service is called. It is
        // thrown outside the try, so this message reaches the caller unchanged.
        if (bo.getExportIndex() == null || bo.getExportIndex().isEmpty()) {
            throw new RoxException("请选择需要导出的参数");
        }
        
        // The end bound is resolved first because an empty start is derived from it. An empty or
        // blank end becomes the current time and sets nonEndTime, while a given day E becomes E
        // 23:59:59.
        if(StringUtils.isEmpty(endTime) || StringUtils.isEmpty(endTime.trim())) {
        		endDate = nowDate;
        		nonEndTime = true;
        }else {
        		endDate = DateHandleUtil.getDateByFormatStr(endTime.trim() + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        }
        
        // With both empty, the window runs from reduceOrAddMonth(now, -1) to now. With only end E,
        // it runs from reduceOrAddMonth(E 23:59:59, -1) to E 23:59:59. With only start S, it runs
        // from S 00:00:00 to reduceOrAddMonth(S 00:00:00, 1), dropping the current time. With both
        // given, they are used as they are.
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(startTime.trim())) {
	        	startDate = DateHandleUtil.reduceOrAddMonth(endDate, -1);
        } else {
            startDate = DateHandleUtil.getDateByFormatStr(startTime.trim() + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
	        	if(nonEndTime) {
	        		endDate = DateHandleUtil.reduceOrAddMonth(startDate, 1);
	        	}
        }
        
        bo.setStartDate(startDate);
        bo.setEndDate(endDate);
        
        try {
	        	// The total is stored on the bo before the null check, so exportFile receives it
	        	// in either branch.
	        	Integer count = upgoingService.exportExcelFileCount(currentUser, bo);
	        bo.setTotal(count);
        	
        		// A null or non-positive count returns code -1 with a message and produces no
        		// file.
        		if(count == null || count.intValue() <= 0) {
        			respVo.setCode(-1);
        	        respVo.setMessage("没有查询到导出的数据，请重新下载的查询参数");
        	        return respVo;
        		}
        		
        		// Up to 1000 rows inclusive are exported with type 1 on this request, and null is
        		// returned because the response was handed to downLoadFile. From 1001 rows, type 2
        		// is set and the same user and bo go to AsynWorker with the method name
        		// exportFile. The user is then told to check the message box later.
        		if(count.intValue() <= 1000) {
        			bo.setType(1);
        			File file = upgoingService.exportFile(currentUser, bo);
        			RequestUtil.downLoadFile(file, response);
        			return null;
        		} else {
        			bo.setType(2);
        			Object[] paras = new Object[]{ currentUser, bo };
        			AsynWorker.doAsynWork(paras, upgoingService, "exportFile");
        			
        			respVo.setMessage("已提交后台导出处理中，稍后请查看消息盒子下载导出结果");
        		}
        		
          return respVo;
		} catch (Exception e) {
			// Any failure in counting, exporting or submitting, including from downLoadFile, is
			// replaced by a generic export error, and the original exception is not attached.
			throw new RoxException("导出出错");
		}
    }

    /**
     * 分页查询上行记录
     * @param request 
     *
     * @return
     */
    @ResponseBody
    @RequestMapping("/page")
    public RespVo queryPage(InteractionInfoBo bo, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        //获取当前登录人信息
        CurrentUser currentUser = getCurrentUser(request);
        
        Date startDate = null;
        Date endDate = null;
        String startTime = bo.getStartTime();
        String endTime = bo.getEndTime();
        Date nowDate = new Date();
        boolean nonEndTime = false;
        
        
        // The window rules here are the same as in export, including that an unset end combined
        // with a set start gives a window of the start plus reduceOrAddMonth(start, 1).
        if(StringUtils.isEmpty(endTime) || StringUtils.isEmpty(endTime.trim())) {
        		endDate = nowDate;
        		nonEndTime = true;
        }else {
        		endDate = DateHandleUtil.getDateByFormatStr(endTime.trim() + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        }
        
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(startTime.trim())) {
	        	startDate = DateHandleUtil.reduceOrAddMonth(endDate, -1);
        } else {
            startDate = DateHandleUtil.getDateByFormatStr(startTime.trim() + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
	        	if(nonEndTime) {
	        		endDate = DateHandleUtil.reduceOrAddMonth(startDate, 1);
	        	}
        }
        
        bo.setStartDate(startDate);
        bo.setEndDate(endDate);
        PagerVo<UpgoingVo> pagerVo = null;
        // A failing query does not throw. The stack trace is printed, code -1 and a query-error
        // message are set, and the result stays null.
        try {
        		pagerVo = upgoingService.queryByPage(currentUser, bo);
		} catch (Exception e) {
			e.printStackTrace();
			respVo.setCode(-1);
			respVo.setMessage("查询出错");
		}
        respVo.setResult(pagerVo);
        return respVo;
    }
}
