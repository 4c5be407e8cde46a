/*
 * The three fees are boxed Double, so an amount absent from the result stays null rather than 0
 * and throws if unboxed; createTime is a Date, while servicesTime stays a String.
 */
package com.solnevex.library.bean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 停车缴费订单（查询车辆应缴费用的结果）
 */
@Data
public class ParkCarOrderResp implements Serializable {
    /**
     * 0 成功，其他为错误码，错误信息见 errorMessage
     */
    private int errorCode;
    private String errorMessage;
    private String areaId;
    private String parkName;
    private String carNo;
    private String outTradeNo;
    private Date createTime;
    /**
     * 入场时间
     */
    private String servicesTime;
    /**
     * 停车时长（秒）
     */
    private long serviceFeeTime;
    /**
     * 应缴金额
     */
    private Double totalFee;
    /**
     * 停车费
     */
    private Double serviceFee;
    /**
     * 抵扣金额
     */
    private Double deductFee;
}
