/*
 * Holds one pledge record between a pledgor and a pledgee for a company, with every value stored
 * as a string, including the amount and the dates; it extends IntellectualBasic. The accessors
 * only read and write fields. No method checks that the registration date precedes the public
 * date, or that any field is filled.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 *股权出质
 */

public class BusiniessInfoPledge extends IntellectualBasic {

    private String pledge_id;//   精编id
    private String update_batch_no;// 批次号
    private String company_id;//所属公司 ID ss_id
    private String is_new;//    是否新数据
    /**
     * The field names keep a leading capital while the accessor names follow JavaBeans form. Under
     * introspection, getRegistNo maps to property registNo, but a field-based tool sees RegistNo.
     */
    private String  RegistNo;//登记编号
    private String  Pledgor;//出质人
    /**
     * PledgorNo and PledgeeNo pair with Pledgor and Pledgee. Each is set separately, so one member
     * of a pair can be filled without the other.
     */
    private String  PledgorNo;//证件号码
    private String  Pledgee;//质权人
    private String  PledgeeNo;//证件号码
    /**
     * Kept as text; this class does no numeric parsing or currency handling.
     */
    private String  PledgedAmount;//出质金额
    /**
     * RegDate is spelled differently from PublicDate and from BusiniessInfoMpledge's RegisterDate,
     * so code that copies values between these beans must map the fields by hand.
     */
    private String  RegDate;//登记日期
    private String  PublicDate;//公示日期
    private String  Status;//状态
    private String created_time;//    创建时间
    private String updated_time;//    更新时间


    public String getPledge_id() {
        return pledge_id;
    }

    public void setPledge_id(String pledge_id) {
        this.pledge_id = pledge_id;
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

    public String getRegistNo() {
        return RegistNo;
    }

    public void setRegistNo(String registNo) {
        // Works without this. because the field and the parameter differ only in the case of their
        // first letter.
        RegistNo = registNo;
    }

    public String getPledgor() {
        return Pledgor;
    }

    public void setPledgor(String pledgor) {
        Pledgor = pledgor;
    }

    public String getPledgorNo() {
        return PledgorNo;
    }

    public void setPledgorNo(String pledgorNo) {
        PledgorNo = pledgorNo;
    }

    public String getPledgee() {
        return Pledgee;
    }

    public void setPledgee(String pledgee) {
        Pledgee = pledgee;
    }

    public String getPledgeeNo() {
        return PledgeeNo;
    }

    public void setPledgeeNo(String pledgeeNo) {
        PledgeeNo = pledgeeNo;
    }

    public String getPledgedAmount() {
        return PledgedAmount;
    }

    public void setPledgedAmount(String pledgedAmount) {
        PledgedAmount = pledgedAmount;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public String getPublicDate() {
        return PublicDate;
    }

    public void setPublicDate(String publicDate) {
        PublicDate = publicDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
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
