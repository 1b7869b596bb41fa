/*
 * Carries the filters for a customer statistics query: two mode strings plus organization, user,
 * group and channel type id strings. All are stored as given, with no parsing or checks.
 */
package com.calrito.rox.web.reports.model.bo;

import com.calrito.rox.web.common.model.BaseEntity;

public class StatistiCustomerBo extends BaseEntity{
	/**
	 * 客户条件统计BO
	 */
	private static final long serialVersionUID = -7403702081003806121L;
	
	/**
	 * operationMode and way are both unconstrained strings. Their accessors appear in a different
	 * order from the fields, but each pairs with the field of its own name.
	 */
	private String operationMode;	// 提供几个选项
	private String way;				// 提供几个选项
	/**
	 * Each id field is named for several ids but held as a single string, and any splitting is
	 * left to the code that reads it.
	 */
	private String orgaIds;			//部门ids
	private String userIds;			//用户ids
	private String groupIds;		//分组Ids
	private String channelTypeIds; //通道类型ids
	 
	public String getWay() {
		return way;
	}
	public void setWay(String way) {
		this.way = way;
	}
	public String getOrgaIds() {
		return orgaIds;
	}
	public void setOrgaIds(String orgaIds) {
		this.orgaIds = orgaIds;
	}
	public String getUserIds() {
		return userIds;
	}
	public void setUserIds(String userIds) {
		this.userIds = userIds;
	}
	public String getGroupIds() {
		return groupIds;
	}
	public void setGroupIds(String groupIds) {
		this.groupIds = groupIds;
	}
	public String getOperationMode() {
		return operationMode;
	}
	public void setOperationMode(String operationMode) {
		this.operationMode = operationMode;
	}
	public String getChannelTypeIds() {
		return channelTypeIds;
	}
	public void setChannelTypeIds(String channelTypeIds) {
		this.channelTypeIds = channelTypeIds;
	}
	
	
}
