/*
 * One qualification-certificate entry that adds type, number and issue date to what
 * IntellectualBasic carries. All three are strings, so dates are shown as received and not parsed.
 */
package com.solnevex.funciton.bean;

/**
 * 知产-资质证书
 */
public class IntelCertificate extends IntellectualBasic {

    private String TypeName;//证书类型
    private String No;//证书编号
    private String StartDate;//发证日期

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }
}
