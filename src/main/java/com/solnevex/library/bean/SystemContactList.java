/*
 * Lombok @Data page of SystemContacts items with page size, current page, page count and total.
 */
package com.solnevex.library.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SystemContactList implements Serializable {

    private List<SystemContacts> Items;
    private int PageSize;
    private int CurrentPage;
    private int PageCount;
    private int Total;

}
