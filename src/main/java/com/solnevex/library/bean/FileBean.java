/*
 * Lombok @Data generates getUrl, setUrl, equals, hashCode and toString.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 文件（图片）地址
 */
@Data
public class FileBean implements Serializable {
    private String url;
}
