package com.solnevex.funciton.bean;

/**
 * 知产-软件著作权
 */
public class IntelSoftCopyRight extends IntellectualBasic {

    private String Name;//软件名称
    private String RegisterNo;//登记号
    /**
     * A date held as text and shown as received.
     */
    private String RegisterAperDate;//登记批准日期

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRegisterNo() {
        return RegisterNo;
    }

    public void setRegisterNo(String registerNo) {
        RegisterNo = registerNo;
    }

    public String getRegisterAperDate() {
        return RegisterAperDate;
    }

    public void setRegisterAperDate(String registerAperDate) {
        RegisterAperDate = registerAperDate;
    }
}
