/*
 * Holds two name-and-code pairs and two long totals, with accessors only. The totals are primitive
 * long fields, but they are read and written only as Long.
 */
package com.calrito.rox.web.reports.model.vo.information;

public class ExportOrgaUserVo {
	private String orgaName;// 机构名称
	private String orgaCode;
	private String userName;
	private String userCode;
	private long sendCount;// 成功提交数
	private long allFee;

	public String getOrgaName() {
		return orgaName;
	}

	public void setOrgaName(String orgaName) {
		this.orgaName = orgaName;
	}

	public String getOrgaCode() {
		return orgaCode;
	}

	public void setOrgaCode(String orgaCode) {
		this.orgaCode = orgaCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	/**
	 * @return the sendCount
	 */
	public Long getSendCount() {
		return sendCount;
	}

	/**
	 * @param sendCount
	 *            the sendCount to set
	 */
	public void setSendCount(Long sendCount) {
		// Only a Long setter exists, so an int argument such as 5 does not compile, because Java
		// will not widen int to long and then box it; pass 5L instead. Passing null throws
		// NullPointerException when the value is unboxed.
		this.sendCount = sendCount;
	}

	/**
	 * @return the allFee
	 */
	public Long getAllFee() {
		return allFee;
	}

	/**
	 * @param allFee
	 *            the allFee to set
	 */
	public void setAllFee(Long allFee) {
		this.allFee = allFee;
	}

}
