/*
 * Carries one managing user's account, contact, job and organisation fields as a serializable
 * bean; each getter returns its field as stored and each setter overwrites it, with no checks or
 * conversions.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

public class OwnerManager implements Serializable {
  private  String  user_id ;
  private  String  user_account ;
   private String user_pwd;
    private String user_name;
    private String user_email;
    private String user_telephone;
    private String user_desc;
    /**
     * Being an int, the status reads 0 until a setter assigns it; the meaning of each code is left
     * to callers.
     */
    private int account_status ;
    private String create_time ;/*格式xxxx-xx-xx*/
    /**
     * Also an int rather than a boolean, so an unset flag reads 0.
     */
    private int isadmin ;
    private String user_img ;
    private String owner_position ;/*用户职位：如园区管理员*/
    private String job_number ;/*用户工号*/
    private String  DateTimeNow ;/*当前时间*/

    /**
     * Every id here, including this one, is held as a String rather than a number.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public String getUser_pwd() {
        return user_pwd;
    }

    public void setUser_pwd(String user_pwd) {
        this.user_pwd = user_pwd;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_telephone() {
        return user_telephone;
    }

    public void setUser_telephone(String user_telephone) {
        this.user_telephone = user_telephone;
    }

    public String getUser_desc() {
        return user_desc;
    }

    public void setUser_desc(String user_desc) {
        this.user_desc = user_desc;
    }

    public int getAccount_status() {
        return account_status;
    }

    public void setAccount_status(int account_status) {
        this.account_status = account_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Stored as given; nothing here enforces the date format noted on the field.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(int isadmin) {
        this.isadmin = isadmin;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getOwner_position() {
        return owner_position;
    }

    public void setOwner_position(String owner_position) {
        this.owner_position = owner_position;
    }

    public String getJob_number() {
        return job_number;
    }

    public void setJob_number(String job_number) {
        this.job_number = job_number;
    }

    public String getDateTimeNow() {
        return DateTimeNow;
    }

    /**
     * The field keeps a leading capital, so the lowercase parameter does not shadow it and the
     * assignment needs no this. prefix.
     */
    public void setDateTimeNow(String dateTimeNow) {
        DateTimeNow = dateTimeNow;
    }

    /**
     * Refers to a field declared near the end of the class; Java allows members in any order.
     */
    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getUser_createbyid() {
        return user_createbyid;
    }

    public void setUser_createbyid(String user_createbyid) {
        this.user_createbyid = user_createbyid;
    }

    public String getPosition_id() {
        return position_id;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }

    /**
     * These three ids start as null, like the other String fields, until their setters run.
     */
    private String org_id ;
    private String user_createbyid ;
    private String position_id ;


}
