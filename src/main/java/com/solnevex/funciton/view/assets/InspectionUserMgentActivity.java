/*
 * Hosts four inspection task list tabs in a ViewPager with a tab indicator, and refreshes them
 * when an EventBus message with code 10000 arrives. initData registers for events, creates one
 * fragment per tab title and then attaches the pager, and onDestroy unregisters. The filter
 * control opens InspectionUserScanActivity, and back closes the screen.
 */
package com.solnevex.funciton.view.assets;

import android.content.Intent;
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
import com.solnevex.funciton.fragment.InspectionUserTaskListFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类简要描述
 * <p>
 * 物业巡检任务
 * </P>
 */

@Route(path = "/inspection_user_mgent/main")
public class InspectionUserMgentActivity extends BaseFragmentActivity {

    @BindView(R.id.tabs)
    TabPageIndicator mTabs;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Holds one fragment per entry in TITLES, in the same order. getItem indexes this list by page
     * position, so its size has to match the four titles.
     */
    List<InspectionUserTaskListFragment> mFragments = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.inspection_user_mgent);
    }

    @Override
    protected void initData() {
        super.initData();

        //初始化eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mFragments.add(new InspectionUserTaskListFragment());
        mFragments.add(new InspectionUserTaskListFragment());
        mFragments.add(new InspectionUserTaskListFragment());
        mFragments.add(new InspectionUserTaskListFragment());
        initTabStrip();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销eventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initTabStrip() {
        TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.black));
    }

    @OnClick({R.id.back, R.id.ll_filter})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        int id = view.getId();
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (id == com.solnevex.park.function.R.id.ll_filter) {
            Intent mIntent = new Intent(this, InspectionUserScanActivity.class);
            startActivity(mIntent);
        }
    }

    private class TagPagerAdapter extends FragmentPagerAdapter {

        /**
         * The page count comes from this array, so pages are indexed 0 to 3.
         */
        private final String[] TITLES = {"全部", "未开始", "巡检中", "已完成"};

        private TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it needs a fragment it does not already
            // hold. The tab index, 0 to 3, goes to the fragment in its arguments under the key
            // position.
            InspectionUserTaskListFragment fragment = mFragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {

        // Code 10000 reloads every attached tab, not only the visible one.
        if (messageEvent.getCode() == 10000) {
            // Every InspectionUserTaskListFragment held by the support fragment manager that is
            // still added gets onRefresh; other fragments are skipped.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof InspectionUserTaskListFragment && fragment.isAdded()) {
                    ((InspectionUserTaskListFragment) fragment).onRefresh();
                }
            }
        }
    }


}
