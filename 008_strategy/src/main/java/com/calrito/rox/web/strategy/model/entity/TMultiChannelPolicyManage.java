/*
 * Channel policy that serves both storage and queries. Its ids match an interface user, an
 * organisation user and two info type levels to a send mode and to APP and WeChat channels.
 * Display names such as orgaName and ifUserName are carried beside the ids, and keyWord together
 * with the inherited PageBo paging serves list searches.
 */
package com.calrito.rox.web.strategy.model.entity;

import java.util.Date;

import com.calrito.rox.web.common.model.bo.PageBo;
import lombok.Getter;
import lombok.Setter;

/**
 * 渠道策略：接口用户、机构用户、信息类型与 APP/微信通道的匹配；也作列表查询条件（keyWord 与分页）。
 */
@Getter
@Setter
public class TMultiChannelPolicyManage extends PageBo {
    private Long id;
    private Long multiChanneluserId;
    private String multiPolicyName;
    private Long orgaId;
    private Long userId;
    private Long infoType1Id;
    private Long infoType2Id;
    private Short multiSendMode;
    private String sendChannel;
    private String remark;
    private Integer status;
    private Integer matchNum;
    private Long appChannelId;
    private Long wxChannelId;
    private Date showTop;
    private Date unitedCreateDate;
    private Date unitedUpdateDate;
    private String orgaName;
    private String userName;
    private String ifUserName;
    private String infoType1Name;
    private String infoType2Name;
    private String appChannelName;
    private String wxChannelName;
    private String keyWord;

}
