/*
 * Circular progress ring drawn in two passes: a full light track, then a coloured arc whose sweep
 * is progress/100 of 360 degrees. The colour and stroke width are read once in the constructor,
 * onSizeChanged fits a square drawing rectangle into the padded area, and setProgress clamps the
 * value and requests a redraw.
 */
package com.solnevex.funciton.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度条
 * <p>
 * A ring whose arc covers progress percent (0 to 100) of the circle, clockwise from twelve
 * o'clock, over a light track. The arc colour comes from android:color in the layout and the ring
 * width from android:strokeWidth; without them it is blue and 10dp wide. The ring fills the
 * smaller side of the view, so square views nest as concentric rings.
 */
public class CircularProgressView extends View {

    private static final int MAX_PROGRESS = 100;

    private Paint mBackPaint;
    private Paint mProgPaint;
    private RectF mRectF = new RectF();
    /**
     * Only setProgress writes it, so it always stays between 0 and 100.
     */
    private int mProgress = 0;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Converts the 10dp default to pixels, for example 30px at density 3.
        float density = context.getResources().getDisplayMetrics().density;
        int progColor = Color.parseColor("#4C89FF");
        float strokeWidth = 10 * density;
        if (attrs != null) {
            // Each attribute is read with its own one-entry array, so index 0 is always that
            // attribute; each array is recycled right after use.
            TypedArray colorArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.color});
            progColor = colorArray.getColor(0, progColor);
            colorArray.recycle();
            TypedArray widthArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.strokeWidth});
            strokeWidth = widthArray.getDimension(0, strokeWidth);
            widthArray.recycle();
        }

        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setStyle(Paint.Style.STROKE);
        // Round caps make the arc ends rounded, so they reach slightly past the exact sweep angle.
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setStrokeWidth(strokeWidth);
        // The track colour is fixed and is not read from the layout.
        mBackPaint.setColor(Color.parseColor("#F0F2F5"));

        mProgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setStrokeWidth(strokeWidth);
        mProgPaint.setColor(progColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the stroke is kept inside the bounds so the ring is not clipped.
        float stroke = Math.max(mBackPaint.getStrokeWidth(), mProgPaint.getStrokeWidth());
        int viewWide = w - getPaddingLeft() - getPaddingRight();
        int viewHigh = h - getPaddingTop() - getPaddingBottom();
        // Example: 200x160 with no padding and a 30px stroke gives diameter 130, left 35 and top
        // 15, so the stroke, centred on the rectangle edge, reaches the top and bottom edges
        // exactly.
        float diameter = Math.min(viewWide, viewHigh) - stroke;
        float left = getPaddingLeft() + (viewWide - diameter) / 2f;
        float top = getPaddingTop() + (viewHigh - diameter) / 2f;
        mRectF.set(left, top, left + diameter, top + diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first so the progress arc lies on top of it.
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // -90 degrees is twelve o'clock; progress 25 gives a 90-degree sweep, a quarter ring.
        canvas.drawArc(mRectF, -90, 360f * mProgress / MAX_PROGRESS, false, mProgPaint);
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        // Only a redraw is needed; the rectangle depends on size alone.
        invalidate();
    }
}
