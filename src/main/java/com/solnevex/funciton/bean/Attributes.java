package com.solnevex.funciton.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Describe: 车牌号：属性
 */

@Data
public class Attributes implements Serializable{
    /**
     * 车牌号
     */
    private String carNo;
    /**
     * 车位所属区域编码
     */
    private String areaName;
    /**
     * 车位区域层名称
     */
    private String floor;
    /**
     * 车位编码
     */
    private String parkPlaceCode;

}
