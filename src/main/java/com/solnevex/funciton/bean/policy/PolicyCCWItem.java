/*
 * Carries the text fields of one policy declaration project. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString, so each field name decides its accessor name.
 */
package com.solnevex.funciton.bean.policy;

import java.io.Serializable;

import lombok.Data;

/**
 * 政策申报项目详情
 */
@Data
public class PolicyCCWItem implements Serializable {

    private String PEName;//项目名称
    private String deptFullName;//部门
    private String SETime;//申报时间
    private String partition;//产业类别
    private String overView;//申报条件
    private String supportFrom;//支持力度
    private String declareFiles;//申报材料
    private String projectSource;//项目来源
    private String projectAnalysis;//项目分析
}
