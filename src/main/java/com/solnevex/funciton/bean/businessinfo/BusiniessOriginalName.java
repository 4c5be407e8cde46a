/*
 * Serializable holder of one former company name, with a plain getter and setter.
 */
package com.solnevex.funciton.bean.businessinfo;

import java.io.Serializable;

/**
 * 企业曾用名
 */
public class BusiniessOriginalName implements Serializable {

    private String Name;//曾用名

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
