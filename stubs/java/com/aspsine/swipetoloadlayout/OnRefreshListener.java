/*
 * Stand-in for SwipeToLoadLayout 1.0.x (com.aspsine.swipetoloadlayout): called when a refresh starts.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
