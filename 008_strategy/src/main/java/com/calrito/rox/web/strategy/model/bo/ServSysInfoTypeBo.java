/*
 * Holds an info type's id, status, name, number and keyWord on top of PageBo. Bean Validation
 * rules apply to status, name and number.
 */
package com.calrito.rox.web.strategy.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Range;

public class ServSysInfoTypeBo extends PageBo {

	//主键
	private Long id;
	/**
	 * 状态
	 */
	@NotNull(message = "状态不能为空")
	@Range(min = 0, max = 1, message = "状态状态值不正确")
	private Integer status;

	/**
	 * 信息类型名称
	 */
	@NotNull(message = "信息类型名称不能为空")
	@Size(max = 10, message = "信息类型名称最长10位")
	private String infoTypeName;

	/**
	 * 信息类型编号
	 */
	@NotNull(message = "信息类型编号不能为空")
	private Integer infoTypeNum;

	//关键字
	private String keyWord;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getInfoTypeName() {
		return infoTypeName;
	}

	public void setInfoTypeName(String infoTypeName) {
		this.infoTypeName = infoTypeName;
	}

	public Integer getInfoTypeNum() {
		return infoTypeNum;
	}

	public void setInfoTypeNum(Integer infoTypeNum) {
		this.infoTypeNum = infoTypeNum;
	}

	/**
	 * keyWord and id carry no constraints, so either may be null when validation runs.
	 */
	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
}
