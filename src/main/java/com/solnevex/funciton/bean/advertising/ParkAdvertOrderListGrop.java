/*
 * Groups order rows under one title for list rendering; addItem appends to a list that starts
 * empty.
 */
package com.solnevex.funciton.bean.advertising;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * 订单列表数据渲染分组实体
 */
@Data
@ToString
public class ParkAdvertOrderListGrop implements Serializable {
    /**
     * 单据日期（分组标题）
     */
    private String title;

    /**
     * 细项(广告位)
     */
    private List<ParkAdvertOrderListResp> list = new ArrayList<>();

    /**
     * Keeps call order and allows duplicates; throws NullPointerException after setList(null).
     */
    public void addItem(ParkAdvertOrderListResp rep) {
        this.list.add(rep);
    }


}
