/*
 * A LinearLayoutManager for a list inside a scroll view: it measures itself from its items and
 * never scrolls vertically, so the outer view does all the scrolling.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在ScrollView中使用的LinearLayoutManager：测量全部条目，自身不再滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // The list measures itself from its items, so with wrap_content inside a scroll view
        // every item is laid out.
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        // All items are shown at full height; the outer scroll view does the scrolling.
        return false;
    }
}
