/*
 * Serializable Lombok bean carrying a company's need list and description, both defaulting to
 * empty strings.
 */
package com.solnevex.funciton.bean.enterprise;

import java.io.Serializable;

import lombok.Data;

/**
 * 企业需求信息，用以服务机构根据需求智能匹配
 */

@Data
public class CompanyServiceNeed implements Serializable {
    private String needTypeName = "";//需求列表
    private String companyNeedDesc = "";//需求描述文字
}
