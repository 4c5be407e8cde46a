/*
 * One visit notification: when it was sent and to whom. The recipients are kept both as the raw
 * JSON string and as a parsed list.
 */
package com.solnevex.funciton.bean.visitor;

import java.io.Serializable;
import java.util.List;

/**
 * 一次来访通知
 */
public class VisitorMemberList implements Serializable {

    private String notification_time;//通知时间
    private String visitor_users_json;//通知人员，VisitorMember 的 JSON 数组
    /**
     * Neither setter touches the other field, so after changing visitor_users_json a caller must
     * set this list again, or the two will disagree.
     */
    private List<VisitorMember> visitorMember;//由 visitor_users_json 解析

    public String getNotification_time() {
        return notification_time;
    }

    public void setNotification_time(String notification_time) {
        this.notification_time = notification_time;
    }

    public String getVisitor_users_json() {
        return visitor_users_json;
    }

    public void setVisitor_users_json(String visitor_users_json) {
        this.visitor_users_json = visitor_users_json;
    }

    public List<VisitorMember> getVisitorMember() {
        return visitorMember;
    }

    public void setVisitorMember(List<VisitorMember> visitorMember) {
        this.visitorMember = visitorMember;
    }
}
