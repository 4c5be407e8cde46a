/*
 * Holds one page of PatrolTask results plus the paging counters for that page; every field is a
 * plain value read and written through hand-written accessors, and nothing ties CurrentPage,
 * PageCount, PageSize and Total together.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 巡检任务单
 *
 */
public class PatrolTaskList implements Serializable {
    private List<PatrolTask> Items;
    private int PageSize;
    private int CurrentPage;
    /**
     * Stored exactly as set; nothing here computes it from Total and PageSize, so any consistency
     * between them comes from whoever fills this object.
     */
    private int PageCount;
    private int Total;

    public void setItems(List<PatrolTask> Items) {
        this.Items = Items;
    }

    public List<PatrolTask> getItems() {
        return Items;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setCurrentPage(int CurrentPage) {
        this.CurrentPage = CurrentPage;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getTotal() {
        return Total;
    }
}
