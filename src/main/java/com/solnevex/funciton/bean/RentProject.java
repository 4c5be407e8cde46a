/*
 * Rental and sales statistics for a project. Counts are ints, while areas and rates are strings
 * shown as sent, and the accessors come from Lombok @Data.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 租控/销控项目统计
 */
@Data
public class RentProject implements Serializable {

    private String totalBuildArea;//总建筑面积
    private String currentUsageArea;//已使用面积
    private String investRate;//入驻率
    private String totalUsageArea;//总可使用面积
    private int originalAmount;//原始套数
    private String originalArea;
    private int totalAmount;//拆分/合并后套数
    private String totalArea;
    private int idleAmount;//空置
    private String idleArea;
    private String idleRate;
    private int usedAmount;//已用
    private String usedArea;
    private String usedRate;
    private int holdAmount;//自用
    private String holdArea;
    private String holdRate;
    private int rentAmount;//出租
    private String rentArea;
    private String rentRate;
    private String soldArea;//已售
    private String soldRate;
    private String unSaleArea;//未售
    private String unSaleRate;
    private List<RentFloorsItem> floors;//楼层

    /**
     * Written by hand, so Lombok generates no getter for floors. It stores an empty list on the
     * first call, so callers never see null, and additions to the returned list persist.
     */
    public List<RentFloorsItem> getFloors() {
        if (floors == null) floors = new ArrayList<>();
        return floors;
    }
}
