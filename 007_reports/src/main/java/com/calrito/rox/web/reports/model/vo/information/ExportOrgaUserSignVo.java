package com.calrito.rox.web.reports.model.vo.information;

/**
 * Per-user row with organisation, area and long totals. The totals default to 0, and the getters
 * never return null.
 */
public class ExportOrgaUserSignVo {
	private String orgaName;// 机构名称
	private String orgaCode;
	private String userName;
	private String userCode;
	private String area;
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
		// This setter takes Long only. An int argument like 5 does not compile because Java will
		// not widen and box in one step, so pass 5L. Null throws NullPointerException.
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

	/**
	 * @return the area
	 */
	public String getArea() {
		return area;
	}

	/**
	 * @param area
	 *            the area to set
	 */
	public void setArea(String area) {
		this.area = area;
	}

}
