/*
 * Key personnel entry extending IntellectualBasic with a name and a job title, both plain strings
 * stored unchanged.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 * 主要人员
 */
public class BusiniessInfoEmployees extends IntellectualBasic {

    private String Name;//姓名
    private String Job;//职务

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getJob() {
        return Job;
    }

    public void setJob(String job) {
        Job = job;
    }
}
