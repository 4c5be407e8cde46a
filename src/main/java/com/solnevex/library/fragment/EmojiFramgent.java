/*
 * Shows a seven-column grid of emoji and passes the tapped one to an AddEmoji callback. initData,
 * a BaseFragment hook, fills the list from two ranges of Unicode code points, binds each string to
 * a cell with CommonAdapter, and registers a click listener that looks up the tapped position in
 * the same list.
 */
package com.solnevex.library.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.solnevex.library.R;
import com.solnevex.library.base.BaseFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EmojiFramgent extends BaseFragment {
    @BindView(R.id.emoji_rv)
    RecyclerView mRecyclerView;
    private AddEmoji mAddEmoji;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.emoji_layout, container, false);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // final so the anonymous click listener can read it.
        final List<String> list = new ArrayList<>();

        // Both ranges are inclusive: 0x1F601 to 0x1F64F gives 79 entries and 0x1F680 to 0x1F6C0
        // gives 65, 144 in all, or 20 full rows of seven plus 4. Each code point lies above
        // U+FFFF, so Character.toChars returns a surrogate pair and every string has length 2.
        for (int i = 0x1F601; i <= 0x1F64F; i++) {
            String emoji = new String(Character.toChars(i));
            list.add(emoji);
        }
        for (int i = 0x1F680; i <= 0x1F6C0; i++) {
            String emoji = new String(Character.toChars(i));
            list.add(emoji);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 7);
        mRecyclerView.setLayoutManager(layoutManager);
        CommonAdapter commonAdapter = new CommonAdapter<String>(mContext, R.layout.emoji_grid_item, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.emoji_item, s);

            }
        };
        mRecyclerView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The callback is read on each click, so taps before setAddEmoji are ignored and a
                // later call replaces the receiver.
                if (mAddEmoji != null){
                    mAddEmoji.addEmoji(list.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    public void setAddEmoji(AddEmoji addEmoji) {
        this.mAddEmoji = addEmoji;
    }

    /**
     * Receives the emoji string of each tapped cell.
     */
    public interface AddEmoji {
        void addEmoji(String emoji);
    }
}
