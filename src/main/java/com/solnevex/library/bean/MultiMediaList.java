/*
 * Serializable holder for a MultiMedia list that add creates on demand.
 */
package com.solnevex.library.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiMediaList implements Serializable {
    private List<MultiMedia> list;

    public List<MultiMedia> getList() {
        return list;
    }

    public void setList(List<MultiMedia> list) {
        this.list = list;
    }

    public void add(MultiMedia m) {
        // Until add or setList runs, list is null and getList returns null.
        if (this.list == null)
            this.list = new ArrayList<>();
        list.add(m);
    }
}
