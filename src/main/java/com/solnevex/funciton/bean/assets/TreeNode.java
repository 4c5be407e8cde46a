/*
 * Serializable tree node carrying only an id, with Lombok-generated accessors.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;

import lombok.Data;

/**
 * 树形节点
 */
@Data
public class TreeNode implements Serializable {

    private String id;
}
