/*
 * Draws each Label as a rounded TextView whose text and border share one color, chosen by the
 * label's check flag. The static newTag and frame hold the styling shared with FastCommentAdapter.
 * getView calls newTag only when no TextView can be reused, and always sets text, color and
 * background afterwards, so a recycled view never keeps another label's look.
 */
package com.solnevex.library.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnevex.library.R;
import com.solnevex.library.bean.Label;
import com.solnevex.library.utils.DensityUtils;

import java.util.List;

/**
 * 标签适配器（TagLayout 使用）：选中的标签为蓝色边框蓝字，未选中为灰色边框。
 */
public class TagBaseAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<Label> mList;

    public TagBaseAdapter(Activity activity, List<Label> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Label getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tag;
        if (convertView instanceof TextView) {
            tag = (TextView) convertView;
        } else {
            tag = newTag(mActivity);
        }
        Label label = getItem(position);
        tag.setText(label.getTag_Name());
        // Checked labels use blue and all others light_black; changing check and notifying the
        // adapter is enough to restyle a tag, because the background is rebuilt with the same
        // color.
        int color = ContextCompat.getColor(mActivity, label.isCheck() ? R.color.blue : R.color.light_black);
        tag.setTextColor(color);
        tag.setBackground(frame(mActivity, color));
        return tag;
    }

    /**
     * 标签的文字视图（TagLayout 的各标签适配器共用）：单行居中、13sp、左右 12dp 上下 5dp 内边距
     */
    public static TextView newTag(Context context) {
        TextView tag = new TextView(context);
        tag.setGravity(Gravity.CENTER);
        tag.setSingleLine(true);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int h = DensityUtils.dp2px(context, 12);
        int v = DensityUtils.dp2px(context, 5);
        tag.setPadding(h, v, h, v);
        return tag;
    }

    /**
     * 白底圆角、给定颜色边框的标签背景
     */
    static GradientDrawable frame(Context context, int strokeColor) {
        GradientDrawable background = new GradientDrawable();
        // Each call builds a new GradientDrawable, so no two tags share a background, and changing
        // one border color cannot affect another tag.
        background.setCornerRadius(DensityUtils.dp2px(context, 14));
        background.setStroke(DensityUtils.dp2px(context, 1), strokeColor);
        background.setColor(ContextCompat.getColor(context, R.color.white));
        return background;
    }
}
