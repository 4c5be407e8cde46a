/*
 * Holds one inspection record for a company as string fields behind getters and setters, and
 * extends IntellectualBasic. It shares the batch, company, is_new and timestamp fields with the
 * other record beans in this package, with spotcheck_id as its own key, and stores values
 * unchecked.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 *   抽查检查信息
 */

public class BusiniessInfoSpotcheck extends IntellectualBasic {

    private String spotcheck_id;//   精编id
    private String update_batch_no;// 批次号
    private String company_id;//所属公司 ID ss_id
    private String is_new;//    是否新数据
    /**
     * No is a string, so sorting records by it orders them as text: for example, "10" comes before
     * "9".
     */
    private String  No;//序号
    private String  ExecutiveOrg;//检查实施机关
    private String  Type;//类型
    /**
     * Named Date but typed String. Since no java.util.Date is imported, the name clashes with
     * nothing, and the value is never parsed here.
     */
    private String  Date;//日期
    private String  Consequence;//结果
    private String  Remark;//备注
    private String created_time;//    创建时间
    private String updated_time;//    更新时间

    public String getSpotcheck_id() {
        return spotcheck_id;
    }

    public void setSpotcheck_id(String spotcheck_id) {
        this.spotcheck_id = spotcheck_id;
    }

    public String getUpdate_batch_no() {
        return update_batch_no;
    }

    public void setUpdate_batch_no(String update_batch_no) {
        this.update_batch_no = update_batch_no;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    /**
     * Under JavaBeans introspection this accessor pair forms the property no, not No.
     */
    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getExecutiveOrg() {
        return ExecutiveOrg;
    }

    public void setExecutiveOrg(String executiveOrg) {
        ExecutiveOrg = executiveOrg;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getConsequence() {
        return Consequence;
    }

    public void setConsequence(String consequence) {
        Consequence = consequence;
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * Null is accepted like any other value, as in every setter here.
     */
    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }
}
