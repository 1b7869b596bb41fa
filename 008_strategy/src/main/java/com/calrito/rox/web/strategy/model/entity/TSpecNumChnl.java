/*
 * Special number row that binds a mobile string to one channel id, with a remark and three dates;
 * it inherits paging from PageBo.
 */
package com.calrito.rox.web.strategy.model.entity;

import java.util.Date;

import com.calrito.rox.web.common.model.bo.PageBo;
import lombok.Getter;
import lombok.Setter;

/**
 * 特殊号码通道策略：号码走指定通道；也作列表查询条件（keyWord 与分页）。
 */
@Getter
@Setter
public class TSpecNumChnl extends PageBo {
    private Long id;
    private String mobile;
    private Long channelId;
    private String remark;
    private Date showTop;
    private Date unitedCreateDate;
    private Date unitedUpdateDate;
    private String keyWord;

}
