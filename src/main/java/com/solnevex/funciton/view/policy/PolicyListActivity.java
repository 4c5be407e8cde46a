/*
 * Shows a screen of three policy tabs, each a PolicyListFragment in a ViewPager, with a
 * TabPageIndicator strip linked to the pager. setRootView sets the layout. initData then builds
 * the adapter and links the strip, so it must run after mTabs and mViewPager are bound, because
 * initTabStrip dereferences both. Tapping the back view closes the screen.
 */
package com.solnevex.funciton.view.policy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.fragment.PolicyListFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.widget.TabPageIndicator;

// 政策列表首页
@Route(path = "/policy_list/home")
public class PolicyListActivity extends BaseFragmentActivity {
    @BindView(R.id.ll_card_top)
    TabPageIndicator mTabs;
    @BindView(R.id.line_card_name)
    ViewPager       mViewPager;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.policy_list_home);
    }

    @Override
    protected void initData() {
        super.initData();
        initTabStrip();
    }

    /*
    * 初始化适配器
    * */
    private void initTabStrip() {
        PolicyListActivity.TagPagerAdapter adapter = new PolicyListActivity.TagPagerAdapter(getSupportFragmentManager());
        // The adapter is set before setViewPager so the indicator can read the tab count and
        // titles from the pager.
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        // Unselected tabs show gray text; the selected tab shows black.
        mTabs.setTextColor(ContextCompat.getColor((this),com.solnevex.park.function.R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this,com.solnevex.park.function.R.color.black));
    }

    @OnClick({R.id.back})
    @Override
    public void limitClick(View v) {
        // Base handling runs first; only the back id finishes the activity, and any other id falls
        // through.
        super.limitClick(v);
        int id = v.getId();
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    private class TagPagerAdapter extends FragmentPagerAdapter {
        /**
         * The order fixes the tab index: 0 awaiting acceptance, 1 accepted, 2 remarked. That same
         * index is passed to each fragment.
         */
        private final String[] TITLES = {"待受理", "已受理", "已备注"};

        private TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be 0 to 2; anything else throws ArrayIndexOutOfBoundsException.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built on each call, but FragmentPagerAdapter calls getItem only
            // when no fragment for that position is already held by the FragmentManager. The
            // "position" argument carries the tab index, for example 1 for the accepted tab.
            PolicyListFragment fragment = new PolicyListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
