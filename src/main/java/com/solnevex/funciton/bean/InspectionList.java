/*
 * Wraps one page of Inspection records with the PageCount sent alongside. There is no default
 * list, so getItems returns null until setItems is called.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 巡查记录分页结果
 */
public class InspectionList implements Serializable {

    private List<Inspection> Items;
    private int PageCount;

    public List<Inspection> getItems() {
        return Items;
    }

    public void setItems(List<Inspection> items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
