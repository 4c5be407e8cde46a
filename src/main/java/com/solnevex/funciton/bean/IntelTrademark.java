/*
 * One trademark entry extending IntellectualBasic. Most fields are display strings, but two are
 * JSON text that a screen must parse first: ListGroupItems is an array of strings, and FlowItems
 * is an array of IntelTrademarkFlow objects, each giving one dated step of the mark's history. No
 * parsing or validation happens here.
 */
package com.solnevex.funciton.bean;

/**
 * 知产-商标
 */
public class IntelTrademark extends IntellectualBasic {

    /**
     * A snake_case id beside capitalized data fields; the accessors follow each field's own
     * spelling.
     */
    private String trademark_id;
    /**
     * A url string for the mark image; this bean does not load it.
     */
    private String ImageUrl;//商标图片
    private String Name;//商标名称
    private String RegNo;//注册号
    private String IntClsName;//国际分类
    private String FlowStatusDesc;//商标状态
    private String AppDate;//申请日期
    /**
     * Held as one string, so nothing here splits or checks the period.
     */
    private String ValidPeriod;//专用权期限
    private String ApplicantCn;//申请人
    private String AddressCn;//申请人地址
    private String Agent;//代理机构
    private String AnnouncementIssue;//初审公告期号
    /**
     * Issue numbers and dates come in pairs, AnnouncementIssue with AnnouncementDate and RegIssue
     * with RegDate, and each field of a pair is set separately.
     */
    private String AnnouncementDate;//初审公告日期
    private String RegIssue;//注册公告期号
    private String RegDate;//注册公告日期
    /**
     * Parses to a list of strings, one goods or service item per element.
     */
    private String ListGroupItems;//商品/服务项目，JSON 字符串数组
    /**
     * For example, text holding two flow objects parses to a two-element list of
     * IntelTrademarkFlow, each read through getFlowDate and getFlowItem.
     */
    private String FlowItems;//商标流程，IntelTrademarkFlow 的 JSON 数组

    public String getTrademark_id() {
        return trademark_id;
    }

    public void setTrademark_id(String trademark_id) {
        this.trademark_id = trademark_id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRegNo() {
        return RegNo;
    }

    public void setRegNo(String regNo) {
        RegNo = regNo;
    }

    public String getIntClsName() {
        return IntClsName;
    }

    public void setIntClsName(String intClsName) {
        IntClsName = intClsName;
    }

    public String getFlowStatusDesc() {
        return FlowStatusDesc;
    }

    public void setFlowStatusDesc(String flowStatusDesc) {
        FlowStatusDesc = flowStatusDesc;
    }

    public String getAppDate() {
        return AppDate;
    }

    public void setAppDate(String appDate) {
        AppDate = appDate;
    }

    public String getValidPeriod() {
        return ValidPeriod;
    }

    public void setValidPeriod(String validPeriod) {
        ValidPeriod = validPeriod;
    }

    public String getApplicantCn() {
        return ApplicantCn;
    }

    public void setApplicantCn(String applicantCn) {
        ApplicantCn = applicantCn;
    }

    public String getAddressCn() {
        return AddressCn;
    }

    public void setAddressCn(String addressCn) {
        AddressCn = addressCn;
    }

    public String getAgent() {
        return Agent;
    }

    public void setAgent(String agent) {
        Agent = agent;
    }

    public String getAnnouncementIssue() {
        return AnnouncementIssue;
    }

    public void setAnnouncementIssue(String announcementIssue) {
        AnnouncementIssue = announcementIssue;
    }

    public String getAnnouncementDate() {
        return AnnouncementDate;
    }

    public void setAnnouncementDate(String announcementDate) {
        AnnouncementDate = announcementDate;
    }

    public String getRegIssue() {
        return RegIssue;
    }

    public void setRegIssue(String regIssue) {
        RegIssue = regIssue;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public String getListGroupItems() {
        return ListGroupItems;
    }

    public void setListGroupItems(String listGroupItems) {
        ListGroupItems = listGroupItems;
    }

    public String getFlowItems() {
        return FlowItems;
    }

    public void setFlowItems(String flowItems) {
        FlowItems = flowItems;
    }
}
