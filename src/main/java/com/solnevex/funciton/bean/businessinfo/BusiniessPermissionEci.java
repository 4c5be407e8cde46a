/*
 * Holds one licence record as six string fields and extends IntellectualBasic; unlike its sibling
 * record beans, it declares no id, batch, company or timestamp fields of its own.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 * 许可信息
 */
public class BusiniessPermissionEci extends IntellectualBasic {

    private String  LicensDocNo;//文书编号
    private String  LicensDocName;//文书名
    /**
     * ValidityFrom and ValidityTo form a range kept as two strings; nothing here checks that the
     * start precedes the end or that either one is set.
     */
    private String  ValidityFrom;//有效期起
    private String  ValidityTo;//有效期止
    private String  LicensOffice;//许可机关
    private String  LicensContent;//许可内容

    public String getLicensDocNo() {
        return LicensDocNo;
    }

    /**
     * Assigns without this. because the parameter differs from the field only in its first letter.
     */
    public void setLicensDocNo(String licensDocNo) {
        LicensDocNo = licensDocNo;
    }

    public String getLicensDocName() {
        return LicensDocName;
    }

    public void setLicensDocName(String licensDocName) {
        LicensDocName = licensDocName;
    }

    public String getValidityFrom() {
        return ValidityFrom;
    }

    public void setValidityFrom(String validityFrom) {
        ValidityFrom = validityFrom;
    }

    public String getValidityTo() {
        return ValidityTo;
    }

    public void setValidityTo(String validityTo) {
        ValidityTo = validityTo;
    }

    public String getLicensOffice() {
        return LicensOffice;
    }

    public void setLicensOffice(String licensOffice) {
        LicensOffice = licensOffice;
    }

    public String getLicensContent() {
        return LicensContent;
    }

    public void setLicensContent(String licensContent) {
        LicensContent = licensContent;
    }
}
