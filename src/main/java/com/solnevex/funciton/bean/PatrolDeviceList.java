/*
 * One page of PatrolDevice entries and the PageCount sent with them. getItems can return null,
 * since the field has no starting list.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 巡更设备分页结果
 */
public class PatrolDeviceList implements Serializable {

    private List<PatrolDevice> Items;
    private int PageCount;

    public List<PatrolDevice> getItems() {
        return Items;
    }

    public void setItems(List<PatrolDevice> items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
