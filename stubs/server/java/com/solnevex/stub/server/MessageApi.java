// Backend replacement for tests and the start example: message tab endpoints (paged messages of the
// user, mark one or all read, unread count).
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MessageApi implements Api {

    @Override
    public void register(ParkServer s) {
        s.get("/api/MessageNotice/page", MessageApi::page);
        s.post("/api/MessageNotice/update_messagenotice_is_read", MessageApi::read);
        s.get("/api/MessageNotice/update__all_messagenotice_is_read", MessageApi::readAll);
        s.get("/api/MessageNotice/get_user_messagenotice_no_read", MessageApi::unread);
        s.post("/api/MessageNotice/get_user_messagenotice_no_read", MessageApi::unread);
    }

    /** The user's valid messages in the current park (a message without park_id shows everywhere). */
    private static List<JSONObject> mine(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : r.store().where("messages", "receiver_user_id", r.userId())) {
            String park = m.getString("park_id");
            boolean valid = !m.containsKey("status") || m.getIntValue("status") == 1;
            if (valid && (park == null || park.isEmpty() || park.equals(r.parkId()))) {
                out.add(m);
            }
        }
        return out;
    }

    /** GETMESSAGENOTICEPAGE, query {currentPage, pageSize, message_type}: MsgItemList, newest first. */
    private static Object page(Request r) {
        String type = r.param("message_type");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : mine(r)) {
            if (Store.eq(m, "business_type_code", type)) {
                list.add(m);
            }
        }
        return Page.of(r).items(Store.sortDesc(list, "send_time"));
    }

    /** POST_UPDATE_MESSAGENOTICE_IS_READ, JSON {msg_id}. */
    private static Object read(Request r) {
        String id = r.require("msg_id");
        for (JSONObject m : mine(r)) {
            if (id.equals(m.getString("msg_id"))) {
                markRead(m);
                return null;
            }
        }
        throw ApiError.fail("消息不存在");
    }

    /** GET_UPDATE__ALL_MESSAGENOTICE_IS_READ: every message of the user in the park; data = how many changed. */
    private static Object readAll(Request r) {
        int n = 0;
        for (JSONObject m : mine(r)) {
            if (m.getIntValue("is_read") == 0) {
                markRead(m);
                n++;
            }
        }
        return Reply.ok(n, "全部已读");
    }

    /** GET_USER_MESSAGENOTICE_NO_READ: data = the number of unread messages. */
    private static Object unread(Request r) {
        int n = 0;
        for (JSONObject m : mine(r)) {
            if (m.getIntValue("is_read") == 0) {
                n++;
            }
        }
        return n;
    }

    private static void markRead(JSONObject m) {
        if (m.getIntValue("is_read") == 0) {
            m.put("is_read", 1);
            m.put("read_time", Store.now());
        }
    }
}
