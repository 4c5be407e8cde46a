/*
 * Holds one line of a bill: the room, the customer, a payment status and an amount, with its own
 * nested list of detail items and a check flag. It repeats BillDetail's bill_id and park_id fields
 * but holds no reference back to a parent object, and its setters store values unchecked.
 */
package com.solnevex.funciton.bean.bill;

import java.io.Serializable;
import java.util.List;

public class BillMonthDetail implements Serializable {
    private String bill_id;
    private String park_id;
    private String item_id;
    private String room_name;//房间名
    private String customer_name;//客户名
    /**
     * An int defaults to 0, so a status that was never set reads the same as the first code
     * listed.
     */
    private int status;//	0 未支付;1已支付;2;未出账
    private List<BillFreeDetail> items;
    /**
     * Stored on its own; no method sums the nested items into this value.
     */
    private double total_fee;//金额
    /**
     * Starts false and is read through isCheck.
     */
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<BillFreeDetail> getItems() {
        return items;
    }

    public void setItems(List<BillFreeDetail> items) {
        this.items = items;
    }
}
