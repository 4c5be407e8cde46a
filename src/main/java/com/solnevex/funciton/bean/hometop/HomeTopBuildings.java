/*
 * Carries one building's home page details as string fields, and the snake_case names give
 * generated accessors such as getBuilding_id that follow the keys listed below.
 */
package com.solnevex.funciton.bean.hometop;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeTopBuildings implements Serializable {

    /**
     * "building_id":"1",//楼栋ID
     * "park_id":"2",//场域ID
     * "project_id":"3",//楼盘
     * "building_code":"4",//楼栋编号
     * "building_name":"5",//楼栋名称
     * "building_area":"6",//楼栋面积
     * "building_function":"7",//楼栋功能名
     * "feature":"8",//楼栋特色
     * "room_count":"9",//房间数量
     * "room_owner":"10",//业主数量
     * "room_tenant":"11",//租客数量
     * "ralated_type":"12"//关联类型
     */
    private String building_id;
    private String park_id;
    private String project_id;
    private String building_code;
    private String building_name;
    private String building_area;
    private String building_function;
    private String feature;
    /**
     * The room, owner and tenant counts are strings, so callers must parse them before doing
     * arithmetic.
     */
    private String room_count;
    private String room_owner;
    private String room_tenant;
    /**
     * Renaming this field would also rename its generated getter and setter.
     */
    private String ralated_type;

}
