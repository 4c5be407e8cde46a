/*
 * One website-filing entry extending IntellectualBasic, with four string fields and plain
 * accessors.
 */
package com.solnevex.funciton.bean;

/**
 * 知产-网站备案
 */
public class IntelWebsite extends IntellectualBasic {

    /**
     * The url is kept as a bare string; nothing here adds a scheme or checks it.
     */
    private String HomeSite;//网址
    private String CompanyName;//网站名称
    private String BeiAn;//备案号
    /**
     * The field SDate gives the accessors getSDate and setSDate; the audit date stays text and is
     * shown as received.
     */
    private String SDate;//审核日期

    public String getHomeSite() {
        return HomeSite;
    }

    public void setHomeSite(String homeSite) {
        HomeSite = homeSite;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getBeiAn() {
        return BeiAn;
    }

    public void setBeiAn(String beiAn) {
        BeiAn = beiAn;
    }

    public String getSDate() {
        return SDate;
    }

    public void setSDate(String sDate) {
        SDate = sDate;
    }
}
