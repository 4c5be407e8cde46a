/*
 * Supplies one TextView per string for a TagLayout. It reuses TagBaseAdapter's newTag and frame,
 * so comments look like tags but always have a gray border. getCount treats a null list as empty,
 * while getItem expects a valid position.
 */
package com.solnevex.library.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
        // A reused TextView keeps the color and border set when it was first made here, so only
        // the text is reset; any other convertView, including null, gets a freshly styled tag.
        if (convertView instanceof TextView) {
            comment = (TextView) convertView;
        } else {
            comment = TagBaseAdapter.newTag(mContext);
            comment.setTextColor(ContextCompat.getColor(mContext, R.color.light_black));
            comment.setBackground(TagBaseAdapter.frame(mContext, ContextCompat.getColor(mContext, R.color.line_gray)));
        }
        comment.setText(getItem(position));
        return comment;
    }
}
