/*
 * Lombok @Data generates the accessors, equals, hashCode and toString for these order fee fields.
 * totalFee is a BigDecimal, which keeps the exact decimal amount, and invoiceStatus is an Integer
 * that is null when unset.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * Describe:开票-费用实体
 */
@Data
public class InvoiceBilling implements Serializable{

    /**
     * orderId : $订单ID
     * orderNumber : $订单编号
     * payModuleCode : $支付模块代码
     * showContent : $二级标题（AI模块为暂停费用原因）
     * totalFee : $费用
     */

    private String orderId;
    private String orderNumber;
    private String payModuleCode;
    private String payModuleName;
    private String invoiceStatusDesc;
    private String payTime;
    private String showContent;
    private BigDecimal totalFee;
    private Integer invoiceStatus;
}
