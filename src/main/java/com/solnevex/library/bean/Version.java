/*
 * Plain serializable record describing one app release, such as its download address, checksum,
 * status and display resources; Lombok's @Data on the class generates every getter, setter,
 * equals, hashCode and toString.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class Version implements Serializable {
    private String version_id;
    private String app_name;//app名称缩写
    private int app_type;//app类型
    private String version_num;//软件版本号
    private String download_url;// 新版本下载地址
    private String md5_apk;//软件版本MD5校验值
    private int version_status;//软件版本状态
    private String remark;// 软件版本说明
    private String create_time;// 创建时间
    private int park_id;
    private int verison_code;
    private int upgrade_type;    //升级类型
    private int appCode;
    private String projectName;//项目名称
    private int loginIcon;//登录页面的Icon
    private int notificatIcon; //通知栏上的Icon
    private String notificatName;//通知栏上的名称
    private String apkName;//apk名称
    private int splashResId;//开屏广告的图片
    /**
     * Kept apart from the int park_id, with its own generated accessors, so setting one leaves the
     * other unchanged.
     */
    private String parkId;
}
