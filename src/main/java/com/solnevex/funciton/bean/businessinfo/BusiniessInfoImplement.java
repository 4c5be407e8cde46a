/*
 * Enforcement entry extending IntellectualBasic with a case number, execution target, court and
 * filing date, all strings behind plain accessors.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 * 被执行人信息
 */
public class BusiniessInfoImplement extends IntellectualBasic {

    private String Anno;//案号
    /**
     * The execution target stays a string, so any amount in it is not parsed or summed here.
     */
    private String Biaodi;//执行标的
    private String ExecuteGov;//执行法院
    /**
     * Filing date is kept as raw text without parsing.
     */
    private String Liandate;//立案时间

    public String getAnno() {
        return Anno;
    }

    public void setAnno(String anno) {
        Anno = anno;
    }

    public String getBiaodi() {
        return Biaodi;
    }

    public void setBiaodi(String biaodi) {
        Biaodi = biaodi;
    }

    public String getExecuteGov() {
        return ExecuteGov;
    }

    public void setExecuteGov(String executeGov) {
        ExecuteGov = executeGov;
    }

    public String getLiandate() {
        return Liandate;
    }

    public void setLiandate(String liandate) {
        Liandate = liandate;
    }
}
