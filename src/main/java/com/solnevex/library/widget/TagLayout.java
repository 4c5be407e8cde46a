/*
 * A flow layout whose children come from an android.widget.Adapter: setAdapter registers a data
 * observer, and every change removes all children and creates one view per item again through
 * getView with no recycled view. onMeasure and onLayout walk the visible children in the same
 * order and wrap to a new line when the next child plus the 10 dp horizontal gap would pass the
 * content width; lines are separated by a 10 dp vertical gap. Taps reach the TagItemClickListener
 * with the item's position only when clicking was enabled in setAdapter.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.solnevex.library.utils.DensityUtils;

/**
 * 流式标签布局：标签由适配器生成，一行放不下时自动换行
 */
public class TagLayout extends ViewGroup {

    private Adapter mAdapter;
    private boolean mClickable = false;
    private TagItemClickListener mItemClickListener;
    private int mHorizontalSpace;
    private int mVerticalSpace;

    /**
     * Change and invalidation both rebuild all tags, so the layout always shows the adapter's
     * current count.
     */
    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            addTagViews();
        }

        @Override
        public void onInvalidated() {
            addTagViews();
        }
    };

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHorizontalSpace = DensityUtils.dp2px(context, 10);
        mVerticalSpace = DensityUtils.dp2px(context, 10);
    }

    /**
     * @param clickable whether a tap on a tag reaches the TagItemClickListener
     */
    public void setAdapter(Adapter adapter, boolean clickable) {
        if (mAdapter != null) {
            // Unregisters from the previous adapter so its later changes no longer rebuild this
            // layout.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mClickable = clickable;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        addTagViews();
    }

    public void setItemClickListener(TagItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Creates one child per adapter item; called again whenever the adapter's data changes.
     */
    private void addTagViews() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            View view = mAdapter.getView(i, null, this);
            if (mClickable) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read on each tap, so a listener set after setAdapter still receives
                        // taps.
                        if (mItemClickListener != null) {
                            mItemClickListener.itemClick(position);
                        }
                    }
                });
            }
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing wraps, so every tag goes on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A child is never wrapped onto an empty line, so one wider than the line stays where
            // it starts. Example: max 300, tags of 120 and 100 fit as 120+10+100 = 230; a third
            // tag of 80 would need 320, so it starts line two.
            if (lineWidth > 0 && lineWidth + mHorizontalSpace + childWidth > maxLineWidth) {
                // Starts a new line.
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + mVerticalSpace;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? mHorizontalSpace : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY takes the given width; AT_MOST shrinks to the widest line plus padding but not
        // past the given size; UNSPECIFIED uses the widest line plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x already includes the trailing gap, so x + childWidth > maxRight is the same test
            // as lineWidth + gap + childWidth > maxLineWidth in onMeasure; both passes break at
            // the same children as long as the laid-out width matches the measured one.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mHorizontalSpace;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    public interface TagItemClickListener {
        void itemClick(int position);
    }
}
