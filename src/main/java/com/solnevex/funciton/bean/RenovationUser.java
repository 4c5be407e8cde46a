/*
 * Holds one renovation worker's personal details. Its constructor fills every string field with an
 * empty string, sets sex to 1 and sets isDel to true, so a new instance returns no null from its
 * string getters until a setter is given null. Each getter and setter reads or assigns its field
 * directly, and toString prints the string fields and sex.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

public class RenovationUser implements Serializable {
    private String user_name;
    private String identity_img_positive;
    private String identity_img;
    private String user_img;
    private String work_nature;
    private int sex;
    private String nativePlace;
    private String idNumber;
    /**
     * The constructor doesn't set this field, so it starts at 0 and changes only through setIndex.
     */
    private int index;

    /**
     * Public and without accessors, so callers read and write it directly; the constructor starts
     * it at true.
     */
    public boolean isDel;

    public RenovationUser() {
        this.user_name = "";
        this.identity_img_positive ="";
        this.identity_img = "";
        this.user_img = "";
        this.work_nature = "";
        this.nativePlace = "";
        this.idNumber = "";
        this.sex = 1;
        this.isDel = true;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getIdentity_img_positive() {
        return identity_img_positive;
    }

    public void setIdentity_img_positive(String identity_img_positive) {
        this.identity_img_positive = identity_img_positive;
    }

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Leaves out index and isDel, so two instances that differ only in those print the same text.
     * It does include the ID number and image strings.
     */
    @Override
    public String toString() {
        return "RenovationUser{" +
                "user_name='" + user_name + '\'' +
                ", identity_img_positive='" + identity_img_positive + '\'' +
                ", identity_img='" + identity_img + '\'' +
                ", user_img='" + user_img + '\'' +
                ", work_nature='" + work_nature + '\'' +
                ", sex=" + sex +
                ", nativePlace='" + nativePlace + '\'' +
                ", idNumber='" + idNumber + '\'' +
                '}';
    }
}
