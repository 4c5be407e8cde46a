/*
 * Stand-in for SwipeToLoadLayout 1.0.x (com.aspsine.swipetoloadlayout): a footer child that shows the load-more.
 */
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
