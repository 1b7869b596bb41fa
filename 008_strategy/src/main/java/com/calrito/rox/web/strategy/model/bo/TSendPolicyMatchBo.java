/*
 * Holds one send-policy record: a channel, priority and sub-number field for each of the move,
 * telcom and unicom groups, the chosen send plan, owner and organisation fields, and flags. Bean
 * Validation constraints mark the fields a caller must supply. The constraints take effect only
 * when a validator checks the object; the setters do not enforce them. Most String setters trim
 * their input and keep null as null, so length limits are measured on the trimmed text. orgaName,
 * userName and sendPolicyPlanName are stored exactly as given. The class has no behaviour beyond
 * field access.
 */
package com.calrito.rox.web.strategy.model.bo;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class TSendPolicyMatchBo {
	private Long id;
	private String creatorId;
	private Long infoType1;
	private Long infoType2;
	private String organId;
	/**
	 * Required despite its name: a null reserved1 fails validation. Any non-null Long passes.
	 */
	@NotNull(message = "保留字段1不能为空")
	private Long reserved1;
	private String reserved2;
	private String reserved3;
	private String userId;
	/**
	 * Only presence is checked for available and filterBacklist. No range is declared, so any
	 * Short value, including a negative one, passes validation.
	 */
	@NotNull(message = "策略状态不能为空")
	private Short available;
	@NotNull(message = "过滤黑名单不能为空")
	private Short filterBacklist;
	private Integer matchNum;//统计用户个数
	private String mobileSubNum;
	/**
	 * Each of the three carrier priorities must be non-null. No range or ordering between them is
	 * checked here, so three equal priorities pass.
	 */
	@NotNull(message = "移动手机优先级不能为空")
	private Long moveMobilePriority;
	@NotNull(message = "策略名不能为空")
	@Size(min = 1, max = 10, message = "策略名最大输入10个字符")
	private String policyName;
	@Size(min = 0, max = 80, message = "备注长度不能超过80个字符")
	private String remark;
	@NotNull(message = "电信手机优先级不能为空")
	private Long telcomMobilePriority;
	private String telcomSubNum;
	@NotNull(message = "联通手机优先级不能为空")
	private Long unicomMobilePriority;
	private String unicomSubNum;
	private Long ifUserId;
	/**
	 * Each carrier group needs its own channel id. Bean Validation reports every violation it
	 * finds, so a bean with all three channel ids null yields three messages.
	 */
	@NotNull(message = "请选择一个移动手机通道")
	private Long moveChannelId;
	/**
	 * The plan id is required, while sendPolicyPlanName just below it has no constraint and is not
	 * trimmed.
	 */
	@NotNull(message = "发送方案不能为空，请激活一个方案")
	private Long sendPolicyPlanId;
    private String sendPolicyPlanName;
	@NotNull(message = "请选择一个电信手机通道")
	private Long telcomChannelId;
	@NotNull(message = "请选择一个联通手机通道")
	private Long unicomChannelId;
	/**
	 * jgId through immediate carry no constraints and may all be null when the bean is validated.
	 */
	private Long jgId;
    private String  orgaName;
    private Long jgyhId;
    private String userName;
    private Long infoType1Id;
    private Long infoType2Id;
    private Long immediate;

	

    public Long getImmediate() {
        return immediate;
    }

    public void setImmediate(Long immediate) {
        this.immediate = immediate;
    }

    
    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        // After trimming, the stored value has no leading or trailing whitespace. Null is kept as
        // null rather than turned into an empty string.
        this.creatorId = creatorId == null ? null : creatorId.trim();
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
        this.organId = organId == null ? null : organId.trim();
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
        this.reserved2 = reserved2 == null ? null : reserved2.trim();
    }

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3 == null ? null : reserved3.trim();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? null : userId.trim();
    }

    
    public Short getAvailable() {
        return available;
    }

    
    public void setAvailable(Short available) {
        this.available = available;
    }

    
    public Short getFilterBacklist() {
        return filterBacklist;
    }

    
    public void setFilterBacklist(Short filterBacklist) {
        this.filterBacklist = filterBacklist;
    }

    public String getMobileSubNum() {
        return mobileSubNum;
    }

    public void setMobileSubNum(String mobileSubNum) {
        this.mobileSubNum = mobileSubNum == null ? null : mobileSubNum.trim();
    }

    
    public Long getMoveMobilePriority() {
        return moveMobilePriority;
    }

    
    public void setMoveMobilePriority(Long moveMobilePriority) {
        this.moveMobilePriority = moveMobilePriority;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        // Trimming happens before any validation runs, so the size limits on policyName count
        // trimmed characters: " abcd " is stored as "abcd", length 4.
        this.policyName = policyName == null ? null : policyName.trim();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    
    public Long getTelcomMobilePriority() {
        return telcomMobilePriority;
    }

    
    public void setTelcomMobilePriority(Long telcomMobilePriority) {
        this.telcomMobilePriority = telcomMobilePriority;
    }

    public String getTelcomSubNum() {
        return telcomSubNum;
    }

    public void setTelcomSubNum(String telcomSubNum) {
        this.telcomSubNum = telcomSubNum == null ? null : telcomSubNum.trim();
    }

    
    public Long getUnicomMobilePriority() {
        return unicomMobilePriority;
    }

    
    public void setUnicomMobilePriority(Long unicomMobilePriority) {
        this.unicomMobilePriority = unicomMobilePriority;
    }

    public String getUnicomSubNum() {
        return unicomSubNum;
    }

    public void setUnicomSubNum(String unicomSubNum) {
        this.unicomSubNum = unicomSubNum == null ? null : unicomSubNum.trim();
    }

    
    public Long getIfUserId() {
        return ifUserId;
    }

    
    public void setIfUserId(Long ifUserId) {
        this.ifUserId = ifUserId;
    }

    
    public Long getMoveChannelId() {
        return moveChannelId;
    }

    
    public void setMoveChannelId(Long moveChannelId) {
        this.moveChannelId = moveChannelId;
    }

    
    public Long getSendPolicyPlanId() {
        return sendPolicyPlanId;
    }

    
    public void setSendPolicyPlanId(Long sendPolicyPlanId) {
        this.sendPolicyPlanId = sendPolicyPlanId;
    }

    
    public Long getTelcomChannelId() {
        return telcomChannelId;
    }

    
    public void setTelcomChannelId(Long telcomChannelId) {
        this.telcomChannelId = telcomChannelId;
    }

    
    public Long getUnicomChannelId() {
        return unicomChannelId;
    }

    
    public void setUnicomChannelId(Long unicomChannelId) {
        this.unicomChannelId = unicomChannelId;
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

    
    public Long getInfoType1Id() {
        return infoType1Id;
    }

    
    public void setInfoType1Id(Long infoType1Id) {
        this.infoType1Id = infoType1Id;
    }

    
    public Long getInfoType2Id() {
        return infoType2Id;
    }

    
    public void setInfoType2Id(Long infoType2Id) {
        this.infoType2Id = infoType2Id;
    }
    public String getOrgaName() {
            return orgaName;
        }

        public void setOrgaName(String orgaName) {
            // Unlike most String setters in this class, this one stores the value untrimmed, so
            // surrounding spaces survive.
            this.orgaName = orgaName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Integer getMatchNum() {
            return matchNum;
        }

        public void setMatchNum(Integer matchNum) {
            this.matchNum = matchNum;
        }

        public String getSendPolicyPlanName() {
            return sendPolicyPlanName;
        }

        public void setSendPolicyPlanName(String sendPolicyPlanName) {
            // Stored as given with no trimming, and no constraint applies to this field.
            this.sendPolicyPlanName = sendPolicyPlanName;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

    
   
}
