/*
 * LocalMedia builds these through MultiMediaUtil with type 1 for photos and 3 for videos; Lombok
 * names the boolean getter isStatus.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 多媒体文件：type 1 图片，3 视频，5 音频，6 文件
 */
@Data
public class MultiMedia implements Serializable {
    /**
     * 在原列表中的位置（上传完成后按它排序）
     */
    private int index;
    private int type;
    private String name;
    private String url;
    /**
     * 文件后缀名
     */
    private String suffixName;
    /**
     * 是否已发送
     */
    private boolean status;
    /**
     * 时长（毫秒）
     */
    private int time;
}
