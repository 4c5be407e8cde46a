/*
 * Serializable supply chain partner holding a supplier name, a type code and a product type,
 * exposed through plain getters and setters that store values unchanged.
 */
package com.solnevex.funciton.bean.companyquery;

import java.io.Serializable;

/**
 * 企业上下游供应商
 */
public class CompanyDevelopmentSuppliers implements Serializable {

    private String supplier_name;
    /**
     * An unset type reads as 0, so under the rule in the trailing comment a fresh instance counts
     * as downstream.
     */
    private int supplier_type;//1 上游供货商，其他为下游采购商
    private String projecttype;//产品类型

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public int getSupplier_type() {
        return supplier_type;
    }

    public void setSupplier_type(int supplier_type) {
        this.supplier_type = supplier_type;
    }

    public String getProjecttype() {
        return projecttype;
    }

    public void setProjecttype(String projecttype) {
        this.projecttype = projecttype;
    }
}
