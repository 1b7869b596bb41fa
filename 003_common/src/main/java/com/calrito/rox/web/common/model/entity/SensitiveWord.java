package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * @Description: 敏感词库
 */
@Getter
@Setter
public class SensitiveWord extends BaseEntity {

    // 分类ID
    private Long classifyId;
    // 敏感内容
    private String content;
    // 敏感词描述
    private String remark;
    // 操作等级 0-屏蔽 1-报警
    private Integer operationGrade;
    // 适用通道
    private String sendChannel;
    /**
     * Unlike SensitiveWordClassify, this class declares no serialVersionUID, so one is derived
     * from its fields.
     */
    private Long switConfId;
}
