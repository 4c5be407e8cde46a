/*
 * A drawn on/off switch that does not change itself on tap: toggleSwitch sets the state and
 * animates mFraction between 0 and 1 over 200 ms. Each animation frame invalidates the view, and
 * onDraw derives both the track colour (grey blended towards green) and the thumb position from
 * mFraction. State and look therefore stay in step only through that field.
 */
package com.solnevex.library.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solnevex.library.utils.DensityUtils;

/**
 * 开关控件。点击由页面处理，页面决定新状态后调用toggleSwitch显示
 */
public class SwitchView extends View {

    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFE5E5E5;

    /**
     * Target state; mFraction can lag behind it while the animation runs.
     */
    private boolean isOpened = false;
    /**
     * 0 is fully off and 1 fully on; animated between the two.
     */
    private float mFraction = 0f;
    private ValueAnimator mAnimator;

    private Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThumbPaint.setColor(0xFFFFFFFF);
        mThumbPaint.setShadowLayer(DensityUtils.dp2px(context, 1), 0, DensityUtils.dp2px(context, 1), 0x33000000);
        // On older Android versions a Paint shadow layer on shapes is drawn only in software
        // rendering, hence the software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 设置开关状态
     */
    public void toggleSwitch(boolean open) {
        // Skips only when already at rest in the requested state; a call that reverses a running
        // animation still goes on.
        if (isOpened == open && mFraction == (open ? 1f : 0f)) {
            return;
        }
        isOpened = open;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current fraction, so reversing mid-way, e.g. at 0.4, animates 0.4 to 0
        // instead of jumping.
        mAnimator = ValueAnimator.ofFloat(mFraction, open ? 1f : 0f);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 50x30 dp plus padding; resolveSize lets an exact or smaller size from the
        // parent win.
        int width = DensityUtils.dp2px(getContext(), 50) + getPaddingLeft() + getPaddingRight();
        int height = DensityUtils.dp2px(getContext(), 30) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2f;

        mTrackPaint.setColor(blend(COLOR_OFF, COLOR_ON, mFraction));
        mRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);

        // Example: a 30 px high track gives radius 15, inset 2 and thumb radius 13.
        float inset = height / 15f;
        float thumbRadius = radius - inset;
        // The thumb centre moves from left+radius at fraction 0 to left+width-radius at 1; with
        // width 50 and height 30 it travels 20 px.
        float cx = left + radius + (width - height) * mFraction;
        canvas.drawCircle(cx, top + radius, thumbRadius, mThumbPaint);
    }

    private static int blend(int from, int to, float fraction) {
        // Each channel is interpolated linearly, and >>> keeps alpha free of sign extension.
        // Example for red at fraction 0.5: 0xE5 (229) towards 0x4C (76) gives 229 + (76 - 229) *
        // 0.5 = 152.5, truncated to 152.
        int a = (int) (((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * fraction);
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * fraction);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * fraction);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
