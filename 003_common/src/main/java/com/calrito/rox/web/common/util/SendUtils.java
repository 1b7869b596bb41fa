/*
 * Builds Message packets for an HTTP messaging gateway and sends them through HttpClientUtil, with
 * one static helper per kind of content: self-edited info, written info, external info, single
 * messages, file rows and organisation warnings. The gateway scheme, host, port and account are
 * read from ConfigProperties once, at class load, into static fields. Each helper fills a fresh
 * HttpPack and Message and returns the Short status from HttpClientUtil.send, or -1 when its own
 * input checks fail before any request is made. send only puts a SendVo on the shared bounded
 * queue, while sendZiXie takes one SendVo and may split its receivers into several requests.
 */
package com.calrito.rox.web.common.util;

import com.calrito.multichannel.userinterface.pack.HttpPack;
import com.calrito.multichannel.userinterface.pack.Message;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.model.SendVo;
import com.calrito.rox.web.common.model.bo.EditInfoFileSendBo;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.EditInfoFile;
import com.calrito.rox.web.common.model.entity.EditInfoSelf;
import com.calrito.rox.web.common.model.entity.EditInfoWriting;
import com.calrito.rox.web.common.model.entity.LibInfoExt;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.validate.RegExpValidator;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.log4j.Logger;

public class SendUtils {
    private static final Logger LOGGER = Logger.getLogger(SendUtils.class);
    /**
     * Capacity of the shared queue; replaced in the static block when the
     * send_message_queue_capacity key is present.
     */
    private static Integer SEND_MESSAGE_QUEUE_CAPACITY = 1;
	/**
	 * Returned by the helpers when required input is missing, before any client is built or
	 * request made.
	 */
	private static final Short ERROR_CODE=-1;
	/**
	 * Shared by every caller of send; its capacity is fixed once, when the class loads.
	 */
	public static ArrayBlockingQueue<SendVo> queue;
	
	/**
	 * String values written into Message.infomationType.
	 */
	public static final String INFOMATION_TYPE_SELE="1";
	public static final String INFOMATION_TYPE_WRITE="2";
	public static final String INFOMATION_TYPE_EXT="3";
	public static final String INFOMATION_BIRTH_TIP="4";
	public static final String INFOMATION_TYPE_FILE="5";

	/**
	 * Captured once during class initialization, so later changes seen by ConfigProperties are not
	 * picked up by these fields.
	 */
	private static String scheme = ConfigProperties.getStringValue("scheme");
	private static String host = ConfigProperties.getStringValue("host");
	private static String port = ConfigProperties.getStringValue("port");
	private static String userName = ConfigProperties.getStringValue("uname");
	private static String passWd = ConfigProperties.getStringValue("pwd");
	
	static{
		// A missing key gives a capacity of 1; a non-numeric value makes Integer.valueOf throw,
		// which fails class initialization. The second constructor argument, true, makes the queue
		// fair, so blocked producers are served in arrival order.
		String capacity = ConfigProperties.getStringValue("send_message_queue_capacity");
		if(capacity != null){
			SEND_MESSAGE_QUEUE_CAPACITY=Integer.valueOf(capacity);
			queue=new ArrayBlockingQueue<SendVo>(SEND_MESSAGE_QUEUE_CAPACITY,true);
		}else{
			queue=new ArrayBlockingQueue<SendVo>(1,true);
		}
	}
	
	
	
    /**
     * 自由发送，直接发送
     */
    public static Short sendZiYou(EditInfoSelf editInfoSelf, List<Map<String, Object>> list , String orgaCode) {
    	if (editInfoSelf.getId() == null){
    		return ERROR_CODE; 
    	}
    	if (StringUtils.isEmpty(editInfoSelf.getInfoSelfContent())){
    		return ERROR_CODE; 
    	}
        HttpClientUtil clientUtil = new HttpClientUtil(scheme + "://" + host + ":" + port);
        HttpPack httpPack = new HttpPack();
        Message packInfo = new Message();
        httpPack.sequenceID = 123456L;
        packInfo.userName = userName;
        packInfo.passWd = passWd;
        packInfo.userId = editInfoSelf.getCreateUserCode();
        packInfo.organId = orgaCode;
        StringBuffer customerCode = new StringBuffer();
        // Joins each row's CC_CODE followed by a comma, so rows with codes A and B give "A,B,",
        // which the substring below trims to "A,B". A row without CC_CODE contributes the text
        // null, and an empty list leaves an empty string that is sent as is.
        for(Map<String, Object> map : list){
        	customerCode.append(map.get("CC_CODE")+ ",");
        }
         String code = customerCode.toString();
        packInfo.content =editInfoSelf.getInfoSelfContent();
        packInfo.isWAP = 0;
        if(!StringUtils.isEmpty(code)) {
        	packInfo.custId =code.substring(0,code.length()-1);
        }else {
        	packInfo.custId = code;
        }
        // The recipient count is the number of rows, not the number of distinct codes.
        packInfo.mobileNum=list.size();
        packInfo.reserved1=0;
        packInfo.sendLevel=4;
        packInfo.tunnelFlowId=editInfoSelf.getStrategyId();
        packInfo.tryTimes=1;
        // The send time is set only for timed sends; otherwise interFaceSendTime keeps its
        // default.
        if (editInfoSelf.getIsTimerSend()==1) {
        	packInfo.interFaceSendTime = DateFormatUtils.format(editInfoSelf.getSendTime(), "yyyy-MM-dd HH:mm:ss");
		}
        if (editInfoSelf.getColumnId()!=null) {
        	packInfo.infoType1=editInfoSelf.getColumnId().intValue();
		}
        packInfo.tunnelChannelType=editInfoSelf.getSendChannel();
        packInfo.infomationId = editInfoSelf.getId().toString();
        packInfo.infomationType = "6";
        httpPack.setPackInfo(packInfo);
        Short state = clientUtil.send(httpPack);
        return state;
    }

    /**
     * 自写资讯发送，接收人超过1000时分批调用接口发送
     */
    public static void sendZiXie(SendVo sendVo){
    	LOGGER.info("<== 资讯发送，进入内存队列处理，开始......");
        try {
        	LOGGER.info("<== 资讯发送，内存队列，弹出一条数据为："+sendVo.toString());
        	EditInfoWriting findSelfWriteInfo = (EditInfoWriting) sendVo.getInfo(); 
        	// Needs either the receives string or the receiveArr array, plus a count, an id and
        	// non-empty content; each miss is logged and the method returns without sending
        	// anything.
        	if(StringUtils.isEmpty(sendVo.getReceives()) && sendVo.getReceiveArr()==null){
    			LOGGER.info("<== 资讯发送，内存队列，receives和receiveArr为空");
    			return;
    		}
    		if(sendVo.getCount()==null){
    			LOGGER.info("<== 资讯发送，内存队列，count数量为空");
    			return;
    		}
    		if (findSelfWriteInfo.getId() == null){
    			LOGGER.info("<== 资讯发送，内存队列，自写id为空");
        		return; 
        	}
        	if (StringUtils.isEmpty(findSelfWriteInfo.getSelfWriteContent())){
        		LOGGER.info("<== 资讯发送，内存队列，自写资讯selfWriteContent内容为空");
        		return; 
        	}
        	
        	HttpClientUtil clientUtil = new HttpClientUtil(scheme + "://" + host + ":" + port);
    		HttpPack httpPack = new HttpPack();
    		Message packInfo = new Message();
    		httpPack.sequenceID = 123456L;
    		packInfo.userName = userName;
    		packInfo.passWd = passWd;
    		packInfo.userId = findSelfWriteInfo.getCreateUserCode();
    		packInfo.organId = sendVo.getOrgaId();
    		packInfo.content = findSelfWriteInfo.getSelfWriteContent();
    		packInfo.isWAP = 0;
    		// Prefers receives over receiveArr and drops one trailing comma; this string is only
    		// sent in the single-request branch below.
    		String str = sendVo.getReceives();
    		if(str == null){
    			str = StringUtils.join(sendVo.getReceiveArr(), ",");
    		}
    		if(str.endsWith(",")){
    			str=str.substring(0,str.length()-1);
    		}
    		packInfo.reserved1=0;
    		packInfo.sendLevel=4;
    		packInfo.tunnelFlowId=findSelfWriteInfo.getStrategyId().intValue();
    		packInfo.tryTimes=1;
    		if (findSelfWriteInfo.getIsTimeSend()==1) {
    			packInfo.interFaceSendTime = DateFormatUtils.format(findSelfWriteInfo.getSendTime(), "yyyy-MM-dd HH:mm:ss");
    		}
    		packInfo.tunnelChannelType=findSelfWriteInfo.getSendChannel();
    		packInfo.infomationId = findSelfWriteInfo.getId().toString();
    		packInfo.infomationType = INFOMATION_TYPE_WRITE;
    		// Carrier channel IDs are copied only when positive; zero or negative leaves the
    		// packet defaults.
    		if(findSelfWriteInfo.getUnicomChannel()>0){
    			packInfo.unicomChannelId=findSelfWriteInfo.getUnicomChannel();
    		}
    		if(findSelfWriteInfo.getCmccChannel()>0){
    			packInfo.mobileChannelId=findSelfWriteInfo.getCmccChannel();
    		}
    		if(findSelfWriteInfo.getTelecomChannel()>0){
    			packInfo.telcomChannelId=findSelfWriteInfo.getTelecomChannel();
    		}
			// Holds the status of the latest request only; the method returns nothing, so the
			// results are just logged.
			Short state= 0; 
    		// The branch is chosen by count, not by the length of the receiver array.
    		if(sendVo.getCount()>1000){
    			LOGGER.info("<== 资讯发送，Count> 1000");
    			int j=1;
    			StringBuilder stringBuilder=new StringBuilder();
    			// Falls back to splitting receives on commas when the array is absent or empty.
    			if(sendVo.getReceiveArr()==null || sendVo.getReceiveArr().length==0){
    				sendVo.setReceiveArr(sendVo.getReceives().split(","));
    			}
    			// j starts at 1 and runs one ahead of the codes appended, so j>999 fires after 999
    			// codes and mobileNum becomes j-1 = 999. For 2500 receivers that gives two full
    			// batches of 999, leaving 502 for the tail send below.
    			for (String code : sendVo.getReceiveArr()) {
    				stringBuilder.append(code+",");
    				j++;
					if(j>999){
						packInfo.mobileNum = j;
						String temp="";
						temp = stringBuilder.toString();
						temp = temp.substring(0, temp.length()-1);
						// Receivers go into custId or mobile depending on receivesType, compared
						// with ==; for any other type neither field is set. The same packInfo is
						// reused, so each batch overwrites the field set by the previous one.
						if(sendVo.getReceivesType() == Constants.INFO_SEND_WRITING_RECEIVE_CODE){
			    			packInfo.custId =temp;
			    		}else if(sendVo.getReceivesType() == Constants.INFO_SEND_WRITING_RECEIVE_MOBILE){
			    			packInfo.mobile =temp;
			    		}
						packInfo.mobileNum = j-1;
						httpPack.setPackInfo(packInfo);
						LOGGER.info("<== 资讯发送，packInfo发送包为:"+packInfo.toString());
						state = clientUtil.send(httpPack); 
						LOGGER.info("<== 资讯发送，返回结果为："+state);
						
						// Waits one second after each full batch; an interrupt here jumps to the
						// catch and abandons the remaining batches.
						Thread.sleep(1000L);
						j=1;
						stringBuilder=new StringBuilder();
					}
				}
    			// 发送最后一批不足整批的接收人
    			if(stringBuilder.length()>0){
    				String temp = stringBuilder.toString();
    				temp = temp.substring(0, temp.length()-1);
    				if(sendVo.getReceivesType() == Constants.INFO_SEND_WRITING_RECEIVE_CODE){
    					packInfo.custId =temp;
    				}else if(sendVo.getReceivesType() == Constants.INFO_SEND_WRITING_RECEIVE_MOBILE){
    					packInfo.mobile =temp;
    				}
    				// j-1 is the number of codes in this partial batch, e.g. 502 in the example
    				// above.
    				packInfo.mobileNum = j-1;
    				httpPack.setPackInfo(packInfo);
    				LOGGER.info("<== 资讯发送，packInfo发送包为:"+packInfo.toString());
    				state = clientUtil.send(httpPack); 
    				LOGGER.info("<== 资讯发送，返回结果为："+state);
    			}
    			
    		}else{
    			// With a count of 1000 or less everything goes in one request, and mobileNum is
    			// taken from count rather than counted from str.
    			packInfo.mobileNum = sendVo.getCount();
    			if(sendVo.getReceivesType() == Constants.INFO_SEND_WRITING_RECEIVE_CODE){
	    			packInfo.custId =str;
	    		}else if(sendVo.getReceivesType() == Constants.INFO_SEND_WRITING_RECEIVE_MOBILE){
	    			packInfo.mobile =str;
	    		}
    			httpPack.setPackInfo(packInfo);
    			LOGGER.info("<== 资讯发送，packInfo发送包为:"+packInfo.toString());
    			state = clientUtil.send(httpPack); 
    			LOGGER.info("<== 资讯发送，返回结果为："+state);
    		}
            
        } catch (InterruptedException e) {
        	// Only interruption is caught here; any other exception leaves the method without the
        	// closing log line.
        	LOGGER.error("<== 资讯发送，进入内存队列处理，异常",e);
            e.printStackTrace();
        }
        LOGGER.info("<== 资讯发送，进入内存队列处理，结束......");
    }

    public static void send(SendVo sendVo) {
        try {
            // put blocks the caller while the queue is full, so with a capacity of 1 only one
            // SendVo can wait at a time. If the caller is interrupted, the SendVo is not queued
            // and only a stack trace is printed.
            queue.put(sendVo);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * 即时通信接口，用于外部发送资讯短信
     */
    public static Short sendExt(LibInfoExt libInfoExt,List<Customer> customers){
    	if (libInfoExt.getId() == null){
    		return ERROR_CODE; 
    	}
    	if(StringUtils.isEmpty(libInfoExt.getContent())){
    		return ERROR_CODE; 
    	}
    	HttpClientUtil clientUtil = new HttpClientUtil(scheme + "://" + host + ":" + port);
        HttpPack httpPack = new HttpPack();
        Message packInfo = new Message();
        httpPack.sequenceID = 123456L;
        packInfo.userName = userName;
        packInfo.passWd = passWd;
        packInfo.content =libInfoExt.getContent();
        packInfo.infomationId = libInfoExt.getId().toString();
        packInfo.infomationType = "3";
        packInfo.isWAP = 0;
        // Codes and mobiles are appended in the same customer order, so the n-th code and the n-th
        // mobile belong to the same customer; the trailing commas are trimmed below.
        StringBuffer customerCode = new StringBuffer();
        StringBuffer customerMobile = new StringBuffer();
        for(Customer c : customers){
        	customerCode.append(c.getCode() + ",");
        	customerMobile.append(c.getBindingMobile() + ",");
        }
        String cd = customerCode.toString();   
        String phone = customerMobile.toString();
        if(!StringUtils.isEmpty(cd)) {
        	packInfo.custId =cd.substring(0,cd.length()-1);
        }else {
        	packInfo.custId = cd;
        }
        if(!StringUtils.isEmpty(phone)) {
        	packInfo.mobile = phone.substring(0, phone.length()-1);
        }else {
        	packInfo.mobile = phone;
        }
        packInfo.mobileNum = customers.size();
        packInfo.reserved1 = 0;
        packInfo.sendLevel = 4;
        // Routing is fixed to flow 2 and channel type "1" here, whereas sendZiYou takes both from
        // the edit record.
        packInfo.tunnelFlowId = 2;
        packInfo.tryTimes = 1;
        packInfo.tunnelChannelType = "1";
        httpPack.setPackInfo(packInfo);
        Short state = clientUtil.send(httpPack);
        return state;
    }
    
    /**
     * 单条消息发送
     * @param content  发送内容（必填） 
     * @param infomationType 发送类型（必填） 
     * @param userCode  客户编码，多个用逗号分隔
     * @param mobile 发送的手机号码，多个用逗号分隔
     * @param tunnelChannelType  渠道类型（为空时默认为1）
     * @param user 登录用户
     */
    public static Short sendOneMsg(String content, String infomationType, String userCode, String mobile ,String tunnelChannelType,User user ) {
    	if(StringUtils.isEmpty(content)){
    		return ERROR_CODE; 
    	}
    	if(StringUtils.isEmpty(infomationType)){
    		return ERROR_CODE; 
    	}
    	HttpClientUtil clientUtil = new HttpClientUtil(scheme + "://" + host + ":" + port);
    	HttpPack httpPack = new HttpPack();
    	Message packInfo = new Message();
    	httpPack.sequenceID = 123456L;
    	packInfo.userName = userName;
    	packInfo.passWd = passWd;
    	// Without a user, userId and organId keep the Message defaults.
    	if(user != null) {
    		packInfo.userId = user.getUserCode();
    		packInfo.organId = user.getOrgaId() + "";
    	}
    	packInfo.content = content;
    	packInfo.infomationType = infomationType;
    	packInfo.isWAP = 0;
    	// The count defaults to 1 and is replaced by the number of comma-separated entries.
    	// userCode is checked after mobile, so it wins when it contains a comma: mobile "a,b,c"
    	// with userCode "x,y" gives 2, while mobile "a,b,c" with userCode "x" stays at 3.
    	Integer count =1;
    	if(!StringUtils.isEmpty(mobile)){
    		packInfo.mobile = mobile;
    		if(mobile.contains(",")){
    			count =mobile.split(",").length;
    		}
    	}
    	if(!StringUtils.isEmpty(userCode)){
    		packInfo.custId = userCode;
    		if(userCode.contains(",")){
    			count =userCode.split(",").length;
    		}
    	}
    	packInfo.mobileNum = count;
    	packInfo.reserved1 = 0;
    	packInfo.sendLevel = 4;
    	packInfo.tunnelFlowId = 2;//渠道策略
    	packInfo.tryTimes = 1;//发送次数
    	// Only null falls back to "1"; an empty string is sent as is.
    	packInfo.tunnelChannelType = tunnelChannelType==null?"1":tunnelChannelType;
    	httpPack.setPackInfo(packInfo);
    	Short state = clientUtil.send(httpPack);
    	return state;
    }
    
    /**
     * 向单个手机号发送即时短信
     */
    public static  Short sendInfoFile(EditInfoFileSendBo bo) {
    	if (bo.getInfoId() == null){
    		return ERROR_CODE; 
    	}
    	if (StringUtils.isEmpty(bo.getContent())){
    		return ERROR_CODE; 
    	}
    	HttpClientUtil clientUtil = new HttpClientUtil(scheme + "://" + host + ":" + port);
    	HttpPack httpPack = new HttpPack();
    	Message packInfo = new Message();
    	httpPack.sequenceID = 123456L;
    	packInfo.userName = userName;
    	packInfo.passWd = passWd;
    	packInfo.userId = bo.getUserCode();
    	packInfo.organId = bo.getOrgaCode();
    	// This overload sends to bo's single mobile, with an empty customer code and a count of 1.
    	String code = "";
    	packInfo.content = bo.getContent();
    	packInfo.isWAP = 0;
    	packInfo.custId=code;
    	packInfo.mobileNum=1;
    	packInfo.reserved1=0;
    	packInfo.sendLevel=4;
    	packInfo.tunnelFlowId=2;
    	packInfo.tryTimes=1;
    	packInfo.tunnelChannelType="1";
    	packInfo.infomationId = bo.getInfoId()+ "";
    	packInfo.infomationType = INFOMATION_TYPE_WRITE;
    	packInfo.mobile=bo.getMobile();
    	httpPack.setPackInfo(packInfo);
    	Short state = clientUtil.send(httpPack);
    	return state;
    }
    /**
     * Sends each row of list as its own request and reuses one packet. A row is skipped unless its
     * key-0 mobile is 11 characters long and passes isMobile11, and its key-1 content is non-empty
     * and at most 1000 characters. Returns the status of the last row that was sent, or 0 if no
     * row was sent.
     */
    public static  Short sendInfoFile(EditInfoFile fielInfo, List<Map<Integer,String>> list){
    	HttpClientUtil clientUtil = new HttpClientUtil(scheme + "://" + host + ":" + port);
    	HttpPack httpPack = new HttpPack();
    	Message packInfo = new Message();
    	httpPack.sequenceID = 123456L;
    	packInfo.userName = userName;
    	packInfo.passWd = passWd;
    	packInfo.userId = fielInfo.getCreateUserCode();
    	packInfo.organId = fielInfo.getCreateUserOrgCode();
    	System.out.println(packInfo.userId  + "  " + packInfo.organId);
    	String code = "";
    	packInfo.isWAP = 0;
    	packInfo.custId=code;
    	packInfo.mobileNum=1;
    	packInfo.reserved1=0;
    	packInfo.sendLevel=4;
    	packInfo.tunnelFlowId=2;
    	packInfo.tryTimes=1;
    	packInfo.tunnelChannelType="1";
    	packInfo.infomationId = fielInfo.getId()+ "";
    	packInfo.infomationType = INFOMATION_TYPE_WRITE;
    	String mobile = "";
    	String content = "";
    	Short state = 0;
    	// 每行：key 0 为手机号，key 1 为短信内容
    	for(Map<Integer,String> map : list){
    		mobile = map.get(0);
    		content = map.get(1);
    	
    		// Content and mobile are written before the checks, but a skipped row never reaches
    		// send, and the next row that is sent overwrites both fields first.
    		packInfo.content = content;
    		packInfo.mobile= mobile;
    		
    		if(StringUtils.isEmpty(mobile)){
    			System.out.println("手机号为空，丢弃， mobile ：" + mobile);
    			continue;
    		}
    		if(mobile.length() != 11 || (!RegExpValidator.isMobile11(mobile)) ){
    			System.out.println("手机号格式不对，丢弃， mobile ：" + mobile);
    			continue;
    		}
    		if(StringUtils.isEmpty(content)){
    			System.out.println("短信内容为空，丢弃， mobile ：" + mobile);
    			continue;
    		}
    		if(content.length() > 1000){
    			System.out.println("短信内容过长，丢弃， mobile ：" + mobile);
    			continue;
    		}
    		httpPack.setPackInfo(packInfo);
    		state = clientUtil.send(httpPack);
    	}
    	return state;
    }

	/**
	 * 发送短信
	 * @param contentStr 发送内容
	 * @param mobileStr 发送手机号码，多个用逗号分隔
	 * @param oragId 机构ID
	 */
	public static Short sendOrgaWarnSmsInfo(String contentStr, String mobileStr,String oragId){
		// No input checks are made here; besides channel type "1", the routing fields reserved1
		// and tunnelFlowId keep the Message defaults.
		HttpClientUtil clientUtil = new HttpClientUtil(scheme + "://" + host + ":" + port);
		HttpPack httpPack = new HttpPack();
		Message packInfo = new Message();
		httpPack.sequenceID = 123456L;
		packInfo.userName = userName;
		packInfo.passWd = passWd;
		packInfo.organId = oragId;
		packInfo.content = contentStr;
		packInfo.isWAP = 0;
		// The count is the number of comma-separated entries, so "a,b" gives 2.
		packInfo.mobileNum=mobileStr.split(",").length;
		packInfo.mobile=mobileStr;
		packInfo.sendLevel=4;
		packInfo.tryTimes=1;
		packInfo.tunnelChannelType="1";
		httpPack.setPackInfo(packInfo);
		Short state = clientUtil.send(httpPack);
		return state;
	}
}
