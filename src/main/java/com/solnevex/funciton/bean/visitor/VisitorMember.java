/*
 * A staff member who can be told about a visit. The add flag records whether they are already on
 * the notification, so a picker can toggle it without a separate selected list.
 */
package com.solnevex.funciton.bean.visitor;

import java.io.Serializable;

/**
 * 来访通知的工作人员
 */
public class VisitorMember implements Serializable {

    private String user_id;
    private String user_name;
    private String user_tel;
    private String user_img;
    /**
     * A boolean, so a member starts as not added. The accessor is isAdd rather than getAdd,
     * following the bean convention for booleans.
     */
    private boolean add;//是否已添加

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
