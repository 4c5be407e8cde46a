/*
 * Modal loading indicator that shows an animated frame image with an optional message and can
 * abort network requests when it closes. Set a message with setShowMsg before the first show so
 * onCreate applies it; show starts the animation once the window exists. dismiss stops the
 * animation and cancels OkGo requests tagged with the dialog's context, while dismissNet closes it
 * the same way but leaves those requests running.
 */
package com.solnevex.library.callback;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.solnevex.library.R;

public class DialogLoading extends Dialog {
    private Context context;
    private boolean isNet = true;
    private AnimationDrawable animationDrawable;
    private ImageView mLoadingImageView;
    private String showMsg;
    private TextView tipTextView;

    public DialogLoading(Context context) {
        // Uses the library's loading style, whereas the three-argument constructor keeps the
        // platform default theme.
        super(context, R.style.ActionSheetLoadDialogStyle);
        this.context = context;
    }

    public DialogLoading(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public DialogLoading(Context context, boolean isNet) {
        super(context, R.style.ActionSheetLoadDialogStyle);
        this.context = context;
        this.isNet = isNet;
    }

    public DialogLoading(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_loading, null);
        mLoadingImageView = (ImageView) view.findViewById(R.id.img);
        tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        if (showMsg != null) {
            tipTextView.setText(showMsg);
        }
        setContentView(view);
        // Overrides any cancelable value given to the three-argument constructor, because this
        // runs later, on first show.
        setCancelable(true);
    }

    @Override
    public void show() {
        // Must come before the image lookup: the first show runs onCreate, which assigns
        // mLoadingImageView.
        super.show();
        mLoadingImageView.setBackgroundResource(R.drawable.dialog_load);
        animationDrawable = (AnimationDrawable) mLoadingImageView
                .getBackground();
        animationDrawable.start();
    }

    @Override
    public void dismiss() {
        try{
            if (isShowing()) {
                super.dismiss();
            }
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            if (OkGo.getInstance() != null) {
                OkGo.getInstance().cancelTag(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    /**
     * Text is applied only while the dialog is showing; otherwise it is dropped rather than kept
     * for the next show.
     */
    public void refreshShowMsg(String showMsg){
        if(isShowing()){
            if (tipTextView != null) {
                tipTextView.setText(showMsg);
            }
        }
    }

    public void dismissNet() {
        try{
            if (isShowing()) {
                super.dismiss();
            }
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
