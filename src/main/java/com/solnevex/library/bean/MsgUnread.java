package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 未读消息数量（按消息类型）
 */
@Data
public class MsgUnread implements Serializable {
    private String business_type_code;  //消息类型编码 1:工单消息 2:业务消息 3:公告消息 4:其他消息
    private int count;                  //未读数量
}
