/*
 * Shows a three-tab pager of work-order lists and an add button that opens the repair-item picker.
 * initData attaches the pager adapter, links the tab strip to the pager and sets the tab text
 * colours. Each tab is a WorkListFragment, told which list to show by an integer argument chosen
 * from its title.
 */
package com.solnevex.funciton.view.worklist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhihu.matisse.R;
import com.solnevex.funciton.fragment.WorkListFragment;
import com.solnevex.funciton.view.repairphoto.SelectRepairListActivity;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.widget.TabPageIndicator;

//待办工单首页

@Route(path = "/work_list/home")
public class WorkListActivity extends BaseFragmentActivity {

    @BindView(com.solnevex.apex.park.R.id.tabs)
    TabPageIndicator mTabs;

    @BindView(com.solnevex.apex.park.R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.add)
    TextView add;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.activity_work_list_home);
    }

    @Override
    protected void initData() {
        super.initData();
        initTabStrip();


    }

    private void initTabStrip() {
        TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        //viewpager关联tabs
        mTabs.setViewPager(mViewPager);
        //设置分类指示器Mode
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        // Unselected tab text is gray and the selected tab's text is black.
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.black));
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.add})
    public void limitClick(View view) {
        super.limitClick(view);
        int id = view.getId();
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (id == com.solnevex.park.function.R.id.add) {
            // The add button opens SelectRepairListActivity with state 11 and request code 11, so
            // any result comes back under code 11.
            Intent selectReadily = new Intent(this, SelectRepairListActivity.class);
            selectReadily.putExtra("state", 11);
            startActivityForResult(selectReadily, 11);
        }
    }

    private class TagPagerAdapter extends FragmentPagerAdapter {
        /**
         * The titles both label the tabs and choose each fragment's argument in getItem, so a
         * title changed here without changing getItem leaves that fragment with -1.
         */
        private final String[] TITLES = {"待办工单", "已办工单", "我发起的"};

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
            // Maps titles to the "position" argument: the first tab gets 2, the second 3, the
            // third 1. FragmentPagerAdapter calls getItem only for a page whose fragment the
            // FragmentManager does not already hold, so the argument is fixed when the fragment is
            // first created.
            int states = -1;
            if (TITLES[position].equals("待办工单")) {
                states = 2;
            } else if (TITLES[position].equals("已办工单")) {
                states = 3;
            } else if (TITLES[position].equals("我发起的")) {
                states = 1;
            }
            WorkListFragment f = new WorkListFragment();
            Bundle b = new Bundle();
            b.putInt("position", states);
            f.setArguments(b);
            return f;
        }
    }
}
