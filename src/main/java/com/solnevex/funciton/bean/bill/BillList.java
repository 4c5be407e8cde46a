/*
 * Holds one page of bill items and the page count; unlike WorkList and CompanyList it carries no
 * total.
 */
package com.solnevex.funciton.bean.bill;

import java.io.Serializable;
import java.util.List;

/**
 * 企业账单分页结果
 */
public class BillList implements Serializable {

    private List<BillItem> Items;
    private int PageCount;

    public List<BillItem> getItems() {
        return Items;
    }

    public void setItems(List<BillItem> items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
