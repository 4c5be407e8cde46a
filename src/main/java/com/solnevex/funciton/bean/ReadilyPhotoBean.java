/*
 * Holds one photo item in a mutable, serializable record whose getters and setters store and
 * return each field unchanged. Field names keep their underscores and the accessors mirror them,
 * so JavaBeans introspection reports properties such as type_id and created_time rather than
 * camel-case names; typeName is the one camel-case exception. Unset Strings read as null, states
 * reads as 0 and is_open reads as false.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

/**
 * Java serialization derives the serial version from this class's structure, so any change to its
 * fields breaks reading instances that were serialized earlier.
 */
public class ReadilyPhotoBean implements Serializable {

    private String type_id;
    /**
     * states is a plain int with no allowed range enforced, and 0 is also what an object that was
     * never set reports.
     */
    private int states;
    private String processing_user_id;
    private String processing_time;
    private String typeName;
    private String park_id;
    /**
     * created_time and processing_time are Strings with no format check, so comparing them with
     * compareTo orders them by character, which follows time order only when both use the same
     * fixed-width layout.
     */
    private String created_time;
    private String created_user_account;
    private String instance_id;
    /**
     * Because the field name already starts with is, the boolean getter becomes isIs_open, and
     * bean introspection derives the property name is_open from it.
     */
    private boolean is_open;
    private String processing_number;
    /**
     * photo and image_url are separate Strings; setting one never changes the other, so callers
     * must decide which one to read.
     */
    private String photo;
    private String created_user_name;
    private String id;
    private String reply;
    private String processing_user_name;
    private String created_user_id;
    private String remark;
    private String serial_number;
    private String image_url;

    /**
     * The accessor pairs follow a different order from the field declarations, and that order has
     * no effect on behaviour.
     */
    public String getProcessing_user_name() {
        return processing_user_name;
    }

    public void setProcessing_user_name(String processing_user_name) {
        this.processing_user_name = processing_user_name;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public String getProcessing_number() {
        return processing_number;
    }

    public void setProcessing_number(String processing_number) {
        this.processing_number = processing_number;
    }

    public String getProcessing_time() {
        return processing_time;
    }

    public void setProcessing_time(String processing_time) {
        this.processing_time = processing_time;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCreated_user_account() {
        return created_user_account;
    }

    public void setCreated_user_account(String created_user_account) {
        this.created_user_account = created_user_account;
    }

    public String getInstance_id() {
        return instance_id;
    }

    public void setInstance_id(String instance_id) {
        this.instance_id = instance_id;
    }

    /**
     * Returns false until setIs_open(true) is called, because a boolean field defaults to false.
     */
    public boolean isIs_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreated_user_name() {
        return created_user_name;
    }

    public void setCreated_user_name(String created_user_name) {
        this.created_user_name = created_user_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getCreated_user_id() {
        return created_user_id;
    }

    public void setCreated_user_id(String created_user_id) {
        this.created_user_id = created_user_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getProcessing_user_id() {
        return processing_user_id;
    }

    public void setProcessing_user_id(String processing_user_id) {
        this.processing_user_id = processing_user_id;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }
}
