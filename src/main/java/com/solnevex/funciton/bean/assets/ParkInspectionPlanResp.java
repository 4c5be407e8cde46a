/*
 * Serializable inspection plan with Lombok accessors, combining a date range, a daily time window,
 * a repeat rule, inspectors and reminder settings.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 巡检计划
 */
@Data
public class ParkInspectionPlanResp implements Serializable {

    private String id;
    private String name;
    private String stateDesc;
    private AssetsTypeResp assetsTypeResp;//资产类型
    private Date startDate;
    private Date endDate;
    private Date startTime;
    private Date endTime;
    private int isDay;//1 结束时间为次日
    private int type;//1 每天 2 每周 3 每月 4 自定义
    /**
     * Both execution day lists stay raw comma-separated strings; nothing here splits or validates
     * them.
     */
    private String dayOfWeek;//每周执行日，逗号分隔
    private String daysMonth;//每月执行日，逗号分隔
    private int planNum;//连续天数
    private int planDay;//间隔天数
    private List<ParkInspectionUser> userIds;//巡检人员
    private String remarks;
    private int isNotice;//0 不提醒
    private int noticeNumTime;//提前提醒小时数
    private boolean click;//是否选中
}
