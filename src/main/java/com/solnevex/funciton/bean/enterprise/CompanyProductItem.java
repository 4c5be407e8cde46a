/*
 * Serializable Lombok bean for one product or service entry; its fields start null, not empty.
 */
package com.solnevex.funciton.bean.enterprise;

import java.io.Serializable;

import lombok.Data;

/**
 * 产品服务
 */

@Data
public class CompanyProductItem implements Serializable {
    private String productDesc; //产品简介
    private String productImg; //产品展示
    private String productName;//产品名称
}
