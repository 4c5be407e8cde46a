/*
 * Serializable row for one company bill, holding its id, period, total and a status code, with
 * plain getters and setters.
 */
package com.solnevex.funciton.bean.bill;

import java.io.Serializable;

/**
 * 企业账单列表的一项
 */
public class BillItem implements Serializable {

    private String bill_id;
    private String bill_period;//账单期
    /**
     * The total is a string, so it is shown as received and any sum or comparison needs parsing
     * first.
     */
    private String total_amount;//总金额
    /**
     * An instance whose status was never set reads as 0, which is the pending value.
     */
    private int status;//0 待缴费，其他已缴清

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

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
