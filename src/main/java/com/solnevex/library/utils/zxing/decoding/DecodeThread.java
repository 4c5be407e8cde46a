/*
 * Owns the decode thread. The constructor turns the requested formats and character set into
 * reader hints, run sets up a looper and a DecodeHandler on this thread, and getHandler makes
 * other threads wait until that handler exists. A CountDownLatch orders the handoff, so getHandler
 * returns only after start has been called and run has reached the countdown.
 */
package com.solnevex.library.utils.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：在自己的 Looper 上运行 DecodeHandler，相机帧的解码不占用主线程
 */
final class DecodeThread extends Thread {

    private final Handler resultHandler;
    private final Hashtable<DecodeHintType, Object> hints;
    /**
     * Counted down once in run, after the handler is assigned, so the waiting thread also sees the
     * assigned field.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(Handler resultHandler, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super("DecodeThread");
        this.resultHandler = resultHandler;
        hints = new Hashtable<>(3);
        // Null and empty both fall back to this default list of two matrix codes and eight linear
        // formats.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
            decodeFormats.add(BarcodeFormat.DATA_MATRIX);
            decodeFormats.add(BarcodeFormat.EAN_13);
            decodeFormats.add(BarcodeFormat.EAN_8);
            decodeFormats.add(BarcodeFormat.UPC_A);
            decodeFormats.add(BarcodeFormat.UPC_E);
            decodeFormats.add(BarcodeFormat.CODE_39);
            decodeFormats.add(BarcodeFormat.CODE_93);
            decodeFormats.add(BarcodeFormat.CODE_128);
            decodeFormats.add(BarcodeFormat.ITF);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    /**
     * 解码线程的 Handler，线程启动后才可用，此前调用会等待
     */
    Handler getHandler() {
        // Blocks the caller until run has created the handler; if the wait is interrupted, the
        // interrupt flag is restored and the field is returned as it stands, possibly still null.
        try {
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Created after Looper.prepare, so the handler binds to this thread's looper and its
        // messages run here, not on the caller's thread.
        handler = new DecodeHandler(resultHandler, hints);
        handlerInitLatch.countDown();
        // Loops until DecodeHandler quits the looper on QUIT.
        Looper.loop();
    }
}
