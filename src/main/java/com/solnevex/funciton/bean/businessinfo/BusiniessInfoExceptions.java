/*
 * Business exception entry extending IntellectualBasic, holding listing and removal reasons and
 * dates plus the deciding office, all strings behind plain accessors.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 * 经营异常
 */
public class BusiniessInfoExceptions extends IntellectualBasic {

    private String AddReason;//列入原因
    /**
     * Dates stay raw strings; there is no parsing and no check that AddDate comes before
     * RemoveDate.
     */
    private String AddDate;//列入日期
    /**
     * Both removal fields are null on a new instance, and nothing here requires them to be set
     * together.
     */
    private String RomoveReason;//移出原因
    private String RemoveDate;//移出日期
    private String DecisionOffice;//作出决定机关

    public String getAddReason() {
        return AddReason;
    }

    public void setAddReason(String addReason) {
        AddReason = addReason;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public String getRomoveReason() {
        return RomoveReason;
    }

    public void setRomoveReason(String romoveReason) {
        RomoveReason = romoveReason;
    }

    public String getRemoveDate() {
        return RemoveDate;
    }

    public void setRemoveDate(String removeDate) {
        RemoveDate = removeDate;
    }

    public String getDecisionOffice() {
        return DecisionOffice;
    }

    public void setDecisionOffice(String decisionOffice) {
        DecisionOffice = decisionOffice;
    }
}
