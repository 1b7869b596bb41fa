/*
 * Links one SMS signature setting to the organisation it belongs to and to an info user, by id and
 * name pairs. Every id is a Long wrapper and reads as null until set.
 */
package com.calrito.rox.web.business.essence.model.vo;

/**
 * 
 * @ClassName: SmsInfoShowNameVo
 * @Description: 资讯签名配置短信签名名称
 */
public class SmsInfoShowNameVo {

	/**
	 * The record's own id, separate from the organisation and user ids below.
	 */
	private Long id;
	
	private Long jgId;// 机构ID
	
	private String jgName;// 机构名称
	
	/**
	 * Stored alongside jgyhName with no check that the two match.
	 */
	private Long jgyhId;
	
	private String jgyhName;
	
	private Long ifUserId;// 资讯用户id
	
	private String ifUserName;// 资讯用户名称

	public Long getJgId() {
		return jgId;
	}

	public void setJgId(Long jgId) {
		this.jgId = jgId;
	}

	public String getJgName() {
		return jgName;
	}

	public void setJgName(String jgName) {
		this.jgName = jgName;
	}

	public Long getJgyhId() {
		return jgyhId;
	}

	public void setJgyhId(Long jgyhId) {
		this.jgyhId = jgyhId;
	}

	public String getJgyhName() {
		return jgyhName;
	}

	public void setJgyhName(String jgyhName) {
		this.jgyhName = jgyhName;
	}

	public Long getIfUserId() {
		return ifUserId;
	}

	public void setIfUserId(Long ifUserId) {
		this.ifUserId = ifUserId;
	}

	public String getIfUserName() {
		return ifUserName;
	}

	public void setIfUserName(String ifUserName) {
		this.ifUserName = ifUserName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
}
