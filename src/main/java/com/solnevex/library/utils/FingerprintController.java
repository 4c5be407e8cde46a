/*
 * Runs platform fingerprint authentication for one page at a time and turns FingerprintManager
 * callbacks into FingerAuthListener calls. A static instance is bound to one Activity, and
 * getInstance replaces it, cancelling the old recognition, when another page asks. The
 * CancellationSignal field also serves as the in-progress flag: authenticate sets it, finish
 * clears it after success or error, and cancelFingerAuth cancels and clears it. Callers set the
 * listener, call startFingerAuth, and call destroyFingerAuth when the page is destroyed.
 */
package com.solnevex.library.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * 指纹识别控制：一个页面一个实例，结果回调给 FingerAuthListener
 */
public class FingerprintController {

    /**
     * Shared between pages; read and replaced only under the class lock, in getInstance and in
     * destroyFingerAuth.
     */
    private static FingerprintController sInstance;

    private final Activity mActivity;
    private FingerAuthListener mAuthListener;
    /**
     * Non-null and not cancelled means a recognition is running; null means none is.
     */
    private CancellationSignal mCancellationSignal;

    /**
     * 指纹识别结果回调
     */
    public interface FingerAuthListener {
        /**
         * 识别成功
         */
        void success();

        /**
         * 指纹不匹配，可以再试
         */
        void failure();

        /**
         * 识别已取消
         */
        void cancel();

        /**
         * 不可恢复的错误（如 FingerprintManager.FINGERPRINT_ERROR_LOCKOUT 尝试次数过多），本次识别结束
         */
        void error(int errMsgId, String error);

        /**
         * 识别过程中的提示（如手指移动太快）
         */
        void help(String helpMsg);
    }

    private FingerprintController(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 当前页面的实例；换了页面时重新创建，旧页面的识别随之作废
     */
    public static synchronized FingerprintController getInstance(Activity activity) {
        // Another page holds the shared instance and the requesting page is finishing: the
        // requester gets a new instance that is never stored in sInstance.
        if (sInstance != null && sInstance.mActivity != activity && activity.isFinishing()) {
            // A page closing after a newer one took over gets a detached instance, so its
            // destroyFingerAuth leaves the newer page's recognition running.
            return new FingerprintController(activity);
        }
        // The first call, or a different page: the previous page's recognition is cancelled before
        // its instance is replaced.
        if (sInstance == null || sInstance.mActivity != activity) {
            if (sInstance != null) {
                sInstance.cancelFingerAuth();
            }
            sInstance = new FingerprintController(activity);
        }
        return sInstance;
    }

    public void setAuthListener(FingerAuthListener listener) {
        this.mAuthListener = listener;
    }

    /**
     * 开始指纹识别；设备无指纹硬件或未录入指纹时不做任何事，已在识别中时不重复开始
     */
    public void startFingerAuth() {
        if (!SystemTool.hasFingerprint(mActivity)) {
            ZLLogger.debug("设备不支持指纹或未录入指纹");
            return;
        }
        // Prevents a second authenticate call while one is still running.
        if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
            return;
        }
        authenticate();
    }

    /**
     * 取消正在进行的指纹识别
     */
    public void cancelFingerAuth() {
        if (mCancellationSignal != null) {
            if (!mCancellationSignal.isCanceled()) {
                mCancellationSignal.cancel();
            }
            // Cleared so the next startFingerAuth starts a fresh attempt.
            mCancellationSignal = null;
        }
    }

    /**
     * 页面销毁：取消识别并释放实例
     */
    public void destroyFingerAuth() {
        cancelFingerAuth();
        // Every callback checks for a null listener, so results that arrive after destruction are
        // dropped.
        mAuthListener = null;
        synchronized (FingerprintController.class) {
            // A detached instance from the finishing-page branch of getInstance never clears the
            // shared one.
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void authenticate() {
        FingerprintManager manager = (FingerprintManager) mActivity.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null) {
            return;
        }
        // Each attempt has its own signal, and the callbacks capture it, so finish clears the
        // field only when it still belongs to this attempt; a late callback from an older attempt
        // leaves a newer one running.
        final CancellationSignal signal = new CancellationSignal();
        mCancellationSignal = signal;
        try {
            // No CryptoObject, flags 0 and a null handler, so callbacks arrive on the main looper.
            manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    finish(signal);
                    if (mAuthListener == null) {
                        return;
                    }
                    // Cancellation by the system or by the user maps to cancel(); every other
                    // code, such as lockout, maps to error() with its message, or an empty string
                    // if the message is null.
                    if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                            || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                        mAuthListener.cancel();
                    } else {
                        mAuthListener.error(errorCode, errString == null ? "" : errString.toString());
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    // Help does not call finish; recognition goes on.
                    if (mAuthListener != null && helpString != null) {
                        mAuthListener.help(helpString.toString());
                    }
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    finish(signal);
                    if (mAuthListener != null) {
                        mAuthListener.success();
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    // A mismatch does not call finish either, so the user can try again within the
                    // same attempt.
                    if (mAuthListener != null) {
                        mAuthListener.failure();
                    }
                }
            }, null);
        } catch (SecurityException e) {
            // USE_FINGERPRINT not granted.
            mCancellationSignal = null;
            // The signal was cleared first, so a later startFingerAuth can try again once
            // permission is granted.
            ZLLogger.error("指纹权限未授予：" + e.getMessage());
        }
    }

    /**
     * 一次识别在成功或出错后结束，下一次 startFingerAuth 重新开始
     */
    private void finish(CancellationSignal signal) {
        // Compares by identity, as described where the signal is created.
        if (mCancellationSignal == signal) {
            mCancellationSignal = null;
        }
    }
}
