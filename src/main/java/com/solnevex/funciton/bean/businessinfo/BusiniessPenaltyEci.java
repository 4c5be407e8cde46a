/*
 * Holds one penalty record for a company as string fields and extends IntellectualBasic. It has
 * the batch, company, is_new and timestamp fields shared by the other record beans here, and its
 * accessors do nothing beyond reading and writing fields.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 *  行政处罚信息
 */
public class BusiniessPenaltyEci extends IntellectualBasic {

    private String penalty_id;//    精编id
    private String update_batch_no;// 批次号
    private String company_id;//所属公司 ID ss_id
    /**
     * A String rather than a boolean, so callers compare text, and a missing value reads as null,
     * not false.
     */
    private String is_new;//    是否新数据
    private String  DocNo;//文书编号
    private String  PenaltyType;//处罚类别
    private String  OfficeName;//处罚机关
    /**
     * Free text, with no length limit applied here.
     */
    private String  Content;//处罚内容
    /**
     * PenaltyDate and PublicDate are independent strings; nothing ensures that one precedes the
     * other or that both use the same format.
     */
    private String  PenaltyDate;//处罚日期
    private String  PublicDate;//公示日期
    private String  Remark;//备注
    private String created_time;//    创建时间
    private String updated_time;//    更新时间


    public String getPenalty_id() {
        return penalty_id;
    }

    public void setPenalty_id(String penalty_id) {
        this.penalty_id = penalty_id;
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

    public String getDocNo() {
        return DocNo;
    }

    /**
     * The capitalized fields let this setter assign DocNo without this., because Java treats docNo
     * and DocNo as different names; introspection still names the property docNo.
     */
    public void setDocNo(String docNo) {
        DocNo = docNo;
    }

    public String getPenaltyType() {
        return PenaltyType;
    }

    public void setPenaltyType(String penaltyType) {
        PenaltyType = penaltyType;
    }

    public String getOfficeName() {
        return OfficeName;
    }

    public void setOfficeName(String officeName) {
        OfficeName = officeName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getPenaltyDate() {
        return PenaltyDate;
    }

    public void setPenaltyDate(String penaltyDate) {
        PenaltyDate = penaltyDate;
    }

    public String getPublicDate() {
        return PublicDate;
    }

    public void setPublicDate(String publicDate) {
        PublicDate = publicDate;
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * Stores null or empty text unchanged.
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
