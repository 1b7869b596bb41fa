/*
 * Flat set of String columns for a customer export: code and name, organisation and user names,
 * bound mobile and email, phone, ID card and capital account. Every column is text, so any numeric
 * value must be turned into a string before it is set, and unset columns stay null.
 */
package com.calrito.rox.web.customer.model.vo.export;

/**
 * 导出客户信息vo
 */
public class ExportCostomerVo {
    /**
     * Code and name are separate columns, so an export can show either one alone.
     */
    private String code;
    private String name;
    private String orgaName;
    /**
     * A plain user name string, not a User entity, so the exported row does not depend on any
     * loaded object.
     */
    private String userName;    
    /**
     * Bound mobile and email sit apart from tel, so a row can show a bound contact and an ordinary
     * phone number side by side.
     */
    private String bindingMobile;
    /**
     * The ID card text is stored as given, with no masking or format check in this class.
     */
    private String idCard;
    private String capitalAccount;
    private String bindingEmail;
    private String tel;
    /**
     * No setter trims or validates, so empty strings and nulls pass through to the export
     * unchanged.
     */
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }    
    public String getBindingMobile() {
        return bindingMobile;
    }
    public void setBindingMobile(String bindingMobile) {
        this.bindingMobile = bindingMobile;
    }
    public String getIdCard() {
        return idCard;
    }
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
    public String getCapitalAccount() {
        return capitalAccount;
    }
    public void setCapitalAccount(String capitalAccount) {
        this.capitalAccount = capitalAccount;
    }
    public String getBindingEmail() {
        return bindingEmail;
    }
    public void setBindingEmail(String bindingEmail) {
        this.bindingEmail = bindingEmail;
    }
    public String getTel() {
        return tel;
    }
    public void setTel(String tel) {
        this.tel = tel;
    }
	public String getOrgaName() {
		return orgaName;
	}
	public void setOrgaName(String orgaName) {
		this.orgaName = orgaName;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
    
}
