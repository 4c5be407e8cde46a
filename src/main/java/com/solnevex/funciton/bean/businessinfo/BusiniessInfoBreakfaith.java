/*
 * Entry extending IntellectualBasic that stores the debtor, their code, court, performance status,
 * basis document, case number, filing and publishing dates and behaviour text. Every value is a
 * string, and the plain getters and setters store and return each one unchanged, with no parsing
 * or checks.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 * 失信信息
 */
public class BusiniessInfoBreakfaith extends IntellectualBasic {

    /**
     * Field names start with capitals, so a mapper binding by field name expects keys such as Name
     * and Orgno, while bean accessors expose name and orgno.
     */
    private String Name;//被执行人
    private String Orgno;//身份证号/组织机构代码
    private String Executegov;//执行法院
    /**
     * Performance status is free text as received, not a code that can be compared.
     */
    private String Executestatus;//履行情况
    private String Executeno;//执行依据文号
    private String Anno;//案号
    /**
     * Liandate and Publicdate stay raw strings; nothing here parses them or checks their order.
     */
    private String Liandate;//立案时间
    private String Publicdate;//发布时间
    private String Actionremark;//失信被执行人行为具体情形

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOrgno() {
        return Orgno;
    }

    public void setOrgno(String orgno) {
        Orgno = orgno;
    }

    public String getExecutegov() {
        return Executegov;
    }

    public void setExecutegov(String executegov) {
        Executegov = executegov;
    }

    public String getExecutestatus() {
        return Executestatus;
    }

    public void setExecutestatus(String executestatus) {
        Executestatus = executestatus;
    }

    public String getExecuteno() {
        return Executeno;
    }

    public void setExecuteno(String executeno) {
        Executeno = executeno;
    }

    public String getAnno() {
        return Anno;
    }

    public void setAnno(String anno) {
        Anno = anno;
    }

    public String getLiandate() {
        return Liandate;
    }

    public void setLiandate(String liandate) {
        Liandate = liandate;
    }

    public String getPublicdate() {
        return Publicdate;
    }

    public void setPublicdate(String publicdate) {
        Publicdate = publicdate;
    }

    public String getActionremark() {
        return Actionremark;
    }

    public void setActionremark(String actionremark) {
        Actionremark = actionremark;
    }
}
