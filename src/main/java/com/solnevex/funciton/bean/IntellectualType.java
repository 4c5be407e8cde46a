/*
 * Describes one node in a tree of types: a type code, a display name, a count, and child types of
 * this same class nested to any depth.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 知产-类型
 */

public class IntellectualType implements Serializable{
    private String property_type;//类型编码
    private String property_typename;
    private int propertydata_count;//类型统计
    private List<IntellectualType> sub_typelist;

    public String getProperty_type() {
        return property_type;
    }

    public void setProperty_type(String property_type) {
        this.property_type = property_type;
    }

    public String getProperty_typename() {
        return property_typename;
    }

    public void setProperty_typename(String property_typename) {
        this.property_typename = property_typename;
    }

    public int getPropertydata_count() {
        return propertydata_count;
    }

    public void setPropertydata_count(int propertydata_count) {
        this.propertydata_count = propertydata_count;
    }

    /**
     * Creates and keeps an empty list on first call when none was set, so callers can iterate or
     * add without a null check. Items added to the returned list stay in this node.
     */
    public List<IntellectualType> getSub_typelist() {
        if(sub_typelist==null){
            sub_typelist=new ArrayList<>();
        }
        return sub_typelist;
    }

    public void setSub_typelist(List<IntellectualType> sub_typelist) {
        this.sub_typelist = sub_typelist;
    }

}
