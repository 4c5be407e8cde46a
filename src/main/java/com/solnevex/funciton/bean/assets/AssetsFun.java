/*
 * Home feature entry of id, name and icon; its explicit constructor means Lombok adds no
 * no-argument constructor.
 */
package com.solnevex.funciton.bean.assets;

import lombok.Data;

/**
 * 资产管理首页功能入口
 */
@Data
public class AssetsFun {

    private String id;
    private String name;
    private int res;//图标

    public AssetsFun(String id, String name, int res) {
        this.id = id;
        this.name = name;
        this.res = res;
    }
}
