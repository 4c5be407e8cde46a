/*
 * Represents one entry of a rental listing as a serializable object: a business user's id, name
 * and phone, the house resource with its name and area, a lease id, an appointment with the
 * booker's name, phone and viewing time, a referral source, a customer label and a remark. All
 * members are getter and setter pairs that store values unchanged. The two int fields, rent_status
 * and order_type, read as 0 until set, and every String reads as null.
 */
package com.solnevex.funciton.bean.housingrental;

import java.io.Serializable;

/**
 * Instances are the element type of HousingRentalList's Items, which carries the paging figures
 * for a set of them.
 */
public class HousingRentalItem implements Serializable{
    private String business_user_id;
    private String business_user_name;
    /**
     * rent_status is an int here while HousingInfo keeps its rent_status as a String, so code that
     * moves the value between the two must convert it.
     */
    private int rent_status;
    private String rent_remark;
    private String park_id;
    private String rent_house_name;
    /**
     * The area is text, so any numeric use needs parsing by the caller.
     */
    private String rent_house_area;
    private String number;
    private String business_user_tel;
    private String lease_id;
    private String create_time;
    /**
     * The viewing time is free text and is neither parsed nor compared with create_time here.
     */
    private String look_house_time;//预约看房时间
    private String rent_subscribe_apply_id;//预约id
    private String subscribe_user_name;//预约人姓名
    private String subscribe_user_tel;//预约人电话
    private String rent_house_resource_id;//房源id
    /**
     * The source type name and id are independent fields with no check that they refer to the same
     * record.
     */
    private String user_source_type_name;//推荐人姓名
    private String user_source_type_id;//推荐人id
    private int order_type;//订单类型
    /**
     * The label text and its id are set separately, and nothing keeps them matched.
     */
    private String rent_remark_lable;//客户标签
    private String rent_remark_lable_id;//客户标签id

    public String getRent_remark_lable() {
        return rent_remark_lable;
    }

    public void setRent_remark_lable(String rent_remark_lable) {
        this.rent_remark_lable = rent_remark_lable;
    }

    public String getRent_remark_lable_id() {
        return rent_remark_lable_id;
    }

    public void setRent_remark_lable_id(String rent_remark_lable_id) {
        this.rent_remark_lable_id = rent_remark_lable_id;
    }

    public String getRent_subscribe_apply_id() {
        return rent_subscribe_apply_id;
    }

    public void setRent_subscribe_apply_id(String rent_subscribe_apply_id) {
        this.rent_subscribe_apply_id = rent_subscribe_apply_id;
    }

    public String getRent_house_resource_id() {
        return rent_house_resource_id;
    }

    public void setRent_house_resource_id(String rent_house_resource_id) {
        this.rent_house_resource_id = rent_house_resource_id;
    }

    public String getSubscribe_user_name() {
        return subscribe_user_name;
    }

    public void setSubscribe_user_name(String subscribe_user_name) {
        this.subscribe_user_name = subscribe_user_name;
    }

    public String getSubscribe_user_tel() {
        return subscribe_user_tel;
    }

    public void setSubscribe_user_tel(String subscribe_user_tel) {
        this.subscribe_user_tel = subscribe_user_tel;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLook_house_time() {
        return look_house_time;
    }

    public void setLook_house_time(String look_house_time) {
        this.look_house_time = look_house_time;
    }

    public int getOrder_type() {
        return order_type;
    }

    /**
     * Accepts any int, because no fixed set of order types is enforced.
     */
    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getUser_source_type_id() {
        return user_source_type_id;
    }

    public void setUser_source_type_id(String user_source_type_id) {
        this.user_source_type_id = user_source_type_id;
    }

    public String getUser_source_type_name() {
        return user_source_type_name;
    }

    public void setUser_source_type_name(String user_source_type_name) {
        this.user_source_type_name = user_source_type_name;
    }

    public String getBusiness_user_id() {
        return business_user_id;
    }

    public void setBusiness_user_id(String business_user_id) {
        this.business_user_id = business_user_id;
    }

    public String getBusiness_user_name() {
        return business_user_name;
    }

    public void setBusiness_user_name(String business_user_name) {
        this.business_user_name = business_user_name;
    }

    public int getRent_status() {
        return rent_status;
    }

    /**
     * Any int is stored, and 0 is also what an unset status reads as, so an explicit 0 and a
     * missing value look the same.
     */
    public void setRent_status(int rent_status) {
        this.rent_status = rent_status;
    }

    public String getRent_remark() {
        return rent_remark;
    }

    public void setRent_remark(String rent_remark) {
        this.rent_remark = rent_remark;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public String getRent_house_name() {
        return rent_house_name;
    }

    public void setRent_house_name(String rent_house_name) {
        this.rent_house_name = rent_house_name;
    }

    public String getRent_house_area() {
        return rent_house_area;
    }

    public void setRent_house_area(String rent_house_area) {
        this.rent_house_area = rent_house_area;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBusiness_user_tel() {
        return business_user_tel;
    }

    public void setBusiness_user_tel(String business_user_tel) {
        this.business_user_tel = business_user_tel;
    }

    public String getLease_id() {
        return lease_id;
    }

    /**
     * lease_id links this entry to lease data such as HousingInfo's lease_id only by equal text,
     * and no lookup is made here.
     */
    public void setLease_id(String lease_id) {
        this.lease_id = lease_id;
    }

}
