/*
 * Serializable response object for an advertising order, holding the order's identity, contact,
 * company and room, audit outcome, money totals and creator and updater details, plus nested line
 * entries and a readable status. Lombok generates its accessors, equals, hashCode and toString.
 */
package com.solnevex.funciton.bean.advertising;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * Lombok's generated equals and hashCode compare every field, including the nested list.
 */
@Data
public class ParkAdvertOrderResp implements Serializable {
    /**
    * 编号
    */
    private String id;
    /**
    * 订单号
    */
    private String advertOrder;
    /**
    * 最大最后广告结束时间
    */
    private Date advertMaxTime;
    /**
    * 广告总量
    */
    private Integer orderNum;
    /**
    * 联系人
    */
    private String contact;
    /**
    * 联系电话
    */
    private String createTel;
    /**
    * 所属企业编号
    */
    private String companyId;
    /**
    * 所属企业
    */
    private String companyName;
    /**
    * 场地编号
    */
    private String roomId;
    /**
    * 场地名称
    */
    private String roomName;
    /**
    * 订单状态
    */
    private Integer orderStatus;
    /**
    * 审核备注信息
    */
    private String auditRemark;
    /**
    * 审核人编号
    */
    private String auditUserId;
    /**
    * 审核人名称
    */
    private String auditUserName;
    /**
    * 审核时间
    */
    private Date auditTime;
    /**
    *  安装费总价
    */
    private BigDecimal installMoney;
    /**
    * 租赁费总价
    */
    private BigDecimal leaseMoney;
    /**
    * 账单总价
    */
    private BigDecimal totalMoney;
    /**
    * 创建人用户名
    */
    private String createUser;
    /**
    * 创建人名称
    */
    private String createUserName;
    /**
    * 创建时间
    */
    private Date createTime;
    /**
    * 更新人
    */
    private Long updateUser;
    /**
    * 更新人名称
    */
    private String updateUserName;
    /**
    * 更新时间
    */
    private Date updateTime;

    /**
     * Line entries of the order. Java serialization of this object fails unless the list and its
     * elements are serializable.
     */
    private List<ParkAdvertOrderListResp> list;

    /**
     * Readable form of orderStatus. Nothing in this class derives it, so the code that builds the
     * response must set both fields.
     */
    public String orderStatusDesc;
}
