/*
 * Manages interface users stored as two linked records: a multi-channel parent user and a
 * transparent-channel user that points back to it through the parent id. inserts writes the
 * parent, then the linked user, then eight switch configuration rows (blacklist, flow, time
 * window, common signature, long signature, page, channel, IP), each followed by detail rows that
 * carry the switch's generated id. updates follows the same order, but for each switch it looks up
 * an existing row by key, name and owner and updates it, inserting one only when none is found.
 * The blacklist and IP switches are owned by the parent id and the other switches by the linked
 * user's id, so deleteByPrimaryKey removes switches under both ids. getPageVoAll pages the user
 * list, adds each row's IP list and masks the password; the remaining methods pass straight
 * through to the user DAO.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.util.DateHandleUtil;
import com.calrito.rox.web.strategy.controller.ChannelConstants;
import com.calrito.rox.web.strategy.dao.ITCommonSmsSignDao;
import com.calrito.rox.web.strategy.dao.ITIfChnlDao;
import com.calrito.rox.web.strategy.dao.ITIfFlowDao;
import com.calrito.rox.web.strategy.dao.ITIfIpDao;
import com.calrito.rox.web.strategy.dao.ITIfTimeDao;
import com.calrito.rox.web.strategy.dao.ITIfUserDao;
import com.calrito.rox.web.strategy.dao.ITLongSmsSignDao;
import com.calrito.rox.web.strategy.dao.ITMultiChannelInterfaceUserDao;
import com.calrito.rox.web.strategy.dao.ITPageDao;
import com.calrito.rox.web.strategy.dao.ITSwitConfDao;
import com.calrito.rox.web.strategy.model.bo.TCommonSmsSignBo;
import com.calrito.rox.web.strategy.model.bo.TIfChnlBo;
import com.calrito.rox.web.strategy.model.bo.TIfFlowBo;
import com.calrito.rox.web.strategy.model.bo.TIfTimeBo;
import com.calrito.rox.web.strategy.model.bo.TIfUserBo;
import com.calrito.rox.web.strategy.model.bo.TIfUsersVo;
import com.calrito.rox.web.strategy.model.bo.TLongSmsSignBo;
import com.calrito.rox.web.strategy.model.bo.TMultiChnnlUsersBo;
import com.calrito.rox.web.strategy.model.bo.TPageBo;
import com.calrito.rox.web.strategy.model.entity.TCommonSmsSign;
import com.calrito.rox.web.strategy.model.entity.TIfChnl;
import com.calrito.rox.web.strategy.model.entity.TIfFlow;
import com.calrito.rox.web.strategy.model.entity.TIfIp;
import com.calrito.rox.web.strategy.model.entity.TIfTime;
import com.calrito.rox.web.strategy.model.entity.TIfUser;
import com.calrito.rox.web.strategy.model.entity.TLongSmsSign;
import com.calrito.rox.web.strategy.model.entity.TMultiChannelInterfaceUser;
import com.calrito.rox.web.strategy.model.entity.TPage;
import com.calrito.rox.web.strategy.model.entity.TSwitConf;
import com.calrito.rox.web.strategy.service.ITIfUserService;
import com.calrito.rox.web.strategy.service.ITSwitConfService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Spring service bean. Its only state is the injected collaborators below, so each call works from
 * its arguments and the database alone.
 */
@Service
public class IfUserServiceImpl implements ITIfUserService {
    /**
     * Transparent-channel user rows; each has its own id plus the id of the multi-channel parent
     * it belongs to, and selectByMultiChnnlUserId finds it through that parent id.
     */
    @Autowired
    private ITIfUserDao itIfUserDao;
    /**
     * Switch configuration rows. As inserts writes them, the owner id is the parent id for the
     * blacklist and IP switches and the transparent user id for the flow, time, signature, page
     * and channel switches.
     */
    @Autowired
    private ITSwitConfDao itSwitConfDao;

    @Autowired
    private ITIfFlowDao itIfFlowDao;

    @Autowired
    private ITIfTimeDao itIfTimeDao;
    @Autowired
    private ITCommonSmsSignDao itCommonSmsSignDao;
    @Autowired
    private ITLongSmsSignDao itLongSmsSignDao;
    @Autowired
    private ITPageDao itPageDao;
    @Autowired
    private ITIfChnlDao itIfChnlDao;
    @Autowired
    private ITIfIpDao itIfIpDao;
    /**
     * Used only by getPageVoAll to fetch the IP rows of each listed user.
     */
    @Autowired
    private ITSwitConfService itSwitConfService;

    /**
     * Parent records; their id is the one deleteByPrimaryKey receives and the one updates reads
     * from getMultiId.
     */
    @Autowired
    private ITMultiChannelInterfaceUserDao itMultiChannelInterfaceUserDao;

    /**
     * Takes the multi-channel parent id and removes the parent, its linked transparent user, and
     * every switch row owned by either id, along with the detail rows reached through each switch
     * name. Returns 1 whenever no exception is thrown, including when the id matches nothing.
     */
    @Override
    public int deleteByPrimaryKey(Long id) throws Exception {
        int returnInt = 0;
        //删除多渠道
        itMultiChannelInterfaceUserDao.deleteByPrimaryKey(id);
        //删除透明
        TIfUser tIfUser = itIfUserDao.selectByMultiChnnlUserId(id);
        // With no linked transparent user, only the parent-owned switches swept further down are
        // removed.
        if(tIfUser != null){
            // Deletes the user row before reading its switches; the lookup below uses the id
            // already held in memory, so the order does not matter to it.
            itIfUserDao.deleteByPrimaryKey(tIfUser.getId());
            //查询该接口用户的所有开关
            TSwitConf tSwitConfSC = new TSwitConf();
            tSwitConfSC.setIfUserId(tIfUser.getId());
            // These are the switches owned by the transparent user id: flow, time, both
            // signatures, page and channel, as inserts creates them.
            List<TSwitConf> tSwitConfList = itSwitConfDao.selectRecordByUserId(tSwitConfSC);
            if (tSwitConfList != null && tSwitConfList.size() > 0) {
                //删除开关数据

                for (TSwitConf tSwitConf : tSwitConfList) {
                    // The switch row goes first; each detail delete matches on the switch id taken
                    // from the in-memory row, so the id stays usable after the row itself is gone.
                    itSwitConfDao.deleteByPrimaryKey(tSwitConf.getId());
                    // Dispatch is by switch name, using the same captions that inserts stores: 4
                    // flow, 2 time, 9 common signature, 10 long signature, 11 page, 3 channel, 1
                    // IP. A name matching none of them has only its switch row removed.
                    if (StringUtils.equals(ChannelConstants.getCaption(4), tSwitConf.getSwitchName())) {
                        //流量管理,删除数据
                        itIfFlowDao.deleteBySwitConfId(tSwitConf.getId());
                    } else if (StringUtils.equals(ChannelConstants.getCaption(2), tSwitConf.getSwitchName())) {
                        //时段管理,删除数据
                        itIfTimeDao.deleteBySwitConfId(tSwitConf.getId());
                    } else if (StringUtils.equals(ChannelConstants.getCaption(9), tSwitConf.getSwitchName())) {
                        //增加普通短信签名的名称,删除数据
                        itCommonSmsSignDao.deleteBySwitConfId(tSwitConf.getId());
                    } else if (StringUtils.equals(ChannelConstants.getCaption(10), tSwitConf.getSwitchName())) {
                        //增加长短信签名的名称,删除数据
                        itLongSmsSignDao.deleteBySwitConfId(tSwitConf.getId());
                    } else if (StringUtils.equals(ChannelConstants.getCaption(11), tSwitConf.getSwitchName())) {
                        //增加页面的名称,删除数据
                        itPageDao.deleteBySwitConfId(tSwitConf.getId());
                    } else if (StringUtils.equals(ChannelConstants.getCaption(3), tSwitConf.getSwitchName())) {
                        //通道的名称,删除数据
                        itIfChnlDao.deleteBySwitConfId(tSwitConf.getId());
                    } else if (StringUtils.equals(ChannelConstants.getCaption(1), tSwitConf.getSwitchName())) {
                        //ip白名单的名称,删除数据
                        itIfIpDao.deleteBySwitConfId(tSwitConf.getId());
                    }
                }
            }
        }
        //查询该接口用户的所有开关
        TSwitConf tSwitConfSC1 = new TSwitConf();
        // Second sweep, keyed on the parent id itself, which owns the blacklist and IP switches.
        // Every switch found is deleted, but only IP-named switches also have detail rows removed.
        tSwitConfSC1.setIfUserId(id);
        List<TSwitConf> tSwitConfList1 = itSwitConfDao.selectRecordByUserId(tSwitConfSC1);
        if (tSwitConfList1 != null && tSwitConfList1.size() > 0) {
            //删除开关数据
            for (TSwitConf tSwitConf : tSwitConfList1) {
                itSwitConfDao.deleteByPrimaryKey(tSwitConf.getId());
                if (StringUtils.equals(ChannelConstants.getCaption(1), tSwitConf.getSwitchName())) {
                    //ip白名单的名称,删除数据
                    itIfIpDao.deleteBySwitConfId(tSwitConf.getId());
                }
            }
        }

        returnInt = 1;
        return returnInt;
    }

    /**
     * Inserts only the transparent user row. Unlike inserts, it creates no parent and no switch
     * rows.
     */
    @Override
    public int insert(TIfUser record) throws Exception {
        return itIfUserDao.insert(record);
    }

    @Override
    public TIfUser selectByPrimaryKey(Long id) {
        return itIfUserDao.selectByPrimaryKey(id);
    }

    /**
     * Finds the transparent user by the parent id it links to; deleteByPrimaryKey and updates
     * depend on the same lookup.
     */
    @Override
    public TIfUser selectByMultiChnnlUserId(Long id) {
        return itIfUserDao.selectByMultiChnnlUserId(id);
    }

    @Override
    public List<TIfUser> selectByNameOrUserName(TIfUser tIfUser) {
        return itIfUserDao.selectByNameOrUserName(tIfUser);
    }

    /**
     * Updates only the transparent user row. The parent and the switch rows are left unchanged.
     */
    @Override
    public int updateByPrimaryKey(TIfUser record) throws Exception {
        return itIfUserDao.updateByPrimaryKey(record);
    }

    /**
     * Only currentPage and pageSize are read from ifUserListBo. The count query gets an empty map,
     * so the total reflects no filter fields from the request.
     */
    @Override
    public PagerVo<TMultiChnnlUsersBo> getPageVoAll(TMultiChnnlUsersBo ifUserListBo) {
        // The pager turns the page number and size into the offset and limit used to build the
        // query bounds below.
        PagerVo<TMultiChnnlUsersBo> listBoPagerVo = new PagerVo<TMultiChnnlUsersBo>(ifUserListBo.getCurrentPage(), ifUserListBo.getPageSize());
        Map<String, Object> map = new HashMap<String, Object>();
        int totalCount = itIfUserDao.getIfUserListBoAllCount(map);
        listBoPagerVo.setTotal(totalCount);
        // The query receives both a start/size pair and a start/end pair. For example, offset 20
        // and limit 10 give startPage 20, sizePage 10 and endPage 30.
        map.put("endPage", listBoPagerVo.getOffset() + listBoPagerVo.getLimit());
        map.put("startPage", listBoPagerVo.getOffset());
        map.put("sizePage", listBoPagerVo.getLimit());
        List<TMultiChnnlUsersBo> listBos = itIfUserDao.getIfUserListBoAll(map);
        // Each row returned gets its IP list filled and its password masked before the page is
        // handed back.
        if (!CollectionUtils.isEmpty(listBos)) {
            //筛选处理 ifip,密码置空
            TSwitConf tSwitConfSC = new TSwitConf();
            // One search object is reused across rows; both fields it carries are overwritten at
            // the top of each pass, so no value leaks from one row to the next.
            for (TMultiChnnlUsersBo tMultiChnnlUsersBo : listBos) {
                //查询ip
                tSwitConfSC.setIfUserId(tMultiChnnlUsersBo.getId());
                tSwitConfSC.setSwitchType(new Long(1L));
                // Looks up IP switch data with the row id as owner and switch type 1 as the
                // filter, and returns one map per IP row.
                List<Map<String, Object>> ifIPList = itSwitConfService.selectIfIPByIfUserId(tSwitConfSC);
                // Stays null, not an empty list, when the user has no IP rows. Map entries whose
                // "ip" value is null are skipped.
                List<String> ipStr = null;
                if (!CollectionUtils.isEmpty(ifIPList)) {
                    ipStr = new ArrayList<String>();
                    for (int i = 0; i < ifIPList.size(); i++) {
                        if (ifIPList.get(i).get("ip") != null) {
                            ipStr.add(ifIPList.get(i).get("ip").toString());
                        }
                    }
                }
                tMultiChnnlUsersBo.setIpStrs(ipStr);
                // The stored password never leaves this method; every returned row carries the
                // fixed mask instead.
                tMultiChnnlUsersBo.setPassword("******");
            }
        }
        // When the query returns nothing, the data is whatever the DAO returned, and total still
        // holds the count.
        listBoPagerVo.setData(listBos);
        return listBoPagerVo;
    }

    /**
     * Creates a user in a fixed order: parent, linked transparent user, then eight switch rows,
     * each followed by its details. Every step after the parent reads a generated id from an
     * object just inserted, so each DAO insert must fill the id into the object it receives, or
     * the links are written as null. Returns 1. A failing insert throws, and this method does not
     * remove the rows already written.
     */
    @Override
    public int inserts(TIfUserBo tIfUserBo) throws Exception {
        int returnInt = 0;
        // One timestamp serves as both the create and update date of every row written in this
        // call.
        Date dateNow = new Date();
        /**多渠道接口用户*/
        TMultiChannelInterfaceUser tMultiChannelInterfaceUser = new TMultiChannelInterfaceUser();
        tMultiChannelInterfaceUser.setStatus(tIfUserBo.getMultiStatus());
        tMultiChannelInterfaceUser.setName(tIfUserBo.getMultiName());
        tMultiChannelInterfaceUser.setRemark(tIfUserBo.getMultiRemark());
        tMultiChannelInterfaceUser.setIncObj(tIfUserBo.getMultiIncObj());
        tMultiChannelInterfaceUser.setUserName(tIfUserBo.getMultiUserName());
        tMultiChannelInterfaceUser.setPassword(tIfUserBo.getMultiPassword());
        tMultiChannelInterfaceUser.setManagerUser(tIfUserBo.getManagerUser());
        tMultiChannelInterfaceUser.setManagerTell(tIfUserBo.getManagerTell());
        tMultiChannelInterfaceUser.setManagerEmail(tIfUserBo.getManagerEmail());
        tMultiChannelInterfaceUser.setMultiChannelSms(tIfUserBo.getMultiChannelSms());
        // The show-top value also starts at the creation time.
        tMultiChannelInterfaceUser.setShowTop(dateNow);

        tMultiChannelInterfaceUser.setUnitedUpdateDate(dateNow);
        tMultiChannelInterfaceUser.setUnitedCreateDate(dateNow);
        // Every user created here gets the interface type ChannelConstants.num_value_0.
        tMultiChannelInterfaceUser.setInterfaceType(ChannelConstants.num_value_0.longValue());
        // This insert must populate tMultiChannelInterfaceUser's id. The linked user and the
        // blacklist and IP switches all read it.
        itMultiChannelInterfaceUserDao.insert(tMultiChannelInterfaceUser);


        /**透明渠道接口用户*/
        TIfUser ifUserAdd = new TIfUser();
        // The bean copy runs first. The setters that follow then overwrite the link, user name,
        // name, password, status and SMS status with the parent's values, so the two records agree
        // even where the form's own fields differ.
        BeanUtils.copyProperties(tIfUserBo, ifUserAdd);
        ifUserAdd.settMultiChnlUserId(tMultiChannelInterfaceUser.getId());
        //同步信息
        ifUserAdd.setUserName(tMultiChannelInterfaceUser.getUserName());
        ifUserAdd.setName(tMultiChannelInterfaceUser.getName());
        ifUserAdd.setPassword(tMultiChannelInterfaceUser.getPassword());
        ifUserAdd.setStatus((long) tMultiChannelInterfaceUser.getStatus());
        ifUserAdd.setSmsIfUserStatus(tMultiChannelInterfaceUser.getMultiChannelSms());

        // The generated id of ifUserAdd becomes the owner of the flow, time, signature, page and
        // channel switches.
        itIfUserDao.insert(ifUserAdd);


        /**开关表*/
        /*1、黑名单数据*/
        TSwitConf ifUserBlackData = new TSwitConf();
        ifUserBlackData.setSwitchKey(new Long(6L));
        ifUserBlackData.setSwitchName(ChannelConstants.getCaption(6));
        // The blacklist switch is owned by the parent id, not the transparent user id.
        // deleteByPrimaryKey's second sweep and the lookup in updates both depend on this.
        ifUserBlackData.setIfUserId(tMultiChannelInterfaceUser.getId());
        ifUserBlackData.setIsActive(tIfUserBo.getBlackActive());
        // Switch types as written here: num_value_0 for the blacklist, num_value_1 for flow, time,
        // signatures and page, and num_value_2 for channel and IP.
        ifUserBlackData.setSwitchType(new Long(ChannelConstants.num_value_0));
        ifUserBlackData.setUnitedCreateDate(dateNow);
        ifUserBlackData.setUnitedUpdateDate(dateNow);
        itSwitConfDao.insert(ifUserBlackData);
        /*2、流量管理数据*/
        TIfFlowBo tIfFlowBo = tIfUserBo.getIfFlowBo();
        TSwitConf ifFlowSwitConfAdd = new TSwitConf();
        ifFlowSwitConfAdd.setSwitchKey(new Long(4L));
        ifFlowSwitConfAdd.setSwitchName(ChannelConstants.getCaption(4));
        // This switch is owned by the transparent user's generated id.
        ifFlowSwitConfAdd.setIfUserId(ifUserAdd.getId());
        ifFlowSwitConfAdd.setIsActive(tIfUserBo.getIfFlowBoActive());
        ifFlowSwitConfAdd.setSwitchType(new Long(ChannelConstants.num_value_1));
        ifFlowSwitConfAdd.setUnitedCreateDate(dateNow);
        ifFlowSwitConfAdd.setUnitedUpdateDate(dateNow);
        itSwitConfDao.insert(ifFlowSwitConfAdd);
        TIfFlow tIfFlow = new TIfFlow();
        tIfFlow.setUnitedUpdateDate(dateNow);
        tIfFlow.setUnitedCreateDate(dateNow);
        // The flow object is read without a null check, so the form must carry it. The same holds
        // for the time, common signature, long signature and page objects below.
        tIfFlow.setMaxnumOfDay(tIfFlowBo.getMaxnumOfDay());
        tIfFlow.setMaxnumOfMonth(tIfFlowBo.getMaxnumOfMonth());
        tIfFlow.setMobileMaxnumOfDay(tIfFlowBo.getMobileMaxnumOfDay());
        // The detail row is linked through the id that itSwitConfDao.insert placed into
        // ifFlowSwitConfAdd. The same switch-then-detail order repeats for each section below.
        tIfFlow.setSwitConfId(ifFlowSwitConfAdd.getId());
        itIfFlowDao.insert(tIfFlow);

        /*3、时段管理数据*/
        TIfTimeBo tIfTimeBo = tIfUserBo.getIfTimeBo();
        TSwitConf ifTimeSwitConfAdd = new TSwitConf();
        ifTimeSwitConfAdd.setSwitchKey(new Long(2L));
        ifTimeSwitConfAdd.setSwitchName(ChannelConstants.getCaption(2));
        ifTimeSwitConfAdd.setIfUserId(ifUserAdd.getId());
        ifTimeSwitConfAdd.setIsActive(tIfUserBo.getIfTimeBoActive());
        ifTimeSwitConfAdd.setSwitchType(new Long(ChannelConstants.num_value_1));
        ifTimeSwitConfAdd.setUnitedCreateDate(dateNow);
        ifTimeSwitConfAdd.setUnitedUpdateDate(dateNow);
        itSwitConfDao.insert(ifTimeSwitConfAdd);
        Date startTime = null;
        Date endTime = null;
        DateHandleUtil dhu = new DateHandleUtil();
        // Both bounds pass through DateHandleUtil.reduceMonth before they are stored. updates
        // applies the same conversion, so both write paths store the window converted exactly
        // once.
        startTime = dhu.reduceMonth(tIfTimeBo.getBeginTime());
        endTime = dhu.reduceMonth(tIfTimeBo.getEndTime());
        TIfTime tIfTime = new TIfTime();
        tIfTime.setUnitedCreateDate(dateNow);
        tIfTime.setUnitedUpdateDate(dateNow);
        tIfTime.setBeginTime(startTime);
        tIfTime.setEndTime(endTime);
        tIfTime.setSwitConfId(ifTimeSwitConfAdd.getId());
        itIfTimeDao.insert(tIfTime);

        /*4、增加普通短信签名*/
        TCommonSmsSignBo tCommonSmsSignBo = tIfUserBo.gettCommonSmsSignBo();
        TSwitConf tCommonSmsSignAdd = new TSwitConf();
        tCommonSmsSignAdd.setSwitchKey(new Long(9L));
        tCommonSmsSignAdd.setSwitchName(ChannelConstants.getCaption(9));
        tCommonSmsSignAdd.setIfUserId(ifUserAdd.getId());
        tCommonSmsSignAdd.setIsActive(tIfUserBo.gettCommonSmsSignBoActive());
        tCommonSmsSignAdd.setSwitchType(new Long(ChannelConstants.num_value_1));
        tCommonSmsSignAdd.setUnitedCreateDate(dateNow);
        tCommonSmsSignAdd.setUnitedUpdateDate(dateNow);
        itSwitConfDao.insert(tCommonSmsSignAdd);
        TCommonSmsSign tCommonSmsSign = new TCommonSmsSign();
        // The detail row carries only the switch id and the form's signature fields; the owning
        // user is reached through the switch row.
        tCommonSmsSign.setSwitConfId(tCommonSmsSignAdd.getId());
        tCommonSmsSign.setUnitedUpdateDate(dateNow);
        tCommonSmsSign.setUnitedCreateDate(dateNow);
        tCommonSmsSign.setSignContent(tCommonSmsSignBo.getSignContent());
        tCommonSmsSign.setSignWay(tCommonSmsSignBo.getSignWay());
        itCommonSmsSignDao.insert(tCommonSmsSign);
        /*5、增加长短信签名*/
        TLongSmsSignBo tLongSmsSignBo = tIfUserBo.gettLongSmsSignBo();
        TSwitConf tLongSmsSignAdd = new TSwitConf();
        tLongSmsSignAdd.setSwitchKey(new Long(10L));
        tLongSmsSignAdd.setSwitchName(ChannelConstants.getCaption(10));
        tLongSmsSignAdd.setIfUserId(ifUserAdd.getId());
        tLongSmsSignAdd.setIsActive(tIfUserBo.gettLongSmsSignBoActive());
        tLongSmsSignAdd.setSwitchType(new Long(ChannelConstants.num_value_1));
        tLongSmsSignAdd.setUnitedCreateDate(dateNow);
        tLongSmsSignAdd.setUnitedUpdateDate(dateNow);
        itSwitConfDao.insert(tLongSmsSignAdd);
        TLongSmsSign tLongSmsSign = new TLongSmsSign();
        tLongSmsSign.setSignWay(tLongSmsSignBo.getSignWay());
        tLongSmsSign.setSignContent(tLongSmsSignBo.getSignContent());
        tLongSmsSign.setUnitedCreateDate(dateNow);
        tLongSmsSign.setUnitedUpdateDate(dateNow);
        tLongSmsSign.setSwitConfId(tLongSmsSignAdd.getId());
        itLongSmsSignDao.insert(tLongSmsSign);
        /*6、增加页面*/
        TPageBo tPageBo = tIfUserBo.gettPageBo();
        TSwitConf tPageAdd = new TSwitConf();
        tPageAdd.setSwitchKey(new Long(11L));
        tPageAdd.setSwitchName(ChannelConstants.getCaption(11));
        tPageAdd.setIfUserId(ifUserAdd.getId());
        tPageAdd.setIsActive(tIfUserBo.gettPageBoActive());
        tPageAdd.setSwitchType(new Long(ChannelConstants.num_value_1));
        tPageAdd.setUnitedCreateDate(dateNow);
        tPageAdd.setUnitedUpdateDate(dateNow);
        itSwitConfDao.insert(tPageAdd);
        TPage tPage = new TPage();
        tPage.setSwitConfId(tPageAdd.getId());
        tPage.setUnitedUpdateDate(dateNow);
        tPage.setUnitedCreateDate(dateNow);
        tPage.setAddPageWay(tPageBo.getAddPageWay());
        tPage.setPageContent(tPageBo.getPageContent());
        itPageDao.insert(tPage);
        /*7、增加通道*/
        List<TIfChnlBo> tIfChnlBoList = tIfUserBo.getIfChnnlList();
        TSwitConf tIfChnnlAdd = new TSwitConf();
        tIfChnnlAdd.setSwitchKey(new Long(3L));
        tIfChnnlAdd.setSwitchName(ChannelConstants.getCaption(3));
        tIfChnnlAdd.setIfUserId(ifUserAdd.getId());
        tIfChnnlAdd.setIsActive(tIfUserBo.getIfChnnlListActive());
        // The channel switch uses type num_value_2, like the IP switch further down.
        tIfChnnlAdd.setSwitchType(new Long(ChannelConstants.num_value_2));
        tIfChnnlAdd.setUnitedCreateDate(dateNow);
        tIfChnnlAdd.setUnitedUpdateDate(dateNow);
        itSwitConfDao.insert(tIfChnnlAdd);
        // The channel switch row already exists even when the list is null or empty, so the user
        // then has the switch with no channel rows under it.
        if (tIfChnlBoList != null && tIfChnlBoList.size() > 0) {
            // One TIfChnl instance is reused for every insert, and every field set here is
            // reassigned on each pass.
            TIfChnl tIfChnl = new TIfChnl();
            for (int i = 0; i < tIfChnlBoList.size(); i++) {
                // Entries without a channel id are skipped rather than stored.
                if (tIfChnlBoList.get(i).getChannelId() != null) {
                    tIfChnl.setUnitedCreateDate(dateNow);
                    tIfChnl.setUnitedUpdateDate(dateNow);
                    tIfChnl.setSwitConfId(tIfChnnlAdd.getId());
                    tIfChnl.setChannelId(tIfChnlBoList.get(i).getChannelId());
                    itIfChnlDao.insert(tIfChnl);
                }
            }
        }
        /*8、ip*/
        TSwitConf tIfIpAdd = new TSwitConf();
        tIfIpAdd.setSwitchKey(new Long(1L));
        tIfIpAdd.setSwitchName(ChannelConstants.getCaption(1));
        // The IP switch is owned by the parent id, matching the lookup in updates and the second
        // sweep in deleteByPrimaryKey.
        tIfIpAdd.setIfUserId(tMultiChannelInterfaceUser.getId());
        tIfIpAdd.setIsActive(tIfUserBo.getIfIpActive());
        tIfIpAdd.setSwitchType(new Long(ChannelConstants.num_value_2));
        tIfIpAdd.setUnitedCreateDate(dateNow);
        tIfIpAdd.setUnitedUpdateDate(dateNow);
        itSwitConfDao.insert(tIfIpAdd);
        String ipstr = tIfUserBo.getIfIPStr();
        String[] ipstrs = null;
        // A null or blank string produces no IP rows, but the IP switch row has already been
        // written.
        if (ipstr != null && !"".equals(ipstr.trim())) {
            // The string is split on commas and blank parts are skipped. For example, "a,,b"
            // splits into "a", "" and "b", and two rows are stored. Parts are stored as split,
            // without trimming.
            ipstrs = ipstr.split(",");
            if (ipstrs != null && ipstrs.length > 0) {
                for (int i = 0; i < ipstrs.length; i++) {
                    if (ipstrs[i] != null && !"".equals(ipstrs[i].trim())) {
                        TIfIp tifIp = new TIfIp();
                        tifIp.setUnitedCreateDate(dateNow);
                        tifIp.setSwitConfId(tIfIpAdd.getId());
                        tifIp.setUnitedUpdateDate(dateNow);
                        tifIp.setIp(ipstrs[i]);
                        itIfIpDao.insert(tifIp);
                    }
                }
            }
        }


        // The result is a constant; failure is reported only by an exception.
        returnInt = 1;
        return returnInt;
    }


    /**
     * Saves an edited user. It updates the parent found by getMultiId, then updates or creates the
     * linked transparent user. For each of the eight switches it looks up the row by key, name and
     * owner; if found, it updates the active flag and details, otherwise it inserts the row the
     * same way inserts does. Channel and IP rows are replaced as a whole rather than merged.
     * Returns 1, and exceptions propagate unchanged.
     */
    @Override
    public int updates(TIfUserBo tIfUserBo) throws Exception {
        int returnInt = 0;
        Date dateNow = new Date();
        try {
            // A fresh object carries the form values for the parent update. It holds no user name,
            // so the parent update is sent without one.
            TMultiChannelInterfaceUser tMultiChannelInterfaceUser = new TMultiChannelInterfaceUser();
            tMultiChannelInterfaceUser.setStatus(tIfUserBo.getMultiStatus());
            tMultiChannelInterfaceUser.setName(tIfUserBo.getMultiName());
            tMultiChannelInterfaceUser.setRemark(tIfUserBo.getMultiRemark());
            tMultiChannelInterfaceUser.setIncObj(tIfUserBo.getMultiIncObj());
            tMultiChannelInterfaceUser.setPassword(tIfUserBo.getMultiPassword());
            tMultiChannelInterfaceUser.setManagerUser(tIfUserBo.getManagerUser());
            tMultiChannelInterfaceUser.setManagerTell(tIfUserBo.getManagerTell());
            tMultiChannelInterfaceUser.setManagerEmail(tIfUserBo.getManagerEmail());
            tMultiChannelInterfaceUser.setMultiChannelSms(tIfUserBo.getMultiChannelSms());

            tMultiChannelInterfaceUser.setUnitedUpdateDate(dateNow);
            // The create date is set to now on this update object as well; whether that column is
            // written depends on the DAO's update statement.
            tMultiChannelInterfaceUser.setUnitedCreateDate(dateNow);


            // The parent id comes only from the form, so getMultiId must name an existing parent
            // for the lookups below to find its rows.
            tMultiChannelInterfaceUser.setId(tIfUserBo.getMultiId());
            itMultiChannelInterfaceUserDao.updateByPrimaryKey(tMultiChannelInterfaceUser);

            TIfUser ifUserUp = null;
            // Whether a linked transparent user exists decides between the update branch and the
            // insert branch below.
            ifUserUp = itIfUserDao.selectByMultiChnnlUserId(tMultiChannelInterfaceUser.getId());
            // The condition reduces to: a row was found and it has an id.
            if (ifUserUp != null && (ifUserUp == null || ifUserUp.getId() != null)) {
                // The id is saved before the bean copy and restored after it, because
                // copyProperties can overwrite it with whatever id the form carries.
                Long id = ifUserUp.getId();
                BeanUtils.copyProperties(tIfUserBo, ifUserUp);
                ifUserUp.setId(id);
                ifUserUp.setUnitedUpdateDate(dateNow);
                ifUserUp.settMultiChnlUserId(tMultiChannelInterfaceUser.getId());

                //同步信息
                ifUserUp.settMultiChnlUserId(tMultiChannelInterfaceUser.getId());
                ifUserUp.setName(tMultiChannelInterfaceUser.getName());
                ifUserUp.setPassword(tMultiChannelInterfaceUser.getPassword());
                ifUserUp.setStatus((long) tMultiChannelInterfaceUser.getStatus());
                ifUserUp.setSmsIfUserStatus(tMultiChannelInterfaceUser.getMultiChannelSms());
                // In this branch the user name comes from the bean copy, whereas the insert branch
                // sets it from getMultiUserName.
                itIfUserDao.updateByPrimaryKey(ifUserUp);
            } else {
                // Always true here, since a found row with an id takes the other branch; a found
                // row without an id would simply be reused.
                if(ifUserUp == null){
                    ifUserUp = new TIfUser();
                }
                BeanUtils.copyProperties(tIfUserBo, ifUserUp);
                // The id is cleared so that the insert generates a new one. The switch lookups
                // below read that id back from ifUserUp.
                ifUserUp.setId(null);
                ifUserUp.settMultiChnlUserId(tMultiChannelInterfaceUser.getId());

                //同步信息
                ifUserUp.setUserName(tIfUserBo.getMultiUserName());
                ifUserUp.setName(tMultiChannelInterfaceUser.getName());
                ifUserUp.setPassword(tMultiChannelInterfaceUser.getPassword());
                ifUserUp.setStatus((long) tMultiChannelInterfaceUser.getStatus());
                ifUserUp.setSmsIfUserStatus(tMultiChannelInterfaceUser.getMultiChannelSms());

                itIfUserDao.insert(ifUserUp);
            }


            /**开关表*/
            /*1、黑名单数据*/
            TSwitConf ifUserBlackData = new TSwitConf();
            ifUserBlackData.setSwitchKey(new Long(6L));
            ifUserBlackData.setSwitchName(ChannelConstants.getCaption(6));
            // The blacklist switch is looked up under the parent id, matching how inserts owns it.
            ifUserBlackData.setIfUserId(tIfUserBo.getMultiId());
            // The probe object is replaced by the query result. A null result leads to the insert
            // branch, which builds a fresh object.
            ifUserBlackData = itSwitConfDao.selectByUserId(ifUserBlackData);
            if (ifUserBlackData != null && (ifUserBlackData == null || ifUserBlackData.getId() != null)) {

                ifUserBlackData.setUnitedUpdateDate(dateNow);
                ifUserBlackData.setIsActive(tIfUserBo.getBlackActive());
                itSwitConfDao.updateByPrimaryKey(ifUserBlackData);
            } else {
                // The rebuilt row mirrors what inserts writes, including the blacklist type
                // num_value_0.
                ifUserBlackData = new TSwitConf();
                ifUserBlackData.setSwitchKey(new Long(6L));
                ifUserBlackData.setSwitchName(ChannelConstants.getCaption(6));
                ifUserBlackData.setIfUserId(tIfUserBo.getMultiId());
                ifUserBlackData.setIsActive(tIfUserBo.getBlackActive());
                ifUserBlackData.setSwitchType(new Long(ChannelConstants.num_value_0));
                ifUserBlackData.setUnitedCreateDate(dateNow);
                ifUserBlackData.setUnitedUpdateDate(dateNow);
                itSwitConfDao.insert(ifUserBlackData);
            }
            /*2、流量管理数据*/
            TIfFlowBo tIfFlowBo = tIfUserBo.getIfFlowBo();

            TSwitConf ifFlowSwitConfAdd = new TSwitConf();
            ifFlowSwitConfAdd.setSwitchKey(new Long(4L));
            ifFlowSwitConfAdd.setSwitchName(ChannelConstants.getCaption(4));
            // From here on, ifUserUp.getId() is the owner id, taken either from the existing row
            // or from the row just inserted.
            ifFlowSwitConfAdd.setIfUserId(ifUserUp.getId());
            ifFlowSwitConfAdd = itSwitConfDao.selectByUserId(ifFlowSwitConfAdd);
            // Each switch below uses the same test: found with an id means update, anything else
            // means insert a new switch and new detail row.
            if (ifFlowSwitConfAdd != null && (ifFlowSwitConfAdd == null || ifFlowSwitConfAdd.getId() != null)) {

                ifFlowSwitConfAdd.setIsActive(tIfUserBo.getIfFlowBoActive());
                ifFlowSwitConfAdd.setUnitedUpdateDate(dateNow);
                itSwitConfDao.updateByPrimaryKey(ifFlowSwitConfAdd);
                // The detail update sends a new object holding only the limits, the update date
                // and the switch id; its create date is not set on this path.
                TIfFlow tIfFlow = new TIfFlow();
                tIfFlow.setUnitedUpdateDate(dateNow);
                tIfFlow.setMaxnumOfDay(tIfFlowBo.getMaxnumOfDay());
                tIfFlow.setMaxnumOfMonth(tIfFlowBo.getMaxnumOfMonth());
                tIfFlow.setMobileMaxnumOfDay(tIfFlowBo.getMobileMaxnumOfDay());
                tIfFlow.setSwitConfId(ifFlowSwitConfAdd.getId());
                itIfFlowDao.updateByPrimaryKey(tIfFlow);
            } else {

                // A missing flow switch is recreated with type num_value_1 and gets a fresh detail
                // row. This also covers a user first saved before such a switch existed.
                ifFlowSwitConfAdd = new TSwitConf();
                ifFlowSwitConfAdd.setSwitchKey(new Long(4L));
                ifFlowSwitConfAdd.setSwitchName(ChannelConstants.getCaption(4));
                ifFlowSwitConfAdd.setIfUserId(ifUserUp.getId());
                ifFlowSwitConfAdd.setIsActive(tIfUserBo.getIfFlowBoActive());
                ifFlowSwitConfAdd.setSwitchType(new Long(ChannelConstants.num_value_1));
                ifFlowSwitConfAdd.setUnitedCreateDate(dateNow);
                ifFlowSwitConfAdd.setUnitedUpdateDate(dateNow);
                itSwitConfDao.insert(ifFlowSwitConfAdd);

                TIfFlow tIfFlow = new TIfFlow();
                tIfFlow.setUnitedUpdateDate(dateNow);
                tIfFlow.setUnitedCreateDate(dateNow);
                tIfFlow.setMaxnumOfDay(tIfFlowBo.getMaxnumOfDay());
                tIfFlow.setMaxnumOfMonth(tIfFlowBo.getMaxnumOfMonth());
                tIfFlow.setMobileMaxnumOfDay(tIfFlowBo.getMobileMaxnumOfDay());
                tIfFlow.setSwitConfId(ifFlowSwitConfAdd.getId());
                itIfFlowDao.insert(tIfFlow);
            }

            /*3、时段管理数据*/
            TIfTimeBo tIfTimeBo = tIfUserBo.getIfTimeBo();

            TSwitConf ifTimeSwitConfAdd = new TSwitConf();
            ifTimeSwitConfAdd.setSwitchKey(new Long(2L));
            ifTimeSwitConfAdd.setSwitchName(ChannelConstants.getCaption(2));
            ifTimeSwitConfAdd.setIfUserId(ifUserUp.getId());
            ifTimeSwitConfAdd = itSwitConfDao.selectByUserId(ifTimeSwitConfAdd);
            Date startTime = null;
            Date endTime = null;
            DateHandleUtil dhu = new DateHandleUtil();
            // Conversion happens before the branch, so both branches store the same converted
            // bounds.
            startTime = dhu.reduceMonth(tIfTimeBo.getBeginTime());
            endTime = dhu.reduceMonth(tIfTimeBo.getEndTime());
            if (ifTimeSwitConfAdd != null && (ifTimeSwitConfAdd == null || ifTimeSwitConfAdd.getId() != null)) {

                ifTimeSwitConfAdd.setIsActive(tIfUserBo.getIfTimeBoActive());
                ifTimeSwitConfAdd.setUnitedUpdateDate(dateNow);
                itSwitConfDao.updateByPrimaryKey(ifTimeSwitConfAdd);

                TIfTime tIfTime = new TIfTime();
                tIfTime.setUnitedUpdateDate(dateNow);
                tIfTime.setBeginTime(startTime);
                tIfTime.setEndTime(endTime);
                tIfTime.setSwitConfId(ifTimeSwitConfAdd.getId());
                itIfTimeDao.updateByPrimaryKey(tIfTime);
            } else {

                ifTimeSwitConfAdd = new TSwitConf();
                ifTimeSwitConfAdd.setSwitchKey(new Long(2L));
                ifTimeSwitConfAdd.setSwitchName(ChannelConstants.getCaption(2));
                ifTimeSwitConfAdd.setIfUserId(ifUserUp.getId());
                ifTimeSwitConfAdd.setIsActive(tIfUserBo.getIfTimeBoActive());
                ifTimeSwitConfAdd.setSwitchType(new Long(ChannelConstants.num_value_1));
                ifTimeSwitConfAdd.setUnitedCreateDate(dateNow);
                ifTimeSwitConfAdd.setUnitedUpdateDate(dateNow);
                itSwitConfDao.insert(ifTimeSwitConfAdd);

                TIfTime tIfTime = new TIfTime();
                tIfTime.setUnitedCreateDate(dateNow);
                tIfTime.setUnitedUpdateDate(dateNow);
                tIfTime.setBeginTime(startTime);
                tIfTime.setEndTime(endTime);
                tIfTime.setSwitConfId(ifTimeSwitConfAdd.getId());
                itIfTimeDao.insert(tIfTime);
            }


            /*4、增加普通短信签名*/
            TCommonSmsSignBo tCommonSmsSignBo = tIfUserBo.gettCommonSmsSignBo();

            TSwitConf tCommonSmsSignAdd = new TSwitConf();
            tCommonSmsSignAdd.setSwitchKey(new Long(9L));
            tCommonSmsSignAdd.setSwitchName(ChannelConstants.getCaption(9));
            tCommonSmsSignAdd.setIfUserId(ifUserUp.getId());
            tCommonSmsSignAdd = itSwitConfDao.selectByUserId(tCommonSmsSignAdd);
            // The common signature switch follows the same found-or-insert pattern; its details
            // are rebuilt from the form's sign way and content.
            if (tCommonSmsSignAdd != null && (tCommonSmsSignAdd == null || tCommonSmsSignAdd.getId() != null)) {
                tCommonSmsSignAdd.setIsActive(tIfUserBo.gettCommonSmsSignBoActive());
                tCommonSmsSignAdd.setUnitedUpdateDate(dateNow);
                itSwitConfDao.updateByPrimaryKey(tCommonSmsSignAdd);

                TCommonSmsSign tCommonSmsSign = new TCommonSmsSign();
                tCommonSmsSign.setSwitConfId(tCommonSmsSignAdd.getId());
                tCommonSmsSign.setUnitedUpdateDate(dateNow);
                tCommonSmsSign.setSignContent(tCommonSmsSignBo.getSignContent());
                tCommonSmsSign.setSignWay(tCommonSmsSignBo.getSignWay());
                itCommonSmsSignDao.updateByPrimaryKey(tCommonSmsSign);
            } else {
                tCommonSmsSignAdd = new TSwitConf();
                tCommonSmsSignAdd.setSwitchKey(new Long(9L));
                tCommonSmsSignAdd.setSwitchName(ChannelConstants.getCaption(9));
                tCommonSmsSignAdd.setIfUserId(ifUserUp.getId());
                tCommonSmsSignAdd.setIsActive(tIfUserBo.gettCommonSmsSignBoActive());
                tCommonSmsSignAdd.setSwitchType(new Long(ChannelConstants.num_value_1));
                tCommonSmsSignAdd.setUnitedCreateDate(dateNow);
                tCommonSmsSignAdd.setUnitedUpdateDate(dateNow);
                itSwitConfDao.insert(tCommonSmsSignAdd);
                TCommonSmsSign tCommonSmsSign = new TCommonSmsSign();
                tCommonSmsSign.setSwitConfId(tCommonSmsSignAdd.getId());
                tCommonSmsSign.setUnitedUpdateDate(dateNow);
                tCommonSmsSign.setUnitedCreateDate(dateNow);
                tCommonSmsSign.setSignContent(tCommonSmsSignBo.getSignContent());
                tCommonSmsSign.setSignWay(tCommonSmsSignBo.getSignWay());
                itCommonSmsSignDao.insert(tCommonSmsSign);
            }

            /*5、增加长短信签名*/
            TLongSmsSignBo tLongSmsSignBo = tIfUserBo.gettLongSmsSignBo();

            TSwitConf tLongSmsSignAdd = new TSwitConf();
            tLongSmsSignAdd.setSwitchKey(new Long(10L));
            tLongSmsSignAdd.setSwitchName(ChannelConstants.getCaption(10));
            tLongSmsSignAdd.setIfUserId(ifUserUp.getId());
            tLongSmsSignAdd = itSwitConfDao.selectByUserId(tLongSmsSignAdd);
            // Same pattern for the long signature; the update path again leaves the detail's
            // create date unset.
            if (tLongSmsSignAdd != null && (tLongSmsSignAdd == null || tLongSmsSignAdd.getId() != null)) {

                tLongSmsSignAdd.setIsActive(tIfUserBo.gettLongSmsSignBoActive());
                tLongSmsSignAdd.setUnitedUpdateDate(dateNow);
                itSwitConfDao.updateByPrimaryKey(tLongSmsSignAdd);

                TLongSmsSign tLongSmsSign = new TLongSmsSign();
                tLongSmsSign.setSignWay(tLongSmsSignBo.getSignWay());
                tLongSmsSign.setSignContent(tLongSmsSignBo.getSignContent());
                tLongSmsSign.setUnitedUpdateDate(dateNow);
                tLongSmsSign.setSwitConfId(tLongSmsSignAdd.getId());
                itLongSmsSignDao.updateByPrimaryKey(tLongSmsSign);
            } else {

                tLongSmsSignAdd = new TSwitConf();
                tLongSmsSignAdd.setSwitchKey(new Long(10L));
                tLongSmsSignAdd.setSwitchName(ChannelConstants.getCaption(10));
                tLongSmsSignAdd.setIfUserId(ifUserUp.getId());
                tLongSmsSignAdd.setIsActive(tIfUserBo.gettLongSmsSignBoActive());
                tLongSmsSignAdd.setSwitchType(new Long(ChannelConstants.num_value_1));
                tLongSmsSignAdd.setUnitedCreateDate(dateNow);
                tLongSmsSignAdd.setUnitedUpdateDate(dateNow);
                itSwitConfDao.insert(tLongSmsSignAdd);
                TLongSmsSign tLongSmsSign = new TLongSmsSign();
                tLongSmsSign.setSignWay(tLongSmsSignBo.getSignWay());
                tLongSmsSign.setSignContent(tLongSmsSignBo.getSignContent());
                tLongSmsSign.setUnitedCreateDate(dateNow);
                tLongSmsSign.setUnitedUpdateDate(dateNow);
                tLongSmsSign.setSwitConfId(tLongSmsSignAdd.getId());
                itLongSmsSignDao.insert(tLongSmsSign);
            }


            /*6、增加页面*/
            TPageBo tPageBo = tIfUserBo.gettPageBo();

            TSwitConf tPageAdd = new TSwitConf();
            tPageAdd.setSwitchKey(new Long(11L));
            tPageAdd.setSwitchName(ChannelConstants.getCaption(11));
            tPageAdd.setIfUserId(ifUserUp.getId());
            tPageAdd = itSwitConfDao.selectByUserId(tPageAdd);
            // Same pattern for the page switch, carrying the add-page way and the page content.
            if (tPageAdd != null && (tPageAdd == null || tPageAdd.getId() != null)) {

                tPageAdd.setIsActive(tIfUserBo.gettPageBoActive());
                tPageAdd.setUnitedUpdateDate(dateNow);
                itSwitConfDao.updateByPrimaryKey(tPageAdd);

                TPage tPage = new TPage();
                tPage.setSwitConfId(tPageAdd.getId());
                tPage.setUnitedUpdateDate(dateNow);
                tPage.setAddPageWay(tPageBo.getAddPageWay());
                tPage.setPageContent(tPageBo.getPageContent());
                itPageDao.updateByPrimaryKey(tPage);
            } else {

                tPageAdd = new TSwitConf();
                tPageAdd.setSwitchKey(new Long(11L));
                tPageAdd.setSwitchName(ChannelConstants.getCaption(11));
                tPageAdd.setIfUserId(ifUserUp.getId());
                tPageAdd.setIsActive(tIfUserBo.gettPageBoActive());
                tPageAdd.setSwitchType(new Long(ChannelConstants.num_value_1));
                tPageAdd.setUnitedCreateDate(dateNow);
                tPageAdd.setUnitedUpdateDate(dateNow);
                itSwitConfDao.insert(tPageAdd);

                TPage tPage = new TPage();
                tPage.setSwitConfId(tPageAdd.getId());
                tPage.setUnitedUpdateDate(dateNow);
                tPage.setUnitedCreateDate(dateNow);
                tPage.setAddPageWay(tPageBo.getAddPageWay());
                tPage.setPageContent(tPageBo.getPageContent());
                itPageDao.insert(tPage);
            }

            /*7、增加通道*/
            List<TIfChnlBo> tIfChnlBoList = tIfUserBo.getIfChnnlList();

            TSwitConf tIfChnnlAdd = new TSwitConf();
            tIfChnnlAdd.setSwitchKey(new Long(3L));
            tIfChnnlAdd.setSwitchName(ChannelConstants.getCaption(3));
            tIfChnnlAdd.setIfUserId(ifUserUp.getId());
            tIfChnnlAdd = itSwitConfDao.selectByUserId(tIfChnnlAdd);
            // The channel switch only has its active flag and update date refreshed here. Its
            // channel rows are replaced just below.
            if (tIfChnnlAdd != null && (tIfChnnlAdd == null || tIfChnnlAdd.getId() != null)) {
                tIfChnnlAdd.setIsActive(tIfUserBo.getIfChnnlListActive());
                tIfChnnlAdd.setUnitedUpdateDate(dateNow);
                itSwitConfDao.updateByPrimaryKey(tIfChnnlAdd);
            } else {
                tIfChnnlAdd = new TSwitConf();
                tIfChnnlAdd.setSwitchKey(new Long(3L));
                tIfChnnlAdd.setSwitchName(ChannelConstants.getCaption(3));
                tIfChnnlAdd.setIfUserId(ifUserUp.getId());
                tIfChnnlAdd.setIsActive(tIfUserBo.getIfChnnlListActive());
                tIfChnnlAdd.setSwitchType(new Long(ChannelConstants.num_value_2));
                tIfChnnlAdd.setUnitedCreateDate(dateNow);
                tIfChnnlAdd.setUnitedUpdateDate(dateNow);
                itSwitConfDao.insert(tIfChnnlAdd);
            }
            // Every channel row under this switch is deleted and the list is rebuilt from the
            // form, so channels dropped in the form disappear, and a null or empty list leaves
            // none. It runs after the switch is found or inserted, so the delete targets that
            // row's id.
            itIfChnlDao.deleteBySwitConfId(tIfChnnlAdd.getId());

            // Same filtering and reused-instance loop as inserts: entries without a channel id are
            // skipped.
            if (tIfChnlBoList != null && tIfChnlBoList.size() > 0) {
                TIfChnl tIfChnl = new TIfChnl();
                for (int i = 0; i < tIfChnlBoList.size(); i++) {
                    if (tIfChnlBoList.get(i).getChannelId() != null) {
                        tIfChnl.setUnitedCreateDate(dateNow);
                        tIfChnl.setUnitedUpdateDate(dateNow);
                        tIfChnl.setSwitConfId(tIfChnnlAdd.getId());
                        tIfChnl.setChannelId(tIfChnlBoList.get(i).getChannelId());
                        itIfChnlDao.insert(tIfChnl);
                    }
                }
            }
            /*8、ip*/
            TSwitConf tIfIpAdd = new TSwitConf();
            tIfIpAdd.setSwitchKey(new Long(1L));
            tIfIpAdd.setSwitchName(ChannelConstants.getCaption(1));
            // The IP switch is owned by the parent id, unlike the five switches before it.
            tIfIpAdd.setIfUserId(tMultiChannelInterfaceUser.getId());
            tIfIpAdd = itSwitConfDao.selectByUserId(tIfIpAdd);
            // As with channels, only the flag and date of an existing IP switch are updated; its
            // IP rows are replaced below.
            if (tIfIpAdd != null && (tIfIpAdd == null || tIfIpAdd.getId() != null)) {
                tIfIpAdd.setIsActive(tIfUserBo.getIfIpActive());
                tIfIpAdd.setUnitedUpdateDate(dateNow);
                itSwitConfDao.updateByPrimaryKey(tIfIpAdd);
            } else {
                tIfIpAdd = new TSwitConf();
                tIfIpAdd.setSwitchKey(new Long(1L));
                tIfIpAdd.setSwitchName(ChannelConstants.getCaption(1));
                tIfIpAdd.setIfUserId(tMultiChannelInterfaceUser.getId());
                tIfIpAdd.setIsActive(tIfUserBo.getIfIpActive());
                tIfIpAdd.setSwitchType(new Long(ChannelConstants.num_value_2));
                tIfIpAdd.setUnitedCreateDate(dateNow);
                tIfIpAdd.setUnitedUpdateDate(dateNow);
                itSwitConfDao.insert(tIfIpAdd);
            }
            // Same replace-all rule as channels: every stored IP for the switch is deleted first,
            // so a blank IP string clears the user's IP list.
            itIfIpDao.deleteBySwitConfId(tIfIpAdd.getId());

            String ipstr = tIfUserBo.getIfIPStr();
            String[] ipstrs = null;
            // Parsing matches inserts: split on commas, skip blank parts, store each remaining
            // part untrimmed.
            if (ipstr != null && !"".equals(ipstr.trim())) {
                ipstrs = ipstr.split(",");
                if (ipstrs != null && ipstrs.length > 0) {
                    for (int i = 0; i < ipstrs.length; i++) {
                        if (ipstrs[i] != null && !"".equals(ipstrs[i].trim())) {
                            TIfIp tifIp = new TIfIp();
                            tifIp.setUnitedCreateDate(dateNow);
                            tifIp.setSwitConfId(tIfIpAdd.getId());
                            tifIp.setUnitedUpdateDate(dateNow);
                            tifIp.setIp(ipstrs[i]);
                            itIfIpDao.insert(tifIp);
                        }
                    }
                }
            }
        } catch (Exception e1) {
            // Rethrows the caught exception itself, so callers see its original type and stack.
            throw e1;
        }
        returnInt = 1;
        return returnInt;
    }

    /**
     * Passes the filter object straight to the DAO and returns its rows unchanged.
     */
    @Override
    public List<TIfUsersVo> selectIfUsersArrays(TIfUser tIfUser) {
        return itIfUserDao.selectIfUsersArrays(tIfUser);
    }

    @Override
    public Map<String, Object> getTitlesByIfUserId(TIfUser tIfUser) {
        // The map comes back exactly as the DAO query builds it; its keys are defined there, not
        // here.
        Map<String,Object> map = itIfUserDao.getTitlesByIfUserId(tIfUser);
        return map;
    }

}
