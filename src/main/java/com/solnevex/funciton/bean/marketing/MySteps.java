/*
 * Holds one step of a customer intention, with its node name, creation time, payment time and
 * image path. Every field is a String with a plain hand-written getter and setter, so values pass
 * through as given, with no parsing, checks or defaults. A MyCustomerItem keeps these steps in its
 * steps list.
 */
package com.solnevex.funciton.bean.marketing;

import java.io.Serializable;

public class MySteps implements Serializable {
    private String step_id;
    private String node_name;
    private String created_time;
    /**
     * Shares the intention_id field name with MyCustomerItem, but nothing here checks that the two
     * values match.
     */
    private String intention_id;
    private String reserve_id;
    private String img_path;
    /**
     * Kept as a raw string like created_time, and may stay null when never set.
     */
    private String payment_time;

    public String getStep_id() {
        return step_id;
    }

    public void setStep_id(String step_id) {
        this.step_id = step_id;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getIntention_id() {
        return intention_id;
    }

    public void setIntention_id(String intention_id) {
        this.intention_id = intention_id;
    }

    public String getReserve_id() {
        return reserve_id;
    }

    public void setReserve_id(String reserve_id) {
        this.reserve_id = reserve_id;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }
}
