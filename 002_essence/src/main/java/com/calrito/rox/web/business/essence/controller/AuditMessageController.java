/*
 * Serves two JSON endpoints that count information items for the logged-in user across three
 * services: self-written, self-owned and file items. listWaitAuditCount.do collects the counts
 * waiting for review and passes the request-bound query objects through to each service.
 * queryNopassCount.do collects the counts that did not pass review, looked up by the user's id.
 * Both return null when the request has no current user; otherwise each builds a three-key
 * JSONObject and returns it as a string.
 */
package com.calrito.rox.web.business.essence.controller;

import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.business.essence.model.bo.InfoFileAuditBo;
import com.calrito.rox.web.business.essence.model.bo.InfoSelfAuditBo;
import com.calrito.rox.web.business.essence.model.bo.InfoSelfWriteAuditBo;
import com.calrito.rox.web.business.essence.service.IInfoEditFileService;
import com.calrito.rox.web.business.essence.service.IInfoEditSelfService;
import com.calrito.rox.web.business.essence.service.IInfoEditWritingService;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.CurrentUser;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 操作消息提示
 * 统计首页审核页面中三个tab里等待审核的个数
 */
@RequestMapping("/system/message/auditMessage")
@Controller
public class AuditMessageController extends BaseController {

    @Autowired
    private IInfoEditWritingService infoEditWritingService;

    @Autowired
    private IInfoEditSelfService infoEditSelfService;

    @Autowired
    private IInfoEditFileService infoEditFileService;

    /**
     * 获取待审核个数
     */
    @RequestMapping("/listWaitAuditCount.do")
    @ResponseBody
    public String listWaitAuditMessage(HttpServletRequest request, InfoSelfWriteAuditBo infoSelfWriteAuditBo, InfoSelfAuditBo infoEditSelfBo, InfoFileAuditBo infoFileBo) {
        CurrentUser currentUser = this.getCurrentUser(request);
        // When no user is found, the body is null after logging, so the caller gets an empty
        // response instead of counts.
        if (currentUser == null) {
            logger.error("当前登陆用户获取失败，可能是session失效！");
            return null;
        }
        //自写资讯待审核个数
        int countWaitWrite = 0;
        try {
            countWaitWrite = infoEditWritingService.countWaitWrite(currentUser, infoSelfWriteAuditBo);
        } catch (Exception e) {
            logger.error("<== 查询自写资讯待审核个数 ， 异常", e);
        }

        //自有资讯待审核个数
        Integer countWritingAudit = 0;
        try {
            countWritingAudit = infoEditSelfService.getCountWritingAudit(currentUser, infoEditSelfBo);
        } catch (Exception e) {
            logger.error("查询自有资讯待审核个数，异常", e);
        }

        // This call has no try/catch, so an exception here leaves the handler and no JSON is
        // built.
        Integer infoFileAuditCount = infoEditFileService.countWaitAudit(currentUser, infoFileBo);

        JSONObject obj = new JSONObject();
        obj.put("selfWriteAuditCount", countWaitWrite);
        obj.put("selfOwnAuditCount", countWritingAudit);
        obj.put("infoFileAuditCount", infoFileAuditCount);

        return obj.toString();

    }

    @RequestMapping("/queryNopassCount.do")
    @ResponseBody
    public String queryNopassCount(HttpServletRequest request){
        CurrentUser currentUser = this.getCurrentUser(request);
        if(currentUser==null){
            logger.error("当前登陆用户获取失败，可能是session失效！");
            return null;
        }
        // None of these three calls is guarded, so any exception leaves the handler.
        // currentUser.getUser() is read three times and must not be null.
        int countNopassWriteInfo = infoEditWritingService.countNopassWriteInfo(currentUser.getUser().getId());
        Integer countNopassColumnSelf = infoEditSelfService.countNopassColumnSelf(currentUser.getUser().getId());
        Integer countNopassinfoFile = infoEditFileService.countNopassInfoFile(currentUser.getUser().getId());
        JSONObject obj = new JSONObject();
        obj.put("countNopassWriteInfo", countNopassWriteInfo);
        obj.put("countNopassColumnSelf", countNopassColumnSelf);
        obj.put("countNopassinfoFile", countNopassinfoFile);
        return obj.toString();

    }


}
