/*
 * Load-more footer for a swipe-to-load layout: each SwipeTrigger callback sets a tip text and the
 * spinner's visibility. isLoadMoreEnd overrides this, so once it is set, pulling and loading leave
 * the no-more-data tip in place. It works on mProgressBar, mTvTip and mTriggerOffset from
 * SwipeTipView.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * 上拉加载更多的底部：提示文字随上拉距离变化，加载时显示进度；没有更多数据时只显示提示
 */
public class FooterView extends SwipeTipView implements SwipeTrigger, SwipeLoadMoreTrigger {

    /**
     * True once the last page is shown; the footer then only says there is no more data.
     */
    private boolean isLoadMoreEnd = false;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 50);
        showIdle();
    }

    /**
     * 是否已加载完全部数据
     */
    public void setLoadMoreEnd(boolean loadMoreEnd) {
        isLoadMoreEnd = loadMoreEnd;
        // Updates the tip at once, so the change shows without waiting for the next pull.
        showIdle();
    }

    private void showIdle() {
        mProgressBar.setVisibility(GONE);
        mTvTip.setText(isLoadMoreEnd ? "没有更多数据了" : "上拉加载更多");
    }

    @Override
    public void onPrepare() {
        showIdle();
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Automatic and finishing moves keep the text already shown; only a user's pull changes
        // it.
        if (isComplete || automatic || isLoadMoreEnd) {
            return;
        }
        // The footer is pulled up, so y is negative.
        mTvTip.setText(-y >= mTriggerOffset ? "释放加载更多" : "上拉加载更多");
    }

    @Override
    public void onRelease() {
        if (!isLoadMoreEnd) {
            mTvTip.setText("正在加载...");
        }
    }

    @Override
    public void onLoadMore() {
        if (!isLoadMoreEnd) {
            mProgressBar.setVisibility(VISIBLE);
            mTvTip.setText("正在加载...");
        }
    }

    @Override
    public void onComplete() {
        // Completion and reset both return to the idle text with the spinner hidden.
        showIdle();
    }

    @Override
    public void onReset() {
        showIdle();
    }
}
