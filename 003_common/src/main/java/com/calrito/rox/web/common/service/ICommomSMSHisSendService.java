package com.calrito.rox.web.common.service;

import com.calrito.rox.web.common.model.bo.PageBo;
import com.calrito.rox.web.common.model.entity.SmsInfo;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;

import java.util.Date;

/**
 * Looks up SMS send history by customer code, keyword and time range, returning one page of
 * results with its paging data.
 */
public interface ICommomSMSHisSendService {

    /**
     * 查询短信历史发送记录的接口
     * @param currentUser
     * @param pageBo
     * @param keyWord
     * @param customerCode
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return
     * @throws Exception 
     */
    PagerVo<SmsInfo> listHistoryByCustomerCode(CurrentUser currentUser, PageBo pageBo, String keyWord, String customerCode, Date startTime, Date endTime) throws Exception;

}
