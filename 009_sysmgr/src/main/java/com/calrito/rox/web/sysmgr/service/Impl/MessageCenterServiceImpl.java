/*
 * Runs the message center over two stores: sent messages, which keep receivers as one
 * comma-separated string, and an inbox with one row per receiver. save writes the message, then
 * one inbox row for each non-negative receiver id. Both paged listings count first, fetch the
 * page, and step back one page when a page beyond the first comes back empty. Opening a message
 * updates the reading state in both stores under the same id. The check methods confirm that every
 * message found for the given ids belongs to the current user, as receiver or as sender.
 */
package com.calrito.rox.web.sysmgr.service.Impl;

import com.calrito.rox.web.common.model.bo.PageBo;
import com.calrito.rox.web.common.model.entity.MessageCenter;
import com.calrito.rox.web.common.model.entity.MessageCenterInBox;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.sysmgr.dao.IMessageCenterDao;
import com.calrito.rox.web.sysmgr.dao.IMessageCenterInBoxDao;
import com.calrito.rox.web.sysmgr.dao.IMessageCenterReceiverInfoDao;
import com.calrito.rox.web.sysmgr.model.vo.MessageCenterInBoxVo;
import com.calrito.rox.web.sysmgr.model.vo.MessageCenterVo;
import com.calrito.rox.web.sysmgr.model.vo.ReceiverInfoVo;
import com.calrito.rox.web.sysmgr.service.IMessageCenterService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("messageCenterService")
public class MessageCenterServiceImpl implements IMessageCenterService {

	private static Log logger = LogFactory.getLog(MessageCenterServiceImpl.class.getName());
	
	/**
	 * Id -1 marks the system as a party. In receiver strings it is shown with SYSTEM_SENDER_NAME
	 * instead of being looked up.
	 */
	private static final Long SYSTEM_SENDER_ID = -1L;
	private static final String SYSTEM_SENDER_NAME = "系统";
	@Autowired
	public IMessageCenterDao messageCenterDao;
	@Autowired
	public IMessageCenterInBoxDao messageCenterInBoxDao;
	@Autowired
	public IMessageCenterReceiverInfoDao receiverInfoDao;
	/**
	 * 已发信息
	 */
	@Override
	public PagerVo<MessageCenterVo> getSendListByPage(User user, PageBo bo) {
		PagerVo<MessageCenterVo> pagerVo = new PagerVo<MessageCenterVo>(
				bo.getCurrentPage(), bo.getPageSize());
		Map<String, Object> map = new HashMap<String, Object>();
		// The map carries the user as sender and as receiver, plus the system id.
		// checkMessageBySend likewise accepts system messages whose receiver list contains the
		// user.
		map.put("sender", user.getId());
		map.put("system", SYSTEM_SENDER_ID);
		map.put("receiver", user.getId());
		int total = messageCenterDao.getCount(map);//总数

		pagerVo.setTotal(total);
		// With no rows, an empty list is returned and the page query is skipped.
		if (total <= 0) { // 如果没数据，返回空集合
			pagerVo.setData(new ArrayList<MessageCenterVo>());

			return pagerVo;
		}
		map = pagerVo.getMap(map);
		List<MessageCenterVo> list = messageCenterDao.getListByPage(map);
		// This handles a requested page past the end, such as page 3 when only two pages remain
		// after deletions. It steps back exactly one page, and it changes the caller's bo as well.
		// pagerVo.getMap adds the paging keys to the existing filter map.
		if (list.isEmpty() && bo.getCurrentPage() != null && bo.getCurrentPage() > 1) { // 如果没数据，当前页不是第一页，则减一页再查一把
			bo.setCurrentPage(bo.getCurrentPage() - 1);
			pagerVo = new PagerVo<MessageCenterVo>(bo.getCurrentPage(), bo.getPageSize());
			pagerVo.setTotal(total);
			map = pagerVo.getMap(map);
			list = messageCenterDao.getListByPage(map);
		}
		List<Long> reIdList = null;
		Map<String,Object> idMap = null;
		List<ReceiverInfoVo> receiverInfoList = null;
		ReceiverInfoVo receiverInfo = null;
		for (MessageCenterVo vo : list) {
			reIdList = new ArrayList<Long>();
			idMap = new HashMap<String, Object>();
			receiverInfoList = new ArrayList<ReceiverInfoVo>();
			// Entries equal to "-1" become system receiver entries. The other entries are parsed
			// as ids and resolved in a single batch lookup whose results are appended, so system
			// entries come first: "5,-1,7" yields the system entry, then the lookup results for 5
			// and 7.
			String[] idArray = vo.getReceiver().split(",");
			if(idArray != null && idArray.length > 0){
				for(String id : idArray){
					if(SYSTEM_SENDER_ID.toString().equalsIgnoreCase(id.trim())){
						receiverInfo = new ReceiverInfoVo();
						receiverInfo.setId(SYSTEM_SENDER_ID);
						receiverInfo.setName(SYSTEM_SENDER_NAME);
						receiverInfoList.add(receiverInfo);
					}else{
						reIdList.add(Long.parseLong(id));
					}
				}
				if(reIdList != null && reIdList.size() > 0){
					idMap.put("ids", reIdList);
					receiverInfoList.addAll(receiverInfoDao.getReceiverInfoListByIds(idMap));
				}
				vo.setReceiverInfoList(receiverInfoList);
			}
		}
		pagerVo.setData(list);
		
		return pagerVo;
	}
	
	/**
	 * 查看发送信息
	 */
	@Override
	public MessageCenterVo findSendMessage(Long id, int readingState) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		map.put("readingState", readingState);
		//修改对应记录的读取状态
		messageCenterDao.update(map);
		messageCenterInBoxDao.update(map);
		
		return messageCenterDao.find(id);
	}

	/**
	 * 删除发送信息
	 */
	@Override
	public boolean deleteSendMessage(Map<String, Object> map) throws Exception {
		messageCenterDao.delete(map);
		return true;
	}
	
	/**
	 * 发送信息
	 */
	@Override
	public boolean save(MessageCenter messageCenter) throws Exception {
		String receiverStr = messageCenter.getReceiver();
		// Only one trailing comma is removed, so "3,5," becomes "3,5". A null receiver string
		// throws here.
		if(receiverStr.endsWith(",")){
			receiverStr = receiverStr.substring(0, receiverStr.length() - 1);
		}
		String[] receiverArr = receiverStr.split(",");
		List<MessageCenterInBox> inboxList = new ArrayList<MessageCenterInBox>();
		MessageCenterInBox message = null;
		//组装收件箱实体
		for (String receive : receiverArr) {
			// Each entry must be numeric or parseLong throws. Negative ids, such as the system's
			// -1, get no inbox row.
			Long receiver = Long.parseLong(receive);
			if(receiver != null && receiver >= 0){
				message = new MessageCenterInBox();
				message.setTitle(messageCenter.getTitle());
				message.setContent(messageCenter.getContent());
				message.setSender(messageCenter.getSender());
				message.setReceiver(receiver);
				message.setReadingState(messageCenter.getReadingState());
				message.setMsgType(messageCenter.getMsgType());
				
				inboxList.add(message);
			}
		}
		// A missing or negative id is replaced from the DAO's sequence before saving, so the
		// passed object carries that id afterwards.
		if (messageCenter.getId() == null || messageCenter.getId() < 0) {
			messageCenter.setId(messageCenterDao.getNextId());
		}
		messageCenterDao.save(messageCenter);
		//保存收件箱信息
		for (MessageCenterInBox inbox : inboxList) {
			messageCenterInBoxDao.save(inbox);
		}
		return true;
	}
	
	/**
	 * 收件箱
	 */
	@Override
	public PagerVo<MessageCenterInBoxVo> getReceiverListByPage(User user, PageBo bo) {
		PagerVo<MessageCenterInBoxVo> pagerVo = new PagerVo<MessageCenterInBoxVo>(
				bo.getCurrentPage(), bo.getPageSize());
		Map<String, Object> map = new HashMap<String, Object>();
		// Unlike the sent list, the inbox list filters only by receiver.
		map.put("receiver", user.getId());//根据接收者ID查出所有接收消息，进行分页
		int total = messageCenterInBoxDao.getCount(map);//总数

		pagerVo.setTotal(total);
		if (total <= 0) { // 如果没数据，返回空集合
			pagerVo.setData(new ArrayList<MessageCenterInBoxVo>());
			return pagerVo;
		}
		map = pagerVo.getMap(map);
		List<MessageCenterInBoxVo> list = messageCenterInBoxDao.getListByPage(map);
		if (list.isEmpty() && bo.getCurrentPage() != null && bo.getCurrentPage() > 1) { // 如果没数据，当前页不是第一页，则减一页再查一把
			bo.setCurrentPage(bo.getCurrentPage() - 1);
			pagerVo = new PagerVo<MessageCenterInBoxVo>(bo.getCurrentPage(), bo.getPageSize());
			pagerVo.setTotal(total);
			map = pagerVo.getMap(map);
			list = messageCenterInBoxDao.getListByPage(map);
		}
		pagerVo.setData(list);
		return pagerVo;
	}
	
	/**
	 * 查看收件信息
	 */
	@Override
	public MessageCenterInBoxVo findReceiverMessage(Long id, int readingState) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		map.put("readingState", readingState);
		//修改对应记录的读取状态
		messageCenterInBoxDao.update(map);
		messageCenterDao.update(map);
		return messageCenterInBoxDao.find(id);
	}

	/**
	 * 删除收件信息
	 */
	@Override
	public boolean deleteReceiverMessage(Map<String, Object> map) throws Exception {
		messageCenterInBoxDao.delete(map);
		return true;
	}
	
	/**
	 * 查看发送信息详情
	 */
	@Override
	public MessageCenterVo findSendMessageById(Long id) {
		MessageCenterVo messageCenterVo = messageCenterDao.find(id);
		return messageCenterVo;
	}
	
	/**
	 * 查看收件信息详情
	 */
	@Override
	public MessageCenterInBoxVo findReceiverMessageById(Long id) {
		MessageCenterInBoxVo messageCenterInBoxVo = messageCenterInBoxDao.find(id);
		return messageCenterInBoxVo;
	}
	
	

	/**
	 * 消息中心,获取消息记录中未读信息的条数
	 */
	@Override
	public Integer findMessageCount(Long userId) {
		Integer count = messageCenterInBoxDao.findMessageCount(userId);
		return count;
	}

	@Override
	public long getMessageCenterNextId() {
		return messageCenterDao.getNextId();
	}

	@Override
	public boolean checkMessageInBoxByReceiver(List<Long> messageIds, Long curentUserId) {
		// Returns false for null or empty ids, a null user, a failed query (the stack trace is
		// printed), or no rows. Ids that match no row go unchecked, so ids [4, 9] where only 4
		// exists and belongs to the user return true.
		boolean resultFlg = false;
		if(null != messageIds && messageIds.size() > 0 && null != curentUserId) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ids",messageIds);
			List<MessageCenterInBox> messageBoxList = null;
			try {
				messageBoxList = messageCenterInBoxDao.selectMessageCenterInbox(map);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(null != messageBoxList && messageBoxList.size() > 0) {
				Iterator<MessageCenterInBox> iterator = messageBoxList.iterator();
				while(iterator.hasNext()) {
					MessageCenterInBox messageCenterInBox = iterator.next();
					// Any single row with another receiver makes the whole check fail at once.
					if(!curentUserId.equals(messageCenterInBox.getReceiver())) {
						return false;
					}
				}
				resultFlg = true;
			}
		}
		
		return resultFlg;
	}

	@Override
	public boolean checkMessageInBoxBySend(List<Long> messageIds, Long curentUserId) {
		boolean resultFlg = false;
		if(null != messageIds && messageIds.size() > 0 && null != curentUserId) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ids",messageIds);
			List<MessageCenterInBox> messageBoxList = null;
			try {
				messageBoxList = messageCenterInBoxDao.selectMessageCenterInbox(map);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(null != messageBoxList && messageBoxList.size() > 0) {
				Iterator<MessageCenterInBox> iterator = messageBoxList.iterator();
				while(iterator.hasNext()) {
					MessageCenterInBox messageCenterInBox = iterator.next();
					// The same ownership rule as the receiver check, applied to the inbox row's
					// sender.
					if(!curentUserId.equals(messageCenterInBox.getSender())) {
						return false;
					}
				}
				resultFlg = true;
			}
		}
		
		return resultFlg;
	}

	@Override
	public boolean checkMessageByReceiver(List<Long> messageIds, Long curentUserId) {
		boolean resultFlg = false;
		if(null != messageIds && messageIds.size() > 0 && null != curentUserId) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ids",messageIds);
			List<MessageCenter> messageList = null;
			try {
				messageList = messageCenterDao.selectMessageCenter(map);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(null != messageList && messageList.size() > 0) {
				Iterator<MessageCenter> iterator = messageList.iterator();
				while(iterator.hasNext()) {
					MessageCenter messageCenter = iterator.next();
					// The receiver string is split on commas and compared as exact text, so user
					// 12 matches "3,12" but not "3, 12" or "312".
					if(null == messageCenter.getReceiver() || !Arrays.asList(messageCenter.getReceiver().split(",")).contains(curentUserId.toString())) {
						return false;
					}
				}
				resultFlg = true;
			}
		}
		
		return resultFlg;
	}

	@Override
	public boolean checkMessageBySend(List<Long> messageIds, Long curentUserId) {
		boolean resultFlg = false;
		if(null != messageIds && messageIds.size() > 0 && null != curentUserId) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ids",messageIds);
			List<MessageCenter> messageList = null;
			try {
				messageList = messageCenterDao.selectMessageCenter(map);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(null != messageList && messageList.size() > 0) {
				Iterator<MessageCenter> iterator = messageList.iterator();
				while(iterator.hasNext()) {
					MessageCenter messageCenter = iterator.next();
					// 发件箱也列出系统发给当前用户的消息
					if(!curentUserId.equals(messageCenter.getSender()) && !(SYSTEM_SENDER_ID.equals(messageCenter.getSender())
							&& null != messageCenter.getReceiver() && Arrays.asList(messageCenter.getReceiver().split(",")).contains(curentUserId.toString()))) {//不是当前用户发件箱中的消息直接跳出
						return false;
					}
				}
				resultFlg = true;
			}
		}
		
		return resultFlg;
	}

	@Override
	public int countMessageInBoxByMsgType(Long currentUserId, Integer readingState, Short msgType) {
		int count = 0;
		// Null readingState or msgType values are still put in the map as null entries.
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("receiver", currentUserId);
		params.put("readingState", readingState);
		params.put("msgType", msgType);
		try {
			// A failure is logged and returns 0, the same result as having no matching messages.
			count = this.messageCenterInBoxDao.countMessageCenterInbox(params);
		} catch (Exception e) {
			logger.error("<== this.messageCenterInBoxDao.countMessageCenterInbox方法执行异常", e);
			e.printStackTrace();
		}
		return count;
	}
}
