/*
 * Describes one policy: its name, declaration time, departments, subjects, HTML content and
 * attached files. Lombok @Data generates the accessors.
 */
package com.solnevex.funciton.bean.policy;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 政策详情
 */
@Data
public class PolicyDeclaration implements Serializable {

    private String policyName;
    private Date applyTime;//申报时间
    private String competentDepartment;//主管部门
    private String competentDepartmentSubset;
    /**
     * No default is given, so the getter returns null until a list is set.
     */
    private List<String> policySubjectList;//政策主题
    private String policyContent;//政策内容（html）
    private String policyFile;//政策文件，PolicyDeclarationFile 的 JSON 数组
}
