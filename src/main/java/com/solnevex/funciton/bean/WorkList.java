/*
 * Holds one page of work items together with the page count and the overall total, through plain
 * getters and setters.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 工单分页结果
 */
public class WorkList implements Serializable {

    private List<WorkItem> Items;
    private int PageCount;
    /**
     * Total is stored on its own; nothing here derives it from PageCount or checks it against the
     * size of Items.
     */
    private int Total;

    public List<WorkItem> getItems() {
        return Items;
    }

    public void setItems(List<WorkItem> items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
