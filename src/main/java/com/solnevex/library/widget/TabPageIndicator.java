/*
 * A scrollable tab bar bound to a ViewPager: setViewPager registers the bar as page listener, and
 * notifyDataSetChanged builds one TextView per adapter page title into a horizontal LinearLayout.
 * A tab click sets the pager's page. onPageScrolled records mCurrentPosition and mCurrentOffset,
 * scrolls the bar and redraws, and dispatchDraw paints a bottom line plus an indicator
 * interpolated between the current and next tab. onPageSelected recolours the selected title, and
 * settling to idle snaps the drag state back to the pager's current item. The indicator mode sets
 * both tab width and indicator width, so the tabs are rebuilt when it changes.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.library.utils.DensityUtils;

/**
 * ViewPager的标签栏：标签取自适配器的getPageTitle，点击切换页面，下方指示线跟随滑动
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * WEIGHT: the tabs share the width equally; NOWEIGHT: each tab is as wide as its title and
     * the bar scrolls. EXPAND: the indicator spans the whole tab; NOEXPAND: only the title text.
     */
    public enum IndicatorMode {
        MODE_WEIGHT_NOEXPAND_SAME,
        MODE_NOWEIGHT_EXPAND_SAME
    }

    private LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private IndicatorMode mIndicatorMode = IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME;

    private int mTextColor = 0xFF999999;
    private int mTextColorSelected = 0xFF333333;
    private int mIndicatorColor = 0xFF3A8BFF;
    private int mUnderlineColor = 0xFFE5E5E5;
    /**
     * Background resource for every tab; 0 keeps them transparent.
     */
    private int mTabBackground = 0;
    private int mTextSize = 15;
    private int mIndicatorHeight;
    private int mTabPadding;

    /**
     * Page on the left of a drag and how far (0-1) the drag has moved towards the next page.
     */
    private int mCurrentPosition = 0;
    private float mCurrentOffset = 0f;
    /**
     * Tab drawn in the selected text colour. It changes in onPageSelected, which can arrive before
     * a drag ends, so it is kept apart from mCurrentPosition.
     */
    private int mSelectedPosition = 0;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets the container stretch to the bar width, which the weighted mode needs to share the
        // full width when titles are short.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mIndicatorHeight = DensityUtils.dp2px(context, 2);
        mTabPadding = DensityUtils.dp2px(context, 16);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (mViewPager != null) {
            // Detaches from an earlier pager so its scrolling no longer moves this bar.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter, e.g. after its titles or page count changed.
     */
    public void notifyDataSetChanged() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        mSelectedPosition = mViewPager.getCurrentItem();
        mCurrentPosition = mSelectedPosition;
        mCurrentOffset = 0f;
        updateTabStyles();
        // Posted because the new tabs have no positions until the next layout pass; scrolling now
        // would see a left of 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(mCurrentPosition, 0);
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the pager, so selection, colours and indicator update through the
                // listener callbacks rather than here.
                mViewPager.setCurrentItem(position);
            }
        });
        LinearLayout.LayoutParams params;
        // Width 0 with weight 1 gives every tab an equal share; otherwise each tab wraps its title
        // plus 16 dp padding on each side.
        if (mIndicatorMode == IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME) {
            params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        } else {
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        mTabsContainer.addView(tab, position, params);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // With 0, a background already set on a tab stays; it is not cleared.
            if (mTabBackground != 0) {
                tab.setBackgroundResource(mTabBackground);
            }
            tab.setTextColor(i == mSelectedPosition ? mTextColorSelected : mTextColor);
        }
        invalidate();
    }

    public void setIndicatorMode(IndicatorMode indicatorMode) {
        mIndicatorMode = indicatorMode;
        notifyDataSetChanged();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        updateTabStyles();
    }

    public void setTextColorSelected(int textColorSelected) {
        mTextColorSelected = textColorSelected;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        mTabBackground = resId;
        updateTabStyles();
    }

    /**
     * Scrolls so the tab at position (moved on by offset px) sits near the left edge.
     */
    private void scrollToChild(int position, int offset) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        int newScrollX = tab.getLeft() + offset;
        // Except at the very start, the scroll stops two tab paddings (32 dp) short, so part of
        // the previous tab stays visible; position 0 at offset 0 scrolls to 0.
        if (position > 0 || offset > 0) {
            newScrollX -= mTabPadding * 2;
        }
        // scrollTo clamps to the scrollable range, so when all tabs fit the width, as in the
        // weighted mode, the bar does not move.
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int height = getHeight();
        // Thin line under the whole bar, drawn over the tab backgrounds.
        mPaint.setColor(mUnderlineColor);
        canvas.drawRect(0, height - 1, mTabsContainer.getWidth(), height, mPaint);

        // A position past the last tab, e.g. with no tabs yet, draws only the underline.
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current == null) {
            return;
        }
        float left = indicatorLeft(current);
        float right = indicatorRight(current);
        // While dragging, the indicator slides and resizes towards the next tab.
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        if (mCurrentOffset > 0f && next != null) {
            // Example: current indicator spans 0 to 100, next spans 100 to 260; offset 0.5 gives
            // 50 to 180.
            left = left + (indicatorLeft(next) - left) * mCurrentOffset;
            right = right + (indicatorRight(next) - right) * mCurrentOffset;
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
    }

    private float indicatorLeft(View tab) {
        if (mIndicatorMode == IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME) {
            return tab.getLeft();
        }
        // Centres the indicator under the title: a 200 px tab with 80 px of text gives left +60
        // and, below, right -60.
        return tab.getLeft() + (tab.getWidth() - textWidth(tab)) / 2f;
    }

    private float indicatorRight(View tab) {
        if (mIndicatorMode == IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME) {
            return tab.getRight();
        }
        return tab.getRight() - (tab.getWidth() - textWidth(tab)) / 2f;
    }

    private float textWidth(View tab) {
        TextView textView = (TextView) tab;
        // Capped at the tab width so a clipped title does not push the indicator outside its tab.
        return Math.min(textView.getPaint().measureText(textView.getText().toString()), tab.getWidth());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPosition = position;
        mCurrentOffset = positionOffset;
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Turns the drag fraction into pixels across the current tab, so the bar scrolls in
            // step with the page.
            scrollToChild(position, (int) (positionOffset * tab.getWidth()));
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mSelectedPosition = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && mViewPager != null) {
            // Clears any leftover offset, e.g. when a drag settles back on the same page, so the
            // indicator rests fully on one tab.
            mCurrentPosition = mViewPager.getCurrentItem();
            mCurrentOffset = 0f;
            scrollToChild(mCurrentPosition, 0);
            invalidate();
        }
    }
}
