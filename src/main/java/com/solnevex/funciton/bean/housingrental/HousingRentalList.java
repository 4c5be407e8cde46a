/*
 * Holds one page of HousingRentalItem results together with the page size, current page number,
 * page count and total count, each with a plain getter and setter.
 */
package com.solnevex.funciton.bean.housingrental;

import java.io.Serializable;
import java.util.List;

public class HousingRentalList implements Serializable{
    /**
     * The capitalized field names still give accessors like getItems and getPageSize, and unlike
     * the lists in HousingInfo, getItems returns null until setItems is called.
     */
    private List<HousingRentalItem> Items;
    private int PageSize ;
    private int CurrentPage ;
    private int PageCount ;
    private int Total ;

    public void setItems(List<HousingRentalItem> Items){
        this.Items = Items;
    }
    public List<HousingRentalItem> getItems(){
        return this.Items;
    }
    public void setPageSize(int PageSize){
        this.PageSize = PageSize;
    }
    public int getPageSize(){
        return this.PageSize;
    }
    public void setCurrentPage(int CurrentPage){
        this.CurrentPage = CurrentPage;
    }
    public int getCurrentPage(){
        return this.CurrentPage;
    }
    public void setPageCount(int PageCount){
        this.PageCount = PageCount;
    }
    public int getPageCount(){
        return this.PageCount;
    }
    public void setTotal(int Total){
        this.Total = Total;
    }
    public int getTotal(){
        return this.Total;
    }

}
