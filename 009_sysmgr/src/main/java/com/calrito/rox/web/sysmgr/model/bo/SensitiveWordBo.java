/*
 * Carries sensitive-word input checked by Bean Validation, plus PageBo paging fields. content is
 * required and trimmed by its setter. id is a list, so one object can name several words, and a
 * classify id and name sit alongside.
 */
package com.calrito.rox.web.sysmgr.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;

import java.util.List;

import javax.validation.constraints.Size;

import org.apache.commons.lang.StringUtils;
import org.hibernate.validator.constraints.NotEmpty;

public class SensitiveWordBo extends PageBo {
	private List<Long> id;
	@NotEmpty(message = "敏感词不能为空")
	@Size(max = 255, message = "敏感词不能超过225个字符")
	private String content;
	private Integer operationGrade;
	/**
	 * This is a single String that must be non-null and non-empty. It is not trimmed, so
	 * whitespace-only text such as "  " passes.
	 */
	@NotEmpty(message = "请选择发送渠道")
	private String sendChannel;
	@Size(max=15, message="敏感类型不能超过15个字符")
	private String classifyName;
	private Long classifyId;

	public List<Long> getId() {
		return id;
	}

	public void setId(List<Long> id) {
		this.id = id;
	}

	public Long getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(Long classifyId) {
		this.classifyId = classifyId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		// Only non-empty text is trimmed. null and "" are stored unchanged and then fail
		// @NotEmpty.
		if (!StringUtils.isEmpty(content)) {
			content = content.trim();
		}
		this.content = content;
	}

	public Integer getOperationGrade() {
		return operationGrade;
	}

	public void setOperationGrade(Integer operationGrade) {
		this.operationGrade = operationGrade;
	}

	public String getSendChannel() {
		return sendChannel;
	}

	public void setSendChannel(String sendChannel) {
		this.sendChannel = sendChannel;
	}

	public String getClassifyName() {
		return classifyName;
	}

	public void setClassifyName(String classifyName) {
		this.classifyName = classifyName;
	}
}
