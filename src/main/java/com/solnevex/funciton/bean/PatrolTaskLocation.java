/*
 * One patrol checkpoint with Lombok accessors; for the boolean fields Lombok names the getters
 * isAppend and isCanAppend.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 巡更点位
 */
@Data
public class PatrolTaskLocation implements Serializable {

    private String location_id;
    private String location_name;
    private String line_id;
    private String device_id;
    private String device_name;
    private String device_sn;
    /**
     * These are ints, so unset values read as 0.
     */
    private int battery;//设备电量
    private int rssi;//信号强度
    private String patrol_time;//打卡时间
    private boolean append;//是否已打卡
    private boolean canAppend;//是否在设备附近，可打卡
}
