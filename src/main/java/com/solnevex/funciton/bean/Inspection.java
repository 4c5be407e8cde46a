/*
 * Carries one decoration inspection record: who inspected (id, name, department), when the
 * inspection took place and was last modified, and the description, concealed and rectification
 * text. It also holds a status, the licence and rooms it belongs to, and an image path. Every
 * field is a String, including status and rectification, whose samples are numbers, so callers
 * compare text rather than integers. The accessors assign and return fields directly.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

/**
 * 我的装修- 检查
 */

public class Inspection implements Serializable{

    /**
     * inspection_id : 7
     * park_id : pk000008
     * user_id : user_id_example
     * modify_time : ”2017-12-24 00:00:00“//修改时间
     * inspection_time : ”2017-12-24 00:00:00“
     * licence_id : 247945
     * user_name : 示例用户
     * user_dept : 网络部
     * description : 签发第一次check，打开发射电源检查室内是否所有发射电缆，走线是否合理电路连接部分是否合理  主要检查以上几部分新坐部分
     * concealed :
     * status : 0
     * rectification : 5
     * licence_code : 271716102015029
     * room_names : 605
     * img_path:"",//"证书办理图片路径"
     */

    private String inspection_id;
    private String park_id;
    private String user_id;
    /**
     * Sample format is year-month-day hour:minute:second. It is kept as text and never parsed
     * here.
     */
    private String inspection_time;
    /**
     * licence_id and licence_code are both kept as strings, like the fields of the same names in
     * Decoration.
     */
    private String licence_id;
    private String user_name;
    private String user_dept;
    private String description;
    /**
     * Empty in the sample. Nothing here turns an empty string into null or the other way round.
     */
    private String concealed;
    /**
     * A String, unlike the int status in Decoration, so "0" here and 0 there are not directly
     * comparable.
     */
    private String status;
    private String rectification;
    private String licence_code;
    private String room_names;
    /**
     * Also empty in the sample and returned exactly as stored.
     */
    private String img_path;
    /**
     * Holds the modification time. It is set separately from inspection_time, and neither setter
     * updates the other.
     */
    private String modify_time;

    public String getModify_time() {
        return modify_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public void setInspection_time(String inspection_time) {
        this.inspection_time = inspection_time;
    }

    public String getInspection_time() {
        return inspection_time;
    }

    public String getLicence_id() {
        return licence_id;
    }

    public void setLicence_id(String licence_id) {
        this.licence_id = licence_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_dept(String user_dept) {
        this.user_dept = user_dept;
    }

    public String getUser_dept() {
        return user_dept;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setConcealed(String concealed) {
        this.concealed = concealed;
    }

    public String getConcealed() {
        return concealed;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setRectification(String rectification) {
        this.rectification = rectification;
    }

    public String getRectification() {
        return rectification;
    }

    public void setLicence_code(String licence_code) {
        this.licence_code = licence_code;
    }

    public String getLicence_code() {
        return licence_code;
    }

    public void setRoom_names(String room_names) {
        this.room_names = room_names;
    }

    public String getRoom_names() {
        return room_names;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getImg_path() {
        return img_path;
    }

    public String getInspection_id() {
        return inspection_id;
    }

    public void setInspection_id(String inspection_id) {
        this.inspection_id = inspection_id;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
