package com.solnevex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.solnevex.library.utils.DensityUtils;

/**
 * 下拉刷新的头部：提示文字随下拉距离变化，刷新时显示进度
 */
public class HeaderView extends LinearLayout implements SwipeTrigger, SwipeRefreshTrigger {

    private TextView mTvTip;
    private ProgressBar mProgressBar;
    /**
     * Pull distance (px) past which releasing starts the refresh: the header's own height.
     */
    private int mTriggerOffset;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mTriggerOffset = DensityUtils.dp2px(context, 60);
        setMinimumHeight(mTriggerOffset);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTvTip = new TextView(context);
        mTvTip.setTextColor(0xFF999999);
        mTvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.leftMargin = DensityUtils.dp2px(context, 8);
        addView(mTvTip, tipParams);
        mTvTip.setText("下拉刷新");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h > 0) {
            mTriggerOffset = h;
        }
    }

    @Override
    public void onPrepare() {
        mProgressBar.setVisibility(GONE);
        mTvTip.setText("下拉刷新");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (isComplete || automatic) {
            return;
        }
        mProgressBar.setVisibility(GONE);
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
        mTvTip.setText("刷新完成");
    }

    @Override
    public void onReset() {
        mProgressBar.setVisibility(GONE);
        mTvTip.setText("下拉刷新");
    }
}
