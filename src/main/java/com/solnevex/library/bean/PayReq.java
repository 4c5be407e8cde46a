/*
 * Lombok @Data generates accessors for orderNumber and payType, both plain strings.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 付款码支付请求结果
 */
@Data
public class PayReq implements Serializable {
    private String orderNumber;
    /**
     * 支付方式，如 WX_BAR_CODE
     */
    private String payType;
}
