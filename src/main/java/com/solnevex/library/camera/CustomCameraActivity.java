/*
 * Builds a full-screen camera screen entirely in code on top of LocalMedia, which owns the preview
 * surface and the capture. A touch on the shutter goes through CameraTouchView. A short tap calls
 * takePicture, whose result comes back as a Handler message. A long press starts and stops
 * recording, whose result comes back through mCameraListener. Both paths meet in returnMedia,
 * which sets the result and finishes. The isTaking flag is shared by the tap path and the Handler,
 * so only one photo is pending at a time.
 */
package com.solnevex.library.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnevex.library.bean.MultiMedia;
import com.solnevex.library.callback.CameraTouchCallback;
import com.solnevex.library.callback.LocalMedia;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.widget.CameraTouchView;

/**
 * 自定义相机
 * Full-screen camera started for a result: tap the shutter for a photo, hold it to record a video
 * (released or after 10 s). The taken MultiMedia comes back with result code 5 under the extra
 * "MultiMedia"; closing the screen returns nothing.
 */
public class CustomCameraActivity extends Activity {

    /**
     * 拍摄完成的返回码
     */
    public static final int RESULT_CAMERA = 5;

    private static final String TIP_DEFAULT = "点击拍照，长按录像";

    private LocalMedia mLocalMedia;
    private TextView mTip;
    private ProgressBar mProgress;
    /**
     * Tracks which lens is shown; the switch button flips it and passes the matching facing
     * constant to LocalMedia.
     */
    private boolean isBack = true;
    /**
     * True from a shutter tap until the Handler gets message 0 or 1; while it is set, further taps
     * are ignored.
     */
    private boolean isTaking;

    /**
     * The anonymous Handler is bound to the looper of the thread that creates the activity, hence
     * the lint suppression; onDestroy clears its pending messages.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 0: the photo failed; 1: the photo is saved and travels in the data Bundle.
            switch (msg.what) {
                case 0:
                    isTaking = false;
                    ToastUtils.toast("拍照异常，请重新打开相机");
                    // A failed photo closes the screen without setting a result, so the caller
                    // never sees RESULT_CAMERA for it.
                    finish();
                    break;
                case 1:
                    isTaking = false;
                    // The media is read under MultiMedia's simple class name, the same key
                    // returnMedia uses for the result extra.
                    MultiMedia media = (MultiMedia) msg.getData().getSerializable(MultiMedia.class.getSimpleName());
                    returnMedia(media);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Recording results: success goes to returnMedia; an error only shows a toast and leaves the
     * screen open for another try.
     */
    private final LocalMedia.CameraListener mCameraListener = new LocalMedia.CameraListener() {
        @Override
        public void onSuccess(MultiMedia multiMedia) {
            returnMedia(multiMedia);
        }

        @Override
        public void onError() {
            ToastUtils.toast("录像失败，请重新录制");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(buildContentView());
    }

    /**
     * The screen is built in code: the preview fills it, close and switch sit on top, and the
     * progress, tip and shutter at the bottom.
     */
    private View buildContentView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        SurfaceView surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // LocalMedia gets the preview surface and starts on the back lens, matching the initial
        // isBack = true.
        mLocalMedia = new LocalMedia(this, surfaceView, Camera.CameraInfo.CAMERA_FACING_BACK);

        int padding = dp(16);
        TextView close = textButton("取消");
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

        TextView switchCamera = textButton("切换");
        switchCamera.setPadding(padding, padding, padding, padding);
        switchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before setCameraId, so the flag and the lens always stay in
                // step.
                isBack = !isBack;
                mLocalMedia.setCameraId(isBack ? Camera.CameraInfo.CAMERA_FACING_BACK
                        : Camera.CameraInfo.CAMERA_FACING_FRONT);
            }
        });
        root.addView(switchCamera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        bottom.setPadding(padding, padding, padding, dp(32));

        mProgress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // reTime values are shown against a maximum of 100, so a count of 50 fills half the bar.
        mProgress.setMax(100);
        mProgress.setProgress(0);
        bottom.addView(mProgress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(4)));

        mTip = textButton(TIP_DEFAULT);
        mTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = dp(12);
        tipParams.bottomMargin = dp(12);
        bottom.addView(mTip, tipParams);

        View shutter = new View(this);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        circle.setStroke(dp(4), Color.LTGRAY);
        shutter.setBackground(circle);
        shutter.setContentDescription("拍摄");
        // CameraTouchView serves as the touch listener and decides tap versus long press; the
        // callbacks below are its only link back to this screen.
        shutter.setOnTouchListener(new CameraTouchView(this, new CameraTouchCallback() {
            @Override
            public void onClick() {
                takePicture();
            }

            @Override
            public void reTime(int timeCount) {
                mProgress.setProgress(timeCount);
            }

            @Override
            public void onStartLongClick() {
                mTip.setText("松手结束录制");
                // Recording runs from here until onEndLongClick, which also resets the tip and the
                // progress bar.
                mLocalMedia.startRecord(mCameraListener);
            }

            @Override
            public void onEndLongClick() {
                mTip.setText(TIP_DEFAULT);
                mProgress.setProgress(0);
                mLocalMedia.stopRecord();
            }
        }));
        bottom.addView(shutter, new LinearLayout.LayoutParams(dp(72), dp(72)));

        root.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    /**
     * 拍照: a second tap before the photo is saved is ignored.
     */
    private void takePicture() {
        // isTaking is cleared only by the Handler's 0 or 1 message, so a photo that never reports
        // back blocks later taps.
        if (isTaking) {
            return;
        }
        isTaking = true;
        mLocalMedia.takePicture(mHandler);
    }

    private void returnMedia(MultiMedia media) {
        // A null media shows a toast and keeps the screen open, unlike a failed photo in the
        // Handler, which closes it.
        if (media == null) {
            ToastUtils.toast("拍摄失败，请重试");
            return;
        }
        Intent data = new Intent();
        data.putExtra(MultiMedia.class.getSimpleName(), media);
        // Result code 5 is used instead of RESULT_OK, so callers must compare against
        // RESULT_CAMERA.
        setResult(RESULT_CAMERA, data);
        finish();
    }

    private TextView textButton(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; for example, 16 dp
     * is 32 px at density 2.0 and 24 px at density 1.5.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        // Drops pending photo messages so handleMessage never runs after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
