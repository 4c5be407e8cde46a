/*
 * Holds one manual record as a mutable, serializable set of fields, each reached through a setter
 * and a getter that store and return the value unchanged. Many field names repeat those of the
 * decoration-process record, but the classes share no supertype besides Serializable, so a copy
 * between them must be written field by field. No method validates input or derives values, so
 * licence fields, room fields and status agree only if callers keep them in step. Unset Strings
 * read as null and the ints read as 0.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

/**
 * 关联的施工记录单
 *
 */
public class ReleatedManual implements Serializable{

    /**
     * Java serialization computes this class's serial version from its structure, so adding,
     * removing or retyping fields makes earlier serialized instances fail to load.
     */
    private String manual_id;
    private String park_id;
    /**
     * customer_type, owner_type and status are ints with no range enforced here, and 0 is both
     * their default and an acceptable stored value.
     */
    private int customer_type;
    private String customer_name;
    /**
     * cert_no is held as a String, so leading zeros and any letters are kept exactly as set.
     */
    private String cert_no;
    /**
     * room_ids is a single String set as given; this class neither splits it nor checks it against
     * room_name.
     */
    private  String room_ids;
    /**
     * licence_id, licence_code, licence_start and licence_end are independent fields; changing
     * licence_id does not refresh the other three.
     */
    private String licence_id;
    private String room_name;
    /**
     * apply_user_name and apply_user_mobile are set separately from created_user_name and
     * created_userid, so the two pairs can hold different values.
     */
    private String apply_user_name;
    private String apply_user_mobile;
    private String decoration_area;
    private int owner_type;
    private String owner_imgpath;
    private String company_name;
    private String decoration_user_name;
    private String decoration_mobile;
    private String decoration_certimg;
    private String qualification_imgpath;
    private String construction;
    private String concealed;
    private String airconditioner;
    private String firefighting;
    private String remark;
    /**
     * attach is a single String with no structure applied here, so any list it carries must be
     * encoded and decoded by the caller.
     */
    private String attach;
    private String created_time;
    private int status;
    private String licence_code;
    /**
     * licence_start and licence_end are Strings with no check that start precedes end, and
     * compareTo orders them by character, not by date.
     */
    private String licence_start;
    private String licence_end;
    private String created_userid;
    private String created_user_name;

    /**
     * The setter precedes the getter for most fields here, while owner_type, created_userid,
     * manual_id, park_id and licence_id put the getter first; the order has no effect on
     * behaviour.
     */
    public void setCustomer_type(int customer_type) {
        this.customer_type = customer_type;
    }

    public int getCustomer_type() {
        return customer_type;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    public String getCert_no() {
        return cert_no;
    }

    public void setRoom_ids(String room_ids) {
        this.room_ids = room_ids;
    }

    public String getRoom_ids() {
        return room_ids;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    public String getApply_user_name() {
        return apply_user_name;
    }

    public void setApply_user_mobile(String apply_user_mobile) {
        this.apply_user_mobile = apply_user_mobile;
    }

    public String getApply_user_mobile() {
        return apply_user_mobile;
    }

    public void setDecoration_area(String decoration_area) {
        this.decoration_area = decoration_area;
    }

    public String getDecoration_area() {
        return decoration_area;
    }

    public void setOwner_imgpath(String owner_imgpath) {
        this.owner_imgpath = owner_imgpath;
    }

    public String getOwner_imgpath() {
        return owner_imgpath;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setDecoration_user_name(String decoration_user_name) {
        this.decoration_user_name = decoration_user_name;
    }

    public String getDecoration_user_name() {
        return decoration_user_name;
    }

    public void setDecoration_mobile(String decoration_mobile) {
        this.decoration_mobile = decoration_mobile;
    }

    public String getDecoration_mobile() {
        return decoration_mobile;
    }

    public void setDecoration_certimg(String decoration_certimg) {
        this.decoration_certimg = decoration_certimg;
    }

    public String getDecoration_certimg() {
        return decoration_certimg;
    }

    public void setQualification_imgpath(String qualification_imgpath) {
        this.qualification_imgpath = qualification_imgpath;
    }

    public String getQualification_imgpath() {
        return qualification_imgpath;
    }

    public void setConstruction(String construction) {
        this.construction = construction;
    }

    public String getConstruction() {
        return construction;
    }

    public void setConcealed(String concealed) {
        this.concealed = concealed;
    }

    public String getConcealed() {
        return concealed;
    }

    public void setAirconditioner(String airconditioner) {
        this.airconditioner = airconditioner;
    }

    public String getAirconditioner() {
        return airconditioner;
    }

    public void setFirefighting(String firefighting) {
        this.firefighting = firefighting;
    }

    public String getFirefighting() {
        return firefighting;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setLicence_code(String licence_code) {
        this.licence_code = licence_code;
    }

    public String getLicence_code() {
        return licence_code;
    }

    public void setLicence_start(String licence_start) {
        this.licence_start = licence_start;
    }

    public String getLicence_start() {
        return licence_start;
    }

    public void setLicence_end(String licence_end) {
        this.licence_end = licence_end;
    }

    public String getLicence_end() {
        return licence_end;
    }

    /**
     * Stores the attachment text unchanged; a null clears it, and getAttach returns null
     * afterwards.
     */
    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getAttach() {
        return attach;
    }

    public int getOwner_type() {
        return owner_type;
    }

    public void setOwner_type(int owner_type) {
        this.owner_type = owner_type;
    }

    public String getCreated_userid() {
        return created_userid;
    }

    public void setCreated_userid(String created_userid) {
        this.created_userid = created_userid;
    }

    public void setCreated_user_name(String created_user_name) {
        this.created_user_name = created_user_name;
    }

    public String getCreated_user_name() {
        return created_user_name;
    }

    public String getManual_id() {
        return manual_id;
    }

    public void setManual_id(String manual_id) {
        this.manual_id = manual_id;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public String getLicence_id() {
        return licence_id;
    }

    public void setLicence_id(String licence_id) {
        this.licence_id = licence_id;
    }
}
