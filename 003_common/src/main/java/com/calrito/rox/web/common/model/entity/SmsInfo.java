/*
 * A mutable holder for one SMS record, built on BaseEntity. It carries status, channel,
 * classification, routing, timing and billing fields, each reached only through its own getter and
 * setter pair. No method reads or changes any field but its own, so there are no checks, derived
 * values or call order to keep. Every field is a wrapper or object type and stays null until its
 * setter runs. Tools that use JavaBeans introspection take the property names from these
 * accessors, not from the field names.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import java.util.Date;

/**
 * Adds fields only and adds no behaviour. Whatever state or serialization support BaseEntity
 * supplies is inherited unchanged.
 */
public class SmsInfo extends BaseEntity {
	
	/**
	 * This pinned stream version is compared by Java serialization against the version in a
	 * serialized stream. Because it is fixed, adding or removing fields does not by itself make
	 * older streams unreadable.
	 */
	private static final long serialVersionUID = 1L;
    private Integer smsInfoType;
	/**
	 * The status code and statusName are stored separately. Setting one never updates the other,
	 * so callers must set both to keep them consistent.
	 */
	private Integer status;
	private String statusName;
	/**
	 * channelName is not tied to channelId further down. Each is set and read on its own.
	 */
	private String channelName;
	private Long attachedData1; // 附加数据1
	private String attachedData2; // 附加数据2
	/**
	 * This String creator ID and the Long ifUserId below are two separate fields. Nothing here
	 * keeps them in step.
	 */
	private String creatorId; // 创建人ID
	private Long infoType1; // 信息分类1
	private Long infoType2; // 信息分类2
	private String organId; // 部门ID
	private Long reserved1; // 备用字段1
	private String reserved2; // 备用字段2
	private String reserved3; // 备用字段3
	private String userId; // 参数集合中的帐号ID
	private Integer carrierMark; // 运营商标志
	/**
	 * The getter and setter for this field are named getcCount and setcCount. Introspection
	 * therefore sees the property name cCount. Renaming them to getCCount would make the derived
	 * property name CCount instead.
	 */
	private Integer cCount; // 计费条数
	/**
	 * Every Date field is stored and returned by reference, with no copy. A caller that mutates a
	 * Date after passing it in, or one it got back, changes this record's value too.
	 */
	private Date chaEndTime; // 通道接收结束时间
	private String clientIp; // 客户端IP
	private String content; // 短信内容
	private String controlFlag; // 三级流控标识
	private Long infoCode; // 信息内部流水
	private Long infoNum; // 长短信标识
	private String interceptInfo; // 拦截类型
	private Integer isWap; // 是否wap推送
	private Integer joinType; // 文件进程ID
	private String mobile; // 手机号
	private Long policyId; // 业务通道号
	private Long policyType; // 业务号
	private Date recEndTime; // 短信服务接收时间
	private Date receiveTime; // 短信接收时间
	private Long sendCode; // 主机内部流水
	private Integer sendLevel; // 优先级
	private Date sendTime; // 发送时间
	private Integer sendType; // 发送方式
	private String serverNum; // 扩展号
	private Date serverTime; // 移动确认上报时间
	private Long splitNum; // 拆分包号
	private Long statusBatchNum; // 状态批次号
	private Long statusReport; // 状态报告
	private Date statusReportTime; // 状态报告时间
	private Integer statusReturnFlag; // 状态回传标识
	private String subCode; // 子码
	private Integer tryTimes; // 重试次数
	private String wapUrl; // WAP推送地址
	/**
	 * These two fields start with an upper-case letter, unlike the rest. Their accessors still
	 * derive the bean properties infoType1Id and infoType2Id. Code that maps by raw field name
	 * therefore sees a different name from code that maps by property.
	 */
	private Long InfoType1Id; // 信息分类1id
	private Long InfoType2Id; // 信息分类2id
	private Long jgId; // jgId
	private String jgName; // jgName
	private Long jgyhId; // jgyhId
	private String jgyhName; // jgyhName
	/**
	 * This Long channel ID sits beside the String tunnelChannelType and channelName. All three are
	 * independent values.
	 */
	private Long channelId; // 通道id
	/**
	 * The creator's ID and name are kept as a pair of fields. Neither setter looks up or fills in
	 * the other.
	 */
	private Long ifUserId; // 创建人id
	private String ifUserName; // 创建人name
	private String tunnelFlowId; // 通道流水号
	private String custId; // 柜员号
	private String tunnelChannelType; // 通道通道标识
	private String infomationId; // 信息id
	private String infomationType; // 信息类型
	
	public Integer getSmsInfoType() {
		return smsInfoType;
	}

	/**
	 * Like every setter in this class, it stores the argument as given, null included, and does no
	 * range or code check.
	 */
	public void setSmsInfoType(Integer smsInfoType) {
		this.smsInfoType = smsInfoType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	
	public Long getAttachedData1() {
		return attachedData1;
	}

	public void setAttachedData1(Long attachedData1) {
		this.attachedData1 = attachedData1;
	}

	public String getAttachedData2() {
		return attachedData2;
	}

	public void setAttachedData2(String attachedData2) {
		this.attachedData2 = attachedData2;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public Long getInfoType1() {
		return infoType1;
	}

	public void setInfoType1(Long infoType1) {
		this.infoType1 = infoType1;
	}

	public Long getInfoType2() {
		return infoType2;
	}

	public void setInfoType2(Long infoType2) {
		this.infoType2 = infoType2;
	}

	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	public Long getReserved1() {
		return reserved1;
	}

	public void setReserved1(Long reserved1) {
		this.reserved1 = reserved1;
	}

	public String getReserved2() {
		return reserved2;
	}

	public void setReserved2(String reserved2) {
		this.reserved2 = reserved2;
	}

	public String getReserved3() {
		return reserved3;
	}

	public void setReserved3(String reserved3) {
		this.reserved3 = reserved3;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getCarrierMark() {
		return carrierMark;
	}

	public void setCarrierMark(Integer carrierMark) {
		this.carrierMark = carrierMark;
	}

	/**
	 * The lower-case c after "get" keeps the introspected property name equal to the field name
	 * cCount.
	 */
	public Integer getcCount() {
		return cCount;
	}

	public void setcCount(Integer cCount) {
		this.cCount = cCount;
	}

	public Date getChaEndTime() {
		return chaEndTime;
	}

	/**
	 * Only the reference is kept here, so later changes to the caller's Date object show through
	 * getChaEndTime.
	 */
	public void setChaEndTime(Date chaEndTime) {
		this.chaEndTime = chaEndTime;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getControlFlag() {
		return controlFlag;
	}

	public void setControlFlag(String controlFlag) {
		this.controlFlag = controlFlag;
	}

	public Long getInfoCode() {
		return infoCode;
	}

	public void setInfoCode(Long infoCode) {
		this.infoCode = infoCode;
	}

	public Long getInfoNum() {
		return infoNum;
	}

	public void setInfoNum(Long infoNum) {
		this.infoNum = infoNum;
	}

	public String getInterceptInfo() {
		return interceptInfo;
	}

	public void setInterceptInfo(String interceptInfo) {
		this.interceptInfo = interceptInfo;
	}

	public Integer getIsWap() {
		return isWap;
	}

	public void setIsWap(Integer isWap) {
		this.isWap = isWap;
	}

	public Integer getJoinType() {
		return joinType;
	}

	public void setJoinType(Integer joinType) {
		this.joinType = joinType;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Long getPolicyId() {
		return policyId;
	}

	public void setPolicyId(Long policyId) {
		this.policyId = policyId;
	}

	public Long getPolicyType() {
		return policyType;
	}

	public void setPolicyType(Long policyType) {
		this.policyType = policyType;
	}

	public Date getRecEndTime() {
		return recEndTime;
	}

	public void setRecEndTime(Date recEndTime) {
		this.recEndTime = recEndTime;
	}

	public Date getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}

	public Long getSendCode() {
		return sendCode;
	}

	public void setSendCode(Long sendCode) {
		this.sendCode = sendCode;
	}

	public Integer getSendLevel() {
		return sendLevel;
	}

	public void setSendLevel(Integer sendLevel) {
		this.sendLevel = sendLevel;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public Integer getSendType() {
		return sendType;
	}

	public void setSendType(Integer sendType) {
		this.sendType = sendType;
	}

	public String getServerNum() {
		return serverNum;
	}

	public void setServerNum(String serverNum) {
		this.serverNum = serverNum;
	}

	public Date getServerTime() {
		return serverTime;
	}

	public void setServerTime(Date serverTime) {
		this.serverTime = serverTime;
	}

	public Long getSplitNum() {
		return splitNum;
	}

	public void setSplitNum(Long splitNum) {
		this.splitNum = splitNum;
	}

	public Long getStatusBatchNum() {
		return statusBatchNum;
	}

	public void setStatusBatchNum(Long statusBatchNum) {
		this.statusBatchNum = statusBatchNum;
	}

	public Long getStatusReport() {
		return statusReport;
	}

	public void setStatusReport(Long statusReport) {
		this.statusReport = statusReport;
	}

	public Date getStatusReportTime() {
		return statusReportTime;
	}

	public void setStatusReportTime(Date statusReportTime) {
		this.statusReportTime = statusReportTime;
	}

	public Integer getStatusReturnFlag() {
		return statusReturnFlag;
	}

	public void setStatusReturnFlag(Integer statusReturnFlag) {
		this.statusReturnFlag = statusReturnFlag;
	}

	public String getSubCode() {
		return subCode;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public Integer getTryTimes() {
		return tryTimes;
	}

	public void setTryTimes(Integer tryTimes) {
		this.tryTimes = tryTimes;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}

	public Long getInfoType1Id() {
		return InfoType1Id;
	}

	/**
	 * No "this." is needed because the parameter differs in case from the field. The assignment
	 * therefore reaches the field, not the parameter.
	 */
	public void setInfoType1Id(Long infoType1Id) {
		InfoType1Id = infoType1Id;
	}

	public Long getInfoType2Id() {
		return InfoType2Id;
	}

	/**
	 * This matches the setter above and writes the upper-case field InfoType2Id.
	 */
	public void setInfoType2Id(Long infoType2Id) {
		InfoType2Id = infoType2Id;
	}

	public Long getJgId() {
		return jgId;
	}

	public void setJgId(Long jgId) {
		this.jgId = jgId;
	}

	public Long getJgyhId() {
		return jgyhId;
	}

	public void setJgyhId(Long jgyhId) {
		this.jgyhId = jgyhId;
	}

	public Long getChannelId() {
		return channelId;
	}

	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}

	public Long getIfUserId() {
		return ifUserId;
	}

	public void setIfUserId(Long ifUserId) {
		this.ifUserId = ifUserId;
	}

	public String getTunnelFlowId() {
		return tunnelFlowId;
	}

	public void setTunnelFlowId(String tunnelFlowId) {
		this.tunnelFlowId = tunnelFlowId;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getTunnelChannelType() {
		return tunnelChannelType;
	}

	public void setTunnelChannelType(String tunnelChannelType) {
		this.tunnelChannelType = tunnelChannelType;
	}

	public String getInfomationId() {
		return infomationId;
	}

	public void setInfomationId(String infomationId) {
		this.infomationId = infomationId;
	}

	public String getInfomationType() {
		return infomationType;
	}

	public void setInfomationType(String infomationType) {
		this.infomationType = infomationType;
	}

	/**
	 * These name accessors sit apart from the matching ID accessors. Declaration order does not
	 * matter, since each pair touches only its own field.
	 */
	public String getJgName() {
		return jgName;
	}

	public void setJgName(String jgName) {
		this.jgName = jgName;
	}

	public String getJgyhName() {
		return jgyhName;
	}

	public void setJgyhName(String jgyhName) {
		this.jgyhName = jgyhName;
	}

	public String getIfUserName() {
		return ifUserName;
	}

	public void setIfUserName(String ifUserName) {
		this.ifUserName = ifUserName;
	}

}
