/*
 * Describes a company's development state: headcount ranges, research area, business model text,
 * last year's financial figures and a list of supplier entries, all stored as set. Three money
 * getters add the unit 万元 on read, while every setter stores the bare value, so the stored form
 * and the read form differ for those fields. Fields other than suppliers have package access, so
 * same-package code can reach them without the accessors.
 */
package com.solnevex.funciton.bean.companyquery;

import com.solnevex.library.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 公司发展现状
 */
public class CompanyDevelopment implements Serializable {
    /**
     * 公司发展现状id
     */
    String development_id;
    /**
     * 公司id
     */
    String company_id;
    /**
     * 是否是国家高新技术企业
     */
    int isNationalHighTec;
    /**
     * 是否是深圳高新技术企业
     */
    int isShenzhenHignTec;
    /**
     * 研发面积
     */
    String research_acreage;
    /**
     * 公司成员人数范围
     */
    String company_members_range;
    /**
     * 本科成员人数范围
     */
    String undergraduate_members_range;

    /**
     * 拥有博士以上成员人数
     */
    String doctor_up_members;
    /**
     * 主要项目/服务
     */
    String projects_services;
    /**
     * 盈利模式
     */
    String profitModel;
    /**
     * 成本结构
     */
    String costStructure;

    /**
     * 市场推广渠道
     */
    String businessChannels;
    /**
     * 去年营业收入
     */
    String lastyear_business_income;
    /**
     * 去年总资产
     */
    String lastyear_total_assets;
    /**
     * 去年交税及附加费
     */
    String taxes_additional;
    /**
     * 供应商
     */
    private List<CompanyDevelopmentSuppliers> suppliers;

    public String getDevelopment_id() {
        return development_id;
    }

    public void setDevelopment_id(String development_id) {
        this.development_id = development_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    /**
     * Stored as an int flag; an instance that never had it set reads 0, the Java default. The
     * Shenzhen flag below behaves the same.
     */
    public int getIsNationalHighTec() {
        return isNationalHighTec;
    }

    public void setIsNationalHighTec(int isNationalHighTec) {
        this.isNationalHighTec = isNationalHighTec;
    }

    public int getIsShenzhenHignTec() {
        return isShenzhenHignTec;
    }

    public void setIsShenzhenHignTec(int isShenzhenHignTec) {
        this.isShenzhenHignTec = isShenzhenHignTec;
    }

    public String getResearch_acreage() {
        return research_acreage;
    }

    public void setResearch_acreage(String research_acreage) {
        this.research_acreage = research_acreage;
    }

    public String getCompany_members_range() {
        return company_members_range;
    }

    public void setCompany_members_range(String company_members_range) {
        this.company_members_range = company_members_range;
    }

    public String getUndergraduate_members_range() {
        return undergraduate_members_range;
    }

    public void setUndergraduate_members_range(String undergraduate_members_range) {
        this.undergraduate_members_range = undergraduate_members_range;
    }

    public String getDoctor_up_members() {
        return doctor_up_members;
    }

    public void setDoctor_up_members(String doctor_up_members) {
        this.doctor_up_members = doctor_up_members;
    }

    public String getProjects_services() {
        return projects_services;
    }

    public void setProjects_services(String projects_services) {
        this.projects_services = projects_services;
    }

    public String getProfitModel() {
        return profitModel;
    }

    public void setProfitModel(String profitModel) {
        this.profitModel = profitModel;
    }

    public String getCostStructure() {
        return costStructure;
    }

    public void setCostStructure(String costStructure) {
        this.costStructure = costStructure;
    }

    public String getBusinessChannels() {
        return businessChannels;
    }

    public void setBusinessChannels(String businessChannels) {
        this.businessChannels = businessChannels;
    }

    /**
     * Appends 万元 to a non-empty figure, e.g. stored "120" reads as "120万元"; an empty or null value
     * comes back unchanged, with no unit.
     */
    public String getLastyear_business_income() {
        return !StringUtils.isEmpty(lastyear_business_income) ? lastyear_business_income + "万元" : lastyear_business_income;
    }

    /**
     * Expects the bare number; passing back a value read through the getter would store "120万元"
     * and read as "120万元万元".
     */
    public void setLastyear_business_income(String lastyear_business_income) {
        this.lastyear_business_income = lastyear_business_income;
    }

    /**
     * Same rule as the income getter: the unit is added only when StringUtils.isEmpty reports the
     * value non-empty.
     */
    public String getLastyear_total_assets() {
        return !StringUtils.isEmpty(lastyear_total_assets) ? lastyear_total_assets + "万元" : lastyear_total_assets;
    }

    public void setLastyear_total_assets(String lastyear_total_assets) {
        this.lastyear_total_assets = lastyear_total_assets;
    }

    /**
     * Tax and surcharge figure, suffixed with 万元 on read under the same empty check as income and
     * assets.
     */
    public String getTaxes_additional() {
        return !StringUtils.isEmpty(taxes_additional) ? taxes_additional + "万元" : taxes_additional;
    }

    /**
     * Like the other money setters, takes the figure without its unit.
     */
    public void setTaxes_additional(String taxes_additional) {
        this.taxes_additional = taxes_additional;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object; it is null until set.
     */
    public List<CompanyDevelopmentSuppliers> getSuppliers() {
        return suppliers;
    }

    public void setSuppliers(List<CompanyDevelopmentSuppliers> suppliers) {
        this.suppliers = suppliers;
    }
}
