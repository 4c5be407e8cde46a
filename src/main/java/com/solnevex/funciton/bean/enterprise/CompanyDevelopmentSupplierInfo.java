/*
 * Serializable Lombok bean for one channel partner or supplier entry; name and industry default to
 * empty strings.
 */
package com.solnevex.funciton.bean.enterprise;

import java.io.Serializable;

import lombok.Data;

/**
 * 渠道商信息
 */

@Data
public class CompanyDevelopmentSupplierInfo implements Serializable {

    /**
     * Stays null with the no-argument constructor and is set only by the int constructor.
     */
    private Integer supplierType; //类型：1渠道商，2供应商
    private String supplierName = "";//名称
    private String projecttype = ""; //行业类型

    public CompanyDevelopmentSupplierInfo() {
    }

    public CompanyDevelopmentSupplierInfo(int supplierType) {
        this.supplierType = supplierType;
    }
}
