/*
 * Binds Label objects to tag views and reads the caller's list by position on every call. It
 * stores the list reference itself, not a copy, so whatever the screen changes in that list is
 * what getView draws.
 */
package com.solnevex.funciton.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnevex.library.adapter.TagBaseAdapter;
import com.solnevex.library.bean.Label;
import com.solnevex.park.function.R;

import java.util.List;

/**
 * 租房跟进 不签约原因标签
 * <p>
 * One tag per Label for TagLayout. A checked label is drawn blue with a blue frame, the others
 * gray. The screen changes the checks on the list it passed in and then calls
 * notifyDataSetChanged.
 */
public class HousingTabAdapter extends BaseAdapter {

    private Context mContext;
    private List<Label> mList;

    public HousingTabAdapter(Context context, List<Label> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no tags instead of failing, so the view asks for no positions.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Label getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvTag;
        // Only a recycled TextView is reused; anything else gets a fresh tag from TagBaseAdapter.
        if (convertView instanceof TextView) {
            tvTag = (TextView) convertView;
        } else {
            tvTag = TagBaseAdapter.newTag(mContext);
        }
        Label label = mList.get(position);
        tvTag.setText(label.getTag_Name());
        // Both branches set the text color and the background, because a recycled tag still
        // carries the look of the label it showed before.
        if (label.isCheck()) {
            tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            tvTag.setBackgroundResource(R.drawable.dark_blue_frame);
        } else {
            tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.light_black));
            tvTag.setBackgroundResource(R.drawable.gray_radius_frame);
        }
        return tvTag;
    }
}
