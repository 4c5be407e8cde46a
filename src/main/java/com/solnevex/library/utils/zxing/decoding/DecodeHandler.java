/*
 * Runs on the decode thread's looper. Each DECODE message carries one landscape preview frame with
 * its width and height; the frame is rotated into portrait, passed to
 * CameraManager.buildLuminanceSource and read by one reused MultiFormatReader. Exactly one message
 * goes back to the result handler per frame, success or failure, and that keeps
 * CaptureActivityHandler's request loop going. QUIT stops this thread's looper, which ends
 * DecodeThread.run.
 */
package com.solnevex.library.utils.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.utils.zxing.camera.CameraManager;

import java.util.Hashtable;

/**
 * 解码线程上的 Handler：把一帧预览数据转为竖屏、截取取景框并识别，结果发回 CaptureActivityHandler
 */
final class DecodeHandler extends Handler {

    private final Handler resultHandler;
    /**
     * Built once with the hints, so the formats and character set apply to every frame.
     */
    private final MultiFormatReader multiFormatReader;

    DecodeHandler(Handler resultHandler, Hashtable<DecodeHintType, Object> hints) {
        this.resultHandler = resultHandler;
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case CaptureActivityHandler.DECODE:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case CaptureActivityHandler.QUIT:
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param data   相机 YUV 数据（横向）
     * @param width  横向宽
     * @param height 横向高
     */
    private void decode(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();
        // The camera delivers landscape frames while the screen is portrait: the luminance plane
        // is turned 90 degrees clockwise so the frame matches the viewfinder.
        byte[] rotatedData = new byte[data.length];
        // Trace with width 4 and height 2: pixel x=0,y=0 goes to index 0*2+2-0-1=1, and pixel
        // x=3,y=1 goes to 3*2+2-1-1=6, giving a 2 wide, 4 tall image. Only the first width*height
        // bytes, the luminance plane, are written, and the rest of the copy stays zero.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int rotatedWidth = height;
        int rotatedHeight = width;

        // Stays null when the source cannot be built or no code is found, and both cases are
        // reported as a failure.
        Result rawResult = null;
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, rotatedWidth, rotatedHeight);
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = multiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // No code in this frame.
            } finally {
                // Runs whatever the outcome, so the reader's state from this frame does not carry
                // into the next.
                multiFormatReader.reset();
            }
        }

        if (rawResult != null) {
            ZLLogger.debug("解码用时 " + (System.currentTimeMillis() - start) + " ms");
            Message message = Message.obtain(resultHandler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
            message.sendToTarget();
        } else {
            // This message must still be sent, because without it no new frame would be requested.
            Message message = Message.obtain(resultHandler, CaptureActivityHandler.DECODE_FAILED);
            message.sendToTarget();
        }
    }
}
