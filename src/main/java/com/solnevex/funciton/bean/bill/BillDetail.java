/*
 * Holds one bill as a Serializable bean: a bill-level period and total next to a list of
 * BillMonthDetail entries, plus a check flag and a waiting message. Each setter only stores its
 * argument, so nothing keeps total_fee in step with the items.
 */
package com.solnevex.funciton.bean.bill;

import java.io.Serializable;
import java.util.List;

public class BillDetail implements Serializable {
    private String bill_id;//账单id
    private String bill_period;//账单期
    private double total_fee;//总价格
    /**
     * Null until setItems is called, and the list reference is kept as given; on Java
     * serialization each element must also be serializable at runtime.
     */
    private List<BillMonthDetail> items;
    private String park_id;
    /**
     * Exposed as bean property check through isCheck and setCheck; false until set.
     */
    private boolean isCheck;
    private String order_wating_msg;

    public String getOrder_wating_msg() {
        return order_wating_msg;
    }

    public void setOrder_wating_msg(String order_wating_msg) {
        this.order_wating_msg = order_wating_msg;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getBill_period() {
        return bill_period;
    }

    public void setBill_period(String bill_period) {
        this.bill_period = bill_period;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public List<BillMonthDetail> getItems() {
        return items;
    }

    public void setItems(List<BillMonthDetail> items) {
        this.items = items;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }
}
