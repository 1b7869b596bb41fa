package com.calrito.rox.web.sysmgr.service;

import com.calrito.rox.web.common.model.bo.PageBo;
import com.calrito.rox.web.common.model.entity.MessageCenter;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommomMessageCenterService;
import com.calrito.rox.web.sysmgr.model.vo.MessageCenterInBoxVo;
import com.calrito.rox.web.sysmgr.model.vo.MessageCenterVo;

import java.util.List;
import java.util.Map;

/**
 * 消息服务
 *
 */
public interface IMessageCenterService extends ICommomMessageCenterService {

    /**
     * 查询已发送信息列表
     * 
     * @param user
     * @param pagerBO
     * @return
     */
    public PagerVo<MessageCenterVo> getSendListByPage(User user, PageBo pagerBO);

    /**
     * 通过消息ID及消息类型，查询已发送的消息Vo对象
     * 
     * @param messageId
     * @param sender
     * @return
     */
    public MessageCenterVo findSendMessage(Long messageId, int sender);

    /**
     * 根据消息Id查询消息详情
     * 
     * @param id
     * @return
     */
    public MessageCenterVo findSendMessageById(Long id);
	
	/**
	 * 保存消息
	 * @param messageCenter
	 * @return
	 * @throws Exception
	 */
	public boolean save(MessageCenter messageCenter) throws Exception;

    /**
     * 假删除消息，暂存到回收站
     *
     * @param param
     * @return
     * @throws Exception
     */
    public boolean deleteSendMessage(Map<String, Object> param) throws Exception;

    /**
     * 查询收件箱列表
     * 
     * @param user
     * @param pagerVo
     * @return
     */
    public PagerVo<MessageCenterInBoxVo> getReceiverListByPage(User user, PageBo pagerVo);

    /**
     * 通过消息ID及消息类型，查询收件箱消息Vo对象
     * 
     * @param messageId
     * @param readerStatus
     * @return
     */
    public MessageCenterInBoxVo findReceiverMessage(Long messageId, int readerStatus);

    /**
     * 根据消息Id查询消息详情
     * 
     * @param id
     * @return
     */
    MessageCenterInBoxVo findReceiverMessageById(Long id);

    /**
     * 通过消息iD批量假删除消息，暂存到回收站
     *
     * @param param
     * @return
     * @throws Exception
     */
    public boolean deleteReceiverMessage(Map<String, Object> param) throws Exception;

    /**
     * 查询未读信息数
     * 
     * @param userId
     * @return
     */
    public Integer findMessageCount(Long userId);

    /**
     * 检查消息中心收件箱消息是否属于当前用户
     * 
     * @param idLists
     * @param userId
     * @return
     */
    public boolean checkMessageInBoxByReceiver(List<Long> idLists, Long userId);

    /**
     * 检查消息中心回收站是否属于当前用户
     * 
     * @param idLists
     * @param userId
     * @return
     */
    public boolean checkMessageByReceiver(List<Long> idLists, Long userId);

    /**
     * 检查消息中心已发送消息是否属于当前用户
     * 
     * @param idLists
     * @param userId
     * @return
     */
    public boolean checkMessageInBoxBySend(List<Long> idLists, Long userId);

    /**
     * 检查消息中心回收站是否属于当前用户
     * 
     * @param idLists
     * @param userId
     * @return
     */
    public boolean checkMessageBySend(List<Long> idLists, Long userId);

    /**
     * 仪表盘未读消息条数
     *
     * @param receiverId
     * @param msgType
     * @param status
     * @return
     */
    public int countMessageInBoxByMsgType(Long receiverId, Integer msgType, Short status);

}
