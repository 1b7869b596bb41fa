package com.calrito.rox.web.reports.model.vo;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 成本分摊vo
 */
public class CostApportionReportVo extends BaseEntity {

	private static final long serialVersionUID = -3036932210425592362L;
	
	//统计维度code
	private String orgaCode;
	//统计维度Name
	private String orgaName;
	//是否可用
	private Integer available;
	//短信总量
	private long smsNum;
	//彩信总量
	private long mmsNum;
	//短信总价值
	private double ccountTotalValue;
	//彩信总价值
	private double mmsTotalValue;
	
	/**
	 * @return orgaCode
	 */
	public String getOrgaCode() {
		return orgaCode;
	}
	/**
	 * @param orgaCode 要设置的 orgaCode
	 */
	public void setOrgaCode(String orgaCode) {
		this.orgaCode = orgaCode;
	}
	
	/**
	 * @return orgaName
	 */
	public String getOrgaName() {
		return orgaName;
	}
	
	/**
	 * @param orgaName 要设置的 orgaName
	 */
	public void setOrgaName(String orgaName) {
		this.orgaName = orgaName;
	}
	
	/**
	 * @return available
	 */
	public Integer getAvailable() {
		return available;
	}
	
	/**
	 * @param available 要设置的 available
	 */
	public void setAvailable(Integer available) {
		this.available = available;
	}
	
	/**
	 * @return smsNum
	 */
	public Long getSmsNum() {
		return smsNum;
	}
	
	/**
	 * @param smsNum 要设置的 smsNum
	 */
	public void setSmsNum(Long smsNum) {
		this.smsNum = smsNum;
	}
	
	/**
	 * @return mmsNum
	 */
	public Long getMmsNum() {
		return mmsNum;
	}
	
	/**
	 * @param mmsNum 要设置的 mmsNum
	 */
	public void setMmsNum(Long mmsNum) {
		this.mmsNum = mmsNum;
	}
	
	/**
	 * @return ccountTotalValue
	 */
	public Double getCcountTotalValue() {
		return ccountTotalValue;
	}
	
	/**
	 * @param ccountTotalValue 要设置的 ccountTotalValue
	 */
	public void setCcountTotalValue(Double ccountTotalValue) {
		this.ccountTotalValue = ccountTotalValue;
	}
	
	/**
	 * @return mmsTotalValue
	 */
	public Double getMmsTotalValue() {
		return mmsTotalValue;
	}
	
	/**
	 * @param mmsTotalValue 要设置的 mmsTotalValue
	 */
	public void setMmsTotalValue(Double mmsTotalValue) {
		this.mmsTotalValue = mmsTotalValue;
	}
	
	
	
	
	
}
