/*
 * Drives the scan loop on the thread that creates it. The constructor starts a DecodeThread,
 * starts the camera preview and asks for one frame, which the decode thread answers with
 * DECODE_SUCCEEDED or DECODE_FAILED. A failure asks for the next frame; a success hands the result
 * to the activity and stops frame and focus requests until RESTART_PREVIEW arrives. The message
 * codes are shared with DecodeHandler, and State decides which step may run. quitSynchronously
 * ends the thread and drops queued messages when the page pauses.
 */
package com.solnevex.library.utils.zxing.decoding;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;
import com.solnevex.library.utils.zxing.camera.CameraManager;

import java.util.Vector;

/**
 * 扫码页的消息循环（主线程）：开始预览 → 取一帧交给解码线程 → 解码失败再取下一帧，
 * 解码成功交给 CaptureActivity.handleDecode；同时循环自动对焦
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * Codes for both directions of the exchange: DECODE and QUIT go to the decode thread's
     * handler, and the rest are handled here.
     */
    static final int AUTO_FOCUS = 1;
    static final int RESTART_PREVIEW = 2;
    static final int DECODE = 3;
    static final int DECODE_SUCCEEDED = 4;
    static final int DECODE_FAILED = 5;
    static final int QUIT = 6;

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    /**
     * PREVIEW while frames are being decoded, SUCCESS after a result and before the first start,
     * DONE after quitSynchronously.
     */
    private State state;

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    /**
     * @param decodeFormats 要识别的码制，null 时识别二维码、条形码和 Data Matrix
     * @param characterSet  字符集，null 时由 zxing 自行判断
     */
    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        decodeThread.start();
        // Starting in SUCCESS is what lets restartPreviewAndDecode below pass its check and
        // request the first frame.
        state = State.SUCCESS;
        // Starts the camera preview and the first decode.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // Focusing keeps looping while the preview runs; after a result it stops.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case RESTART_PREVIEW:
                ZLLogger.debug("重新开始扫码");
                restartPreviewAndDecode();
                break;
            case DECODE_SUCCEEDED:
                ZLLogger.debug("扫码成功");
                state = State.SUCCESS;
                // The state is now SUCCESS, so later AUTO_FOCUS messages no longer re-arm
                // focusing, and scanning resumes only through RESTART_PREVIEW.
                activity.handleDecode((Result) message.obj);
                break;
            case DECODE_FAILED:
                // Nothing found in this frame: the next frame goes to the decoder.
                state = State.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
            default:
                break;
        }
    }

    /**
     * 停止预览并结束解码线程（页面暂停时调用）
     */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), QUIT);
        quit.sendToTarget();
        try {
            // Waits a little for the decode thread, so no late result arrives after the pause.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // A result or failure already queued must not be handled any more.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(AUTO_FOCUS);
        removeMessages(RESTART_PREVIEW);
    }

    /**
     * Does nothing unless the last step was a success, so a repeated RESTART_PREVIEW while frames
     * are already being decoded adds no second frame request.
     */
    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            activity.drawViewfinder();
        }
    }
}
