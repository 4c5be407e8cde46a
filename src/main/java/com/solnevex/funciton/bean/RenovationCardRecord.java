/*
 * Holds one construction licence and IC card record as a mutable, serializable bean. Each private
 * field has a plain getter and setter that read or assign it directly, with no checks, conversion
 * or derived values. Times are kept as strings and status or type codes as ints, so nothing here
 * parses, validates or orders them. No field depends on another and no call order is needed. A
 * field that is never set stays null, or 0 for the int fields, and that includes the detail list.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and a new instance
 * starts with every reference field null and every int field 0. No serialVersionUID is declared
 * either, so the serialization runtime derives one from the class shape, and adding, removing or
 * retyping a field changes it.
 */
public class RenovationCardRecord implements Serializable {
    private String job_number;  //工号
    private String ic_card;  //IC卡号
    private String ic_remark;
    private String licence_code;//施工许可证编号
    private String park_user_id; //	string	创建人
    private String send_time;  //施工证发放时间
    private String recovery_time;//施工证回收时间
    private String identity_code;   //身份证号
    private String user_name; //姓名
    private String owner_id;  //		string	业主id
    private String apply_code; //		string	申请编号
    private String park_id;  //	string	园区id
    private String construction_id;  //	string	施工ID
    /**
     * As with the other int fields, an instance whose value was never assigned reports 0, which
     * can't be told apart from an explicit 0 code.
     */
    private int construction_type; //	int	施工类型
    private String bid_user_id; //		string	投标人
    private String bid_user_tel; //		string	联系电话
    private int accredit_type; //		int	授权类型
    /**
     * The audit, apply, start, end, send and recovery times are all plain strings, so any
     * comparison of them is by text rather than by time unless a caller parses them first.
     */
    private String audit_time;  //		string	审批时间
    private String apply_time; //申请开始时间
    private String construction_site; //施工地点
    private String start_time; //施工开始时间
    private String end_time; //施工结束时间
    private String construction_unit; //施工企业
    private String issue_unit; //发证单元
    private String recovery_remark;
    private int audit_status;   //	int	审批状态
    private String audit_remark; // 	string	审核备注
    private String user_img;
    private String work_nature;
    private int delete_status;    //	int	删除状态
    /**
     * May be null. The getter hands back the stored list itself and the setter keeps the caller's
     * list, so changes made through either reference show up in this record.
     */
    private List<LicenceDetailEntitys> licence_detailEntitys; // 施工证Detail列表

    public String getJob_number() {
        return job_number;
    }

    public void setJob_number(String job_number) {
        this.job_number = job_number;
    }

    /**
     * The accessors for park_user_name come before its declaration further down. Java resolves
     * fields anywhere in the class, so the field's position changes nothing.
     */
    public String getPark_user_name() {
        return park_user_name;
    }

    public void setPark_user_name(String park_user_name) {
        this.park_user_name = park_user_name;
    }

    private String	park_user_name;



    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    private String identity_img; //		string	身份证照片
    public String getIdentity_img() {
        return identity_img;
    }

    public void setIdentity_img(String identity_img) {
        this.identity_img = identity_img;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }


    public String getWork_nature() {
        return work_nature;
    }

    public void setWork_nature(String work_nature) {
        this.work_nature = work_nature;
    }



    public String getApply_code() {
        return apply_code;
    }

    public void setApply_code(String apply_code) {
        this.apply_code = apply_code;
    }

    public String getBid_user_id() {
        return bid_user_id;
    }

    public void setBid_user_id(String bid_user_id) {
        this.bid_user_id = bid_user_id;
    }

    public String getBid_user_tel() {
        return bid_user_tel;
    }

    public void setBid_user_tel(String bid_user_tel) {
        this.bid_user_tel = bid_user_tel;
    }

    public String getLicence_code() {
        return licence_code;
    }

    public void setLicence_code(String licence_code) {
        this.licence_code = licence_code;
    }

    public int getAccredit_type() {
        return accredit_type;
    }

    public void setAccredit_type(int accredit_type) {
        this.accredit_type = accredit_type;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getConstruction_site() {
        return construction_site;
    }

    public void setConstruction_site(String construction_site) {
        this.construction_site = construction_site;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getConstruction_unit() {
        return construction_unit;
    }

    public void setConstruction_unit(String construction_unit) {
        this.construction_unit = construction_unit;
    }

    public String getIssue_unit() {
        return issue_unit;
    }

    public void setIssue_unit(String issue_unit) {
        this.issue_unit = issue_unit;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public String getAudit_remark() {
        return audit_remark;
    }

    public void setAudit_remark(String audit_remark) {
        this.audit_remark = audit_remark;
    }

    public String getIc_card() {
        return ic_card;
    }

    public void setIc_card(String ic_card) {
        this.ic_card = ic_card;
    }

    public String getIc_remark() {
        return ic_remark;
    }

    public void setIc_remark(String ic_remark) {
        this.ic_remark = ic_remark;
    }

    public int getDelete_status() {
        return delete_status;
    }

    public void setDelete_status(int delete_status) {
        this.delete_status = delete_status;
    }

    public int getConstruction_type() {
        return construction_type;
    }

    public void setConstruction_type(int construction_type) {
        this.construction_type = construction_type;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getRecovery_time() {
        return recovery_time;
    }

    public void setRecovery_time(String recovery_time) {
        this.recovery_time = recovery_time;
    }

    public List<LicenceDetailEntitys> getLicence_detailEntitys() {
        return licence_detailEntitys;
    }

    public void setLicence_detailEntitys(List<LicenceDetailEntitys> licence_detailEntitys) {
        this.licence_detailEntitys = licence_detailEntitys;
    }

    public String getRecovery_remark() {
        return recovery_remark;
    }

    public void setRecovery_remark(String recovery_remark) {
        this.recovery_remark = recovery_remark;
    }

    /**
     * The field name is capitalised while the accessors are getNative and setNative. Mapping by
     * field name gives the key Native and mapping by JavaBean accessor gives native, so the key
     * depends on which one a serializer uses.
     */
    private String Native;

    public String getNative() {
        return Native;
    }

    public void setNative(String Native) {
        this.Native = Native;
    }

    public String getIdentity_code() {
        return identity_code;
    }

    public void setIdentity_code(String identity_code) {
        this.identity_code = identity_code;
    }

    /**
     * Sex is a string here, whereas RenovationUser stores it as an int, so moving a value between
     * the two classes needs an explicit conversion.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    private String sex;

    public String getConstruction_id() {
        return construction_id;
    }

    public void setConstruction_id(String construction_id) {
        this.construction_id = construction_id;
    }

    public String getPark_user_id() {
        return park_user_id;
    }

    public void setPark_user_id(String park_user_id) {
        this.park_user_id = park_user_id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }
}
