/*
 * Carries one decoration-process record as a mutable, serializable set of fields, each exposed
 * through a getter and setter that store and return the value unchanged. No method validates input
 * or derives one field from another, so related values such as room_ids and room_name, or
 * licence_start and licence_end, stay consistent only if callers set them consistently.
 * Underscored field names carry through to accessor and bean property names, for example
 * getCreated_user_mobile and created_user_mobile. Unset Strings read as null and the four int
 * fields read as 0.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

/**
 * Java serialization computes the serial version from this class's structure, so adding, removing
 * or retyping a field makes previously serialized instances unreadable.
 */
public class ReleatedDecorationProcess implements Serializable {

    private String decoration_id;
    private String park_id;
    /**
     * customer_type, created_user_type, owner_type and status are ints with no constants or range
     * check here, so 0 means both "never set" and whatever 0 stands for to the caller.
     */
    private int customer_type;
    private String customer_name;
    /**
     * room_ids is one String taken as given; nothing here splits or counts it, and room_name is
     * set separately, so the two can disagree.
     */
    private String room_ids;
    private String room_name;
    /**
     * created_userid uses no underscore before id, unlike decoration_id and park_id, so its
     * property name is created_userid; code that builds property names by pattern must match this
     * spelling exactly.
     */
    private String created_userid;
    private int created_user_type;
    private String created_user_name;
    private String created_user_mobile;
    private int owner_type;
    /**
     * owner_imgpath, decoration_certimg and qualification_imgpath are plain Strings; nothing
     * checks that they name existing files.
     */
    private String owner_imgpath;
    private String decoration_area;
    private String company_name;
    private String decoration_user_name;
    private String decoration_mobile;
    private String decoration_certimg;
    private String qualification_imgpath;
    /**
     * construction, concealed, airconditioner and firefighting are free-form Strings stored as
     * given, with no parsing or allowed values applied.
     */
    private String construction;
    private String concealed;
    private String airconditioner;
    private String firefighting;
    private String remark;
    private String created_time;
    private int status;
    private String instance_code;
    private String instance_sn;
    /**
     * licence_code, licence_start and licence_end are held here as copies set by the caller, with
     * no check that start precedes end.
     */
    private String licence_code;
    private String licence_start;
    private String licence_end;
    /**
     * process_created_user_name is independent of created_user_name; setting either one leaves the
     * other untouched.
     */
    private String process_created_user_name;

    public String getDecoration_id() {
        return decoration_id;
    }

    public void setDecoration_id(String decoration_id) {
        this.decoration_id = decoration_id;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public int getCustomer_type() {
        return customer_type;
    }

    public void setCustomer_type(int customer_type) {
        this.customer_type = customer_type;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getRoom_ids() {
        return room_ids;
    }

    public void setRoom_ids(String room_ids) {
        this.room_ids = room_ids;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getCreated_userid() {
        return created_userid;
    }

    public void setCreated_userid(String created_userid) {
        this.created_userid = created_userid;
    }

    public int getCreated_user_type() {
        return created_user_type;
    }

    public void setCreated_user_type(int created_user_type) {
        this.created_user_type = created_user_type;
    }

    public String getCreated_user_name() {
        return created_user_name;
    }

    public void setCreated_user_name(String created_user_name) {
        this.created_user_name = created_user_name;
    }

    public String getCreated_user_mobile() {
        return created_user_mobile;
    }

    public void setCreated_user_mobile(String created_user_mobile) {
        this.created_user_mobile = created_user_mobile;
    }

    public int getOwner_type() {
        return owner_type;
    }

    public void setOwner_type(int owner_type) {
        this.owner_type = owner_type;
    }

    public String getOwner_imgpath() {
        return owner_imgpath;
    }

    public void setOwner_imgpath(String owner_imgpath) {
        this.owner_imgpath = owner_imgpath;
    }

    public String getDecoration_area() {
        return decoration_area;
    }

    public void setDecoration_area(String decoration_area) {
        this.decoration_area = decoration_area;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getDecoration_user_name() {
        return decoration_user_name;
    }

    public void setDecoration_user_name(String decoration_user_name) {
        this.decoration_user_name = decoration_user_name;
    }

    public String getDecoration_mobile() {
        return decoration_mobile;
    }

    public void setDecoration_mobile(String decoration_mobile) {
        this.decoration_mobile = decoration_mobile;
    }

    public String getDecoration_certimg() {
        return decoration_certimg;
    }

    public void setDecoration_certimg(String decoration_certimg) {
        this.decoration_certimg = decoration_certimg;
    }

    public String getQualification_imgpath() {
        return qualification_imgpath;
    }

    public void setQualification_imgpath(String qualification_imgpath) {
        this.qualification_imgpath = qualification_imgpath;
    }

    public String getConstruction() {
        return construction;
    }

    public void setConstruction(String construction) {
        this.construction = construction;
    }

    public String getConcealed() {
        return concealed;
    }

    public void setConcealed(String concealed) {
        this.concealed = concealed;
    }

    public String getAirconditioner() {
        return airconditioner;
    }

    public void setAirconditioner(String airconditioner) {
        this.airconditioner = airconditioner;
    }

    public String getFirefighting() {
        return firefighting;
    }

    public void setFirefighting(String firefighting) {
        this.firefighting = firefighting;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int, including negatives, because no status values are defined in this class.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getInstance_code() {
        return instance_code;
    }

    public void setInstance_code(String instance_code) {
        this.instance_code = instance_code;
    }

    public String getInstance_sn() {
        return instance_sn;
    }

    public void setInstance_sn(String instance_sn) {
        this.instance_sn = instance_sn;
    }

    public String getLicence_code() {
        return licence_code;
    }

    public void setLicence_code(String licence_code) {
        this.licence_code = licence_code;
    }

    public String getLicence_start() {
        return licence_start;
    }

    public void setLicence_start(String licence_start) {
        this.licence_start = licence_start;
    }

    public String getLicence_end() {
        return licence_end;
    }

    /**
     * Stores the end value without comparing it to licence_start, so an end earlier than the start
     * is kept as given.
     */
    public void setLicence_end(String licence_end) {
        this.licence_end = licence_end;
    }

    public String getProcess_created_user_name() {
        return process_created_user_name;
    }

    public void setProcess_created_user_name(String process_created_user_name) {
        this.process_created_user_name = process_created_user_name;
    }
}
