/*
 * Serializable pair of a media type code and its url, with Lombok-generated accessors.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 随手拍/党建的图片或视频
 */
@Data
public class RpImg implements Serializable {

    private int type;//媒体类型
    private String url;
}
