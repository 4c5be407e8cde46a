/*
 * Serializable tree node with an id, a parent id, display text, a value, flags and a list of child
 * nodes. Lombok @Data generates the accessors, equals, hashCode and toString, except where a
 * method is written by hand. getChildren is written by hand so that the list is never null.
 */
package com.solnevex.library.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class CompanyMode implements Serializable {
    /**
     * 上级id
     */
    private String parentId;

    /**
     * 当前节点id
     */
    private String id;

    /**
     * 显示文本
     */
    private String text = "";

    /**
     * 真实值
     */
    private String value = "";

    /**
     * 是否展开
     */
    private boolean isexpand;

    /**
     * 是否有子项
     */
    private boolean hasChildren;

    private String icon;

    private String title;

    private String level;

    private int sort;

    private String attrKey;

    private String attrValue;

    private String extend1;

    private String extend2;

    private boolean isAdd;

    private boolean last = false;

    private boolean open;

    private boolean click;

    private int orderCount;

    /**
     * Creates an empty list on first call and stores it, so callers can add children without a
     * null check.
     */
    public List<CompanyMode> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    /**
     * Lombok's generated equals and hashCode include this list, so comparing two nodes walks their
     * whole subtrees.
     */
    private List<CompanyMode> children;

    public CompanyMode() {
    }

    /**
     * Leaves value at "" and children null; a null text passed here replaces the "" default.
     */
    public CompanyMode(String parentId, String id, String text, boolean open) {
        this.parentId = parentId;
        this.id = id;
        this.text = text;
        this.open = open;
    }
}
