/*
 * Response describing one product of a company in a park, with fields for who created and last
 * updated it and when; Lombok @Data supplies the accessors.
 */
package com.solnevex.funciton.bean.companyquery;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class CompanyProductResp implements Serializable {
    private String id;
    /**
     * 园区id
     */
    private String parkId;
    /**
     * 企业id
     */
    private String companyId;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 产品简介
     */
    private String productDesc;
    /**
     * 产品图片
     */
    private String productImg;
    private String createUser;
    private String createUserName;
    private Date createTime;
    /**
     * A Long, unlike the String creator id.
     */
    private Long updateUser;
    private String updateUserName;
    private Date updateTime;
}
