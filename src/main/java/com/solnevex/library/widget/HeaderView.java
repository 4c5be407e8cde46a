/*
 * Pull-to-refresh header that turns the SwipeTrigger callbacks into a tip text and spinner
 * visibility, using mProgressBar, mTvTip and mTriggerOffset from SwipeTipView. The spinner shows
 * only from onRefresh until onComplete, or until a new prepare, move or reset.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * 下拉刷新的头部：提示文字随下拉距离变化，刷新时显示进度
 */
public class HeaderView extends SwipeTipView implements SwipeTrigger, SwipeRefreshTrigger {

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 60);
        mTvTip.setText("下拉刷新");
    }

    @Override
    public void onPrepare() {
        mProgressBar.setVisibility(GONE);
        mTvTip.setText("下拉刷新");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Automatic and finishing moves keep whatever text is shown.
        if (isComplete || automatic) {
            return;
        }
        mProgressBar.setVisibility(GONE);
        // The header is pulled down, so y is positive; at or past mTriggerOffset a release would
        // refresh.
        mTvTip.setText(y >= mTriggerOffset ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onRelease() {
        mTvTip.setText("正在刷新...");
    }

    @Override
    public void onRefresh() {
        mProgressBar.setVisibility(VISIBLE);
        mTvTip.setText("正在刷新...");
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(GONE);
        // The done text stays until onReset or the next pull.
        mTvTip.setText("刷新完成");
    }

    @Override
    public void onReset() {
        mProgressBar.setVisibility(GONE);
        mTvTip.setText("下拉刷新");
    }
}
