/*
 * Holds the settings of one interface account: login name and password, enterprise name, three
 * title strings, several status codes, the gateway return-status mode, a duplicate-content filter
 * switch, a special channel type and the id of the owning multi-channel user. Every method is a
 * plain accessor, so this class validates nothing and assigns no defaults; each wrapper field is
 * null on a new object.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

//接口群组实体类
public class IfUser extends BaseEntity {
	private static final long serialVersionUID = -1093787281559342348L;
	private Integer available1;
	private Integer available2;
	private Integer available3;
	private Short interfaceType; 
	private Short mmsIfUserStatus;
	// 接口账号
	private String name;
	// 接口密码
	private String password;
	// 备注
	private String remark;
	//返回状态(接口网关是否返回状态)：0是，1否，2否，且按分配的主题
	private Short returnStatus;
	// ifuser 的状态 1 启用 ，0 禁用
	private Short smsIfUserStatus;
	//特殊业务通道标识，默认值-1  -1：无业务通道标识   -3 订购关系	-2 短彩信通道	case1 标题通道		case2 标题类型
	private Integer specChannelType;
	private Short status;
	// 企业标题1
	private String title1;
	// 企业标题2
	private String title2;
	// 企业标题3
	private String title3;
	// 接口用户企业名称
	private String userName;
	//重复内容过滤  0 开启  1 关闭  
	private Short repeatFilter;
	//该接口用户属于的多通道用户id
	private Long multiChnlUserId;

	public Integer getAvailable1() {
		return available1;
	}

	public void setAvailable1(Integer available1) {
		this.available1 = available1;
	}
	public Integer getAvailable2() {
		return available2;
	}

	public void setAvailable2(Integer available2) {
		this.available2 = available2;
	}
	public Integer getAvailable3() {
		return available3;
	}

	public void setAvailable3(Integer available3) {
		this.available3 = available3;
	}
	public Short getInterfaceType() {
		return interfaceType;
	}

	public void setInterfaceType(Short interfaceType) {
		this.interfaceType = interfaceType;
	}

	public Short getMmsIfUserStatus() {
		return mmsIfUserStatus;
	}

	public void setMmsIfUserStatus(Short mmsIfUserStatus) {
		this.mmsIfUserStatus = mmsIfUserStatus;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Codes from the field note: 0 returns status, 1 does not, 2 does not and follows the assigned
	 * topic.
	 */
	public Short getReturnStatus() {
		return returnStatus;
	}

	public void setReturnStatus(Short returnStatus) {
		this.returnStatus = returnStatus;
	}

	/**
	 * Codes: 1 enabled, 0 disabled.
	 */
	public Short getSmsIfUserStatus() {
		return smsIfUserStatus;
	}

	public void setSmsIfUserStatus(Short smsIfUserStatus) {
		this.smsIfUserStatus = smsIfUserStatus;
	}

	/**
	 * Codes from the field note: -1 no special channel, -3 subscription relation, -2 SMS/MMS
	 * channel. The field is an Integer that starts null, and the -1 default is not assigned in
	 * this class.
	 */
	public Integer getSpecChannelType() {
		return specChannelType;
	}

	public void setSpecChannelType(Integer specChannelType) {
		this.specChannelType = specChannelType;
	}

	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	public String getTitle1() {
		return title1;
	}

	public void setTitle1(String title1) {
		this.title1 = title1;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public String getTitle3() {
		return title3;
	}

	public void setTitle3(String title3) {
		this.title3 = title3;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Codes: 0 filter on, 1 off. The polarity is opposite to smsIfUserStatus, where 0 disables, so
	 * a 0 here enables the feature.
	 */
	public Short getRepeatFilter() {
		return repeatFilter;
	}

	public void setRepeatFilter(Short repeatFilter) {
		this.repeatFilter = repeatFilter;
	}

	/**
	 * A nullable Long linking this account to a multi-channel user; it is not checked here.
	 */
	public Long getMultiChnlUserId() {
		return multiChnlUserId;
	}

	public void setMultiChnlUserId(Long multiChnlUserId) {
		this.multiChnlUserId = multiChnlUserId;
	}

}
