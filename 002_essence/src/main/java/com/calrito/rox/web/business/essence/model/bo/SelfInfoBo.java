/*
 * Serves both as the form of a column information (columnId to cusNum, and type) and as the
 * filters of its history (keyWord to isSearch). The validation annotations take effect only when a
 * validator checks the object.
 */
package com.calrito.rox.web.business.essence.model.bo;

import java.util.Date;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import com.calrito.rox.web.common.model.bo.PageBo;

import lombok.Getter;
import lombok.Setter;

/**
 * 栏目资讯（自有资讯）: the form of a column information and the filters of its history.
 */
@Getter
@Setter
public class SelfInfoBo extends PageBo {
    private Long id;
    @NotNull(message = "栏目不能为空")
    private Long columnId;
    @Size(max = 30, message = "标题长度不能超过30个字符")
    private String title;
    @NotNull(message = "资讯内容不能为空")
    private String content;
    private String infoSelfContent;
    @NotNull(message = "发送渠道不能为空")
    private String sendChannel;
    @NotNull(message = "发送策略不能为空")
    private Integer strategyId;
    private String stockCode;
    private Integer isTimerSend;
    private Date sendTime;
    /**
     * These hold one channel per carrier, alongside the general sendChannel text.
     */
    private Long unicomChannel;
    private Long telecomChannel;
    private Long cmccChannel;
    /** 短信部件个数 */
    private Integer countSms;
    /** 订阅客户数 */
    private Long cusNum;
    /** 0 新建 其他 修改被驳回的资讯 */
    private Integer type;
    private String keyWord;
    /** 机构ID，多个用逗号分隔 */
    private String orgaId;
    /** 用户ID，多个用逗号分隔 */
    private String userId;
    private Integer sendStatus;
    private Integer verifyStatus;
    private Date startTime;
    private Date endTime;
    /** 非0时查询近三个月历史 */
    private Integer isSearch;
}
