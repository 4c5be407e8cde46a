/*
 * One year's production, tax revenue and turnover as strings, each defaulting to "" instead of
 * null.
 */
package com.solnevex.funciton.bean.companyquery;

import java.io.Serializable;

import lombok.Data;

@Data
public class CompanyProductionReq implements Serializable {
    private String years = "";
    private String production = "";
    private String taxRevenue = "";
    private String turnover = "";
}
