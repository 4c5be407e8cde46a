package com.solnevex.library.adapter;

import android.app.Activity;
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
            tag = new TextView(mActivity);
            tag.setGravity(Gravity.CENTER);
            tag.setSingleLine(true);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int h = dp2px(12);
            int v = dp2px(5);
            tag.setPadding(h, v, h, v);
        }
        Label label = getItem(position);
        tag.setText(label.getTag_Name());
        int color = ContextCompat.getColor(mActivity, label.isCheck() ? R.color.blue : R.color.light_black);
        tag.setTextColor(color);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp2px(14));
        background.setStroke(dp2px(1), color);
        background.setColor(ContextCompat.getColor(mActivity, R.color.white));
        tag.setBackground(background);
        return tag;
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mActivity.getResources().getDisplayMetrics());
    }
}
