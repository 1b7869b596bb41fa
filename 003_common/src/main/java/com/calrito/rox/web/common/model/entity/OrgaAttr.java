/*
 * Holds the extra attributes of one organisation, keyed by orgaId. There are two contact sets, a
 * general notice contact and a leader contact, each with a name, email, phone and an Integer
 * notice type, plus two threshold values and a copy of the organisation's code and name. Orga
 * carries one of these in its orgaAttr field. Nothing here keeps orgaCode or orgaName in step with
 * that Orga, and no accessor validates its input.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

public class OrgaAttr extends BaseEntity {
    private static final long serialVersionUID = 1L;

    private Long orgaId; // 机构ID

    // 紧急联系人
    private String noticName;
    private String noticeEmail;
    private String noticePhone;
    /**
     * Integer code with no allowed values defined in this class; the leader contact has its own
     * separate noticeLeaderType.
     */
    private Integer noticeType;

    // 预算门槛
    private String orgaThreshold;
    private String stopSendThreshold;

    // 领导联系人的联系方式
    private String noticeLeaderName;
    private String noticeLeaderEmail;
    private String noticeLeaderPhone;
    private Integer noticeLeaderType;
    
    /**
     * A copy of the owning organisation's code and name, stored independently of orgaId and never
     * refreshed from it.
     */
    private String orgaCode;

    private String orgaName;



    public Long getOrgaId() {
        return orgaId;
    }

    public void setOrgaId(Long orgaId) {
        this.orgaId = orgaId;
    }

    public String getNoticName() {
        return noticName;
    }

    public void setNoticName(String noticName) {
        this.noticName = noticName;
    }

    public String getNoticeEmail() {
        return noticeEmail;
    }

    public void setNoticeEmail(String noticeEmail) {
        this.noticeEmail = noticeEmail;
    }

    public String getNoticePhone() {
        return noticePhone;
    }

    public void setNoticePhone(String noticePhone) {
        this.noticePhone = noticePhone;
    }

    public Integer getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(Integer noticeType) {
        this.noticeType = noticeType;
    }

    public String getOrgaThreshold() {
        return orgaThreshold;
    }

    public void setOrgaThreshold(String orgaThreshold) {
        this.orgaThreshold = orgaThreshold;
    }

    public String getStopSendThreshold() {
        return stopSendThreshold;
    }

    public void setStopSendThreshold(String stopSendThreshold) {
        this.stopSendThreshold = stopSendThreshold;
    }

    public String getNoticeLeaderName() {
        return noticeLeaderName;
    }

    public void setNoticeLeaderName(String noticeLeaderName) {
        this.noticeLeaderName = noticeLeaderName;
    }

    public String getNoticeLeaderEmail() {
        return noticeLeaderEmail;
    }

    public void setNoticeLeaderEmail(String noticeLeaderEmail) {
        this.noticeLeaderEmail = noticeLeaderEmail;
    }

    public String getNoticeLeaderPhone() {
        return noticeLeaderPhone;
    }

    public void setNoticeLeaderPhone(String noticeLeaderPhone) {
        this.noticeLeaderPhone = noticeLeaderPhone;
    }

    public Integer getNoticeLeaderType() {
        return noticeLeaderType;
    }

    public void setNoticeLeaderType(Integer noticeLeaderType) {
        this.noticeLeaderType = noticeLeaderType;
    }

	public String getOrgaCode() {
		return orgaCode;
	}

	public void setOrgaCode(String orgaCode) {
		this.orgaCode = orgaCode;
	}

	public String getOrgaName() {
		return orgaName;
	}

	public void setOrgaName(String orgaName) {
		this.orgaName = orgaName;
	}

}
