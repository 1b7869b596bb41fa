/*
 * Send plan row with a name, an active flag, a remark, a showTop date, and create and update
 * dates; its paging fields come from PageBo.
 */
package com.calrito.rox.web.strategy.model.entity;

import java.util.Date;

import com.calrito.rox.web.common.model.bo.PageBo;
import lombok.Getter;
import lombok.Setter;

/**
 * 短信方案；也作列表查询条件（keyWord 与分页）。
 */
@Getter
@Setter
public class TSendPolicyPlan extends PageBo {
    private Long id;
    private String planName;
    private Short isActive;
    private String remark;
    private Date showTop;
    private Date unitedCreateDate;
    private Date unitedUpdateDate;
    private String keyWord;

}
