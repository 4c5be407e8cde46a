/*
 * Groups BusiniessChangerecords under a name with a selection flag, and extends IntellectualBasic.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

import java.util.ArrayList;
import java.util.List;

public class BusiniessChangerecordsGrop extends IntellectualBasic {

    private String Name;
    private List<BusiniessChangerecords> mList;

    private boolean isSelect=false;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Creates and stores an empty ArrayList when the list is null, so callers can add to the
     * result directly; after setList(null), the next call installs a fresh empty list.
     */
    public List<BusiniessChangerecords> getList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    public void setList(List<BusiniessChangerecords> list) {
        mList = list;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
