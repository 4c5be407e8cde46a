/*
 * Holds one park work order's repair details, responsible people, timestamps and its asset records
 * as a serializable response object. Lombok generates the accessors, equals, hashCode and
 * toString, but keeps the hand-written list getter, so callers reading the records never get null.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class ParkWorkOrderResp implements Serializable {
    private String id;
    private String workId; //ID;
    private String parkId; //ID;
    private String name; //工单名称;
    private Integer state; //状态;
    private String stateDesc; //状态描述;
    private Integer repairType; //维修类型;
    private String content; //维修内容;
    private String workOrderDoc; //工单附件;
    private Integer repairState; //维修状态;
    private String repairStateDesc; //维修状态描述;
    private String repairRemarks; //维修备注;
    /**
     * The repair fee is held as text, so this class does no numeric parsing or rounding.
     */
    private String repairPrice; //维修费用;
    private String repairUserId; //维修人员ID;
    private String repairUserName; //维修人员名称;
    private Date repairTime; //维修时间;
    private String picUserId; //工单负责人Id;
    private String picUserName; //工单负责人名称;
    private String authUserId; //工单确认人Id;
    private String authUserName; //工单确认人名称;
    private Date createTime; //创建时间;
    private Date updateTime; //更新时间;
    private String createUserName; //创建人名称;
    private String createUser; //创建人;
    private String updateUser; //更新人;
    private String updateUserName; //更新人名称;
    private Date updateUserTime;
    /**
     * Stays null until the getter runs or a setter assigns it.
     */
    private List<AssetsRecordResp> assetsWorkResps; //巡检列表;

    //为空时创建空列表，避免返回null;
    public List<AssetsRecordResp> getAssetsWorkResps() {
        if (assetsWorkResps == null) {
            // Storing the new list in the field, rather than returning a fresh list each time,
            // keeps items the caller adds on this object.
            assetsWorkResps = new ArrayList<>();
        }
        return assetsWorkResps;
    }
}
