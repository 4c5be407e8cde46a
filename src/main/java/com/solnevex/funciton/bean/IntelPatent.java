/*
 * One patent entry extending IntellectualBasic. Scalar fields are read as they are, but
 * InventorStringList, AssigneestringList, Agency, IPCDesc and IPCList each hold a JSON array as a
 * single string. A screen parses them before listing names or codes and must allow for null or
 * malformed text; the class does no parsing itself.
 */
package com.solnevex.funciton.bean;

/**
 * 知产-专利
 */
public class IntelPatent extends IntellectualBasic {

    /**
     * The only snake_case field here; its accessors follow that spelling, while the rest use
     * capitalized names.
     */
    private String patent_id;
    private String Title;//专利名称
    private String KindCodeDesc;//专利类型
    private String ApplicationNumber;//申请号
    private String ApplicationDate;//申请日
    private String PublicationNumber;//公开号
    private String PublicationDate;//公开日
    /**
     * For example, the text ["A","B"] parses to two inventors; the getter returns the raw text
     * unchanged.
     */
    private String InventorStringList;//发明人，JSON 字符串数组
    private String AssigneestringList;//申请人，JSON 字符串数组
    private String Agency;//代理机构，JSON 字符串数组
    private String LegalStatusDesc;//法律状态
    private String IPCDesc;//分类，JSON 字符串数组
    /**
     * Goes with IPCDesc: that field holds the class descriptions and this one the class codes,
     * each as its own JSON text.
     */
    private String IPCList;//分类号，JSON 字符串数组
    private String Abstract;//摘要
    /**
     * A plain string, not marked as JSON like the list fields above.
     */
    private String OtherReferences;//专利文件

    public String getPatent_id() {
        return patent_id;
    }

    public void setPatent_id(String patent_id) {
        this.patent_id = patent_id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getKindCodeDesc() {
        return KindCodeDesc;
    }

    public void setKindCodeDesc(String kindCodeDesc) {
        KindCodeDesc = kindCodeDesc;
    }

    public String getApplicationNumber() {
        return ApplicationNumber;
    }

    public void setApplicationNumber(String applicationNumber) {
        ApplicationNumber = applicationNumber;
    }

    public String getApplicationDate() {
        return ApplicationDate;
    }

    public void setApplicationDate(String applicationDate) {
        ApplicationDate = applicationDate;
    }

    public String getPublicationNumber() {
        return PublicationNumber;
    }

    public void setPublicationNumber(String publicationNumber) {
        PublicationNumber = publicationNumber;
    }

    public String getPublicationDate() {
        return PublicationDate;
    }

    public void setPublicationDate(String publicationDate) {
        PublicationDate = publicationDate;
    }

    public String getInventorStringList() {
        return InventorStringList;
    }

    public void setInventorStringList(String inventorStringList) {
        InventorStringList = inventorStringList;
    }

    public String getAssigneestringList() {
        return AssigneestringList;
    }

    public void setAssigneestringList(String assigneestringList) {
        AssigneestringList = assigneestringList;
    }

    public String getAgency() {
        return Agency;
    }

    public void setAgency(String agency) {
        Agency = agency;
    }

    public String getLegalStatusDesc() {
        return LegalStatusDesc;
    }

    public void setLegalStatusDesc(String legalStatusDesc) {
        LegalStatusDesc = legalStatusDesc;
    }

    public String getIPCDesc() {
        return IPCDesc;
    }

    public void setIPCDesc(String ipcDesc) {
        IPCDesc = ipcDesc;
    }

    public String getIPCList() {
        return IPCList;
    }

    public void setIPCList(String ipcList) {
        IPCList = ipcList;
    }

    public String getAbstract() {
        return Abstract;
    }

    /**
     * The parameter is named value because abstract is a Java keyword and can't be used as a
     * parameter name; the capitalized field name is legal.
     */
    public void setAbstract(String value) {
        Abstract = value;
    }

    public String getOtherReferences() {
        return OtherReferences;
    }

    public void setOtherReferences(String otherReferences) {
        OtherReferences = otherReferences;
    }
}
