/*
 * Administrative permit entry extending IntellectualBasic, holding only a decision document number
 * and a decision date as strings behind plain accessors.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 * 行政许可（信用中国）
 */
public class BusiniessPermissionChina extends IntellectualBasic {

    private String CaseNo;//决定文书号
    private String Liandate;//决定日期

    public String getCaseNo() {
        return CaseNo;
    }

    public void setCaseNo(String caseNo) {
        CaseNo = caseNo;
    }

    public String getLiandate() {
        return Liandate;
    }

    public void setLiandate(String liandate) {
        Liandate = liandate;
    }
}
