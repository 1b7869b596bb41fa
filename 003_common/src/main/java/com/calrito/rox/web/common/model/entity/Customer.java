/*
 * Entity for one customer record. It covers identity (code, name, id card, birthday), the owning
 * organisation and user ids, and mobile, chat, app, email and PC account bindings. It also holds
 * capital and exchange account numbers, type, status and risk codes, sync bookkeeping, closure
 * status and date, plus BaseEntity's id and dates. Every member is a plain accessor except
 * setCustomerType, which rewrites its input before storing it. Reading the type back can therefore
 * differ from the value passed in.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import java.util.Date;

/**
 * 客户对象
 */
public class Customer extends BaseEntity {

    /**
     * Because this value is declared explicitly, Java uses it instead of computing one from the
     * class shape. Adding fields therefore does not by itself stop older serialized data from
     * deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**  客户号  */
    private String code;

    /**   客户名  */
    private String name;

    /**   部门ID  */
    private Long orgaId;

    /**  营销人员ID  */
    private Long userId;

    /**  开户时间  */
    private String accountCreateDate;

    /**  绑定手机号码  */
    private String bindingMobile;

    /**  绑定微信号  */
    private String bindingWebchatAccount;

    /**  绑定APP账号  */
    private String bindingAppAccount;

    /**  绑定邮箱  */
    private String bindingEmail;

    /**  绑定PC账号  */
    private String bindingPcAccount;

    /**  客户类型  */
    private String customerType;

    /**   客户状态  */
    private String customerStatus;

    /**  客户标识（风险与不风险）   */
    private Integer customerSymbol;

    /**  联系方式  */
    private String tel;

    /**   通讯地址  */
    private String address;

    /**      证件号      */
    private String idCard;

    /**      出生日期      */
    private String birthday;

    /**   备注  */
    private String remark;

    /**  资金账号  */
    private String capitalAccount;

    /**  上海账号  */
    private String shAAccount;

    /**   深圳账号  */
    private String szAAccount;

    /**   上海B股账号  */
    private String shBAccount;

    /**   深圳B股账号  */
    private String szBAccount;
    
    /**   同步标识  */
    private Integer synchronous;
    
    /** 诚信值 */
    private String accountCredit;
    
    /**   更新code标识  */
    private Integer updateCodeFlag;

    /**   同步时间  */
    private Date synchronousTime;
    
    private Integer mobileFlag;
    /** ( 0: 正常 1:销户)*/
    private Integer closeStatus;
    /** 销户日期*/
    private String closeDate;
    
    private Integer isByGroup;
    
    private Long crmId;
    
    public Long getCrmId() {
		return crmId;
	}

	public void setCrmId(Long crmId) {
		this.crmId = crmId;
	}

	/**
	 * Not checked against 0 or 1; any Integer, including null, is stored.
	 */
	public Integer getCloseStatus() {
		return closeStatus;
	}

	public void setCloseStatus(Integer closeStatus) {
		this.closeStatus = closeStatus;
	}

	public String getCloseDate() {
		return closeDate;
	}

	public void setCloseDate(String closeDate) {
		this.closeDate = closeDate;
	}

	public String getAccountCredit() {
		return accountCredit;
	}

	public void setAccountCredit(String accountCredit) {
		this.accountCredit = accountCredit;
	}

	public Integer getUpdateCodeFlag() {
		return updateCodeFlag;
	}

	public void setUpdateCodeFlag(Integer updateCodeFlag) {
		this.updateCodeFlag = updateCodeFlag;
	}

	/**
	 * synchronous, synchronousTime and updateCodeFlag are separate fields, and setting one does
	 * not touch the others.
	 */
	public Date getSynchronousTime() {
		return synchronousTime;
	}

	public void setSynchronousTime(Date synchronousTime) {
		this.synchronousTime = synchronousTime;
	}

	public Integer getMobileFlag() {
		return mobileFlag;
	}

	public void setMobileFlag(Integer mobileFlag) {
		this.mobileFlag = mobileFlag;
	}

	public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * orgaId is a Long here, while SendVo carries orgaId as a String, so moving it between the two
     * needs a conversion.
     */
    public Long getOrgaId() {
        return orgaId;
    }

    public void setOrgaId(Long orgaId) {
        this.orgaId = orgaId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getBindingMobile() {
        return bindingMobile;
    }

    public void setBindingMobile(String bindingMobile) {
        this.bindingMobile = bindingMobile;
    }

    public String getBindingWebchatAccount() {
        return bindingWebchatAccount;
    }

    public void setBindingWebchatAccount(String bindingWebchatAccount) {
        this.bindingWebchatAccount = bindingWebchatAccount;
    }

    public String getBindingAppAccount() {
        return bindingAppAccount;
    }

    public void setBindingAppAccount(String bindingAppAccount) {
        this.bindingAppAccount = bindingAppAccount;
    }

    public String getBindingEmail() {
        return bindingEmail;
    }

    public void setBindingEmail(String bindingEmail) {
        this.bindingEmail = bindingEmail;
    }

    public String getBindingPcAccount() {
        return bindingPcAccount;
    }

    public void setBindingPcAccount(String bindingPcAccount) {
        this.bindingPcAccount = bindingPcAccount;
    }

    public String getCustomerType() {
        return customerType;
    }

    /**
     * The trim applies only when the value is non-null, contains a dot anywhere and is longer than
     * two characters. The dot need not be in the last two positions.
     */
    public void setCustomerType(String customerType) {
    	// 去掉末尾两位（如数值型类型带出的".0"）
    	if(customerType != null && customerType.contains(".")&&customerType.length()>2){
        	// Exactly two characters are cut wherever the dot sits: "3.0" becomes "3", but "10.50"
        	// becomes "10.5". Values of two characters or fewer, such as ".0", pass through
        	// unchanged.
        	customerType=customerType.substring(0, customerType.length()-2);
        }
        this.customerType = customerType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    /**
     * The risk meaning lives only in the field comment. Any Integer is stored without a check.
     */
    public Integer getCustomerSymbol() {
        return customerSymbol;
    }

    public void setCustomerSymbol(Integer customerSymbol) {
        this.customerSymbol = customerSymbol;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCapitalAccount() {
        return capitalAccount;
    }

    public void setCapitalAccount(String capitalAccount) {
        this.capitalAccount = capitalAccount;
    }

    public String getShAAccount() {
        return shAAccount;
    }

    public void setShAAccount(String shAAccount) {
        this.shAAccount = shAAccount;
    }

    public String getSzAAccount() {
        return szAAccount;
    }

    public void setSzAAccount(String szAAccount) {
        this.szAAccount = szAAccount;
    }

    public String getShBAccount() {
        return shBAccount;
    }

    public void setShBAccount(String shBAccount) {
        this.shBAccount = shBAccount;
    }

    public String getSzBAccount() {
        return szBAccount;
    }

    public void setSzBAccount(String szBAccount) {
        this.szBAccount = szBAccount;
    }

    public Integer getSynchronous() {
        return synchronous;
    }

    public void setSynchronous(Integer synchronous) {
        this.synchronous = synchronous;
    }

	/**
	 * Kept as a String, unlike synchronousTime, which is a Date. No parsing or format check
	 * happens here; the same holds for birthday and closeDate.
	 */
	public String getAccountCreateDate() {
		return accountCreateDate;
	}

	public void setAccountCreateDate(String accountCreateDate) {
		this.accountCreateDate = accountCreateDate;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public Integer getIsByGroup() {
		return isByGroup;
	}

	public void setIsByGroup(Integer isByGroup) {
		this.isByGroup = isByGroup;
	}
}
