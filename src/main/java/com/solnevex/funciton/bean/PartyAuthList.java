/*
 * Pairs a page of PartyAuthBean items with PageCount. Nothing is validated or defaulted: an
 * unfilled object has null Items and PageCount 0.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 党建认证分页结果
 */
public class PartyAuthList implements Serializable {

    private List<PartyAuthBean> Items;
    private int PageCount;

    public List<PartyAuthBean> getItems() {
        return Items;
    }

    public void setItems(List<PartyAuthBean> items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
