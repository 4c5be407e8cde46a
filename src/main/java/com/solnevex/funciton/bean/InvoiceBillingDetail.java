/*
 * Lombok's @Data supplies the accessors for every field of one invoice record.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 票据详情
 */
@Data
public class InvoiceBillingDetail implements Serializable {

    private String id;
    private String invoiceTitle;//发票抬头
    private int invoiceType;//发票类型
    /**
     * Held in fen; to show yuan, divide by 100, so 12345 becomes 123.45.
     */
    private BigDecimal totalAmount;//发票金额（分）
    private Date createTime;//开票日期
    private String companyName;//收款方
    private String invoiceCode;//发票代码
    private String invoiceNumber;//发票号码
    private String invoiceContent;//开票内容
    private String payModuleName;//缴费模块
    private String pdfUrl;//电子发票文件
    /**
     * An int, so an absent status reads as 0, which is not the 1 that means issued.
     */
    private int status;//1 已开票
}
