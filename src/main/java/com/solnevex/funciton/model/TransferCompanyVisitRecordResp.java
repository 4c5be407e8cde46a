/*
 * Holds five serializable transfer fields (time, user id and name, remark, park id), with
 * accessors, equals, hashCode and toString generated by Lombok @Data.
 */
package com.solnevex.funciton.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class TransferCompanyVisitRecordResp implements Serializable {

    //变更时间
    private String transferOperateTime;

    //变更人id
    private Long transferUserId;

    //变更人姓名
    private String transferUserName;

    //变更原因
    private String transferRemark;

    //园区id
    private String parkId;

}
