/*
 * Carries one page setting together with fields describing an on/off switch (key, name, type and
 * active flag) and related ids. Only addPageWay and pageContent are constrained, and those
 * constraints take effect only when a validator runs.
 */
package com.calrito.rox.web.strategy.model.bo;

import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Range;

public class TPageBo {
	
	private Long id;
    
	@Range(min=0,max=1,message="加页码方式状态值不正确")
    private Long addPageWay;
    
    /**
     * Because min=0, an empty string passes, and null also passes. The 255-character limit is
     * checked against the value after setPageContent has trimmed it.
     */
    @Size(min=0,max=255, message="签名内容最大值255")
    private String pageContent;
    
    private Long switConfId;
    
    private Short isActive;
    
    private Long switchKey;
    
    private String switchName;
    
    private Long switchType;
    
    private Long ifUserId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAddPageWay() {
        return addPageWay;
    }

    public void setAddPageWay(Long addPageWay) {
        this.addPageWay = addPageWay;
    }

    public String getPageContent() {
        return pageContent;
    }

    public void setPageContent(String pageContent) {
        this.pageContent = pageContent == null ? null : pageContent.trim();
    }

    public Long getSwitConfId() {
        return switConfId;
    }

    public void setSwitConfId(Long switConfId) {
        this.switConfId = switConfId;
    }

	public Short getIsActive() {
		return isActive;
	}

	public void setIsActive(Short isActive) {
		this.isActive = isActive;
	}

	public Long getSwitchKey() {
		return switchKey;
	}

	public void setSwitchKey(Long switchKey) {
		this.switchKey = switchKey;
	}

	public String getSwitchName() {
		return switchName;
	}

	public void setSwitchName(String switchName) {
		this.switchName = switchName;
	}

	public Long getSwitchType() {
		return switchType;
	}

	public void setSwitchType(Long switchType) {
		this.switchType = switchType;
	}

	public Long getIfUserId() {
		return ifUserId;
	}

	public void setIfUserId(Long ifUserId) {
		this.ifUserId = ifUserId;
	}
    
}
