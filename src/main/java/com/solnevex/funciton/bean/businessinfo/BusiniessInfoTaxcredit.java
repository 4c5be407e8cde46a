/*
 * Tax credit entry extending IntellectualBasic with the taxpayer number, name, year and level, all
 * strings behind plain accessors.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 * 税务信用
 */
public class BusiniessInfoTaxcredit extends IntellectualBasic {

    private String No;//纳税人识别号
    private String Name;//纳税人名称
    /**
     * Year and Level are strings, so they sort and compare as text, not as numbers.
     */
    private String Year;//评价年度
    private String Level;//纳税信用等级

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }
}
