/*
 * EditText that draws its own six-slot code entry: a white background, six evenly spaced
 * underlines across the width, and each typed character over its slot. onTextChanged copies the
 * text into mText and redraws, and onDraw works out slot sizes from the measured width on every
 * pass.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

import com.solnevex.library.R;
import com.solnevex.library.utils.DensityUtils;

/**
 * 验证码输入框
 */
public class VerificationCodeView extends EditText {

    private final int mDimension;
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText;
    /**
     * Default underline colour, which the line_color attribute can replace.
     */
    private int lineColor = 0xFFB3B3B3;
    private int textColor = 0xFF000000;
    /**
     * Given in sp and converted to pixels in the constructor.
     */
    private int textSize = 32;
    private static final int splitLineWidth = 3;
    private int textLength;
    private int textWidth;
    private int lineSpacing;
    /**
     * Number of slots drawn; this is fixed and not read from attributes.
     */
    private static final int MAXLEN = 6;// 验证码的长度

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getResources().getDisplayMetrics();
        textSize = DensityUtils.sp2px(context, textSize);
        TypedArray a = context
                .getTheme()
                .obtainStyledAttributes(attrs, R.styleable.VerificationCodeView, 0, 0);
        lineColor = a.getColor(R.styleable.VerificationCodeView_line_color, lineColor);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(splitLineWidth);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        // Horizontal offset of each character from the left edge of its slot.
        mDimension =(int) context.getResources().getDimension(R.dimen.size_15);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        getTextSize();
        RectF rect = new RectF(0, 0, width, height);
        borderPaint.setColor(Color.WHITE);
        canvas.drawRect(rect, borderPaint);
        //底下的直线（一共六条）
        textWidth = width / (MAXLEN + 1);
        // Slots are width/7 wide with gaps of slot/5, so six slots and five gaps fill the width;
        // for width 700, slots are 100 wide with 20 px gaps, start at 0, 120, 240, 360, 480 and
        // 600, and the last ends at 700.
        lineSpacing = textWidth / (MAXLEN - 1);
        for (int i = 0; i < MAXLEN; i++) {
            int sx = i * (textWidth + lineSpacing);
            // Underlines sit on the bottom pixel row.
            canvas.drawLine(sx, height - 1, sx + textWidth, height - 1, linePaint);
        }
        //把文字垂直居中显示（y轴方向）
        /**
         * 矩形对象，用于存放文字的外接矩形
         */
        Rect bounds = new Rect();
        for (int i = 0; i < mText.length(); i++) {
            int sx1 = i * (textWidth + lineSpacing);
            String tetxByIndex = mText.charAt(i) + "";
            textPaint.getTextBounds(tetxByIndex, 0, 1, bounds);
            int stringHeight = bounds.height();
            // The baseline is at (height − glyph height)/2 + glyph height; for height 90 and a 30
            // px glyph this gives 60, leaving 30 px above and below the glyph bounds.
            canvas.drawText("" + mText.charAt(i), sx1 + mDimension, (height - stringHeight) / 2 + stringHeight, textPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        textLength = text.toString().length();
        // onDraw reads the text from here.
        mText = text.toString();
        invalidate();
    }
}
