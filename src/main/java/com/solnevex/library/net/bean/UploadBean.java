/*
 * Holds one upload record's fields as strings plus an int size. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString, and Serializable lets instances be serialized.
 */
package com.solnevex.library.net.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 描述: 上传实体
 */
@Data
public class UploadBean implements Serializable {
    private String apiFileUrl;
    private String appCode;
    /** 创建时间 */
    private String createTime;
    private String data;
    private String fileId;
    /** 文件md5 */
    private String fileMd5;
    /**源文件名*/
    private String fileOriginName;
    /**文件大小 */
    private int fileSize;
    private String fileStorageName;
    /**文件后缀名; */
    private String fileSuffix;
    private String fileUrl;
    private String ip;
    private String requestNo;
    private String spanId;
    /** 更新时间 */
    private String updateTime;
    private String url;
}
