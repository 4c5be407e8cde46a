/*
 * Branch office entry extending IntellectualBasic with a name, registration number and registering
 * office, all strings stored unchanged by plain accessors.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 * 分支机构
 */
public class BusiniessInfoBranches extends IntellectualBasic {

    /**
     * Capitalised field names; the accessors expose them as name, regNo and belongOrg.
     */
    private String Name;//分支机构名称
    private String RegNo;//注册号
    private String BelongOrg;//登记机关

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRegNo() {
        return RegNo;
    }

    public void setRegNo(String regNo) {
        RegNo = regNo;
    }

    public String getBelongOrg() {
        return BelongOrg;
    }

    public void setBelongOrg(String belongOrg) {
        BelongOrg = belongOrg;
    }
}
