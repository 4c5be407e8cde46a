/*
 * Serializable holder for one park: its id, logo, full and short names, and a list of
 * ParkEntRoleList entries. Access is through plain setters and getters, and toString prints every
 * field.
 */
package com.solnevex.library.bean;

import java.io.Serializable;
import java.util.List;

public class CeoShoppingParkEntRoleList implements Serializable {

    private String park_id;
    private String park_logo;
    private String park_name;
    private String park_short_name;
    /**
     * Holds the list reference exactly as given; it stays null until set.
     */
    private List<ParkEntRoleList> park_ent_role_list;

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_logo(String park_logo) {
        this.park_logo = park_logo;
    }

    public String getPark_logo() {
        return park_logo;
    }

    public void setPark_name(String park_name) {
        this.park_name = park_name;
    }

    public String getPark_name() {
        return park_name;
    }

    public void setPark_short_name(String park_short_name) {
        this.park_short_name = park_short_name;
    }

    public String getPark_short_name() {
        return park_short_name;
    }

    public void setPark_ent_role_list(List<ParkEntRoleList> park_ent_role_list) {
        this.park_ent_role_list = park_ent_role_list;
    }

    public List<ParkEntRoleList> getPark_ent_role_list() {
        return park_ent_role_list;
    }

    /**
     * park_id prints without quotes, unlike the other strings, and the list prints through its own
     * toString, which calls toString on each element.
     */
    @Override
    public String toString() {
        return "CeoShoppingParkEntRoleList{" +
                "park_id=" + park_id +
                ", park_logo='" + park_logo + '\'' +
                ", park_name='" + park_name + '\'' +
                ", park_short_name='" + park_short_name + '\'' +
                ", park_ent_role_list=" + park_ent_role_list +
                '}';
    }
}
