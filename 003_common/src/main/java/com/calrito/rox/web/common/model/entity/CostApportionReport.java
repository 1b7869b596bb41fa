/*
 * Adds no fields to BaseEntity; the fixed serialVersionUID keeps serialized forms compatible.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

/**
 * 费用分摊主记录（按统计月份），其明细见 CostApportionDetail。
 */
public class CostApportionReport extends BaseEntity {

    private static final long serialVersionUID = 1L;
}
