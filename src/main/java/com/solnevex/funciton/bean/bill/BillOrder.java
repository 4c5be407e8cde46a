/*
 * Payment order for a bill, pairing an order id with the amount to pay as a double, through plain
 * getters and setters.
 */
package com.solnevex.funciton.bean.bill;

import java.io.Serializable;

/**
 * 账单的支付订单
 */
public class BillOrder implements Serializable {

    private String order_id;
    private double total_amount;//支付金额

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }
}
