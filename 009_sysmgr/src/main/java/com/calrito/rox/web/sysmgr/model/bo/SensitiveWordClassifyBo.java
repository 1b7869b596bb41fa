/*
 * Carries sensitive-word classify input with paging fields from PageBo. Only sensitiveWordClassify
 * is validated, as required and at most 10 characters, and the setters store values untrimmed.
 */
package com.calrito.rox.web.sysmgr.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;

import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

public class SensitiveWordClassifyBo extends PageBo {

	private Long id;
	@NotEmpty(message = "敏感词类型不能为空")
	@Size(max=10, message="敏感词类型不能超过10个字符")
	private String sensitiveWordClassify;
	/**
	 * content carries no constraint and may be null.
	 */
	private String content;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSensitiveWordClassify() {
		return sensitiveWordClassify;
	}

	public void setSensitiveWordClassify(String sensitiveWordClassify) {
		this.sensitiveWordClassify = sensitiveWordClassify;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
