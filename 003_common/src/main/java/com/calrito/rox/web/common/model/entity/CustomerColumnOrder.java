package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

/**客户分栏订阅
 */
public class CustomerColumnOrder extends BaseEntity {

	private static final long serialVersionUID = 1L;
	
	private String customerCode;
	
	private Long columnId;
	
	private String capitalAccout;
	
	/** 1订阅/0取消*/
	private Integer status;

	/**
	 * @return the customerCode
	 */
	public String getCustomerCode() {
		return customerCode;
	}

	/**
	 * @param customerCode the customerCode to set
	 */
	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	/**
	 * @return the columnId
	 */
	public Long getColumnId() {
		return columnId;
	}

	/**
	 * @param columnId the columnId to set
	 */
	public void setColumnId(Long columnId) {
		this.columnId = columnId;
	}

	/**
	 * @return the capitalAccout
	 */
	public String getCapitalAccout() {
		return capitalAccout;
	}

	/**
	 * @param capitalAccout the capitalAccout to set
	 */
	public void setCapitalAccout(String capitalAccout) {
		this.capitalAccout = capitalAccout;
	}

	/**
	 * @return the status
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(Integer status) {
		// 1 means subscribed and 0 cancelled. The Integer may also be null, and no other value is
		// rejected here.
		this.status = status;
	}

	/**
	 * Omits the inherited id and timestamps, so two rows differing only by id print alike.
	 */
	@Override
	public String toString() {
		return "CustomerColumnOrder [customerCode=" + customerCode + ", columnId=" + columnId + ", capitalAccout="
				+ capitalAccout + ", status=" + status + "]";
	}

}
