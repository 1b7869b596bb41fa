/*
 * Sensitive word category holding its name and the id of the user who created it.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * @Description: 敏感词分类
 */
@Getter
@Setter
public class SensitiveWordClassify extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 分类名称
     */
    private String classifyName;
    /**
     * 创建人
     */
    private Long createUser;
}
