/*
 * Stores, routes for approval, counts and sends self-written info items, and serves the audit and
 * history lists over the same records. create() builds and saves the record, then passes receiver
 * handling to AsynWorker, which runs either generalDataManage or groupDataManage by name. Those
 * methods save receivers through tempInfoCusCodeService and write the real receiver count back
 * onto the record and its statistics node. When the creator needs no approval, they also queue the
 * record id on the Redis list WAIT_SEND_WRITE_INFO. sendInfoDataPage reads the saved receivers
 * back 1000 per page and sends each page through SendUtils.sendZiXie, while one static
 * RedisService also holds per-user import lists that generalDataManage clears at its end.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.alibaba.fastjson.JSON;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.business.essence.EssenceConstants;
import com.calrito.rox.web.business.essence.dao.IInfoEditWritingDao;
import com.calrito.rox.web.business.essence.dao.ITempInfoCusCodeDao;
import com.calrito.rox.web.business.essence.dao.IUserSendNodeDao;
import com.calrito.rox.web.business.essence.model.bo.InfoSelfWriteAuditBo;
import com.calrito.rox.web.business.essence.model.bo.SelfWriteHisBo;
import com.calrito.rox.web.business.essence.model.bo.WritingInfoBo;
import com.calrito.rox.web.business.essence.model.vo.EditInfoWritingVo;
import com.calrito.rox.web.business.essence.service.IInfoEditWritingService;
import com.calrito.rox.web.business.essence.service.ITempInfoCusCodeService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.EnumRedisConstant;
import com.calrito.rox.web.common.model.SendVo;
import com.calrito.rox.web.common.model.entity.EditInfoWriting;
import com.calrito.rox.web.common.model.entity.MessageCenter;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.entity.UserSendNode;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommomMessageCenterService;
import com.calrito.rox.web.common.service.ICommonOrganizationService;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.AsynWorker;
import com.calrito.rox.web.common.util.SendUtils;
import com.calrito.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 资讯管理Service实现类
 */
@Service("infoEditWritingService")
public class InfoEditWritingServiceImpl implements IInfoEditWritingService {

  /**
   * 自写资讯类型编号为2
   */
  public static final Integer INFO_WRITE_TYPE = 2;
  
  /**
   * Reading state given to every message built by createMessage, so each new message starts in
   * state 0.
   */
  private static final Integer READ_NO = 0;
  /**
   * Sender id that createMessage puts on every message, so all of its messages carry sender -1
   * instead of a real user id.
   */
  private static final Long SYSTEM_SENDER = -1L;
  /**
   * Shared by every method here to log progress and to log errors before rethrowing or swallowing
   * them.
   */
  public static final Logger logger = LoggerFactory.getLogger(SelfWriteAuditServiceImpl.class);

  /**
   * Loads and stores the self-written info records; the write-back of receiver counts and all list
   * and count queries go through it.
   */
  @Autowired
  private IInfoEditWritingDao infoEditWritingDao;
  /**
   * Used only to count saved receivers for a grouped send, keyed by info type 2 and a list of info
   * ids.
   */
  @Autowired
  private ITempInfoCusCodeDao tempInfoCusCodeDao;
  /**
   * Supplies the next message id and stores the message in createMessage.
   */
  @Autowired
  private ICommomMessageCenterService messageCenterService;
  /**
   * Resolves verifier users to their organisations, and creator and verifier users for history
   * rows.
   */
  @Autowired
  private ICommonUserService userService;
  /**
   * Reads and writes the per-info statistics node that records customer and send counts.
   */
  @Autowired
  private IUserSendNodeDao userSendNodeDao;
  /**
   * Turns organisation ids into Orga objects, for history rows and for the organisation code on
   * each sent page.
   */
  @Autowired
  private ICommonOrganizationService organizationService;

  /**
   * Saves receivers for each receiver source and serves them back page by page to
   * sendInfoDataPage.
   */
  @Autowired
  private ITempInfoCusCodeService tempInfoCusCodeService;

  /**
   * Built with new and held statically, so every instance and the static deleteTmpData use the
   * same client for the import caches and the send queue.
   */
  private static RedisService redisService = new RedisService();

  /**
   * Resubmits a stored record after refusal by overwriting its editable fields from bo, then
   * either sends it at once or routes it to a verifier. The creator's verify status decides the
   * path. Status 0 sends now: the record is stored with verify status 3, an async send is
   * scheduled, and the statistics node is upserted. Any other status only sets a verifier and
   * stores the record, with nothing sent.
   */
  @Override
  public void updateSelfWriteInfoByRefusal(CurrentUser user, WritingInfoBo bo) throws Exception {
    // Starts from the stored record, so fields that bo does not carry, such as receivers and
    // group, stay as they were.
    EditInfoWriting writeInfo = infoEditWritingDao.findSelfWriteInfo(bo.getId());
    writeInfo.setContent(bo.getContent());
    writeInfo.setSelfWriteContent(bo.getSelfWriteContent());
    writeInfo.setTitle(bo.getTitle());
    writeInfo.setIsTimeSend(bo.getIsTimeSend());
    writeInfo.setVerifyStatus(0);
    User currentUser = user.getUser();
    // Only a timed send reparses the send time; otherwise the stored send time is kept. The text
    // must match yyyy-MM-dd HH:mm:ss, and a ParseException is logged and rethrown to the caller.
    if (bo.getIsTimeSend() == 1) {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      try {
        Date parse = format.parse(bo.getSendTime());
        writeInfo.setSendTime(parse);
      } catch (ParseException e) {
        logger.error("<== 解析日期类型，异常", e);
        throw e;
      }
    }
    writeInfo.setId(bo.getId());
    // 判断当前用户是否有权限
    Long verifyStatus = currentUser.getVerifyStatus();
    if (verifyStatus == 0) {// 无,直接发送
      writeInfo.setVerifyStatus(3);// 发送状态待发送
      writeInfo.setSendStatus(0);
      infoEditWritingDao.update(writeInfo);
      // Sending runs on another thread, so the statistics node below may be written while the send
      // is still in progress.
      AsynWorker.doAsynWork(new Object[] {writeInfo, currentUser}, this, "sendInfoDataPage");
      // 更新统计节点
      if (bo.getSendChannel() != null) {
        // This is a plain substring test, so any channel string that contains the character 1
        // matches, for example "1,3" or "2,10".
        if (bo.getSendChannel().indexOf("1") != -1) {
          Map<String, Object> map = new HashMap<>();
          map.put("infoId", writeInfo.getId());
          map.put("infoType", INFO_WRITE_TYPE);
          UserSendNode userSendNode = userSendNodeDao.queryByInfo(map);// 查询出统计对象
          // Upsert: a record resubmitted before may already own a node for info type 2. That node
          // is updated in place instead of being duplicated.
          boolean isNewNode = userSendNode == null;
          if (isNewNode) {
            userSendNode = new UserSendNode();
          }
          userSendNode.setOrgaId(user.getUser().getOrgaId());
          userSendNode.setUserId(user.getUser().getId());
          userSendNode.setInfoId(writeInfo.getId());
          userSendNode.setInfoType(INFO_WRITE_TYPE);
          userSendNode.setChannelId(bo.getSendChannel());
          // The customer count is the receiver count stored on the record, because resubmission
          // does not collect receivers again.
          userSendNode.setCustomerCount(
              (long) writeInfo.getReceiveCount());
          userSendNode.setSendCount((long) bo.getCountSms());
          if (isNewNode) {
            userSendNodeDao.save(userSendNode);
          } else {
            userSendNodeDao.update(userSendNode);
          }
        }
      }

    } else {// 需要审核
      // 1.判断是备用审核还是常用审核人
      if (currentUser.getSpareStatus() != null
          && currentUser.getSpareStatus() == 1) {// 备用审核人
        if (user.getUser().getAuditUserId() == null) {
          throw new RoxException("备用审核人为空，请联系系统管理员处理");
        }
        writeInfo.setVerifyUserId(currentUser.getAuditUserId());
        // 得到审核人组组织
        Long orgaId = userService.getUserById(currentUser.getAuditUserId()).getOrgaId();
        writeInfo.setVerifyUserOrg(orgaId);
      } else {// 常用审核人
        if (null == user.getUser().getFirstVerifyUser()) {
          throw new RoxException("一级审核人为空，请联系系统管理员处理");
        }
        writeInfo.setVerifyUserId(currentUser.getFirstVerifyUser());
        // 得到审核人组组织
        Long orgaId = userService.getUserById(currentUser.getFirstVerifyUser()).getOrgaId();
        writeInfo.setVerifyUserOrg(orgaId);
      }
      // 2.修改审核状态和发送状态,更新自写资讯对象
      writeInfo.setVerifyStatus(0);// 总状态
      writeInfo.setSendStatus(0);// 送状态，未发送
      infoEditWritingDao.update(writeInfo);
    }
  }


  /**
   * Creates a record and hands receiver processing to a background method. The id is reserved
   * first so that the statistics node and the async work can both refer to it before and after the
   * save. The record is saved before any async work starts. Approval is required unless the
   * creator's verify status equals VERIFYSTATUS_NO. Which background method runs depends on the
   * group flag: YES means groupDataManage, NO means generalDataManage, and any other value starts
   * no background work.
   */
  @Override
  public void create(CurrentUser user, WritingInfoBo bo, String[] arr, Boolean isFile) throws Exception {
    logger.info("<== 自写资讯提交，开始......");
    EditInfoWriting writeInfo = getEditInfoWriting(bo, user, arr);
    Long id = infoEditWritingDao.getNextId();
    writeInfo.setId(id);
    Long verifyStatus = user.getUser().getVerifyStatus();
    // -1 means no statistics node was made; both background methods test for -1 before updating
    // the node.
    Long sendNodeId = -1L;
    // 创建统计节点
    if (bo.getSendChannel() != null) {
      // A node is created only when the channel string contains the MESSAGE channel value. Its
      // counts start at 0 and are filled in by the background method once receivers are known.
      if (bo.getSendChannel().indexOf(String.valueOf(Constants.SEND_CHANNEL.MESSAGE)) != -1) {
        UserSendNode userSendNode = new UserSendNode();
        userSendNode.setOrgaId(user.getUser().getOrgaId());
        userSendNode.setUserId(user.getUser().getId());
        userSendNode.setInfoId(id);
        userSendNode.setInfoType(INFO_WRITE_TYPE);
        userSendNode.setChannelId(bo.getSendChannel());
        userSendNode.setCustomerCount(0L);
        userSendNode.setSendCount(0L);
        userSendNodeDao.save(userSendNode);
        sendNodeId = userSendNode.getId();
      }
    }

    if (verifyStatus.longValue() == EssenceConstants.VERIFYSTATUS_NO.intValue()) {// 无需审核
      writeInfo.setVerifyStatus(3);// 发送状态待发送
      writeInfo.setSendStatus(0);
      // The direct-send path resets the estimate from getEditInfoWriting to 0 until the background
      // method writes the real count. The approval path keeps the estimate until then.
      writeInfo.setReceiveCount(0);
      infoEditWritingDao.save(writeInfo);
    } else {// 需要审核
      // 1.判断是备用审核还是常用审核人
      if (user.getUser().getSpareStatus() != null
          && user.getUser().getSpareStatus() == 1) {// 备用审核人
        if (null == user.getUser().getAuditUserId()) {
          throw new RoxException("备用审核人为空，请联系系统管理员处理");
        }
        writeInfo.setVerifyUserId(user.getUser().getAuditUserId());
        // 得到审核人组组织
        Long orgaId = userService.getUserById(user.getUser().getAuditUserId()).getOrgaId();
        writeInfo.setVerifyUserOrg(orgaId);
      } else {// 常用审核人
        if (user.getUser().getFirstVerifyUser() == null) {
          throw new RoxException("一级审核人为空，请联系系统管理员处理");
        }
        writeInfo.setVerifyUserId(user.getUser().getFirstVerifyUser());
        // 得到审核人组组织
        Long orgaId = userService.getUserById(user.getUser().getFirstVerifyUser()).getOrgaId();
        writeInfo.setVerifyUserOrg(orgaId);
      }
      writeInfo.setVerifyStatus(0);// 总状态
      writeInfo.setSendStatus(0);// 送状态，未发送
      // 保存自写资讯对象
      infoEditWritingDao.save(writeInfo);
    }

    if (writeInfo.getIsGroup().longValue() == EssenceConstants.ISGROUP_NO.intValue()) {
      Long writeInfoId = writeInfo.getId();
      CurrentUser currentUser = user;
      Integer sendCodeType = bo.getSendCodeType();
      Integer receiveType = writeInfo.getReceiveType();
      String customerCode = null != bo.getCustomerCode() ? bo.getCustomerCode() : "";
      // Nulls are replaced by empty values before going to the other thread. The cast requires bo
      // to hold an ArrayList, not another List type.
      ArrayList<Long> historyInfoIds = (ArrayList<Long>) (null != bo.getHistoryInfoIds() ? bo.getHistoryInfoIds() : new ArrayList<Long>());
      String[] arrayStr = null != arr ? arr : new String[0];
      logger.info("<== 自写资讯，交给非分组数据线程异步处理，开始...");
      // The array order here must match the parameter list of generalDataManage, whose name is
      // passed as a string. Keep both in step when either one changes.
      AsynWorker.doAsynWork(new Object[]{writeInfoId, sendNodeId, currentUser, verifyStatus, sendCodeType, receiveType,
          customerCode, historyInfoIds, arrayStr}, this, "generalDataManage");
      logger.info("<== 自写资讯，交给非分组数据线程异步处理，结束...");
    } else if (writeInfo.getIsGroup().longValue() == EssenceConstants.ISGROUP_YES.intValue()) {
      Long writeInfoId = writeInfo.getId();
      CurrentUser currentUser = user;
      String receiveGroupId = null != writeInfo.getReceiveGroupId() ? writeInfo.getReceiveGroupId() : "";
      logger.info("<== 自写资讯，交给分组数据线程异步处理，开始...");
      // The array order must match groupDataManage(id, sendNodeId, currentUser, verifyStatus,
      // receiveGroupId).
      AsynWorker.doAsynWork(new Object[]{writeInfoId, sendNodeId, currentUser, verifyStatus, receiveGroupId},
          this, "groupDataManage");
      logger.info("<== 自写资讯，交给分组数据线程异步处理，结束...");
    }
    logger.info("<== 自写资讯提交，结束......");
  }

  /**
   * 辅助线程处理分组
   * @param id
   * @param sendNodeId
   * @param currentUser
   * @param verifyStatus
   * @param receiveGroupId
   * @throws Exception
   */
  public void groupDataManage(Long id, Long sendNodeId, CurrentUser currentUser,
      Long verifyStatus, String receiveGroupId) throws Exception {
    // Does nothing at all when receiveGroupId is empty: no receivers are saved, no count is
    // written back and nothing is queued. The caller passes "" for a null group id, so that case
    // lands here.
    logger.info("<== 自写分组发送开始");
    int trueReceiveCount = 0;
    // Group members are resolved from the current user's own users, so the same group ids can give
    // different receivers for different senders.
    List<User> users = userService.getMyUsers(currentUser);
    //根据分组前缀查询分组下客户，关联ID
    String groupIds = receiveGroupId;
    if (!StringUtils.isEmpty(groupIds)) {
      try {
        tempInfoCusCodeService.saveSelfWriteGroup(users, groupIds, id);
      } catch (Exception e) {
        logger.error("<== 保存分组，发送数据到T_TEMP_INFO_CUSTOMER_CODE数据表，异常", e);
        throw new RoxException("<== 保存分组，发送数据到T_TEMP_INFO_CUSTOMER_CODE数据表，异常", e);
      }
      List<Long> ids = new ArrayList<>(1);
      ids.add(id);
      Map<String, Object> paramCount = new HashMap<>();
      paramCount.put("infoType", 2);
      paramCount.put("infoId", ids);
      // Receivers are counted from the temp table after saving, instead of being taken from the
      // page's estimate.
      trueReceiveCount = tempInfoCusCodeDao.countReceives(paramCount);

      // 保存trueReceiveCount字段
      EditInfoWriting editInfoWriting = new EditInfoWriting();
      editInfoWriting.setId(id);
      editInfoWriting.setReceiveCount(trueReceiveCount);
      // Writes back an entity that carries only the id and the new count.
      infoEditWritingDao.update(editInfoWriting);
      // 保存分组，修改UserSendNode统计表
      if (-1 != sendNodeId) {
        UserSendNode userSendNode = new UserSendNode();
        userSendNode.setId(sendNodeId);
        userSendNode.setCustomerCount((long) trueReceiveCount);
        userSendNodeDao.update(userSendNode);
      }
      // 分组，发送，写入Redis
      if (verifyStatus.longValue() == EssenceConstants.VERIFYSTATUS_NO.intValue()) {
        // Queues a one-entry map from info id to the current epoch milliseconds, serialised with
        // fastjson, on the list WAIT_SEND_WRITE_INFO. This is done only when no approval is
        // needed, and it runs after the count write-back.
        Map<Long, Long> map = new HashMap<>();
        map.put(id, Calendar.getInstance().getTimeInMillis());
        List<String> list = new ArrayList<>();
        list.add(JSON.toJSONString(map));
        redisService.pushStringByKey(list, "WAIT_SEND_WRITE_INFO");
      }
    }
    logger.info("<== 自写分组发送结束");
  }

  /**
   * 辅助线程，负责非分组数据的处理发送
   * @param id                      EditInfoWriting的id值
   * @param sendNodeId              UserSendNode的id值
   * @param currentUser             当前登录用户
   * @param verifyStatus            是否有审核功能，如果无审核功能，放入缓存，提供定时器发送
   * @param sendCodeType            接收人的来源类型
   * @param receiveType             判断本次用来是通过客户号，还是手机号发送
   * @param customerCode            page发送过来的客户号或手机号
   * @param historyInfoIds          历史资讯信息的id，用来查询到其下属联系人选项
   * @param arr                     上传文件解析生成的客户号或手机号的数组
   * @throws Exception
   */
  public void generalDataManage(Long id, Long sendNodeId, CurrentUser currentUser,
      Long verifyStatus, Integer sendCodeType, Integer receiveType, String customerCode,
      ArrayList<Long> historyInfoIds, String[] arr) throws Exception {
    // Resolves receivers from one of five sources chosen by sendCodeType, saves them for this info
    // id, then writes back the counts, queues a direct send and clears the user's import caches.
    // The sources are an uploaded file, earlier info items, the registration cache, the random
    // cache, or the page's comma list. receiveCount goes to the statistics node and
    // trueReceiveCount goes to the record. In every branch shown, the two values end up equal or
    // both stay 0.
    logger.info("<== 自写资讯客户号，手机号处理发送，开始......");
    String[] strArrMobile = null;// 手机号
    String[] strArrCode = null;// 客户号
    int receiveCount = 0;
    int trueReceiveCount = 0; // 概算值，实际值需要处理过滤
    if (sendCodeType == EssenceConstants.ReceiveCustomerType.FILE) {
      try {
        // If the upload produced no array, the page's comma list is used instead. For example,
        // "1001,1002" becomes two receivers.
        if (arr == null || arr.length == 0) {
          arr = customerCode.split(",");
        }
        // 把接收到的客户号封装为字符串数组
        if (receiveType.intValue() == Constants.INFO_SEND_WRITING_RECEIVE_MOBILE.intValue()) {
          strArrMobile = arr;
          receiveCount = strArrMobile.length;
        }
        if (receiveType.intValue() == Constants.INFO_SEND_WRITING_RECEIVE_CODE.intValue()) {
          strArrCode = arr;
          receiveCount = strArrCode.length;
        }
        trueReceiveCount = arr.length;
        tempInfoCusCodeService.saveSelfWrite(arr, id, receiveType);
      } catch (Exception e) {
        logger.error("<== 保存导入文件发送数据，异常", e);
        throw new RoxException("<== 保存导入文件发送数据，异常", e);
      }
    } else if (sendCodeType == EssenceConstants.ReceiveCustomerType.HISTORY_INFO) {
      try {
        if (receiveType == Constants.INFO_SEND_WRITING_RECEIVE_CODE) {
          // Receivers are collected from earlier info items and saved in one call, which returns
          // them for counting. A receive type matching neither constant leaves both counts at 0.
          strArrCode = tempInfoCusCodeService.saveSelfWriteHistInfoIds(historyInfoIds, receiveType, id);
          trueReceiveCount = Integer.parseInt(String.valueOf(strArrCode.length));
          receiveCount = strArrCode.length;
        }
        if (receiveType == Constants.INFO_SEND_WRITING_RECEIVE_MOBILE) {
          strArrMobile = tempInfoCusCodeService.saveSelfWriteHistInfoIds(historyInfoIds, receiveType, id);
          trueReceiveCount = Integer.parseInt(String.valueOf(strArrMobile.length));
          receiveCount = strArrMobile.length;
        }
      } catch (Exception e) {
        logger.error("<== 保存从历史资讯导入发送数据，异常", e);
        throw new RoxException("<== 保存从历史资讯导入发送数据，异常", e);
      }
    } else if (sendCodeType == EssenceConstants.ReceiveCustomerType.SEARCH) {
      // 得到redis的登记资料客户号的字符串
      String str = redisService.hget(
          EnumRedisConstant.HashSetKey.IntroductionCustomerInfo.getValue(), EnumRedisConstant.CustomerInfoImportKey.Registration.getValue() + "_" + currentUser.getUser().getId());
      // A blank or missing cache entry saves nothing and leaves both counts at 0, but the record
      // is still written back and queued below.
      if (StringUtils.isNotBlank(str)) {
        String[] infoArray = str.split(",");
        logger.info("<== 从登记资料中导入，从redis中获取字符串长度为：" + infoArray.length);
        // 客户号,分组代码,手机号
        if (receiveType == Constants.INFO_SEND_WRITING_RECEIVE_CODE) {
          strArrCode = infoArray;
        } else if (receiveType == Constants.INFO_SEND_WRITING_RECEIVE_MOBILE) {
          strArrMobile = infoArray;
        }
        trueReceiveCount = Integer.parseInt(null != infoArray ? String.valueOf(infoArray.length) : new String("0"));
        receiveCount = infoArray.length;
        // 对应辅助方法----------------
        tempInfoCusCodeService.saveSelfWrite(infoArray, id, receiveType);
      } else {
        logger.info("<== 从登记资料中导入，从redis中获取字符串为空null");
      }

    } else if (sendCodeType == EssenceConstants.ReceiveCustomerType.RANDOM) {
      // 得到redis的随机资料客户号的字符串
      String str = redisService.hget(
          EnumRedisConstant.HashSetKey.IntroductionCustomerInfo.getValue(), EnumRedisConstant.CustomerInfoImportKey.Obtain.getValue() + "_" + currentUser.getUser().getId());
      if (StringUtils.isNotBlank(str)) {
        String[] infoArray = str.split(",");
        logger.info("<== 从随机中导入，从redis中获取字符串长度为：" + infoArray.length);
        if (receiveType == Constants.INFO_SEND_WRITING_RECEIVE_CODE) {
          strArrCode = infoArray;
        } else if (receiveType == Constants.INFO_SEND_WRITING_RECEIVE_MOBILE) {
          strArrMobile = infoArray;
        }
        trueReceiveCount = Integer.parseInt(null != infoArray ? String.valueOf(infoArray.length) : new String("0"));
        receiveCount = infoArray.length;
        // 对应辅助方法----------------
        tempInfoCusCodeService.saveSelfWrite(infoArray, id, receiveType);
      } else {
        logger.info("<== 从随机中导入，从redis中获取字符串为空null");
      }


    } else {
      try {
        String code = customerCode;
        // An empty comma list saves nothing and leaves both counts at 0. Non-empty text is split
        // on commas, so "a,b," gives 2 receivers because Java drops trailing empty strings.
        if (!StringUtils.isEmpty(code)) {
          String[] cd = code.split(",");
          tempInfoCusCodeService.saveSelfWrite(cd, id, receiveType);
          // 把接收到的客户号封装为字符串数组
          if (receiveType.intValue() == Constants.INFO_SEND_WRITING_RECEIVE_MOBILE.intValue()) {
            strArrMobile = cd;
            receiveCount = strArrMobile.length;
          }
          if (receiveType.intValue() == Constants.INFO_SEND_WRITING_RECEIVE_CODE.intValue()) {
            strArrCode = cd;
            receiveCount = strArrCode.length;
          }
          trueReceiveCount = Integer.parseInt(null != cd ? String.valueOf(cd.length) : new String("0"));
        }
      } catch (Exception e) {
        logger.error("<== 保存发送数据，异常", e);
        throw new RoxException("<== 保存发送数据，异常", e);
      }
    }

    // 保存trueReceiveCount字段
    EditInfoWriting editInfoWriting = new EditInfoWriting();
    editInfoWriting.setId(id);
    editInfoWriting.setReceiveCount(trueReceiveCount);
    infoEditWritingDao.update(editInfoWriting);
    // 无需审核时，写入Redis待发送队列
    if (verifyStatus.longValue() == EssenceConstants.VERIFYSTATUS_NO.intValue()) {
      Map<Long, Long> map = new HashMap<>();
      map.put(id, Calendar.getInstance().getTimeInMillis());
      List<String> list = new ArrayList<>();
      list.add(JSON.toJSONString(map));
      redisService.pushStringByKey(list, "WAIT_SEND_WRITE_INFO");
    }
    // Only a node created by create has an id other than -1.
    if (-1 != sendNodeId) {// sendNodeId 默认值为-1
      UserSendNode userSendNode = new UserSendNode();
      userSendNode.setId(sendNodeId);
      userSendNode.setCustomerCount((long) receiveCount);
      userSendNodeDao.update(userSendNode);
    }
    // 删除redis中的临时缓存
    deleteTmpData(currentUser);
    logger.info("<== 自写资讯客户号，手机号处理发送，结束......");
  }

  /**
   * @param strArrCode       客户号
   * @param strArrMobile     手机号
   * @param trueReceiveCount 真实发送条数
   * @param writeInfo        资讯对象
   * @param user             用户对象
   * @throws Exception
   */
  private void deVerifyStatusSend(String[] strArrCode, String[] strArrMobile,
      Integer trueReceiveCount, EditInfoWriting writeInfo, CurrentUser user) throws Exception {
    // Sends receivers straight through SendUtils.send, codes first and then mobiles, each as its
    // own SendVo. Both sends carry the same trueReceiveCount. Before each send, writeInfo's
    // receive type is changed to match that batch, so after a call that sends both batches the
    // record holds the mobile type.
    logger.info("<== 发送自写资讯，进入发送内存队列，当前客户号为：" + (null != strArrCode ? Arrays.toString(strArrCode) : "空"));
    logger.info("<== 发送自写资讯，进入发送内存队列，当前手机号为：" + (null != strArrMobile ? Arrays.toString(strArrMobile) : "空"));
    if (strArrCode != null && strArrCode.length > 0) {
      SendVo sendVo = new SendVo();
      sendVo.setType(INFO_WRITE_TYPE);
      sendVo.setReceivesType(Constants.INFO_SEND_WRITING_RECEIVE_CODE);
      writeInfo.setReceiveType(Constants.INFO_SEND_WRITING_RECEIVE_CODE);
      sendVo.setReceiveArr(strArrCode);
      sendVo.setCurrentUser(user);
      sendVo.setInfo(writeInfo);
      sendVo.setCount(trueReceiveCount);
      SendUtils.send(sendVo);
    }
    if (strArrMobile != null && strArrMobile.length > 0) {
      SendVo sendVo = new SendVo();
      sendVo.setType(INFO_WRITE_TYPE);
      sendVo.setReceivesType(Constants.INFO_SEND_WRITING_RECEIVE_MOBILE);
      writeInfo.setReceiveType(Constants.INFO_SEND_WRITING_RECEIVE_MOBILE);
      sendVo.setReceiveArr(strArrMobile);
      sendVo.setCurrentUser(user);
      sendVo.setInfo(writeInfo);
      sendVo.setCount(trueReceiveCount);
      SendUtils.send(sendVo);
    }
  }

  /**
   * 删除redis中的临时缓存
   *
   */
  private static void deleteTmpData(CurrentUser currentUser) {
    // A null user skips the clean-up. Otherwise the Registration and Obtain fields for this user
    // id are both removed from the same Redis hash, so the next import starts empty.
    if(null != currentUser) {
      // 删除redis中登记资料缓存
      redisService.hdel(EnumRedisConstant.HashSetKey.IntroductionCustomerInfo.getValue(),
          EnumRedisConstant.CustomerInfoImportKey.Registration.getValue() + "_" + currentUser.getUser().getId());
      // 删除redis中随机资料缓存
      redisService.hdel(EnumRedisConstant.HashSetKey.IntroductionCustomerInfo.getValue(),
          EnumRedisConstant.CustomerInfoImportKey.Obtain.getValue() + "_" + currentUser.getUser().getId());
    }
  }

  /**
   * 从页面对象中得到自写资讯对象
   *
   * @param bo   页面对象
   * @param user 当前用户对象
   * @param arr  上传文件解析生成的客户号或手机号的数组
   * @return
   */
  private EditInfoWriting getEditInfoWriting(WritingInfoBo bo, CurrentUser user, String[] arr) {
    // Copies page input into a new record and estimates its receiver count; no database call is
    // made here. A non-grouped send (isGroupSend 0) counts the uploaded array, or the page's comma
    // list when the array is empty. Then the customer code must be non-null, and "7,8,9" gives 3.
    // A grouped send uses the page's cusSum and stores the group ids.
    EditInfoWriting writeInfo = new EditInfoWriting();
    writeInfo.setCmccChannel(bo.getCmccChannel());
    writeInfo.setUnicomChannel(bo.getUnicomChannel());
    writeInfo.setTelecomChannel(bo.getTelecomChannel());
    writeInfo.setTitle(bo.getTitle());
    writeInfo.setContent(bo.getContent());
    writeInfo.setSelfWriteContent(bo.getSelfWriteContent());
    writeInfo.setIsGroup(bo.getIsGroupSend());

    User currentUser = user.getUser();
    writeInfo.setCreateUserId(currentUser.getId());
    writeInfo.setCreateUserOrg(currentUser.getOrgaId());
    writeInfo.setIsTimeSend(bo.getIsTimeSend());
    writeInfo.setCreateUserCode(user.getUser().getUserCode());
    // 页面是单选
    writeInfo.setReceiveType(bo.getAuditType());
    // A bad send time is wrapped in IllegalArgumentException, which stops create before an id is
    // reserved or anything is saved.
    if (bo.getIsTimeSend() == 1) {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      try {
        Date parse = format.parse(bo.getSendTime());
        writeInfo.setSendTime(parse);
      } catch (ParseException e) {
        e.printStackTrace();
        throw new IllegalArgumentException(e);
      }
    }
    writeInfo.setSendChannel(bo.getSendChannel());
    writeInfo.setStrategyId(bo.getStrategyId());
    writeInfo.setUnitedCreateDate(new Date());
    // 接收人数
    if (bo.getIsGroupSend() == 0) {
      if (arr != null && arr.length > 0) {
        writeInfo.setReceiveCount(arr.length);
      } else {
        writeInfo.setReceiveCount(bo.getCustomerCode().split(",").length);
      }

    } else {
      writeInfo.setReceiveCount(bo.getCusSum());
      writeInfo.setReceiveGroupId(bo.getGroupId());
    }

    return writeInfo;
  }

  @Override
  public List<EditInfoWriting> listWritingAudit(CurrentUser currentUser,
      InfoSelfWriteAuditBo infoSelfWriteAuditBo, int start, int end) throws Exception {
    // Unless searchType is exactly 1, any start time sent by the page is replaced with midnight of
    // the current day. So only searchType 1 can search earlier days.
    if (infoSelfWriteAuditBo.getSearchType() == null || infoSelfWriteAuditBo.getSearchType() != 1) {
      infoSelfWriteAuditBo.setStartTime(DateUtil.getDateStr("yyyy-MM-dd HH:mm:ss", DateUtil.getDayBegin(new Date())));
    }
    // 当前登录用户id
    Map<String, Object> params = new HashMap<>();
    params.put("currentUserId", currentUser.getUser().getId());
    params.put("start", start);
    params.put("end", end);
    // size is the page length taken from the bounds; for example, start 20 and end 30 give 10.
    params.put("size", end - start);
    // top查询，keyWord默认为null
    params.put("keyWord", infoSelfWriteAuditBo.getKeyWord());
    // top查询，userId默认为null
    params.put("userId", infoSelfWriteAuditBo.getUserId());
    // top查询，orgaId默认为null
    params.put("orgaId", infoSelfWriteAuditBo.getOrgaId());
    // 条件查询，当verifyStatus不为null时，verifyStatus为为页面搜索条件
    params.put(
        "verifyStatus",
        null != infoSelfWriteAuditBo.getVerifyStatus() ? infoSelfWriteAuditBo.getVerifyStatus()
            : null);
    // top查询startTime=当前日期的日期
    params.put(
        "startTime",
        null != infoSelfWriteAuditBo.getStartTime() && !"".equals(infoSelfWriteAuditBo
            .getStartTime()) ? infoSelfWriteAuditBo.getStartTime() : null);
    return infoEditWritingDao.listWritingAudit(params);
  }

  @Override
  public int countWaitWrite(CurrentUser currentUser,
      InfoSelfWriteAuditBo infoSelfWriteAuditBo) {
    // Uses the same default start time and filters as listWritingAudit without paging, so the
    // total matches the pages listed.
    if (infoSelfWriteAuditBo.getSearchType() == null || infoSelfWriteAuditBo.getSearchType() != 1) {
      infoSelfWriteAuditBo.setStartTime(DateUtil.getDateStr("yyyy-MM-dd HH:mm:ss", DateUtil.getDayBegin(new Date())));
    }
    // 当前登录用户id
    Map<String, Object> params = new HashMap<>();
    params.put("currentUserId", currentUser.getUser().getId());
    // top查询，keyWord默认为null
    params.put("keyWord", infoSelfWriteAuditBo.getKeyWord());
    // top查询，userId默认为null
    params.put("userId", infoSelfWriteAuditBo.getUserId());
    // top查询，orgaId默认为null
    params.put("orgaId", infoSelfWriteAuditBo.getOrgaId());
    // 条件查询，当verifyStatus不为null时，verifyStatus为为页面搜索条件
    params.put(
        "verifyStatus",
        null != infoSelfWriteAuditBo.getVerifyStatus() ? infoSelfWriteAuditBo.getVerifyStatus()
            : null);
    // top查询startTime=当前日期的日期
    params.put(
        "startTime",
        null != infoSelfWriteAuditBo.getStartTime() && !"".equals(infoSelfWriteAuditBo
            .getStartTime()) ? infoSelfWriteAuditBo.getStartTime() : null);
    return infoEditWritingDao.countWaitSelfWrite(params);
  }

  @Override
  public EditInfoWriting findSelfWriteInfo(Long id) {
    return infoEditWritingDao.findSelfWriteInfo(id);
  }

  @Override
  public void update(EditInfoWriting infoWriting) {
    infoEditWritingDao.update(infoWriting);

  }

  @Override
  public int countAuditedWrite(CurrentUser currentUser,
      InfoSelfWriteAuditBo infoSelfWriteAuditBo) throws Exception {
    // Filters by the verifier through the auditUser key instead of currentUserId, and applies no
    // default start time. Only a non-empty start time from the page limits the range.
    Map<String, Object> params = new HashMap<>();
    // 当前登录用户id
    params.put("auditUser", currentUser.getUser().getId());
    // top查询，keyWord默认为null
    params.put("keyWord", infoSelfWriteAuditBo.getKeyWord());
    // top查询，userId默认为null
    params.put("userId", infoSelfWriteAuditBo.getUserId());
    // top查询，orgaId默认为null
    params.put("orgaId", infoSelfWriteAuditBo.getOrgaId());
    // 条件查询，当verifyStatus不为null时，verifyStatus为为页面搜索条件
    params.put(
        "verifyStatus",
        null != infoSelfWriteAuditBo.getVerifyStatus() ? infoSelfWriteAuditBo.getVerifyStatus()
            : null);
    params.put(
        "startTime",
        null != infoSelfWriteAuditBo.getStartTime() && !"".equals(infoSelfWriteAuditBo
            .getStartTime()) ? infoSelfWriteAuditBo.getStartTime() : null);
    return infoEditWritingDao.countAuditedWrite(params);
  }

  @Override
  public List<EditInfoWriting> listAuditedWrite(CurrentUser currentUser,
      InfoSelfWriteAuditBo infoSelfWriteAuditBo, int start, int end) throws Exception {
    // The paged form of countAuditedWrite with the same filters; size is computed as end minus
    // start.
    Map<String, Object> params = new HashMap<>();
    // 当前登录用户id
    params.put("auditUser", currentUser.getUser().getId());
    params.put("start", start);
    params.put("end", end);
    params.put("size", end - start);
    // top查询，keyWord默认为null
    params.put("keyWord", infoSelfWriteAuditBo.getKeyWord());
    // top查询，userId默认为null
    params.put("userId", infoSelfWriteAuditBo.getUserId());
    // top查询，orgaId默认为null
    params.put("orgaId", infoSelfWriteAuditBo.getOrgaId());
    // 条件查询，当verifyStatus不为null时，verifyStatus为为页面搜索条件
    params.put(
        "verifyStatus",
        null != infoSelfWriteAuditBo.getVerifyStatus() ? infoSelfWriteAuditBo.getVerifyStatus()
            : null);
    params.put(
        "startTime",
        null != infoSelfWriteAuditBo.getStartTime() && !"".equals(infoSelfWriteAuditBo
            .getStartTime()) ? infoSelfWriteAuditBo.getStartTime() : null);
    return infoEditWritingDao.listAuditedWrite(params);
  }

  /**
   * 是否是历史记录查看管理员
   *
   * @param currentUser
   * @return
   */
  @Override
  public boolean isLookSuper(CurrentUser currentUser) {
    // Returns true at the first role whose id is 1 or appears in the comma-separated config value
    // historyLookRoleIds. For example, with the config "5,,7" and roles 3 and 7, the blank entry
    // is skipped and role 7 matches. A non-numeric entry makes Long.parseLong throw
    // NumberFormatException, and a user with no roles gets false.
    boolean falg = false;
    String historyLookRoleIds = ConfigProperties.getStringValue("historyLookRoleIds");
    List<Role> roles = currentUser.getRoles();
    for (Role role : roles) {
      //超级管理员id为1
      if (role.getId() == 1) {
        return true;
      }
      if (StringUtils.isNotBlank(historyLookRoleIds)) {
        String[] historyLookRoleIdArray = historyLookRoleIds.split(",");
        for (String roleIdStr : historyLookRoleIdArray) {
          if (StringUtils.isNotBlank(roleIdStr)) {
            if (Long.parseLong(roleIdStr) == role.getId()) {
              return true;
            }
          }
        }
      }
    }

    return falg;
  }

  @Override
  public PagerVo<EditInfoWritingVo> listHistory(SelfWriteHisBo bo, CurrentUser currentUser)
      throws Exception {
    // Counts first, then fetches the page, so the total reflects the same filter map before
    // page.getMap adds the paging values.
    PagerVo<EditInfoWritingVo> page = new PagerVo<>(bo.getCurrentPage(), bo.getPageSize());
    Map<String, Object> params = new HashMap<>();
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Long approvalUser = null;
    // Users who may not view all history are limited to their own id; for the others the key is
    // left null.
    if (false == isLookSuper(currentUser)) { // 不是
      approvalUser = currentUser.getUser().getId();
    }
    params.put("approvalUser", approvalUser);
    params.put(
        "keyWord",
        null != bo.getKeyWord() && !"".equals(bo.getKeyWord()) ? bo.getKeyWord() : null);
    ArrayList<Long> orgaIdList = null;
    ArrayList<Long> userIdList = null;
    // 封装orgaIdList
    if (null != bo.getOrgaId() && !"".equals(bo.getOrgaId())) {
      orgaIdList = new ArrayList<>();
      String[] orgaIdArray = bo.getOrgaId().split(",");
      for (String orgaIdStr : orgaIdArray) {
        orgaIdList.add(Long.parseLong(orgaIdStr));
      }
    }
    // 封装userIdList
    if (null != bo.getUserId() && !"".equals(bo.getUserId())) {
      userIdList = new ArrayList<>();
      String[] userIdArray = bo.getUserId().split(",");
      for (String userIdStr : userIdArray) {
        userIdList.add(Long.parseLong(userIdStr));
      }
    }
    params.put("orgaIds", null != orgaIdList && orgaIdList.size() > 0 ? orgaIdList : null);
    params.put("userIds", null != userIdList && userIdList.size() > 0 ? userIdList : null);
    // 发送状态
    params.put("sendSataus", null != bo.getSendStatus() ? bo.getSendStatus() : null);
    // 审核状态
    params.put("verifyStatus", bo.getVerifyStatus());
    // 发送渠道
    if (null != bo.getSendChannel() && !"".equals(bo.getSendChannel())) {
      String[] sendChannelArray = bo.getSendChannel().split(",");
      List<Long> sendChannelList = new ArrayList<>();
      // Unlike the organisation and user lists, blank segments are skipped here. So "1,,3" gives
      // [1, 3], and a string with only blanks adds no channel filter.
      for (String str : sendChannelArray) {
        if (StringUtils.isNotBlank(str)) {
          sendChannelList.add(Long.parseLong(str));
        }
      }
      params.put("sendChannel", sendChannelList.size() > 0 ? sendChannelList : null);
    }
    // top查询，开始于结束时间为null
    // 条件查询，开始与结束时间存在
    if ((null != bo.getSendStatus() && bo.getSendStatus() != 1) || null != bo.getVerifyStatus()) {
      params.put("startTime", null);
      params.put("endTime", null);
    } else {
      params.put("startTime", null != bo.getStartTime() ? format.format(bo.getStartTime()) : null);
      params.put("endTime", null != bo.getEndTime() ? format.format(bo.getEndTime()) : null);
    }
    int count = infoEditWritingDao.countListHistory(params);
    page.setTotal(count);
    params = page.getMap(params);
    List<EditInfoWriting> list = infoEditWritingDao.listHistoryWrite(params);
    ArrayList<EditInfoWritingVo> writeInfos = new ArrayList<>(list.size());
    EditInfoWritingVo writeInfo = null;
    // Each row makes one user lookup and one organisation lookup, plus a verifier lookup when the
    // row has a verifier.
    for (EditInfoWriting write : list) {
      writeInfo = new EditInfoWritingVo();
      // 送审用户
      Long createUserId = write.getCreateUserId();
      User userById = userService.getUserById(createUserId);
      writeInfo.setWriteInfo(write);
      writeInfo.setApprovalUser(userById);
      // 用户组织
      Orga orgaById = organizationService.getOrgaById(write.getCreateUserOrg());
      writeInfo.setApprovalUserOrg(orgaById);
      // 审核用户
      if (write.getVerifyUserId() != null) {
        User auditUser = userService.getUserById(write.getVerifyUserId());
        writeInfo.setAuditUser(auditUser);
      }
      // Non-grouped rows show the stored receiver count. Grouped rows show how many group ids they
      // hold, so "7,9" shows 2.
      if (write.getIsGroup() == 0) {
        // 非分组
        writeInfo.setReceiveUserCount(write.getReceiveCount());
      } else {
        // 分组
        String[] receiveGroupArray = write.getReceiveGroupId().split(",");
        writeInfo.setReceiveGroupCount(receiveGroupArray.length);
      }
      writeInfos.add(writeInfo);
    }
    page.setData(writeInfos);
    return page;
  }

  @Override
  public List<EditInfoWriting> listHistory(Long approvalUser, int start, int end, String keyWord,
      Long userId, Long orgaId) {
    // Plain paged history query with no date or status filters; size is end minus start.
    Map<String, Object> params = new HashMap<>();
    params.put("approvalUser", approvalUser);
    params.put("start", start);
    params.put("end", end);
    params.put("size", end - start);
    params.put("keyWord", keyWord);
    params.put("userId", userId);
    params.put("orgaId", orgaId);
    return infoEditWritingDao.listHistoryWrite(params);
  }

  @Override
  public int countListHistory(Long approvalUser, String keyWord, Long userId, Long orgaId) {
    // Counts with the same four filters as the paged listHistory overload so the two stay
    // consistent.
    Map<String, Object> params = new HashMap<>();
    params.put("approvalUser", approvalUser);
    params.put("keyWord", keyWord);
    params.put("userId", userId);
    params.put("orgaId", orgaId);
    return infoEditWritingDao.countListHistory(params);
  }

  @Override
  public void delete(Long id) {
    infoEditWritingDao.delete(id);

  }

  @Override
  public List<EditInfoWriting> advanceSearch(Long approvalUser, Integer verifyStatus,
      Integer sendStatus, String sendChannel, String startTime,
      String endTime, int start, int end,Long userId,Long orgaId) {
    // sendChannel must be non-null, because it is split into a String array for the query. For
    // example, "1,3" becomes ["1", "3"].
    Map<String, Object> params = new HashMap<>();
    params.put("approvalUser", approvalUser);
    params.put("verifyStatus", verifyStatus);
    params.put("sendStatus", sendStatus);
    params.put("startTime", startTime);
    params.put("endTime", endTime);
    String[] split = sendChannel.split(",");
    params.put("sendChannel", split);
    params.put("start", start);
    params.put("end", end);
    params.put("size", end - start);
    params.put("userId",userId);
    params.put("orgaId",orgaId);
    return infoEditWritingDao.advanceSearch(params);
  }

  @Override
  public int countAdvanceSearch(Long approvalUser, Integer verifyStatus,
      Integer sendStatus, String sendChannel, String startTime,
      String endTime,Long userId,Long orgaId) {
    // Builds the same filters as advanceSearch without paging, so the count matches its pages.
    Map<String, Object> params = new HashMap<>();
    params.put("approvalUser", approvalUser);
    params.put("verifyStatus", verifyStatus);
    params.put("sendStatus", sendStatus);
    params.put("startTime", startTime);
    params.put("endTime", endTime);
    String[] split = sendChannel.split(",");
    params.put("sendChannel", split);
    params.put("userId",userId);
    params.put("orgaId",orgaId);
    return infoEditWritingDao.countAdvanceSearch(params);
  }

  @Override
  public boolean insertMessage(Long userId, String title, String content) throws Exception {
    //发送消息
    boolean result = createMessage(userId,title,content);
    return result;
  }


  /**
   * 向消息内容表中，储存消息对象包括【送审，审核撤回，审核成功，审核失败，手动退回，发送失败，发送成功，暂存......】
   *
   * @param userId
   * @param title
   * @param content
   * @throws Exception
   */
  private boolean createMessage(Long userId, String title, String content) throws Exception {
    // Builds a system message for one user: the id comes from the message service, the sender is
    // -1, the reading state is 0 and the receiver is the user id as text. A failed save is logged
    // and reported as false. A failure while getting the id is outside the try and reaches the
    // caller.
    boolean falg = false;
    MessageCenter sendMessage = new MessageCenter();
    Long messageId = messageCenterService.getMessageCenterNextId();
    sendMessage.setId(messageId);
    sendMessage.setSender(SYSTEM_SENDER);
    sendMessage.setReadingState(READ_NO);
    sendMessage.setReceiver(userId + "");
    sendMessage.setTitle(title);
    sendMessage.setContent(content);
    try {
      messageCenterService.save(sendMessage);
      falg = true;
    } catch (Exception e) {
      logger.error("<== 保存消息对象，异常", e);
    }
    return falg;
  }

  /*
   * 处理海量数据
   */
  @Override
  public synchronized void sendInfoDataPage(EditInfoWriting findSelfWriteInfo) {
    // Sends every saved receiver of the info in pages of 1000, one sendZiXie call per page and
    // receiver kind. Page 1 is loaded once only to learn the total and the page count, then loaded
    // again inside the loop. Because the method is synchronized on the service, two sends through
    // the same instance never overlap. If getAllpages reports 3 for 2500 rows, pages 1 to 3 each
    // produce at most one code batch and one mobile batch.
    PagerVo<Map<String, String>> pagerVo = new PagerVo<>(1, 1000);
    pagerVo = tempInfoCusCodeService.getCodesPage(pagerVo, findSelfWriteInfo.getId(), 2);//获取数据分页懒加载
    Integer allPage = pagerVo.getAllpages();//取得总页数
    if (pagerVo.getTotal() > 0) {
      for (int i = 1; i <= allPage; i++) {
        pagerVo = new PagerVo<>(i, 1000);//每页1000码
        pagerVo = tempInfoCusCodeService.getCodesPage(pagerVo, findSelfWriteInfo.getId(), 2);//获取指定页的数据
        StringBuilder stringBuilderCode = new StringBuilder();
        StringBuilder stringBuilderMobile = new StringBuilder();
        Boolean isCode = false;
        Boolean isMobile = false;
        // For a grouped item, each row adds its customer code if present and otherwise its mobile,
        // so one page can produce both batches.
        if (findSelfWriteInfo.getIsGroup() == 1) {
          for (Map<String, String> map : pagerVo.getData()) {
            if (!StringUtils.isEmpty(map.get("CUS_CODE"))) {
              stringBuilderCode.append(map.get("CUS_CODE") + ",");
              isCode = true;
            } else if (!StringUtils.isEmpty(map.get("CUS_MOBILE"))) {
              stringBuilderMobile.append(map.get("CUS_MOBILE") + ",");
              isMobile = true;
            }
          }
        } else {
          // For a non-grouped item, the stored receive type alone decides which column is read
          // from every row.
          if (findSelfWriteInfo.getReceiveType().intValue() == Constants.INFO_SEND_WRITING_RECEIVE_CODE.intValue()) {
            isCode = true;
          }
          if (findSelfWriteInfo.getReceiveType().intValue() == Constants.INFO_SEND_WRITING_RECEIVE_MOBILE.intValue()) {
            isMobile = true;
          }
          for (Map<String, String> map : pagerVo.getData()) {
            if (isCode) {
              stringBuilderCode.append(map.get("CUS_CODE") + ",");//拼接客户号
            }
            if (isMobile) {
              stringBuilderMobile.append(map.get("CUS_MOBILE") + ",");//拼接手机号
            }
          }
        }
        // One SendVo is reused for both batches, and its receive fields are overwritten before the
        // mobile send. The organisation code comes from a lookup made once per page.
        SendVo sendVo = new SendVo();
        sendVo.setType(2);//自写资讯类型为2
        //根据用户orgaId 查询出编号
        Orga orgaById = organizationService.getOrgaById(findSelfWriteInfo.getCreateUserOrg());
        sendVo.setOrgaId(orgaById.getOrgaCode());
        sendVo.setInfo(findSelfWriteInfo);
        if (isCode) {
          String s = stringBuilderCode.toString();
          // Removes the single trailing comma added by the loop, so "A,B," becomes "A,B".
          s = s.substring(0, s.length() - 1);//去掉最后的逗号
          sendVo.setReceivesType(Constants.INFO_SEND_WRITING_RECEIVE_CODE);//选择发送客户号
          findSelfWriteInfo.setReceiveType(Constants.INFO_SEND_WRITING_RECEIVE_CODE); //自写改为客户号发送
          sendVo.setReceives(s);
          sendVo.setReceiveArr(s.split(","));
          // Each batch's count is the full row count of the page, even in a grouped page split
          // between codes and mobiles.
          sendVo.setCount(pagerVo.getData().size());
          SendUtils.sendZiXie(sendVo);
        }
        if (isMobile) {
          String s = stringBuilderMobile.toString();
          s = s.substring(0, s.length() - 1);//去掉最后的逗号
          sendVo.setReceivesType(Constants.INFO_SEND_WRITING_RECEIVE_MOBILE);//选择发送手机号
          // The record's receive type follows the last batch sent, so after a mixed page it holds
          // the mobile type.
          findSelfWriteInfo.setReceiveType(Constants.INFO_SEND_WRITING_RECEIVE_MOBILE);//自写改为手机号发送
          sendVo.setReceives(s);
          sendVo.setReceiveArr(s.split(","));
          sendVo.setCount(pagerVo.getData().size());
          SendUtils.sendZiXie(sendVo);
        }
      }
    }
  }

  @Override
  public boolean deleteByLogic(Long id) throws Exception {
    boolean falg = false;
    try {
      // Reports true only when at least one row was affected; DAO errors are logged and rethrown
      // unchanged.
      int result = infoEditWritingDao.deleteByLogic(id);
      if(result>0){
        falg = true;
      }
      return falg;
    } catch (Exception e) {
      logger.error("<== 逻辑删除，异常", e);
      throw e;
    }
  }

  @Override
  public int countNopassWriteInfo(Long userId) {
    // Passes only the user id to the DAO count of not-passed items.
    Map<String ,Object> param = new HashMap<>();
    param.put("userId", userId);
    return infoEditWritingDao.countNopassWriteInfo(param);
  }

  @Override
  public void audit(EditInfoWriting findSelfWriteInfo) {
    infoEditWritingDao.audit(findSelfWriteInfo);
  }

}
