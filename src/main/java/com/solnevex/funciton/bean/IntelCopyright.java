/*
 * One registered work in the intellectual-property pages, extending IntellectualBasic with four
 * string fields.
 */
package com.solnevex.funciton.bean;

/**
 * 知产-作品著作权
 */
public class IntelCopyright extends IntellectualBasic {

    private String Name;//作品名称
    private String Category;//作品类别
    private String RegisterNo;//登记号
    /**
     * Kept as text, so it is displayed as received; sorting or comparing dates needs parsing
     * first.
     */
    private String RegisterDate;//登记日期

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getRegisterNo() {
        return RegisterNo;
    }

    public void setRegisterNo(String registerNo) {
        RegisterNo = registerNo;
    }

    public String getRegisterDate() {
        return RegisterDate;
    }

    public void setRegisterDate(String registerDate) {
        RegisterDate = registerDate;
    }
}
