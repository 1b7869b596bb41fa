/*
 * Handles the audit workflow for owned information. index counts pending and audited items and
 * exposes the audit authority flag to the page, and two list endpoints return paged pending and
 * audited items. audit applies one status and message to each comma-separated id through
 * selfWriteAuditService and logs every attempt. batchAudit approves each id under a two-level
 * chain read from the item creator's user record. The creator's first verifier or audit user
 * either completes the item (verifyStatus 2 plus an asynchronous send) or passes it to the second
 * verifier (verifyStatus 0), and the second verifier's approval completes it.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.InfoSelfAuditBo;
import com.calrito.rox.web.business.essence.model.vo.SelfInfoVo;
import com.calrito.rox.web.business.essence.service.IInfoEditSelfService;
import com.calrito.rox.web.business.essence.service.IInfoSelfAuditLogService;
import com.calrito.rox.web.business.essence.service.IInfoSelfSendService;
import com.calrito.rox.web.business.essence.service.ISelfWriteAuditService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.EditInfoSelf;
import com.calrito.rox.web.common.model.entity.InfoSelfAuditLog;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.AsynWorker;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 自有资讯审核
 */
@Controller
@RequestMapping("/info/auditing/self")
public class InfoSelfAuditController extends BaseController {
	@Autowired
	private IInfoSelfAuditLogService infoSelfAuditLogService;
	@Autowired
	private IInfoEditSelfService infoEditSelfService;
	@Autowired
    private ICommonUserService userService;
	@Autowired
    private IOperateLogService operateLogService;
	@Autowired
	private ICommonAuthorityService authorityService;
	@Autowired
	private ISelfWriteAuditService selfWriteAuditService;
	@Autowired
	private IInfoSelfSendService infoSelfSendService;

	/**
	 * This declares its own logger field, which hides any field of the same name inherited from
	 * BaseController inside this class.
	 */
	private Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * 
	 * @Name: index
	 * @Description: 进入自有资讯审核页面
	 *
	 * @Return String
	 */
	@RequestMapping(value = "/index", method = { RequestMethod.GET })
	public String index(InfoSelfAuditBo bo, HttpServletRequest request, ModelMap modelMap) {
		CurrentUser user = getCurrentUser(request);
		// 待审核个数
		Integer countWaitWrite = infoEditSelfService.getCountWritingAudit(user, bo);
		// 已审核个数
		int countAuditedWrite = 0;
		// If counting audited items fails, the error is logged and the count stays 0, so the page
		// still renders.
		try {
			countAuditedWrite = infoEditSelfService.countAuditedWrite02(user, bo);
		} catch (Exception e) {
			logger.error("<== 查询已审核个数 ， 异常", e);
		}
		// 权限
		modelMap.put("AUDIT",
				authorityService.hasAuthority(user, AuthorityConstant.INFOEDITSELF_AUDIT_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("countWaitWrite", countWaitWrite);
		modelMap.put("countAuditedWrite", countAuditedWrite);
		// The view name is read from configuration using the request path as the key.
		return ConfigProperties.getStringValue("/info/auditing/self/index");
	}

	@RequestMapping(value = "/pendingAudit")
	@ResponseBody
	public RespVo pendingAudit(InfoSelfAuditBo bo, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		// There is no catch here, so exceptions from the listing propagate out of the handler; on
		// success the default RespVo code is kept.
		PagerVo<SelfInfoVo> pagerVo = infoEditSelfService.listWritingAudit(user, bo);
		respVo.setResult(pagerVo);
		return respVo;
	}

	@RequestMapping(value = "/alreadyAudit")
	@ResponseBody
	public RespVo alreadyAudit(InfoSelfAuditBo bo, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		PagerVo<SelfInfoVo> pagerVo = null;
		try {
			// On failure the result is left null and the code is set to -1.
			pagerVo = infoEditSelfService.listAuditedWrite(user, bo);
		} catch (Exception e) {
			logger.error("<== 查询已审核自有资讯，异常",e);
			respVo.setCode(-1);
			respVo.setMessage("服务器内部错误");
		}
		respVo.setResult(pagerVo);
		return respVo;
	}

	
	@RequestMapping(value = "/audit")
	@ResponseBody
	public RespVo audit(String infoId, Integer auditStatus,
			String auditMessage, HttpServletRequest request) {
		
		// The code stays -1 unless every processed id's update returned true and no exception
		// occurred.
		RespVo respVo = new RespVo(-1, "服务器内部错误");
		CurrentUser user = getCurrentUser(request);
		// infoId is a comma-separated id list. Each part must parse as a long, and Long.valueOf
		// runs outside the try, so a bad id throws out of the handler.
		String[] idArray = infoId.split(",");
		
		boolean falg = true;
		for (String id: idArray) {
			EditInfoSelf editInfoSelf = infoEditSelfService.find(Long.valueOf(id));
			// The log text uses the title, or the content when the title is empty.
			String logContent = editInfoSelf.getTitle();
			if (StringUtils.isEmpty(editInfoSelf.getTitle())) {
				logContent = editInfoSelf.getContent();
			}
			try {
				// updateAudit sits on the left of &&, so it runs for every id. A single false
				// result leaves falg false while the remaining ids are still processed.
				falg = selfWriteAuditService.updateAudit(user,Long.valueOf(id),
						auditStatus,auditMessage) && falg;
				operateLogService.saveOperateLog("资讯审核", "自有资讯审核",  
		                user.getUser().getLoginName(), request.getRemoteAddr(), 6,"[{0}]用户审核自有资讯[{1}],审核[{2}]", user.getUser().getLoginName(),logContent, (auditStatus==0)?"不通过":"通过");
			} catch (Exception e) {
				operateLogService.saveOperateLog("资讯审核", "自有资讯审核",  
		                user.getUser().getLoginName(), request.getRemoteAddr(), 6,"[{0}]用户审核自有资讯[{1}],审核[{2}]", user.getUser().getLoginName(),logContent, "失败");
				// An exception stops the loop at that id. Earlier ids have already been processed,
				// and later ones are never attempted.
				falg = false;
				break;
			}
		}
		if (true == falg) {
			respVo.setCode(0);
			respVo.setMessage("成功");
		}
		return respVo;
	}

	@RequestMapping(value = "/batchAudit")
	@ResponseBody
	public RespVo batchAudit(String ids, HttpServletRequest request) {
		// Every id is approved with status 1 and the fixed message. Unlike audit, a failure here
		// throws instead of returning an error code.
		RespVo vo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		String[] idArray = ids.split(",");
        for (String id : idArray) {
        	EditInfoSelf editInfoSelf = infoEditSelfService.find(Long.valueOf(id));
        	// The audit log records the item's creator as the applicant and the current user, with
        	// their name and organisation, as the auditor.
        	InfoSelfAuditLog infoSelfAuditLog = new InfoSelfAuditLog();
            infoSelfAuditLog.setApprovalUser(editInfoSelf.getCreateUserId()); //申请者,创建者为申请者
            infoSelfAuditLog.setInfoSelfId(Long.valueOf(id));
            infoSelfAuditLog.setAuditUser(user.getUser().getId());
            infoSelfAuditLog.setAuditMessage("审核通过");
            infoSelfAuditLog.setAuditStatus(1);
            infoSelfAuditLog.setAuditUserName(user.getUser().getName());
            infoSelfAuditLog.setAuditUserOrgName(user.getOrga().getOrgaName());

            // 判断是定时发送还是立即发送
            Integer isTimerSend = editInfoSelf.getIsTimerSend();
			Date date = new Date();
			if (isTimerSend != null && isTimerSend == 1) {
				date = editInfoSelf.getSendTime();
			}
			
            try {
            	User approvalUser = userService.getUserById(editInfoSelf.getCreateUserId());
            	// Only the creator's first verifier, audit user or second verifier may approve.
            	// Anyone else triggers a RoxException before the audit log is saved.
            	if (!user.getUser().getId().equals(approvalUser.getFirstVerifyUser())
            			&& !user.getUser().getId().equals(approvalUser.getAuditUserId())
            			&& !user.getUser().getId().equals(approvalUser.getSecondVerifyUser())) {
            		throw new RoxException("审核失败");
            	}
                // The log is saved only after the permission check passes.
                infoSelfAuditLogService.save(infoSelfAuditLog);
            	// 当审核人为创建人的一级审核人,记录二级审核人信息
                if (user.getUser().getId().equals(approvalUser.getFirstVerifyUser()) ||
                		user.getUser().getId().equals(approvalUser.getAuditUserId())) {
                	// 无需二级审核，默认审核通过
					if (approvalUser.getVerifyStatus()==1l) {
						// A creator verifyStatus of 1 means no second level is needed. The item
						// becomes status 2, the pending verifier is cleared, and sendInfoSelfData
						// runs asynchronously with the item and the current user.
						editInfoSelf.setVerifyStatus(2);
						editInfoSelf.setVerifyUserId(null);
						editInfoSelf.setVerifyUserOrg(null);
						infoEditSelfService.update(editInfoSelf);
						// 参数
						Object[] params = new Object[] { editInfoSelf, user };
						AsynWorker.doAsynWork(params, infoSelfSendService, "sendInfoSelfData");
					}else {
						// 创建人:一级审核人给二审人审
						editInfoSelf.setVerifyStatus(0);
						// Otherwise status 0 routes the item to the creator's second verifier,
						// tagged with the creator's organisation.
						editInfoSelf.setVerifyUserId(approvalUser.getSecondVerifyUser());
						editInfoSelf.setVerifyUserOrg(approvalUser.getOrgaId());
						infoEditSelfService.update(editInfoSelf);
					}
                } 
                // This check is independent of the first-level branch. A user who is both the
                // first and the second verifier therefore goes through both updates, and can
                // trigger a second send.
                if(approvalUser.getSecondVerifyUser()!=null) {
                	// 二审人审批完成
                	if (user.getUser().getId().longValue() == approvalUser.getSecondVerifyUser()) {
                		// The second verifier's approval finishes the chain: status 2, verifier
                		// fields cleared, and the same asynchronous send.
                		editInfoSelf.setVerifyStatus(2);
                		editInfoSelf.setVerifyUserId(null);
                		editInfoSelf.setVerifyUserOrg(null);
                		infoEditSelfService.update(editInfoSelf);
                		Object[] params = new Object[] { editInfoSelf, user };
                		AsynWorker.doAsynWork(params, infoSelfSendService, "sendInfoSelfData");
                	}
                }
            } catch (Exception e) {
            	// Any failure logs one failed batch entry with the total id count, then rethrows
            	// as a RoxException that carries only the message. This stops the loop at the
            	// failing id.
            	operateLogService.saveOperateLog("资讯审核", "自有资讯审核",  
		                user.getUser().getLoginName(), request.getRemoteAddr(), 6,"[{0}]用户批量审核[{1}]个自有资讯，审核[{2}]", user.getUser().getLoginName(),idArray.length, "失败");
            	throw new RoxException(e.getMessage());
            }
        }
        // Success is logged once for the whole batch after the loop, with idArray.length as the
        // count.
        operateLogService.saveOperateLog("资讯审核", "自有资讯审核",  
                user.getUser().getLoginName(), request.getRemoteAddr(), 6,"[{0}]用户批量审核[{1}]个自有资讯，审核[{2}]", user.getUser().getLoginName(),idArray.length, "成功");
		return vo;
	}
}
