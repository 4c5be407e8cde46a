/*
 * Holds one enterprise's park-level operating figures as plain text. Lombok's @Data generates the
 * accessors, equals, hashCode and toString, and Serializable lets instances be serialized. Counts
 * and usages are Strings, so nothing here parses or checks numbers.
 */
package com.solnevex.funciton.bean.enterprise;

import java.io.Serializable;

import lombok.Data;

/**
 * Description:企业表,vo
 */
@Data
public class EnterpriseOperation implements Serializable {

    /**
     * A record identifier kept separately from companyId. Like every field, it is a String and
     * stays null until set, because no initializer or constructor assigns it.
     */
    private String id;
    /**
     * 园区id
     */
    private String parkId;
    /**
     * 企业id
     */
    private String companyId;
    /**
     * 企业名称
     */
    private String companyName;
    /**
     * 企业身份
     */
    private String companyIdentity;
    /**
     * 企业人数
     */
    private String companyEmployees;
    /**
     * 月卡总量
     */
    private String monthCardCount;
    /**
     * 人脸替换次数
     */
    private String faceTurnoverTimes;
    /**
     * 电量用量
     */
    private String electricUsage;
    /**
     * 水量用量
     */
    private String waterUsage;
    /**
     * 访客量
     */
    private String companyVisitors;
    /**
     * 拜访记录
     */
    private String companyVisitRecords;
    /**
     * 错误原因
     */
    private String errorMsg;
    /**
     * 状态描述
     */
    private String statusDesc;


}
