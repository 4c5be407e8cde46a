/*
 * Request carrying a label and its parent label by id and name; Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.solnevex.funciton.bean.companyquery;

import java.io.Serializable;

import lombok.Data;

@Data
public class CompanyIndustryLabelReq implements Serializable {
    /**
     * 父级标签id
     */
    private String labelParentId;
    /**
     * 标签id
     */
    private String labelId;
    /**
     * 父级标签名称
     */
    private String labelParentName;
    /**
     * 标签名称
     */
    private String labelName;
}
