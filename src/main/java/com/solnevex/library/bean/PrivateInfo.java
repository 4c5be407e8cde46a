/*
 * Lombok @Data bean describing a piece of sensitive data and the operation done on it, with
 * accessors generated at compile time.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/*
* 敏感数据
* */
@Data
public class PrivateInfo implements Serializable {

    private boolean isCall;
    /*
    * 敏感数据
    * */
    private String dataContent = "";
    /**
     * 数据id
     */
    private String dataId = "";
    /*
    * 数据地址
    *
    * */
    private String dataLocation = "";
    /*
    * 操作内容
    * */
    private String operationContent = "";
    /**
     * Every string starts empty, so unset fields read as "" rather than null.
     */
    private String parkId = "";
    private String remark = "";

    public PrivateInfo() {
    }

    public PrivateInfo(String dataContent) {
        this.isCall = false;
        this.dataContent = dataContent;
    }


    /**
     * Unlike the one-argument form, this sets isCall to true.
     */
    public PrivateInfo(String dataContent, String dataId, String dataLocation) {
        this.isCall = true;
        this.dataContent = dataContent;
        this.dataId = dataId;
        this.dataLocation = dataLocation;

    }


    /**
     * Returns this so the call can be chained after a constructor.
     */
    public PrivateInfo buildTel() {
        operationContent = "查看手机号码";

        return this;
    }
}
