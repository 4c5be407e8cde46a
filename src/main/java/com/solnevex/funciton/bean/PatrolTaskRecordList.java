/*
 * Carries a page of PatrolTaskRecord entries with its PageCount; like the other page wrappers
 * here, Items starts as null rather than an empty list.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 巡更记录分页结果
 */
public class PatrolTaskRecordList implements Serializable {

    private List<PatrolTaskRecord> Items;
    private int PageCount;

    public List<PatrolTaskRecord> getItems() {
        return Items;
    }

    public void setItems(List<PatrolTaskRecord> items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
