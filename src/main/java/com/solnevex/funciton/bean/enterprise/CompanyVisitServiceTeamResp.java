/*
 * Serializable Lombok response bean for one account manager who offers on-site service; all fields
 * start null, and Lombok generates accessors, equals and hashCode.
 */
package com.solnevex.funciton.bean.enterprise;

import java.io.Serializable;

import lombok.Data;

/**
 * 上门服务客户经理信息，与用户经理沟通可获取一对一上门服务
 */

@Data
public class CompanyVisitServiceTeamResp implements Serializable {
     private String id;
     private String parkId;//客户经理所在园区ID
     private String serviceUserId;//客户经理user id
     private String userImg;//客户经理图像
     private String userName;//客户经理名称
     private String userAccount;//客户经理电话，上门服务沟通电话
}
