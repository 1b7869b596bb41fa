/*
 * Declares SMS record queries over current and historical data. Three count/page pairs share their
 * parameter maps: getCount with getPage, getSMSHisCount with getSMSHisPage and getSMSUnionHisCount
 * with getSMSUnionHisPage. Further pairs are getHisCount with getHisPage and
 * countListHistoryByCustomerCode with selectListHistoryByCustomerCode. Detail, export and
 * send-object methods come in current and history forms.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.business.essence.model.vo.SendObjectVo;
import com.calrito.rox.web.business.essence.model.vo.SendedInfoVo;
import com.calrito.rox.web.business.essence.model.vo.SmsInfoVo;
import com.calrito.rox.web.common.model.entity.SmsInfo;

import java.util.List;
import java.util.Map;

public interface ISmsInfoDao {

	/**
	 * The Integer counts are boxed and may be null, unlike the int returned by
	 * countListHistoryByCustomerCode.
	 */
	Integer getCount(Map<String, Object> paramMap);

	Integer getSMSHisCount(Map<String, Object> paramMap);

	Integer getSMSUnionHisCount(Map<String, Object> paramMap);

    List<SmsInfo> getPage(Map<String, Object> paramMap);

	List<SmsInfo> getSMSHisPage(Map<String, Object> paramMap);

	List<SmsInfo> getSMSUnionHisPage(Map<String, Object> paramMap);

    /**
     * Takes a primitive long, so a null id cannot be passed and would fail when unboxed at the
     * call site.
     */
    SmsInfo searchDetail(long id);

	Integer getHisCount(Map<String, Object> paramMap);

	List<SmsInfo> getHisPage(Map<String, Object> paramMap);

	SmsInfo searchHisDetail(long id);

	/**
	 * Returns SmsInfoVo rather than SmsInfo, giving the export a different row type from the page
	 * queries.
	 */
	List<SmsInfoVo> getListForExport(Map<String, Object> paramMap);

	List<SmsInfoVo> getHisListForExport(Map<String, Object> paramMap);

	/**
	 * Paired with countListHistoryByCustomerCode; both declare throws Exception.
	 */
	List<SendedInfoVo> selectListHistoryByCustomerCode(Map<String, Object> paramMap) throws Exception;

	int countListHistoryByCustomerCode(Map<String, Object> paramMap) throws Exception;

	/**
	 * querySendObject and querySendHisObject return the same SendObjectVo type for current and
	 * history data.
	 */
	List<SendObjectVo> querySendObject(Map<String, Object> paramMap);
	
	List<SendObjectVo> querySendHisObject(Map<String, Object> paramMap);
}
