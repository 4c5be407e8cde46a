/*
 * Stand-in for AndroidSwipeLayout 1.2 (com.daimajia.swipe): a row whose last child (the surface) can
 * be dragged to the left to uncover the child before it (the bottom view, e.g. delete/update buttons)
 * at the right edge. PullOut slides the bottom view in with the surface; LayDown keeps it fixed under
 * the surface. Listeners hear start-open, open, start-close, close, every move and the release.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's SwipeLayout also drags from the left, top and bottom edges (setDragEdge); this
 * stub only drags the surface leftward to reveal a bottom view at the right edge.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown,
        PullOut
    }

    public enum Status {
        Middle,
        Open,
        Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final ViewDragHelper mDragHelper;
    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private final float mMinFlingVelocity;
    private ShowMode mShowMode = ShowMode.PullOut;
    /** Surface offset from its resting place: 0 closed, -dragDistance open. */
    private int mSurfaceOffset;
    /** Whether the row should be open once it has a size (open() before the first layout). */
    private boolean mWantOpen;
    private Status mLastStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDragHelper = ViewDragHelper.create(this, mDragCallback);
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener l) {
        mSwipeListeners.add(l);
    }

    /** The last child. */
    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** The child under the surface, shown at the right edge. */
    public View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    public Status getOpenStatus() {
        int distance = getDragDistance();
        if (distance == 0) {
            return mWantOpen ? Status.Open : Status.Close;
        }
        if (mSurfaceOffset == 0) {
            return Status.Close;
        }
        return mSurfaceOffset <= -distance ? Status.Open : Status.Middle;
    }

    public void open() {
        open(true, true);
    }

    public void open(boolean smooth, boolean notify) {
        mWantOpen = true;
        slideTo(-getDragDistance(), smooth, notify);
    }

    public void close() {
        close(true, true);
    }

    public void close(boolean smooth, boolean notify) {
        mWantOpen = false;
        slideTo(0, smooth, notify);
    }

    private void slideTo(int offset, boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth && surface.getWidth() > 0
                && mDragHelper.smoothSlideViewTo(surface, getPaddingLeft() + offset, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
            return;
        }
        mDragHelper.abort();
        mSurfaceOffset = offset;
        layoutChildrenAtOffset();
        if (notify) {
            dispatchSwipeEvent();
        } else {
            mLastStatus = getOpenStatus();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int distance = getDragDistance();
        mSurfaceOffset = mWantOpen ? -distance : Math.max(-distance, Math.min(0, mSurfaceOffset));
        layoutChildrenAtOffset();
    }

    /** Places the surface at its offset and the bottom view according to the show mode. */
    private void layoutChildrenAtOffset() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int l = getPaddingLeft() + mSurfaceOffset;
        int t = getPaddingTop();
        surface.layout(l, t, l + surface.getMeasuredWidth(), t + surface.getMeasuredHeight());
        View bottom = getBottomView();
        if (bottom != null) {
            int width = getMeasuredWidth() - getPaddingRight();
            int bl = mShowMode == ShowMode.PullOut ? surface.getRight() : width - bottom.getMeasuredWidth();
            bottom.layout(bl, t, bl + bottom.getMeasuredWidth(), t + bottom.getMeasuredHeight());
        }
    }

    private void dispatchSwipeEvent() {
        View surface = getSurfaceView();
        int left = surface == null ? 0 : surface.getLeft();
        int top = surface == null ? 0 : surface.getTop();
        Status status = getOpenStatus();
        for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
            if (mLastStatus == Status.Close && status != Status.Close) {
                l.onStartOpen(this);
            } else if (mLastStatus == Status.Open && status != Status.Open) {
                l.onStartClose(this);
            }
            l.onUpdate(this, left - getPaddingLeft(), top - getPaddingTop());
            if (status == Status.Open && mLastStatus != Status.Open) {
                l.onOpen(this);
            } else if (status == Status.Close && mLastStatus != Status.Close) {
                l.onClose(this);
            }
        }
        mLastStatus = status;
    }

    private final ViewDragHelper.Callback mDragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return isEnabled() && getBottomView() != null && (child == getSurfaceView() || child == getBottomView());
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int distance = getDragDistance();
            if (child == getSurfaceView()) {
                return Math.max(getPaddingLeft() - distance, Math.min(getPaddingLeft(), left));
            }
            int right = getMeasuredWidth() - getPaddingRight();
            if (mShowMode == ShowMode.PullOut) {
                return Math.max(right - distance, Math.min(right, left));
            }
            return child.getLeft();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            View surface = getSurfaceView();
            if (changedView == surface) {
                mSurfaceOffset = left - getPaddingLeft();
            } else if (surface != null) {
                mSurfaceOffset = Math.max(-getDragDistance(), Math.min(0, mSurfaceOffset + dx));
            }
            mWantOpen = mSurfaceOffset <= -getDragDistance() && getDragDistance() > 0;
            layoutChildrenAtOffset();
            dispatchSwipeEvent();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
                l.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            int distance = getDragDistance();
            boolean open;
            if (xvel < -mMinFlingVelocity) {
                open = true;
            } else if (xvel > mMinFlingVelocity) {
                open = false;
            } else {
                // The library settles a slow release by configurable thresholds
                // (setWillOpenPercentAfterOpen and setWillOpenPercentAfterClose) that depend on
                // the state before the drag; this stub always splits at half the drag distance.
                open = -mSurfaceOffset > distance / 2;
            }
            if (open) {
                open();
            } else {
                close();
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Dragging is gated on isEnabled() here; the library's separate setSwipeEnabled switch is
        // not offered by this stub.
        if (!isEnabled() || getBottomView() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getBottomView() == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
