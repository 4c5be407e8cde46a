/*
 * Holds one year's rent increase: which year it applies to, the increase value, the resulting
 * monthly rent and the period it covers. Only year_index is numeric. The rest are strings that
 * nothing here parses or computes.
 */
package com.solnevex.funciton.bean.housingrental;

import java.io.Serializable;

/**
 * 租金上浮
 */
public class InceaseItem implements Serializable {

    /**
     * This is a plain int, so an item whose year was never set reads 0.
     */
    private int year_index;//第几年
    private String increase_val;//上浮值
    /**
     * Kept beside increase_val and never derived from it here, so a caller that changes one must
     * set the other itself.
     */
    private String per_rental;//月租金
    private String startTime;
    private String endTime;

    public int getYear_index() {
        return year_index;
    }

    public void setYear_index(int year_index) {
        this.year_index = year_index;
    }

    public String getIncrease_val() {
        return increase_val;
    }

    public void setIncrease_val(String increase_val) {
        this.increase_val = increase_val;
    }

    public String getPer_rental() {
        return per_rental;
    }

    public void setPer_rental(String per_rental) {
        this.per_rental = per_rental;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
