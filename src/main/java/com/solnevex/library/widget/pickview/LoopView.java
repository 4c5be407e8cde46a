package com.solnevex.library.widget.pickview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.solnevex.library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滚动的滚轮选择器，默认循环滚动
 */
public class LoopView extends View {

    /**
     * Items shown above and below the centred one.
     */
    private static final int VISIBLE_HALF = 3;
    /**
     * Item height as a multiple of the text height.
     */
    private static final float LINE_SPACING = 2.2f;
    /**
     * setViewSize(viewSize) divides the screen width into this many parts.
     */
    private static final int DEFAULT_TOTAL_SIZE = 6;

    private List<String> mItems = new ArrayList<>();
    /**
     * Index of the centred item as a float; fractional while scrolling. In loop mode it may run
     * past the list ends and is wrapped when read.
     */
    private float mPosition = 0f;
    private boolean mLoop = true;
    private boolean mZoom = false;
    private int mTotalSize = 0;
    private int mViewSize = 0;
    private LoopListener mListener;

    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTextSize;
    private int mItemHeight;
    private int mCenterTextColor = 0xFF313131;
    private int mOuterTextColor = 0xFFAFAFAF;
    /**
     * Set by setCurrentItem: the listener is told the item once the wheel has been laid out.
     */
    private boolean mNotifyAfterLayout = false;

    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;
    private float mDownY;
    private float mLastY;
    private int mTouchSlop;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFD5D5D5);
        mLinePaint.setStrokeWidth(Math.max(1, DensityUtils.dp2px(context, 0.5f)));
        applyTextSize(DensityUtils.sp2px(context, 16));
    }

    /**
     * 设置显示的数据
     */
    public void setList(List<String> list) {
        mItems = list == null ? new ArrayList<String>() : list;
        stopScroll();
        mPosition = getCurrentItem() < 0 ? 0 : getCurrentItem();
        requestLayout();
        invalidate();
    }

    /**
     * 不循环滚动，停在首尾
     */
    public void setNotLoop() {
        mLoop = false;
        int current = getCurrentItem();
        mPosition = current < 0 ? 0 : current;
        invalidate();
    }

    /**
     * 设置选中的位置；超出范围时取最近的有效位置
     */
    public void setCurrentItem(int position) {
        stopScroll();
        mPosition = clampIndex(position);
        mNotifyAfterLayout = true;
        requestLayout();
        invalidate();
    }

    /**
     * Index of the centred item, or -1 while the list is empty.
     */
    public int getCurrentItem() {
        if (mItems.isEmpty()) {
            return -1;
        }
        return wrapIndex(Math.round(mPosition));
    }

    public void setListener(LoopListener listener) {
        mListener = listener;
    }

    /**
     * @param textSize 文字大小，单位sp
     */
    public void setTextSize(float textSize) {
        applyTextSize(DensityUtils.sp2px(getContext(), textSize));
        requestLayout();
        invalidate();
    }

    /**
     * The wheel takes viewSize of DEFAULT_TOTAL_SIZE parts of the screen width.
     */
    public void setViewSize(int viewSize) {
        setViewSize(DEFAULT_TOTAL_SIZE, viewSize);
    }

    /**
     * The wheel takes viewSize of totalSize parts of the screen width, e.g. (3, 1) a third.
     */
    public void setViewSize(int totalSize, int viewSize) {
        mTotalSize = totalSize;
        mViewSize = viewSize;
        requestLayout();
    }

    /**
     * 是否缩小远离中间的文字
     */
    public void setZoom(boolean zoom) {
        mZoom = zoom;
        invalidate();
    }

    /**
     * Colour of the two lines framing the centred item.
     */
    public void setDividerColor(int color) {
        mLinePaint.setColor(color);
        invalidate();
    }

    private void applyTextSize(float px) {
        mTextSize = px;
        mTextPaint.setTextSize(px);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mItemHeight = Math.max(1, (int) ((fm.descent - fm.ascent) * LINE_SPACING));
    }

    private int wrapIndex(int index) {
        int size = mItems.size();
        if (size == 0) {
            return 0;
        }
        if (mLoop) {
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    private int clampIndex(int index) {
        int size = mItems.size();
        if (size == 0) {
            return 0;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mItemHeight * (VISIBLE_HALF * 2 + 1) + getPaddingTop() + getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        if (mViewSize > 0 && mTotalSize > 0) {
            width = DensityUtils.getScreenWidth(getContext()) * mViewSize / mTotalSize;
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                width = Math.min(width, widthSize);
            }
        } else {
            float maxText = 0;
            for (String item : mItems) {
                maxText = Math.max(maxText, mTextPaint.measureText(item == null ? "" : item));
            }
            int desired = (int) maxText + DensityUtils.dp2px(getContext(), 32) + getPaddingLeft() + getPaddingRight();
            width = resolveSize(desired, widthMeasureSpec);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mNotifyAfterLayout) {
            mNotifyAfterLayout = false;
            post(new Runnable() {
                @Override
                public void run() {
                    notifySelected();
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mItems.size();
        float contentLeft = getPaddingLeft();
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = contentLeft + contentWidth / 2f;

        canvas.drawLine(contentLeft, centerY - mItemHeight / 2f, contentLeft + contentWidth, centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(contentLeft, centerY + mItemHeight / 2f, contentLeft + contentWidth, centerY + mItemHeight / 2f, mLinePaint);
        if (size == 0) {
            return;
        }

        int base = (int) Math.floor(mPosition);
        for (int k = -VISIBLE_HALF - 1; k <= VISIBLE_HALF + 1; k++) {
            int index = base + k;
            float distance = index - mPosition;
            float absDistance = Math.abs(distance);
            if (absDistance > VISIBLE_HALF + 0.5f) {
                continue;
            }
            if (!mLoop && (index < 0 || index >= size)) {
                continue;
            }
            String text = mItems.get(wrapIndex(index));
            if (text == null) {
                text = "";
            }
            float scale = mZoom ? Math.max(0.6f, 1f - 0.12f * absDistance) : 1f;
            mTextPaint.setTextSize(mTextSize * scale);
            // Text wider than the wheel is shrunk to fit.
            float textWidth = mTextPaint.measureText(text);
            if (textWidth > contentWidth && textWidth > 0) {
                mTextPaint.setTextSize(mTextSize * scale * contentWidth / textWidth);
            }
            mTextPaint.setColor(absDistance < 0.5f ? mCenterTextColor : mOuterTextColor);
            mTextPaint.setAlpha((int) (255 * Math.max(0.25f, 1f - absDistance / (VISIBLE_HALF + 1))));
            float y = centerY + distance * mItemHeight;
            float baseline = y - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            canvas.drawText(text, centerX, baseline, mTextPaint);
        }
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                mDownY = mLastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                mLastY = event.getY();
                mPosition -= dy / mItemHeight;
                if (!mLoop) {
                    // A little give past the ends; the release springs back.
                    mPosition = Math.max(-0.3f, Math.min(mItems.size() - 0.7f, mPosition));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                int target;
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // A tap centres the item tapped.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    target = Math.round(mPosition) + Math.round((event.getY() - centerY) / mItemHeight);
                } else {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getYVelocity();
                    // About a fifth of a second of momentum.
                    target = Math.round(mPosition - velocity * 0.2f / mItemHeight);
                }
                if (!mLoop) {
                    target = clampIndex(target);
                }
                smoothScrollTo(target);
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                smoothScrollTo(mLoop ? Math.round(mPosition) : clampIndex(Math.round(mPosition)));
                recycleTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void recycleTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void smoothScrollTo(final int target) {
        stopScroll();
        float distance = Math.abs(target - mPosition);
        mAnimator = ValueAnimator.ofFloat(mPosition, target);
        mAnimator.setDuration((long) Math.min(600, 150 + 40 * distance));
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPosition = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Keeps the position within the list so it does not grow while looping.
                mPosition = wrapIndex(target);
                invalidate();
                notifySelected();
            }
        });
        mAnimator.start();
    }

    private void stopScroll() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void notifySelected() {
        if (mListener != null && !mItems.isEmpty()) {
            mListener.onItemSelect(getCurrentItem());
        }
    }
}
