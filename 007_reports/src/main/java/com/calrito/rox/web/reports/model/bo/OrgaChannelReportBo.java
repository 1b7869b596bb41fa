package com.calrito.rox.web.reports.model.bo;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 学院通道用量报表bo
 */
public class OrgaChannelReportBo extends BaseEntity{
	
	private static final long serialVersionUID = 3023238279634571886L;
	//查询条件
	private String dataDayStart;//开始时间
	private String dataDayEnd;//结束时间
	/**
	 * Several ids can be packed into this one string. Their format is not checked here.
	 */
	private String orgaIds;//学院ids
	/**
	 * Boxed, so null is possible when no value was set. Null and 0 are different values.
	 */
	private Short ifSucc;//是否成功
	
	/**
	 * @return dataDayStart
	 */
	public String getDataDayStart() {
		return dataDayStart;
	}

	/**
	 * @param dataDayStart 要设置的 dataDayStart
	 */
	public void setDataDayStart(String dataDayStart) {
		this.dataDayStart = dataDayStart;
	}
	
	/**
	 * @return dataDayEnd
	 */
	public String getDataDayEnd() {
		return dataDayEnd;
	}

	/**
	 * @param dataDayEnd 要设置的 dataDayEnd
	 */
	public void setDataDayEnd(String dataDayEnd) {
		this.dataDayEnd = dataDayEnd;
	}

	/**
	 * @return orgaIds
	 */
	public String getOrgaIds() {
		return orgaIds;
	}

	/**
	 * @param orgaIds 要设置的 orgaIds
	 */
	public void setOrgaIds(String orgaIds) {
		this.orgaIds = orgaIds;
	}

	/**
	 * @return ifSucc
	 */
	public Short getIfSucc() {
		return ifSucc;
	}

	/**
	 * @param ifSucc 要设置的 ifSucc
	 */
	public void setIfSucc(Short ifSucc) {
		this.ifSucc = ifSucc;
	}



}
