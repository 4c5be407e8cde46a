/*
 * Lombok @Data bean holding sensitive data, its id, location and operation text; every field
 * starts null.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class TelBean implements Serializable {

    private boolean isCall;
    /**
     * 敏感数据
     */
    private String dataContent;
    /**
     * 数据id
     */
    private String dataId;
    /**
     * 数据地址
     */
    private String dataLocation;
    /**
     * 操作内容
     */
    private String operationContent;
    private String parkId;
    private String remark;

    /**
     * Package-private, so only classes in this package can create an empty instance.
     */
    TelBean() {
    }

    /**
     * Leaves isCall false, and parkId and remark null.
     */
    public TelBean(String dataContent, String dataId, String dataLocation, String operationContent) {
        this.dataContent = dataContent;
        this.dataId = dataId;
        this.dataLocation = dataLocation;
        this.operationContent = operationContent;
    }

}
