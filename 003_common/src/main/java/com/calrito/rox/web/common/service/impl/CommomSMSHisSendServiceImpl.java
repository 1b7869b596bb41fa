/*
 * Registered as mockCommonSmsHisSendService, it answers the SMS history query without reading any
 * records. Whatever user, keyword, customer code or time range is passed, it logs a debug line and
 * returns a fresh page object.
 */
package com.calrito.rox.web.common.service.impl;

import com.calrito.rox.web.common.model.bo.PageBo;
import com.calrito.rox.web.common.model.entity.SmsInfo;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommomSMSHisSendService;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("mockCommonSmsHisSendService")
public class CommomSMSHisSendServiceImpl implements ICommomSMSHisSendService {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    /* (non-Javadoc)
     * @see com.calrito.rox.web.common.service.ICommomSMSHisSendService#listHistoryByCustomerCode(com.calrito.rox.web.common.model.vo.CurrentUser, com.calrito.rox.web.common.model.bo.PageBo, java.lang.String, java.lang.String, java.util.Date, java.util.Date)
     */
    @Override
    public PagerVo<SmsInfo> listHistoryByCustomerCode(CurrentUser user, PageBo pageBo,
        String keyWord, String customerCode, Date startTime, Date endTime) {

        if (logger.isDebugEnabled()) {
            logger.debug("listHistoryByCustomerCode：{}");
        }
        // Page 1, size 10, with total and data left null, so calling getOffset or getAllpages on
        // this result throws NullPointerException.
        return new PagerVo<>(1, 10);
    }

}
