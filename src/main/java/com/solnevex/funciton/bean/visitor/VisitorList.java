/*
 * One page of visitor applications plus the total page count reported with it.
 */
package com.solnevex.funciton.bean.visitor;

import java.io.Serializable;
import java.util.List;

/**
 * 访客分页结果
 */
public class VisitorList implements Serializable {

    /**
     * No default list, so getItems returns null until setItems is called.
     */
    private List<VisitorItem> Items;
    private int PageCount;

    public List<VisitorItem> getItems() {
        return Items;
    }

    public void setItems(List<VisitorItem> items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
