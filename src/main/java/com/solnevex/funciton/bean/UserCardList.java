/*
 * Holds one page of user card items and the page count, through plain getters and setters that
 * store each value unchanged.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户月卡分页结果
 */
public class UserCardList implements Serializable {

    private List<UserCardItem> Items;
    private int PageCount;

    public List<UserCardItem> getItems() {
        return Items;
    }

    public void setItems(List<UserCardItem> items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
