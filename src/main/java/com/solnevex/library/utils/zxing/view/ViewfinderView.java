/*
 * Draws the scan overlay from CameraManager's framing rectangle: a dim mask around it, a thin
 * outline, corner brackets, a scan line and a hint below. Each onDraw moves the line down one step
 * and, while the view is shown, schedules a redraw of the frame area after 16 ms, so the line
 * animates through repeated draws. drawViewfinder sends the line back to the top. Sizes are
 * converted from dp and sp once, in the constructor.
 */
package com.solnevex.library.utils.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.zxing.camera.CameraManager;

/**
 * 取景框：盖在相机预览上，框外半透明遮罩，四角描边，框内一条上下移动的扫描线
 */
public final class ViewfinderView extends View {

    /**
     * Delay between animation frames, about 60 per second.
     */
    private static final long ANIMATION_DELAY = 16L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0x80FFFFFF;
    private static final int CORNER_COLOR = 0xFF2A8CFF;
    private static final int LASER_COLOR = 0xFF2A8CFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerLength;
    private final int cornerWidth;
    private final int laserHeight;
    private final int laserStep;
    private final int tipTextSize;
    private final int tipMargin;
    /**
     * Top edge of the scan line in view pixels; -1 lies outside any frame and forces a restart at
     * frame.top on the next draw.
     */
    private int laserTop = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerLength = DensityUtils.dp2px(context, 18);
        cornerWidth = DensityUtils.dp2px(context, 3);
        laserHeight = DensityUtils.dp2px(context, 2);
        laserStep = DensityUtils.dp2px(context, 2);
        tipTextSize = DensityUtils.sp2px(context, 14);
        tipMargin = DensityUtils.dp2px(context, 24);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.get();
        Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
        // Before the camera opens there is no frame yet.
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four rectangles cover everything outside the frame without overlapping: full-width bands
        // above and below it, and side strips only between frame.top and frame.bottom.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(CORNER_COLOR);
        drawCorners(canvas, frame);

        // Restarts at the top once the line would pass the bottom edge. With a 600 px frame and a
        // 6 px step (2 dp at density 3), one sweep takes 100 draws, about 1.6 s.
        if (laserTop < frame.top || laserTop > frame.bottom - laserHeight) {
            laserTop = frame.top;
        }
        paint.setColor(LASER_COLOR);
        // Inset by the corner width on both sides, so the line runs between the brackets.
        canvas.drawRect(frame.left + cornerWidth, laserTop, frame.right - cornerWidth, laserTop + laserHeight, paint);
        laserTop += laserStep;

        paint.setColor(Color.WHITE);
        paint.setTextSize(tipTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("将二维码放入框内，即可自动扫描", frame.centerX(), frame.bottom + tipMargin, paint);

        // Only the frame is redrawn for the moving line, and only while the view is on screen.
        if (isShown()) {
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * Each corner is two filled bars, one horizontal and one vertical arm, each cornerLength long
     * and cornerWidth thick, meeting at the frame's corner.
     */
    private void drawCorners(Canvas canvas, Rect frame) {
        // Top left.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        // Top right.
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        // Bottom left.
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        // Bottom right.
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
    }

    /**
     * 重新开始扫码时刷新取景框
     */
    public void drawViewfinder() {
        // -1 forces the next draw to start the line at frame.top.
        laserTop = -1;
        invalidate();
    }
}
