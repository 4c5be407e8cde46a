/*
 * One user's declaration against a policy: who applied, their contact and company, their remark
 * and the processing status, with Lombok-generated accessors.
 */
package com.solnevex.funciton.bean.policy;

import java.io.Serializable;

import lombok.Data;

/**
 * 政策申报记录
 */
@Data
public class PolicyDeclarationRecord implements Serializable {

    private String id;
    private String policyId;
    private String policyName;
    private String applyName;//申请人
    private String applyTel;
    private String companyName;
    private String createTime;
    private String applyRemark;//申请说明
    /**
     * An int with no initializer, so a record whose status was never set reads 0, the first
     * status.
     */
    private int applyStatus;//0 待受理
    /**
     * Stored alongside applyStatus and never computed from it here.
     */
    private String applyStatusDesc;
}
