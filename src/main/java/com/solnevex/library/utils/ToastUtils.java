/*
 * Shows toasts so that only one of this class's toasts stays live at once. Each show method first
 * cancels and clears the shared static mToast, then builds and shows a new one, so rapid calls
 * replace rather than queue. The overloads without a Context use AppContext.get() and the custom
 * text layout. makeText builds a separate MssageToast that the shared field does not track.
 */
package com.solnevex.library.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solnevex.library.AppContext;
import com.solnevex.library.R;
import com.solnevex.library.widget.toast.MssageToast;

public class ToastUtils {
    /**
     * Shared by every show method; it keeps its Context alive until the next call replaces it.
     */
    private static Toast mToast;

    private ToastUtils() {
        // Throwing keeps the class static-only, even against reflective construction.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 使用应用上下文显示自定义文字Toast
     */
    public static void toast(CharSequence text) {
        try {
            customTextToast(AppContext.get(), text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用应用上下文显示自定义文字Toast
     */
    public static void longToast(CharSequence text) {
        try {
            // Shows the same short custom text toast as toast(CharSequence), and discards any
            // exception without printing it.
            customTextToast(AppContext.get(), text);
        } catch (Exception e) {

        }
    }

    /**
     * 短暂显示Toast信息
     */
    public static void toast(Context context, CharSequence content) {
        // A null context or text is ignored silently, with nothing shown and the previous toast
        // left running.
        if (context == null || content == null) {
            return;
        }
        try {
            // Cancelling first stops the old toast from staying on screen under the new one.
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
            mToast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 长时间显示Toast信息
     */
    public static void longToast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        try {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
            mToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void customNumToast(Context context) {
        if (context == null) {
            return;
        }
        try {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
            // The view is inflated without a parent. LEFT gravity with offsets 180 and -150 places
            // it left of centre and above the middle.
            View toastView = View.inflate(context, R.layout.num_toast, null);
            mToast = new Toast(context);
            mToast.setGravity(Gravity.LEFT, 180, -150);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(toastView);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void customToast(Context context, int iconRes, String content) {
        if (context == null || content == null) {
            return;
        }
        try {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
            // The custom layout must contain an ImageView with id image and a TextView with id
            // content, or the cast or setter fails inside the catch.
            View toastView = View.inflate(context, R.layout.custom_toast, null);
            ImageView image = (ImageView) toastView.findViewById(R.id.image);
            image.setImageResource(iconRes);
            TextView tvContent = (TextView) toastView.findViewById(R.id.content);
            tvContent.setText(content);
            mToast = new Toast(context);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(toastView);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void customTextToast(Context context, CharSequence content) {
        if (context == null || content == null) {
            return;
        }
        try {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
            // The layout needs a TextView with id content. The text may be styled, since a
            // CharSequence is passed through.
            View toastView = View.inflate(context, R.layout.custom_text_toast, null);
            TextView tvContent = (TextView) toastView.findViewById(R.id.content);
            tvContent.setText(content);
            mToast = new Toast(context);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(toastView);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static MssageToast makeText(Context context, String text) {
        // This toast is not stored in mToast, so later calls here do not cancel it.
        return new MssageToast(context, text);
    }

}
