/*
 * Stores and lists self-written column info items and routes each one either straight toward
 * sending or to a reviewer, depending on the creating user's verify status. On create or resubmit,
 * a user whose verify status is 0 gets the item saved as verify status 3 and dispatched: new items
 * go onto a Redis wait queue, resubmitted ones go to an asynchronous send call. Any other user
 * gets verify status 0 and a reviewer chosen from their spare or first-level auditor. When the
 * send channel includes SMS, a send-node row with customer and message counts is saved under the
 * item id and INFO_SELF_TYPE. The list methods each build a filter map, count the total, fetch one
 * page and attach creator, organization, auditor, column and (for audit views) audit-log details
 * to every row.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.alibaba.fastjson.JSON;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.business.essence.dao.ICustomerColumnOrderDao;
import com.calrito.rox.web.business.essence.dao.IInfoColumnDao;
import com.calrito.rox.web.business.essence.dao.IInfoEditSelfDao;
import com.calrito.rox.web.business.essence.dao.IInfoEditWritingDao;
import com.calrito.rox.web.business.essence.dao.IInfoSelfAuditLogDao;
import com.calrito.rox.web.business.essence.dao.IUserSendNodeDao;
import com.calrito.rox.web.business.essence.model.bo.InfoSelfAuditBo;
import com.calrito.rox.web.business.essence.model.bo.SelfInfoBo;
import com.calrito.rox.web.business.essence.model.vo.SelfInfoVo;
import com.calrito.rox.web.business.essence.service.IInfoEditSelfService;
import com.calrito.rox.web.business.essence.service.IInfoSelfSendService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.EditInfoSelf;
import com.calrito.rox.web.common.model.entity.InfoColumn;
import com.calrito.rox.web.common.model.entity.InfoSelfAuditLog;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.entity.UserSendNode;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommonOrganizationService;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.AsynWorker;
import com.calrito.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("infoEditSelfService")
public class InfoEditSelfServiceImpl implements IInfoEditSelfService {

    /**
     * Type tag written to UserSendNode.infoType and used with the info id as the lookup key, so
     * send nodes of these items are kept apart from those of other info kinds.
     */
    public static final Integer INFO_SELF_TYPE = 1;

    @Autowired
    private IInfoEditSelfDao infoEditSelfDao;

    @Autowired
    private ICommonUserService userService;

    @Autowired
    private ICommonOrganizationService organizationService;

    @Autowired
    private IInfoColumnDao columnDao;

    @Autowired
    private IInfoSelfAuditLogDao infoSelfAuditLogDao;

    @Autowired
    private ICustomerColumnOrderDao customerColumnOrderDao;

    @Autowired
    private IUserSendNodeDao userSendNodeDao;

    @Autowired
    private IInfoSelfSendService infoSelfSendService;

    @Autowired
    private IInfoEditWritingDao infoEditWritingDao;
    
    /**
     * Built directly rather than injected and static, so one RedisService instance is shared by
     * every instance of this service.
     */
    public static RedisService redisService = new RedisService();

    @Override
    public void updateEditSelfByReject(CurrentUser user, SelfInfoBo bo) throws Exception {
        EditInfoSelf editInfoSelf = this.infoEditSelfDao.find(bo.getId());
        editInfoSelf.setContent(bo.getContent());
        editInfoSelf.setInfoSelfContent(bo.getInfoSelfContent());
        editInfoSelf.setTitle(bo.getTitle());
        editInfoSelf.setStockCode(bo.getStockCode());
        editInfoSelf.setSendChannel(bo.getSendChannel());
        editInfoSelf.setStrategyId(bo.getStrategyId());
        editInfoSelf.setVerifyStatus(0);
        // The resubmitting user becomes the recorded creator code, replacing whatever code the row
        // held.
        editInfoSelf.setCreateUserCode(user.getUser().getUserCode());
        Long verifyStatus = user.getUser().getVerifyStatus(); //审核类型
        Long cusCount = bo.getCusNum();
        // The user's verify status is a Long compared by unboxing, so it must be non-null here.
        if (verifyStatus == 0) {  //免写免审
            editInfoSelf.setVerifyStatus(3);
            editInfoSelf.setSendStatus(0); //发送状态  ，0,待发送；1，已发送；2，部分发送
            // The row is updated before the send is scheduled so the asynchronous sender reads the
            // resubmitted content and status 3.
            this.infoEditSelfDao.update(editInfoSelf);

            InfoColumn infoColumn = this.columnDao.find(bo.getColumnId());
            // Columns whose firstSend flag is 1 get no send call here; a null column also skips
            // it.
            if (infoColumn != null && infoColumn.getFirstSend() != 1) {
                //调用发送
                AsynWorker.doAsynWork(new Object[]{editInfoSelf, user}, this.infoSelfSendService, "sendInfoSelfData");
            }
            //send_channel  1,短信 2,微信 3运营商微信模板 4APP 5软短通 6彩信
            if (bo.getSendChannel() != null && bo.getSendChannel().indexOf("1") != -1) {
                //保存发送的用户组节点信息
                Map<String, Object> map = new HashMap<String, Object>();
                // The send node is looked up by info id plus type, so resubmitting edits the one
                // existing node instead of adding a second.
                map.put("infoId", editInfoSelf.getId());
                map.put("infoType", INFO_SELF_TYPE);
                UserSendNode userSendNode = this.userSendNodeDao.queryByInfo(map);
                // Upsert: the same object is filled either way, and only the final call differs
                // between save and update.
                boolean isNewNode = userSendNode == null;
                if (isNewNode) {
                    userSendNode = new UserSendNode();
                }
                userSendNode.setOrgaId(user.getUser().getOrgaId());
                userSendNode.setUserId(user.getUser().getId());
                userSendNode.setInfoId(editInfoSelf.getId());
                userSendNode.setInfoType(INFO_SELF_TYPE);
                userSendNode.setChannelId(bo.getSendChannel());
                userSendNode.setCustomerCount(cusCount);
                // The SMS count is converted with Long.valueOf, so a value that cannot be read as
                // a long fails here after the item row has already been updated.
                userSendNode.setSendCount(Long.valueOf(bo.getCountSms()));
                if (isNewNode) {
                    this.userSendNodeDao.save(userSendNode);
                } else {
                    this.userSendNodeDao.update(userSendNode);
                }
            }
        } else {//先审核后发送
            // A spare status of exactly 1 routes the review to the spare auditor; null or any
            // other value falls back to the first-level verifier.
            if (null != user.getUser().getSpareStatus() && user.getUser().getSpareStatus() == 1) {
                if (null == user.getUser().getAuditUserId()) {
                    throw new RoxException("备用审核人为空，请联系系统管理员处理");
                }
                editInfoSelf.setVerifyUserId(user.getUser().getAuditUserId()); //赋值审核人id
                // The reviewer's organization is read from that user's record so the item carries
                // the reviewer's department as well as the reviewer id.
                Long orgaId = this.userService.getUserById(user.getUser().getAuditUserId()).getOrgaId();
                editInfoSelf.setVerifyUserOrg(orgaId); //审核人所在部门
            } else { //设置第一个审核人
                if (null == user.getUser().getFirstVerifyUser()) {
                    throw new RoxException("一级审核人为空，请联系系统管理员处理");
                }
                editInfoSelf.setVerifyUserId(user.getUser().getFirstVerifyUser()); //赋值审核人id
                Long orgaId = this.userService.getUserById(user.getUser().getFirstVerifyUser()).getOrgaId();
                editInfoSelf.setVerifyUserOrg(orgaId); //审核人所在部门
            }

            // Verify status 0 with send status 0 leaves the item waiting for review; unlike the
            // verify-status-0 path, no send node is written on this branch.
            editInfoSelf.setVerifyStatus(0);
            editInfoSelf.setSendStatus(0); //发送状态  ，0,待发送；1，已发送；2，部分发送
            this.infoEditSelfDao.update(editInfoSelf);

        }

    }

    @Override
    public void create(CurrentUser user, SelfInfoBo bo) throws Exception {
        // 添加栏目自拟信息
        EditInfoSelf editInfoSelf = new EditInfoSelf();
        // Copies every same-named readable property of the bo onto the entity; the explicit
        // setters that follow then fix creator, channel and count fields.
        BeanUtils.copyProperties(bo, editInfoSelf);
        editInfoSelf.setCreateUserId(user.getUser().getId());
        editInfoSelf.setCreateUserOrg(user.getUser().getOrgaId());
        editInfoSelf.setUnicomChannel(bo.getUnicomChannel());  //联通
        editInfoSelf.setTelecomChannel(bo.getTelecomChannel());  //电信
        editInfoSelf.setCmccChannel(bo.getCmccChannel());  //移动
        editInfoSelf.setCreateUserCode(user.getUser().getUserCode());
        // The customer count becomes recCount, which the list methods later report as the
        // receive-user count.
        editInfoSelf.setRecCount(bo.getCusNum());

        //预先获取id
        Long id = this.infoEditWritingDao.getNextId();
        // The id is taken from the writing DAO's sequence before saving, so the same id can be put
        // into the Redis queue entry and the send node without reading it back from the insert.
        editInfoSelf.setId(id);

        Long verifyStatus = user.getUser().getVerifyStatus();
        // Same rule as in updateEditSelfByReject: verify status 0 saves as status 3 for direct
        // sending, anything else needs a reviewer.
        if (verifyStatus == 0) { //免审免写
            editInfoSelf.setVerifyStatus(3);
            editInfoSelf.setSendStatus(0); //发送状态  ，0,待发送；1，已发送；2，部分发送
            this.infoEditSelfDao.save(editInfoSelf);

            // The column is read after the save; a column that does not exist means no queue entry
            // is pushed.
            InfoColumn infoColumn = this.columnDao.find(bo.getColumnId());

            //非首字发送时  
            //**************************加入队列 - start
            if (infoColumn != null && infoColumn.getFirstSend() != 1) {
                // Each queue entry is a one-entry map of info id to the current time in
                // milliseconds, serialized to a JSON string and pushed under
                // WAIT_SEND_COLUMN_INFO.
                Map<Long, Long> map = new HashMap<Long, Long>();
                // 加入自拟缓存队列中
                map.put(editInfoSelf.getId(), Calendar.getInstance().getTimeInMillis());
                List<String> list = new ArrayList<String>();
                list.add(JSON.toJSONString(map));
                redisService.pushStringByKey(list, "WAIT_SEND_COLUMN_INFO"); 
            }
            //**************************加入队列 - end
        } else { //非免审免写

            // Reviewer selection matches updateEditSelfByReject: a spare status of 1 uses the
            // spare auditor, otherwise the first-level verifier, and a missing one raises
            // RoxException before anything is saved.
            if (null != user.getUser().getSpareStatus() && user.getUser().getSpareStatus() == 1) { //备用审核人
                if (user.getUser().getAuditUserId() == null) {
                    throw new RoxException("备用审核人为空，请联系系统管理员处理");
                }
                editInfoSelf.setVerifyUserId(user.getUser().getAuditUserId()); //赋值审核人id
                Long orgaId = this.userService.getUserById(user.getUser().getAuditUserId()).getOrgaId();
                editInfoSelf.setVerifyUserOrg(orgaId); //审核人所在部门
            } else { //设置第一个审核人
                if (user.getUser().getFirstVerifyUser() == null) {
                    throw new RoxException("一级审核人为空，请联系系统管理员处理");
                }
                editInfoSelf.setVerifyUserId(user.getUser().getFirstVerifyUser()); //赋值审核人id
                Long orgaId = this.userService.getUserById(user.getUser().getFirstVerifyUser()).getOrgaId();
                editInfoSelf.setVerifyUserOrg(orgaId); //审核人所在部门
            }

            // The item is saved only after the reviewer fields are filled, so a missing reviewer
            // aborts creation without leaving a row.
            editInfoSelf.setVerifyStatus(0);
            editInfoSelf.setSendStatus(0); //发送状态  ，0,待发送；1，已发送；2，部分发送
            this.infoEditSelfDao.save(editInfoSelf);
        }
        //send_channel  1,短信 2,微信 3运营商微信模板 4APP 5软短通 6彩信
        if (bo.getSendChannel() != null && bo.getSendChannel().indexOf("1") != -1) {
            //保存发送的用户组节点信息
            UserSendNode userSendNode = new UserSendNode();
            // Unlike the resubmit path, this send node is written on both branches, and it is
            // always inserted since the id is new.
            userSendNode.setOrgaId(user.getUser().getOrgaId());
            userSendNode.setUserId(user.getUser().getId());
            // Uses the pre-fetched id so the node points at the row saved above.
            userSendNode.setInfoId(id);
            userSendNode.setInfoType(INFO_SELF_TYPE);
            userSendNode.setChannelId(bo.getSendChannel());
            userSendNode.setCustomerCount(bo.getCusNum());
            // Long.valueOf runs after the item is saved, so an unreadable SMS count fails with the
            // item row already written.
            userSendNode.setSendCount(Long.valueOf(bo.getCountSms()));
            this.userSendNodeDao.save(userSendNode);
        }
    }

    @Override
    public void update(EditInfoSelf editInfoSelf) {
        // Saves the entity as given, with no status changes or checks.
        this.infoEditSelfDao.update(editInfoSelf);

    }

    @Override
    public void delete(SelfInfoBo bo) {
        // A null id is rejected with RoxException before the DAO is called.
        if (bo.getId() == null) {
            throw new RoxException("没有传入id");
        }
        this.infoEditSelfDao.delete(bo.getId());
    }

    @Override
    public EditInfoSelf find(Long id) {
        // Same null guard as delete; for an unknown id the DAO's result is returned unchanged.
        if (id == null) {
            throw new RoxException("没有传入id");
        }
        return this.infoEditSelfDao.find(id);
    }

    @Override
    public PagerVo<SelfInfoVo> findByHistory(CurrentUser user, SelfInfoBo bo) {
        PagerVo<SelfInfoVo> pagerVo = new PagerVo<SelfInfoVo>(bo.getCurrentPage(), bo.getPageSize());
        Map<String, Object> map = new HashMap<String, Object>();
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        if (!StringUtils.isEmpty(bo.getKeyWord())) {
            // The keyword is trimmed and wrapped in % for a contains-match; an empty or null
            // keyword adds no key.
            map.put("keyWord", "%" + bo.getKeyWord().trim() + "%");
        }

        map.put("columnId", bo.getColumnId());
        map.put("currentUserId", user.getUser().getId());
        map.put("sendStatus", bo.getSendStatus());
        map.put("orgaId", bo.getOrgaId());
        map.put("userId", bo.getUserId());
        // Dates are applied only when send status is null or 1 and verify status is null;
        // otherwise both time keys are set to null, so a query for, say, send status 0 ignores the
        // date range.
        if ((null == bo.getSendStatus() || bo.getSendStatus() == 1) && null == bo.getVerifyStatus()) {
            map.put("startTime", null != bo.getStartTime() ? format.format(bo.getStartTime()) : null);
            map.put("endTime", null != bo.getEndTime() ? format.format(bo.getEndTime()) : null);
        } else {
            map.put("startTime", null);
            map.put("endTime", null);
        }

        // The total is counted with the filter map before it goes through pagerVo.getMap, whose
        // result feeds the page query.
        Integer total = this.infoEditSelfDao.countByHistory(map);
        pagerVo.setTotal(total);

        map = pagerVo.getMap(map);
        List<EditInfoSelf> editInfoSelfs = this.infoEditSelfDao
                .findByHistory(map);

        List<SelfInfoVo> list = new ArrayList<SelfInfoVo>();
        String[] cusCodeArr = null;
        Integer size = 0;
        // Each row costs separate user, organization, column and optional auditor lookups.
        for (EditInfoSelf editInfoSelf : editInfoSelfs) {

            SelfInfoVo vo = new SelfInfoVo();
            User userById = this.userService.getUserById(editInfoSelf.getCreateUserId());
            vo.setApprovalUser(userById);

            Orga orgaById = this.organizationService.getOrgaById(editInfoSelf.getCreateUserOrg());
            vo.setApprovalUserOrg(orgaById);
            vo.setEditInfoSelf(editInfoSelf);

            // The auditor is looked up only when the row has a verify user id; rows from
            // direct-send users usually have none.
            if (editInfoSelf.getVerifyUserId() != null) {
                User auditUser = this.userService.getUserById(editInfoSelf.getVerifyUserId());
                vo.setAuditUser(auditUser);
            }
           
            // recCount goes through its string form, so a null count or one beyond the int range
            // raises NumberFormatException.
            vo.setReceiveUserCount(Integer.valueOf(editInfoSelf.getRecCount() + ""));

            InfoColumn column = this.columnDao.find(editInfoSelf.getColumnId());
            vo.setColumn(column);
            list.add(vo);
        }
        pagerVo.setData(list);
        return pagerVo;
    }
    
    /**
     * 判断是否可查看全部历史信息（超级管理员或配置的历史查看角色）
     */
    @Override
    public boolean isLookSuper(CurrentUser currentUser) {
        boolean falg = false;
        String historyLookRoleIds = ConfigProperties.getStringValue("historyLookRoleIds");
        List<Role> roles = currentUser.getRoles();
        for (Role role : roles) {
            // getId() == 1 compares after unboxing, so a role with a null id would fail here.
            if (role.getId() == 1) {
                falg = true;
                return falg;
            } else if (StringUtils.isNotBlank(historyLookRoleIds)) {
                String[] historyLookRoleIdArray = historyLookRoleIds.split(",");
                for (String roleIdStr : historyLookRoleIdArray) {
                    // Entries are trimmed before comparing, so with the setting "3, 7" a role id
                    // of 7 matches " 7"; blank entries are skipped.
                    if (StringUtils.isNotBlank(roleIdStr) && String.valueOf(role.getId()).equals(roleIdStr.trim())) {
                        falg = true;
                        return falg;
                    }
                }

            }
        }
        // False when no role matched, including an empty role list, or a blank setting with no
        // role id 1.
        return falg;
    }

    @Override
    public PagerVo<SelfInfoVo> listHistory(CurrentUser user, SelfInfoBo bo) {
        PagerVo<SelfInfoVo> pagerVo = new PagerVo<SelfInfoVo>(bo.getCurrentPage(), bo.getPageSize());
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Map<String, Object> map = new HashMap<String, Object>();
        if (!StringUtils.isEmpty(bo.getKeyWord())) {
            map.put("keyWord", "%" + bo.getKeyWord().trim() + "%");
        }
        if (false == isLookSuper(user)) {
            //非超级管理员
            map.put("jgYH", user.getUser().getId());
        } else {
            // A null jgYH lifts the per-user restriction for super viewers.
            map.put("jgYH", null);
        }

        map.put("verifyStatus", null != bo.getVerifyStatus() ? bo.getVerifyStatus() : null);
        map.put("sendStatus", null != bo.getSendStatus() ? bo.getSendStatus() : null);
        //发送渠道转换为id列表
        if (!StringUtils.isEmpty(bo.getSendChannel())) {
            // The channel string is split on commas and blank parts skipped, so "1,,4" becomes [1,
            // 4]; if no part survives, the key is set to null.
            String[] split = bo.getSendChannel().split(",");
            List<Long> list = new ArrayList<Long>();
            for (String str : split) {
                if (StringUtils.isNotBlank(str)) {
                    list.add(Long.parseLong(str));
                }
            }
            map.put("sendChannel", null != list && list.size() > 0 ? list : null);
        }

        //未指定审核状态且发送状态为空或已发送时才按时间查询
        if ((null == bo.getSendStatus() || bo.getSendStatus() == 1) && null == bo.getVerifyStatus()) {
            map.put("startTime", null != bo.getStartTime() ? format.format(bo.getStartTime()) : null);
            map.put("endTime", null != bo.getEndTime() ? format.format(bo.getEndTime()) : null);
        } else {
            map.put("startTime", null);
            map.put("endTime", null);
        }

        List<Long> orgaIdList = null;
        List<Long> userIdList = null;

        // Organization and user ids arrive as comma-separated strings; parts are parsed without
        // skipping blanks, so "3,5" gives [3, 5] and any non-numeric part throws
        // NumberFormatException.
        if (null != bo.getOrgaId() && !"".equals(bo.getOrgaId())) {
            orgaIdList = new ArrayList<Long>();
            String[] orgaIdArray = bo.getOrgaId().split(",");
            for (String orgaIdStr : orgaIdArray) {
                orgaIdList.add(Long.parseLong(orgaIdStr));
            }
        }

        if (null != bo.getUserId() && !"".equals(bo.getUserId())) {
            userIdList = new ArrayList<Long>();
            String[] userIdArray = bo.getUserId().split(",");
            for (String userIdStr : userIdArray) {
                userIdList.add(Long.parseLong(userIdStr));
            }
        }

        // Lists with no elements are turned into null before being put into the map.
        map.put("orgaIds", (null != orgaIdList && orgaIdList.size() > 0) ? orgaIdList : null);
        map.put("userIds", (null != userIdList && userIdList.size() > 0) ? userIdList : null);

        // As in findByHistory, the total is counted on the filter map before it goes through
        // pagerVo.getMap for the page query.
        Integer total = this.infoEditSelfDao.getCount(map);
        pagerVo.setTotal(total);
        map = pagerVo.getMap(map);
        List<EditInfoSelf> list = this.infoEditSelfDao.getListByPage(map);
        List<SelfInfoVo> list1 = new ArrayList<SelfInfoVo>();
        for (EditInfoSelf editInfoSelf : list) {

            SelfInfoVo vo = new SelfInfoVo();
            User userById = this.userService.getUserById(editInfoSelf.getCreateUserId());
            vo.setApprovalUser(userById);

            Orga orgaById = this.organizationService.getOrgaById(editInfoSelf.getCreateUserOrg());
            vo.setApprovalUserOrg(orgaById);
            vo.setEditInfoSelf(editInfoSelf);

            if (editInfoSelf.getVerifyUserId() != null) {
                User auditUser = this.userService.getUserById(editInfoSelf.getVerifyUserId());
                vo.setAuditUser(auditUser);
            }
            vo.setReceiveUserCount(Integer.valueOf(editInfoSelf.getRecCount() + ""));

            InfoColumn column = this.columnDao.find(editInfoSelf.getColumnId());
            vo.setColumn(column);


            list1.add(vo);

        }
        pagerVo.setData(list1);
        return pagerVo;
    }

    @Override
    public PagerVo<SelfInfoVo> listWritingAudit(CurrentUser user,
                                                InfoSelfAuditBo bo) {

        // Unless searchType is exactly 1, the start time is forced to the beginning of the current
        // day; this writes into the caller's bo, so later use of the same bo sees the changed
        // value.
        if (bo.getSearchType() == null || bo.getSearchType() != 1) {
            bo.setStartTime(DateUtil.getDateStr("yyyy-MM-dd HH:mm:ss", DateUtil.getDayBegin(new Date())));
        }

        PagerVo<SelfInfoVo> pagerVo = new PagerVo<SelfInfoVo>(bo.getCurrentPage(), bo.getPageSize());
        Map<String, Object> map = new HashMap<String, Object>();
        if (!StringUtils.isEmpty(bo.getKeyWord())) {
            map.put("keyWord", "%" + bo.getKeyWord().trim() + "%");
        }
        map.put("currentUserId", user.getUser().getId());
        map.put("orgaId", bo.getOrgaId());
        map.put("userId", bo.getUserId());
        map.put("verifyStatus", null != bo.getVerifyStatus() ? bo.getVerifyStatus() : null);
        // An empty start-time string is treated as no lower bound.
        map.put("startTime", null != bo.getStartTime() && !"".equals(bo.getStartTime()) ? bo.getStartTime() : null);
        Integer total = this.infoEditSelfDao.getCountWritingAudit(map);
        pagerVo.setTotal(total);
        map = pagerVo.getMap(map);
        List<EditInfoSelf> list = this.infoEditSelfDao.listWritingAudit(map);
        List<SelfInfoVo> list1 = new ArrayList<SelfInfoVo>();

        Map<String, Object> mapQueryCount = new HashMap<String, Object>();
        Date date = new Date();
        for (EditInfoSelf editInfoSelf : list) {

            SelfInfoVo vo = new SelfInfoVo();
            User userById = this.userService.getUserById(editInfoSelf.getCreateUserId());
            vo.setApprovalUser(userById);

            Orga orgaById = this.organizationService.getOrgaById(editInfoSelf.getCreateUserOrg());
            vo.setApprovalUserOrg(orgaById);
            vo.setEditInfoSelf(editInfoSelf);
            // The current user is set as auditor on every row instead of reading each row's verify
            // user.
            vo.setAuditUser(user.getUser());
            //判断定时时间
            Integer isTimerSend = editInfoSelf.getIsTimerSend();
            if (isTimerSend != null && isTimerSend == 1) {
                date = editInfoSelf.getSendTime();
            }
            mapQueryCount.put("columnId", String.valueOf(editInfoSelf.getColumnId()));
            mapQueryCount.put("date", date);


            vo.setReceiveUserCount(Integer.valueOf(editInfoSelf.getRecCount() + ""));

            InfoColumn column = this.columnDao.find(editInfoSelf.getColumnId());
            vo.setColumn(column);

            // Audit logs are read per row by the item id.
            List<InfoSelfAuditLog> auditLogList = this.infoSelfAuditLogDao.findByInfoSelfId(editInfoSelf.getId());
            vo.setAuditLogList(auditLogList);


            list1.add(vo);

        }
        pagerVo.setData(list1);
        return pagerVo;
    }


    @Override
    public PagerVo<SelfInfoVo> listAuditedWrite(CurrentUser user,
                                                InfoSelfAuditBo bo) throws Exception {
        PagerVo<SelfInfoVo> pagerVo = new PagerVo<SelfInfoVo>(bo.getCurrentPage(), bo.getPageSize());
        Map<String, Object> map = new HashMap<String, Object>();
        if (!StringUtils.isEmpty(bo.getKeyWord())) {
            map.put("keyWord", "%" + bo.getKeyWord().trim() + "%");
        }
        map.put("currentUserId", user.getUser().getId());
        map.put("orgaId", bo.getOrgaId());
        map.put("userId", bo.getUserId());
        map.put("verifyStatus", null != bo.getVerifyStatus() ? bo.getVerifyStatus() : null);
        map.put("startTime", null != bo.getStartTime() && !"".equals(bo.getStartTime()) ? bo.getStartTime() : null);

        // The total comes from countAuditedWrite02 while the page comes from listAuditedWrite,
        // both given the same filter map including verify status and start time.
        int total = this.infoEditSelfDao.countAuditedWrite02(map);
        pagerVo.setTotal(total);

        map = pagerVo.getMap(map);

        List<EditInfoSelf> list = this.infoEditSelfDao.listAuditedWrite(map);

        List<SelfInfoVo> list1 = new ArrayList<SelfInfoVo>();
        for (EditInfoSelf editInfoSelf : list) {


            SelfInfoVo vo = new SelfInfoVo();
            User userById = this.userService.getUserById(editInfoSelf.getCreateUserId());
            vo.setApprovalUser(userById);

            Orga orgaById = this.organizationService.getOrgaById(editInfoSelf.getCreateUserOrg());
            vo.setApprovalUserOrg(orgaById);
            vo.setEditInfoSelf(editInfoSelf);
            // As in listWritingAudit, the current user fills the auditor slot on each row.
            vo.setAuditUser(user.getUser());

            vo.setReceiveUserCount(Integer.valueOf(editInfoSelf.getRecCount() + ""));

            InfoColumn column = this.columnDao.find(editInfoSelf.getColumnId());
            vo.setColumn(column);

            List<InfoSelfAuditLog> auditLogList = this.infoSelfAuditLogDao.findByInfoSelfId(editInfoSelf.getId());
            vo.setAuditLogList(auditLogList);

            list1.add(vo);

        }
        pagerVo.setData(list1);
        return pagerVo;
    }

    @Override
    public Integer getCountWritingAudit(CurrentUser user, InfoSelfAuditBo bo) {
        if (bo.getSearchType() == null || bo.getSearchType() != 1) {
            bo.setStartTime(DateUtil.getDateStr("yyyy-MM-dd HH:mm:ss", DateUtil.getDayBegin(new Date())));
        }
        Map<String, Object> map = new HashMap<String, Object>();
        if (!StringUtils.isEmpty(bo.getKeyWord())) {
            map.put("keyWord", "%" + bo.getKeyWord().trim() + "%");
        }
        map.put("currentUserId", user.getUser().getId());
        map.put("userId", bo.getUserId());
        map.put("orgaId", bo.getOrgaId());
        // No verifyStatus key is put here, unlike listWritingAudit, so the count is built without
        // that filter.
        map.put("startTime", null != bo.getStartTime() && !"".equals(bo.getStartTime()) ? bo.getStartTime() : null);

        return this.infoEditSelfDao.getCountWritingAudit(map);
    }

    @Override
    public Integer countAuditedWrite(CurrentUser user, InfoSelfAuditBo bo) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (!StringUtils.isEmpty(bo.getKeyWord())) {
            map.put("keyWord", "%" + bo.getKeyWord().trim() + "%");
        }
        map.put("currentUserId", user.getUser().getId());
        map.put("userId", bo.getUserId());
        map.put("orgaId", bo.getOrgaId());
        return this.infoEditSelfDao.countAuditedWrite(map);
    }


    @Override
    public int countAuditedWrite02(CurrentUser user, InfoSelfAuditBo bo) throws Exception {

        int result = 0;
        Map<String, Object> map = new HashMap<String, Object>();
        if (!StringUtils.isEmpty(bo.getKeyWord())) {
            map.put("keyWord", "%" + bo.getKeyWord().trim() + "%");
        }
        map.put("userId", bo.getUserId());
        map.put("orgaId", bo.getOrgaId());
        map.put("currentUserId", user.getUser().getId());

        try {
            result = this.infoEditSelfDao.countAuditedWrite02(map);

        } catch (Exception e) {
            // The DAO exception is rethrown unchanged.
            throw e;
        }
        return result;
    }


    @Override
    public boolean deleteByLogic(Long id) throws Exception {
        boolean falg = false;
        try {
            int result = this.infoEditSelfDao.deleteByLogic(id);
            if (result > 0) {
                falg = true;
            }
        } catch (Exception e) {
            throw e;
        }

        return falg;
    }

    @Override
    public Integer countNopassColumnSelf(Long userId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        return infoEditSelfDao.countNopassColumnSelf(map);
    }


}
