/*
 * Draws grid lines between RecyclerView items. getItemOffsets reserves mSize px to the right of
 * and below each item, and onDraw paints the divider drawable into those gaps for every child on
 * screen. Both use the one drawable and thickness fixed by setDivider at construction. The offsets
 * depend on the layout manager's span count and on the adapter's item count at the moment each
 * item is laid out.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 网格分割线：每个格子右侧和底部各一条，使用系统listDivider
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    /**
     * Line thickness in px: the drawable's own size, or 1 px for a plain colour.
     */
    private int mSize;

    public DividerGridItemDecoration(Context context) {
        // Reads the theme's listDivider; the TypedArray is recycled right after this one read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        Drawable divider = a.getDrawable(0);
        a.recycle();
        // A theme without a listDivider gets a light grey colour.
        setDivider(divider != null ? divider : new ColorDrawable(0xFFE5E5E5));
    }

    /**
     * For subclasses that draw the lines with their own drawable.
     */
    protected DividerGridItemDecoration(Drawable divider) {
        setDivider(divider);
    }

    private void setDivider(Drawable divider) {
        mDivider = divider;
        // Takes the larger intrinsic size so one thickness serves both directions. A ColorDrawable
        // reports -1 for both, which gives 1.
        int size = Math.max(divider.getIntrinsicHeight(), divider.getIntrinsicWidth());
        mSize = size > 0 ? size : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Bottom line, extended under the right line so the corners meet.
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin + mSize;
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + mSize);
            mDivider.draw(c);
            // Right line.
            top = child.getTop() - params.topMargin;
            // The right line covers the child's full height including margins; the bottom line
            // already fills the corner below it.
            int bottom = child.getBottom() + params.bottomMargin;
            left = child.getRight() + params.rightMargin;
            mDivider.setBounds(left, top, left + mSize, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Other layout managers, such as a LinearLayoutManager, count as one column, so every item
     * falls in the last column.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // An item without an adapter position, such as one being removed, gets both lines.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, mSize, mSize);
            return;
        }
        // The last column has no right line and the last row no bottom line. With 3 columns and
        // 7 items, item 6 is alone in the last row (rows start at 0, 3, 6).
        boolean lastColumn = (position + 1) % spanCount == 0;
        // With 6 items and 3 columns the remainder is 0, so the last row holds a full 3 and starts
        // at 3.
        int lastRowStart = itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
        boolean lastRow = position >= lastRowStart;
        outRect.set(0, 0, lastColumn ? 0 : mSize, lastRow ? 0 : mSize);
    }
}
