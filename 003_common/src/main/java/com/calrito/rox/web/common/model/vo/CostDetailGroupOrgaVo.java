/*
 * Result row with one organization id and the sum of its cost amounts.
 */
package com.calrito.rox.web.common.model.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * 按机构汇总的本月费用：机构ID和费用合计。
 */
@Getter
@Setter
public class CostDetailGroupOrgaVo {
    private Long orgaId;
    private Double sumCostMoney;
}
