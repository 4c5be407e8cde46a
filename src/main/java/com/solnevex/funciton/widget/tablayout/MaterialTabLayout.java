/*
 * Scrollable tab bar whose tabs are created by newTab and registered by addTab, which gives each
 * tab its index in both mTabs and the strip. A tap reaches selectTab through Tab.select; that
 * moves the indicator (jumping or animating), recolours every tab and notifies listeners in
 * reverse order of registration. setScrollPosition is the path for following a pager drag: it
 * moves the indicator and scroll without notifying anyone. SlidingTabStrip keeps the indicator
 * bounds and redraws them after layout or while its animator runs.
 */
package com.solnevex.funciton.widget.tablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.park.function.R;

import java.util.ArrayList;

/**
 * 可滚动的标签栏
 * <p>
 * A scrollable row of text tabs with an underline indicator. Its only child is the tab strip
 * (a LinearLayout, getChildAt(0)) and each tab view keeps its label in a field named mTextView,
 * so a screen may resize the tabs and the indicator follows each tab's bounds.
 */
public class MaterialTabLayout extends HorizontalScrollView {

    private static final int ANIMATION_DURATION = 300;

    /**
     * Order matches the strip's children, so a tab's position is also its child index; nothing
     * removes tabs, so positions never shift.
     */
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private final SlidingTabStrip mTabStrip;
    /**
     * Null until the first tab is added.
     */
    private Tab mSelectedTab;

    private int mTextColor;
    private int mSelectedTextColor;
    private int mTabPadding;

    public interface OnTabSelectedListener {

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public MaterialTabLayout(Context context) {
        this(context, null);
    }

    public MaterialTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // When the tabs together are narrower than the view, the strip is stretched to the
        // viewport width while the tabs keep their own widths.
        setFillViewport(true);

        mTextColor = ContextCompat.getColor(context, R.color.light_black);
        mSelectedTextColor = ContextCompat.getColor(context, R.color.blue);
        mTabPadding = dpToPx(12);

        mTabStrip = new SlidingTabStrip(context);
        // The indicator uses the same colour as the selected text.
        mTabStrip.setSelectedIndicatorColor(mSelectedTextColor);
        mTabStrip.setSelectedIndicatorHeight(dpToPx(2));
        // The strip is the single child a HorizontalScrollView allows.
        super.addView(mTabStrip, 0, new HorizontalScrollView.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * The first tab added becomes the selected one.
     */
    public void addTab(Tab tab) {
        // A tab from another layout is rejected because its TabView is an inner instance of that
        // layout, with that layout's colours and padding.
        if (tab.mParent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        // The position is the size before adding, so the third tab gets 2.
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mTabStrip.addView(tab.mView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // At this point the view is usually not laid out, so selectTab takes its jump path and the
        // indicator is placed on the next layout.
        if (mTabs.size() == 1) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        // Out-of-range indexes give null rather than throwing.
        return (index < 0 || index >= mTabs.size()) ? null : mTabs.get(index);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // contains uses equals, so the same listener is only called once per event.
        if (!mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener);
        }
    }

    /**
     * Moves the indicator and the scroll to position plus positionOffset without selecting a tab,
     * so no listener is called. With updateSelectedText the tab at the rounded position is drawn
     * as selected.
     */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        // Example: position 1 with offset 0.6 rounds to 2, so tab 2 is coloured while the
        // indicator sits 60% of the way from tab 1 to tab 2.
        int roundedPosition = Math.round(position + positionOffset);
        // An out-of-range target, including an empty strip, changes nothing.
        if (roundedPosition < 0 || roundedPosition >= mTabStrip.getChildCount()) {
            return;
        }
        mTabStrip.setIndicatorPositionFromTabPosition(position, positionOffset);
        scrollTo(calculateScrollXForTab(position, positionOffset), 0);
        if (updateSelectedText) {
            setSelectedTabView(roundedPosition);
        }
    }

    void selectTab(Tab tab) {
        final Tab currentTab = mSelectedTab;
        // Selecting the current tab again only notifies onTabReselected and moves the indicator
        // and scroll back onto it.
        if (currentTab == tab) {
            if (currentTab != null) {
                for (int i = mSelectedListeners.size() - 1; i >= 0; i--) {
                    mSelectedListeners.get(i).onTabReselected(tab);
                }
                animateToTab(tab.getPosition());
            }
            return;
        }
        final int newPosition = tab.getPosition();
        // Before the first layout nothing can be animated, so the indicator jumps there.
        if (currentTab == null || getWindowToken() == null || mTabStrip.getWidth() == 0) {
            setScrollPosition(newPosition, 0f, true);
        } else {
            animateToTab(newPosition);
        }
        // Text colours change before the callbacks, so listeners already see the new selection
        // drawn.
        setSelectedTabView(newPosition);
        if (currentTab != null) {
            for (int i = mSelectedListeners.size() - 1; i >= 0; i--) {
                mSelectedListeners.get(i).onTabUnselected(currentTab);
            }
        }
        // Assigned only after the unselected callbacks, so during onTabUnselected mSelectedTab
        // still refers to the old tab.
        mSelectedTab = tab;
        for (int i = mSelectedListeners.size() - 1; i >= 0; i--) {
            mSelectedListeners.get(i).onTabSelected(tab);
        }
    }

    private void animateToTab(int newPosition) {
        final int startScrollX = getScrollX();
        // The target uses the current layout, with offset 0 so the tab itself is centred.
        final int targetScrollX = calculateScrollXForTab(newPosition, 0);
        if (startScrollX != targetScrollX) {
            smoothScrollTo(targetScrollX, 0);
        }
        mTabStrip.animateIndicatorToPosition(newPosition, ANIMATION_DURATION);
    }

    private void setSelectedTabView(int position) {
        final int tabCount = mTabStrip.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = mTabStrip.getChildAt(i);
            // Every tab is updated, not only the old and new ones, so a later setScrollPosition
            // cannot leave two tabs coloured.
            child.setSelected(i == position);
            if (child instanceof TabView) {
                ((TabView) child).updateTextColor();
            }
        }
    }

    /**
     * Scroll that centres the tab at position (plus the offset towards the next one).
     */
    private int calculateScrollXForTab(int position, float positionOffset) {
        View selectedChild = mTabStrip.getChildAt(position);
        if (selectedChild == null) {
            return 0;
        }
        View nextChild = position + 1 < mTabStrip.getChildCount() ? mTabStrip.getChildAt(position + 1) : null;
        int selectedWidth = selectedChild.getWidth();
        int nextWidth = nextChild != null ? nextChild.getWidth() : 0;
        // Example: tab left 300, width 100 and layout width 400 give 150; an offset of 0.5 towards
        // a next tab of width 120 adds (100 + 120) * 0.5 * 0.5 = 55, giving 205. Tabs near the
        // start clamp to 0.
        int scrollBase = selectedChild.getLeft() + (selectedWidth / 2) - (getWidth() / 2);
        int scrollOffset = (int) ((selectedWidth + nextWidth) * 0.5f * positionOffset);
        return Math.max(0, scrollBase + scrollOffset);
    }

    private int dpToPx(int dp) {
        // The cast truncates, so 12dp at density 2.75 gives 33px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * One tab: its text, its position in the strip and the view that shows it.
     */
    public static class Tab {

        private final MaterialTabLayout mParent;
        private final TabView mView;
        private CharSequence mText;
        /**
         * -1 until addTab assigns the index.
         */
        private int mPosition = -1;

        Tab(MaterialTabLayout parent) {
            mParent = parent;
            // TabView is an inner class, so it is created on the parent to read the parent's
            // colours and padding.
            mView = parent.new TabView(parent.getContext(), this);
        }

        /**
         * The view exists from construction, so text can be set before or after the tab is added.
         */
        public Tab setText(CharSequence text) {
            mText = text;
            mView.update();
            return this;
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            mParent.selectTab(this);
        }
    }

    /**
     * The view of one tab. A tap selects its tab.
     */
    class TabView extends LinearLayout {

        private final Tab mTab;
        private TextView mTextView;

        TabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);
            setPadding(mTabPadding, 0, mTabPadding, 0);
            setClickable(true);

            mTextView = new TextView(context);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTextView.setSingleLine(true);
            mTextView.setGravity(Gravity.CENTER);
            addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            updateTextColor();
        }

        @Override
        public boolean performClick() {
            // super.performClick first runs any click listener and the click sound; the tab is
            // then selected whatever that returned.
            final boolean handled = super.performClick();
            mTab.select();
            return handled;
        }

        void update() {
            mTextView.setText(mTab.mText);
        }

        void updateTextColor() {
            // Reads the selected flag set by setSelectedTabView; called from the constructor,
            // every tab starts in the unselected colour.
            mTextView.setTextColor(isSelected() ? mSelectedTextColor : mTextColor);
        }
    }

    /**
     * Holds the tab views and draws the indicator under the selected one, from that tab's left to
     * its right edge.
     */
    private static class SlidingTabStrip extends LinearLayout {

        private final Paint mSelectedIndicatorPaint = new Paint();
        private int mSelectedIndicatorHeight;
        /**
         * -1 makes getChildAt return null, which keeps the indicator hidden until a position is
         * set.
         */
        private int mSelectedPosition = -1;
        private float mSelectionOffset;
        private int mIndicatorLeft = -1;
        private int mIndicatorRight = -1;
        private ValueAnimator mIndicatorAnimator;

        SlidingTabStrip(Context context) {
            super(context);
            // A LinearLayout without a background skips drawing; this keeps draw, and so the
            // indicator, running.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
        }

        void setSelectedIndicatorColor(int color) {
            mSelectedIndicatorPaint.setColor(color);
            invalidate();
        }

        void setSelectedIndicatorHeight(int height) {
            mSelectedIndicatorHeight = height;
            invalidate();
        }

        void setIndicatorPositionFromTabPosition(int position, float positionOffset) {
            // A drag position overrides any running animation so the indicator follows the finger.
            if (mIndicatorAnimator != null && mIndicatorAnimator.isRunning()) {
                mIndicatorAnimator.cancel();
            }
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            updateIndicatorPosition();
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (mIndicatorAnimator != null && mIndicatorAnimator.isRunning()) {
                mIndicatorAnimator.cancel();
                // On re-layout during an animation the tab bounds may have moved, so the animation
                // restarts from the current bounds with the remaining time; 300ms at fraction 0.4
                // leaves 180ms.
                animateIndicatorToPosition(mSelectedPosition, Math.round((1f - mIndicatorAnimator.getAnimatedFraction())
                        * mIndicatorAnimator.getDuration()));
            } else {
                updateIndicatorPosition();
            }
        }

        private void updateIndicatorPosition() {
            final View selectedTitle = getChildAt(mSelectedPosition);
            int left;
            int right;
            // A tab with no width has not been laid out yet, so the indicator is hidden with -1
            // bounds until onLayout runs.
            if (selectedTitle != null && selectedTitle.getWidth() > 0) {
                left = selectedTitle.getLeft();
                right = selectedTitle.getRight();
                if (mSelectionOffset > 0f && mSelectedPosition < getChildCount() - 1) {
                    View nextTitle = getChildAt(mSelectedPosition + 1);
                    // Linear blend with the next tab: offset 0.25 between lefts 100 and 200 gives
                    // 125.
                    left = (int) (mSelectionOffset * nextTitle.getLeft() + (1.0f - mSelectionOffset) * left);
                    right = (int) (mSelectionOffset * nextTitle.getRight() + (1.0f - mSelectionOffset) * right);
                }
            } else {
                left = right = -1;
            }
            setIndicatorPosition(left, right);
        }

        private void setIndicatorPosition(int left, int right) {
            // The redraw is only posted when the bounds really change.
            if (left != mIndicatorLeft || right != mIndicatorRight) {
                mIndicatorLeft = left;
                mIndicatorRight = right;
                postInvalidateOnAnimation();
            }
        }

        void animateIndicatorToPosition(final int position, int duration) {
            if (mIndicatorAnimator != null && mIndicatorAnimator.isRunning()) {
                mIndicatorAnimator.cancel();
            }
            final View targetView = getChildAt(position);
            if (targetView == null) {
                // Without a target tab the indicator falls back to the stored position.
                updateIndicatorPosition();
                return;
            }
            final int targetLeft = targetView.getLeft();
            final int targetRight = targetView.getRight();
            final int startLeft = mIndicatorLeft;
            final int startRight = mIndicatorRight;
            // Already in place: only the position is recorded, with no animation.
            if (startLeft == targetLeft && startRight == targetRight) {
                mSelectedPosition = position;
                mSelectionOffset = 0f;
                return;
            }
            ValueAnimator animator = mIndicatorAnimator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The fraction is the eased one, so the indicator speeds up and slows down
                    // under the animator's default interpolator.
                    float fraction = animation.getAnimatedFraction();
                    setIndicatorPosition(
                            (int) (startLeft + (targetLeft - startLeft) * fraction),
                            (int) (startRight + (targetRight - startRight) * fraction));
                }
            });
            // The position is stored before starting, so a layout during the animation restarts
            // towards this tab.
            mSelectedPosition = position;
            mSelectionOffset = 0f;
            animator.start();
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            // The -1 bounds used for hiding fail this check, so nothing is drawn then.
            if (mIndicatorLeft >= 0 && mIndicatorRight > mIndicatorLeft) {
                // Drawn after the children, so the bar lies over the bottom of the tabs at the
                // full strip height minus the indicator height.
                canvas.drawRect(mIndicatorLeft, getHeight() - mSelectedIndicatorHeight,
                        mIndicatorRight, getHeight(), mSelectedIndicatorPaint);
            }
        }
    }
}
