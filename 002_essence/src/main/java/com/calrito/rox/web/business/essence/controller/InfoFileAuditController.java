/*
 * Serves the file-info audit pages. Reviewers can list items waiting for their review, list items
 * already reviewed, and approve or reject items one at a time or in a batch. Each list handler
 * counts rows first, fetches one page, then builds an EditInfoFileVo per row from user,
 * organization, audit-log and file-list lookups. The audit handlers check that the reviewer is one
 * of the submitter's configured verifiers and save an audit log. They then move the item's
 * verifyStatus forward and, once approval is final, hand the item with its file list to AsynWorker
 * for sendFileData.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.InfoFileAuditBo;
import com.calrito.rox.web.business.essence.model.vo.EditInfoFileVo;
import com.calrito.rox.web.business.essence.service.IInfoEditFileService;
import com.calrito.rox.web.business.essence.service.IInfoFileAuditLogService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.EditInfoFile;
import com.calrito.rox.web.common.model.entity.EditInfoFileList;
import com.calrito.rox.web.common.model.entity.InfoFileAuditLog;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonOrganizationService;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.AsynWorker;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/info/fileInfo/auditfile")
@Controller
public class InfoFileAuditController extends BaseController {
    /**
     * Log4j logger used by the two list endpoints' catch blocks; the other handlers log through
     * the logger field inherited from BaseController.
     */
    private static final Logger LOGGER = Logger.getLogger(InfoFileAuditController.class);
    @Autowired
    private IInfoEditFileService infoEditFileService;
    @Autowired
    private IInfoFileAuditLogService infoFileAuditLogService;
    @Autowired
    private ICommonUserService userService;
    @Autowired
    private ICommonOrganizationService organizationService;
    @Autowired
    private IOperateLogService operateLogService;

    /**
     * Renders the audit landing view with both tab counts. Each count is fetched in its own try
     * block, so one failing query leaves only that count at 0 and the page still loads.
     */
    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String index(HttpServletRequest request, ModelMap modelMap, InfoFileAuditBo infoFileBo) {
        CurrentUser user = getCurrentUser(request);
        // 获取待审核个数
        int countWait = 0;
        try {
            countWait = infoEditFileService.countWaitAudit(user, infoFileBo);
        } catch (Exception e) {
            logger.error("<== 获取待审核个数，异常", e);
        }
        // 获取已审核个数
        int countAudited = 0;
        try {
            countAudited = infoEditFileService.countAudited(user, infoFileBo);
        } catch (Exception e) {
            logger.error("<== 获取已审核个数，异常", e);
        }
        modelMap.put("countWait", countWait);
        modelMap.put("countAudited", countAudited);
        // The view name is read from configuration under this request path rather than returned as
        // a literal.
        return ConfigProperties.getStringValue("/info/fileInfo/auditfile/index");
    }

    @RequestMapping("/listWaitingAudit.do")
    @ResponseBody
    public RespVo listWaitingAudit(InfoFileAuditBo infoFileBo, HttpServletRequest request) {
        RespVo vo = new RespVo();
        CurrentUser currentUser = getCurrentUser(request);
        if (currentUser == null) {
            logger.error("当前登陆用户获取失败，可能是session失效！");
            // A missing session user gives a null body, not a RespVo with an error code.
            return null;
        }
        try {
            PagerVo<EditInfoFileVo> page = new PagerVo<EditInfoFileVo>(infoFileBo.getCurrentPage(),
                    infoFileBo.getPageSize());
            int countWaitAudit = infoEditFileService.countWaitAudit(currentUser, infoFileBo);
            page.setTotal(countWaitAudit);
            // The upper bound passed is offset plus limit, not the page size; offset 20 with limit
            // 10 asks for rows 20 to 30.
            List<EditInfoFile> listWaitingAudit = infoEditFileService.listWaitAudit(currentUser, infoFileBo,
                    page.getOffset(), page.getOffset() + page.getLimit());

            List<EditInfoFileVo> fileVos = new ArrayList<EditInfoFileVo>(listWaitingAudit.size());
            EditInfoFileVo fileVo = null;
            // Each row costs four more service calls (user, organization, audit logs, file list).
            // If any of them throws, the catch turns the whole page into code -1.
            for (EditInfoFile fileInfo : listWaitingAudit) {
                fileVo = new EditInfoFileVo();
                // 资讯提交用户
                User userById = userService.getUserById(fileInfo.getCreateUserId());
                fileVo.setApprovalUser(userById);
                // 资讯提交用户机构信息
                fileVo.setApprovalUserOrg(organizationService.getOrgaById(userById.getOrgaId()));
                fileVo.setReceiveUserCount(fileInfo.getReceiveCount());

                // 审核日志
                List<InfoFileAuditLog> listWriteInfoAuditLog = infoFileAuditLogService.findByInfoFileId(fileInfo.getId());
                fileVo.setAuditLogList(listWriteInfoAuditLog);

                // 资讯文件清单
                List<EditInfoFileList> infoFileList = infoEditFileService.getFileListByInfoId(fileInfo.getId());
                fileVo.setInfoFileList(infoFileList);

                fileVo.setInfoFile(fileInfo);

                fileVos.add(fileVo);
            }
            page.setData(fileVos);

            vo.setCode(0);
            vo.setResult(page);
        } catch (Exception e) {
            // Any failure while counting, listing or enriching rows ends here with code -1 and the
            // message "failed to get data"; only the exception message is logged, not the stack
            // trace.
            vo.setCode(-1);
            vo.setMessage("获取数据失败");
            LOGGER.error(e.getMessage());
        }
        return vo;
    }


    @RequestMapping("/listAudited.do")
    @ResponseBody
    public RespVo listAuditedPage(InfoFileAuditBo infoFileBo, HttpServletRequest request) {
        RespVo vo = new RespVo();

        CurrentUser currentUser = getCurrentUser(request);
        try {
            PagerVo<EditInfoFileVo> page = new PagerVo<EditInfoFileVo>(infoFileBo.getCurrentPage(),
                    infoFileBo.getPageSize());
            int countAudited = infoEditFileService.countAudited(currentUser, infoFileBo);
            page.setTotal(countAudited);

            int start = page.getOffset();
            // Upper bound is offset plus limit, as in listWaitingAudit.
            int end = page.getOffset() + page.getLimit();

            List<EditInfoFile> listAudited = infoEditFileService.listAudited(currentUser, infoFileBo, start, end);

            List<EditInfoFileVo> fileVos = new ArrayList<EditInfoFileVo>(listAudited.size());
            EditInfoFileVo fileVo = null;
            for (EditInfoFile fileInfo : listAudited) {
                fileVo = new EditInfoFileVo();
                // 设置已审核人
                fileVo.setAuditUser(currentUser.getUser());
                // 资讯提交用户
                User userById = userService.getUserById(fileInfo.getCreateUserId());
                fileVo.setApprovalUser(userById);
                // 设置资讯提交用户机构信息
                fileVo.setApprovalUserOrg(organizationService.getOrgaById(userById.getOrgaId()));
                fileVo.setReceiveUserCount(fileInfo.getReceiveCount());

                // 审核日志
                List<InfoFileAuditLog> listInfoAuditLog = infoFileAuditLogService.findByInfoFileId(fileInfo.getId());
                fileVo.setAuditLogList(listInfoAuditLog);

                // 资讯文件清单
                List<EditInfoFileList> infoFileList = infoEditFileService.getFileListByInfoId(fileInfo.getId());
                fileVo.setInfoFileList(infoFileList);

                fileVo.setInfoFile(fileInfo);

                fileVos.add(fileVo);
            }

            page.setData(fileVos);
            vo.setCode(0);
            vo.setResult(page);
        } catch (Exception e) {
            // Unlike the waiting list, a failure sets code -1 with no message.
            vo.setCode(-1);
            LOGGER.error(e.getMessage());
        }
        return vo;
    }

    @RequestMapping("/audit.do")
    @ResponseBody
    public RespVo auditSelfWrite(Long infoId, Long auditStatus, String auditMessage, HttpServletRequest request) {
        RespVo vo = new RespVo();
        EditInfoFileVo infoVo = infoEditFileService.findInfoFileVoById(infoId);
        // The item is read through its vo wrapper; the later status changes are made on this
        // entity and written back through audit().
        EditInfoFile info = infoVo.getInfoFile();
        CurrentUser currentUser = getCurrentUser(request);
        // 添加日志（修改）
        InfoFileAuditLog auditLog = new InfoFileAuditLog();
        auditLog.setApprovalUser(info.getCreateUserId());
        auditLog.setInfoFileId(infoId);
        auditLog.setAuditUser(currentUser.getUser().getId());
        auditLog.setAuditMessage(auditMessage);
        auditLog.setAuditStatus(auditStatus);
        auditLog.setAuditUserName(currentUser.getUser().getName());
        auditLog.setAuditUserOrgName(currentUser.getOrga().getOrgaName());

        String operateTitle = null;

        operateTitle = "审核文件资讯";
        try {
            User approvalUser = userService.getUserById(info.getCreateUserId());
            Long currentUserId = currentUser.getUser().getId();
            // The reviewer must match the submitter's firstVerifyUser, auditUserId or
            // secondVerifyUser. Otherwise the handler returns code -1 with no audit log and no
            // operate log.
            if (!currentUserId.equals(approvalUser.getFirstVerifyUser())
                    && !currentUserId.equals(approvalUser.getAuditUserId())
                    && !currentUserId.equals(approvalUser.getSecondVerifyUser())) {
                vo.setCode(-1);
                vo.setMessage("审核失败");
                return vo;
            }
            infoFileAuditLogService.save(auditLog);
            // Rejection sets verifyStatus 1 and moves the verifier fields to the reviewer's
            // pUserId and organization.
            if (auditStatus.longValue() == 0L) {
                // 审核不通过
                info.setVerifyStatus(1);
                info.setVerifyUserId(currentUser.getUser().getpUserId());
                info.setVerifyUserOrg(currentUser.getUser().getOrgaId());
                infoEditFileService.audit(info);
            } else {
                // 审核通过
                if (currentUser.getUser().getId().equals(approvalUser.getFirstVerifyUser())
                        || currentUser.getUser().getId().equals(approvalUser.getAuditUserId())) {
                    // Submitter verifyStatus 1 means one approval is enough. The item goes to
                    // status 2, the verifier fields are cleared, and its file list is sent
                    // asynchronously.
                    if (approvalUser.getVerifyStatus() == 1) {
                        // 审核完成
                        info.setVerifyStatus(2);
                        info.setVerifyUserId(null);
                        info.setVerifyUserOrg(null);
                        infoEditFileService.audit(info);
                        EditInfoFileVo infoVos = new EditInfoFileVo();
                        infoVos.setInfoFile(info);
                        List<EditInfoFileList> ftpFileList = infoEditFileService.getFileListByInfoId(info.getId());
                        infoVos.setInfoFileList(ftpFileList);
                        // 异步发送文件资讯数据
                        AsynWorker.doAsynWork(new Object[]{infoVos}, infoEditFileService, "sendFileData");
                    } else {
                        // 变更审核方向
                        info.setVerifyStatus(0);
                        // Any other submitter verifyStatus routes the item, at status 0, to the
                        // submitter's second verifier within the submitter's organization.
                        info.setVerifyUserId(approvalUser.getSecondVerifyUser());
                        info.setVerifyUserOrg(approvalUser.getOrgaId());
                        infoEditFileService.audit(info);
                    }

                }

                // Second-level approval is checked independently of the block above and always
                // finishes the item at status 2. Here the verifier fields are set to the
                // reviewer's pUserId and organization before the asynchronous send.
                if (approvalUser.getSecondVerifyUser() != null
                        && currentUser.getUser().getId().equals(approvalUser.getSecondVerifyUser())) {
                    // 已经全部审核完成
                    info.setVerifyStatus(2);
                    info.setVerifyUserId(currentUser.getUser().getpUserId());
                    info.setVerifyUserOrg(currentUser.getUser().getOrgaId());
                    infoEditFileService.audit(info);
                    EditInfoFileVo infoVos = new EditInfoFileVo();
                    infoVos.setInfoFile(info);
                    List<EditInfoFileList> ftpFileList = infoEditFileService.getFileListByInfoId(info.getId());
                    infoVos.setInfoFileList(ftpFileList);
                    // 异步发送文件资讯数据
                    AsynWorker.doAsynWork(new Object[]{infoVos}, infoEditFileService, "sendFileData");
                }
            }

            // 添加日志
            operateLogService.saveOperateLog("资讯审核", "文件资讯审核", currentUser.getUser().getLoginName(),
                    request.getRemoteAddr(), 6, "[{0}]用户审核文件资讯[{1}]，审核[{2}]",
                    new Object[]{currentUser.getUser().getLoginName(), operateTitle,
                            auditStatus.longValue() == 0L ? "不通过" : "通过"});

            vo.setCode(0);
            vo.setMessage("审核成功");
            return vo;

        } catch (Exception e) {
            // 添加日志
            operateLogService.saveOperateLog("资讯审核", "文件资讯审核", currentUser.getUser().getLoginName(),
                    request.getRemoteAddr(), 6, "[{0}]用户审核文件资讯[{1}]，审核[{2}]",
                    new Object[]{currentUser.getUser().getLoginName(), operateTitle, "失败"});
            vo.setCode(-1);
            vo.setMessage("审核失败");
            logger.error("<== 文件资讯审核，异常", e);
            // The code -1 set above is not returned; the RoxException propagates after a "failed"
            // operate log has been written. An audit log saved earlier in the try block is not
            // removed here.
            throw new RoxException(e.getMessage());
        }

    }

    @RequestMapping("/batchAudit.do")
    @ResponseBody
    public RespVo batchAudit(String ids, HttpServletRequest request) {
        RespVo vo = new RespVo();

        CurrentUser currentUser = getCurrentUser(request);

        String[] idArray = ids.split(",");
        for (String id : idArray) {

            // Long.parseLong sits outside the try block, so a non-numeric id throws before any log
            // is written for that id.
            EditInfoFileVo infoVo = infoEditFileService.findInfoFileVoById(Long.parseLong(id));
            EditInfoFile info = infoVo.getInfoFile();

            // 添加日志（修改）
            InfoFileAuditLog auditLog = new InfoFileAuditLog();
            auditLog.setApprovalUser(info.getCreateUserId());
            auditLog.setInfoFileId(Long.valueOf(id));
            auditLog.setAuditUser(currentUser.getUser().getId());
            auditLog.setAuditMessage("审核通过");
            auditLog.setAuditStatus(1L);
            auditLog.setAuditUserName(currentUser.getUser().getName());
            auditLog.setAuditUserOrgName(currentUser.getOrga().getOrgaName());
            try {
                User approvalUser = userService.getUserById(info.getCreateUserId());
                Long currentUserId = currentUser.getUser().getId();
                if (!currentUserId.equals(approvalUser.getFirstVerifyUser())
                        && !currentUserId.equals(approvalUser.getAuditUserId())
                        && !currentUserId.equals(approvalUser.getSecondVerifyUser())) {
                    // Here a permission mismatch throws instead of returning. The catch below logs
                    // a batch failure and rethrows, so ids after this one are not processed.
                    throw new RoxException("审核失败");
                }
                infoFileAuditLogService.save(auditLog);
                // 审核通过

                if (currentUser.getUser().getId().equals(approvalUser.getFirstVerifyUser())
                        || currentUser.getUser().getId().equals(approvalUser.getAuditUserId())) {
                    // Same two-level routing as the single audit: submitter verifyStatus 1
                    // finishes the item, and any other value hands it to the second verifier at
                    // status 0.
                    if (approvalUser.getVerifyStatus() == 1) {
                        // 审核完成
                        info.setVerifyStatus(2);
                        info.setVerifyUserId(null);
                        info.setVerifyUserOrg(null);
                        infoEditFileService.update(info);
                        EditInfoFileVo infoVos = new EditInfoFileVo();
                        infoVos.setInfoFile(info);
                        infoVos.setInfoFileList(infoEditFileService.getFileListByInfoId(info.getId()));
                        // 异步发送文件资讯数据
                        AsynWorker.doAsynWork(new Object[]{infoVos}, infoEditFileService, "sendFileData");
                    } else {
                        // 变更审核方向
                        info.setVerifyStatus(0);
                        info.setVerifyUserId(approvalUser.getSecondVerifyUser());
                        info.setVerifyUserOrg(approvalUser.getOrgaId());
                        infoEditFileService.update(info);
                    }

                }

                // Compares the ids by their long values. Final approval here clears the verifier
                // fields, unlike the single-item path.
                if (approvalUser.getSecondVerifyUser() != null
                        && currentUser.getUser().getId().longValue() == approvalUser.getSecondVerifyUser().longValue()) {
                    // 已经全部审核完成
                    info.setVerifyStatus(2);
                    info.setVerifyUserId(null);
                    info.setVerifyUserOrg(null);
                    infoEditFileService.update(info);
                    EditInfoFileVo infoVos = new EditInfoFileVo();
                    infoVos.setInfoFile(info);
                    infoVos.setInfoFileList(infoEditFileService.getFileListByInfoId(info.getId()));
                    // 异步发送文件资讯数据
                    AsynWorker.doAsynWork(new Object[]{infoVos}, infoEditFileService, "sendFileData");
                }
                // Every successful pass sets code 0, so after a full loop the code is 0.
                vo.setCode(0);
            } catch (Exception e) {
                e.printStackTrace();
                vo.setCode(-1);
                // 添加日志
                operateLogService.saveOperateLog("资讯审核", "文件资讯审核", currentUser.getUser().getLoginName(),
                        request.getRemoteAddr(), 6,
                        "[{0}]用户批量审核文件资讯[{1}]个，审核[{2}]",
                        new Object[]{currentUser.getUser().getLoginName(), idArray.length, "失败"});
                throw new RoxException(e.getMessage());
            }
        }

        // The success log reports the total number of ids submitted.
        if (vo.getCode() == 0) {
            // 添加日志
            operateLogService.saveOperateLog("资讯审核", "文件资讯审核", currentUser.getUser().getLoginName(),
                    request.getRemoteAddr(), 6,
                    "[{0}]用户批量审核文件资讯[{1}]个，审核[{2}]",
                    new Object[]{currentUser.getUser().getLoginName(), idArray.length, "成功"});
        } else {
            operateLogService.saveOperateLog("资讯审核", "文件资讯审核", currentUser.getUser().getLoginName(),
                    request.getRemoteAddr(), 6,
                    "[{0}]用户批量审核文件资讯[{1}]个，审核[{2}]",
                    new Object[]{currentUser.getUser().getLoginName(), idArray.length, "失败"});
        }

        return vo;
    }


}
