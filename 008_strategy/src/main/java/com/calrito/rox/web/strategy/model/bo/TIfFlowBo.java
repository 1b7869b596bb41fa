/*
 * Carries the traffic limits for one interface (daily, monthly and per-mobile daily counts), an
 * on/off flag and the identifiers of the upper-level switch configuration it belongs to, as a
 * plain bean with getters and setters. When an instance is validated, each of the three count
 * fields must be present and within 0 to 999999999; the other fields have no constraints.
 */
package com.calrito.rox.web.strategy.model.bo;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Range;

public class TIfFlowBo {
	private Long id;//主键ID
	
	@NotNull(message="每日最大多少条不能为空")
	@Range(min=0,max=999999999,message="每日最大多少条只能是9位以内的正整数")
    private Long maxnumOfDay;//公共流量控制项，流量控制配置，每日最大多少条

	@NotNull(message="每月最大多少条不能为空")
	@Range(min=0,max=999999999,message="每月最大多少条只能是9位以内的正整数")
    private Long maxnumOfMonth;//公共流量控制项，流量控制配置，每月最大多少条
    
	@NotNull(message="手机每一天最大条数不能为空")
	@Range(min=0,max=999999999,message="手机每一天最大条数只能是9位以内的正整数")
    private Long mobileMaxnumOfDay;// 手机每一天最大条数
    
    /**
     * Holds the switch configuration link on its own; it is separate from switchKey below, and
     * this class does not keep the two in step.
     */
    private Long switConfId;//对应交换机配置ID
    
    private Short isActive;//接口流量开关状态
    
    //TSwitchConf开始	上层交换机的相关信息
    private Long switchKey;//交换机Key
    private String switchName;//交换机名称
    private Long switchType;//上层交换机对应的typeID
    private Long ifUserId;//接口Key
    //TSwitchConf结束
    
    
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

	public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMaxnumOfDay() {
        return maxnumOfDay;
    }

    public void setMaxnumOfDay(Long maxnumOfDay) {
        this.maxnumOfDay = maxnumOfDay;
    }

    public Long getMaxnumOfMonth() {
        return maxnumOfMonth;
    }

    public void setMaxnumOfMonth(Long maxnumOfMonth) {
        this.maxnumOfMonth = maxnumOfMonth;
    }

    public Long getMobileMaxnumOfDay() {
        return mobileMaxnumOfDay;
    }

    public void setMobileMaxnumOfDay(Long mobileMaxnumOfDay) {
        this.mobileMaxnumOfDay = mobileMaxnumOfDay;
    }

    public Long getSwitConfId() {
        return switConfId;
    }

    public void setSwitConfId(Long switConfId) {
        this.switConfId = switConfId;
    }
}
