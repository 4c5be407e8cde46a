/*
 * Serializable holder for one row of the personal-query results, with a getter and setter per
 * field and no logic of its own.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

/**
 * 个人查询列表的一项
 */
public class CustomerUserItem implements Serializable {

    /**
     * Field names use the server's snake_case spelling, and the accessors copy it, for example
     * getUser_id.
     */
    private String user_id;
    private String user_name;
    private String nickname;
    private String user_account;//手机号
    private String photo;//个人头像
    private String companyPhoto;//企业照片
    /**
     * An int, so a missing value reads as 0.
     */
    private int account_status;//账号状态

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCompanyPhoto() {
        return companyPhoto;
    }

    public void setCompanyPhoto(String companyPhoto) {
        this.companyPhoto = companyPhoto;
    }

    /**
     * Returns the raw status number; this class does not interpret it.
     */
    public int getAccount_status() {
        return account_status;
    }

    public void setAccount_status(int account_status) {
        this.account_status = account_status;
    }
}
