/*
 * Describes one sending policy as a mutable bean: who created and operates it, its organisation
 * and industry classifications, per-carrier priorities, number ranges and channel ids, a blacklist
 * filter flag, a match count, a linked plan, timestamps and a date used for list ordering. Callers
 * fill it through the setters and read it through the getters, and no method checks one field
 * against another. Every String setter trims its input and passes null through, while the numeric
 * and Date setters store what they are given.
 */
package com.calrito.rox.web.strategy.model.entity;

import java.util.Date;

public class TSendPolicyMatch {
    private Long id; //编号

    private String creatorId; //创建者ID

    /**
     * infoType1 and infoType2 sit alongside infoType1Id and infoType2Id further down. The two
     * pairs are separate fields, and no setter keeps them in step.
     */
    private Long infoType1; //行业分类1

    private Long infoType2; //行业分类2

    /**
     * organId is stored as a trimmed String, whereas jgId and jgyhId below are Long values that
     * are set independently of it.
     */
    private String organId; //所属机构

    private Long reserved1; //预留字段1

    private String reserved2; //预留字段2

    private String reserved3; //预留字段3

    private String userId; //操作者ID

    private Short available; //有效位

    private Short filterBacklist; //过滤黑名单

    /**
     * matchNum is the only Integer field here, while the other counts and ids are Long. It
     * therefore cannot hold values above Integer.MAX_VALUE.
     */
    private Integer matchNum; //匹配个数

    /**
     * The three carrier number-range fields are Strings, not numbers, and they are trimmed on set.
     * Nothing in this class parses or validates their contents.
     */
    private String mobileSubNum; //移动号段数

    /**
     * The three per-carrier priorities are independent Long values. Nothing in this class compares
     * them or rejects equal or null priorities.
     */
    private Long moveMobilePriority; //移动优先级

    private String policyName; //策略名称

    private String remark; //备注

    private Long telcomMobilePriority; //电信优先级

    private String telcomSubNum; //电信号段数

    private Long unicomMobilePriority; //联通优先级

    private String unicomSubNum; //联通号段数

    private Long ifUserId; //发送方id

    private Long moveChannelId; //移动通道id

    private Long sendPolicyPlanId; //发送策略配置id

    private Long sendPolicyPlanName; //发送策略配置名称

    private Long telcomChannelId; //电信通道id

    private Long unicomChannelId; //联通通道id

    private Date unitedCreateDate;

    private Date unitedUpdateDate;

    private Long jgId;

    private Long jgyhId; //所属机构2

    private Long infoType1Id; //行业分类id1

    private Long infoType2Id; //行业分类id2

    /**
     * showTop is set separately from unitedCreateDate and unitedUpdateDate, so changing either
     * timestamp does not change an ordering that is based on showTop.
     */
    private Date showTop; //列表创建时间/修改时间（控制置顶）

    /**
     * Returns the stored Date object itself rather than a copy, so a caller that mutates it
     * changes this entity. The other Date getters and setters also share the reference in the same
     * way.
     */
    public Date getShowTop() {
        return showTop;
    }

    public void setShowTop(Date showTop) {
        this.showTop = showTop;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        // Trims surrounding whitespace, so " u1 " becomes "u1". A string of only spaces becomes
        // empty rather than null, and null stays null.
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
        // reserved2 and reserved3 are trimmed like the other Strings, while reserved1 is a Long
        // that is stored unchanged.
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

    /**
     * available and filterBacklist are Short wrappers, so null means unset. Unboxing a null into a
     * short throws NullPointerException.
     */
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

    public Date getUnitedCreateDate() {
        return unitedCreateDate;
    }

    public void setUnitedCreateDate(Date unitedCreateDate) {
        this.unitedCreateDate = unitedCreateDate;
    }

    public Date getUnitedUpdateDate() {
        return unitedUpdateDate;
    }

    public void setUnitedUpdateDate(Date unitedUpdateDate) {
        this.unitedUpdateDate = unitedUpdateDate;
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

    public Long getSendPolicyPlanName() {
        return sendPolicyPlanName;
    }

    public void setSendPolicyPlanName(Long sendPolicyPlanName) {
        this.sendPolicyPlanName = sendPolicyPlanName;
    }

    public Integer getMatchNum() {
        return matchNum;
    }

    public void setMatchNum(Integer matchNum) {
        this.matchNum = matchNum;
    }
}
