/*
 * Special number channel form checked by bean validation: the number must be 3 to 20 characters,
 * the channel is required, and the remark may be at most 80. immediate carries no check and may be
 * null.
 */
package com.calrito.rox.web.strategy.model.bo;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.Setter;

/**
 * 特殊号码通道策略表单；immediate 为 1 时保存后立即通知节点。
 */
@Getter
@Setter
public class TSpecNumChnlBo {
    private Long id;

    @NotNull(message = "号码不能为空")
    @Size(min = 3, max = 20, message = "号码长度为3-20")
    private String mobile;

    @NotNull(message = "请选择一个通道")
    private Long channelId;

    @Size(max = 80, message = "备注长度不能超过80个字符")
    private String remark;

    private Long immediate;
}
