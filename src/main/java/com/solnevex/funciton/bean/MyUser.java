/*
 * Profile of one user from the personal query. Most accessors pass fields through untouched, but
 * two smooth over missing data: getCompany_user_list and getHobby never return null. The numeric
 * flags are ints, so any left unset read as 0.
 */
package com.solnevex.funciton.bean;

import com.solnevex.funciton.bean.companyquery.CompanyState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人查询的用户详情
 */
public class MyUser implements Serializable {

    private String user_name;
    private String nickname;
    private String user_account;//手机号
    /**
     * The default 0 means a record without this field reads as 男.
     */
    private int sex;//0 男 1 女
    /**
     * Only 1 counts as enabled, so the default 0 reads as disabled.
     */
    private int account_status;//1 正常，其他为禁用
    /**
     * Any value other than 1, including the default 0, means not verified.
     */
    private int is_authentication;//1 已实名
    private String wxOpenId;
    private String companyPhoto;
    private List<CompanyState> company_user_list;//所属企业
    private String user_desc;//简介
    private String hobby;//兴趣爱好，逗号分隔
    private String description;//自我描述
    private String birthday;
    /**
     * Named nativePlace because native is a Java keyword; its accessors are getNative and
     * setNative.
     */
    private String nativePlace;//籍贯
    /**
     * The default 0 reads as 否.
     */
    private int is_play_golf;//0 否 1 是
    private String social_relations;//其他社会关系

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAccount_status() {
        return account_status;
    }

    public void setAccount_status(int account_status) {
        this.account_status = account_status;
    }

    public int getIs_authentication() {
        return is_authentication;
    }

    public void setIs_authentication(int is_authentication) {
        this.is_authentication = is_authentication;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getCompanyPhoto() {
        return companyPhoto;
    }

    public void setCompanyPhoto(String companyPhoto) {
        this.companyPhoto = companyPhoto;
    }

    /**
     * Creates and stores an empty list on the first call. The caller can add to the returned list,
     * and the additions stay on this object.
     */
    public List<CompanyState> getCompany_user_list() {
        if (company_user_list == null) {
            company_user_list = new ArrayList<>();
        }
        return company_user_list;
    }

    public void setCompany_user_list(List<CompanyState> company_user_list) {
        // Null may be passed; the getter then replaces it with a new empty list.
        this.company_user_list = company_user_list;
    }

    public String getUser_desc() {
        return user_desc;
    }

    public void setUser_desc(String user_desc) {
        this.user_desc = user_desc;
    }

    public String getHobby() {
        // Null becomes an empty string, but the stored field stays null. Splitting "" on commas
        // gives one empty element, not an empty array.
        return hobby == null ? "" : hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNative() {
        return nativePlace;
    }

    public void setNative(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public int getIs_play_golf() {
        return is_play_golf;
    }

    public void setIs_play_golf(int is_play_golf) {
        this.is_play_golf = is_play_golf;
    }

    public String getSocial_relations() {
        return social_relations;
    }

    public void setSocial_relations(String social_relations) {
        this.social_relations = social_relations;
    }
}
