/*
 * Wraps an Android Dialog that slides up from the bottom and lists OwnerCardQueryBean entries in a
 * RecyclerView, highlighting the one the user picked. builderSellerDialog must run first, because
 * it inflates the layout, creates mDialog and wires the close icon and item clicks; until then
 * show and dismiss do nothing. The selection lives in each bean's click flag. The item-click
 * handler rewrites that flag and SellerAdapter reads it to choose a text colour. Clicks and long
 * clicks reach the caller's listener only after that bookkeeping.
 */
package com.solnevex.library.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.solnevex.library.R;
import com.solnevex.library.bean.ownercard.OwnerCardQueryBean;
import com.solnevex.library.widget.HorizontalProgressBar;
import com.solnevex.library.widget.pickview.LoopView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZLParkDialog {
    private List<Date> selectedDates = new ArrayList<>();
    private Dialog mDialog;
    private Context mContext;
    private TextView mTitle;
    private TextView mContent;
    private TextView mCancel;
    private TextView mComplete;
    private ImageView mClose;//关闭图标
    private TextView mTvUpdate;//更新按钮
    private CircularProgressButton mProgressButton;//动画按钮

    private EditText mEditText;//输入框
    private HorizontalProgressBar mHpBar;//进度条
    private TextView mTvAcreage;
    private TextView mTvSelfUse;
    private TextView mSubTitle;//副标题
    private LinearLayout mContain;// 包含一组数据的容器
    private LoopView dayView;//日LoopView
    private LoopView hourView;//时LoopView
    private LoopView minsView;//分LoopView


    private LoopView mLoopView;
    private LinearLayout ttExtraContent;

    public CircularProgressButton getProgressButton() {
        return mProgressButton;
    }

    /**
     * Returns the list field itself rather than a copy, so changes a caller makes to it are seen
     * by every later call.
     */
    public List<Date> getSelectedDates() {
        return selectedDates;
    }

    public HorizontalProgressBar getHpBar() {
        return mHpBar;
    }

    /**
     * A null context is ignored and leaves mContext null, so a non-null context is needed before
     * builderSellerDialog inflates anything.
     */
    public ZLParkDialog(Context context) {
        if (context != null) {
            this.mContext = context;
        }
    }

    /**
     * Like the other text and button setters here, this does nothing while the matching view field
     * is still null.
     */
    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * Unlike setTitleAndContent, this also forces the content view visible before setting its
     * text.
     */
    public void setContentText(String contentText) {
        if (mContent != null) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(contentText);
        }
    }

    public void setTitle(SpannableStringBuilder title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }


    public void setTitleAndContent(String title, String content) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
        if (mContent != null) {
            mContent.setText(content);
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

    public void setCancel(String text) {
        if (mCancel != null) {
            mCancel.setText(text);
        }
    }

    public void setCancel(View.OnClickListener listener) {
        if (mCancel != null) {
            mCancel.setOnClickListener(listener);
        }
    }


    public void setCancel(String text, View.OnClickListener listener) {
        if (mCancel != null) {
            mCancel.setText(text);
            mCancel.setOnClickListener(listener);
        }
    }


    /**
     * Dereferences mDialog without a check, so it must follow builderSellerDialog; the one flag
     * controls both back-key and outside-touch cancelling.
     */
    public void setCancelable(boolean cancle) {
        mDialog.setCancelable(cancle);
        mDialog.setCanceledOnTouchOutside(cancle);
    }

    /**
     * Does nothing before the builder has created mDialog, and skips show when the dialog is
     * already on screen.
     */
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


    // 车位权利人 - 弹窗
    public ZLParkDialog builderSellerDialog(final List<OwnerCardQueryBean> mItem, final MultiItemTypeAdapter.OnItemClickListener listener) {
        // 加载布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.housing_dialog, null);


        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(mContext);
        View mViewWaterMark = view.findViewById(R.id.view_water_mark);
        mViewWaterMark.setBackground(drawable);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        //将布局设置给Dialog
        mDialog.setContentView(view);
        // Outside touches start disabled; setCancelable can turn them back on later.
        mDialog.setCanceledOnTouchOutside(false);

        //获取当前Activity所在的窗体
        Window dialogWindow = mDialog.getWindow();

        if (dialogWindow != null) {
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

        // Sizes the sheet to the full screen width and three quarters of the screen height,
        // truncated to int; a screen 1920 px tall gives a sheet 1440 px tall.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(mContext), (int) (DensityUtils.getScreenHeight(mContext) * 0.75));
        view.setLayoutParams(layoutParams);// 布局参数

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the guarded dismiss, so a second tap while the dialog is closing
                // does nothing.
                dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager); // 设置布局管理器

        final SellerAdapter adapter = new SellerAdapter(mContext, R.layout.housing_dialog_item, mItem);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Clearing every flag first keeps at most one bean selected. Because the clicked
                // bean was just cleared, the toggle below always ends with it set to true. With
                // three beans and bean 0 selected, tapping 2 leaves only bean 2 selected.
                for (OwnerCardQueryBean mBean : mItem) {
                    mBean.setClick(false);
                }

                OwnerCardQueryBean mBean = mItem.get(position);

                if (mBean.isClick()) {
                    mBean.setClick(false);
                } else {
                    mBean.setClick(true);
                }

                // Rebinds all rows so SellerAdapter recolours both the old and the new selection
                // before the caller's listener runs.
                adapter.notifyDataSetChanged();

                listener.onItemClick(view, holder, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                listener.onItemLongClick(view, holder, position);
                // Returning false reports the long click as not consumed, whatever the caller's
                // listener did.
                return false;
            }
        });
        return this;
    }


    /**
     * Binds each bean's user_source_type_name into one row and picks between two colours by the
     * bean's click flag.
     */
    private class SellerAdapter extends CommonAdapter<OwnerCardQueryBean> {

        private SellerAdapter(Context context, int layoutId, List<OwnerCardQueryBean> mData) {
            super(context, layoutId, mData);
        }

        @Override
        protected void convert(ViewHolder holder, OwnerCardQueryBean mBean, int position) {
            holder.setText(R.id.user_name, mBean.getUser_source_type_name());
            if (mBean.isClick()) {
                holder.setTextColor(R.id.user_name, ContextCompat.getColor(mContext, R.color.finger_more_blue_1));
            } else {
                holder.setTextColor(R.id.user_name, ContextCompat.getColor(mContext, R.color.violet_fm_1));
            }
        }
    }
}
