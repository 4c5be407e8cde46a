/*
 * Serializable Lombok bean holding a company's current development status; every field defaults to
 * an empty string, so its getters return "" rather than null until set.
 */
package com.solnevex.funciton.bean.enterprise;

import java.io.Serializable;

import lombok.Data;

/**
 * 企业发展现状信息
 */

@Data
public class CompanyDevelopmentInfo implements Serializable {

    private String isNationalHighTec = "";//是否国家级高新技术
    private String isShenzhenHignTec = "";//是否深圳高新技术
    private String researchAcreage = "";
    private String companyMembersRange = "";//员工人数
    private String undergraduateMembersRange = "";//本科以上学历人数
    private String doctorUpMembers = "";//硕博以上学历人数
    private String projectsServices = "";//提供产品和服务的简要描述


}
