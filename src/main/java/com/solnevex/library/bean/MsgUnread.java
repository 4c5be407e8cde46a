package com.solnevex.library.bean;

import java.io.Serializable;

/**
 * 未读消息对象（MessageEvent 的 msgUnreads 列表元素）
 */
public class MsgUnread implements Serializable {
}
