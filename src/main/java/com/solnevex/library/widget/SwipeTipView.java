/*
 * Shared base for the pull-to-refresh header and footer: a horizontal, centred row holding a small
 * progress bar and a grey tip text, plus the pull distance that triggers the action. The distance
 * starts at the given minimum height in dp and then follows the view's real height once it has
 * been laid out.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnevex.library.utils.DensityUtils;

/**
 * HeaderView 与 FooterView 共用的部分：居中的小进度圈和提示文字，以及触发距离
 */
abstract class SwipeTipView extends LinearLayout {

    TextView mTvTip;
    ProgressBar mProgressBar;
    /**
     * Pull distance (px) past which releasing starts the refresh or the loading: the view's own height.
     */
    int mTriggerOffset;

    SwipeTipView(Context context, AttributeSet attrs, int defStyleAttr, int minHeightDp) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The minimum height doubles as the first trigger distance, so the distance is usable
        // before layout measures the view.
        mTriggerOffset = DensityUtils.dp2px(context, minHeightDp);
        setMinimumHeight(mTriggerOffset);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // Starts hidden, so at first only the tip text shows.
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTvTip = new TextView(context);
        mTvTip.setTextColor(0xFF999999);
        mTvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.leftMargin = DensityUtils.dp2px(context, 8);
        addView(mTvTip, tipParams);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A height of 0, as before layout, would let any pull trigger, so the previous value is
        // kept instead.
        if (h > 0) {
            mTriggerOffset = h;
        }
    }
}
