/*
 * Shows the message screen: a title bar with a mark-all-read action above a ViewPager of three
 * MsgItemFragment pages, tabbed by a TabPageIndicator. initData sets up the title bar. The pages,
 * adapter and indicator are built only on first visibility, and the adapter serves pages from
 * mFragments. Tapping more sends a GET request whose success handler re-fetches the unread count
 * and refreshes every page.
 */
package com.solnevex.shop.msg.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.widget.TabPageIndicator;
import com.solnevex.park.msg.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path so the fragment can be looked up by path string.
 */
@Route(path = "/main_stats_fm/main")
public class MsgFragment extends ViewPagerFragment {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.more)
    TextView mTvMore;

    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(R.id.msg_vp)
    ViewPager mMsgVp;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.back_iv)
    ImageView backIv;

    private TagPagerAdapter adapter;
    private List<MsgItemFragment> mFragments;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.msg_list, container, false);
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // Page order must match the adapter's titles: code 1 is the first tab, 2 the second and 4
        // the third.
        mFragments = new ArrayList<>();
        mFragments.add(MsgItemFragment.newInstance("1"));
        mFragments.add(MsgItemFragment.newInstance("2"));
        mFragments.add(MsgItemFragment.newInstance("4"));
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        adapter = new TagPagerAdapter(getChildFragmentManager());
        mMsgVp.setAdapter(adapter);
        // Runs after setAdapter, so the indicator is bound to a pager that already has pages.
        initTabPageIndicator();

    }

    @Override
    protected void initData() {
        mTvMore.setVisibility(View.VISIBLE);
        mTitle.setText("消息");
        mTvMore.setText("全标已读");
        backIv.setVisibility(View.GONE);
        setTitleHeight();
    }


    /**
     * Sizes the top spacer to the status bar height by changing the height on its existing layout
     * params object.
     */
    private void setTitleHeight() {
        int statusBarHeight = DensityUtils.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams layoutParams = mTopView.getLayoutParams();
        layoutParams.height = statusBarHeight;
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
    }

    /**
     * getCount comes from titles, so mFragments must hold at least three entries, or getItem
     * throws IndexOutOfBoundsException when the pager asks for position 2.
     */
    private class TagPagerAdapter extends FragmentPagerAdapter {
        private String[] titles = {"工单消息", "业务消息", "其他消息"};
        private String[] codes = {"1", "2", "4"};

        private TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the instances built on first visibility; the pager calls this only for a
            // position with no fragment already attached.
            return mFragments.get(position);
        }
    }

    private void initTabPageIndicator() {
        mTabs.setViewPager(mMsgVp);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(getActivity(), R.color.park_first_gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(getActivity(), R.color.light_black));
        mTabs.setTabBackground(R.color.light_white);
    }

    /**
     * Bound to both back and more; back takes no action here beyond the superclass handling.
     */
    @Override
    @OnClick({R.id.back, R.id.more})
    public void limitClick(View view) {
        super.limitClick(view);
        switch (view.getId()) {
            case R.id.back:
                break;
            case R.id.more:
                updateAllMsgRead();
                break;
        }
    }

    /**
     * Marks every message read on the server; nothing changes locally until the request succeeds.
     */
    public void updateAllMsgRead() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/MessageNotice/update__all_messagenotice_is_read");
        NetHelper.reqGet(getActivity(), url, null, new HttpCallback() {

            @Override
            public void onSuccess(NetBean result) {
                // Re-queries the unread count first, then reloads each page so its read state is
                // fetched again; null entries are skipped.
                NetHelper.getMsgNoRead(getActivity());
                for (MsgItemFragment fragment : mFragments) {
                    if (fragment != null) {
                        fragment.onRefresh();
                    }
                }

            }


        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard keeps unregister from running for an instance that never registered with the
        // default bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
