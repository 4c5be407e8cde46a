/*
 * Describes one department as a serializable bean of String fields, each read and written through
 * a plain getter and setter pair; nothing checks that parentid matches any org_id.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

public  class OwnerOrg implements Serializable {

    private String org_name;    //部门名称
    private String org_desc;    //部门描述
    /**
     * The manager is stored twice, by name here and by id in manager_id, and the setters update
     * each separately, so callers must keep them in step.
     */
    private String manager_name;      //部门负责人
    private String org_id;
    private String parentid;
    private String park_id;
    private String manager_id;

    /**
     * Assigns only; a null or empty name is stored as is.
     */
    public void setOrg_name(String org_name) {

        this.org_name = org_name;

    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_desc(String org_desc) {
        this.org_desc = org_desc;
    }

    public String getOrg_desc() {
        return org_desc;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public String getManager_name() {
        return manager_name;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }
}
