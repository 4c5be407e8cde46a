/*
 * Builds and shows a centered modal Dialog in one of two layouts: a single-button tip or a
 * two-button cancel/confirm prompt. A builder method must run first, because it inflates the
 * layout, stores its title, content and button TextViews in fields and creates the Dialog. After
 * that, the chainable setters fill in text, the button setters attach listeners, and show and
 * dismiss act on that Dialog. Each builder call replaces the fields with views from a fresh
 * layout.
 */
package com.solnevex.library.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnevex.library.R;

public class ZLDialog {

    private TextView mTitle, mContent, mCancel, mComplete;
    private Dialog mDialog;
    private Context mContext;

    public ZLDialog(Context context) {
        if (context != null) {
            this.mContext = context;
        }
    }

    /**
     * mTitle is assigned only inside a builder, so call one first; when StringUtils.isEmpty
     * reports the title as empty, the layout's existing title text stays.
     */
    public ZLDialog setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        return this;
    }

    /**
     * An empty content hides the view with GONE so it takes no space in the dialog, and a
     * non-empty one makes it visible again; a null mContent makes the call a no-op.
     */
    public ZLDialog setContent(String content) {
        if (mContent != null) {
            if (!StringUtils.isEmpty(content)) {
                mContent.setVisibility(View.VISIBLE);
                mContent.setText(content);
            } else {
                mContent.setVisibility(View.GONE);
            }
        }
        return this;
    }


    /**
     * The isShowing guard makes repeated calls harmless, and the null check makes this do nothing
     * before a builder has created the dialog.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * mCancel is assigned only by the builderSelectTipDialog variants; a listener set here
     * replaces their default dismiss listener, so it must call dismiss itself if the dialog should
     * close.
     */
    public void setCancel(View.OnClickListener onClickListener) {
        mCancel.setOnClickListener(onClickListener);
    }

    /**
     * color is a color resource id resolved through ContextCompat.getColor against mContext, not a
     * raw ARGB value; the click listener is left unchanged.
     */
    public void setCancel(int color, String cancel) {
        mCancel.setTextColor(ContextCompat.getColor(mContext, color));
        mCancel.setText(cancel);
    }

    public void setCancel(String cancel, View.OnClickListener onClickListener) {
        mCancel.setText(cancel);
        mCancel.setOnClickListener(onClickListener);
    }

    public void setCancel(int color, String cancel, View.OnClickListener onClickListener) {
        mCancel.setTextColor(ContextCompat.getColor(mContext, color));
        mCancel.setText(cancel);
        mCancel.setOnClickListener(onClickListener);
    }

    /**
     * mComplete gets no default listener from any builder, so without one of these setters a tap
     * on confirm does nothing.
     */
    public void setConfirm(View.OnClickListener onClickListener) {
        mComplete.setOnClickListener(onClickListener);
    }

    public void setConfirm(String confirm, View.OnClickListener onClickListener) {
        mComplete.setText(confirm);
        mComplete.setOnClickListener(onClickListener);
    }

    public void setConfirm(int color, String confirm, View.OnClickListener onClickListener) {
        mComplete.setTextColor(ContextCompat.getColor(mContext, color));
        mComplete.setText(confirm);
        mComplete.setOnClickListener(onClickListener);
    }

    /**
     * isClick drives both the back-button cancel and the outside-touch cancel together.
     */
    public ZLDialog builderTipDialog(boolean isClick) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip, null);
        view.setMinimumWidth(DensityUtils.getScreenWidth(mContext));
        this.mTitle = (TextView) view.findViewById(R.id.tip_title);
        this.mContent = (TextView) view.findViewById(R.id.tip_content);
        this.mComplete = (TextView) view.findViewById(R.id.confirm);
        this.mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        this.mDialog.setContentView(view);
        mDialog.setCancelable(isClick);
        mDialog.setCanceledOnTouchOutside(isClick);
        this.mDialog.getWindow().setGravity(Gravity.CENTER);
        // The width is three quarters of the screen, truncated to an int; for example a 1080 px
        // wide screen gives (int) 810.0 = 810 px, while the height wraps the content.
        view.setLayoutParams(new FrameLayout.LayoutParams((int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Both cancel flags are fixed to false, so only the buttons or code can close this dialog.
     */
    public ZLDialog builderSelectTipDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.zl_dialog_double_tip, null);
        this.mTitle = (TextView) view.findViewById(R.id.tip_title);
        this.mContent = (TextView) view.findViewById(R.id.tip_content);
        this.mCancel = (TextView) view.findViewById(R.id.cancel);
        this.mComplete = (TextView) view.findViewById(R.id.confirm);
        this.mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        this.mDialog.setContentView(view);
        this.mDialog.setCancelable(false);
        this.mDialog.setCanceledOnTouchOutside(false);
        this.mDialog.getWindow().setGravity(Gravity.CENTER);
        view.setLayoutParams(new FrameLayout.LayoutParams((int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));
        // Preset so that cancel closes the dialog even if no cancel listener is supplied.
        this.mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * Same layout as the no-argument variant, but isClick decides whether back press and outside
     * touch cancel the dialog.
     */
    public ZLDialog builderSelectTipDialog(boolean isClick) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.zl_dialog_double_tip, null);
        this.mTitle = (TextView) view.findViewById(R.id.tip_title);
        this.mContent = (TextView) view.findViewById(R.id.tip_content);
        this.mCancel = (TextView) view.findViewById(R.id.cancel);
        this.mComplete = (TextView) view.findViewById(R.id.confirm);
        this.mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        this.mDialog.setContentView(view);
        this.mDialog.setCancelable(isClick);
        this.mDialog.setCanceledOnTouchOutside(isClick);
        this.mDialog.getWindow().setGravity(Gravity.CENTER);
        view.setLayoutParams(new FrameLayout.LayoutParams((int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));
        this.mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }
}
