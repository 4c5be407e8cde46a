/*
 * Holds one page of MyCustomerItem results with its paging counters, and Lombok @Data generates
 * capitalised accessors such as getItems.
 */
package com.solnevex.funciton.bean.marketing;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 我的客户的bean
 */
@Data
public class MyCustomerList implements Serializable {
    private List<MyCustomerItem> Items;
    private int PageSize;
    private int CurrentPage;
    private int PageCount;
    private int Total;
}
