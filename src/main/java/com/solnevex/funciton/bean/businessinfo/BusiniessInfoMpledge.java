/*
 * Holds one registration record for a company as plain strings and extends IntellectualBasic;
 * every accessor just reads or writes its field. Dates, the secured amount and the is_new flag are
 * kept as text, so any parsing or comparison falls to the caller.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 * 动产抵押登记信息
 */

public class BusiniessInfoMpledge extends IntellectualBasic {

    private String mpledge_id;//   精编id
    private String update_batch_no;// 批次号
    private String company_id;//所属公司 ID ss_id
    private String is_new;//    是否新数据
    /**
     * The capitalized fields let setters assign without this., since each parameter differs only
     * in case. JavaBeans introspection still reports this accessor pair as registerNo, while a
     * tool that reads fields directly sees RegisterNo.
     */
    private String RegisterNo;//登记编号
    private String RegisterDate;//登记日期
    private String PublicDate;//公示日期
    private String RegisterOffice;//登记机关
    /**
     * Kept word for word as text, so no numeric format or range is enforced here.
     */
    private String DebtSecuredAmount;//被担保债权数额
    private String Status;//状态
    private String created_time;//    创建时间
    /**
     * created_time and updated_time are strings, with no check on their order.
     */
    private String updated_time;//    更新时间


    public String getMpledge_id() {
        return mpledge_id;
    }

    public void setMpledge_id(String mpledge_id) {
        this.mpledge_id = mpledge_id;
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

    public String getRegisterNo() {
        return RegisterNo;
    }

    /**
     * Assigns the field RegisterNo directly; if the field and the parameter were spelled the same,
     * this. would be needed to avoid assigning the parameter to itself.
     */
    public void setRegisterNo(String registerNo) {
        RegisterNo = registerNo;
    }

    public String getRegisterDate() {
        return RegisterDate;
    }

    public void setRegisterDate(String registerDate) {
        RegisterDate = registerDate;
    }

    public String getPublicDate() {
        return PublicDate;
    }

    public void setPublicDate(String publicDate) {
        PublicDate = publicDate;
    }

    public String getRegisterOffice() {
        return RegisterOffice;
    }

    public void setRegisterOffice(String registerOffice) {
        RegisterOffice = registerOffice;
    }

    public String getDebtSecuredAmount() {
        return DebtSecuredAmount;
    }

    public void setDebtSecuredAmount(String debtSecuredAmount) {
        DebtSecuredAmount = debtSecuredAmount;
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
