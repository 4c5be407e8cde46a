/*
 * Holds a classification node together with metadata of an attached file; Lombok's @Data generates
 * its accessors, equals, hashCode and toString.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;

import lombok.Data;

@Data
public class Classification implements Serializable {
    private String fileId;
    private String classificationId;
    private String classificationName;
    private String classificationPicture;
    /**
     * A Long, while classificationId is a String, so matching parent to child needs a conversion.
     */
    private Long parentId;
    private String classificationBrief;
    private String parentPath;
    private String fileName;
    private String fileExt;
    private String fileStateStr;
    private String userName;
    private String filePath;
    private String fileCreateTime;  //上传时间
    private String downloadPath;    //下载地址
    private String thumbnailPath;   //缩略图地址
}
