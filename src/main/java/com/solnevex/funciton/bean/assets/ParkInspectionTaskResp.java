/*
 * Serializable inspection task record holding task, plan and date fields, state codes and
 * progress, plus taskName and taskDay for calendar display.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 巡检任务
 */
@Data
public class ParkInspectionTaskResp implements Serializable {

    private String id;
    private String taskId;
    private String planId;
    private String planName;
    private Date taskDate;
    private Date startDate;
    private Date endDate;
    private int isDay;//1 结束时间为次日
    private int state;//任务状态，2 时可扫码巡检
    private String stateDesc;
    private int stateAssetes;//当天资产巡检结果
    /**
     * Progress stays preformatted text, not a number, so it is shown as received.
     */
    private String taskProgress;//进度
    private String taskName;//日历中的日期
    private int taskDay;//日历中的日
}
