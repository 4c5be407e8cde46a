/*
 * One selectable filter option with Lombok-generated accessors.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 筛选项：编码、名称和选中状态
 */
@Data
public class ModelBean implements Serializable {

    private String parentId;//上级编码
    private int id;
    private String text;
    private boolean click;//是否选中

    /**
     * Declaring the four-argument constructor removes Java's implicit no-arg constructor, so this
     * one is written out for code that needs an empty instance.
     */
    public ModelBean() {
    }

    public ModelBean(String parentId, int id, String text, boolean click) {
        this.parentId = parentId;
        this.id = id;
        this.text = text;
        this.click = click;
    }
}
