/*
 * Builds, for one information item, the paged list of its recipient customers, their bound
 * channels with blacklist marks, and optionally the per-channel delivery result, plus blacklist
 * counts per channel. getCustomerInfoList and getSelfColumnCustomers page through recipient rows
 * and turn each customer into a CustomerInfoListVo via getCustomerTypes, getSendChannels and, when
 * the request type is 1, getSendChannelStatus. getSendChannelStatus narrows the five channels to
 * those the item was sent on and the customer is bound to, then sorts each into success, other or
 * failure from status records. The two count methods reuse the same query keys and run one
 * blacklist count per channel. The DAO query maps are the only state passed between steps.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.EssenceConstants;
import com.calrito.rox.web.business.essence.dao.ICustomerDetailInfoDao;
import com.calrito.rox.web.business.essence.dao.ITempInfoCusCodeDao;
import com.calrito.rox.web.business.essence.model.bo.CustomerInfoListBo;
import com.calrito.rox.web.business.essence.model.vo.CustomerInfoCountVo;
import com.calrito.rox.web.business.essence.model.vo.CustomerInfoListVo;
import com.calrito.rox.web.business.essence.model.vo.CustomerSendChannelInfoVo;
import com.calrito.rox.web.business.essence.model.vo.SendChannelInfoVo;
import com.calrito.rox.web.business.essence.service.ICustomerDetailInfoService;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.EditInfoSelf;
import com.calrito.rox.web.common.model.entity.ListDataBlack;
import com.calrito.rox.web.common.model.entity.TempInfoCustomerCode;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * 信息详情相关实现接口.
 */
@Service("customerDetailInfoService")
public class CustomerDetailInfoServiceImpl implements ICustomerDetailInfoService {
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    public final static Integer INFO_WRITE_TYPE = 2; // 信息手动输入类型
    public final static Integer INFO_SELF_TYPE = 1; // 信息自定义类型
    public final static Integer DATE7 = 7; //7天
    public final static Integer DATE90 = 90; //90天

    public final static Short IS_TEMP_CURRENT_TABLE_YES = 1; //是否查询当前表
    public final static Short IS_TEMP_CURRENT_TABLE_NO = 0; //是否查询当前表
    public final static Short IS_TEMP_HIS_TABLE_YES = 1; //是否查询历史表
    public final static Short IS_TEMP_HIS_TABLE_NO = 0; //是否查询历史表

    @Autowired
    private ICustomerDetailInfoDao customerDetailInfoDao;
    @Autowired
    private ITempInfoCusCodeDao tempInfoCusCodeDao;

	/**
	 * Compared by intValue against the strategy id of the item; only strategy 2 adds SMS to the
	 * channels the item may use.
	 */
	private final Integer STRATEGY_2 = 2;


	/**
	 * Status report value counted as delivered; any other value outside STATUS_REPORT_UNKNOWN
	 * counts as a failure.
	 */
	private final Integer STATUS_REPORT_SUCC = 0;

    // 既不算成功也不算失败、归入其他渠道的状态报告值
    private static final Map<Integer,Integer> STATUS_REPORT_UNKNOWN = new HashMap<Integer,Integer>();
    static{
    	// Only the keys are ever read, through containsKey, so each value simply repeats its key.
    	STATUS_REPORT_UNKNOWN.put(4, 4);
    	STATUS_REPORT_UNKNOWN.put(6, 6);
    	STATUS_REPORT_UNKNOWN.put(10, 10);
    	STATUS_REPORT_UNKNOWN.put(12, 12);
    	STATUS_REPORT_UNKNOWN.put(14, 14);
    }

    /**
     * Builds the query map shared by the recipient list and the count, choosing which recipient
     * table to search from the creation time of the item. Only one of the two table flags is put,
     * so the query sees the other as absent.
     */
    private Map<String, Object> setSendCustomerDetailParams(CustomerInfoListBo bo){
    	Map<String,Object> map = new HashMap<String,Object>();
	    // 资讯创建时间
	    Date infoCreateDate = bo.getInfoCreateDate();
	    // 当前时间
	    Date nowDate = new Date();
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    logger.info("当前时间：" + sdf.format(nowDate));
	    logger.info("资讯创建时间：" + sdf.format(infoCreateDate));
	    // 创建日历对象
	    Calendar calendar = Calendar.getInstance();
	    // 设置当前日期
	    calendar.setTime(nowDate);
	    // 当前日期前七天
	    calendar.add(Calendar.DATE, -DATE7);
	    //获取calendar的时间
	    Date beforeDate7 = calendar.getTime();
	    logger.info("当前时间前7天的时间：" + sdf.format(beforeDate7));

	    // 重置calendar为当前时间
	    calendar.setTime(nowDate);
	    // 当前日期前90天
	    calendar.add(Calendar.DATE, -DATE90);
	    //获取calendar的时间
	    Date beforeDate90 = calendar.getTime();
	    logger.info("当前时间前90天的时间：" + sdf.format(beforeDate90));

	    // Both bounds are strict: an item created 3 days ago sets isTempCurrentTable to 1, while
	    // one created 10 days ago, exactly 7 days ago, or with a time later than now falls to
	    // isTempHisTable.
	    if(infoCreateDate.after(beforeDate7) && infoCreateDate.before(nowDate)){
	    	//资讯创建时间在最近7天内时只查询临时区表
		    map.put("isTempCurrentTable", IS_TEMP_CURRENT_TABLE_YES);
	    }else{
	    	//否则只查询历史区表
	    	map.put("isTempHisTable", IS_TEMP_HIS_TABLE_YES);
	    }

	    // The keyword is trimmed and wrapped in percent signs for a LIKE match, so "abc " becomes
	    // "%abc%"; an empty or null keyword adds no key.
	    if(StringUtils.isNotEmpty(bo.getKeyWord())){
	        map.put("keyWord", "%" + bo.getKeyWord().trim() + "%");
	    }
	    map.put("infoId", bo.getId());
	    map.put("infoType", bo.getInfoType());

	    map.put("receiveType", bo.getReceiveType());
	    map.put("isGroup", bo.getIsGroup());
	    // Holds the channel string of the item under channelType; getCustomerInfoCount later
	    // overwrites this key with per-channel patterns.
	    map.put("channelType", bo.getSendChannel());

    	return map;
    }
    
    /**
     * getCustomerInfoList:(查找具体的客户信息接口). <br/>
     *
     * @param bo
     * @return
     */
    @Override
    public PagerVo<CustomerInfoListVo> getCustomerInfoList(CustomerInfoListBo bo) {
    	// Result page sized from the request; total and data are filled below.
    	PagerVo<CustomerInfoListVo> vo = new PagerVo<CustomerInfoListVo>(bo.getCurrentPage(),bo.getPageSize());
        List<CustomerInfoListVo> voList = new ArrayList<CustomerInfoListVo>();
        
    	Map<String,Object> map = this.setSendCustomerDetailParams(bo);

        int total = 0;
        List<TempInfoCustomerCode> tempInfoCustomerCodeList = null;
        
		try {
			// Counts with the same map later used for the page query, so total and page rows come
			// from the same table choice and filters.
			total = tempInfoCusCodeDao.countTempInfoCustomerCodeOrHis(map);
	        vo.setTotal(total);
	        // Replaces the map with the one returned by the pager, which adds the current page
	        // bounds to the filters already set.
	        map = vo.getMap(map);
	        // An empty result returns at once with an empty data list and skips the page query.
	        if(total <= 0) {
	            vo.setData(voList);
	            return vo;

	        }
	        
	        tempInfoCustomerCodeList = tempInfoCusCodeDao.selectTempInfoCustomerCodeOrHisByPage(map);
	        
		} catch (Exception e) {
			logger.error("<== 查询T_TEMP_INFO_CUSTOMER_CODE表数据，异常",e);
			e.printStackTrace();
		}

		//查询t_customer数据
        CustomerInfoListVo cusVo = null;
        //记录查询情况表条件MAP
        Map<String,Object> searchMap = new HashMap<String,Object>();
        // Status lookup keys shared by every row in the loop, stored here as strings;
        // getSendChannelStatus adds or rewrites the customer keys on each call, so no value from
        // one customer survives into the next.
        searchMap.put("infomationId", bo.getId() + "");
        searchMap.put("infomationType", bo.getInfoType() + "");

        // Each recipient row yields exactly one entry in voList, in row order, whether or not a
        // customer record is found.
        for (TempInfoCustomerCode tempInfoCustomerCode : tempInfoCustomerCodeList) {
        	List<Customer> customerList = null;
        	
        	String cusCode = tempInfoCustomerCode.getCusCode();
        	String cusMobile = tempInfoCustomerCode.getCusMobile();
        	
        	Map<String,Object> cusPrams = new HashMap<String,Object>();
			try {
	        	// The customer code takes priority; the bound mobile is used only when the code is
	        	// blank, and a row with neither leaves customerList null.
	        	if(StringUtils.isNotBlank(cusCode)){
	        		cusPrams.put("code", cusCode);
	             	customerList = customerDetailInfoDao.selectCustomersByParams(cusPrams);
	        	}else if(StringUtils.isNotBlank(cusMobile)){
	        		cusPrams.put("bindingMobile", cusMobile);
	             	customerList = customerDetailInfoDao.selectCustomersByParams(cusPrams);
	        	}
			} catch (Exception e) {
				logger.error("<== 查询T_CUSTOMER表数据，异常",e);
				e.printStackTrace();
			}
        	// The params map is local to this row, so clearing it has no effect outside the loop
        	// body.
        	cusPrams.clear();
        	// 判断查询结果是否为NULL
            if (null != customerList && customerList.size() > 0) {
            	// Only the first matching customer is used when the code or mobile matches
            	// several.
            	Customer cus = customerList.get(0);
                cusVo = new CustomerInfoListVo();
                cusVo.setCustomerId(cus.getId());
                cusVo.setCustomerCode(cus.getCode());
                cusVo.setBindingMobile(cus.getBindingMobile());
                cusVo.setCustomerName(cus.getName());

                // 处理客户类型
                cusVo.setCustomerType(getCustomerTypes(cus));
                // 获取送达渠道列表
                List<SendChannelInfoVo> sendChannelList = getSendChannels(cus);
                // Bound channels with blacklist marks are filled before the status step;
                // getSendChannelStatus keeps this list and only adds receive time and the three
                // result lists.
                cusVo.setSendChannel(sendChannelList);
                // 是否需要获取送达状态
                if (bo.getType() == 1
                		&& (StringUtils.isNotBlank(cusCode) || StringUtils.isNotBlank(cusMobile))) {
                	// 获取送达状态的参数为：资讯ID、客户代码、资讯类型
                    cusVo = getSendChannelStatus(cusVo, bo, cus, searchMap);
                }
            }
            else{
            	// Unmatched rows still appear, carrying only the code and mobile from the
            	// recipient row and no channels or status.
            	cusVo = new CustomerInfoListVo();
                cusVo.setCustomerCode(cusCode);
                cusVo.setBindingMobile(cusMobile);
            }

            // 追加
            voList.add(cusVo);
		}

        vo.setData(voList);
        
    	return vo;
        

	}
    
    /**
     * getSendChannelStatus:(获取送达状态). <br/>
     *
     * @param cusVo
     * @param bo
     * @param cus
     * @param searchMap
     * @return
     */
    private CustomerInfoListVo getSendChannelStatus(CustomerInfoListVo cusVo, CustomerInfoListBo bo, Customer cus, Map<String, Object> searchMap) {
    	// Works out per-channel delivery for one customer: channels the item may use, narrowed to
    	// those the customer is bound to, each then placed in exactly one of the success, other or
    	// failure lists.
    	List<CustomerSendChannelInfoVo> sendInfoList = null;
        List<SendChannelInfoVo> sendSuccChannelList = null;
        List<SendChannelInfoVo> sendFailChannelList = null;
        List<SendChannelInfoVo> sendOtherChannelList = null;
        //资讯可用渠道
        Map<Integer, Object> canSendChanelMap = new HashMap<Integer,Object>();
        //客户黑名单渠道
        Map<Integer, Object> blackSendChanelMap = new HashMap<Integer,Object>();
        //总渠道关系表
        Map<Integer, Object> sendChanelMap = new HashMap<Integer,Object>();
        // Full channel table with display names; getInfoCanSendChannel receives this map object
        // itself and may add to it.
        sendChanelMap.put(Constants.SEND_CHANNEL.MESSAGE, "短信");
        sendChanelMap.put(Constants.SEND_CHANNEL.WECHAT, "微信");
        sendChanelMap.put(Constants.SEND_CHANNEL.APP, "移动APP");
        sendChanelMap.put(Constants.SEND_CHANNEL.EMAIL, "邮件");
        sendChanelMap.put(Constants.SEND_CHANNEL.PC, "PC客户端");

        //获取资讯的可用渠道
    	canSendChanelMap = getInfoCanSendChannel(canSendChanelMap,sendChanelMap,bo);
        // From here the allowed set holds the channels of the item, with Boolean values instead of
        // names.
        sendChanelMap = canSendChanelMap;
    	//获取客户的可用渠道
        canSendChanelMap = new HashMap<Integer,Object>();
        // A fresh map receives the intersection with the bindings of the customer, and its values
        // are channel names again, which the String cast in the loop below relies on.
        canSendChanelMap = getCusCanSendChannel(canSendChanelMap,sendChanelMap,cus);

        //获取客户黑名单渠道
    	blackSendChanelMap = getBlackSendChannel(blackSendChanelMap,cus);

        Date sendTime = bo.getSendTime();

        // Both keys are rewritten on every call, so the shared searchMap always carries the
        // current customer.
        searchMap.put("customerCode", cus.getCode());
        searchMap.put("mobile", cus.getBindingMobile());
        //receiveType为0且客户无绑定手机时，以客户代码作为mobile查询
        if(bo.getReceiveType() != null && bo.getReceiveType() == 0
        		&& StringUtils.isEmpty(cus.getBindingMobile())){
        	// Overwrites the mobile key put just above, only when receiveType is exactly 0 and the
        	// customer has no bound mobile.
        	searchMap.put("mobile", cus.getCode());
        }

        //发送时间早于三天前查询HIS表，否则查询当前表
        if(sendTime != null && sendTime.before(DateUtil.nDaysAgo(3,new Date()))){
        	//HIS表查询赋值为2
        	searchMap.put("seachTabType", 2);
        }else{
        	//当前表查询赋值为1
        	searchMap.put("seachTabType", 1);
        }
		// The status query uses infomationId and infomationType from the caller plus the customer
		// and table keys put above.
		sendInfoList = customerDetailInfoDao.getCustomerSendStatusInfo(searchMap);
        
        // The receive time comes from the first status record; with no record the send time of the
        // item is shown instead.
        if (sendInfoList != null && sendInfoList.size() > 0) {
        	//赋值客户送达时间
        	cusVo.setReceiveTime(sendInfoList.get(0).getReceiveTime());
        }
        else
        {
        	cusVo.setReceiveTime(bo.getSendTime());
        }

        //按渠道ID整理送达状态
    	Map<Integer, CustomerSendChannelInfoVo> handleMap = new HashMap<Integer, CustomerSendChannelInfoVo>(); 
    	// Keys each status record by channel id so the loop over available channels can find it
    	// with one lookup.
    	for(CustomerSendChannelInfoVo infoVo : sendInfoList){

    		if(infoVo != null){
    			// Send type is shifted by one to reach a channel id, with null treated as id 1;
    			// for example send type 0 gives 1, 4 gives 5 which becomes 4, and 5 gives 6 which
    			// becomes 5.
    			Integer scId = (infoVo.getChannelSendType() == null ?
    					1 :
    					infoVo.getChannelSendType() + 1);

    			//渠道发送类型与渠道ID的对应不同，需要转换
    			if(scId == 5){
    				scId = 4;
    			}
    			if(scId == 6){
    				scId = 5;
    			}

        		// A record whose channel id is not among the available channels is never read by
        		// the loop below.
        		handleMap.put(scId, infoVo);
    		}
    	}

    	//送达成功渠道
    	sendSuccChannelList = new ArrayList<SendChannelInfoVo>();
        //送达失败渠道=可用渠道-送达成功渠道-送达其他渠道
    	sendFailChannelList = new ArrayList<SendChannelInfoVo>();
        //送达其他渠道特指STATUS_REPORT_UNKNOWN
    	sendOtherChannelList = new ArrayList<SendChannelInfoVo>();
    	//记录已按状态列入失败列表的渠道
    	Map<Integer, Object> failMap = new HashMap<Integer,Object>(); 
    	// One SendChannelInfoVo is created per available channel, and the same object is added to
    	// exactly one result list.
    	SendChannelInfoVo send = null;
    	boolean ishandle = false;
    	//循环客户可用渠道：有状态按状态归类，否则在黑名单中或无状态都列入送达失败渠道
    	for(Integer canSc : canSendChanelMap.keySet()){
    		ishandle = false;
    		send = new SendChannelInfoVo();
    		send.setChanId(canSc);
    		 // Name comes from getCusCanSendChannel, whose values are always display strings.
    		 send.setChanName((String) canSendChanelMap.get(canSc));
    		 
    		 CustomerSendChannelInfoVo infoVo = null;
    		 if(handleMap.containsKey(canSc)){
    			 infoVo = handleMap.get(canSc);
    		 }
    		 
    		 if(infoVo != null){
     			
     			 // Status 0 means success, a value in STATUS_REPORT_UNKNOWN means other, and any
     			 // other value means failure, so each channel with a record lands in exactly one
     			 // list.
     			 if(infoVo.getStatusReport().intValue() == STATUS_REPORT_SUCC.intValue()){
     				ishandle = true;
     				 sendSuccChannelList.add(send);
     			 }
     			 //既不是送达成功也不是失败的状态列到其他渠道里
				else if(STATUS_REPORT_UNKNOWN.containsKey(infoVo.getStatusReport().intValue())){
					ishandle = true;
					sendOtherChannelList.add(send);
     			 }
     			 else {
     				ishandle = true;
   					sendFailChannelList.add(send);
					failMap.put(canSc, canSc);
     			 }
    		 }
 			 // Channels placed by their status record skip the blacklist step that follows.
 			 if(ishandle){
 				 continue;
 			 }
 			
 			//黑名单包含该渠道则列入失败
 			if(!failMap.containsKey(canSc)){
 				// Channels without a status record reach here; one that is blacklisted goes to the
 				// failure list and skips the final add.
 				if(blackSendChanelMap.containsKey(canSc)){
     				sendFailChannelList.add(send);
	    			ishandle = true;
     			}
 			}
 			if(ishandle){
 				continue;
 			}

			// A channel with no status record that is not blacklisted is also counted as a
			// failure.
			sendFailChannelList.add(send);
    	}


        cusVo.setSendSuccChannel(sendSuccChannelList);
        cusVo.setSendFailChannel(sendFailChannelList);
        cusVo.setSendOtherChannel(sendOtherChannelList);

    	return cusVo;
	}

	/**
	 * 获取资讯可用渠道
	 * @param canSendChanelMap
	 * @param sendChanelMap
	 * @param bo
	 * @return
	 */
	private Map<Integer, Object> getInfoCanSendChannel(Map<Integer, Object> canSendChanelMap,
			Map<Integer,Object> sendChanelMap, CustomerInfoListBo bo) {

		//取资讯策略
		Long strategyId = bo.getStrategyId();
		// The map passed in is reused as-is, so the SMS entry for strategy 2 is written into the
		// caller's map object.
		canSendChanelMap = sendChanelMap;
		if(strategyId.intValue() == STRATEGY_2.intValue()){
			//策略2时加入短信
			canSendChanelMap.put(Constants.SEND_CHANNEL.MESSAGE, "短信");

		}
		// The allowed-channel lookup now refers to the same object the caller passed, possibly
		// with SMS added.
		sendChanelMap = canSendChanelMap;
		//必须先声明为新的MAP
		canSendChanelMap = new HashMap<Integer,Object>();
		
		// The channel string of the item is a comma-separated list of channel ids; each id present
		// in the lookup becomes a key with value true.
		String sendChannel = bo.getSendChannel();
		if(!StringUtils.isEmpty(sendChannel)){
			String[] sendChannelArr = sendChannel.split(",");
			if(sendChannelArr != null && sendChannelArr.length > 0){
				//逐个比对资讯渠道，设置值
				for(String sc : sendChannelArr){

					// Each piece must be a plain integer; a non-numeric piece or one with spaces
					// makes Integer.parseInt throw NumberFormatException, which is not caught
					// here.
					Integer sendChannelKey = Integer.parseInt(sc);

					// Ids absent from the lookup are dropped silently, and a repeated id is stored
					// once.
					if(sendChanelMap.containsKey(sendChannelKey)){

						canSendChanelMap.put(sendChannelKey,true);
					}
				}
			}
		}
		// Returns a new map, so the map first passed in is left holding the full table, not the
		// filtered result.
		return canSendChanelMap;
	}

	/**
	 * getCusCanSendChannel:(获取客户的可用渠道). <br/>
	 *
	 * @param canSendChanelMap
	 * @param sendChanelMap
	 * @param cus
	 * @return
	 */
	private Map<Integer, Object> getCusCanSendChannel(
			Map<Integer, Object> canSendChanelMap,
			Map<Integer, Object> sendChanelMap, Customer cus) {

		// Each channel is kept only when the customer has a non-empty binding for it and the item
		// allows it, and its display name is stored as the value.
		if(!StringUtils.isEmpty(cus.getBindingMobile()) && sendChanelMap.containsKey(Constants.SEND_CHANNEL.MESSAGE))
        {
			canSendChanelMap.put(Constants.SEND_CHANNEL.MESSAGE, "短信");
        }
		if(!StringUtils.isEmpty(cus.getBindingWebchatAccount()) && sendChanelMap.containsKey(Constants.SEND_CHANNEL.WECHAT))
		{
			canSendChanelMap.put(Constants.SEND_CHANNEL.WECHAT, "微信");
		}
		if(!StringUtils.isEmpty(cus.getBindingAppAccount()) && sendChanelMap.containsKey(Constants.SEND_CHANNEL.APP))
		{
			canSendChanelMap.put(Constants.SEND_CHANNEL.APP, "移动APP");
		}
		if(!StringUtils.isEmpty(cus.getBindingEmail()) && sendChanelMap.containsKey(Constants.SEND_CHANNEL.EMAIL))
		{
			canSendChanelMap.put(Constants.SEND_CHANNEL.EMAIL, "邮件");
		}
		if(!StringUtils.isEmpty(cus.getBindingPcAccount()) && sendChanelMap.containsKey(Constants.SEND_CHANNEL.PC))
		{
			canSendChanelMap.put(Constants.SEND_CHANNEL.PC, "PC客户端");
		}
		return canSendChanelMap;
	}
	/**
	 * Reads the blacklist row of the customer and adds one key per channel id listed in its
	 * comma-separated sendChannel, with value true, to the map passed in.
	 */
	private Map<Integer, Object> getBlackSendChannel(Map<Integer, Object> blackSendChanelMap,
			 Customer cus) {

		Map<String,Object> map = new HashMap<String,Object>();
		// With no customer, no code or no blacklist row, the given map is returned unchanged.
		if(cus != null && cus.getCode() != null){
			map.put("customerCode", cus.getCode());
			//查询客户的黑名单信息
			ListDataBlack blackData = customerDetailInfoDao.getBlackInfoByCusCode(map);
			//判断黑名单不为空并且SENDCHANNEL也不为空，循环将要放入MAP
			if(blackData != null && !StringUtils.isEmpty(blackData.getSendChannel())){
				String[] cssArr = blackData.getSendChannel().split(",");
				for(String css : cssArr){
					// Each listed id must parse as an integer, or Integer.parseInt throws
					// NumberFormatException.
					blackSendChanelMap.put(Integer.parseInt(css), true);
				}

			}
		}
		return blackSendChanelMap;
	}

	

	/**
     * getCustomerInfoCount:(查找具体的客户信息接口汇总接口). <br/>
     *
     * @param bo
     * @return
     */
	@Override
	public CustomerInfoCountVo getCustomerInfoCount(CustomerInfoListBo bo) {
		// Total counts recipients with the same table choice and filters as getCustomerInfoList; a
		// failed count is logged and leaves total at 0.
		CustomerInfoCountVo countVo = new CustomerInfoCountVo();
		Map<String,Object> blackMap = this.setSendCustomerDetailParams(bo);
		int total = 0;

		try {
			total = tempInfoCusCodeDao.countTempInfoCustomerCodeOrHis(blackMap);
		} catch (Exception e) {
			logger.error("<== 查询异常T_TEMP_INFO_CUSTOMER_CODE数据表，异常",e);
			e.printStackTrace();
		}

		countVo.setTotal(total);

		//通过黑名单表查询

		Integer messageC = Constants.SEND_CHANNEL.MESSAGE;
		Integer wechatC = Constants.SEND_CHANNEL.WECHAT;
		Integer emailC = Constants.SEND_CHANNEL.EMAIL;
		Integer pcC = Constants.SEND_CHANNEL.PC;
		Integer appC = Constants.SEND_CHANNEL.APP;

		// channelType is overwritten before each count with a LIKE pattern around one channel id,
		// so the five counts run one after another on the same map with only this key changing.
		blackMap.put("channelType", "%"+messageC+"%");
    	// Unlike the total, these blacklist counts are not wrapped in try/catch, so a DAO
    	// exception leaves this method.
    	int messageCount = customerDetailInfoDao.getBlackCountByType(blackMap);
    	countVo.setMessageCount(messageCount);

    	blackMap.put("channelType", "%"+wechatC+"%");
    	int wechatCount = customerDetailInfoDao.getBlackCountByType(blackMap);
    	countVo.setWechatCount(wechatCount);

    	blackMap.put("channelType", "%"+emailC+"%");
    	int	emailCount = customerDetailInfoDao.getBlackCountByType(blackMap);
    	countVo.setEmailCount(emailCount);

    	blackMap.put("channelType", "%"+pcC+"%");
    	int		pcCount = customerDetailInfoDao.getBlackCountByType(blackMap);
    	countVo.setPcCount(pcCount);

    	blackMap.put("channelType", "%"+appC+"%");
    	int		appCount = customerDetailInfoDao.getBlackCountByType(blackMap);
    	countVo.setAppCount(appCount);
    	
		return countVo;
	}
	
    /**
     * getSendChannels:(处理客户所有支持的渠道). <br/>
     *
     * @param customer
     * @return
     */
	private List<SendChannelInfoVo> getSendChannels(Customer customer){
		// Lists every channel the customer is bound to, in the order SMS, WeChat, email, APP, PC,
		// with isBlack set to 1 when blacklisted and 2 otherwise.
		List<SendChannelInfoVo> list = new ArrayList<SendChannelInfoVo>();
		SendChannelInfoVo chanVo = new SendChannelInfoVo();

        // A null customer or one without a code yields an empty list and no blacklist query.
        if(customer == null || StringUtils.isEmpty(customer.getCode()))
        {
        	return list;
        }
        
        Map<String,Object> map = new HashMap<String,Object>();
        
        map.put("customerCode", customer.getCode());

        ListDataBlack blackIinfo = customerDetailInfoDao.getBlackInfoByCusCode(map);
        String blackSendChannel = null;
        if(blackIinfo != null && !StringUtils.isEmpty(blackIinfo.getSendChannel()))
        {
            blackSendChannel = blackIinfo.getSendChannel();
        }

//        	短信SMS
        if(!StringUtils.isEmpty(customer.getBindingMobile())){
        	chanVo = new SendChannelInfoVo();
        	chanVo.setChanId(Constants.SEND_CHANNEL.MESSAGE);
        	chanVo.setChanName("短信");
        	// Blacklist membership is a substring test of the channel id text against the raw
        	// comma-separated blacklist string.
        	if(!StringUtils.isEmpty(blackSendChannel) && blackSendChannel.contains(Constants.SEND_CHANNEL.MESSAGE.toString())){
	        	chanVo.setIsBlack(1);
        	}else{
	        	chanVo.setIsBlack(2);
        	}
        	list.add(chanVo);
        }

//      微信WeChat
        if(!StringUtils.isEmpty(customer.getBindingWebchatAccount())){
        	chanVo = new SendChannelInfoVo();
        	chanVo.setChanId(Constants.SEND_CHANNEL.WECHAT);
        	chanVo.setChanName("微信");
        	if(!StringUtils.isEmpty(blackSendChannel) && blackSendChannel.contains(Constants.SEND_CHANNEL.WECHAT.toString())){
	        	chanVo.setIsBlack(1);
        	}else{
	        	chanVo.setIsBlack(2);
        	}
        	list.add(chanVo);
        }

  //      邮件E-mail
       if(!StringUtils.isEmpty(customer.getBindingEmail())){
        	chanVo = new SendChannelInfoVo();
        	chanVo.setChanId(Constants.SEND_CHANNEL.EMAIL);
        	chanVo.setChanName("邮件");
        	if(!StringUtils.isEmpty(blackSendChannel) && blackSendChannel.contains(Constants.SEND_CHANNEL.EMAIL.toString())){
	        	chanVo.setIsBlack(1);
        	}else{
	        	chanVo.setIsBlack(2);
        	}
        	list.add(chanVo);
        }

  //      移动APP
        if(!StringUtils.isEmpty(customer.getBindingAppAccount())){
        	chanVo = new SendChannelInfoVo();
        	chanVo.setChanId(Constants.SEND_CHANNEL.APP);
        	chanVo.setChanName("移动APP");
        	if(!StringUtils.isEmpty(blackSendChannel) && blackSendChannel.contains(Constants.SEND_CHANNEL.APP.toString())){
	        	chanVo.setIsBlack(1);
        	}else{
	        	chanVo.setIsBlack(2);
        	}
        	list.add(chanVo);
        }

  //      PC客户端
        if(!StringUtils.isEmpty(customer.getBindingPcAccount())){
        	chanVo = new SendChannelInfoVo();
        	chanVo.setChanId(Constants.SEND_CHANNEL.PC);
        	chanVo.setChanName("PC客户端");
        	if(!StringUtils.isEmpty(blackSendChannel) && blackSendChannel.contains(Constants.SEND_CHANNEL.PC.toString())){
	        	chanVo.setIsBlack(1);
        	}else{
	        	chanVo.setIsBlack(2);
        	}
        	list.add(chanVo);
        }
        
		return list;
	}
	
    /**
     * getCustomerTypes:(处理客户类型). <br/>
     * @param customer
     * @return
     */
    private String getCustomerTypes(Customer customer){

    	// Joins the labels of the customer type codes found in the type string, credit first, then
    	// general.
    	String str = customer.getCustomerType();
    	if(StringUtils.isEmpty(str)){
    		// A null or empty type string gives null, while a non-empty string matching neither
    		// code gives the empty string.
    		return null;
    	}
    	String tmp = "";

    	if(str.contains(EssenceConstants.CUSTOMER_TYPE_CREDIT.toString())){
    		tmp += "信用客户,";
    	}

    	if(str.contains(EssenceConstants.CUSTOMER_TYPE_GENERAL.toString())){
    		tmp +="普通客户,";
    	}

    	// Drops the trailing comma, so a string containing both codes gives the two labels joined
    	// by one comma.
    	if(tmp.contains(",")){
    		tmp = tmp.substring(0,tmp.length()-1);
    	}
        return tmp;
    }
    
    /**
     * getSelfColumnCustomers:(自定义栏目获取客户信息). <br/>
     *
     * @param bo
     * @param findEditInfoSelf
     * @return
     */
    @Override
    public PagerVo<CustomerInfoListVo> getSelfColumnCustomers(CustomerInfoListBo bo,EditInfoSelf findEditInfoSelf){
    	//1.通过定义的栏目定位Table
    	//2.查次数
    	//3.查询详细列表
    	PagerVo<CustomerInfoListVo> vo = new PagerVo<CustomerInfoListVo>(bo.getCurrentPage(),bo.getPageSize());
    	
        List<CustomerInfoListVo> voList = new ArrayList<CustomerInfoListVo>();

        // Built from scratch rather than by setSendCustomerDetailParams, so there is no table
        // choice by date, and the item id goes under id instead of infoId.
        Map<String,Object> map = new HashMap<String,Object>();

		if(StringUtils.isNotEmpty(bo.getKeyWord())){
	        map.put("keyWord", "%" + bo.getKeyWord().trim() + "%");
	    }
		map.put("id", bo.getId());
	    map.put("infoType", bo.getInfoType());

        // The table name is derived from the column id: "=" signs become underscores and "T_COCU_"
        // is prefixed, so column id "a=b" queries table T_COCU_a_b.
        String tableName = findEditInfoSelf.getColumnId() + "";
        
    	tableName = tableName.replaceAll("=", "_");
        map.put("tableName", "T_COCU_"+tableName);
        //记录的总条数
        int total = customerDetailInfoDao.getCustomerInfoSelfCount(map);

        vo.setTotal(total);

        //设置当前页起始行，结束行的值
        map = vo.getMap(map);
        // An empty column returns an empty page without the detail query.
        if(total <= 0) {
            vo.setData(voList);
            return vo;
        }

        //查询明细记录
        List<Customer> cusList = customerDetailInfoDao.getCustomerInfoSelfPage(map);

        CustomerInfoListVo cusVo = null;
        //记录查询情况表条件MAP
        Map<String,Object> searchMap = new HashMap<String,Object>();
        // Unlike getCustomerInfoList, these keys hold the raw id and type objects, not strings.
        searchMap.put("infomationId", bo.getId());
        searchMap.put("infomationType", bo.getInfoType());
        // Every row here is already a customer record, so there is no placeholder branch and each
        // customer gives one entry.
        for (Customer cus : cusList) {
            	cusVo = new CustomerInfoListVo();
                cusVo.setCustomerId(cus.getId());
                cusVo.setCustomerCode(cus.getCode());
                cusVo.setBindingMobile(cus.getBindingMobile());
                cusVo.setCustomerName(cus.getName());

                // 处理客户类型
                cusVo.setCustomerType(getCustomerTypes(cus));
                // 获取送达渠道列表
                List<SendChannelInfoVo> sendChannelList = getSendChannels(cus);
                cusVo.setSendChannel(sendChannelList);
                // 是否需要获取送达状态
                // 获取送达状态的参数为：资讯ID、客户代码、资讯类型
                if (bo.getType() == 1 && !StringUtils.isEmpty(cus.getCode())) {
                    cusVo = getSendChannelStatus(cusVo, bo, cus, searchMap);
                }
                // 追加
                voList.add(cusVo);
		}

        vo.setData(voList);

        return vo;
    }
    /**
     * getCustomerInfoCountSelf:(自定义栏目获取客户统计信息). <br/>
     *
     * @param bo
     * @param findEditInfoSelf
     * @return
     */
	@Override
	public CustomerInfoCountVo getCustomerInfoCountSelf(
			CustomerInfoListBo bo, EditInfoSelf findEditInfoSelf) {

		CustomerInfoCountVo countVo = new CustomerInfoCountVo();
		Map<String,Object> blackMap = new HashMap<String,Object>();
		if(StringUtils.isNotEmpty(bo.getKeyWord())){
	        blackMap.put("keyWord", "%" + bo.getKeyWord().trim() + "%");
	    }
	    blackMap.put("infoId", bo.getId());
	    blackMap.put("infoType", bo.getInfoType());

		// The total is taken from the record count stored on the column, not counted again; the
		// value goes through string form into Integer.valueOf.
		countVo.setTotal(Integer.valueOf(findEditInfoSelf.getRecCount() + ""));
		
		//通过黑名单表查询
		
        String tableName = findEditInfoSelf.getColumnId() + "";
        
    	// Same table-name derivation as getSelfColumnCustomers, so the counts run on the table the
    	// list reads.
    	tableName = tableName.replaceAll("=", "_");
        blackMap.put("tableName", "T_COCU_"+tableName);

		Integer messageC = Constants.SEND_CHANNEL.MESSAGE;
		Integer wechatC = Constants.SEND_CHANNEL.WECHAT;
		Integer emailC = Constants.SEND_CHANNEL.EMAIL;
		Integer pcC = Constants.SEND_CHANNEL.PC;
		Integer appC = Constants.SEND_CHANNEL.APP;

		// As in getCustomerInfoCount, channelType is overwritten with a LIKE pattern for one
		// channel before each of the five counts.
		blackMap.put("channelType", "%"+messageC+"%");
    	int messageCount = customerDetailInfoDao.getBlackCountByTypeSelf(blackMap);
    	countVo.setMessageCount(messageCount);

    	blackMap.put("channelType", "%"+wechatC+"%");
    	int wechatCount = customerDetailInfoDao.getBlackCountByTypeSelf(blackMap);
    	countVo.setWechatCount(wechatCount);

    	blackMap.put("channelType", "%"+emailC+"%");
    	int	emailCount = customerDetailInfoDao.getBlackCountByTypeSelf(blackMap);
    	countVo.setEmailCount(emailCount);

    	blackMap.put("channelType", "%"+pcC+"%");
    	int		pcCount = customerDetailInfoDao.getBlackCountByTypeSelf(blackMap);
    	countVo.setPcCount(pcCount);

    	blackMap.put("channelType", "%"+appC+"%");
    	int		appCount = customerDetailInfoDao.getBlackCountByTypeSelf(blackMap);
    	countVo.setAppCount(appCount);

		return countVo;
	}
	
	
    /**
     * selectCustomerCodeByGroupId:(根据分组获取客户代码). <br/>
     *
     * @param map
     * @return
     */
	@Override
	public List<String> selectCustomerCodeByGroupId(Map<String, Object> map) {
		// Passes the map straight to the DAO and returns its result unchanged.
		return customerDetailInfoDao.selectCustomerCodeByGroupId(map);
	}
}
