/*
 * Builds a Toast whose view is white, centred text on a rounded, translucent dark fill, placed in
 * the middle of the screen for the short duration; the caller still has to call show().
 */
package com.solnevex.library.widget.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.solnevex.library.utils.DensityUtils;

/**
 * 居中显示的文字提示，半透明深色圆角背景
 */
public class MssageToast extends Toast {

    public MssageToast(Context context, String text) {
        super(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        // Long messages wrap at about two thirds of the screen width.
        textView.setMaxWidth(DensityUtils.getScreenWidth(context) * 2 / 3);
        int horizontal = DensityUtils.dp2px(context, 20);
        int vertical = DensityUtils.dp2px(context, 12);
        textView.setPadding(horizontal, vertical, horizontal, vertical);

        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtils.dp2px(context, 6));
        // A fresh drawable is made for each toast, so no two toasts share a background.
        textView.setBackground(background);

        // The text is set only on this view, so a new message needs a new toast.
        setView(textView);
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(Toast.LENGTH_SHORT);
    }
}
