package com.calrito.rox.web.customer.dao;

import com.calrito.rox.web.common.model.entity.InteractionInfo;

import java.util.List;
import java.util.Map;

/**
 * Summary: 短信互动信息持久化对象
 *
 */
public interface IInteractionInfoDao {
    /**
     * description : 查询所有回执消息，组装成Excel<br>
     * @return List<InteractionInfo>
     */
    List<InteractionInfo> exportExcelFile();

    /**
     * Summary : 分页查询回执消息列表
     * @param paramsMap
     * @return List<InteractionInfo>
     */
    List<InteractionInfo> queryByPage(Map<String, Object> paramsMap);

    /**
     * Summary : 获取回执消息分页数量
     * @param paramsMap
     * @return Integer
     */
    Integer queryCountByPage(Map<String, Object> paramsMap);
    
    /**
     * Summary : 统计今天的回执消息
     * @return Integer
     */
    Integer queryCountByToday();
    
    /**
     * Summary : 统计未处理回执消息
     * @return Integer
     */
    Integer queryCountByNoReply();
    
    /**
     * Summary : 统计总计回执消息
     * @return Integer
     */
    Integer queryCountByAll();
    /**
     *更新回执信息表。
     *  @param  interactionInfo
     */ 
    void update(InteractionInfo interactionInfo);
}
