/*
 * Carries one inspection task for a piece of equipment back to callers as a serializable data
 * holder. It pairs flat task, clock-in and audit fields with a nested plan, a maintenance record
 * and two lists of custom entries. Lombok supplies every accessor, so the class has no logic of
 * its own.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class ParkTaskAssetsResp implements Serializable {

    private Long id;
    /**
     * 园区id
     */
    private Long parkId;
    /**
     * 巡检计划id
     */
    private Long planId;
    /**
     * 巡检计划内容
     */
    ParkInspectionPlanResp planResp;

    /**
     * 每个巡检任务的唯一标识Id
     */
    private String taskId;
    /**
     * 任务日期
     */
    private Date taskDate;

    /**
     * 设备id
     */
    private Long assetsId;
    /**
     * 打卡状态
     */
    private Integer clockState;
    /**
     * 设备保养信息
     */
    AssetsRecordResp assetsRecordResp;
    /**
     * 任务状态
     */
    private Integer state;
    /**
     * 任务状态描述
     */
    private String stateDesc;

    /**
     * 负责人id
     */
    private Long picUserId;
    /**
     * 负责人名字
     */
    private String picUserName;
    /**
     * 保养记录列表
     */
    private List<AssetsCustomArray> maintainArray;
    /**
     * 保养模板列表
     */
    private List<AssetsCustomArray> maintainTemplateArray;

    /**
     * 打卡日期
     */
    private Date clockDate;
    /**
     * 截止日期
     */
    private Date deadline;
    /**
     * 开始时间
     */
    private Date startDate;
    /**
     * 结束时间
     */
    private Date endDate;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改时间
     */
    private Date updateTime;
    /**
     * Creator and updater are each held as both an id and a name, and each of these values is set
     * on its own.
     */
    private String createUserName;
    private Long createUser;
    private Long updateUser ;
    private String updateUserName;
    private Date updateUserTime ;

}
