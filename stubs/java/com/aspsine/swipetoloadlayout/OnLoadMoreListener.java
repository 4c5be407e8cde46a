/*
 * Stand-in for SwipeToLoadLayout 1.0.x (com.aspsine.swipetoloadlayout): called when loading more starts.
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
