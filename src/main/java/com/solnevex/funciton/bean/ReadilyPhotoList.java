/*
 * Page wrapper for ReadilyPhotoBean items. getItems hands back the stored list itself, so changes
 * to it show in this object; it is null until set.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 随手拍分页结果
 */
public class ReadilyPhotoList implements Serializable {

    private List<ReadilyPhotoBean> Items;
    private int PageCount;

    public List<ReadilyPhotoBean> getItems() {
        return Items;
    }

    public void setItems(List<ReadilyPhotoBean> items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
