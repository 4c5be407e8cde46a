/*
 * Draws its single line of text, if there is any, inside the padded area, rotated about the text's
 * own centre. The setters store the value and invalidate, so the next draw uses it.
 */
package com.solnevex.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.solnevex.library.R;

/**
 * 水印文字：以浅色、倾斜 -30 度绘制一行文字，水平位置由 gravity 决定（左 / 中 / 右）。
 */
public class WaterMarkText extends View {

    private static final float DEGREES = -30f;

    private Paint mPaint;
    private String mText = "";
    private int mGravity = Gravity.CENTER;

    public WaterMarkText(Context context) {
        this(context, null);
    }

    public WaterMarkText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterMarkText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, R.color.black));
        // Alpha 20 out of 255 keeps the black text faint over the content.
        mPaint.setAlpha(20);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        // Null is stored as empty text, which onDraw skips.
        mText = text == null ? "" : text;
        invalidate();
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText.length() == 0) {
            return;
        }
        Rect bounds = new Rect();
        mPaint.getTextBounds(mText, 0, mText.length(), bounds);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();

        float x;
        // Only the horizontal bits are read, and any value other than LEFT or RIGHT, CENTER
        // included, centres the text.
        int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            x = getPaddingLeft();
        } else if (horizontal == Gravity.RIGHT) {
            x = getPaddingLeft() + width - bounds.width();
        } else {
            x = getPaddingLeft() + (width - bounds.width()) / 2f;
        }
        // Places the baseline so the text bounds sit centred vertically: in a 100 px tall area
        // with 20 px high text, y = paddingTop + 60, and the text spans about 40 to 60.
        float y = getPaddingTop() + (height + bounds.height()) / 2f;

        canvas.save();
        // Rotates about the middle of the text bounds so the line tilts in place; save and restore
        // keep the rotation from affecting later drawing.
        canvas.rotate(DEGREES, x + bounds.width() / 2f, y - bounds.height() / 2f);
        canvas.drawText(mText, x, y, mPaint);
        canvas.restore();
    }
}
