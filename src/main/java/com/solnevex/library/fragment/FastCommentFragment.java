/*
 * Offers preset quick-comment phrases as tags in a TagLayout and forwards the tapped phrase to a
 * FastComment callback. initData builds the fixed phrase list and its FastCommentAdapter, and
 * initWidget registers the tag click listener, which looks the phrase up by position in that same
 * list.
 */
package com.solnevex.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.R;
import com.solnevex.library.adapter.FastCommentAdapter;
import com.solnevex.library.base.BaseFragment;
import com.solnevex.library.widget.TagLayout;

import java.util.ArrayList;
import java.util.List;

public class FastCommentFragment extends BaseFragment {
    @BindView(R.id.fast_comment_tag)
    TagLayout mFastCommentTag;
    private List<String> mList;
    private FastCommentAdapter mCommentAdapter;
    @BindView(R.id.change_comment)
    TextView mChangeComment;
    private FastComment mFastComment;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fast_comment, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Phrases keep their leading and trailing spaces, and those spaces reach the callback
        // unchanged.
        mList = new ArrayList<>();
        mList.add("活动组织方太用心了，备足用品 ");
        mList.add(" 里面美女好多");
        mList.add("众里寻他千百度，蓦然回首，阑珊处 ");
        mList.add(" 精彩的活动");
        mList.add("给力 ");
        mList.add(" 以后多搞点这种活动 ");
        mList.add(" 去能像神战能亚");
        mList.add("fasdfasdf");
        mList.add(" 发的大叔的发");
        mList.add("dfasdf发生的沙发");
        mList.add("得到的答复打发打发");
        mCommentAdapter = new FastCommentAdapter(mContext, mList);
        mFastCommentTag.setAdapter(mCommentAdapter, true);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        mFastCommentTag.setItemClickListener(new TagLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // mList is read at tap time, not when the listener is registered, so the lookup
                // relies on initData having filled it; with no callback set the tap is ignored.
                if (mFastComment != null) {
                    mFastComment.fastComment(mList.get(position));
                }
            }
        });

    }

    public void setFastComment(FastComment fastComment) {
        this.mFastComment = fastComment;
    }

    @OnClick(R.id.change_comment)
    public void onViewClicked() {
    }

    /**
     * Receives the exact phrase string of the tapped tag.
     */
    public interface FastComment {
        void fastComment(String str);
    }
}
