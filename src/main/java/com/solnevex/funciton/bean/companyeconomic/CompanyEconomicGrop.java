/*
 * Groups economic-census items under one title string; items are appended with addData or supplied
 * whole through setDataList, and getDataList hands back the held list itself rather than a copy.
 */
package com.solnevex.funciton.bean.companyeconomic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyEconomicGrop implements Serializable {

    private String dataTile;

    private List<CompanyEconomicItem> mDataList = new ArrayList<>();

    public void addData(CompanyEconomicItem mItem) {
        mDataList.add(mItem);
    }

    public String getDataTile() {
        return dataTile;
    }

    public void setDataTile(String dataTile) {
        this.dataTile = dataTile;
    }

    public List<CompanyEconomicItem> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the list reference, so later addData calls append to the list the caller passed in.
     */
    public void setDataList(List<CompanyEconomicItem> dataList) {
        mDataList = dataList;
    }
}
