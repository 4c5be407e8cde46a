/*
 * Carries one decoration record. It holds contact, company and applicant names, licence and
 * instance codes, room names, two int codes, and related passport, inspection, change and
 * acceptance data as strings. It also holds nested licence and process lists and a manual object.
 * Every accessor stores or returns its field as is, with no parsing, defaults or copying. Field
 * names use the snake_case keys of the sample record above.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的装修
 */

public class Decoration implements Serializable {

    /**
     * room_names : 4B-601,4B-609,4B-633
     * decoration_mobile : 13800000000
     * qrcode : qrcode
     * company_name : 示例公司
     * decoration_user_name : 示例用户
     * instance_sn : 00000000-0000-0000-0000-000000000000
     * created_time : 2017-12-26 14:31:08
     * licence_type : 1
     * licence_code : 160217071215035
     * instance_code : 170214150000003
     * expire_tips : 停车时间过长或车牌遮挡等原因，无法识别车牌，请先绑定车牌。
     * status : 0
     * apply_name : 示例申请人
     */
    private String park_id;
    private String decoration_mobile;
    private String qrcode;
    private String company_name;
    private String decoration_user_name;
    private String instance_sn;
    private String created_time;
    /**
     * Held as an int (1 in the sample); when never set it stays 0, which cannot be told apart from
     * an explicit 0.
     */
    private int licence_type;
    private String expire_tips;
    /**
     * Same int rule as licence_type: the sample value 0 and the unset default look identical.
     */
    private int status;
    private String apply_name;
    /**
     * The releated_ fields keep the spelling of their keys. The passport, change process and
     * accept process entries are plain strings, while the decoration process below is a list.
     */
    private String releated_passport;
    private String releated_decoration_change_process;
    private String releated_decoration_accept_process;
    /**
     * Null until set; the getter returns null rather than an empty list.
     */
    private List<ReleatedDecorationProcess> releated_decoration_process;
    /**
     * Because the class is Serializable, Java serialization fails if this object or any list
     * element type is not serializable as well.
     */
    private ReleatedManual releated_manual;

    /**
     * licence_code and instance_code are strings even though the samples are all digits, so any
     * leading zeros stay and nothing does arithmetic on them.
     */
    private String licence_code;
    private String instance_code;
    /**
     * One string that holds several room names, comma separated in the sample; nothing here splits
     * it.
     */
    private String room_names;
    private String releated_inspection;
    /**
     * Like releated_decoration_process, this list stays null until setReleated_licence is called.
     */
    private List<ReleatedLicence> releated_licence;//流程
    private String licence_id;


    public void setInstance_code(String instance_code) {
        this.instance_code = instance_code;
    }

    public String getInstance_code() {
        return instance_code;
    }

    public void setLicence_code(String licence_code) {
        this.licence_code = licence_code;
    }

    public String getLicence_code() {
        return licence_code;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setApply_name(String apply_name) {
        this.apply_name = apply_name;
    }

    public String getApply_name() {
        return apply_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setLicence_type(int licence_type) {
        this.licence_type = licence_type;
    }

    public int getLicence_type() {
        return licence_type;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setRoom_names(String room_names) {
        this.room_names = room_names;
    }

    public String getRoom_names() {
        return room_names;
    }

    public void setExpire_tips(String expire_tips) {
        this.expire_tips = expire_tips;
    }

    public String getExpire_tips() {
        return expire_tips;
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

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getReleated_licence.
     */
    public void setReleated_licence(List<ReleatedLicence> releated_licence) {
        this.releated_licence = releated_licence;
    }

    public List<ReleatedLicence> getReleated_licence() {
        return releated_licence;
    }

    public String getReleated_passport() {
        return releated_passport;
    }

    public void setReleated_passport(String releated_passport) {
        this.releated_passport = releated_passport;
    }

    public void setReleated_inspection(String releated_inspection) {
        this.releated_inspection = releated_inspection;
    }

    public String getReleated_inspection() {
        return releated_inspection;
    }


    public List<ReleatedDecorationProcess> getReleated_decoration_process() {
        return releated_decoration_process;
    }

    public void setReleated_decoration_process(List<ReleatedDecorationProcess> releated_decoration_process) {
        this.releated_decoration_process = releated_decoration_process;
    }

    public void setReleated_decoration_change_process(String releated_decoration_change_process) {
        this.releated_decoration_change_process = releated_decoration_change_process;
    }

    public String getReleated_decoration_change_process() {
        return releated_decoration_change_process;
    }

    public void setReleated_decoration_accept_process(String releated_decoration_accept_process) {
        this.releated_decoration_accept_process = releated_decoration_accept_process;
    }

    public String getReleated_decoration_accept_process() {
        return releated_decoration_accept_process;
    }

    public void setReleated_manual(ReleatedManual releated_manual) {
        this.releated_manual = releated_manual;
    }

    public ReleatedManual getReleated_manual() {
        return releated_manual;
    }

    public String getLicence_id() {
        return licence_id;
    }

    public void setLicence_id(String licence_id) {
        this.licence_id = licence_id;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public String getInstance_sn() {
        return instance_sn;
    }

    public void setInstance_sn(String instance_sn) {
        this.instance_sn = instance_sn;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
