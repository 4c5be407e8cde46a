package com.solnevex.library.utils.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.solnevex.library.utils.ZLLogger;

import java.io.IOException;
import java.util.List;

/**
 * 扫码相机管理（竖屏）：打开/关闭相机、预览、单帧取图、自动对焦、闪光灯，以及取景框位置
 */
public final class CameraManager {

    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 720;
    /**
     * 自动对焦完成后，隔这么久再发起下一次对焦
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private static CameraManager cameraManager;

    private final Context context;
    private final Point screenResolution = new Point();
    /**
     * 相机预览尺寸（相机坐标，横向）
     */
    private Point cameraResolution;
    private Camera camera;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;

    private final PreviewCallback previewCallback = new PreviewCallback();
    private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();

    /**
     * 初始化（扫码页创建时调用一次）
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    /**
     * init 之后的单例
     */
    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * 打开相机并绑定预览画面
     *
     * @throws IOException 相机无法打开或不能输出到 holder
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            Camera theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("无法打开相机");
            }
            camera = theCamera;
            try {
                camera.setPreviewDisplay(holder);
                configure(camera);
            } catch (IOException | RuntimeException e) {
                camera.release();
                camera = null;
                throw e;
            }
        }
    }

    /**
     * 关闭相机（同时关闭闪光灯）
     */
    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            // The preview size may differ next time the camera opens.
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                ZLLogger.debug("取消对焦失败：" + e.getMessage());
            }
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * 取下一帧预览数据，交给 handler（what = message，arg1/arg2 = 宽高，obj = YUV 数据）
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * 自动对焦，完成后隔一段时间给 handler 发 message，以便循环对焦
     */
    public synchronized void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // Fixed-focus cameras reject autoFocus; scanning goes on without it.
                ZLLogger.debug("自动对焦失败：" + e.getMessage());
            }
        }
    }

    /**
     * 开关闪光灯
     *
     * @return 是否设置成功（相机未打开或不支持闪光灯时为 false）
     */
    public synchronized boolean setFlashLight(boolean open) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (flashModes == null || !flashModes.contains(mode)) {
            return false;
        }
        parameters.setFlashMode(mode);
        try {
            camera.setParameters(parameters);
            return true;
        } catch (RuntimeException e) {
            ZLLogger.debug("闪光灯设置失败：" + e.getMessage());
            return false;
        }
    }

    /**
     * 取景框在屏幕上的位置：屏幕宽度的 5/8 的正方形，水平居中、略偏上
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            int width = screenResolution.x * 5 / 8;
            width = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, width));
            width = Math.min(width, Math.min(screenResolution.x, screenResolution.y));
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - width) / 3;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + width);
            ZLLogger.debug("取景框 --> " + framingRect);
        }
        return framingRect;
    }

    /**
     * 取景框换算到（已转为竖屏的）预览数据中的位置
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            if (frame == null || cameraResolution == null) {
                return null;
            }
            Rect rect = new Rect(frame);
            // The preview is landscape: after rotating to portrait its width is the camera
            // height and its height the camera width.
            rect.left = rect.left * cameraResolution.y / screenResolution.x;
            rect.right = rect.right * cameraResolution.y / screenResolution.x;
            rect.top = rect.top * cameraResolution.x / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * 用取景框范围内的数据构造亮度源（data 已转为竖屏，width/height 为转后的宽高）
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        // Clamps the frame to the data, in case the preview is smaller than expected.
        int left = Math.max(0, Math.min(rect.left, width - 1));
        int top = Math.max(0, Math.min(rect.top, height - 1));
        int frameWidth = Math.min(rect.width(), width - left);
        int frameHeight = Math.min(rect.height(), height - top);
        return new PlanarYUVLuminanceSource(data, width, height, left, top, frameWidth, frameHeight, false);
    }

    private void configure(Camera theCamera) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        display.getSize(screenResolution);
        Camera.Parameters parameters = theCamera.getParameters();
        cameraResolution = findBestPreviewSize(parameters);
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        theCamera.setParameters(parameters);
        // Portrait screen.
        theCamera.setDisplayOrientation(90);
        ZLLogger.debug("屏幕 --> " + screenResolution + " , 预览 --> " + cameraResolution);
    }

    /**
     * 与屏幕（转为横向后）宽高比最接近、面积最接近的预览尺寸
     */
    private Point findBestPreviewSize(Camera.Parameters parameters) {
        int screenLong = Math.max(screenResolution.x, screenResolution.y);
        int screenShort = Math.min(screenResolution.x, screenResolution.y);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        Point best = current == null ? new Point(screenLong, screenShort) : new Point(current.width, current.height);
        if (sizes == null || sizes.isEmpty() || screenShort <= 0) {
            return best;
        }
        float screenRatio = screenLong / (float) screenShort;
        float bestScore = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int longSide = Math.max(size.width, size.height);
            int shortSide = Math.min(size.width, size.height);
            if (shortSide <= 0) {
                continue;
            }
            float ratioDiff = Math.abs(longSide / (float) shortSide - screenRatio);
            float areaDiff = Math.abs(longSide * shortSide - screenLong * screenShort) / (float) (screenLong * screenShort);
            float score = ratioDiff * 4 + areaDiff;
            if (score < bestScore) {
                bestScore = score;
                best = new Point(size.width, size.height);
            }
        }
        return best;
    }

    /**
     * 单帧预览回调：把数据转交给解码线程
     */
    private final class PreviewCallback implements Camera.PreviewCallback {
        private Handler previewHandler;
        private int previewMessage;

        void setHandler(Handler handler, int message) {
            this.previewHandler = handler;
            this.previewMessage = message;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = previewHandler;
            Point resolution = cameraResolution;
            if (handler != null && resolution != null && data != null) {
                handler.obtainMessage(previewMessage, resolution.x, resolution.y, data).sendToTarget();
                previewHandler = null;
            }
        }
    }

    /**
     * 对焦完成回调：隔一段时间通知再次对焦
     */
    private static final class AutoFocusCallback implements Camera.AutoFocusCallback {
        private Handler autoFocusHandler;
        private int autoFocusMessage;

        void setHandler(Handler handler, int message) {
            this.autoFocusHandler = handler;
            this.autoFocusMessage = message;
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (autoFocusHandler != null) {
                autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
                autoFocusHandler = null;
            }
        }
    }
}
