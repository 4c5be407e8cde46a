/*
 * Holds a company's link to a park and its audit state, as plain fields with matching getters and
 * setters and no other logic. It keeps two result-and-cause pairs: auditing_result with
 * disqualification_cause, and the park_company pair that the field comments tie to the park's own
 * audit. Nothing here links or checks the two pairs against each other.
 */
package com.solnevex.funciton.bean.companyquery;

import java.io.Serializable;

/**
 * 公司认证状态
 */
public class CompanyState implements Serializable {
    /**
     * Primitive int, so an unset relation id reads 0, not null; the other ids are strings that
     * stay null until set.
     */
    private int park_companyrelation_id;
    private String park_id;
    private String company_id;
    private String relation_id;
    private String company_orgid;
    private String company_short_name;
    /**
     * No getter falls back to a default; an unset name returns null, unlike CompanyBean's name
     * getter.
     */
    private String company_name;
    private String created_time;
    /**
     * Capitalised field name; its setter assigns without this because the parameter differs only
     * in case.
     */
    private String Certificates_type;
    private String auditing_result;
    private String disqualification_cause;

    /**
     * 是否通过
     */
    private String park_company_auditing_result;
    /**
     * 园区审核不合格原因
     */
    private String park_company_disqualification_cause;

    public int getPark_companyrelation_id() {
        return park_companyrelation_id;
    }

    public void setPark_companyrelation_id(int park_companyrelation_id) {
        this.park_companyrelation_id = park_companyrelation_id;
    }


    public String getCompany_short_name() {
        return company_short_name;
    }

    public void setCompany_short_name(String company_short_name) {
        this.company_short_name = company_short_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getAuditing_result() {
        return auditing_result;
    }

    public void setAuditing_result(String auditing_result) {
        this.auditing_result = auditing_result;
    }

    /**
     * created_time is kept as a String, not a date, so any formatting or parsing is left to
     * callers.
     */
    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    /**
     * apply_reason is declared further down, after these accessors; Java allows the reference
     * because fields are visible across the whole class body.
     */
    public String getApply_reason() {
        return apply_reason;
    }

    public void setApply_reason(String apply_reason) {
        this.apply_reason = apply_reason;
    }

    private String apply_reason;

    public String getDisqualification_cause() {
        return disqualification_cause;
    }

    public void setDisqualification_cause(String disqualification_cause) {
        this.disqualification_cause = disqualification_cause;
    }

    /**
     * Paired by name with getPark_company_disqualification_cause; both are set independently
     * through their own setters.
     */
    public String getPark_company_auditing_result() {
        return park_company_auditing_result;
    }

    public void setPark_company_auditing_result(String park_company_auditing_result) {
        this.park_company_auditing_result = park_company_auditing_result;
    }

    public String getCompany_orgid() {
        return company_orgid;
    }

    public void setCompany_orgid(String company_orgid) {
        this.company_orgid = company_orgid;
    }

    public String getCertificates_type() {
        return Certificates_type;
    }

    public void setCertificates_type(String certificates_type) {
        Certificates_type = certificates_type;
    }

    public String getPark_company_disqualification_cause() {
        return park_company_disqualification_cause;
    }

    public void setPark_company_disqualification_cause(String park_company_disqualification_cause) {
        this.park_company_disqualification_cause = park_company_disqualification_cause;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }
}
