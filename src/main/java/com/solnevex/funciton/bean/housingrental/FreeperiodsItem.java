/*
 * Holds one rent-free period of a housing rental: how it is granted, how long it lasts, and its
 * start and end. All four values are plain strings, and nothing here parses or checks them.
 * Because the class is Serializable, an instance can travel in an Intent extra or a Bundle.
 */
package com.solnevex.funciton.bean.housingrental;

import java.io.Serializable;

/**
 * 租金免租期
 */
public class FreeperiodsItem implements Serializable {

    private String freeperiods_type;//免租方式
    /**
     * The duration is kept as text with no unit fixed here, so whoever reads it must know the unit
     * the sender used.
     */
    private String free_duration;//免租时长
    private String startTime;
    private String endTime;

    public String getFreeperiods_type() {
        return freeperiods_type;
    }

    public void setFreeperiods_type(String freeperiods_type) {
        this.freeperiods_type = freeperiods_type;
    }

    public String getFree_duration() {
        return free_duration;
    }

    public void setFree_duration(String free_duration) {
        this.free_duration = free_duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
