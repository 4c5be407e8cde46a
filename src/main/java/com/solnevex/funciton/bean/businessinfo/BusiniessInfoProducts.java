/*
 * Product entry extending IntellectualBasic with name, image url, category and description, all
 * strings stored unchanged by plain accessors.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 * 企业产品
 */
public class BusiniessInfoProducts extends IntellectualBasic {

    private String Name;//产品名称
    /**
     * ImageUrl is only stored; nothing here loads, resolves or checks it.
     */
    private String ImageUrl;//图片
    private String Category;//领域
    private String Description;//描述

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
