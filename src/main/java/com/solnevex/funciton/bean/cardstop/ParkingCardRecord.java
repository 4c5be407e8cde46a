/*
 * Serializable card stop request with Lombok accessors, holding the car and lot, applicant, the
 * original validity window, the stop window and the validity windows before and after the stop.
 */
package com.solnevex.funciton.bean.cardstop;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 月卡报停申请
 */
@Data
public class ParkingCardRecord implements Serializable {

    private String id;
    private String carNo;//报停车牌号
    private String areaName;//停车场
    private String createUserName;//申请人
    private String createUserTel;
    private Date createTime;//申请日期
    private Date oldBeginTime;//原月卡有效期
    private Date oldEndTime;
    private Date stopBeginTime;//报停日期
    private Date stopEndTime;
    /**
     * stopDays is a separate int; nothing here derives it from the stop dates, so the two can
     * differ.
     */
    private int stopDays;//报停天数
    private Date stopBeforeBeginTime;//报停前有效期
    private Date stopBeforeEndTime;
    private Date stopLaterBeginTime;//报停后有效期
    private Date stopLaterEndTime;
    private int stopStatus;//报停状态
    private String stopStatusDesc;
}
