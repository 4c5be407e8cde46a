/*
 * Holds one page of messages together with the paging figures that came with it; Lombok's @Data
 * supplies the accessors, equals, hashCode and toString.
 */
package com.solnevex.shop.msg.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 文件描述：消息分页列表
 */
@Data
public class MsgItemList implements Serializable {

    /**
     * Lombok builds accessors from these capitalised names, such as getItems().
     */
    private List<MsgItem> Items;
    private int PageSize;
    private int CurrentPage;
    private int PageCount;
    private int Total;
}
