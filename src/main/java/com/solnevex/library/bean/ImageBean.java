/*
 * Lombok @Data's equals and hashCode compare size by array contents, plus width and height.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 待上传图片：压缩后的字节及图片宽高
 */
@Data
public class ImageBean implements Serializable {
    /**
     * 图片字节数据
     */
    private byte[] size;
    private int width;
    private int height;
}
