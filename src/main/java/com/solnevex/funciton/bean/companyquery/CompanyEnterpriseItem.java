/*
 * Serializable business registration record for one company, covering name, legal representative,
 * capital, registry, listing status, several identifying codes, scope, address, business term and
 * status, nearly all as raw strings. Plain getters and setters store and return each value
 * unchanged; nothing here parses dates, checks codes or derives one field from another, so callers
 * format and compare values themselves.
 */
package com.solnevex.funciton.bean.companyquery;

import java.io.Serializable;

/**
 * 企业工商登记信息
 */
public class CompanyEnterpriseItem implements Serializable {

    /**
     * Capitalised field names; a mapper binding by field name expects keys spelled exactly as
     * here, while the bean accessors expose name, operName and so on.
     */
    private String Name;//公司名称
    private String OperName;//法人
    /**
     * All dates stay strings, so ordering and display format are left to callers, and StartDate is
     * never checked against EndDate.
     */
    private String StartDate;//成立日期
    private String EndDate;//吊销日期
    private String No;//注册号
    /**
     * Capital stays text, so any unit or currency comes through as received and must be parsed
     * before use in sums.
     */
    private String RegistCapi;//注册资本
    private String BelongOrg;//登记机关
    private String Province;//省份
    private String EconKind;//企业类型
    /**
     * The only int field; an unset value reads as 0, so a fresh instance counts as not listed
     * whatever StockType and StockNumber hold.
     */
    private int IsOnStock;//0 未上市
    private String StockType;//证券类型
    private String StockNumber;//证券号
    private String OrgNo;//组织机构代码
    /**
     * OrgNo, CreditCode and No are separate identifiers stored side by side; nothing here links or
     * cross-checks them.
     */
    private String CreditCode;//信用代码
    private String Scope;//营业范围
    private String Address;//地址
    /**
     * TermStart and TeamEnd bound the business term; their accessors are getTermStart and
     * getTeamEnd, and the two are not compared.
     */
    private String TermStart;//营业期限始
    private String TeamEnd;//营业期限至
    private String CheckDate;//发照日期
    /**
     * Status is free text here, unlike the int status in CompanyItem, so it is shown as received
     * rather than mapped from a code.
     */
    private String Status;//状态
    /**
     * The update date arrives with the data; this class never sets or refreshes it.
     */
    private String UpdatedDate;//更新日期

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOperName() {
        return OperName;
    }

    public void setOperName(String operName) {
        OperName = operName;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getRegistCapi() {
        return RegistCapi;
    }

    public void setRegistCapi(String registCapi) {
        RegistCapi = registCapi;
    }

    public String getBelongOrg() {
        return BelongOrg;
    }

    public void setBelongOrg(String belongOrg) {
        BelongOrg = belongOrg;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getEconKind() {
        return EconKind;
    }

    public void setEconKind(String econKind) {
        EconKind = econKind;
    }

    public int getIsOnStock() {
        return IsOnStock;
    }

    public void setIsOnStock(int isOnStock) {
        IsOnStock = isOnStock;
    }

    public String getStockType() {
        return StockType;
    }

    public void setStockType(String stockType) {
        StockType = stockType;
    }

    public String getStockNumber() {
        return StockNumber;
    }

    public void setStockNumber(String stockNumber) {
        StockNumber = stockNumber;
    }

    public String getOrgNo() {
        return OrgNo;
    }

    public void setOrgNo(String orgNo) {
        OrgNo = orgNo;
    }

    public String getCreditCode() {
        return CreditCode;
    }

    public void setCreditCode(String creditCode) {
        CreditCode = creditCode;
    }

    public String getScope() {
        return Scope;
    }

    public void setScope(String scope) {
        Scope = scope;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getTermStart() {
        return TermStart;
    }

    public void setTermStart(String termStart) {
        TermStart = termStart;
    }

    public String getTeamEnd() {
        return TeamEnd;
    }

    public void setTeamEnd(String teamEnd) {
        TeamEnd = teamEnd;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }
}
