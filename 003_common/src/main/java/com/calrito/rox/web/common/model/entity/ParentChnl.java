/*
 * Describes a parent channel: whether it is enabled, its report name, send protocol, sort order,
 * remark and send type, with accessors generated by Lombok.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ParentChnl extends BaseEntity {

	/**
	 * Explicit id keeps the serialized form stable when fields change.
	 */
	private static final long serialVersionUID = -6119049847828187501L;
	
	// 是否启用
    private Short available;
    // 通道报表名
    private String channelName;
    // 通道下发协议
    private Integer channelSendProtocol;
    // 通道排序
    private Short channelSort;
    // 备注
    private String remark;
    // 下发通道类型0 国内 1 催收 2 国际 -1全部
    private Integer channelSendType;
}
