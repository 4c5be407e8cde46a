/*
 * Holds one customer intention record with its assignment, status, commission and room data, plus
 * the MySteps that belong to it. MyCustomerList carries a page of these. Values are stored as set,
 * with times kept as unparsed strings.
 */
package com.solnevex.funciton.bean.marketing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates accessors only where none is hand-written, so isClick, setClick and getSteps
 * below are used as written while setSteps comes from Lombok.
 */
@Data
public class MyCustomerItem implements Serializable {
    private String intention_id;
    private String park_id;
    private String partner_id;
    private String user_name;
    private String mobile;
    private String assigned_userid;
    private String assigned_user_name;
    private String assigned_time;
    private String issue_userid;
    private String issue_user_name;
    private int status;
    private String property;
    private String total_amount;
    private String img_path;
    private double expect_amount;
    private int commission_status;
    private String created_time;
    private String demand_building;
    private String demand_area;
    private String partner_name;
    private String reserve_id;
    private int room_type;
    private String building_id;
    private String room_id;
    private String room_name;
    private String user_id;
    private String modify_time;
    private String belong;
    private boolean isClick = false;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    // Lazily creates the list so callers never get null
    public List<MySteps> getSteps() {
        if (steps == null) {
            steps = new ArrayList<>();
        }
        return steps;
    }

    /**
     * Stays null until getSteps or setSteps runs; a null given to setSteps becomes a new empty
     * list on the next get.
     */
    private List<MySteps> steps;
}
