/*
 * Holds one budget warning for an organisation. It records which organisation it concerns (ID,
 * code, name), the notice title and content, the phone and notice type used to send it, the
 * threshold it relates to, its creation time, and whether it refers to the budget or to a frozen
 * amount. The class declares its own id and clone, which changes how identity and copying behave
 * compared with the other entities.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import java.util.Date;

/**
 * 机构预算告警信息实体<br>
 */
public class OrgaCostWarninfo extends BaseEntity implements Cloneable {
    private static final long serialVersionUID = 1L;

    /**
     * Because getId and setId are overridden to use this field, code in BaseEntity that reads its
     * own id state directly, instead of calling getId, would not see the value set here.
     */
    private Long id;
    private Long orgaId;// 预算机构ID
    private String orgaCode;// 预算机构编码
    private String orgaName;// 预算机构名称
    private String title;// 标题
    private String contentstr;// 内容
    private String noticePhone;// 通知手机号
    private Integer noticeType; // 通知方式 0：短信 1：邮件 2：短信+邮件
    private String orgaThreshold;// 告警阈值
    private Date createTime;// 创建时间
    /**
     * A plain Integer, so values other than 0 and 1 are stored without complaint; code that
     * branches on it must handle the other cases.
     */
    private Integer categoryType;//机构预算和冻结金额标识，0机构预算，1冻结金额

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrgaId() {
        return orgaId;
    }

    public void setOrgaId(Long orgaId) {
        this.orgaId = orgaId;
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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
    
    public String getContentstr() {
		return contentstr;
	}

	public void setContentstr(String contentstr) {
		this.contentstr = contentstr;
	}

	public String getOrgaCode() {
		return orgaCode;
	}

	public void setOrgaCode(String orgaCode) {
		this.orgaCode = orgaCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOrgaName() {
		return orgaName;
	}

	public void setOrgaName(String orgaName) {
		this.orgaName = orgaName;
	}

	public Integer getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(Integer categoryType) {
		this.categoryType = categoryType;
	}

	/**
	 * Delegates to the superclass clone. If that is Object.clone, the Cloneable declaration lets
	 * it succeed and gives a shallow copy, so the copy shares the original's createTime Date. The
	 * result is typed Object, so callers must cast it.
	 */
	@Override public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
