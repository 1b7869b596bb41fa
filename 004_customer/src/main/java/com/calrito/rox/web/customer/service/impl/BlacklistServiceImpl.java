/*
 * Maintains the customer blacklist: adding entries by mobile number or customer code, changing and
 * cancelling them per send channel, paging entries and their handling logs, and checking whether
 * the current user may act on given entries. Adding an entry also switches off matching whitelist
 * rows, and each add, update, blacklist cancel and whitelist cancel writes a ListHandleLog row.
 * Uploads of more than 1000 values are handed to AsynWorker with the name doingByDatabase. That
 * method loads the values into a temporary table through blackTmpDao and walks the matching
 * customers 1000 per page via the two getCustomerByDatabase methods. The permission checks compare
 * entry owners or customer organisations with the users and organisations userService returns for
 * the caller.
 */
package com.calrito.rox.web.customer.service.impl;

import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.ListDataBlack;
import com.calrito.rox.web.common.model.entity.ListDataWhite;
import com.calrito.rox.web.common.model.entity.ListHandleLog;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.AsynWorker;
import com.calrito.rox.web.common.util.WebCommonUtils;
import com.calrito.rox.web.customer.CustomerConstants;
import com.calrito.rox.web.customer.dao.IBlackTmpDao;
import com.calrito.rox.web.customer.dao.IBlacklistDao;
import com.calrito.rox.web.customer.dao.ICustomerDao;
import com.calrito.rox.web.customer.dao.IWhitelistDao;
import com.calrito.rox.web.customer.model.bo.BlackWhiteLogPageBo;
import com.calrito.rox.web.customer.model.bo.ListDataBlackBo;
import com.calrito.rox.web.customer.model.vo.ListDataBlackVo;
import com.calrito.rox.web.customer.service.IBlacklistService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the bean blacklistService with no scope annotation, so Spring shares one instance.
 * The synchronized doingByDatabase therefore locks on that single instance, and AsynWorker
 * receives this same instance as the target of the deferred call.
 */
@Service("blacklistService")
public class BlacklistServiceImpl implements IBlacklistService {

    @Autowired
    private IBlacklistDao blacklistDao;

    @Autowired
    private IWhitelistDao whitelistDao;

    @Autowired
    private ICustomerDao customerDao;

    /**
     * Holds the temporary table of uploaded mobiles or codes that doingByDatabase fills before
     * paging matching customers. Its contents are shared by every caller, so each run clears and
     * refills it first.
     */
    @Autowired
    private IBlackTmpDao blackTmpDao;

    /**
     * Values written to onOrOff by cancelBlacklist: OFF when no channel is left after cancelling,
     * ON when some remain. The id path also skips rows that are already OFF.
     */
    private static final Integer ONOROFF_OFF = 0;
    private static final Integer ONOROFF_ON = 1;

    /**
     * Supplies the caller's data scope, the users the caller manages and the caller's
     * organisations; getPage and both permission checks use it.
     */
    @Autowired
    private ICommonUserService userService;

    /**
     * Adds bo's values (channels, remark) to the blacklist for each mobile or customer code in bo,
     * chosen by bo.getType(); any other type does nothing. Each value either updates matching rows
     * or inserts a new one, then whitelist rows for the same value are cancelled, and a log row
     * follows each write.
     */
    @Override
    public void insertBlack(ListDataBlackBo bo,
            CurrentUser user) {
        if (bo.getType() == CustomerConstants.MOBILEUPLOAD_TYPE) {
            //手机号码新增
            if(bo.getMobile().size() > 1000){
                // More than 1000 mobiles are not processed here. The bo, the user and this service
                // are passed to AsynWorker together with the method name doingByDatabase, and
                // insertBlack writes nothing itself. Exactly 1000 still takes the loop below.
                AsynWorker.doAsynWork(new Object[] { bo,user },  this,
                        "doingByDatabase");
            }else {
                // Mobiles are handled one at a time. A mobile shared by several customers yields
                // one pass per customer, each carrying that customer's user, code, id, binding
                // mobile, name and capital account.
                for (String m : bo.getMobile()) {
                    List<Customer> customers = customerDao.findByMobile(m);
                    //{"对应到系统有客户号码":"则按客户号码进行加入或者更新逻辑"},
                    if (null != customers && customers.size() > 0) {
                        for (Customer customer : customers) {
                            // A fresh record per customer keeps one customer's fields from leaking
                            // into the next. BeanUtils copies the bo's like-named properties
                            // first, then the customer fields override them.
                            ListDataBlack listDataBlack = new ListDataBlack();
                            BeanUtils.copyProperties(bo, listDataBlack);
                            listDataBlack.setUserId(customer.getUserId());
                            listDataBlack.setLoginName(user.getUser().getLoginName());
                            listDataBlack.setCustomerCode(customer.getCode());
                            listDataBlack.setCustomerId(customer.getId());
                            listDataBlack.setMobile(customer.getBindingMobile());
                            listDataBlack.setCustomerName(customer.getName());
                            listDataBlack.setCapitalAccount(customer.getCapitalAccount());
                            //{"对应系统手机号码信息的唯一键值依然要保持唯一性"},
                            List<ListDataBlack> valiListDataBlacks = blacklistDao.getBlacklistByMobile(m);
                            // Existing rows for the mobile are merged rather than overwritten; the
                            // new record built above is used only when no row exists yet.
                            if (valiListDataBlacks != null && !valiListDataBlacks.isEmpty()) {
                                //更新黑名单
                                for (ListDataBlack v : valiListDataBlacks) {
                                    // 加新的渠道
                                    String channels = v.getSendChannel();
                                    // Channels are kept as a comma list. For stored "1,2" and bo
                                    // channels "2,3", "2" is already present and "3" is appended,
                                    // giving "1,2,3" and changed = true. A stored empty string
                                    // splits to a single empty element, so the first new channel
                                    // becomes the whole list with no leading comma. Empty pieces
                                    // from the bo, as in "1,,2", are skipped.
                                    boolean changed = false;
                                    for (String sc : bo.getSendChannel().split(",")) {
                                        if (!sc.isEmpty() && !Arrays.asList(channels.split(",")).contains(sc)) {
                                            channels = channels.isEmpty() ? sc : channels + "," + sc;
                                            changed = true;
                                        }
                                    }
                                    // When every requested channel is already on the row, that row
                                    // is neither written nor logged.
                                    if (!changed) {
                                        continue;
                                    }
                                    v.setSendChannel(channels);
                                    v.setLoginName(user.getUser().getLoginName());
                                    v.setRemark(bo.getRemark());
                                    // The fetched row goes back with only its channel list, login
                                    // name and remark changed, and the update log is keyed by that
                                    // row's id.
                                    blacklistDao.update(v);
                                    logByUpdate(bo, user, v);
                                }
                            } else {
                                //插入黑名单
                                if (null != listDataBlack.getCustomerCode()) {
                                    // Rows with a customer code go through insert, rows without
                                    // one through insertMobile. Here the code comes from the
                                    // customer, so insertMobile is reached only when that
                                    // customer's code is null.
                                    blacklistDao.insert(listDataBlack);
                                }else{
                                    blacklistDao.insertMobile(listDataBlack);
                                }
                                logByAdd(bo, user, listDataBlack);
                            }
                            //移除该手机号码的白名单
                            List<ListDataWhite> valiListDataWhites = whitelistDao.getWhitelistByMobile(m);
                            // After the blacklist write, every whitelist row for the same mobile
                            // is set to BLACKWHITELIST_OFF with a remark naming the mobile,
                            // cancelled, and logged as a whitelist cancel. This sits inside the
                            // per-customer loop, so it repeats for each customer sharing the
                            // mobile.
                            if (valiListDataWhites != null && !valiListDataWhites.isEmpty()) {
                                for (ListDataWhite dataWhite : valiListDataWhites) {
                                    dataWhite.setOnOrOff(CustomerConstants.BLACKWHITELIST_OFF);
                                    dataWhite.setRemark("手机号(" + m + ")新增为黑名单，取消该手机号白名单");
                                    whitelistDao.cancel(dataWhite);
                                    logByCancel(user, dataWhite);
                                }
                            }
                        }
                    } else {
                        //{"无对应手机号，则存储手机号码并按手机号码进行加入拉黑，名单日志按照原逻辑填入。"}
                        ListDataBlack listDataBlack = new ListDataBlack();
                        // No customer has this mobile, so the record belongs to
                        // CustomerConstants.ADMIN_USER_ID and carries only the raw mobile plus
                        // whatever BeanUtils copied from the bo.
                        BeanUtils.copyProperties(bo, listDataBlack);
                        listDataBlack.setUserId(CustomerConstants.ADMIN_USER_ID);
                        listDataBlack.setLoginName(user.getUser().getLoginName());
                        listDataBlack.setMobile(m);
                        //手机黑名单和黑名单的对比
                        List<ListDataBlack> valiListDataBlacks = blacklistDao.getBlacklistByMobile(m);
                        // Unlike the customer branch above, existing rows here are overwritten
                        // with the new record. Its id is set to each row's id in turn and the
                        // whole record is updated, so the bo's channel list replaces the stored
                        // one instead of being merged.
                        if (valiListDataBlacks != null && !valiListDataBlacks.isEmpty()) {
                            //更新黑名单
                            for (ListDataBlack v : valiListDataBlacks) {
                                listDataBlack.setId(v.getId());
                                blacklistDao.update(listDataBlack);
                                logByUpdate(bo, user, listDataBlack);
                            }
                        } else {
                            //插入黑名单
                            if (null != listDataBlack.getCustomerCode()) {
                                blacklistDao.insert(listDataBlack);
                            }else{
                                blacklistDao.insertMobile(listDataBlack);
                            }
                            logByAdd(bo, user, listDataBlack);
                        }
                        //移除该手机号码的白名单
                        List<ListDataWhite> valiListDataWhites = whitelistDao.getWhitelistByMobile(m);
                        if (valiListDataWhites != null && !valiListDataWhites.isEmpty()) {
                            for (ListDataWhite dataWhite : valiListDataWhites) {
                                dataWhite.setOnOrOff(CustomerConstants.BLACKWHITELIST_OFF);
                                dataWhite.setRemark("手机号(" + m + ")新增为黑名单，取消该手机号白名单");
                                whitelistDao.cancel(dataWhite);
                                logByCancel(user, dataWhite);
                            }
                        }
                    }
                }
            }
        } else if (bo.getType() == CustomerConstants.CODEUPLOAD_TYPE) {
            //客户号码新增
            ListDataBlack listDataBlack = new ListDataBlack();
            // One record is built before the loop and reused for every code. Each pass overwrites
            // its user, login name, code, customer id, mobile, name and capital account from the
            // matched customer before it is written.
            BeanUtils.copyProperties(bo, listDataBlack);
            // As with mobiles, more than 1000 codes go to AsynWorker with the method name
            // doingByDatabase, even though the record above has already been built.
            if(bo.getCustomerCode().size() > 1000){
                AsynWorker.doAsynWork(new Object[] { bo,user },  this,
                        "doingByDatabase");
            }else {
                for (String code : bo.getCustomerCode()) {
                    //{"无对应客户号码，抛出客户号码不存在"}
                    Customer customer = customerDao.findByCode(code);
                    // Codes are checked one at a time. An unknown code stops the loop with
                    // RoxException only after the earlier codes have already been inserted or
                    // updated and logged.
                    if (customer != null) {
                        //{"有对应客户号码则按客户号码进行拉黑逻辑"}
                        listDataBlack.setUserId(customer.getUserId());
                        listDataBlack.setLoginName(user.getUser().getLoginName());
                        listDataBlack.setCustomerCode(customer.getCode());
                        listDataBlack.setCustomerId(customer.getId());
                        listDataBlack.setMobile(customer.getBindingMobile());
                        listDataBlack.setCustomerName(customer.getName());
                        listDataBlack.setCapitalAccount(customer.getCapitalAccount());
                        //{"新增数据的唯一主键根据目前存在逻辑校验"}
                        List<ListDataBlack> valiListDataBlack = blacklistDao.getBlacklistByCode(code);
                        //已经添加过
                        if (valiListDataBlack != null && !valiListDataBlack.isEmpty()) {
                            // Channel merge for the existing rows of this code. A requested
                            // channel is appended with a leading comma when the stored string does
                            // not contain it as text: stored "1,2" with bo "2,3" builds ",3" and
                            // stores "1,2,3". The test is a substring check on the whole stored
                            // string, unlike the list comparison in the mobile branch.
                            String[] sendChannels = null;
                            StringBuffer stbu = null;
                            for (ListDataBlack listDataBlack2 : valiListDataBlack) {
                                //配置的新的渠道
                                sendChannels = bo.getSendChannel().split(",");

                                if (sendChannels != null && sendChannels.length > 0) {
                                    //需新增的渠道
                                    stbu = new StringBuffer();

                                    //遍历新的渠道，如果不包含，则执行下面的逻辑
                                    for (int i = 0; i < sendChannels.length; i++) {
                                        if (sendChannels[i] != ""
                                                && !listDataBlack2.getSendChannel().contains(sendChannels[i])) {
                                            stbu.append(",").append(sendChannels[i]);
                                        }
                                    }

                                    // stbu is rebuilt for each row, so an empty buffer means this
                                    // row gains no channel; such rows are neither updated nor
                                    // logged.
                                    if (stbu != null && stbu.length() > 0) {
                                        //将新的渠道，拼接为字符串
                                        listDataBlack2.setSendChannel(listDataBlack2.getSendChannel() + stbu.toString());
                                        listDataBlack2.setLoginName(user.getUser().getLoginName());
                                        listDataBlack2.setRemark(bo.getRemark());
                                        //更新
                                        blacklistDao.update(listDataBlack2);
                                        logByUpdate(bo, user, listDataBlack2);
                                    }
                                }

                                sendChannels = null;
                                stbu = null;

                            }
                        } else {
                            //{"无相同客户号码记录，直接插入"}
                            blacklistDao.insert(listDataBlack);
                            logByAdd(bo, user, listDataBlack);
                        }

                        //{"拉黑成功后，取消白名单"}，{"取消号码返回成功消息后，记录名单日志"}
                        ListDataWhite valiListDataWhite = whitelistDao.getWhitelistByCode(code);
                        // A code maps to at most one whitelist row here, unlike a mobile. If that
                        // row is present, it is switched off, cancelled with a remark naming the
                        // code, and logged.
                        if (valiListDataWhite != null) {
                            valiListDataWhite.setOnOrOff(CustomerConstants.BLACKWHITELIST_OFF);
                            valiListDataWhite.setRemark("客户号(" + code + ")新增为黑名单，取消该客户号白名单");
                            whitelistDao.cancel(valiListDataWhite);
                            logByCancel(user, valiListDataWhite);
                        }
                    } else {
                        throw new RoxException("客户号(" + code + ")系统中不存在，不能新增为黑名单");
                    }
                }
            }
        }
    }

    /**
     * Bulk path named by insertBlack for uploads over 1000 values. It clears the temporary table,
     * stores all uploaded mobiles or codes in it, then walks the customers the DAO matches against
     * that table, 1000 per page. synchronized stops two runs on this shared bean from clearing or
     * refilling the table while another is still paging through it.
     */
    public synchronized void doingByDatabase(ListDataBlackBo bo, CurrentUser user) {
        // Page size for the customer walk. Page 1 is read first to learn the total and the page
        // count, then pages 2 to pageAll follow.
        Integer pageSize = 1000;
        if (bo.getType() == CustomerConstants.MOBILEUPLOAD_TYPE) {
            //手机号码新增
            blackTmpDao.clean();
            //先存入临时表
            blackTmpDao.save(bo.getMobile());
            //分页查询
            PagerVo<Customer> pagerVo = new PagerVo<Customer>(1,pageSize);
            // The null sum makes getCustomerByDatabaseMobile run the count query. The total and
            // page count it records are reused for every later page.
            pagerVo = this.getCustomerByDatabaseMobile(pagerVo,null);
            Integer countAll = pagerVo.getTotal();
            Integer pageAll = pagerVo.getAllpages();
            // With no matching customer the first page is skipped; the later-page loop depends on
            // getAllpages() instead.
            if(countAll > 0){
                // Unlike the synchronous mobile path, the lookup and the whitelist cancel use each
                // customer's binding mobile. Existing rows are overwritten with the new record,
                // taking the id of each row, instead of having channels merged. Only customers
                // returned by the paged query get an entry.
                for(Customer customer : pagerVo.getData()){
                    ListDataBlack listDataBlack = new ListDataBlack();
                    BeanUtils.copyProperties(bo, listDataBlack);
                    listDataBlack.setUserId(customer.getUserId());
                    listDataBlack.setLoginName(user.getUser().getLoginName());
                    listDataBlack.setCustomerCode(customer.getCode());
                    listDataBlack.setCustomerId(customer.getId());
                    listDataBlack.setMobile(customer.getBindingMobile());
                    listDataBlack.setCustomerName(customer.getName());
                    listDataBlack.setCapitalAccount(customer.getCapitalAccount());
                    //{"对应系统手机号码信息的唯一键值依然要保持唯一性"},
                    List<ListDataBlack> valiListDataBlacks = blacklistDao
                            .getBlacklistByMobile(customer.getBindingMobile());
                    if (valiListDataBlacks != null && !valiListDataBlacks.isEmpty()) {
                        //更新黑名单
                        for (ListDataBlack v : valiListDataBlacks) {
                            listDataBlack.setId(v.getId());
                            blacklistDao.update(listDataBlack);
                            logByUpdate(bo, user, listDataBlack);
                        }
                    } else {
                        //插入黑名单
                        if (null != listDataBlack.getCustomerCode()) {
                            blacklistDao.insert(listDataBlack);
                        }else{
                            blacklistDao.insertMobile(listDataBlack);
                        }
                        logByAdd(bo, user, listDataBlack);
                    }
                    //移除该手机号码的白名单
                    List<ListDataWhite> valiListDataWhites = whitelistDao
                            .getWhitelistByMobile(customer.getBindingMobile());
                    if (valiListDataWhites != null && !valiListDataWhites.isEmpty()) {
                        for (ListDataWhite dataWhite : valiListDataWhites) {
                            dataWhite.setOnOrOff(CustomerConstants.BLACKWHITELIST_OFF);
                            dataWhite.setRemark("手机号(" + customer.getBindingMobile() + ")新增为黑名单，取消该手机号白名单");
                            whitelistDao.cancel(dataWhite);
                            logByCancel(user, dataWhite);
                        }
                    }
                }
            }

            // Pages after the first: each PagerVo is created for page i and given countAll, so the
            // count query is not repeated. The per-customer body is the same as for page 1.
            if(pagerVo.getAllpages() > 1){
                for(Integer i = 2; i <= pageAll ; i++ ) {
                    pagerVo = new PagerVo<Customer>(i,pageSize);
                    pagerVo = this.getCustomerByDatabaseMobile(pagerVo,countAll);
                    for(Customer customer : pagerVo.getData()){
                        ListDataBlack listDataBlack = new ListDataBlack();
                        BeanUtils.copyProperties(bo, listDataBlack);
                        listDataBlack.setUserId(customer.getUserId());
                        listDataBlack.setLoginName(user.getUser().getLoginName());
                        listDataBlack.setCustomerCode(customer.getCode());
                        listDataBlack.setCustomerId(customer.getId());
                        listDataBlack.setMobile(customer.getBindingMobile());
                        listDataBlack.setCustomerName(customer.getName());
                        listDataBlack.setCapitalAccount(customer.getCapitalAccount());
                        //{"对应系统手机号码信息的唯一键值依然要保持唯一性"},
                        List<ListDataBlack> valiListDataBlacks = blacklistDao
                                .getBlacklistByMobile(customer.getBindingMobile());
                        if (valiListDataBlacks != null && !valiListDataBlacks.isEmpty()) {
                            //更新黑名单
                            for (ListDataBlack v : valiListDataBlacks) {
                                listDataBlack.setId(v.getId());
                                blacklistDao.update(listDataBlack);
                                logByUpdate(bo, user, listDataBlack);
                            }
                        } else {
                            //插入黑名单
                            if (null != listDataBlack.getCustomerCode()) {
                                blacklistDao.insert(listDataBlack);
                            }else{
                                blacklistDao.insertMobile(listDataBlack);
                            }
                            logByAdd(bo, user, listDataBlack);
                        }
                        //移除该手机号码的白名单
                        List<ListDataWhite> valiListDataWhites = whitelistDao
                                .getWhitelistByMobile(customer.getBindingMobile());
                        if (valiListDataWhites != null && !valiListDataWhites.isEmpty()) {
                            for (ListDataWhite dataWhite : valiListDataWhites) {
                                dataWhite.setOnOrOff(CustomerConstants.BLACKWHITELIST_OFF);
                                dataWhite.setRemark("手机号(" + customer.getBindingMobile() + ")新增为黑名单，取消该手机号白名单");
                                whitelistDao.cancel(dataWhite);
                                logByCancel(user, dataWhite);
                            }
                        }
                    }
                }
            }

        }

        // Code uploads follow the same steps with the code queries. Entries are matched by
        // customer code, but whitelist rows are still looked up and cancelled by the customer's
        // binding mobile, not by code.
        if (bo.getType() == CustomerConstants.CODEUPLOAD_TYPE) {
            //客户号码新增
            blackTmpDao.clean();
            //先存入临时表
            blackTmpDao.save(bo.getCustomerCode());
            //分页查询
            PagerVo<Customer> pagerVo = new PagerVo<Customer>(1,pageSize);
            pagerVo = this.getCustomerByDatabaseCode(pagerVo,null);
            Integer countAll = pagerVo.getTotal();
            Integer pageAll = pagerVo.getAllpages();
            if(countAll > 0){
                for (Customer customer : pagerVo.getData()) {
                    ListDataBlack listDataBlack = new ListDataBlack();
                    BeanUtils.copyProperties(bo, listDataBlack);
                    listDataBlack.setUserId(customer.getUserId());
                    listDataBlack.setLoginName(user.getUser().getLoginName());
                    listDataBlack.setCustomerCode(customer.getCode());
                    listDataBlack.setCustomerId(customer.getId());
                    listDataBlack.setMobile(customer.getBindingMobile());
                    listDataBlack.setCustomerName(customer.getName());
                    listDataBlack.setCapitalAccount(customer.getCapitalAccount());
                    //{"对应系统客户号码信息的唯一键值依然要保持唯一性"},
                    List<ListDataBlack> valiListDataBlacks = blacklistDao
                            .getBlacklistByCode(customer.getCode());
                    // Existing rows for the code are overwritten with the new record, with one
                    // update and one update log per row.
                    if (valiListDataBlacks != null && !valiListDataBlacks.isEmpty()) {
                        //更新黑名单
                        for (ListDataBlack v : valiListDataBlacks) {
                            listDataBlack.setId(v.getId());
                            blacklistDao.update(listDataBlack);
                            logByUpdate(bo, user, listDataBlack);
                        }
                    } else {
                        //插入黑名单
                        if (null != listDataBlack.getCustomerCode()) {
                            blacklistDao.insert(listDataBlack);
                        }else{
                            blacklistDao.insertMobile(listDataBlack);
                        }
                        logByAdd(bo, user, listDataBlack);
                    }
                    //移除该手机号码的白名单
                    List<ListDataWhite> valiListDataWhites = whitelistDao
                            .getWhitelistByMobile(customer.getBindingMobile());
                    if (valiListDataWhites != null && !valiListDataWhites.isEmpty()) {
                        for (ListDataWhite dataWhite : valiListDataWhites) {
                            dataWhite.setOnOrOff(CustomerConstants.BLACKWHITELIST_OFF);
                            dataWhite.setRemark("手机号(" + customer.getBindingMobile() + ")新增为黑名单，取消该手机号白名单");
                            whitelistDao.cancel(dataWhite);
                            logByCancel(user, dataWhite);
                        }
                    }
                }
            }

            // The remaining code pages reuse countAll, as the mobile block does.
            if(pagerVo.getAllpages() > 1) {
                for (Integer i = 2; i <= pageAll; i++) {
                    pagerVo = new PagerVo<Customer>(i, pageSize);
                    pagerVo = this.getCustomerByDatabaseCode(pagerVo, countAll);
                    for (Customer customer : pagerVo.getData()) {
                        ListDataBlack listDataBlack = new ListDataBlack();
                        BeanUtils.copyProperties(bo, listDataBlack);
                        listDataBlack.setUserId(customer.getUserId());
                        listDataBlack.setLoginName(user.getUser().getLoginName());
                        listDataBlack.setCustomerCode(customer.getCode());
                        listDataBlack.setCustomerId(customer.getId());
                        listDataBlack.setMobile(customer.getBindingMobile());
                        listDataBlack.setCustomerName(customer.getName());
                        listDataBlack.setCapitalAccount(customer.getCapitalAccount());
                        //{"对应系统客户号码信息的唯一键值依然要保持唯一性"},
                        List<ListDataBlack> valiListDataBlacks = blacklistDao
                                .getBlacklistByCode(customer.getCode());
                        if (valiListDataBlacks != null && !valiListDataBlacks.isEmpty()) {
                            //更新黑名单
                            for (ListDataBlack v : valiListDataBlacks) {
                                listDataBlack.setId(v.getId());
                                blacklistDao.update(listDataBlack);
                                logByUpdate(bo, user, listDataBlack);
                            }
                        } else {
                            //插入黑名单
                            if (null != listDataBlack.getCustomerCode()) {
                                blacklistDao.insert(listDataBlack);
                            }else{
                                blacklistDao.insertMobile(listDataBlack);
                            }
                            logByAdd(bo, user, listDataBlack);
                        }
                        //移除该手机号码的白名单
                        List<ListDataWhite> valiListDataWhites = whitelistDao
                                .getWhitelistByMobile(customer.getBindingMobile());
                        if (valiListDataWhites != null && !valiListDataWhites.isEmpty()) {
                            for (ListDataWhite dataWhite : valiListDataWhites) {
                                dataWhite.setOnOrOff(CustomerConstants.BLACKWHITELIST_OFF);
                                dataWhite.setRemark("手机号(" + customer.getBindingMobile() + ")新增为黑名单，取消该手机号白名单");
                                whitelistDao.cancel(dataWhite);
                                logByCancel(user, dataWhite);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches one page of customers matching the temporary code table into pagerVo. A null sum
     * triggers countCustomerByBackTmpCode and stores that as the total; any other sum is stored
     * directly, which lets later pages skip the count. The query map carries start (the PagerVo
     * offset), end (offset plus page size) and size: an offset of 1000 with page size 1000 gives
     * start 1000, end 2000, size 1000. The same pagerVo is returned with its data set.
     */
    public PagerVo<Customer> getCustomerByDatabaseCode(PagerVo<Customer> pagerVo,Integer sum){
        if(sum == null){
            Integer count = customerDao.countCustomerByBackTmpCode();
            pagerVo.setTotal(count);
        }else{
            pagerVo.setTotal(sum);
        }
        //当前页数据开始
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("start",pagerVo.getOffset());
        map.put("end",pagerVo.getOffset()+pagerVo.getPageSize());
        map.put("size",pagerVo.getPageSize());
        pagerVo.setData(customerDao.pageCustomerByBackTmpCode(map));
        return pagerVo;
    }

    /**
     * Same paging as getCustomerByDatabaseCode, but its count and page queries match customers
     * against the temporary mobile table.
     */
    private PagerVo<Customer> getCustomerByDatabaseMobile(PagerVo<Customer> pagerVo,Integer sum){
        if(sum == null){
            Integer count = customerDao.countCustomerByBackTmp();
            pagerVo.setTotal(count);
        }else{
            pagerVo.setTotal(sum);
        }
        //当前页数据开始
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("start",pagerVo.getOffset());
        map.put("end",pagerVo.getOffset()+pagerVo.getPageSize());
        map.put("size",pagerVo.getPageSize());
        pagerVo.setData(customerDao.pageCustomerByBackTmp(map));
        return pagerVo;
    }

    /**
     * Overwrites one entry with bo's values. Only the first id in bo.getId() is used, so an empty
     * list throws IndexOutOfBoundsException and any further ids are ignored. The login name is
     * replaced with the caller's before both the update and the update log.
     */
    @Override
    public void updateBlack(ListDataBlackBo bo,
            CurrentUser user) {
        ListDataBlack listDataBlack = new ListDataBlack();
        BeanUtils.copyProperties(bo, listDataBlack);
        listDataBlack.setId(bo.getId().get(0));
        listDataBlack.setLoginName(user.getUser().getLoginName());
        blacklistDao.update(listDataBlack);
        logByUpdate(bo, user, listDataBlack);
    }

    /**
     * Pages the handling logs of one blacklist entry, filtered by targetId = bo.getId() and type
     * BLACKLIST_TYPE.
     */
    @Override
    public PagerVo<ListHandleLog> loadBlackLog(BlackWhiteLogPageBo bo) {
        PagerVo<ListHandleLog> pagerVo = new PagerVo<ListHandleLog>(bo.getCurrentPage(), bo.getPageSize());
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", bo.getId());
        map.put("type", CustomerConstants.BLACKLIST_TYPE);
        // The count uses the bare filter map. The map is then passed through pagerVo.getMap, and
        // its result is what the page query receives.
        Integer total = blacklistDao.getLogCount(map);
        pagerVo.setTotal(total);
        map = pagerVo.getMap(map);
        List<ListHandleLog> listHandleLogs = blacklistDao.getLogByPage(map);
        pagerVo.setData(listHandleLogs);
        return pagerVo;
    }

    /**
     * Removes the channels in bo.getSendChannel() from blacklist entries selected by mobile
     * (postType 0), customer code (1) or id (2); other postType values do nothing. getChannel
     * computes what stays. If channels remain, the entry stays ON with the shortened list;
     * otherwise it becomes OFF with an empty list.
     */
    @Override
    public void cancelBlacklist(ListDataBlackBo bo,
            CurrentUser user) {
        ListDataBlack listDataBlack = new ListDataBlack();
        BeanUtils.copyProperties(bo, listDataBlack);
        listDataBlack.setLoginName(user.getUser().getLoginName());
        String cancelSC = bo.getSendChannel();
        Map<String, String> scMap = new HashMap<>();
        if (!StringUtils.isEmpty(cancelSC)) {
            String[] cancelSCArr = cancelSC.split(",");
            for (String sc : cancelSCArr) {
                scMap.put(sc, sc);
            }
        }
        // 按手机号
        if (bo.getPostType() == 0) {
            // Mobile path: the shared record built above is reused for every matching row. Its id,
            // mobile, channels, on/off flag and remark are reset for each row before
            // cancelByPhone.
            for (String phone : bo.getMobile()) {
                List<ListDataBlack> valBlackDBs = blacklistDao.getBlacklistByMobile(phone);
                for (ListDataBlack valBlackDB : valBlackDBs) {
                    String sendChannelDB = valBlackDB.getSendChannel();
                    // Worked case: stored "1,2,3" with cancel "2" gives "1,3", so the row stays ON
                    // with "1,3". Cancelling "1,2,3" leaves nothing, getChannel returns null, and
                    // the row becomes OFF with "".
                    String sendChannelNewStr = this.getChannel(sendChannelDB, bo.getSendChannel());
                    if (!StringUtils.isEmpty(sendChannelNewStr) && sendChannelNewStr.length() > 0) {
                        // getChannel returns the stored string unchanged when the cancel list is
                        // empty, so a trailing comma kept in storage is trimmed here; "1,2,"
                        // becomes "1,2".
                        sendChannelNewStr = sendChannelNewStr.endsWith(",")
                                ? sendChannelNewStr.substring(0, sendChannelNewStr.length() - 1) : sendChannelNewStr;
                        listDataBlack.setOnOrOff(ONOROFF_ON);
                        listDataBlack.setSendChannel(sendChannelNewStr);
                    } else {
                        listDataBlack.setOnOrOff(ONOROFF_OFF);
                        listDataBlack.setSendChannel("");
                    }
                    listDataBlack.setMobile(phone);
                    listDataBlack.setId(valBlackDB.getId());
                    listDataBlack.setRemark(bo.getRemark());
                    // Mobile rows are written with cancelByPhone, code rows with update and id
                    // rows with cancel, each passing the record prepared in its branch.
                    blacklistDao.cancelByPhone(listDataBlack);
                    ListHandleLog listHandleLog = new ListHandleLog();
                    listHandleLog.setTargetId(listDataBlack.getId());
                    listHandleLog.setUserId(user.getUser().getId());
                    listHandleLog.setLoginName(user.getUser().getLoginName());
                    listHandleLog.setType(CustomerConstants.BLACKLIST_TYPE);
                    // The switch name is built from the channels asked to be cancelled, not from
                    // the remaining list. Each affected row gets its own log row.
                    listHandleLog
                            .setSwitchName("取消" + WebCommonUtils.getChannelText(bo.getSendChannel()) + "渠道的黑名单");
                    listHandleLog.setRemark(bo.getRemark());
                    blacklistDao.insertBlackLog(listHandleLog);
                }
            }
        } else if (bo.getPostType() == 1) { // 按客户号
            // Code path: each fetched row is itself changed and passed to update, so its other
            // stored fields go back as they were read. Codes with no rows are skipped.
            for (String code : bo.getCustomerCode()) {
                List<ListDataBlack> valBlackDB = blacklistDao.getBlacklistByCode(code);
                if (valBlackDB != null && !valBlackDB.isEmpty()) {
                    for (ListDataBlack listDataBlack2 : valBlackDB) {
                        String sendChannelDB = listDataBlack2.getSendChannel();
                        String sendChannelNewStr = this.getChannel(sendChannelDB, bo.getSendChannel());
                        if (!StringUtils.isEmpty(sendChannelNewStr) && sendChannelNewStr.length() > 0) {
                            sendChannelNewStr = sendChannelNewStr.endsWith(",")
                                    ? sendChannelNewStr.substring(0, sendChannelNewStr.length() - 1) : sendChannelNewStr;
                            listDataBlack2.setOnOrOff(ONOROFF_ON);
                            listDataBlack2.setSendChannel(sendChannelNewStr);
                        } else {
                            listDataBlack2.setOnOrOff(ONOROFF_OFF);
                            listDataBlack2.setSendChannel("");
                        }
                        listDataBlack2.setRemark(bo.getRemark());
                        blacklistDao.update(listDataBlack2);
                        ListHandleLog listHandleLog = new ListHandleLog();
                        listHandleLog.setTargetId(listDataBlack2.getId());
                        listHandleLog.setUserId(user.getUser().getId());
                        listHandleLog.setLoginName(user.getUser().getLoginName());
                        listHandleLog.setType(CustomerConstants.BLACKLIST_TYPE);
                        listHandleLog
                                .setSwitchName("取消" + WebCommonUtils.getChannelText(bo.getSendChannel()) + "渠道的黑名单");
                        listHandleLog.setRemark(bo.getRemark());
                        blacklistDao.insertBlackLog(listHandleLog);
                    }
                }
            }
        } else if (bo.getPostType() == 2) { // 按id

            // Id path: each id is reread, and missing rows or rows already OFF are skipped without
            // a log. The shared record then goes to cancel with its id, channels and on/off flag
            // set here, along with the login name and whatever BeanUtils copied from bo.
            for (Long id : bo.getId()) {

                ListDataBlack valBlackDB = blacklistDao.getListDataBlackByid(id);
                if (valBlackDB == null || valBlackDB.getOnOrOff() == ONOROFF_OFF) {
                    continue;
                }
                String sendChannelDB = valBlackDB.getSendChannel();
                String sendChannelNewStr = this.getChannel(sendChannelDB, bo.getSendChannel());
                if (!StringUtils.isEmpty(sendChannelNewStr) && sendChannelNewStr.length() > 0) {
                    sendChannelNewStr = sendChannelNewStr.endsWith(",")
                            ? sendChannelNewStr.substring(0, sendChannelNewStr.length() - 1) : sendChannelNewStr;
                    listDataBlack.setOnOrOff(ONOROFF_ON);
                    listDataBlack.setSendChannel(sendChannelNewStr);
                } else {
                    listDataBlack.setOnOrOff(ONOROFF_OFF);
                    listDataBlack.setSendChannel("");
                }
                listDataBlack.setId(id);
                blacklistDao.cancel(listDataBlack);
                ListHandleLog listHandleLog = new ListHandleLog();
                listHandleLog.setTargetId(listDataBlack.getId());
                listHandleLog.setUserId(user.getUser().getId());
                listHandleLog.setLoginName(user.getUser().getLoginName());
                listHandleLog.setType(CustomerConstants.BLACKLIST_TYPE);
                listHandleLog.setSwitchName("取消" + WebCommonUtils.getChannelText(bo.getSendChannel()) + "渠道的黑名单");
                listHandleLog.setRemark(bo.getRemark());
                blacklistDao.insertBlackLog(listHandleLog);
            }

        }
    }

    /**
     * Returns the stored channel list minus the channels to cancel, as a comma list with no
     * trailing comma, or null when nothing is left. An empty cancel list returns sendChannelDB
     * untouched, and an empty stored list returns null. Stored order is kept and duplicates
     * survive: stored "1,2,1,3" with cancel "2" gives "1,1,3".
     */
    private String getChannel(String sendChannelDB, String sendChannel) {
        if (StringUtils.isEmpty(sendChannel)) {
            return sendChannelDB;
        }
        if (StringUtils.isEmpty(sendChannelDB) && !StringUtils.isEmpty(sendChannel)) {
            return null;
        }
        if (StringUtils.isEmpty(sendChannelDB)) {
            sendChannelDB = "0";
        }
        List<String> list = new ArrayList<String>();
        List<String> list1 = Arrays.asList(sendChannelDB.split(","));
        List<String> list2 = Arrays.asList(sendChannel.split(","));
        // A stored channel is kept only if no cancel entry equals it exactly. Matching compares
        // whole strings, so cancelling "1" does not remove "12".
        for (int i = 0; i < list1.size(); i++) {
            Boolean flag = true;
            for (String str1 : list2) {
                if (list1.get(i).equals(str1)) {
                    flag = false;
                }
            }
            if (flag) {
                list.add(list1.get(i));
            }
        }
        if (list.size() == 0) {
            return null;
        }
        // Kept channels are joined with a comma after each one, then the last comma is cut off.
        // The list is non-empty here, so tmp always has a comma to cut.
        String tmp = "";
        for (String str : list) {
            tmp = tmp + str + ",";
        }
        return tmp.substring(0, tmp.length() - 1);
    }

    /**
     * Pages the blacklist entries visible to the caller. The query receives the caller's data
     * scope and managed users from userService, plus the organisation, channel, keyword and date
     * filters from bo. Each row is then copied into a ListDataBlackVo.
     */
    @Override
    public PagerVo<ListDataBlackVo> getPage(ListDataBlackBo bo) {
        Integer dataScope = userService.getDataScope(bo.getCurrentUser());
        List<User> users = userService.getMyUsers(bo.getCurrentUser());
        PagerVo<ListDataBlackVo> pagerVo = new PagerVo<>(bo.getCurrentPage(), bo.getPageSize());
        Map<String, Object> params = new HashMap<>();
        params.put("dataScope", dataScope);
        params.put("orgaId", bo.getOrgaId());
        params.put("users", users);
        // An empty channel filter is passed as null; otherwise it is passed as an array of the
        // comma-separated channels.
        if (StringUtils.isEmpty(bo.getSendChannel())) {
            params.put("sendChannel", null);
        } else {
            params.put("sendChannel", bo.getSendChannel().split(","));
        }
        // A null or empty keyword becomes null, so an empty search box sends no keyword.
        params.put("keyWord", null != bo.getKeyWord() && !"".equals(bo.getKeyWord()) ? bo.getKeyWord() : null);
        // Dates are taken as day strings and widened to whole days: the start gets " 00:00:00" and
        // the end " 23:59:59" appended, so a range from a day to that same day covers the whole
        // day. Null or empty dates become null.
        params.put("startTime",
                null != bo.getStartTime() && !"".equals(bo.getStartTime()) ? bo.getStartTime() + " 00:00:00" : null);
        params.put("endTime",
                null != bo.getEndTime() && !"".equals(bo.getEndTime()) ? bo.getEndTime() + " 23:59:59" : null);
        // As in loadBlackLog, the count runs on the filters alone, and the map is passed through
        // pagerVo.getMap before the page query.
        Integer total = blacklistDao.getBlacklistCount(params);
        pagerVo.setTotal(total);
        params = pagerVo.getMap(params);
        List<ListDataBlack> listDataBlacks = blacklistDao.getBlacklistByPage(params);
        List<ListDataBlackVo> listDataBlackVos = new ArrayList<>();
        for (ListDataBlack b : listDataBlacks) {
            ListDataBlackVo vo = new ListDataBlackVo();
            BeanUtils.copyProperties(b, vo);
            listDataBlackVos.add(vo);
        }
        pagerVo.setData(listDataBlackVos);
        return pagerVo;
    }

    /**
     * Deletes entries by each customer code in bo and writes no handling log; mobiles and ids in
     * bo are ignored.
     */
    @Override
    public void delete(ListDataBlackBo bo) {
        for (String code : bo.getCustomerCode()) {
            blacklistDao.delete(code);
        }
    }

    /**
     * 新增黑名单日志
     */
    public void logByAdd(ListDataBlackBo bo, CurrentUser user, ListDataBlack listDataBlack) {
        ListHandleLog listHandleLog = new ListHandleLog();
        // The log targets listDataBlack.getId(), so after an insert it records whatever id the
        // record holds once the DAO call returns.
        listHandleLog.setTargetId(listDataBlack.getId());
        listHandleLog.setUserId(user.getUser().getId());
        listHandleLog.setLoginName(user.getUser().getLoginName());
        listHandleLog.setType(CustomerConstants.BLACKLIST_TYPE);
        // Switch names combine the action with WebCommonUtils.getChannelText applied to the bo's
        // requested channels, so the log names the channels asked for, not the list the row ends
        // up with.
        listHandleLog.setSwitchName("加入" + WebCommonUtils.getChannelText(bo.getSendChannel()) + "渠道的黑名单");
        listHandleLog.setRemark(bo.getRemark());
        blacklistDao.insertBlackLog(listHandleLog);
    }

    /**
     * 修改黑名单日志
     */
    public void logByUpdate(ListDataBlackBo bo, CurrentUser user, ListDataBlack listDataBlack) {
        ListHandleLog listHandleLog = new ListHandleLog();
        listHandleLog.setTargetId(listDataBlack.getId());
        listHandleLog.setUserId(user.getUser().getId());
        listHandleLog.setLoginName(user.getUser().getLoginName());
        listHandleLog.setType(CustomerConstants.BLACKLIST_TYPE);
        // Written for every update in this service, including the overwrite updates in
        // doingByDatabase, with the same channel text as logByAdd.
        listHandleLog.setSwitchName("修改" + WebCommonUtils.getChannelText(bo.getSendChannel()) + "渠道的黑名单");
        listHandleLog.setRemark(bo.getRemark());
        blacklistDao.insertBlackLog(listHandleLog);
    }

    /**
     * 取消白名单日志
     */
    public void logByCancel(CurrentUser user, ListDataWhite dataWhite) {
        // Whitelist cancels are logged through whitelistDao with WHITELIST_TYPE and the remark
        // already set on the whitelist row, so the log text names the mobile or code that
        // triggered the cancel.
        ListHandleLog valilistHandleLog = new ListHandleLog();
        valilistHandleLog.setTargetId(dataWhite.getId());
        valilistHandleLog.setUserId(user.getUser().getId());
        valilistHandleLog.setLoginName(user.getUser().getLoginName());
        valilistHandleLog.setType(CustomerConstants.WHITELIST_TYPE);
        valilistHandleLog.setSwitchName("取消白名单");
        valilistHandleLog.setRemark(dataWhite.getRemark());
        whitelistDao.insertWhiteLog(valilistHandleLog);
    }

    @Override
    public ListDataBlack getListDataBlackByid(Long id) {
        return blacklistDao.getListDataBlackByid(id);
    }

    @Override
    public ListDataBlack getListDataBlackUserCode(String code) {
        return blacklistDao.getBackByUserCode(code);
    }

    /**
     * Tells whether the caller may act on the entries with the given ids. With a caller and at
     * least one id, user code "1" passes at once. Otherwise every found entry's userId must equal
     * the id of some managed user: with managed ids 5 and 7 and entries owned by 5 and 9, the
     * check fails at 9. If no entry is found, the check passes. A null caller, null or empty ids,
     * no managed users, or a DAO exception give false.
     */
    @Override
    public boolean checkListDataBlack(CurrentUser currentUser, List<Long> ids) {
        boolean falg = false;
        if (null != currentUser && null != ids && ids.size() > 0) {
            User usr = currentUser.getUser(); //获取当前登录人员
            if ("1".equals(usr.getUserCode())) {
                return true; //管理员拥有全部权限
            }
            List<User> userList = userService.getMyUsers(currentUser); //获取当前登录人可管理的人员集合
            if (null != userList && userList.size() > 0) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("ids", ids);
                List<ListDataBlack> listDataBlackList = null;
                try {
                    listDataBlackList = blacklistDao.selectListDataBlack(params); //根据黑名单ID集合获取黑名单列表
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                if (null != listDataBlackList && listDataBlackList.size() > 0) {
                    Long uId = null;
                    Iterator<User> userIterator = null;
                    User user = null;
                    boolean item = false;
                    // The inner loop scans every managed user even after a match. One entry
                    // without a matching owner ends the whole check with false.
                    for (ListDataBlack listDataBlack : listDataBlackList) {
                        uId = listDataBlack.getUserId();
                        item = false;
                        userIterator = userList.iterator();
                        while (userIterator.hasNext()) {
                            user = userIterator.next();
                            if (user.getId().equals(uId)) {
                                item = true;
                            }
                        }
                        if (false == item) {
                            return false;
                        }
                    }

                    return true;

                } else {
                    return true; //此id下并不存在数据，可以操作
                }
            }

        }
        return falg;
    }

    /**
     * Permission check before cancelling. For each found entry: if no customer has the entry's
     * mobile, its userId must belong to a managed user; otherwise at least one of those customers
     * must be in one of the caller's organisations. User code "1" passes at once, and having no
     * managed users gives false. A DAO failure is rethrown as RuntimeException.
     */
    @Override
    public boolean checkListDataCancelBlack(CurrentUser currentUser, ListDataBlackBo bo) {
        boolean falg = false;
        if (null != currentUser) {
            User usr = currentUser.getUser(); //获取当前登录人员
            if ("1".equals(usr.getUserCode())) {
                return true; //管理员拥有全部权限
            }
            List<User> userList = userService.getMyUsers(currentUser); //获取当前登录人可管理的人员集合
            if (null != userList && userList.size() > 0) {
                Map<String, Object> params = new HashMap<String, Object>();
                // Ids in bo take priority. A null or empty id list falls through to postType, and
                // Integer.valueOf(0).equals sends a null postType to the customer-code branch
                // instead of throwing.
                if (bo.getId() != null && bo.getId().size() > 0) {
                    params.put("ids", bo.getId());
                } else if (Integer.valueOf(0).equals(bo.getPostType())) {
                    params.put("mobiles", bo.getMobile());
                } else {
                    params.put("customerCodes", bo.getCustomerCode());
                }
                List<ListDataBlack> listDataBlackList = null;
                try {
                    listDataBlackList = blacklistDao.selectListDataBlack(params); //获取黑名单列表
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
                if (null != listDataBlackList && listDataBlackList.size() > 0) {
                    // 取消黑名单时先看数据与用户机构关系，而后看数据和用户关系
                    List<Orga> userOrgaList = userService.getMyOrga(currentUser);
                    for (ListDataBlack listDataBlack : listDataBlackList) {
                        // 按手机号查找客户
                        List<Customer> customers = customerDao.findByMobile(listDataBlack.getMobile());
                        if (customers == null || customers.size() <= 0) {
                            Long uId = listDataBlack.getUserId();
                            Iterator<User> userIterator = userList.iterator();
                            boolean item = false;
                            User user = null;
                            while (userIterator.hasNext()) {
                                user = userIterator.next();
                                if (user.getId().equals(uId)) {
                                    item = true;
                                }
                            }
                            if (false == item) {
                                return false;
                            }
                        } else {
                            boolean item = false;
                            for (Customer customer : customers) {
                                for (Orga orga : userOrgaList) {
                                    if (orga.getId().equals(customer.getOrgaId())) {
                                        item = true;
                                    }
                                }
                            }
                            if (false == item) {
                                return false;
                            }
                        }
                    }
                    return true;
                } else {
                    // Thrown whenever the selection matches no entry, including selections by id
                    // or mobile, so the caller gets an exception rather than false.
                    throw new RoxException("客户号不存在，不能取消黑名单");
                }
            }
        }
        return falg;
    }
}
