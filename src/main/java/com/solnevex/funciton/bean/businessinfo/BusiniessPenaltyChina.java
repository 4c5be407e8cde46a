/*
 * Administrative penalty entry extending IntellectualBasic, holding a decision document number,
 * penalty name and decision date as strings behind plain accessors.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 * 行政处罚（信用中国）
 */
public class BusiniessPenaltyChina extends IntellectualBasic {

    private String CaseNo;//决定文书号
    private String Name;//处罚名称
    /**
     * Decision date stays raw text with no parsing.
     */
    private String Liandate;//决定日期

    public String getCaseNo() {
        return CaseNo;
    }

    public void setCaseNo(String caseNo) {
        CaseNo = caseNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLiandate() {
        return Liandate;
    }

    public void setLiandate(String liandate) {
        Liandate = liandate;
    }
}
