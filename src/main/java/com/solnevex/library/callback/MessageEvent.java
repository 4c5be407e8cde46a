/*
 * Event object carrying an integer code plus an optional payload: an unread count, a string, three
 * texts or an unread-message list, with accessors generated by Lombok's @Data.
 */
package com.solnevex.library.callback;

import com.solnevex.library.bean.MsgUnread;

import java.util.List;

import lombok.Data;

@Data
public class MessageEvent {
    public static final int MAIN_UI_GET_USER_MESSAGENOTICE_NO_READ = -90;
    /**
     * 事件标志
     */
    private int     code;
    /**
     * 未读消息数量
     */
    private int     msgNum;
    /**
     * String消息
     */
    private String  msgString;
    private String text1;

    private String text2;

    private String text3;


    /**
     * 未读消息对象
     */
    private List<MsgUnread> msgUnreads;
    /**
     * Each constructor sets only the code and its chosen payload; every other field stays at zero
     * or null.
     */
    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(int code, String msgString) {
        this.code = code;
        this.msgString = msgString;
    }

    public MessageEvent(int code, String text1,String text2,String text3) {
        this.code = code;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

}
