/*
 * Pairs an InfoColumn with the Date it was opened, so an activation-status view can return each
 * column with its opening date. The Date is mutable and is stored as handed in.
 */
package com.calrito.rox.web.customer.model.vo;

import com.calrito.rox.web.common.model.entity.InfoColumn;

import java.util.Date;

/**
 * 开通状态查看返回vo对象
 */
public class OrderServiceVo {
    private InfoColumn infoColumn;
    /**
     * 代表开通日期
     */
    private Date orderDate;

    public InfoColumn getInfoColumn() {
        return infoColumn;
    }

    public void setInfoColumn(InfoColumn infoColumn) {
        this.infoColumn = infoColumn;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

}
