package com.calrito.rox.web.business.essence.model.bo;

import java.util.Date;

import com.calrito.rox.web.common.model.bo.PageBo;

import lombok.Getter;
import lombok.Setter;

/**
 * 资讯客户详情查询: one information (id, infoType 1 column / 2 written) and its receivers' page.
 */
@Getter
@Setter
public class CustomerInfoListBo extends PageBo {
    private Long id;
    private Integer infoType;
    private String keyWord;
    private Date infoCreateDate;
    private Integer receiveType;
    private Integer isGroup;
    private String sendChannel;
    private Date sendTime;
    private Long strategyId;
    /** 资讯发送状态，1 时查询送达状态 */
    private Integer type;
}
