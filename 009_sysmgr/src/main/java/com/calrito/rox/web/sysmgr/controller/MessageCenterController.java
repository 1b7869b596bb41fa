/*
 * Spring MVC endpoints under /messageCenter serve the logged-in user's outbox and inbox. They
 * render the index view, page sent and received messages, show single messages, save a new
 * message, delete messages and count unread ones. Each handler resolves the caller through
 * getCurrentUser from BaseController and passes storage work to IMessageCenterService. Viewing and
 * deleting first ask that service whether every requested id belongs to the caller, and answer
 * code 1 on refusal. Save and delete write an operation log on both the normal and the exception
 * path.
 */
package com.calrito.rox.web.sysmgr.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.bo.PageBo;
import com.calrito.rox.web.common.model.entity.MessageCenter;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.log.service.IOperateLogBatchService;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.sysmgr.model.vo.MessageCenterInBoxVo;
import com.calrito.rox.web.sysmgr.model.vo.MessageCenterVo;
import com.calrito.rox.web.sysmgr.service.IMessageCenterService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/messageCenter")
public class MessageCenterController extends BaseController {

	/**
	 * READ_YES is passed when a single message is fetched for viewing, and READ_NO is the reading
	 * state stamped on every newly saved message.
	 */
	private static final Integer READ_YES = 1;//已读
	private static final Integer READ_NO = 0;//未读

	@Autowired
	private IOperateLogService operateLogService;
	@Autowired
	private
	IOperateLogBatchService operateLogBatchService;
	/**
	 * Used only in the catch blocks of save and the two delete handlers.
	 */
	protected Logger logger = LoggerFactory.getLogger(this.getClass());
	@Autowired
	private IMessageCenterService messageCenterService;

	/**
	 * Copies the caller's login name into a request attribute; the view name is looked up from
	 * ConfigProperties under the key "/messageCenter/index".
	 */
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String index(PageBo pageBo, HttpServletRequest request){
		CurrentUser user = getCurrentUser(request);
		request.setAttribute("loginName", user.getUser().getLoginName());
		return ConfigProperties.getStringValue("/messageCenter/index");
	}

	/**
	 * Any exception, including one from resolving the current user, becomes code -1 with a fixed
	 * message instead of propagating.
	 */
	@RequestMapping("/getSendListByPage")
	@ResponseBody
	public RespVo getSendListByPage(PageBo pageBo, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		try {
			CurrentUser user = getCurrentUser(request);
			PagerVo<MessageCenterVo> pageVo = messageCenterService.getSendListByPage(user.getUser(), pageBo);
			respVo.setCode(0);
			respVo.setResult(pageVo);
		} catch (Exception e) {
			respVo.setCode(-1);
			respVo.setMessage("查询发件箱失败");
		}
		return respVo;
	}

	@RequestMapping("/findSendMessage")
	@ResponseBody
	public RespVo findSendMessage(Long id, HttpServletRequest request){
		RespVo vo = new RespVo();
		if(id == null){
			vo.setCode(-1);
			vo.setMessage("没有选中查看消息");
			return vo;
		}
		// checkMessageBySend takes a list, so the single id is wrapped; the caller must be the
		// sender of it or the request stops with code 1.
		List<Long> checkIds = new ArrayList<Long>();
		checkIds.add(id);
		if(!messageCenterService.checkMessageBySend(checkIds, getCurrentUser(request).getUser().getId())){
			vo.setCode(1);
			vo.setMessage("越权操作，被拒绝");
			return vo;
		}
		// On success only the result is set; the response code is left as RespVo's default.
		MessageCenterVo messageCenterVo = messageCenterService.findSendMessage(id, READ_YES);
		vo.setResult(messageCenterVo);
		return vo;
	}

	/**
	 * Validation failures throw RoxException instead of returning a RespVo, so they reach whatever
	 * exception handling sits above the controller.
	 */
	@RequestMapping("/save")
	@ResponseBody
	public RespVo save(MessageCenter sendMessage, HttpServletRequest request){
		RespVo vo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		if(sendMessage == null ){
			vo.setCode(-1);
			vo.setMessage("没有要保存的消息");
			return vo;
		}
		// Checks run in order and the first failure wins: empty title, empty content, title over
		// 20 characters, content over 157 characters, empty receiver. Emptiness is tested after
		// trim, but lengths are measured on the untrimmed strings. For example, a title of "   "
		// trims to "" and fails the first check even if the content is also empty.
		if(sendMessage.getTitle() == null || "".equalsIgnoreCase(sendMessage.getTitle().trim())){
			throw new RoxException("标题不能为空。");
		}else if(sendMessage.getContent() == null || "".equalsIgnoreCase(sendMessage.getContent().trim())){
			throw new RoxException("内容不能为空。");
		}else if(sendMessage.getTitle().length() > 20){
			throw new RoxException("标题长度过长,最长20字符。");
		}else if(sendMessage.getContent().length() > 157){
			throw new RoxException("内容长度过长,最长150字符。");
		}else if(sendMessage.getReceiver() == null || "".equalsIgnoreCase(sendMessage.getReceiver().trim())){
			throw new RoxException("收件人不能为空。");
		}
		// The sender is always overwritten with the caller's id, whatever the request carried.
		sendMessage.setSender(user.getUser().getId());
		sendMessage.setReadingState(READ_NO);
		// Starts as failure so that the catch path logs failure unless the save already reported
		// success.
		String messageStr = "失败";
		try {
			// The id comes from the service before the insert rather than being generated by the
			// save itself.
			sendMessage.setId(messageCenterService.getMessageCenterNextId());
			boolean saveB = messageCenterService.save(sendMessage);
			// Code 0 is set whatever save returns; the outcome appears only in the logged text.
			vo.setCode(0);
			messageStr = saveB?"成功":"失败";
			Object[] args = {user.getUser().getLoginName(), sendMessage.getTitle().trim(), messageStr};
			// Operation type 0; the template receives login name, trimmed title and outcome as
			// {0}, {1} and {2}.
			operateLogService.saveOperateLog("系统管理", "消息中心管理", user.getUser().getLoginName(), 
				request.getRemoteAddr(), 0, "[{0}]用户新增消息中心信息[{1}],新增[{2}]", args);
		} catch (Exception e) {
			// If the exception came from the log call after the save, messageStr already holds the
			// real outcome, so the second log attempt records it.
			e.printStackTrace();
			logger.error(this.getClass().getName(), e);
			Object[] args = {user.getUser().getLoginName(), sendMessage.getTitle().trim(), messageStr};
			operateLogService.saveOperateLog("系统管理", "消息中心管理", user.getUser().getLoginName(), 
				request.getRemoteAddr(), 0, "[{0}]用户新增消息中心信息[{1}],新增[{2}]", args);
			vo.setCode(-1);
			vo.setMessage(messageStr);
		}
		return vo;
	}

	@RequestMapping("/deleteSendMessage")
	@ResponseBody
	public RespVo deleteSendMessage(String ids, HttpServletRequest request) {
		RespVo vo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		Map<String, Object> map = new HashMap<String, Object>();
		// ids is a comma-separated list such as "3,8", which becomes [3, 8]. A null ids, or any
		// piece that is not a number (an empty string included), throws before any response is
		// built.
		String[] idArr = ids.split(",");
		List<Long> idList = null;
		if (idArr != null && idArr.length > 0) {
			idList = new ArrayList<Long>();
			for (String id : idArr) {
				Long lid = Long.parseLong(id);
				idList.add(lid);
			}
			// The service receives the ids under the map key "ids".
			map.put("ids", idList);
			int opId = 0;
			String messageStr = "失败";
			String idstr = "";
			String operateStr = "";
			// One id logs the message title with operation 2; several ids log their count with
			// operation 7. For example, "5" logs the title of message 5, and "5,6,7" logs "3".
			if(idList.size() == 1){
				// The lookup happens before the ownership check, so a missing id answers "not
				// found" even when it is not the caller's.
				MessageCenterVo dbVo = messageCenterService.findSendMessageById(idList.get(0));
				if(dbVo == null){
					vo.setCode(-1);
					vo.setMessage("找不到该记录！");
					return vo;
				}
				idstr = dbVo.getTitle();
				operateStr = "[{0}]用户删除消息中心发件箱信息[{1}],删除[{2}]";
				opId = 2;
			}else{
				idstr = idList.size()+"";
				operateStr = "[{0}]用户批量删除[{1}]条消息中心发件箱信息,删除[{2}]";
				opId = 7;
			}
			// Every id in the list must have been sent by the caller, otherwise nothing is
			// deleted.
			if(!messageCenterService.checkMessageBySend(idList, user.getUser().getId())){
				vo.setCode(1);
				vo.setMessage("越权操作，被拒绝");
				return vo;
			}
			// The id list is rendered once and appended to both log calls as " id为:[...]".
			String batchDetail = operateLogBatchService.arrayToString(idList.toArray());
			try {
				boolean bool = messageCenterService.deleteSendMessage(map);
				// Unlike save, the response code here follows the service result.
				vo.setCode(bool?0:-1);
				messageStr = bool?"成功":"失败";
				vo.setMessage(messageStr);
				Object[] args = {user.getUser().getLoginName(), idstr, messageStr};
				operateLogBatchService.saveOperateLogBatch("系统管理", "消息中心管理", user.getUser().getLoginName(), 
					request.getRemoteAddr(), opId, operateStr, args, " id为:["+batchDetail+"]");
				return vo;
			} catch (Exception e) {
				// The catch path repeats the log with the failure text and forces code -1.
				e.printStackTrace();
				logger.error(this.getClass().getName(), e);
				Object[] args = {user.getUser().getLoginName(), idstr, messageStr};
				operateLogBatchService.saveOperateLogBatch("系统管理", "消息中心管理", user.getUser().getLoginName(), 
					request.getRemoteAddr(), opId, operateStr, args, " id为:["+batchDetail+"]");
				vo.setCode(-1);
				vo.setMessage(messageStr);
				return vo;
			}
		}
		vo.setCode(-1);
		vo.setMessage("请选择要删除的消息");
		return vo;
	}

	/**
	 * Returns a fixed code -1 response without reading the request or calling the service.
	 */
	@RequestMapping("/selectUsers")
	@ResponseBody
	public RespVo selectUsers(HttpServletRequest request){
		RespVo vo = new RespVo();
		vo.setCode(-1);
		vo.setMessage("请选择要发送的消息");
		return vo;
	}

	/**
	 * Same pattern as the outbox listing, but over the caller's inbox, with a different failure
	 * message.
	 */
	@RequestMapping("/getReceiverListByPage")
	@ResponseBody
	public RespVo getReceiverListByPage(PageBo pageBo, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		try {
			CurrentUser user = getCurrentUser(request);
			PagerVo<MessageCenterInBoxVo> pageVo = messageCenterService.getReceiverListByPage(user.getUser(), pageBo);
			respVo.setCode(0);
			respVo.setResult(pageVo);
		} catch (Exception e) {
			respVo.setCode(-1);
			respVo.setMessage("查询收件箱出错");
		}
		return respVo;
	}

	@RequestMapping("/findReceiverMessage")
	@ResponseBody
	public RespVo findReceiverMessage(Long id, HttpServletRequest request){
		CurrentUser user = getCurrentUser(request);
		RespVo vo = new RespVo();
		if(id == null){
			vo.setCode(-1);
			vo.setMessage("没有选中查看消息");
			return vo;
		}
		List<Long> checkIds = new ArrayList<Long>();
		checkIds.add(id);
		// The caller must be the receiver of the id, otherwise code 1 is returned.
		if(!messageCenterService.checkMessageInBoxByReceiver(checkIds, user.getUser().getId())){
			vo.setCode(1);
			vo.setMessage("越权操作，被拒绝");
			return vo;
		}
		// The unread count below is queried after this fetch, so it reflects whatever reading
		// state the fetch leaves behind.
		MessageCenterInBoxVo messageCenterVo = messageCenterService.findReceiverMessage(id, READ_YES);
		//查询用户所有未读的消息
		messageCenterVo.setNoReadCount(messageCenterService.findMessageCount(user.getUser().getId()));
		
		vo.setResult(messageCenterVo);
		return vo;
	}

	@RequestMapping("/deleteReceiverMessage")
	@ResponseBody
	public RespVo deleteReceiverMessage(String ids, HttpServletRequest request) {
		RespVo vo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		Map<String, Object> map = new HashMap<String, Object>();
		String[] idArr = ids.split(",");
		List<Long> idList = null;
		if (idArr != null && idArr.length > 0) {
			idList = new ArrayList<Long>();
			for (String id : idArr) {
				Long lid = Long.parseLong(id);
				idList.add(lid);
			}
			// Here ownership is checked before the record lookup, so a foreign id gets code 1
			// rather than "not found".
			boolean checkFlag = messageCenterService.checkMessageInBoxByReceiver(idList, user.getUser().getId());
			if(false == checkFlag){
				vo.setCode(1);
				vo.setMessage("越权操作，被拒绝");
				return vo;
			}
			map.put("ids", idList);
			int opId = 0;
			String messageStr = "失败";
			String idstr = "";
			String operateStr = "";
			// Same log choice as the outbox delete: title with operation 2 for one id, count with
			// operation 7 for several.
			if(idList.size() == 1){
				MessageCenterInBoxVo dbVo = messageCenterService.findReceiverMessageById(idList.get(0));
				if(dbVo == null){
					vo.setCode(-1);
					vo.setMessage("找不到该记录！");
					return vo;
				}
				idstr = dbVo.getTitle();
				opId = 2;
				operateStr = "[{0}]用户删除消息中心收件箱信息[{1}],删除[{2}]";
			}else{
				opId = 7;
				idstr = idList.size()+"";
				operateStr = "[{0}]用户批量删除[{1}]条消息中心收件箱信息,删除[{2}]";
			}
			String batchDetail = operateLogBatchService.arrayToString(idList.toArray());
			try {
				boolean bool = messageCenterService.deleteReceiverMessage(map);
				vo.setCode(bool?0:-1);
				messageStr = bool?"成功":"失败";
				vo.setMessage(messageStr);
				Object[] args = {user.getUser().getLoginName(), idstr, messageStr};
				operateLogBatchService.saveOperateLogBatch("系统管理", "消息中心管理", user.getUser().getLoginName(), 
					request.getRemoteAddr(), opId, operateStr, args, " id为:["+batchDetail+"]");
			} catch (Exception e) {
				e.printStackTrace();
				logger.error(this.getClass().getName(), e);
				Object[] args = {user.getUser().getLoginName(), idstr, messageStr};
				operateLogBatchService.saveOperateLogBatch("系统管理", "消息中心管理", user.getUser().getLoginName(), 
					request.getRemoteAddr(), opId, operateStr, args, " id为:["+batchDetail+"]");
				vo.setCode(-1);
				vo.setMessage(messageStr);
			}
			// Both the success path and the exception path return from this single point.
			return vo;
		}
		vo.setCode(-1);
		vo.setMessage("请选择要删除的消息");
		return vo;
	}

	/**
	 * POST only. Counts the caller's inbox messages that are unread and of type down, using the
	 * values from EnumConstant.
	 */
	@RequestMapping(value="/countMessageCenterUnReadingByDown",method= RequestMethod.POST)
	@ResponseBody
	public RespVo countMessageCenterUnReadingByDown(HttpServletRequest request){
		// Starts as a -1 internal-error response, which is what is returned when the current user
		// has no User attached.
		RespVo respVo = new RespVo(-1,"服务器内部错误");
		CurrentUser currentUser = getCurrentUser(request);
		User user = currentUser.getUser();
		int count = 0;
		if(null!=user){
			count = this.messageCenterService.countMessageInBoxByMsgType(user.getId(), (int)EnumConstant.MessageReadingState.unRead.getValue(), EnumConstant.MessageType.down.getValue());
			respVo.setCode(0);
			respVo.setMessage("成功");
			respVo.setResult(count);
		}
		return respVo;
	}
}
