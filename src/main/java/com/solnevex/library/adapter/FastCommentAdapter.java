package com.solnevex.library.adapter;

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

import java.util.List;

/**
 * 快捷评论适配器（TagLayout 使用）：每条评论显示为一个圆角标签。
 */
public class FastCommentAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public FastCommentAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView comment;
        if (convertView instanceof TextView) {
            comment = (TextView) convertView;
        } else {
            comment = new TextView(mContext);
            comment.setGravity(Gravity.CENTER);
            comment.setSingleLine(true);
            comment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            comment.setTextColor(ContextCompat.getColor(mContext, R.color.light_black));
            int h = dp2px(12);
            int v = dp2px(5);
            comment.setPadding(h, v, h, v);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp2px(14));
            background.setStroke(dp2px(1), ContextCompat.getColor(mContext, R.color.line_gray));
            background.setColor(ContextCompat.getColor(mContext, R.color.white));
            comment.setBackground(background);
        }
        comment.setText(getItem(position));
        return comment;
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }
}
