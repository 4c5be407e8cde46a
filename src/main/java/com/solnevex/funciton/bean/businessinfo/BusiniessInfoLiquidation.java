/*
 * Liquidation entry extending IntellectualBasic with the group leader and members as single
 * strings; Member is not split into a list.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 * 清算信息
 */
public class BusiniessInfoLiquidation extends IntellectualBasic {

    private String Leader;//清算组负责人
    private String Member;//清算组成员

    public String getLeader() {
        return Leader;
    }

    public void setLeader(String leader) {
        Leader = leader;
    }

    public String getMember() {
        return Member;
    }

    public void setMember(String member) {
        Member = member;
    }
}
