/*
 * Holds one node group's settings for validation: three availability flags, an on/off switch and a
 * binding port for each of three interfaces, a required physical-machine id, a name, a remark and
 * a list of TNodeChannel entries. The constraints are annotations only and take effect only when a
 * validator runs. The name and remark setters trim their input, and every other setter stores its
 * value unchanged.
 */
package com.calrito.rox.web.strategy.model.bo;

import com.calrito.rox.web.strategy.model.entity.TNodeChannel;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Range;

public class TNodeGroupBo {

	 private Long id;
	 
	@NotNull(message="接口节点状态不能为空!")
	@Range(min=0,max=1,message="接口节点状态值不正确")
    private Short available1;
    
	@NotNull(message="调度节点状态不能为空!")
	@Range(min=0,max=1,message="调度节点状态值不正确")
    private Short available2;
    
	@NotNull(message="通道节点状态不能为空!")
	@Range(min=0,max=1,message="通道节点状态值不正确")
    private Short available3;
    
	/**
	 * Optional port, so null passes. Otherwise the inclusive range accepts -1 through 65535, so -1
	 * passes and -2 or 65536 fail. stockBindingPort and wsBindingPort use the same bounds.
	 */
	@Range(min=-1,max=65535,message="短信http绑定端口，只能输入0-65535之间的正整数")
    private Long httpBindingPort;
    
    /**
     * Unannotated text companion of httpBindingPort. Nothing in this class converts between the
     * two, so each must be set separately.
     */
    private String httpBindingPortStr;
    
	@Range(min=0,max=1,message="短信http接口开关状态值不正确")
    private Short httpIfSwit;
    
    @NotNull(message="节点组名不能为空!")
    @Size(min=1,max=10,message="节点组名最大长度值10!")
    private String nodeGroupName;
    
    @Size(max=255,message="通道名最大长度值255!")
    private String remark;
    
    @Range(min=-1,max=65535,message="短信Socket绑定端口，只能输入0-65535之间的正整数")
    private Long stockBindingPort;
    
    private String stockBindingPortStr;
    
    @NotNull(message="短信Stock接口开关不能为空!")
	@Range(min=0,max=1,message="短信Socket接口开关状态值不正确")
    private Short stockIfSwit;
    
    @Range(min=-1,max=65535,message="短信WS绑定端口，只能输入0-65535之间的正整数")
    private Long wsBindingPort;
    
    private String wsBindingPortStr;
    
    @NotNull(message="短信ws接口开关不能为空!")
	@Range(min=0,max=1,message="短信WS接口开关状态值不正确")
    private Short wsIfSwit;
    
    /**
     * Required and at least 1, so 0 or a negative id fails.
     */
    @NotNull(message="物理节点不能为空!")
    @Min(value=1,message="机器名值错误")
    private Long nodePhysMach;
    
    private Date unitedCreateDate;
    
    private Date unitedUpdateDate;

    private List<TNodeChannel> channelId;
    
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Short getAvailable1() {
		return available1;
	}

	public void setAvailable1(Short available1) {
		this.available1 = available1;
	}

	public Short getAvailable2() {
		return available2;
	}

	public void setAvailable2(Short available2) {
		this.available2 = available2;
	}

	public Short getAvailable3() {
		return available3;
	}

	public void setAvailable3(Short available3) {
		this.available3 = available3;
	}

	public Long getHttpBindingPort() {
		return httpBindingPort;
	}

	public void setHttpBindingPort(Long httpBindingPort) {
		this.httpBindingPort = httpBindingPort;
	}

	public Short getHttpIfSwit() {
		return httpIfSwit;
	}

	public void setHttpIfSwit(Short httpIfSwit) {
		this.httpIfSwit = httpIfSwit;
	}

	public String getNodeGroupName() {
		return nodeGroupName;
	}

	public void setNodeGroupName(String nodeGroupName) {
		this.nodeGroupName = nodeGroupName == null ? null : nodeGroupName.trim();
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark == null ? null : remark.trim();
	}

	public Long getStockBindingPort() {
		return stockBindingPort;
	}

	public void setStockBindingPort(Long stockBindingPort) {
		this.stockBindingPort = stockBindingPort;
	}

	public Short getStockIfSwit() {
		return stockIfSwit;
	}

	public void setStockIfSwit(Short stockIfSwit) {
		this.stockIfSwit = stockIfSwit;
	}

	public Long getWsBindingPort() {
		return wsBindingPort;
	}

	public void setWsBindingPort(Long wsBindingPort) {
		this.wsBindingPort = wsBindingPort;
	}

	public Short getWsIfSwit() {
		return wsIfSwit;
	}

	public void setWsIfSwit(Short wsIfSwit) {
		this.wsIfSwit = wsIfSwit;
	}

	public Long getNodePhysMach() {
		return nodePhysMach;
	}

	public void setNodePhysMach(Long nodePhysMach) {
		this.nodePhysMach = nodePhysMach;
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

	public List<TNodeChannel> getChannelId() {
		return channelId;
	}

	public void setChannelId(List<TNodeChannel> channelId) {
		// Stores the caller's list reference itself, so later changes to that list show through
		// getChannelId.
		this.channelId = channelId;
	}

	public String getHttpBindingPortStr() {
		return httpBindingPortStr;
	}

	public void setHttpBindingPortStr(String httpBindingPortStr) {
		this.httpBindingPortStr = httpBindingPortStr;
	}

	public String getStockBindingPortStr() {
		return stockBindingPortStr;
	}

	public void setStockBindingPortStr(String stockBindingPortStr) {
		this.stockBindingPortStr = stockBindingPortStr;
	}

	public String getWsBindingPortStr() {
		return wsBindingPortStr;
	}

	public void setWsBindingPortStr(String wsBindingPortStr) {
		this.wsBindingPortStr = wsBindingPortStr;
	}

    
}
