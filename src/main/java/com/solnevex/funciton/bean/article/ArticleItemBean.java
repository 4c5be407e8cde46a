/*
 * Holds one line entry of an ArticleItem: a pass_id link, a resource name and a quantity, with
 * plain accessors.
 */
package com.solnevex.funciton.bean.article;

import java.io.Serializable;

public class ArticleItemBean implements Serializable{
    private String pass_id;
    /**
     * Starts as an empty string rather than null, so a bean that never has setResource_name called
     * still returns a non-null name.
     */
    private String resource_name = "";
    /**
     * Defaults to 1, and setQuantity accepts any int, including zero or negative values.
     */
    private int quantity = 1;

    public String getPass_id() {
        return pass_id;
    }

    public void setPass_id(String pass_id) {
        this.pass_id = pass_id;
    }

    public String getResource_name() {
        return resource_name;
    }

    public void setResource_name(String resource_name) {
        this.resource_name = resource_name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
