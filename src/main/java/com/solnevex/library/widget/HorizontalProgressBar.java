/*
 * Draws a rounded progress bar with a percentage label to its right. setProgressWithAnimation
 * clamps the target into mProgress and animates mDrawProgress toward it. onDraw reads only
 * mDrawProgress, so the bar and label show the animated value while getProgress returns the
 * target. onMeasure makes the view tall enough for the taller of bar and label.
 */
package com.solnevex.library.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.solnevex.library.utils.DensityUtils;

/**
 * 水平进度条（下载进度），进度0-100，右侧显示百分比
 */
public class HorizontalProgressBar extends View {

    private static final int MAX = 100;

    /**
     * The value last set. The bar drawn lags behind it while the animation runs.
     */
    private int mProgress = 0;
    /**
     * The value being drawn, 0-100 as a float, moved by mAnimator on each frame.
     */
    private float mDrawProgress = 0;
    private ValueAnimator mAnimator;

    private Paint mBgPaint;
    private Paint mProgressPaint;
    private Paint mTextPaint;
    private RectF mRect = new RectF();
    private int mBarHeight;
    private int mTextSpace;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBarHeight = DensityUtils.dp2px(context, 6);
        mTextSpace = DensityUtils.dp2px(context, 8);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(0xFFE5E5E5);
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setColor(0xFF3A8BFF);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(0xFF3A8BFF);
        mTextPaint.setTextSize(DensityUtils.sp2px(context, 12));
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Moves the bar from where it is drawn now to progress (clamped to 0-100) over 300 ms.
     */
    public void setProgressWithAnimation(int progress) {
        // Clamped, so 120 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        if (mAnimator != null) {
            // Cancelling leaves mDrawProgress at its current frame, so the new animation starts
            // from where the bar is drawn and does not jump.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mDrawProgress, mProgress);
        mAnimator.setDuration(300);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDrawProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Label height from the font metrics: descent minus the negative ascent.
        int textHeight = (int) (mTextPaint.descent() - mTextPaint.ascent());
        int height = Math.max(mBarHeight, textHeight) + getPaddingTop() + getPaddingBottom();
        // Width follows the parent's spec; height asks for the bar or the label, whichever is
        // taller, plus padding, within the spec's limits.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator when the view is detached, so it no longer invalidates the view.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = Math.round(mDrawProgress) + "%";
        // The widest label ("100%") is reserved so the bar does not change length as it fills.
        float textWidth = mTextPaint.measureText(MAX + "%");
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight() - textWidth - mTextSpace;
        float centerY = getHeight() / 2f;
        float radius = mBarHeight / 2f;

        mRect.set(left, centerY - radius, right, centerY + radius);
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);

        // Fill length scales with mDrawProgress: on a 200 px track at 45, progressRight = left +
        // 90.
        float progressRight = left + (right - left) * mDrawProgress / MAX;
        // Skipped at 0, where the fill would have no width.
        if (progressRight > left) {
            mRect.set(left, centerY - radius, progressRight, centerY + radius);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }

        // Moves the baseline by half of ascent plus descent, so the label is centred on the bar
        // vertically.
        float baseline = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // The label starts mTextSpace px after the track, inside the room reserved for "100%".
        canvas.drawText(text, right + mTextSpace, baseline, mTextPaint);
    }
}
