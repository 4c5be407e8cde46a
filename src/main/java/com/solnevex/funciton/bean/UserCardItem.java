/*
 * Holds one record as plain public fields, mostly strings plus three ints, and pairs every field
 * with a getter and setter that read or write it directly, with no checks or conversion. Because
 * the fields are public, callers may bypass the accessors, and both routes reach the same storage.
 * The accessor names keep the underscores, so the JavaBeans property name derived from each, such
 * as car_monthcard_id from getCar_monthcard_id, equals its field name. Times and the list value
 * stay as raw strings, and nothing here parses or validates them.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

public class UserCardItem implements Serializable{

    /**
     * Every String field starts as null and every int field as 0 until set, so reading an int
     * cannot tell an unset value from an explicit 0.
     */
    public String car_monthcard_id;
    public String park_code_name;
    public String park_code;
    /**
     * Kept as an int beside the string expire time; the class never derives one from the other, so
     * setting one leaves the other unchanged.
     */
    public int card_code_expire_time_status;
    public String user_name;
    public String car_name;
    public String car_tel;
    public String car_num;
    public String card_code_expire_time;
    public String company_short_name;
    public int card_code_type;
    /**
     * Despite its name this is a single String; any list structure inside it is left to the caller
     * to parse.
     */
    public String apply_list;
    public String card_code;
    public String car_info;
    public String user_id;
    /**
     * Held as text in whatever format the caller supplies; no ordering or comparison of times
     * happens here.
     */
    public String apply_time;
    public String company_id;
    public int audit_status;
    public String park_id;
    /**
     * This and the next seven fields form two parallel sets, company_* and park_*, each with a
     * remark, user name, user id and audit time; every setter writes only its own field.
     */
    public String company_remark;
    public String park_remark;
    public String company_user_name;
    public String company_user_id;
    public String company_audit_time;
    public String park_user_name;
    public String park_user_id;
    public String park_audit_time;

    public String getCar_monthcard_id() {
        return car_monthcard_id;
    }

    public void setCar_monthcard_id(String car_monthcard_id) {
        this.car_monthcard_id = car_monthcard_id;
    }

    public String getPark_code_name() {
        return park_code_name;
    }

    public void setPark_code_name(String park_code_name) {
        this.park_code_name = park_code_name;
    }

    public String getPark_code() {
        return park_code;
    }

    public void setPark_code(String park_code) {
        this.park_code = park_code;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getCar_tel() {
        return car_tel;
    }

    public void setCar_tel(String car_tel) {
        this.car_tel = car_tel;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getApply_list() {
        return apply_list;
    }

    public void setApply_list(String apply_list) {
        this.apply_list = apply_list;
    }

    public String getCar_info() {
        return car_info;
    }

    public void setCar_info(String car_info) {
        this.car_info = car_info;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    /**
     * Returns the raw int, which is 0 when never set; the class defines no named constants for its
     * values.
     */
    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public String getCompany_remark() {
        return company_remark;
    }

    public void setCompany_remark(String company_remark) {
        this.company_remark = company_remark;
    }

    public String getPark_remark() {
        return park_remark;
    }

    public void setPark_remark(String park_remark) {
        this.park_remark = park_remark;
    }

    public String getCompany_user_name() {
        return company_user_name;
    }

    public void setCompany_user_name(String company_user_name) {
        this.company_user_name = company_user_name;
    }

    public String getCompany_user_id() {
        return company_user_id;
    }

    public void setCompany_user_id(String company_user_id) {
        this.company_user_id = company_user_id;
    }

    public String getCompany_audit_time() {
        return company_audit_time;
    }

    public void setCompany_audit_time(String company_audit_time) {
        this.company_audit_time = company_audit_time;
    }

    public String getPark_user_name() {
        return park_user_name;
    }

    public void setPark_user_name(String park_user_name) {
        this.park_user_name = park_user_name;
    }

    public String getPark_user_id() {
        return park_user_id;
    }

    public void setPark_user_id(String park_user_id) {
        this.park_user_id = park_user_id;
    }

    public String getPark_audit_time() {
        return park_audit_time;
    }

    public void setPark_audit_time(String park_audit_time) {
        this.park_audit_time = park_audit_time;
    }

    public String getCard_code() {
        return card_code;
    }

    public void setCard_code(String card_code) {
        this.card_code = card_code;
    }

    public int getCard_code_type() {
        return card_code_type;
    }

    /**
     * Stores any int unchecked, negatives included.
     */
    public void setCard_code_type(int card_code_type) {
        this.card_code_type = card_code_type;
    }

    public String getCard_code_expire_time() {
        return card_code_expire_time;
    }

    public void setCard_code_expire_time(String card_code_expire_time) {
        this.card_code_expire_time = card_code_expire_time;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public String getCompany_short_name() {
        return company_short_name;
    }

    public void setCompany_short_name(String company_short_name) {
        this.company_short_name = company_short_name;
    }

    public int getCard_code_expire_time_status() {
        return card_code_expire_time_status;
    }

    public void setCard_code_expire_time_status(int card_code_expire_time_status) {
        this.card_code_expire_time_status = card_code_expire_time_status;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * This accessor pair comes before its field's declaration, which Java allows because member
     * order inside a class does not affect field lookup.
     */
    public String getApply_user_phone() {
        return apply_user_phone;
    }

    public void setApply_user_phone(String apply_user_phone) {
        this.apply_user_phone = apply_user_phone;
    }

    /**
     * Declared last yet still part of every instance; like the other strings it is null until set.
     */
    public String apply_user_phone;

}
