package com.calrito.rox.web.customer.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * Blacklist request: add, update, cancel or page, by mobile, customer code or id.
 */
@Getter
@Setter
public class ListDataBlackBo extends PageBo {
    private List<Long> id;
    /** 上传类型 1：手机号码 2：客户号 */
    private Integer type;
    /** 取消方式 0：手机号 1：客户号 2：ID */
    private Integer postType;
    private List<String> mobile;
    private List<String> customerCode;
    private String sendChannel;
    private Integer onOrOff;
    private String remark;
    private Long orgaId;
    private String keyWord;
    private String startTime;
    private String endTime;
    private CurrentUser currentUser;
}
