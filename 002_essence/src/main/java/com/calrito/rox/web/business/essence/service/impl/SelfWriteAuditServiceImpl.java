/*
 * Records a reviewer's decision on a self-written info item and moves the item through a one- or
 * two-level review flow inside a single database transaction. The audit log is written first. Then
 * the creator's user record supplies the allowed reviewers and tells whether one or two review
 * levels apply. A rejection marks the item as not passed. A first-level approval either passes the
 * item or hands it to the second reviewer, and a second-level approval passes it. Each pass pushes
 * the item id with a timestamp onto a Redis list. Separately, the service creates unread system
 * messages for a user.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.alibaba.fastjson.JSON;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.business.essence.dao.ICustomerColumnOrderDao;
import com.calrito.rox.web.business.essence.dao.IInfoEditSelfDao;
import com.calrito.rox.web.business.essence.dao.IInfoSelfAuditLogDao;
import com.calrito.rox.web.business.essence.dao.ISelfWriteAuditDao;
import com.calrito.rox.web.business.essence.service.IInfoSelfSendService;
import com.calrito.rox.web.business.essence.service.ISelfWriteAuditService;
import com.calrito.rox.web.common.model.entity.EditInfoSelf;
import com.calrito.rox.web.common.model.entity.InfoSelfAuditLog;
import com.calrito.rox.web.common.model.entity.MessageCenter;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.service.ICommomMessageCenterService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description:单纯事务的操作Service
 *
 */
@Service("selfWriteAuditService")
public class SelfWriteAuditServiceImpl implements ISelfWriteAuditService {

    public static final Logger logger = LoggerFactory.getLogger(SelfWriteAuditServiceImpl.class);

    /**
     * Reading state given to new messages, meaning unread.
     */
    private static final Integer READ_NO = 0;

    /**
     * Sender id placed on messages the system creates.
     */
    private static final Long SYSTEM_SENDER = -1L;

    @Autowired
    private ICommomMessageCenterService messageCenterService;

    @Autowired
    private IInfoSelfAuditLogDao infoSelfAuditLogDao;

    @Autowired
    private IInfoEditSelfDao infoEditSelfDao;

    @Autowired
    private ISelfWriteAuditDao selfWriteAuditDao;

    @Autowired
    private ICustomerColumnOrderDao customerColumnOrderDao;

    @Autowired
    private IInfoSelfSendService infoSelfSendService;

    /**
     * A single RedisService shared through a static field, created directly rather than injected.
     */
    public static RedisService redisService = new RedisService();


    /**
     * The transaction rolls back on any Exception, so any throw below also undoes the audit log
     * and any item update already made.
     */
    @Override
    @Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public boolean updateAudit(CurrentUser currentUser, Long infoId, Integer auditStatus, String auditMessage) throws Exception {
        boolean falg = false;
        /*1:查询自有资讯*/
        EditInfoSelf editInfoSelf = infoEditSelfDao.find(infoId);
        /*2:保存审核日志*/
        saveInfoSelfAuditLog(currentUser, infoId, editInfoSelf, auditStatus, auditMessage);
        // The null check runs after the log has been saved; the exception then rolls that log back
        // with the rest of the transaction.
        if (null == auditStatus) {
            throw new Exception("审核标识不能为空");
        } else {
            /*查询资讯的创建人的审核人*/
            Map<String, Object> params = new HashMap<>();
            // Reviewers are configured on the item's creator, not on the item: the creator's user
            // record holds the first, audit and second reviewer ids and the number of review
            // levels.
            params.put("id", editInfoSelf.getCreateUserId());
            List<User> userList = selfWriteAuditDao.selectUser(params);
            // Only the first user returned is used; a null or empty result counts as a missing
            // creator.
            User approvalUser = null != userList && !userList.isEmpty() ? userList.get(0) : null;
            if (null == approvalUser) {
                throw new Exception("资讯创建用户不存在");
            }
            Number currentUserId = currentUser.getUser().getId();
            // The current user must match at least one of the three reviewer ids; a null reviewer
            // id never matches.
            if (!isSameUser(currentUserId, approvalUser.getFirstVerifyUser())
                    && !isSameUser(currentUserId, approvalUser.getAuditUserId())
                    && !isSameUser(currentUserId, approvalUser.getSecondVerifyUser())) {
                throw new Exception("当前用户不是该资讯的审核人");
            }
            // Status 0 means rejection, and any other non-null value counts as approval.
            if (0 == auditStatus.intValue()) {
                /*当前用户审核不通过*/
                /*更新自有资讯为未审核通过*/
                updateEditInfoSelfByNoPass(currentUser, editInfoSelf, auditMessage);
            } else {
                /*当前用户通过*/
                if (isSameUser(currentUserId, approvalUser.getFirstVerifyUser())
                        || isSameUser(currentUserId, approvalUser.getAuditUserId())) {
                    /*当前用户通过,要查询资讯的创建人配置里面是几级审核人*/
                    if (1 == approvalUser.getVerifyStatus()) {
                        /*更新自有资讯为审核通过*/
                        updateEditInfoSelfByPass(editInfoSelf);

                        // A verify status of 1 means one review level, so this approval is final;
                        // the queued entry is the JSON of a one-entry map from the item id to the
                        // current time in milliseconds.
                        Map<Long, Long> map = new HashMap<Long, Long>();
                        map.put(editInfoSelf.getId(), Calendar.getInstance().getTimeInMillis());
                        List<String> list = new ArrayList<>();
                        list.add(JSON.toJSONString(map));
                        // Passed items are pushed onto the WAIT_SEND_COLUMN_INFO list; the
                        // second-level approval below does the same push.
                        redisService.pushStringByKey(list, "WAIT_SEND_COLUMN_INFO");

                    } else {
                        /*更新自有资讯为二级审核状态*/
                        updateEditInfoSelfByVerifyTwo(editInfoSelf, approvalUser);
                    }
                }
                /*二级审核人设置为审核通过*/
                if (approvalUser.getSecondVerifyUser() != null && currentUser.getUser().getId().longValue() == approvalUser.getSecondVerifyUser()) {
                    /*更新自有资讯为审核通过*/
                    updateEditInfoSelfByPass(editInfoSelf);
                    // This check is independent of the first-level branch, so a user who is both
                    // the first and the second reviewer goes through both blocks and the item ends
                    // passed.
                    Map<Long, Long> map = new HashMap<Long, Long>();
                    map.put(editInfoSelf.getId(), Calendar.getInstance().getTimeInMillis());
                    List<String> list = new ArrayList<>();
                    list.add(JSON.toJSONString(map));
                    redisService.pushStringByKey(list, "WAIT_SEND_COLUMN_INFO");
                }
            }
            // Returns true for any non-null status given by one of the info's reviewers.
            falg = true;
        }

        return falg;
    }

    private static boolean isSameUser(Number userId, Number reviewerId) {
        // Compares long values so that Integer and Long ids match; a null reviewer id gives false,
        // while userId is expected to be non-null.
        return null != reviewerId && userId.longValue() == reviewerId.longValue();
    }

    private boolean updateEditInfoSelfByVerifyTwo(EditInfoSelf editInfoSelf, User approvalUser) throws Exception {
        boolean falg = false;
        // Status 0 marks the item as waiting for second-level review, and the item is assigned to
        // the creator's second reviewer.
        editInfoSelf.setVerifyStatus(0);//更新自有资讯为二级审核状态
        editInfoSelf.setVerifyUserId(approvalUser.getSecondVerifyUser());
        //查询自有资讯下一个审核人的组织id;
        Map<String, Object> params = new HashMap<>();
        params.put("id", approvalUser.getSecondVerifyUser());
        List<User> userList = selfWriteAuditDao.selectUser(params);
        // The organisation id is taken from the first user the lookup returns; an empty result
        // throws and rolls back the caller's transaction.
        editInfoSelf.setVerifyUserOrg(userList.get(0).getOrgaId());
        try {
            infoEditSelfDao.update(editInfoSelf);
        } catch (Exception e) {
            logger.error("<== 根据二级审核，更新栏目资讯，异常", e);
            // The exception is rethrown after logging so that the surrounding transaction rolls
            // back.
            throw e;
        }
        falg = true;
        return falg;

    }

    private boolean updateEditInfoSelfByPass(EditInfoSelf editInfoSelf) throws Exception {
        boolean falg = false;
        if (null != editInfoSelf) {
            // Status 2 means passed, and no reviewer or reviewer organisation stays assigned; a
            // null item is skipped and false is returned.
            editInfoSelf.setVerifyStatus(2);//更新自有资讯为已通过
            editInfoSelf.setVerifyUserId(null);
            editInfoSelf.setVerifyUserOrg(null);
            try {
                infoEditSelfDao.update(editInfoSelf);
                falg = true;
            } catch (Exception e) {
                logger.error("<== 更新栏目资讯，为审核通过，异常", e);
                throw e;
            }
        }
        return falg;
    }

    private boolean updateEditInfoSelfByNoPass(CurrentUser user, EditInfoSelf editInfoSelf, String auditMessage) throws Exception {
        boolean falg = false;
        if (null != editInfoSelf) {
            // Status 1 means not passed, and the reviewer assignment is cleared in the same way as
            // for a pass.
            editInfoSelf.setVerifyStatus(1);//更新自有资讯为未通过
            editInfoSelf.setVerifyUserId(null);
            editInfoSelf.setVerifyUserOrg(null);
            try {
                infoEditSelfDao.update(editInfoSelf);
            } catch (Exception e1) {
                throw e1;
            }
        }

        return falg;
    }

    private boolean saveInfoSelfAuditLog(CurrentUser user, Long infoId, EditInfoSelf editInfoSelf, Integer auditStatus, String auditMessage) throws Exception {
        boolean falg = false;
        InfoSelfAuditLog infoSelfAuditLog = new InfoSelfAuditLog();
        // The approval user recorded is the item's creator, while the audit user, name and
        // organisation name come from the current reviewer; editInfoSelf must be non-null here.
        infoSelfAuditLog.setApprovalUser(editInfoSelf.getCreateUserId());
        infoSelfAuditLog.setInfoSelfId(infoId.longValue());
        infoSelfAuditLog.setAuditUser(user.getUser().getId());
        infoSelfAuditLog.setAuditMessage(auditMessage);
        infoSelfAuditLog.setAuditStatus(auditStatus);
        infoSelfAuditLog.setAuditUserName(user.getUser().getName());
        infoSelfAuditLog.setAuditUserOrgName(user.getOrga().getOrgaName());
        try {
            infoSelfAuditLogDao.save(infoSelfAuditLog);
            falg = true;
        } catch (Exception e) {
            logger.error("<== 保存审核日志，异常", e);
            throw e;
        }
        return falg;
    }

    @Override
    public boolean insertMessage(Long userId, String title, String content) throws Exception {
        // Gives false instead of throwing when saving the message fails.
        boolean result = createMessage(userId, title, content);
        return result;
    }

    private boolean createMessage(Long userId, String title, String content) throws Exception {
        boolean falg = false;
        MessageCenter sendMessage = new MessageCenter();
        // The id is fetched from the message center service before saving instead of being
        // generated on insert.
        Long messageId = messageCenterService.getMessageCenterNextId();
        sendMessage.setId(messageId);
        sendMessage.setSender(SYSTEM_SENDER);//消息中心id
        sendMessage.setReadingState(READ_NO);
        // The receiver is stored as text, made from the user id.
        sendMessage.setReceiver(userId + "");
        sendMessage.setTitle(title);
        sendMessage.setContent(content);
        try {
            messageCenterService.save(sendMessage);
            falg = true;
        } catch (Exception e) {
            // Unlike the audit helpers, a failed save is logged and swallowed here and shows up
            // only as a false result.
            logger.error("<== 保存消息对象，异常", e);
        }
        return falg;
    }
}
