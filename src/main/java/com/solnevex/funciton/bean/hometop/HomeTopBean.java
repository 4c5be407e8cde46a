/*
 * Holds the home page's pinned totals, with counts and areas kept as strings plus nested owner and
 * tenant count objects, and Lombok @Data generates the accessors.
 */
package com.solnevex.funciton.bean.hometop;

import java.io.Serializable;

import lombok.Data;

/**
 * 主页置顶数据
 */
@Data
public class HomeTopBean implements Serializable{

    /**
     * "room_count":"1",//房间量
     * "built_area_count":"2",//总建筑面积
     * "usable_area":"3"//总可用面积
     */
    private String room_count;
    private String built_area_count;
    private String usable_area;
    private OwnerCount owner_count;
    private TenantCount tenant_count;

}
