/*
 * Pairs a fee name with a double amount, exposed through plain getters and setters that store
 * values unchanged.
 */
package com.solnevex.funciton.bean.bill;

import java.io.Serializable;

/**
 * 账单费用明细
 */
public class BillFreeDetail implements Serializable {

    private String key;//费用名
    private double value;//金额

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
