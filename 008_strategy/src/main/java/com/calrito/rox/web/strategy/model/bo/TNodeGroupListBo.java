/*
 * Plain holder pairing a node group's id, name, availability flags and physical-machine id with a
 * machine IP, a machine name, a separate availability value and an optional nested TNodeGroupBo.
 * It has no validation annotations, so none of its values are checked.
 */
package com.calrito.rox.web.strategy.model.bo;

public class TNodeGroupListBo {
	
	private Long id;
    
    private Short available1;
    
    private Short available2;
    
    private Short available3;
    
    private String nodeGroupName;
    
    private Long nodePhysMach;
    
    private Short available;
    
    private String machineIp;
    
    private String machineName;
    
    private TNodeGroupBo tNodeGroupBo;
    
    
    
    /**
     * The accessors are spelled gettNodeGroupBo and settNodeGroupBo, and bean tooling derives the
     * property name from that spelling. Renaming them changes the name that binding or
     * serialization sees.
     */
    public TNodeGroupBo gettNodeGroupBo() {
		return tNodeGroupBo;
	}
	public void settNodeGroupBo(TNodeGroupBo tNodeGroupBo) {
		this.tNodeGroupBo = tNodeGroupBo;
	}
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
	public String getNodeGroupName() {
		return nodeGroupName;
	}
	/**
	 * Unlike TNodeGroupBo.setNodeGroupName, this setter does not trim, so surrounding whitespace
	 * is kept.
	 */
	public void setNodeGroupName(String nodeGroupName) {
		this.nodeGroupName = nodeGroupName;
	}
	public Long getNodePhysMach() {
		return nodePhysMach;
	}
	public void setNodePhysMach(Long nodePhysMach) {
		this.nodePhysMach = nodePhysMach;
	}
	public Short getAvailable() {
		return available;
	}
	public void setAvailable(Short available) {
		this.available = available;
	}
	public String getMachineIp() {
		return machineIp;
	}
	public void setMachineIp(String machineIp) {
		this.machineIp = machineIp;
	}
	public String getMachineName() {
		return machineName;
	}
	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}


    
    
}
