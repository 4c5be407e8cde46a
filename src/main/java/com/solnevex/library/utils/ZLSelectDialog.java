/*
 * Builds a bottom action-sheet dialog whose rows are appended one by one into a vertical
 * container. builderSelect must be called first: it inflates the sheet, binds the title, container
 * and cancel view, creates mDialog and pins its window to the bottom. Every add method and the
 * cancel setters dereference those fields. Rows appear in the order the add methods are called, so
 * a group is built from a head, any middles and a foot. The head and middle variants append a 1 dp
 * divider after themselves and the foot does not.
 */
package com.solnevex.library.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.library.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZLSelectDialog {
    private Dialog mDialog;
    private Context mContext;
    private TextView mTitle;
    private TextView mCancel;
    private TextView mComplete;
    private LinearLayout mContain;// 包含一组数据的容器
    private List<Date> selectedDates = new ArrayList<>();

    /**
     * A null context leaves mContext null, but builderSelect and every add method use it to
     * inflate or create views.
     */
    public ZLSelectDialog(Context context) {
        if (context != null) {
            this.mContext = context;
        }
    }

    /**
     * The title and confirm setters do nothing while their view is null; builderSelect binds
     * mTitle, so title text takes effect only after it.
     */
    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setTitle(SpannableStringBuilder title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setConfirm(View.OnClickListener listener) {
        if (mComplete != null) {
            mComplete.setOnClickListener(listener);
        }
    }

    public void setConfirm(String text, View.OnClickListener listener) {
        if (mComplete != null) {
            mComplete.setText(text);
            mComplete.setOnClickListener(listener);
        }
    }

    /**
     * Unlike the title and confirm setters, these have no null check, so calling them before
     * builderSelect throws a NullPointerException.
     */
    public void setCancel(String text) {
        mCancel.setText(text);
    }

    /**
     * Replaces the listener builderSelect installed, so the cancel view stops dismissing the
     * dialog unless the new listener does so itself.
     */
    public void setCancel(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
    }

    public void setCancel(String text, View.OnClickListener listener) {
        mCancel.setText(text);
        mCancel.setOnClickListener(listener);
    }

    /**
     * Must follow builderSelect, since mDialog is used unchecked; one flag drives both back-key
     * and outside-touch cancelling.
     */
    public void setCancelable(boolean cancle) {
        mDialog.setCancelable(cancle);
        mDialog.setCanceledOnTouchOutside(cancle);
    }

    public void show() {
        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    //图片选择弹出框
    public ZLSelectDialog builderSelect() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_photo, null);
        // A minimum width equal to the screen width makes the sheet span the screen even when its
        // rows are narrow.
        view.setMinimumWidth(DensityUtils.getScreenWidth(mContext));
        mTitle = (TextView) view.findViewById(R.id.tv_title);
        mContain = (LinearLayout) view.findViewById(R.id.contain);
        //取消
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        mCancel = txt_cancel;
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        //定义Dialog布局和参数
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        //将布局设置给Dialog
        mDialog.setContentView(view);
        //获取当前Activity所在的窗体
        Window dialogWindow = mDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets keep the window exactly where the bottom-centre gravity places it.
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Picks the row background from its place in the group: the last row gets the bottom shape and
     * loses its divider, the first gets the top shape, and any other gets the plain list selector.
     * The first-and-last check below runs afterwards and overrides this, so a lone row gets the
     * fully rounded shape. For three rows flagged (true,false), (false,false), (false,true), the
     * backgrounds are top, list, bottom.
     */
    public void addTitleMessage(int iconResource, String content, boolean first, boolean last, View.OnClickListener itemClick) {
        View tempItemView = LayoutInflater.from(mContext).inflate(R.layout.top_dialog_item, null);
        //去除分割线

        if (last) {
            tempItemView.findViewById(R.id.line).setVisibility(View.GONE);
            tempItemView.setBackgroundResource(R.drawable.bom_shape_selector);
        } else {
            if (first) {
                tempItemView.setBackgroundResource(R.drawable.top_shape_selector);
            } else {
                tempItemView.setBackgroundResource(R.drawable.list_item_selector);
            }
        }

        if (first && last) {
            tempItemView.findViewById(R.id.line).setVisibility(View.GONE);
            tempItemView.setBackgroundResource(R.drawable.radius_shape_selector);
        }


        ImageView ivIcon = (ImageView) tempItemView.findViewById(R.id.icon);
        TextView tvContent = (TextView) tempItemView.findViewById(R.id.content);
        tvContent.setText(content);
        // -1 means no icon: the icon is hidden and the text centred across the row.
        if (iconResource != -1) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(iconResource);
        } else {
            ivIcon.setVisibility(View.GONE);
            tvContent.setGravity(Gravity.CENTER);
        }

        // Each inflated row is as wide as the container and 46 dp high, converted to pixels by
        // DensityUtils.
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 46));
        mContain.addView(tempItemView, layoutparams);
        tempItemView.setOnClickListener(itemClick);


    }

    /**
     * A standalone row with no divider, no icon, centred text and the gray selector background,
     * whatever its position among other rows.
     */
    public void addTitleMessage(String content, View.OnClickListener itemClick) {
        View tempItemView = LayoutInflater.from(mContext).inflate(R.layout.top_dialog_item, null);
        tempItemView.findViewById(R.id.line).setVisibility(View.GONE);
        tempItemView.setBackgroundResource(R.drawable.gray_shape_selector);
        tempItemView.findViewById(R.id.icon).setVisibility(View.GONE);
        TextView tvContent = (TextView) tempItemView.findViewById(R.id.content);
        tvContent.setText(content);
        tvContent.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 46));
        mContain.addView(tempItemView, layoutparams);
        tempItemView.setOnClickListener(itemClick);
    }

    /**
     * Same position rules as the icon version but without the first-and-last override, so a single
     * row flagged both first and last ends with the bottom shape.
     */
    public void addTitleMessage(String content, boolean first, boolean last, View.OnClickListener itemClick) {
        View tempItemView = LayoutInflater.from(mContext).inflate(R.layout.top_dialog_item, null);

        //去除分割线
        if (last) {
            tempItemView.findViewById(R.id.line).setVisibility(View.GONE);
            tempItemView.setBackgroundResource(R.drawable.bom_shape_selector);
        } else {

            if (first) {
                tempItemView.setBackgroundResource(R.drawable.top_shape_selector);
            } else {
                tempItemView.setBackgroundResource(R.drawable.list_item_selector);
            }
        }

        tempItemView.findViewById(R.id.icon).setVisibility(View.GONE);
        TextView tvContent = (TextView) tempItemView.findViewById(R.id.content);
        tvContent.setText(content);
        tvContent.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 46));
        mContain.addView(tempItemView, layoutparams);
        tempItemView.setOnClickListener(itemClick);
    }

    /**
     * A standalone rounded row with no icon or divider; unlike the position-based variants, it
     * ignores where it falls in the container.
     */
    public void addViewMessage(String content, View.OnClickListener itemClick) {
        View tempItemView = LayoutInflater.from(mContext).inflate(R.layout.top_dialog_item, null);
        tempItemView.setBackgroundResource(R.drawable.radius_shape_selector);
        tempItemView.findViewById(R.id.icon).setVisibility(View.GONE);
        TextView tvContent = (TextView) tempItemView.findViewById(R.id.content);
        tempItemView.findViewById(R.id.line).setVisibility(View.GONE);
        tvContent.setText(content);
        tvContent.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 46));
        mContain.addView(tempItemView, layoutparams);
        tempItemView.setOnClickListener(itemClick);
    }

    /**
     * Defaults the text colour to the blue resource and delegates to the four-argument version.
     */
    public void addBottomMsg(String content, int allSelectorRes, View.OnClickListener itemClick) {
        addBottomMsg(content, mContext.getResources().getColor(R.color.blue), allSelectorRes, itemClick);
    }

    /**
     * Builds a plain TextView row instead of inflating top_dialog_item. The row has 19 sp centred
     * text in the given colour and background, is 58 dp high, and is added at the end of the
     * container.
     */
    public void addBottomMsg(String content, int textColor, int allSelectorRes, View.OnClickListener itemClick) {
        TextView textView = new TextView(mContext);
        textView.setText(content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        textView.setTextColor(textColor);
        textView.setBackgroundResource(allSelectorRes);

        int height = DensityUtils.dp2px(mContext, 58);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        textView.setLayoutParams(layoutparams);
        textView.setOnClickListener(itemClick);
        textView.setGravity(Gravity.CENTER);
        mContain.addView(textView);
    }

    /**
     * A 1 dp gray separator view; the head and mid helpers add it after their row so the next row
     * starts below a visible line.
     */
    public void addBottomMsgLine() {
        View textView = new View(mContext);
        textView.setBackgroundResource(R.color.line_gray);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 1));
        textView.setLayoutParams(layoutParams);

        mContain.addView(textView);
    }


    public void addBottomMsg(String content, View.OnClickListener itemClick) {
        addBottomMsg(content, R.drawable.white_shape_selector, itemClick);
    }

    /**
     * The head row uses the top shape and is followed by a divider, so the next add call continues
     * the group beneath it.
     */
    public void addBottomMsgHead(String content, View.OnClickListener itemClick) {
        addBottomMsg(content, R.drawable.top_shape_selector, itemClick);
        addBottomMsgLine();
    }

    public void addBottomMsgHead(String content, int textColor, View.OnClickListener itemClick) {
        addBottomMsg(content, textColor, R.drawable.top_shape_selector, itemClick);
        addBottomMsgLine();
    }

    /**
     * Middle rows use the plain list selector, and each adds its own divider below.
     */
    public void addBottomMsgMid(String content, View.OnClickListener itemClick) {
        addBottomMsg(content, R.drawable.list_item_selector, itemClick);
        addBottomMsgLine();
    }

    public void addBottomMsgMid(String content, int textColor, View.OnClickListener itemClick) {
        addBottomMsg(content, textColor, R.drawable.list_item_selector, itemClick);
        addBottomMsgLine();
    }

    /**
     * Passes resIdEnable as false, so the list selector is applied as a drawable resource rather
     * than as a colour.
     */
    public void addBottomContent(String content, View.OnClickListener itemClick) {
        addBottomMsg(content, R.drawable.list_item_selector, false, itemClick);
        addBottomMsgLine();
    }

    /**
     * Foot rows close a group with the bottom shape and add no divider, so nothing trails the last
     * row.
     */
    public void addBottomMsgFoot(String content, View.OnClickListener itemClick) {
        addBottomMsg(content, R.drawable.bom_shape_selector, itemClick);
    }

    public void addBottomMsgFoot(String content, int textColor, View.OnClickListener itemClick) {
        addBottomMsg(content, textColor, R.drawable.bom_shape_selector, itemClick);
    }

    /**
     * bottom按钮
     */
    public void addBottomViewMsg(String content, View.OnClickListener itemClick) {
        // Uses the large gray rounded shape, so the row stands alone as a button rather than as
        // part of a grouped list.
        addBottomMsg(content, R.drawable.gray_radius_big_shape, itemClick);
    }

    /**
     * resIdEnable chooses how resId is read. With true it goes to setBackgroundColor as a colour
     * value, so it must already be a resolved colour rather than a resource id. With false it goes
     * to setBackgroundResource as a drawable id.
     */
    public void addBottomMsg(String content, int resId, boolean resIdEnable, View.OnClickListener itemClick) {
        TextView textView = new TextView(mContext);
        textView.setText(content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        textView.setTextColor(mContext.getResources().getColor(R.color.blue));
        if (resIdEnable) {
            textView.setBackgroundColor(resId);
        } else {
            textView.setBackgroundResource(resId);
        }
        int height = DensityUtils.dp2px(mContext, 58);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        textView.setLayoutParams(layoutparams);
        textView.setOnClickListener(itemClick);
        textView.setGravity(Gravity.CENTER);
        mContain.addView(textView);
    }

    /**
     * Builds the same row as addBottomMsg with a background resource, always in the blue text
     * colour.
     */
    public void addBottomMsgTop(String content, int resId, View.OnClickListener itemClick) {
        TextView textView = new TextView(mContext);
        textView.setText(content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        textView.setTextColor(mContext.getResources().getColor(R.color.blue));
        textView.setBackgroundResource(resId);

        int height = DensityUtils.dp2px(mContext, 58);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        textView.setLayoutParams(layoutparams);
        textView.setOnClickListener(itemClick);
        textView.setGravity(Gravity.CENTER);
        mContain.addView(textView);
    }

}
