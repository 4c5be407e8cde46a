/*
 * Holds one record as plain String fields plus two lists, each reached through a hand-written
 * getter and setter that only reads or assigns the field. Nothing is checked, converted or
 * defaulted, so every field starts as null. Line entries are held in items as ArticleItemBean
 * objects and attachments in files as FilePath objects. ArticleList carries pages of these
 * records.
 */
package com.solnevex.funciton.bean.article;

import com.solnevex.funciton.bean.FilePath;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, serializing an instance also writes every element of items
 * and files, so ArticleItemBean and FilePath must be serializable too or writing fails.
 */
public class ArticleItem implements Serializable{

    /**
     * Each ArticleItemBean in items has its own pass_id as well; nothing in this class keeps that
     * value in step with this one.
     */
    private String pass_id;
    private String park_id;
    private String company_id;
    private String company_name;
    /**
     * Status is a free string, and no set of allowed values is enforced here.
     */
    private String status;
    private String created_userid;
    private String created_user_name;
    /**
     * All time and date fields, including pass_date, pass_time and audit_time, are raw strings
     * with no format check, so any comparison or sort on them is textual.
     */
    private String created_time;
    private String user_mobile;
    private String pass_date;
    private String pass_userid;
    private String pass_user_name;
    private String pass_jobno;
    private String pass_time;
    private String pass_addr;
    private String pass_reason;
    /**
     * The audit fields are independent setters, so a record can hold an audit time with no auditor
     * or reason, and vice versa.
     */
    private String audit_userid;
    private String audit_user_name;
    private String audit_time;
    private String audit_reason;
    /**
     * Stays null until setItems is called, because no empty list is created by default, so callers
     * must null-check before iterating.
     */
    private List<ArticleItemBean> items;
    /**
     * Like items, this starts as null rather than an empty list.
     */
    private List<FilePath> files;

    /**
     * Accessor names keep the underscored field names, for example getPass_id, so code that maps
     * properties by name sees pass_id rather than passId.
     */
    public String getPass_id() {
        return pass_id;
    }

    public void setPass_id(String pass_id) {
        this.pass_id = pass_id;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getPass_date() {
        return pass_date;
    }

    public void setPass_date(String pass_date) {
        this.pass_date = pass_date;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getCreated_user_name() {
        return created_user_name;
    }

    public void setCreated_user_name(String created_user_name) {
        this.created_user_name = created_user_name;
    }

    public String getCreated_userid() {
        return created_userid;
    }

    public void setCreated_userid(String created_userid) {
        this.created_userid = created_userid;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAudit_userid() {
        return audit_userid;
    }

    public void setAudit_userid(String audit_userid) {
        this.audit_userid = audit_userid;
    }

    public String getAudit_user_name() {
        return audit_user_name;
    }

    public void setAudit_user_name(String audit_user_name) {
        this.audit_user_name = audit_user_name;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }

    public String getAudit_reason() {
        return audit_reason;
    }

    public void setAudit_reason(String audit_reason) {
        this.audit_reason = audit_reason;
    }

    public String getPass_userid() {
        return pass_userid;
    }

    public void setPass_userid(String pass_userid) {
        this.pass_userid = pass_userid;
    }

    public String getPass_user_name() {
        return pass_user_name;
    }

    public void setPass_user_name(String pass_user_name) {
        this.pass_user_name = pass_user_name;
    }

    public String getPass_jobno() {
        return pass_jobno;
    }

    public void setPass_jobno(String pass_jobno) {
        this.pass_jobno = pass_jobno;
    }

    public String getPass_addr() {
        return pass_addr;
    }

    public void setPass_addr(String pass_addr) {
        this.pass_addr = pass_addr;
    }

    public String getPass_time() {
        return pass_time;
    }

    public void setPass_time(String pass_time) {
        this.pass_time = pass_time;
    }

    public String getPass_reason() {
        return pass_reason;
    }

    public void setPass_reason(String pass_reason) {
        this.pass_reason = pass_reason;
    }

    public List<ArticleItemBean> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getItems and the reverse.
     */
    public void setItems(List<ArticleItemBean> items) {
        this.items = items;
    }

    public List<FilePath> getFiles() {
        return files;
    }

    /**
     * Keeps a reference to the given list in the same way as setItems.
     */
    public void setFiles(List<FilePath> files) {
        this.files = files;
    }
}
