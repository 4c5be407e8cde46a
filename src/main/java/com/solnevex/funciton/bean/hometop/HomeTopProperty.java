/*
 * Describes one project with its area and room totals as strings and nests its buildings as a
 * list, forming a project-to-buildings hierarchy.
 */
package com.solnevex.funciton.bean.hometop;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HomeTopProperty implements Serializable {
    /**
     * "project_id":"1",//楼盘
     * "park_id":"2",//场域id
     * "project_code":"3",//项目编号
     * "project_name":"4",//项目名称
     * "built_area":"5",//建筑面积
     * "room_count":"6",//房间数量
     * "buildings":"7",//楼栋集合
     */
    private String project_id;
    private String park_id;
    private String project_code;
    private String project_name;
    private String built_area;
    private String room_count;
    /**
     * This list stays null until it is set, and the generated setter stores the reference it is
     * given.
     */
    private List<HomeTopBuildings> buildings;
}
