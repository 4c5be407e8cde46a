/*
 * Lombok data holder for one floor's area figures, with its rooms list created lazily.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 描述: 房源销售状态楼层-房源数据封装
 **/
@Data
public class RentFloorsItem implements Serializable{
    private String floorId;
    private String floorName;
    private String totalBuildArea;
    private String soldArea;
    private String unSaleArea;
    private String unSaleRate;
    private List<RentRoomsItem> rooms;

    /**
     * Lombok keeps this hand-written getter. It swaps a null list for an empty one, so callers can
     * add to the result directly.
     */
    public List<RentRoomsItem> getRooms() {
        if (rooms==null) rooms=new ArrayList<>();
        return rooms;
    }
}
