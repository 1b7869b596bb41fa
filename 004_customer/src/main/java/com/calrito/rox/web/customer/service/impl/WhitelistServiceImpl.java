/*
 * Maintains whitelist rows keyed by mobile number or customer code. Each row holds a
 * comma-separated list of send channels and an on/off flag, and each change is recorded as a
 * handle log through the DAOs. insertWhite resolves uploaded mobiles or codes to customers, then
 * updates or inserts the whitelist row. It also switches off blacklist rows for the same number or
 * code and logs both sides. cancelWhitelist strips selected channels from existing rows and turns
 * a row off once none remain. getPage and loadWhiteLog take a count on the filter map before
 * fetching the page from the map PagerVo.getMap returns, while the two check methods compare each
 * row's owner id with the users the caller manages.
 */
package com.calrito.rox.web.customer.service.impl;

import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.ListDataBlack;
import com.calrito.rox.web.common.model.entity.ListDataWhite;
import com.calrito.rox.web.common.model.entity.ListHandleLog;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.WebCommonUtils;
import com.calrito.rox.web.customer.CustomerConstants;
import com.calrito.rox.web.customer.dao.IBlacklistDao;
import com.calrito.rox.web.customer.dao.ICustomerDao;
import com.calrito.rox.web.customer.dao.IWhitelistDao;
import com.calrito.rox.web.customer.model.bo.BlackWhiteLogPageBo;
import com.calrito.rox.web.customer.model.bo.ListDataWhiteBo;
import com.calrito.rox.web.customer.model.vo.ListDataWhiteVo;
import com.calrito.rox.web.customer.service.IWhitelistService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Registered as the bean named whitelistService; all state lives in the injected DAOs and user
 * service, so the instance keeps no per-request data between calls.
 */
@Service("whitelistService")
public class WhitelistServiceImpl implements IWhitelistService{
	/**
	 * Whitelist DAO; besides the rows themselves it writes whitelist handle logs and serves their
	 * count and page queries.
	 */
	@Autowired
	private IWhitelistDao whitelistDao;
	@Autowired
	private ICustomerDao customerDao;
	/**
	 * Used only to find and cancel blacklist rows that clash with new whitelist entries and to
	 * write the matching blacklist logs.
	 */
	@Autowired
	private IBlacklistDao blacklistDao;
	/**
	 * Supplies the users the caller manages, which scope the page query and decide the ownership
	 * checks.
	 */
	@Autowired
    private ICommonUserService userService;
	
	/**
	 * Adds or refreshes whitelist entries from an upload. With the mobile type, each number yields
	 * one row per customer found for it, or one bare-number row when no customer matches. With the
	 * code type, each code must match a customer or a RoxException ends the call after earlier
	 * codes were already handled. Both paths switch off blacklist rows for the same number or
	 * code, logging each, and write one add log per row. Upload types other than these two
	 * constants do nothing.
	 */
	@Override
	public void insertWhite(ListDataWhiteBo bo,CurrentUser user){
		//手机号文件导入
		if(bo.getType() == CustomerConstants.MOBILEUPLOAD_TYPE){
			for(String m:bo.getMobile()){
				// Several customers may share one mobile, so the lookup returns a list and every
				// customer gets its own row and its own add log.
				List<Customer> customers=customerDao.findByMobile(m);	//查找数据库中有相同手机号的客户
				// 数据库中有相同手机号的客户
				if(customers!=null && customers.size()>0){	
					for(Customer customer:customers){	//循环导入
						ListDataWhite listDataWhite = new ListDataWhite();
						
						
						// Fills same-named properties from the upload first, so the user and
						// customer fields set next overwrite anything copied under the same name.
						BeanUtils.copyProperties(bo, listDataWhite);
						// The acting user becomes the row owner; checkListDataWhite and
						// checkListDataCancelWhite later compare this id against the caller's
						// managed users.
						listDataWhite.setUserId(user.getUser().getId());
						listDataWhite.setLoginName(user.getUser().getLoginName());
						listDataWhite.setCustomerCode(customer.getCode());	//设置客户号
						listDataWhite.setCustomerId(customer.getId());	//设置客户id
						// The stored whitelist number is the customer's bound mobile, which may
						// differ from the uploaded number m that drives the whitelist and
						// blacklist lookups.
						listDataWhite.setWhiteListNum(customer.getBindingMobile());	//绑定手机
						listDataWhite.setCustomerName(customer.getName());	//客户名称
						listDataWhite.setCapitalAccount(customer.getCapitalAccount());	//资金账号
						
												
						// Existing rows for the number are kept only where they belong to this
						// customer or to none yet, so customers sharing one number each keep
						// their own row.
						List<ListDataWhite> valiListDataWhites = whitelistDao.getWhitelistByMobile(m);
						if(valiListDataWhites != null){
							for(Iterator<ListDataWhite> it = valiListDataWhites.iterator(); it.hasNext();){
								String rowCode = it.next().getCustomerCode();
								// A row with no customer code is kept, so a bare-number row added
								// earlier for m is taken over by this customer through the update
								// below.
								if(null != rowCode && !rowCode.equals(customer.getCode())){
									it.remove();
								}
							}
						}
						if(valiListDataWhites != null && !valiListDataWhites.isEmpty()){
							for(ListDataWhite v :valiListDataWhites){
								// Every existing row for this customer and number gets the same
								// data; only the id changes between updates.
								listDataWhite.setId(v.getId());
								
								//更新白名单
								whitelistDao.update(listDataWhite);
							}
						} else {
							// The code here comes from the matched customer, so insertMobile is
							// reached only when that customer record itself has no code.
							if(null != listDataWhite.getCustomerCode()) {
								whitelistDao.insert(listDataWhite);
							} else {
								whitelistDao.insertMobile(listDataWhite);
							}
						}
						
						
						//把黑名单中手机号已经存在的手机号取消
						List<ListDataBlack> valiListDataBlacks = blacklistDao.getBlacklistByMobile(m);
						// Blacklist rows are matched by the uploaded number m; each is switched
						// off with a remark naming m, cancelled and then logged through
						// logByCancel.
						if(valiListDataBlacks != null && !valiListDataBlacks.isEmpty()){
							for(ListDataBlack dataBlack :valiListDataBlacks){
								dataBlack.setOnOrOff(CustomerConstants.BLACKWHITELIST_OFF);
								dataBlack.setRemark("手机号(" + m+ ")新增为白名单，取消该手机号黑名单");
								//更新黑名单
								blacklistDao.cancel(dataBlack);
								
								//添加黑名单日志
								logByCancel(user,dataBlack);
							}
						}
						//添加白名单日志
						logByAdd(bo,user,listDataWhite);
					}
				} else {	//数据库中没有相同手机号的客户
					// No customer holds the number, so the row carries the number itself plus the
					// copied upload fields, without customer id, name or capital account.
					ListDataWhite listDataWhite = new ListDataWhite();
					
					BeanUtils.copyProperties(bo, listDataWhite);
					listDataWhite.setUserId(user.getUser().getId());
					listDataWhite.setLoginName(user.getUser().getLoginName());
					listDataWhite.setWhiteListNum(m);
					
							
					// Unlike the customer branch, no filtering happens here: every existing row
					// for the number is updated, whichever customer it belongs to.
					List<ListDataWhite> valiListDataWhites = whitelistDao.getWhitelistByMobile(m);
					if(valiListDataWhites != null && !valiListDataWhites.isEmpty()){
						for(ListDataWhite v :valiListDataWhites){
							listDataWhite.setId(v.getId());
							
							//更新白名单
							whitelistDao.update(listDataWhite);
						}
					} else {
						// Picks the insert statement by whether the row carries a customer code;
						// none is set explicitly in this branch.
						if(null != listDataWhite.getCustomerCode()) {
							whitelistDao.insert(listDataWhite);
						} else {
							whitelistDao.insertMobile(listDataWhite);
						}
					}
					
					//把黑名单中手机号已经存在的手机号取消
					List<ListDataBlack> valiListDataBlacks = blacklistDao.getBlacklistByMobile(m);
					if(valiListDataBlacks != null && !valiListDataBlacks.isEmpty()){
						for(ListDataBlack dataBlack :valiListDataBlacks){
							dataBlack.setOnOrOff(CustomerConstants.BLACKWHITELIST_OFF);
							dataBlack.setRemark("手机号(" + m+ ")新增为白名单，取消该手机号黑名单");
							//更新黑名单
							blacklistDao.cancel(dataBlack);
							
							//添加黑名单日志
							logByCancel(user,dataBlack);
						}
					}
					//添加白名单日志
					logByAdd(bo,user,listDataWhite);
				}
				
			}
		}else if(bo.getType() == CustomerConstants.CODEUPLOAD_TYPE){ //客户号文件导入
			// One row object serves every code; each iteration overwrites the customer fields and,
			// when an existing row is found, the id before writing.
			ListDataWhite listDataWhite = new ListDataWhite();
			BeanUtils.copyProperties(bo, listDataWhite);
			listDataWhite.setUserId(user.getUser().getId());
			listDataWhite.setLoginName(user.getUser().getLoginName());

			for(String code:bo.getCustomerCode()){
				Customer customer=customerDao.findByCode(code);
				if(customer != null){
					listDataWhite.setCustomerCode(code);
					listDataWhite.setCustomerId(customer.getId());
					listDataWhite.setWhiteListNum(customer.getBindingMobile());
					listDataWhite.setCustomerName(customer.getName());
					listDataWhite.setCapitalAccount(customer.getCapitalAccount());	//资金账号
					
					// The DAO returns a single row per code, so this is a one-row upsert rather
					// than the list handling used for mobiles.
					ListDataWhite valiListDataWhite = whitelistDao.getWhitelistByCode(code);
					if(valiListDataWhite != null){
						listDataWhite.setId(valiListDataWhite.getId());
						//更新白名单
						whitelistDao.update(listDataWhite);
					} else {
						whitelistDao.insert(listDataWhite);
					}
					
					//把黑名单中客户号已经存在的客户号取消
					List<ListDataBlack> valiListDataBlack = blacklistDao.getBlacklistByCode(code);
					// Matching is by customer code here, so blacklist rows entered under a mobile
					// number alone are not touched by this branch.
					if(valiListDataBlack != null && !valiListDataBlack.isEmpty()){
						// Every blacklist row for the code is cancelled and logged.
						for(ListDataBlack dataBlack :valiListDataBlack){
							dataBlack.setOnOrOff(CustomerConstants.BLACKWHITELIST_OFF);
							dataBlack.setRemark("客户号(" + code + ")新增为白名单，取消该客户号黑名单");
							blacklistDao.cancel(dataBlack);
							
							//添加黑名单日志
							logByCancel(user,dataBlack);
						}
					}
				}else{
					// An unknown code aborts the whole call; codes earlier in the list have
					// already been written, cancelled on the blacklist and logged.
					throw new RoxException("客户号("+code+")不存在，不能新增白名单");
				}
				//添加白名单日志
				logByAdd(bo,user,listDataWhite);
			}
			
		}
	}

	/**
	 * 
	* @Title: updateWhite 
	* @Description: 更新白名单
	* @param @param bo    设定文件 
	* @return void    返回类型 
	* @throws
	 */
	@Override
	public void updateWhite(ListDataWhiteBo bo,CurrentUser user) {
		// Overwrites one row: only the first id in the upload's id list is used, and the owner
		// fields are reset to the acting user before the update.
		ListDataWhite listDataWhite = new ListDataWhite();
		BeanUtils.copyProperties(bo, listDataWhite);
		listDataWhite.setId(bo.getId().get(0));
		listDataWhite.setUserId(user.getUser().getId());
		listDataWhite.setLoginName(user.getUser().getLoginName());
		whitelistDao.update(listDataWhite);
		
		// One log per update, targeted at that id and naming the channels carried by the upload.
		ListHandleLog listHandleLog = new ListHandleLog();
		listHandleLog.setTargetId(listDataWhite.getId());
		listHandleLog.setUserId(user.getUser().getId());
		listHandleLog.setLoginName(user.getUser().getLoginName());
		listHandleLog.setType(CustomerConstants.WHITELIST_TYPE);
		listHandleLog.setSwitchName("修改成" + WebCommonUtils.getChannelText(bo.getSendChannel()) + "渠道的白名单");
		listHandleLog.setRemark(bo.getRemark());
		whitelistDao.insertWhiteLog(listHandleLog);
		
	}
	/**
	 * 
	* @Title: loadWhiteLog 
	* @Description: 加载白名单操作日志
	* @param @param bo
	* @param @return    设定文件 
	* @return PagerVo<ListHandleLog>    返回类型 
	* @throws
	 */
	@Override
	public PagerVo<ListHandleLog> loadWhiteLog(BlackWhiteLogPageBo bo) {
		// Pages the handle logs of a single whitelist row. The count runs on the bare filter, then
		// the map returned by pagerVo.getMap, built from the same filter, feeds the page query, so
		// both queries share targetId and type.
		PagerVo<ListHandleLog> pagerVo  = new PagerVo<ListHandleLog>(bo.getCurrentPage(), bo.getPageSize());
		Map map = new HashMap();
		map.put("targetId", bo.getId());
		map.put("type", CustomerConstants.WHITELIST_TYPE);
		Integer total = whitelistDao.getLogCount(map);
		pagerVo.setTotal(total);
		map = pagerVo.getMap(map);
		
		List<ListHandleLog> listHandleLogs = whitelistDao.getLogByPage(map);
		pagerVo.setData(listHandleLogs);
		return pagerVo;
	}

	/**
	 * Flag values written by cancelWhitelist: 0 when no channel is left on a row, 1 when some
	 * remain.
	 */
	private static final Integer ONOROFF_OFF = 0;
	private static final Integer ONOROFF_ON = 1;

	/**
	 * 
	* @Title: cancelWhitelist 
	* @Description: 取消白名单
	* @param @param bo    设定文件 
	* @return void    返回类型 
	* @throws
	 */
	@Override
	public void cancelWhitelist(ListDataWhiteBo bo,CurrentUser user) {
		// Removes the channels named in the upload's comma-separated sendChannel from existing
		// rows. Rows are selected by mobile for post type 0, by customer code for 1 or by row id
		// for 2; other post types change nothing. For each row the surviving channels are rebuilt
		// in stored order; an empty result switches the row off, otherwise it stays on with the
		// shorter list. Each processed row gets its own log entry.
		ListDataWhite listDataWhite = new ListDataWhite();
		BeanUtils.copyProperties(bo, listDataWhite);
		listDataWhite.setUserId(user.getUser().getId());
		listDataWhite.setLoginName(user.getUser().getLoginName());
		
		//待取消的通道
		String cancelSC = bo.getSendChannel();
		// Acts as a set of channels to drop, used only for key lookup. A null or empty sendChannel
		// leaves it empty, so every stored channel survives and only rows with no channels get
		// switched off.
		Map<String,String> scMap = new HashMap<>();
		if(!StringUtils.isEmpty(cancelSC)){
			String[] cancelSCArr = cancelSC.split(",");
			for(String sc:cancelSCArr){ //增加通道
				scMap.put(sc, sc);
			}
		}
		// 1、根据手机号码取消渠道白名单
		if(bo.getPostType() == 0){
			for (String phone : bo.getMobile()) {
				List<ListDataWhite>  valWhiteDBs =  whitelistDao.getWhitelistByMobile(phone);
				// All rows for the phone are processed, across every customer sharing it.
				for(ListDataWhite valWhiteDB : valWhiteDBs){
					String sendChannelDB = valWhiteDB.getSendChannel();
					
					StringBuffer sendChannelNew = new StringBuffer();
					// Example: stored channels A,B,C with cancel B build the string A,C, and the
					// trailing comma is trimmed below to give A,C; cancelling A,B,C builds an
					// empty string.
					if(!StringUtils.isEmpty(sendChannelDB)){	//通道数据库非空
						String[] cancelSCDBArr = sendChannelDB.split(",");
						for(String scdb:cancelSCDBArr){
							if(!scMap.containsKey(scdb)){
								sendChannelNew.append(scdb).append(",");
							}
						}
					}
					
					
					String sendChannelNewStr = sendChannelNew.toString();
					// An empty rebuilt list means every stored channel was cancelled, so the row
					// is switched off instead of keeping an empty channel list.
					if(StringUtils.isEmpty(sendChannelNewStr) || !(sendChannelNewStr.length() > 0)){
						//通道为空，关闭白名单
						listDataWhite.setOnOrOff(ONOROFF_OFF);	
					}else{
						//通道非空，开启白名单
						
						sendChannelNewStr = sendChannelNewStr.endsWith(",")?sendChannelNewStr.substring(0, sendChannelNewStr.length()-1):sendChannelNewStr;
						listDataWhite.setOnOrOff(ONOROFF_ON);		
						listDataWhite.setSendChannel(sendChannelNewStr);	
					}
				
					// Id and number are set for each row because the same object is reused across
					// rows and phones.
					listDataWhite.setId(valWhiteDB.getId());
					listDataWhite.setWhiteListNum(phone);
					// The DAO receives the row id together with the phone, since the new channel
					// list depends on what that particular row held.
					whitelistDao.cancelByPhone(listDataWhite);	//待取消的通道跟数据库中原来的通道有取消的关系，所有传入id
					
					ListHandleLog listHandleLog = new ListHandleLog();
					listHandleLog.setTargetId(listDataWhite.getId());
					listHandleLog.setUserId(user.getUser().getId());
					listHandleLog.setLoginName(user.getUser().getLoginName());
					listHandleLog.setType(CustomerConstants.WHITELIST_TYPE);
					listHandleLog.setSwitchName("取消" + WebCommonUtils.getChannelText(bo.getSendChannel()) + "渠道的白名单");
					listHandleLog.setRemark(bo.getRemark());
					whitelistDao.insertWhiteLog(listHandleLog);
				}
			}
		}	// 2、根据客户号取消渠道白名单
		else if(bo.getPostType() == 1){
			for (String code : bo.getCustomerCode()) {
				ListDataWhite valWhiteDB =  whitelistDao.getWhitelistByCode(code);
				// Codes without a whitelist row are skipped silently, unlike insertWhite, which
				// throws for unknown customer codes.
				if(valWhiteDB == null){
					continue;
				}
				String sendChannelDB = valWhiteDB.getSendChannel();
				
				StringBuffer sendChannelNew = new StringBuffer();
				if(!StringUtils.isEmpty(sendChannelDB)){	//通道数据库非空
					String[] cancelSCDBArr = sendChannelDB.split(",");
					for(String scdb:cancelSCDBArr){
						if(!scMap.containsKey(scdb)){
							sendChannelNew.append(scdb).append(",");
						}
					}
				}
				String sendChannelNewStr = sendChannelNew.toString();
				if(StringUtils.isEmpty(sendChannelNewStr) || !(sendChannelNewStr.length() > 0)){
					//通道为空，关闭白名单
					listDataWhite.setOnOrOff(ONOROFF_OFF);	
				}else{
					//通道非空，开启白名单
					sendChannelNewStr = sendChannelNewStr.endsWith(",")?sendChannelNewStr.substring(0, sendChannelNewStr.length()-1):sendChannelNewStr;
					listDataWhite.setOnOrOff(ONOROFF_ON);		
					listDataWhite.setSendChannel(sendChannelNewStr);	
				}
						
				listDataWhite.setCustomerCode(code);
				listDataWhite.setId(valWhiteDB.getId());
				whitelistDao.cancelByCode(listDataWhite);
				
				ListHandleLog listHandleLog = new ListHandleLog();
				listHandleLog.setTargetId(listDataWhite.getId());
				listHandleLog.setUserId(user.getUser().getId());
				listHandleLog.setLoginName(user.getUser().getLoginName());
				listHandleLog.setType(CustomerConstants.WHITELIST_TYPE);
				// This branch logs a plain cancel wording without naming the channels, unlike the
				// phone and id branches.
				listHandleLog.setSwitchName("取消白名单");
				listHandleLog.setRemark(bo.getRemark());
				whitelistDao.insertWhiteLog(listHandleLog);
			}
		}else if(bo.getPostType() == 2){
				// 3、根据白名单id取消渠道白名单
				for (Long id : bo.getId()) {
					ListDataWhite  valWhiteDB = whitelistDao.getListDataWhiteByid(id);
					// Ids with no matching row are skipped without a log entry.
					if(valWhiteDB == null){
						continue;
					}
					String sendChannelDB = valWhiteDB.getSendChannel();
					
					StringBuffer sendChannelNew = new StringBuffer();
					if(!StringUtils.isEmpty(sendChannelDB)){	//通道数据库非空
						String[] cancelSCDBArr = sendChannelDB.split(",");
						for(String scdb:cancelSCDBArr){
							if(!scMap.containsKey(scdb)){
								sendChannelNew.append(scdb).append(",");
							}
						}
					}
					
					String sendChannelNewStr = sendChannelNew.toString();
					if(StringUtils.isEmpty(sendChannelNewStr) || !(sendChannelNewStr.length() > 0)){
						//通道为空，关闭白名单
						listDataWhite.setOnOrOff(ONOROFF_OFF);	
					}else{
						//通道非空，开启白名单
						sendChannelNewStr = sendChannelNewStr.endsWith(",")?sendChannelNewStr.substring(0, sendChannelNewStr.length()-1):sendChannelNewStr;
						listDataWhite.setOnOrOff(ONOROFF_ON);		
						listDataWhite.setSendChannel(sendChannelNewStr);	
					}					
					// The upload's id addresses the row, and the update goes through the plain
					// cancel statement rather than the phone or code variants.
					listDataWhite.setId(id);		
					whitelistDao.cancel(listDataWhite);
					
					ListHandleLog listHandleLog = new ListHandleLog();
					listHandleLog.setTargetId(listDataWhite.getId());
					listHandleLog.setUserId(user.getUser().getId());
					listHandleLog.setLoginName(user.getUser().getLoginName());
					listHandleLog.setType(CustomerConstants.WHITELIST_TYPE);
					listHandleLog.setSwitchName("取消了" + WebCommonUtils.getChannelText(bo.getSendChannel()) + "渠道的白名单");
					listHandleLog.setRemark(bo.getRemark());
					whitelistDao.insertWhiteLog(listHandleLog);
			}
		}
	}

	
	/**
	 * 
	* @Title: getPage 
	* @Description: 白名单的分页查询
	* @param @param bo
	* @param @return    设定文件 
	* @return PagerVo<ListDataWhiteVo>    返回类型 
	* @throws
	 */
	@Override
    public PagerVo<ListDataWhiteVo> getPage(ListDataWhiteBo bo) {
        // Filters the page to rows of the users the caller manages, passed as a list inside the
        // query map.
        List<User> userList = userService.getMyUsers(bo.getCurrentUser());
        PagerVo<ListDataWhiteVo> pagerVo = new PagerVo<ListDataWhiteVo>(bo.getCurrentPage(), bo.getPageSize());

        Map map = new HashMap();
        map.put("orgaId", bo.getOrgaId());
        map.put("users", userList);
        // The channel filter becomes an array of channel names; a missing value puts null under
        // the key so no channel filter is applied.
        if(StringUtils.isEmpty(bo.getSendChannel())) {
            map.put("sendChannel", null);
        } else {
            map.put("sendChannel", bo.getSendChannel().split(","));
        }
        if(!StringUtils.isEmpty(bo.getKeyWord())) {
            map.put("keyWord", bo.getKeyWord());
        }
        // Date-only bounds are widened to whole days: start day D becomes D 00:00:00 and end day D
        // becomes D 23:59:59, so both end days are fully included.
        map.put("startTime", (null == bo.getStartTime() || "".equals(bo.getStartTime()))?null:(bo.getStartTime()+" 00:00:00"));
        map.put("endTime", (null == bo.getEndTime() || "".equals(bo.getEndTime()))?null:(bo.getEndTime()+" 23:59:59"));
        Integer total = whitelistDao.getWhitelistCount(map);
        pagerVo.setTotal(total);

        map = pagerVo.getMap(map);
        List<ListDataWhite> listDataWhites = whitelistDao.getWhitelistByPage(map);
        List<ListDataWhiteVo> listDataWhiteVos = new ArrayList<ListDataWhiteVo>();
        // Each row is turned into a view object by copying same-named properties.
        for (ListDataWhite b:listDataWhites){
            ListDataWhiteVo vo = new ListDataWhiteVo();
            BeanUtils.copyProperties(b, vo);
            listDataWhiteVos.add(vo);
        }
        pagerVo.setData(listDataWhiteVos);
        return pagerVo;
    }

	/**
	 * 
	* @Title: delete 
	* @Description: 按客户号删除白名单
	* @param @param bo    设定文件 
	* @return void    返回类型 
	* @throws
	 */
	@Override
	public void delete(ListDataWhiteBo bo) {
		// Deletes by customer code only, with one DAO call per code and no handle log written.
		for (String code : bo.getCustomerCode()) {
			whitelistDao.delete(code);
		}
	}
	
	
	/**
	 * 
	* @Title: logByAdd 
	* @Description: 添加白名单时，添加白名单日志
	* @param @param bo
	* @param @param user
	* @param @param dataWhite    设定文件 
	* @return void    返回类型 
	* @throws
	 */
	public void logByAdd(ListDataWhiteBo bo,CurrentUser user,ListDataWhite dataWhite){
		// The target id is read from the row as it stands after the insert or update, so callers
		// invoke this only after the DAO write.
		ListHandleLog listHandleLog = new ListHandleLog();
		listHandleLog.setTargetId(dataWhite.getId());
		listHandleLog.setUserId(user.getUser().getId());
		listHandleLog.setLoginName(user.getUser().getLoginName());
		listHandleLog.setType(CustomerConstants.WHITELIST_TYPE);
		listHandleLog.setSwitchName("加入" + WebCommonUtils.getChannelText(bo.getSendChannel()) + "渠道的白名单");
		listHandleLog.setRemark(bo.getRemark());
		whitelistDao.insertWhiteLog(listHandleLog);
	}

	
	/**
	 * 
	* @Title: logByUpdate 
	* @Description: 修改白名单时，添加白名单日志
	* @param @param bo
	* @param @param user
	* @param @param dataWhite    设定文件 
	* @return void    返回类型 
	* @throws
	 */
	public void logByUpdate(ListDataWhiteBo bo,CurrentUser user,ListDataWhite dataWhite){
		// Same log shape as logByAdd, differing only in the modify wording of the switch name.
		ListHandleLog listHandleLog = new ListHandleLog();
		listHandleLog.setTargetId(dataWhite.getId());
		listHandleLog.setUserId(user.getUser().getId());
		listHandleLog.setLoginName(user.getUser().getLoginName());
		listHandleLog.setType(CustomerConstants.WHITELIST_TYPE);
		listHandleLog.setSwitchName("修改" + WebCommonUtils.getChannelText(bo.getSendChannel()) + "渠道的白名单");
		listHandleLog.setRemark(bo.getRemark());
		whitelistDao.insertWhiteLog(listHandleLog);
	}
	
	
	/**
	 * 
	* @Title: logByCancel 
	* @Description: 取消黑名单时，添加黑名单日志
	* @param @param user
	* @param @param listDataBlack    设定文件 
	* @return void    返回类型 
	* @throws
	 */
	public void logByCancel(CurrentUser user,ListDataBlack listDataBlack){
		// Writes to the blacklist log with the blacklist type, taking channels and remark from the
		// cancelled row, so the remark set in insertWhite ends up in the log.
		ListHandleLog valilistHandleLog = new ListHandleLog();
		valilistHandleLog.setTargetId(listDataBlack.getId());
		valilistHandleLog.setUserId(user.getUser().getId());
		valilistHandleLog.setLoginName(user.getUser().getLoginName());
		valilistHandleLog.setType(CustomerConstants.BLACKLIST_TYPE);
		valilistHandleLog.setSwitchName("取消" + WebCommonUtils.getChannelText(listDataBlack.getSendChannel()) + "渠道的黑名单");
		valilistHandleLog.setRemark(listDataBlack.getRemark());
		blacklistDao.insertBlackLog(valilistHandleLog);
	}

	@Override
	public ListDataWhite getListDataWhiteByid(Long id) {
		// Straight pass-through to the DAO lookup by id.
		return whitelistDao.getListDataWhiteByid(id);
	}

	@Override
	public boolean checkListDataWhite(CurrentUser currentUser,List<Long> ids) {
		// Returns true when the caller may act on every listed row: at once for a user whose code
		// is "1", otherwise only if each row found has an owner among the managed users. It
		// returns false for a null user, empty ids, no managed users or no rows found; a failed
		// query is printed and then treated as no rows.
		boolean falg =false;
		if(null!=currentUser&&null!=ids&&ids.size()>0) {
			User usr = currentUser.getUser();
			if("1".equals(usr.getUserCode())){
				return true;
			}
			List<User> userList = userService.getMyUsers(currentUser);
			if(null!=userList&&userList.size()>0) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("ids", ids);
				List<ListDataWhite> listDataWhiteList = null;
				try {
					listDataWhiteList = whitelistDao.selectListDataWhite(params);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (null != listDataWhiteList&&listDataWhiteList.size()>0) {
					// 每条白名单的创建人都必须在当前用户可管理的用户中
					for (ListDataWhite listDataWhite : listDataWhiteList) {
						Long uId = listDataWhite.getUserId();
						Iterator<User> userIterator = userList.iterator();
						boolean item = false;
						while (userIterator.hasNext()) {
							User user = userIterator.next();
							// The scan runs over the whole user list without stopping; a single
							// match is enough to accept the row.
							if (user.getId().equals(uId)) {
								item = true;
							}
						}
						// One row owned by an unmanaged user denies the whole request.
						if (false == item) {
							return false;
						}
					}
					return true;
				}
			}
		}
		return falg;
	}

	@Override
	public boolean checkListDataCancelWhite(CurrentUser currentUser,ListDataWhiteBo bo) {
		// Applies the same ownership rule as checkListDataWhite to the rows a cancel would touch.
		// Unlike that method, finding no rows throws a RoxException instead of returning false,
		// and a null user still returns false.
		boolean falg =false;
		if(null!=currentUser) {
			User usr = currentUser.getUser();
			if("1".equals(usr.getUserCode())){
				return true;
			}
			List<User> userList = userService.getMyUsers(currentUser);
			if(null!=userList&&userList.size()>0) {
				Map<String, Object> params = new HashMap<String, Object>();
				// Post type 1 and any other value fall through to the customer-code filter here,
				// while cancelWhitelist ignores values other than 0, 1 and 2.
				if(bo.getPostType() == 0){
					params.put("mobiles", bo.getMobile());
				} else if(bo.getPostType() == 2){
					params.put("ids", bo.getId());
				} else {
					params.put("customerCodes", bo.getCustomerCode());
				}
				List<ListDataWhite> listDataWhiteList = null;
				// A query failure is printed and then rethrown.
				try {
					listDataWhiteList = whitelistDao.selectListDataWhite(params);
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e);
				}
				if (null != listDataWhiteList&&listDataWhiteList.size()>0) {
					// 每条白名单的创建人都必须在当前用户可管理的用户中
					for (ListDataWhite listDataWhite : listDataWhiteList) {
						Long uId = listDataWhite.getUserId();
						Iterator<User> userIterator = userList.iterator();
						boolean item = false;
						while (userIterator.hasNext()) {
							User user = userIterator.next();
							if (user.getId().equals(uId)) {
								item = true;
							}
						}
						// Any row whose owner is outside the managed users refuses the whole
						// cancel.
						if (false == item) {
							return false;
						}
					}
					return true;
				} else{
					throw new RoxException("客户号不存在，不能取消白名单");
				}
			}
		}
		return falg;
	}
	
}
