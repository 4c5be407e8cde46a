/*
 * Detail of one park company, with accessors written by Lombok @Data. Most values, even capital,
 * turnover and headcount, are strings shown as sent.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 园区企业详情
 */
@Data
public class ParkCompanyDetailResp implements Serializable {

    private String companyId;
    private String companyName;
    private String companyShortName;//企业简称
    private String companyLogo;
    private String userName;//法定代表人
    private String registeredCapital;//注册资本
    private String companyType;//企业类型
    private String certificatesType;//证件类型
    private String companyOrgid;//证件号码
    private String establishTime;//成立时间
    private String annualTurnover;//年营业额
    private String numberOfEmployees;//员工人数
    private String industryLabel;//所属行业
    private String productions;//主营产品
    private String companyDesc;//企业简介
    private String companyUrl;
    private String companyTel;
    private String companyEmail;
    private String companyAddress;//注册地址
    private String scopeOfBusiness;//经营范围
    private String fax;
    private String officeAddress;//办公地址
    /**
     * A string, so test it with equals("1"); comparing it to an int won't compile, and == on
     * strings checks identity.
     */
    private String isRecommended;//1 推荐
    private Date modifyTime;//更新时间
    /**
     * An int, so an unset status reads as 0.
     */
    private int status;//企业状态
}
