/*
 * Carries one page of ArticleItem records together with its paging counters.
 */
package com.solnevex.funciton.bean.article;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok builds the accessors from the capitalised field names, for example getItems and
 * getPageSize.
 */
@Data
public class ArticleList implements Serializable{

    private List<ArticleItem> Items;
    private int PageSize;
    private int CurrentPage;
    private int PageCount;
    private int Total;
}
