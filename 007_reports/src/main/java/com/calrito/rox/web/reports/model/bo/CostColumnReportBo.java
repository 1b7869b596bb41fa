package com.calrito.rox.web.reports.model.bo;

import java.io.Serializable;

/**
 * 栏目成本bo
 */
public class CostColumnReportBo implements Serializable{
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 8236407416079803389L;
	
	//条件筛选
	private String startDateStr;//开始时间
	/**
	 * Both dates are plain strings. No format or start-before-end order is enforced here.
	 */
	private String endDateStr;//结束时间
	/**
	 * Each of these id fields may hold several ids in one string. Splitting and checking them is
	 * left to whoever reads the field.
	 */
	private String outColumnIds;//外栏目id字符串
	private String manageColumnIds;//管理栏目id字符串
	private String orgaIds;//单位id字符串
	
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
	 * @return outColumnIds
	 */
	public String getOutColumnIds() {
		return outColumnIds;
	}

	/**
	 * @param outColumnIds 要设置的 outColumnIds
	 */
	public void setOutColumnIds(String outColumnIds) {
		this.outColumnIds = outColumnIds;
	}

	/**
	 * @return manageColumnIds
	 */
	public String getManageColumnIds() {
		return manageColumnIds;
	}

	/**
	 * @param manageColumnIds 要设置的 manageColumnIds
	 */
	public void setManageColumnIds(String manageColumnIds) {
		this.manageColumnIds = manageColumnIds;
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
	
	
}
