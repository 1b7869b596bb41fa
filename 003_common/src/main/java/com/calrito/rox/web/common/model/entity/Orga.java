/*
 * Models an organisation. It holds the identifying fields (code, name, type, status and sort
 * order), a parentOrgaId link that lets records form a hierarchy, per-message-type verify flags,
 * budget figures, mail-server settings, and two nested objects, OrgaAttr for contacts and
 * thresholds and OrgaTempBudget for a temporary budget. countOrga and countUser are plain values
 * set by whoever fills the object; the class computes nothing. Accessors read and write fields
 * directly, with no validation or copying.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 机构实体<br>
 */
public class Orga extends BaseEntity {
    private static final long serialVersionUID = 1L;

    private String orgaCode; // 机构编码
    private String orgaName; // 机构名称
    private String remark;  // 说明
    private Integer status;  // 机构状态
    /**
     * Nullable, and nothing here checks that the parent exists or differs from this organisation,
     * so code that walks up the parent chain has to handle that itself.
     */
    private Long parentOrgaId;// 父机构ID
    private Integer costApportion;// 成本均摊

    /**
     * The three verify flags are Integer codes whose allowed values are not defined in this class,
     * and null is distinct from any code.
     */
    private Integer imVerify;// IM是否审核
    private Integer mmsVerify;// 彩信是否审核
    private Integer orgaType;// 机构类型
    private Integer smsVerify;// 短信是否审核
    private Integer sortNum; // 排序
    
    /**
     * Both money figures are boxed Doubles, so null (no figure set) is distinct from 0.0; the
     * class keeps no relation between budget and pending consumption.
     */
    private Double budgetMoney;//机构预算
    
    private Double productionMoney;//机构待消耗
    
    private String mailIp;//邮箱服务器地址
    
    /**
     * The port is held as a String, so it must be parsed before use as a number, and nothing here
     * checks that it is numeric.
     */
    private String mailPort;//邮箱服务器端口
    
    private String mailUser;//发送邮件用户
    
    private String mailPass;//邮箱密码
    
    private Short synchoFlag;//余额同步短信平台标识
    
    /**
     * Not counted by this class; the value is only what was last set, and it is null until then.
     */
    private Integer countOrga;
    
    /**
     * Both nested objects are held by reference: the setter shares the passed instance and the
     * getter returns it, and each stays null until set.
     */
    private OrgaAttr orgaAttr;
    private OrgaTempBudget orgaTempBudget;// 临时预算
    
    private Integer countUser;//用户总数
    
    public OrgaTempBudget getOrgaTempBudget() {
        return orgaTempBudget;
    }

    public void setOrgaTempBudget(OrgaTempBudget orgaTempBudget) {
        this.orgaTempBudget = orgaTempBudget;
    }

    public OrgaAttr getOrgaAttr() {
        return orgaAttr;
    }

    public void setOrgaAttr(OrgaAttr orgaAttr) {
        this.orgaAttr = orgaAttr;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getParentOrgaId() {
        return parentOrgaId;
    }

    public void setParentOrgaId(Long parentOrgaId) {
        this.parentOrgaId = parentOrgaId;
    }

    public Integer getCostApportion() {
        return costApportion;
    }

    public void setCostApportion(Integer costApportion) {
        this.costApportion = costApportion;
    }

    public Integer getImVerify() {
        return imVerify;
    }

    public void setImVerify(Integer imVerify) {
        this.imVerify = imVerify;
    }

    public Integer getMmsVerify() {
        return mmsVerify;
    }

    public void setMmsVerify(Integer mmsVerify) {
        this.mmsVerify = mmsVerify;
    }

    public Integer getOrgaType() {
        return orgaType;
    }

    public void setOrgaType(Integer orgaType) {
        this.orgaType = orgaType;
    }

    public Integer getSmsVerify() {
        return smsVerify;
    }

    public void setSmsVerify(Integer smsVerify) {
        this.smsVerify = smsVerify;
    }

    public Integer getSortNum() {
        return sortNum;
    }

    public void setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
    }

	public Double getBudgetMoney() {
		return budgetMoney;
	}

	public void setBudgetMoney(Double budgetMoney) {
		this.budgetMoney = budgetMoney;
	}

	public String getMailIp() {
		return mailIp;
	}

	public Integer getCountOrga() {
		return countOrga;
	}

	public void setCountOrga(Integer countOrga) {
		this.countOrga = countOrga;
	}

	public Integer getCountUser() {
		return countUser;
	}

	public void setCountUser(Integer countUser) {
		this.countUser = countUser;
	}

	public void setMailIp(String mailIp) {
		this.mailIp = mailIp;
	}

	public String getMailPort() {
		return mailPort;
	}

	public void setMailPort(String mailPort) {
		this.mailPort = mailPort;
	}

	public String getMailUser() {
		return mailUser;
	}

	public void setMailUser(String mailUser) {
		this.mailUser = mailUser;
	}

	public String getMailPass() {
		return mailPass;
	}

	public void setMailPass(String mailPass) {
		this.mailPass = mailPass;
	}

	public Double getProductionMoney() {
		return productionMoney;
	}

	public void setProductionMoney(Double productionMoney) {
		this.productionMoney = productionMoney;
	}

	public Short getSynchoFlag() {
		return synchoFlag;
	}

	public void setSynchoFlag(Short synchoFlag) {
		this.synchoFlag = synchoFlag;
	}
}
