/*
 * One shape serves two lists: salespeople use user_id, user_name and amount, and sources use the
 * user_source_type fields; Lombok names the flag getter isClick.
 */
package com.solnevex.library.bean.ownercard;

import java.io.Serializable;

import lombok.Data;

/**
 * 销售人员（及其客户数量）/ 用户来源
 */
@Data
public class OwnerCardQueryBean implements Serializable {
    private String user_id;
    private String user_name;
    /**
     * 已分配客户数量
     */
    private int amount;
    private String user_source_type_id;
    private String user_source_type_name;
    /**
     * 是否选中
     */
    private boolean click;
}
