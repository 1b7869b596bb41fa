/*
 * Holds one record that ties an interface user (ifUserId, ifUserName) to three parallel channel
 * slots, move, telcom and unicom, each with a channel ID, a channel name and a priority, plus
 * mobileSubNum, telcomSubNum and unicomSubNum. There is no logic. Every accessor reads or writes
 * its field directly, with no validation or defaulting, so any boxed field may be null. toString
 * prints only part of the state, which matters when reading logs.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import java.util.Date;

public class InterfaceUserDChannel extends BaseEntity {
    private static final long serialVersionUID = 1L;

    private String mobileSubNum;

    /**
     * The three priority fields are boxed Integers, so null (unset) is a separate state from 0; no
     * range or ordering between the slots is enforced here.
     */
    private Integer moveMobilePriority;

    private String remark;

    private Integer telcomMobilePriority;

    private String telcomSubNum;

    private Integer unicomMobilePriority;

    private String unicomSubNum;
    
    private Long ifUserId;

    private Long moveChannelId;

    private Long telcomChannelId;

    private Long unicomChannelId;
    
    /**
     * The setter stores the caller's mutable Date reference and the getter returns that same
     * object, so changing the Date outside the entity also changes the entity's value.
     */
    private Date showTop;
    
    /**
     * The channel name fields are carried next to the IDs but are not derived from them. Setting
     * moveChannelId leaves moveChannelName as it was, and the same holds for the other two slots.
     */
    private String moveChannelName;

	private String unicomChannelName;



	private String telcomChannelName;
	
	private String ifUserName;
    
    public String getMobileSubNum() {
        return mobileSubNum;
    }

    public void setMobileSubNum(String mobileSubNum) {
        this.mobileSubNum = mobileSubNum;
    }

    public Integer getMoveMobilePriority() {
        return moveMobilePriority;
    }

    public void setMoveMobilePriority(Integer moveMobilePriority) {
        this.moveMobilePriority = moveMobilePriority;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getTelcomMobilePriority() {
        return telcomMobilePriority;
    }

    public void setTelcomMobilePriority(Integer telcomMobilePriority) {
        this.telcomMobilePriority = telcomMobilePriority;
    }

    public String getTelcomSubNum() {
        return telcomSubNum;
    }

    public void setTelcomSubNum(String telcomSubNum) {
        this.telcomSubNum = telcomSubNum;
    }

    public Integer getUnicomMobilePriority() {
        return unicomMobilePriority;
    }

    public void setUnicomMobilePriority(Integer unicomMobilePriority) {
        this.unicomMobilePriority = unicomMobilePriority;
    }

    public String getUnicomSubNum() {
        return unicomSubNum;
    }

    public void setUnicomSubNum(String unicomSubNum) {
        this.unicomSubNum = unicomSubNum;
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

	@Override
	public String toString() {
		// Prints eleven fields: the three sub-numbers, the three priorities, remark, ifUserId and
		// the three channel IDs. It leaves out showTop, the three channel names and ifUserName,
		// and null fields print as the text null.
		return "InterfaceUserDChannel [mobileSubNum=" + mobileSubNum + ", moveMobilePriority=" + moveMobilePriority
				+ ", remark=" + remark + ", telcomMobilePriority=" + telcomMobilePriority + ", telcomSubNum="
				+ telcomSubNum + ", unicomMobilePriority=" + unicomMobilePriority + ", unicomSubNum=" + unicomSubNum
				+ ", ifUserId=" + ifUserId + ", moveChannelId=" + moveChannelId + ", telcomChannelId=" + telcomChannelId
				+ ", unicomChannelId=" + unicomChannelId + "]";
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

	public String getUnicomChannelName() {
		return unicomChannelName;
	}

	public void setUnicomChannelName(String unicomChannelName) {
		this.unicomChannelName = unicomChannelName;
	}

	public String getTelcomChannelName() {
		return telcomChannelName;
	}

	public void setTelcomChannelName(String telcomChannelName) {
		this.telcomChannelName = telcomChannelName;
	}

	public String getIfUserName() {
		return ifUserName;
	}

	public void setIfUserName(String ifUserName) {
		this.ifUserName = ifUserName;
	}

    
}
