/*
 * Carries send-policy list data: fields such as keyWord, policyName, available and
 * sendPolicyPlanId, a channel id and display name for each carrier, plan fields, and an optional
 * nested TSendPolicyMatchBo. It extends PageBo, so it also carries whatever state that class
 * defines. No validation constraints are declared, and setPlanName is the only setter that trims
 * its input.
 */
package com.calrito.rox.web.strategy.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;

import java.util.Date;

public class TSendPolicyMatchVo extends PageBo{
	private Long id;
	private Short isActive;
	private String planName;
	private Long moveChannelId;
	private Long telcomChannelId;
	private Long unicomChannelId;
	/**
	 * Channel names sit beside the channel ids. Nothing here keeps a name in step with its id, so
	 * setting one leaves the other unchanged.
	 */
	private String moveChannelName;
	private String telcomChannelName;
	private String unicomChannelName;
	private Date showTop;
	private Short available;
	private Long sendPolicyPlanId;
	private String policyName;
	private String keyWord;

	private TSendPolicyMatchBo tSendPolicyMatchBo;
	
    /**
     * The lower-case t after "get" matches the field name, so JavaBeans introspection derives the
     * property name tSendPolicyMatchBo from these accessors.
     */
    public TSendPolicyMatchBo gettSendPolicyMatchBo() {
		return tSendPolicyMatchBo;
	}

	public void settSendPolicyMatchBo(TSendPolicyMatchBo tSendPolicyMatchBo) {
		this.tSendPolicyMatchBo = tSendPolicyMatchBo;
	}

	public Long getId() {
        return id;
    }

    
    public void setId(Long id) {
        this.id = id;
    }

    
    public Short getIsActive() {
        return isActive;
    }

    
    public void setIsActive(Short isActive) {
        this.isActive = isActive;
    }

    
    public String getPlanName() {
        return planName;
    }

    
    public void setPlanName(String planName) {
        // "  plan A  " is stored as "plan A", and null stays null.
        this.planName = planName == null ? null : planName.trim();
    }

    
    public Date getShowTop() {
        return showTop;
    }

    
    public void setShowTop(Date showTop) {
        this.showTop = showTop;
    }
	
	public String getMoveChannelName() {
        return moveChannelName;
    }
	
	public void setMoveChannelName(String moveChannelName) {
        this.moveChannelName = moveChannelName;
    }

    
    public String getTelcomChannelName() {
        return telcomChannelName;
    }

    
    public void setTelcomChannelName(String telcomChannelName) {
        this.telcomChannelName = telcomChannelName;
    }

    
    public String getUnicomChannelName() {
        return unicomChannelName;
    }

    
    public void setUnicomChannelName(String unicomChannelName) {
        this.unicomChannelName = unicomChannelName;
    }

    
    public Short getAvailable() {
        return available;
    }

    
    public void setAvailable(Short available) {
        this.available = available;
    }

    public Long getSendPolicyPlanId() {
        return sendPolicyPlanId;
    }

    public void setSendPolicyPlanId(Long sendPolicyPlanId) {
        this.sendPolicyPlanId = sendPolicyPlanId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        // Stored as given, unlike setPlanName, so surrounding spaces are kept.
        this.policyName = policyName;
    }
    
    public Long getMoveChannelId() {
        return moveChannelId;
    }

    
    public void setMoveChannelId(Long moveChannelId) {
        this.moveChannelId = moveChannelId;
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

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        // Stored untrimmed, so a keyword with trailing spaces keeps them.
        this.keyWord = keyWord;
    }
}
