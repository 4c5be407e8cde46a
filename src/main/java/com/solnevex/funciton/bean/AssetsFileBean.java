/*
 * Lombok's @Data generates the accessors, equals, hashCode and toString for both fields.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 资产附件（资产文档），名称与下载地址
 */
@Data
public class AssetsFileBean implements Serializable {

    private String name;
    private String url;
}
