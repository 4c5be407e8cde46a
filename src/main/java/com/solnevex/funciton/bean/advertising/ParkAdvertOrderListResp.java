/*
 * Carries one advertising-slot order row as a serializable response object, with its ids, rental
 * period, status code, amounts and audit fields; Lombok @Data generates the getters, setters,
 * equals, hashCode and toString, so the class has no logic of its own.
 */
package com.solnevex.funciton.bean.advertising;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.ToString;

/**
 * The wrapper-typed fields default to null, so status, day count and amounts may be absent, while
 * priceType is a primitive int that defaults to 0, a value outside its documented codes 1 and 2.
 */
@Data
@ToString
public class ParkAdvertOrderListResp implements Serializable {
    /**
     * 广告位订单表id
     */
    private Long id;
    /**
     * 广告大订单表id
     */
    private Long advertOrderId;
    /**
     * 广告位表id
     */
    private Long advertId;
    /**
     * 广告类型
     */
    private String advertTypeName;
    /**
     * 广告位编号
     */
    private String advertCode;
    /**
     * 广告位名称
     */
    private String advertName;
    /**
     * 广告租期起始时间
     */
    private Date startTime;
    /**
     * 广告租期结束时间
     */
    private Date endTime;
    /**
     * 租赁天数
     */
    private Integer dayNum;
    /**
     * 订单状态（0已上画,1待支付,2已到期,3已拒绝,4待受理,5待生效）
     */
    private Integer orderStatus;
    /**
     * 安装金额
     */
    private BigDecimal installMoney;
    /**
     * 租赁金额
     */
    private BigDecimal leaseMoney;
    /**
     * 是否有收益分配（0无,1有）
     */
    private Boolean isConfirm;
    /**
     * 创建人id
     */
    private Long createUser;
    /**
     * 创建人名
     */
    private String createUserName;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改人id
     */
    private Long updateUser;
    /**
     * 修改人名
     */
    private String updateUserName;
    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * 1:单价出成本 2:总价出成本
     */
    private int priceType;
}
