/*
 * Unlike the typed page wrappers, Items stays raw JSON text, so one class can carry any category's
 * page. The caller picks the Intel* type to parse into.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

/**
 * 工商信息/知产分页结果，Items 保持 JSON 文本，由页面按类型解析
 */
public class IntellectBasicList implements Serializable {

    private String Items;//当前页数据，按类型再解析
    private int PageCount;

    public String getItems() {
        return Items;
    }

    public void setItems(String items) {
        Items = items;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
