/*
 * One page of team-visit applications together with the total page count the server reports.
 */
package com.solnevex.funciton.bean.teamvisit;

import java.io.Serializable;
import java.util.List;

/**
 * 团队来访分页结果
 */
public class TeamVisitorList implements Serializable {

    /**
     * No default list, so getItems returns null until setItems is called, unlike
     * TeamVisitCalendar.getDayList.
     */
    private List<TeamVisitorItem> Items;
    private int PageCount;

    public List<TeamVisitorItem> getItems() {
        return Items;
    }

    public void setItems(List<TeamVisitorItem> items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
