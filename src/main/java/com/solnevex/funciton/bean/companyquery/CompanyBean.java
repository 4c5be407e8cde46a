/*
 * Holds a company's id, full name and short name, with getters that default an empty id or name.
 */
package com.solnevex.funciton.bean.companyquery;

import com.solnevex.library.utils.StringUtils;

import java.io.Serializable;

/**
 * 公司列表
 */
public class CompanyBean implements Serializable {

    /**
     * 公司id
     */
    private String company_id;
    /**
     * 公司名称
     */
    private String company_name;
    /**
     * 公司简称
     */
    private String company_short_name;


    /**
     * When StringUtils.isEmpty reports the id empty, callers get "0" instead, so a missing id
     * reads as "0" rather than null.
     */
    public String getCompany_id() {
        return StringUtils.isEmpty(company_id) ? "0" : company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    /**
     * Empty names come back as ""; the short name getter applies no default.
     */
    public String getCompany_name() {
        return StringUtils.isEmpty(company_name) ? "" : company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_short_name() {
        return company_short_name;
    }

    public void setCompany_short_name(String company_short_name) {
        this.company_short_name = company_short_name;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset id shows as null here even though its getter gives
        // "0".
        return "CompanyBean{" +
                "company_id=" + company_id +
                ", company_name='" + company_name + '\'' +
                ", company_short_name='" + company_short_name + '\'' +
                '}';
    }
}
