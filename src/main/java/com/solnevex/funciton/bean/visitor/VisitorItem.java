/*
 * One visitor application: the applicant's name and phone, the address visited, the application
 * time, the visitor type and the review status. All fields are plain, and the accessors keep the
 * snake_case names, so a bean-property JSON mapper uses the same keys. Nothing here validates the
 * phone number or parses apply_time.
 */
package com.solnevex.funciton.bean.visitor;

import java.io.Serializable;

/**
 * 访客申请
 */
public class VisitorItem implements Serializable {

    /**
     * The application's identifier, which this class never generates.
     */
    private String visitor_apply_id;
    private String visitor_user_name;
    private String visitor_user_tel;
    private String building_name;//访问地址
    private String apply_time;
    /**
     * An int with no initializer, so an unset item reads 0, which is the one type named here.
     */
    private int visitor_type;//0 临时访客
    /**
     * The values of this status are not defined in this class. It reads 0 when never set.
     */
    private int audit_status;//审核状态

    public String getVisitor_apply_id() {
        return visitor_apply_id;
    }

    public void setVisitor_apply_id(String visitor_apply_id) {
        this.visitor_apply_id = visitor_apply_id;
    }

    public String getVisitor_user_name() {
        return visitor_user_name;
    }

    public void setVisitor_user_name(String visitor_user_name) {
        this.visitor_user_name = visitor_user_name;
    }

    public String getVisitor_user_tel() {
        return visitor_user_tel;
    }

    public void setVisitor_user_tel(String visitor_user_tel) {
        this.visitor_user_tel = visitor_user_tel;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public int getVisitor_type() {
        return visitor_type;
    }

    public void setVisitor_type(int visitor_type) {
        this.visitor_type = visitor_type;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }
}
