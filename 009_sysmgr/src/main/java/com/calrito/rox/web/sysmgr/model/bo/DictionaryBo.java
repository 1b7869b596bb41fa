/*
 * Holds dictionary entry input checked by Bean Validation, plus the paging fields inherited from
 * PageBo. The setters for content, code and remark trim non-empty text before storing it, so the
 * @Size and @NotEmpty limits apply to the trimmed value. id is a list, so one object can refer to
 * several entries.
 */
package com.calrito.rox.web.sysmgr.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;

import java.util.List;

import javax.validation.constraints.Size;

import org.apache.commons.lang.StringUtils;
import org.hibernate.validator.constraints.NotEmpty;

/**
 * 字典信息 对象
 * 
 */
public class DictionaryBo extends PageBo {

    private List<Long> id;
    @Size(max = 20, message = "字典内容不能超过20个字符")
    @NotEmpty(message = "字典内容不能为空")
    private String content;
    @Size(max = 20, message = "字典代码不能超过20个字符")
    @NotEmpty(message = "字典代码不能为空")
    private String code;
    @Size(max = 500, message = "字典说明不能超过500个字符")
    private String remark;
    private Integer type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // isEmpty is true for null and "", which are stored as they are. "  ab " becomes "ab", and
        // a blank "   " becomes "", which @NotEmpty then rejects.
        if (!StringUtils.isEmpty(content)) {
            content = content.trim();
        }
        this.content = content;
    }

    public List<Long> getId() {
        return id;
    }

    public void setId(List<Long> id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        if (!StringUtils.isEmpty(code)) {
            code = code.trim();
        }
        this.code = code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        if (!StringUtils.isEmpty(remark)) {
            remark = remark.trim();
        }
        this.remark = remark;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
