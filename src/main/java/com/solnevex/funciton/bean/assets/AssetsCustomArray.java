/*
 * Serializable custom asset field pairing a name and its entered value with remarks and a list of
 * choices.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 资产自定义字段（扩展属性/保养项）
 */
@Data
public class AssetsCustomArray implements Serializable {

    private String name;
    private String value;//填写值，选项时为选中序号
    private String remarks;
    private List<AssetsCustomText> items;//可选项
}
