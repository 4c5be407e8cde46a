/*
 * One vehicle row from the owner-vehicle query, with plain accessors and no logic.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

/**
 * 业主车辆查询的一项
 */
public class OwnerCardQueryItem implements Serializable {

    private String car_no;//车牌号
    private String car_user_name;//车主
    /**
     * Only 1 is named; the int default 0, for a row without this field, is not a monthly-card
     * vehicle.
     */
    private int car_type;//1 月卡车
    /**
     * A plain string; there is no format check here.
     */
    private String mobile;

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getCar_user_name() {
        return car_user_name;
    }

    public void setCar_user_name(String car_user_name) {
        this.car_user_name = car_user_name;
    }

    public int getCar_type() {
        return car_type;
    }

    public void setCar_type(int car_type) {
        this.car_type = car_type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
