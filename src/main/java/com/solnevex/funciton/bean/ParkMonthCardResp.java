/*
 * One monthly parking-card application with Lombok accessors.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 园区月卡申请
 */
@Data
public class ParkMonthCardResp implements Serializable {

    private String id;
    private String carNum;//车牌号
    private String carName;//月卡联系人
    private String carTel;
    private String carInfo;//行驶证图片
    private String companyName;
    private String createUserName;//申请人
    private String createUserTel;
    private Date createTime;//申请时间
    private Date companyAuditTime;//企业管理员审核时间
    private Date parkAuditTime;//园区管理员审核时间
    /**
     * The int status fields default to 0 when unset.
     */
    private int auditStatus;//审核状态
    private int activateType;//开通类型
    /**
     * Unlike the audit times, this is a string, so it is not held as a Date and is shown as
     * received.
     */
    private String cardCodeExpireTime;//月卡有效期至
    private int cardCodeExpireTimeStatus;//有效期状态
}
