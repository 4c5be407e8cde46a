/*
 * Holds one licence detail record as a plain serializable bean. Every field is a String, and each
 * getter and setter pair stores and returns its value unchanged, with no validation, conversion or
 * link between fields.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

public class LicenceDetailEntitys implements Serializable {

    /**
     * Both ids are plain text, and nothing here checks that they are set or unique.
     */
    private String detail_id;
    private String licence_id;
    private String licence_code;
    /**
     * Start and end are kept as text, so their format and order depend entirely on the caller.
     * Nothing checks that start comes before end.
     */
    private String licence_start;
    private String licence_end;
    private String operation;
    /**
     * The creation fields are filled only by callers through the setters and are not set
     * automatically.
     */
    private String created_time;
    private String created_userid;
    private String created_user_name;
    /**
     * This is a String rather than a boolean, so any value, including null, passes through the
     * setter unchanged.
     */
    private String expired;
    private String room_name;

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getLicence_id() {
        return licence_id;
    }

    public void setLicence_id(String licence_id) {
        this.licence_id = licence_id;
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

    public void setLicence_end(String licence_end) {
        this.licence_end = licence_end;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getCreated_userid() {
        return created_userid;
    }

    public void setCreated_userid(String created_userid) {
        this.created_userid = created_userid;
    }

    public String getCreated_user_name() {
        return created_user_name;
    }

    public void setCreated_user_name(String created_user_name) {
        this.created_user_name = created_user_name;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }
}
