/*
 * Stand-in for SwipeToLoadLayout 1.0.x (com.aspsine.swipetoloadlayout): a header child that shows the refresh.
 */
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
