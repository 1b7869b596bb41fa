package com.calrito.rox.web.reports.model.bo;

import java.io.Serializable;

/**
 * 额度使用明细bo
 */
public class CostDetailReportBo implements Serializable {

	/**
	 * The serialization id only has to match across versions of this same class, so sharing the
	 * value with another class has no effect.
	 */
	private static final long serialVersionUID = 8236407416079803389L;
	
	//条件筛选
	private String startDateStr;//开始时间
	private String endDateStr;//结束时间
	private String orgaId;//单位id
	/**
	 * The dimension is free text. Nothing here limits it to known values.
	 */
	private String billingType;//统计维度
	/**
	 * The page size is kept as text. Converting it to a number, and handling null or non-numeric
	 * input, is up to the reader.
	 */
	private String pageRecordNum;//每页记录条数
	private String channelStrs;//通道Strs
	/**
	 * This flag is a String rather than a boolean, so null, empty and any other text are all
	 * possible values.
	 */
	private String isXuanWuMergeChannel;//是否合并通道

	/**
	 * @return startDateStr
	 */
	public String getStartDateStr() {
		return startDateStr;
	}

	/**
	 * @param startDateStr 要设置的 startDateStr
	 */
	public void setStartDateStr(String startDateStr) {
		this.startDateStr = startDateStr;
	}
	
	/**
	 * @return endDateStr
	 */
	public String getEndDateStr() {
		return endDateStr;
	}
	
	/**
	 * @param endDateStr 要设置的 endDateStr
	 */
	public void setEndDateStr(String endDateStr) {
		this.endDateStr = endDateStr;
	}

	/**
	 * @return orgaId
	 */
	public String getOrgaId() {
		return orgaId;
	}

	/**
	 * @param orgaId 要设置的 orgaId
	 */
	public void setOrgaId(String orgaId) {
		this.orgaId = orgaId;
	}

	/**
	 * @return billingType
	 */
	public String getBillingType() {
		return billingType;
	}

	/**
	 * @param billingType 要设置的 billingType
	 */
	public void setBillingType(String billingType) {
		this.billingType = billingType;
	}

	/**
	 * @return pageRecordNum
	 */
	public String getPageRecordNum() {
		return pageRecordNum;
	}

	/**
	 * @param pageRecordNum 要设置的 pageRecordNum
	 */
	public void setPageRecordNum(String pageRecordNum) {
		this.pageRecordNum = pageRecordNum;
	}

	/**
	 * @return channelStrs
	 */
	public String getChannelStrs() {
		return channelStrs;
	}

	/**
	 * @param channelStrs 要设置的 channelStrs
	 */
	public void setChannelStrs(String channelStrs) {
		this.channelStrs = channelStrs;
	}

	/**
	 * @return isXuanWuMergeChannel
	 */
	public String getIsXuanWuMergeChannel() {
		return isXuanWuMergeChannel;
	}

	/**
	 * @param isXuanWuMergeChannel 要设置的 isXuanWuMergeChannel
	 */
	public void setIsXuanWuMergeChannel(String isXuanWuMergeChannel) {
		this.isXuanWuMergeChannel = isXuanWuMergeChannel;
	}

	
}
