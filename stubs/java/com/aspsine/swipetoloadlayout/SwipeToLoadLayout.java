/*
 * Stand-in for SwipeToLoadLayout 1.0.x (com.aspsine.swipetoloadlayout): the pull-to-refresh /
 * pull-to-load-more container this app's lists sit in. It finds its children by the ids
 * swipe_refresh_header, swipe_target and swipe_load_more_footer of the app's R, stacks them (header
 * above, target filling, footer below), and moves them with a vertical pull on the target: pulling
 * down past the trigger distance at the top starts a refresh, pulling up at the bottom starts a
 * load-more. setRefreshing/setLoadingMore drive the same states from code. Header/footer children
 * that implement SwipeTrigger / SwipeRefreshTrigger / SwipeLoadMoreTrigger are told every step.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.belvivo.solnevex.park.R;

/**
 * This stub moves its children instantly: every step calls layoutChildren at once with no scroll
 * animation, unlike the library, which animates the header, target and footer with a Scroller.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_REFRESHING = -3;
    private static final int STATUS_RELEASE_TO_REFRESH = -2;
    private static final int STATUS_SWIPING_TO_REFRESH = -1;
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 1;
    private static final int STATUS_RELEASE_TO_LOAD_MORE = 2;
    private static final int STATUS_LOADING_MORE = 3;

    /** How much of the finger's travel the children follow. */
    private static final float DRAG_RATIO = 0.5f;
    private static final int DEFAULT_TRIGGER_DP = 64;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private int mStatus = STATUS_DEFAULT;
    /** Pull distance: positive while the header shows, negative while the footer shows. */
    private int mOffset;

    private final int mTouchSlop;
    private final int mDefaultTrigger;
    private float mInitDownY;
    private float mLastY;
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
    private boolean mBeingDragged;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs go only to the superclass: this stub reads none of the library's styled attributes,
     * such as swipe_style or refresh_enabled, which the library reads here, so only one fixed
     * layout style exists.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTrigger = (int) (DEFAULT_TRIGGER_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findChildren();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        findChildren();
    }

    private void findChildren() {
        mHeaderView = null;
        mTargetView = null;
        mFooterView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id == R.id.swipe_refresh_header) {
                mHeaderView = child;
            } else if (id == R.id.swipe_target) {
                mTargetView = child;
            } else if (id == R.id.swipe_load_more_footer) {
                mFooterView = child;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return mStatus == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return mStatus == STATUS_LOADING_MORE;
    }

    /**
     * true: from the resting state, shows the header and starts a refresh (the listener's onRefresh).
     * false: ends a running refresh and puts the header back.
     */
    public void setRefreshing(boolean refreshing) {
        // Here the whole sequence, including the listener's onRefresh, runs synchronously within
        // this call, while the library first scrolls the header out and calls onRefresh when that
        // scroll ends.
        if (refreshing) {
            if (mStatus == STATUS_DEFAULT) {
                setStatus(STATUS_SWIPING_TO_REFRESH);
                triggerPrepare(mHeaderView);
                moveTo(refreshTrigger(), true);
                triggerRelease(mHeaderView);
                startRefresh();
            }
        } else if (mStatus == STATUS_REFRESHING) {
            finish(mHeaderView);
        }
    }

    /**
     * true: from the resting state, shows the footer and starts loading more (the listener's onLoadMore).
     * false: ends a running load and puts the footer back.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (mStatus == STATUS_DEFAULT) {
                setStatus(STATUS_SWIPING_TO_LOAD_MORE);
                triggerPrepare(mFooterView);
                moveTo(-loadMoreTrigger(), true);
                triggerRelease(mFooterView);
                startLoadMore();
            }
        } else if (mStatus == STATUS_LOADING_MORE) {
            finish(mFooterView);
        }
    }

    private void startRefresh() {
        setStatus(STATUS_REFRESHING);
        moveTo(refreshTrigger(), false);
        if (mHeaderView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) mHeaderView).onRefresh();
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        setStatus(STATUS_LOADING_MORE);
        moveTo(-loadMoreTrigger(), false);
        if (mFooterView instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) mFooterView).onLoadMore();
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    /**
     * The header or footer returns to rest at once, while the library waits a short completion
     * delay after onComplete before scrolling it back.
     */
    private void finish(View trigger) {
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onComplete();
        }
        slideBack(trigger, true);
    }

    /**
     * Back to rest: after a refresh/load (complete), or, not complete, a pull that ended short of
     * the trigger distance and slides back without one.
     */
    private void slideBack(View trigger, boolean complete) {
        setStatus(STATUS_DEFAULT);
        mOffset = 0;
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onMove(0, complete, false);
        }
        layoutChildren();
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onReset();
        }
    }

    private void setStatus(int status) {
        mStatus = status;
    }

    private int refreshTrigger() {
        return mHeaderView != null && mHeaderView.getMeasuredHeight() > 0 ? mHeaderView.getMeasuredHeight() : mDefaultTrigger;
    }

    private int loadMoreTrigger() {
        return mFooterView != null && mFooterView.getMeasuredHeight() > 0 ? mFooterView.getMeasuredHeight() : mDefaultTrigger;
    }

    private void moveTo(int offset, boolean automatic) {
        mOffset = offset;
        View trigger = offset >= 0 ? mHeaderView : mFooterView;
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onMove(offset, false, automatic);
        }
        layoutChildren();
    }

    private static void triggerPrepare(View trigger) {
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onPrepare();
        }
    }

    private static void triggerRelease(View trigger) {
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onRelease();
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mTargetView != null && mTargetView.getVisibility() != GONE) {
            measureChildWithMargins(mTargetView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mTargetView.getLayoutParams();
            width = mTargetView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mTargetView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (mFooterView != null) {
            measureChildWithMargins(mFooterView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int h = mHeaderView.getMeasuredHeight();
            int hl = left + lp.leftMargin;
            int ht = top + lp.topMargin - h + Math.max(mOffset, 0);
            mHeaderView.layout(hl, ht, hl + mHeaderView.getMeasuredWidth(), ht + h);
        }
        if (mTargetView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mTargetView.getLayoutParams();
            int tl = left + lp.leftMargin;
            int tt = top + lp.topMargin + mOffset;
            mTargetView.layout(tl, tt, tl + mTargetView.getMeasuredWidth(), tt + mTargetView.getMeasuredHeight());
        }
        if (mFooterView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mFooterView.getLayoutParams();
            int fl = left + lp.leftMargin;
            int ft = bottom - lp.bottomMargin + Math.min(mOffset, 0);
            mFooterView.layout(fl, ft, fl + mFooterView.getMeasuredWidth(), ft + mFooterView.getMeasuredHeight());
        }
        invalidate();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---- the pull gesture ----

    private boolean canChildScrollUp() {
        return mTargetView != null && mTargetView.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return mTargetView != null && mTargetView.canScrollVertically(1);
    }

    /** Starts a drag when the finger moved past the slop towards an edge the target cannot scroll past. */
    private boolean startDragIfPulled(float y) {
        if (mStatus != STATUS_DEFAULT || mTargetView == null) {
            return false;
        }
        float dy = y - mInitDownY;
        // A pull can start only when a listener is set, a check the library does not make; the
        // library uses its refresh and load-more enabled flags instead.
        if (dy > mTouchSlop && mRefreshListener != null && !canChildScrollUp()) {
            setStatus(STATUS_SWIPING_TO_REFRESH);
            triggerPrepare(mHeaderView);
        } else if (dy < -mTouchSlop && mLoadMoreListener != null && !canChildScrollDown()) {
            setStatus(STATUS_SWIPING_TO_LOAD_MORE);
            triggerPrepare(mFooterView);
        } else {
            return false;
        }
        mBeingDragged = true;
        mLastY = y;
        return true;
    }

    private float yOf(MotionEvent ev) {
        int index = ev.findPointerIndex(mActivePointerId);
        return index < 0 ? ev.getY() : ev.getY(index);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mTargetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mInitDownY = ev.getY();
                mLastY = mInitDownY;
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    startDragIfPulled(yOf(ev));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mTargetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mInitDownY = ev.getY();
                mLastY = mInitDownY;
                mBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = yOf(ev);
                if (!mBeingDragged && !startDragIfPulled(y)) {
                    return true;
                }
                dragBy((y - mLastY) * DRAG_RATIO);
                mLastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    release();
                }
                mBeingDragged = false;
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                return true;
            default:
                return true;
        }
    }

    private void dragBy(float delta) {
        if (mStatus == STATUS_SWIPING_TO_REFRESH || mStatus == STATUS_RELEASE_TO_REFRESH) {
            int trigger = refreshTrigger();
            int offset = Math.max(0, Math.min(2 * trigger, Math.round(mOffset + delta)));
            setStatus(offset >= trigger ? STATUS_RELEASE_TO_REFRESH : STATUS_SWIPING_TO_REFRESH);
            moveTo(offset, false);
        } else if (mStatus == STATUS_SWIPING_TO_LOAD_MORE || mStatus == STATUS_RELEASE_TO_LOAD_MORE) {
            int trigger = loadMoreTrigger();
            int offset = Math.min(0, Math.max(-2 * trigger, Math.round(mOffset + delta)));
            setStatus(-offset >= trigger ? STATUS_RELEASE_TO_LOAD_MORE : STATUS_SWIPING_TO_LOAD_MORE);
            moveTo(offset, false);
        }
    }

    private void release() {
        switch (mStatus) {
            case STATUS_RELEASE_TO_REFRESH:
                triggerRelease(mHeaderView);
                startRefresh();
                break;
            case STATUS_SWIPING_TO_REFRESH:
                slideBack(mHeaderView, false);
                break;
            case STATUS_RELEASE_TO_LOAD_MORE:
                triggerRelease(mFooterView);
                startLoadMore();
                break;
            case STATUS_SWIPING_TO_LOAD_MORE:
                slideBack(mFooterView, false);
                break;
            default:
                break;
        }
    }
}
