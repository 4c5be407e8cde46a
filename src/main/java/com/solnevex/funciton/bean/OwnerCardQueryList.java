/*
 * Holds one page of OwnerCardQueryItem rows plus PageCount, both plain fields with no checks.
 * Items is null until set and PageCount is 0.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 业主车辆查询分页结果
 */
public class OwnerCardQueryList implements Serializable {

    private List<OwnerCardQueryItem> Items;
    private int PageCount;

    public List<OwnerCardQueryItem> getItems() {
        return Items;
    }

    public void setItems(List<OwnerCardQueryItem> items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
