/*
 * Page wrapper for MyTcket entries and their PageCount. Items has no default, so an unset page
 * yields null from getItems, not an empty list.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 乘车卡分页结果
 */
public class MyTcketList implements Serializable {

    private List<MyTcket> Items;
    private int PageCount;

    public List<MyTcket> getItems() {
        return Items;
    }

    public void setItems(List<MyTcket> items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
