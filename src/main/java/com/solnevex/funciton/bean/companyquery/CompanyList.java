/*
 * Holds one page of company search rows with the page count and overall total, through plain
 * getters and setters.
 */
package com.solnevex.funciton.bean.companyquery;

import java.io.Serializable;
import java.util.List;

/**
 * 企业查询分页结果
 */
public class CompanyList implements Serializable {

    private List<CompanyItem> Items;
    private int PageCount;
    /**
     * Total is stored on its own; nothing here derives it from PageCount or checks it against
     * Items.
     */
    private int Total;

    public List<CompanyItem> getItems() {
        return Items;
    }

    public void setItems(List<CompanyItem> items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
