/*
 * One page of personal-query results: Items holds this page's CustomerUserItem rows and PageCount
 * the count sent with them. Items stays null until it is set, so readers check it before looping.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人查询分页结果
 */
public class CustomerUserList implements Serializable {

    private List<CustomerUserItem> Items;
    private int PageCount;

    public List<CustomerUserItem> getItems() {
        return Items;
    }

    public void setItems(List<CustomerUserItem> items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
