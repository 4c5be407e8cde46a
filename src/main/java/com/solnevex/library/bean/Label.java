/*
 * Lombok names the boolean getter isCheck, which TagBaseAdapter uses to color a tag.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 标签
 */
@Data
public class Label implements Serializable {
    private String tag_Id;
    private String tag_Name;
    /**
     * 是否选中
     */
    private boolean check;
}
