/*
 * Carries one multi-channel policy record as a mutable bean, with javax.validation and Hibernate
 * Validator constraints on the name, send mode, send channel and remark. The annotations are
 * checked only when a validator runs over the object. Setters store values without checking them,
 * and only the name and remark setters change their input, by trimming it.
 */
package com.calrito.rox.web.strategy.model.bo;

import java.util.Date;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Range;

public class TMultiChannelPolicyManageBo {

	private Long id;

    private Long immediate;
	
    private Integer status;
    
    private Long multiChanneluserId;

    @NotNull(message="不能为空")
    @Size(max=10,message="渠道策略名称长度最长10位")
    private String multiPolicyName;

    private Long orgaId;

    private Long userId;

    private Long infoType1Id;

    private Long infoType2Id;

    @NotNull(message="不能为空")
    @Range(min=1, max=5, message="多渠道发送方式状态值不正确")
    private Short multiSendMode;
    
    /**
     * Only null is rejected here. No trimming or length limit applies, so an empty or blank string
     * passes validation.
     */
    @NotNull(message="发送渠道不能为空")
    private String sendChannel;

    /**
     * Optional, so null passes. A non-null remark is measured after setRemark has trimmed it.
     */
    @Size(max=80,message="注释长度不超过80字符")
    private String remark;

    private Date unitedCreateDate;

    private Date unitedUpdateDate;

    private Date showTop;
    
    private Long appChannelId;
    
    private Long wxChannelId;

    

    public Long getImmediate() {
		return immediate;
	}

	public void setImmediate(Long immediate) {
		this.immediate = immediate;
	}

	public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMultiPolicyName() {
        return multiPolicyName;
    }

    public void setMultiPolicyName(String multiPolicyName) {
        // Trimming here keeps surrounding whitespace out of both the stored name and the length
        // check. Null is kept as null rather than dereferenced.
        this.multiPolicyName = multiPolicyName == null ? null : multiPolicyName.trim();
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    public Short getMultiSendMode() {
        return multiSendMode;
    }

    public void setMultiSendMode(Short multiSendMode) {
        this.multiSendMode = multiSendMode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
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

    public Date getShowTop() {
        return showTop;
    }

    public void setShowTop(Date showTop) {
        this.showTop = showTop;
    }

	public Long getOrgaId() {
		return orgaId;
	}

	public void setOrgaId(Long orgaId) {
		this.orgaId = orgaId;
	}

	public Long getMultiChanneluserId() {
		return multiChanneluserId;
	}

	public void setMultiChanneluserId(Long multiChanneluserId) {
		this.multiChanneluserId = multiChanneluserId;
	}

	public String getSendChannel() {
		return sendChannel;
	}

	public void setSendChannel(String sendChannel) {
		this.sendChannel = sendChannel;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getAppChannelId() {
		return appChannelId;
	}

	public void setAppChannelId(Long appChannelId) {
		this.appChannelId = appChannelId;
	}

	public Long getWxChannelId() {
		return wxChannelId;
	}

	public void setWxChannelId(Long wxChannelId) {
		this.wxChannelId = wxChannelId;
	}
	
}
