/*
 * Serializable Lombok @Data bean for a follow-up item with handler, deadline text, service name
 * and an int index.
 */
package com.solnevex.funciton.bean.enterprise;

import java.io.Serializable;

import lombok.Data;

/**
 * The type Enterprise content item.
 */
@Data
public class EnterpriseContentItem implements Serializable {

    private String id;

    private String followUpMatter;

    private String handleUserId;

    private String handleUserName;

    private String deadlineTime;

    private String serviceName;
    /**
     * 自定义一个索引
     */
    private int index;

    /**
     * Declared explicitly because the id constructor would otherwise remove the implicit
     * no-argument one.
     */
    public EnterpriseContentItem() {
    }

    /**
     * Sets only the id, so the other fields stay null and index stays zero.
     */
    public EnterpriseContentItem(String id) {
        this.id = id;
    }
}
