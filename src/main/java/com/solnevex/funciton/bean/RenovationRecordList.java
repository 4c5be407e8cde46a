/*
 * Holds one page of RenovationCardRecord entries and PageCount. The list is returned as stored,
 * may be null and is never copied.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 装修出入证记录分页结果
 */
public class RenovationRecordList implements Serializable {

    private List<RenovationCardRecord> Items;
    private int PageCount;

    public List<RenovationCardRecord> getItems() {
        return Items;
    }

    public void setItems(List<RenovationCardRecord> items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
