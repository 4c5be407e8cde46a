/*
 * One team-visit application as exchanged with the server: the visiting company and time, the
 * review status and reviewer, the meeting details and the attached media. The snake_case field
 * names carry into the accessor names, such as getVisitor_company, so a bean-property JSON mapper
 * reads and writes the same keys. Lists travel as strings: people and cars are comma-separated,
 * and files are JSON text that a caller must parse into PostVisitorFile objects. No field is
 * validated or derived from another here.
 */
package com.solnevex.funciton.bean.teamvisit;

import java.io.Serializable;

/**
 * 团队来访申请
 */
public class TeamVisitorItem implements Serializable {

    /**
     * Identifies the application. It is a string and is never generated here.
     */
    private String visitor_team_apply_id;
    private String visitor_company;//来访单位
    /**
     * Kept as raw text. Its format is whatever the server sends, since nothing here parses it.
     */
    private String visitor_start_time;//来访时间
    private String create_time;
    /**
     * An int with no initializer, so an unset item reads 0, the first listed status.
     */
    private int audit_status;//0 待确定 1 已确定 2 未通过 3 已完成
    /**
     * An int flag with no meaning assigned to its values in this class.
     */
    private int is_talk;//是否座谈
    private String meeting_users;//来访人员，逗号分隔
    /**
     * Stored separately from meeting_users. Nothing here keeps the count in step with the names.
     */
    private int meeting_num;//人数
    private String meeting_cars;//车辆，逗号分隔
    private String meeting_name;//联系人
    private String meeting_tel;
    private String reception_name;//接待人
    private String meeting_emphasis;//考察重点
    private String meet_remark;//其他
    private String audit_user_name;//审核人
    /**
     * Meaningful together with audit_status 2. Other statuses leave it as the server sent it.
     */
    private String audit_remark;//未通过原因
    /**
     * Raw JSON text, not a list. Callers parse it, and changing an upload means writing the whole
     * array back as a string.
     */
    private String img_url;//图片/视频，PostVisitorFile 的 JSON 数组
    /**
     * Same form as img_url, but it holds the non-media files.
     */
    private String file_json;//文件，PostVisitorFile 的 JSON 数组

    public String getVisitor_team_apply_id() {
        return visitor_team_apply_id;
    }

    public void setVisitor_team_apply_id(String visitor_team_apply_id) {
        this.visitor_team_apply_id = visitor_team_apply_id;
    }

    public String getVisitor_company() {
        return visitor_company;
    }

    public void setVisitor_company(String visitor_company) {
        this.visitor_company = visitor_company;
    }

    public String getVisitor_start_time() {
        return visitor_start_time;
    }

    public void setVisitor_start_time(String visitor_start_time) {
        this.visitor_start_time = visitor_start_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public int getIs_talk() {
        return is_talk;
    }

    public void setIs_talk(int is_talk) {
        this.is_talk = is_talk;
    }

    public String getMeeting_users() {
        return meeting_users;
    }

    public void setMeeting_users(String meeting_users) {
        this.meeting_users = meeting_users;
    }

    public int getMeeting_num() {
        return meeting_num;
    }

    public void setMeeting_num(int meeting_num) {
        this.meeting_num = meeting_num;
    }

    public String getMeeting_cars() {
        return meeting_cars;
    }

    public void setMeeting_cars(String meeting_cars) {
        this.meeting_cars = meeting_cars;
    }

    public String getMeeting_name() {
        return meeting_name;
    }

    public void setMeeting_name(String meeting_name) {
        this.meeting_name = meeting_name;
    }

    public String getMeeting_tel() {
        return meeting_tel;
    }

    public void setMeeting_tel(String meeting_tel) {
        this.meeting_tel = meeting_tel;
    }

    public String getReception_name() {
        return reception_name;
    }

    public void setReception_name(String reception_name) {
        this.reception_name = reception_name;
    }

    public String getMeeting_emphasis() {
        return meeting_emphasis;
    }

    public void setMeeting_emphasis(String meeting_emphasis) {
        this.meeting_emphasis = meeting_emphasis;
    }

    public String getMeet_remark() {
        return meet_remark;
    }

    public void setMeet_remark(String meet_remark) {
        this.meet_remark = meet_remark;
    }

    public String getAudit_user_name() {
        return audit_user_name;
    }

    public void setAudit_user_name(String audit_user_name) {
        this.audit_user_name = audit_user_name;
    }

    public String getAudit_remark() {
        return audit_remark;
    }

    public void setAudit_remark(String audit_remark) {
        this.audit_remark = audit_remark;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getFile_json() {
        return file_json;
    }

    public void setFile_json(String file_json) {
        this.file_json = file_json;
    }
}
