/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it is focused
 * and not empty, clears the text when that icon is tapped, and draws a thin line along its bottom.
 * Focus and text changes both go through setClearIconVisible, which puts the icon in the slot or
 * empties it. onTouchEvent tests taps against that same slot, so the tap area is only active while
 * the icon is shown.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.solnevex.library.utils.DensityUtils;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击清空；默认底部画一条分割线
 */
public class CleanEditText extends EditText {

    private Drawable mClearDrawable;
    /**
     * Kept from onFocusChanged so onTextChanged knows whether the icon may be shown.
     */
    private boolean hasFocus = false;
    private boolean mNeedBomLine = true;
    private Paint mLinePaint;

    public CleanEditText(Context context) {
        this(context, null);
    }

    public CleanEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A right drawable set in the layout is used as the clear icon; otherwise the framework's.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon edge is 1.2 times the text size: 14 px text gives 16.8, cut to a 16 px icon.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(0xFFE5E5E5);
        // At least 1 px thick, even where 0.5 dp converts to 0.
        mLinePaint.setStrokeWidth(Math.max(1, DensityUtils.dp2px(getContext(), 0.5f)));
        // Starts hidden, which also empties a right drawable set in the layout until focus and
        // text bring it back.
        setClearIconVisible(false);
    }

    /**
     * 是否显示底部分割线
     */
    public void setNeedBomLine(boolean needBomLine) {
        mNeedBomLine = needBomLine;
        // Redraws so the line appears or disappears at once.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is tested, and only while the icon is in the slot.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The touch counts when it lands between the icon's left edge and the right padding.
            int right = getWidth() - getPaddingRight();
            int left = right - getCompoundDrawables()[2].getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                // The event is consumed here, so the text view does not also handle this release.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        // Shows the icon when focus arrives with text already present, and hides it when focus
        // leaves.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called by the super constructor, before init has run.
        if (mClearDrawable != null && hasFocus) {
            setClearIconVisible(text.length() > 0);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = visible ? mClearDrawable : null;
        // Compared by reference, so the drawables are only reset when the icon's state actually
        // changes.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNeedBomLine) {
            // The canvas follows the text scroll, so the line is placed at the scrolled position.
            float y = getScrollY() + getHeight() - mLinePaint.getStrokeWidth() / 2;
            // The line is centred half a stroke above the bottom, so the whole stroke stays inside
            // the view.
            canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, mLinePaint);
        }
    }
}
