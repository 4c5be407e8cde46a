/*
 * Serializable company search row holding company identity, logo, address and status, the contact
 * user and the rented property list. Plain accessors store values unchanged; the list is kept by
 * reference, so changes made through getProperty show in the item.
 */
package com.solnevex.funciton.bean.companyquery;

import com.solnevex.funciton.bean.MyProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 企业查询列表的一项
 */
public class CompanyItem implements Serializable {

    /**
     * Snake-case field names, with company_Logo mixing cases; a mapper binding by field name
     * expects those keys spelled exactly.
     */
    private String company_id;
    private String company_name;
    private String company_Logo;
    private String company_address;
    /**
     * An int status reads as 0 until set, so 0 cannot be told apart from a missing value.
     */
    private int status;//企业状态
    private String user_id;
    private String user_name;//联系人
    private String nickname;
    private String user_account;//联系电话
    /**
     * Starts null, not an empty list, until setProperty is called, so callers check before
     * iterating.
     */
    private List<MyProperty> property;//租用物业

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_Logo() {
        return company_Logo;
    }

    public void setCompany_Logo(String company_Logo) {
        this.company_Logo = company_Logo;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public List<MyProperty> getProperty() {
        return property;
    }

    public void setProperty(List<MyProperty> property) {
        this.property = property;
    }
}
