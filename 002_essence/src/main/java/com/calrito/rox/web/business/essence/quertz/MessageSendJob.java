/*
 * Drains two Redis lists of pending send requests and passes each referenced item to the message
 * send service. Each list entry is a JSON object mapping an info id to the time in milliseconds it
 * was queued. sendJob handles written info from WAIT_SEND_WRITE_INFO and sends an item only once
 * its recipient rows are all recorded; until then it requeues the entry, or after 30 minutes mails
 * an alert instead. sendColumnJob sends column info from WAIT_SEND_COLUMN_INFO with no such check.
 */
package com.calrito.rox.web.business.essence.quertz;

import com.alibaba.fastjson.JSONObject;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.business.essence.controller.CustomerDetailInfoController;
import com.calrito.rox.web.business.essence.dao.ITempInfoCusCodeDao;
import com.calrito.rox.web.business.essence.service.IInfoEditSelfService;
import com.calrito.rox.web.business.essence.service.IInfoEditWritingService;
import com.calrito.rox.web.business.essence.service.IMessageSendService;
import com.calrito.rox.web.common.model.entity.EditInfoSelf;
import com.calrito.rox.web.common.model.entity.EditInfoWriting;
import com.calrito.rox.web.common.util.EmailSender;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class MessageSendJob {

	public static final Logger logger = LoggerFactory.getLogger(MessageSendJob.class);

	@Autowired
	private IInfoEditWritingService infoEditWritingService;
	
	@Autowired
	private ITempInfoCusCodeDao tempInfoCusCodeDao;
	
	/**
	 * Created directly rather than injected, and static, so every instance of this job shares one
	 * client.
	 */
	private static RedisService redisService = new RedisService();
	
	@Autowired
	private IMessageSendService messageSendService;
	
	@Autowired
	private IInfoEditSelfService infoEditSelfService;
	
	public void sendJob() {
		
		try {
			// A null or empty result means nothing is queued, and the run ends without work.
			List<String> popListStringByKey = redisService.popListStringByKey("WAIT_SEND_WRITE_INFO", 1000);
			if(popListStringByKey != null && popListStringByKey.size() > 0) {
				for (String map : popListStringByKey) {
				// The per-entry try makes a malformed entry or a missing info only log an error,
				// so the rest of the batch is still processed.
				try {
					// An entry such as {"123": t} yields info id "123" with queue time t; the keys
					// are parsed back with Long.valueOf.
					Map<String, Long> information = (Map<String, Long>) JSONObject.parse(map);
					for (String infoId : information.keySet()) {
						Long createTime = information.get(infoId);
						
						EditInfoWriting findSelfWriteInfo = infoEditWritingService.findSelfWriteInfo(Long.valueOf(infoId));
						
						
						Map<String, Object> parameter = new HashMap<>();
						parameter.put("infoId", infoId);
						parameter.put("infoType", CustomerDetailInfoController.INFO_WRITE_TYPE);
						// Counts the recipient rows already stored for this info id under the
						// written-info type, to compare with the receive count the info expects.
						Integer realCount = tempInfoCusCodeDao.getCount(parameter);
						
						// 接收人已全部写入时发送，否则超过30分钟邮件告警，未超时放回队列
						if(findSelfWriteInfo.getReceiveCount().intValue() > 0 && realCount.intValue() == findSelfWriteInfo.getReceiveCount().intValue()) {
							// Sends only when the receive count is above zero and equals the
							// stored rows; for example, a receive count of 5 with 3 rows stored
							// waits.
							messageSendService.sendSelfWritInfo(findSelfWriteInfo);
							
						}else {
							// 1000 * 60 * 30 is 1,800,000 ms. An entry queued 31 minutes ago gets
							// the alert mail and is not pushed back, so it leaves the queue for
							// good.
							if(Calendar.getInstance().getTimeInMillis() - createTime > 1000 * 60 * 30) {
								EmailSender.sendMail("资讯发送失败通知", new String[] {"alerts@notify.example"}, "资讯【" + findSelfWriteInfo.getContent() + "】已经超过30分钟未发送，请及时查看并且联系技术人员处理");
							}else {
								// The whole original JSON string is requeued, so every id in it is
								// read again on the next run.
								List<String> backRedis = new ArrayList<>();
								backRedis.add(map);
								redisService.pushListStringByKey(backRedis, "WAIT_SEND_WRITE_INFO");
							}
						}
						
					}
					
				} catch (Exception e) {
					logger.error("自写信息发送异常", e);
				}
				}
			}
		} catch (Exception e) {
			logger.error("自写信息发送异常", e);
		}
	}
	
	/**
	 * Unlike sendJob, each id is sent at once with no recipient count check and no timeout; an
	 * entry that fails is logged and not requeued.
	 */
	public void sendColumnJob() {
		try {
			List<String> popListStringByKey = redisService.popListStringByKey("WAIT_SEND_COLUMN_INFO", 1000);
			if(popListStringByKey != null && popListStringByKey.size() > 0) {
				for (String map : popListStringByKey) {
				try {
					Map<String, Long> information = (Map<String, Long>) JSONObject.parse(map);
					for (String infoId : information.keySet()) {
						System.out.println(" 栏目： infoId" + infoId);
						EditInfoSelf columnInfo = infoEditSelfService.find(Long.valueOf(infoId));
						messageSendService.sendColumnInfo(columnInfo);
					}
				} catch (Exception e) {
					logger.error("栏目信息发送异常", e);
				}
				}
			}
		}catch (Exception e) {
			logger.error("栏目信息发送异常", e);
		}
	}
	
	

}
