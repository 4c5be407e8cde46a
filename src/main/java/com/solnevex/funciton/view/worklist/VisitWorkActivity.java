/*
 * Shows visit work orders as two tabs over a ViewPager, with a search button and an add button
 * that each open another screen for a result. initTabStrip gets the two VisitWorkFragment pages,
 * reusing any the fragment manager already holds, and TagPagerAdapter hands them to the pager with
 * a position argument. When a launched screen returns result code 10000 for request 10000, both
 * pages are refreshed through f1 and f2. These fields must therefore be the fragments the pager
 * actually shows.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.fragment.VisitWorkFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.widget.TabPageIndicator;

/**
 * Registered with ARouter under this path, so the screen can be opened by path.
 */
@Route(path = "/visit_work/home")
public class VisitWorkActivity extends BaseFragmentActivity {

    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;

    /**
     * Created or taken back from the fragment manager in initTabStrip and kept in fields so
     * onActivityResult can refresh both tabs.
     */
    private VisitWorkFragment f1;
    private VisitWorkFragment f2;

    /**
     * The array length is the page count; index 0 is served by f1 and index 1 by f2.
     */
    public final String[] TITLES = new String[]{"我的事项", "全部"};

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.visit_work_home);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("走访工单");
        mIvMore.setImageResource(com.solnevex.park.function.R.mipmap.search_blue_click);
        mIvMore.setVisibility(View.VISIBLE);
        initTabStrip();
    }

    private void initTabStrip() {
        // Runs before the adapter is set, so f1 and f2 exist by the time the pager first calls
        // getItem.
        f1 = findPage(0);
        f2 = findPage(1);
        TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.black));
    }

    /**
     * Builds the tag FragmentPagerAdapter gives each page ("android:switcher:" plus pager id plus
     * position). After the activity is recreated, the fragment the manager restored is returned,
     * and otherwise a new one is made. Without this lookup, onActivityResult would refresh
     * fragments that are not on screen. mViewPager must already be bound.
     */
    private VisitWorkFragment findPage(int position) {
        Fragment f = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + mViewPager.getId() + ":" + position);
        return f instanceof VisitWorkFragment ? (VisitWorkFragment) f : new VisitWorkFragment();
    }

    @Override
    @OnClick({R.id.back, R.id.iv_more, R.id.ll_add})
    public void limitClick(View v) {
        super.limitClick(v);
        int id = v.getId();
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (id == com.solnevex.park.function.R.id.iv_more) {
            // Search and add both use request code 10000, so a matching result from either one
            // refreshes both tabs.
            Intent selectReadily = new Intent(this, VisitWorkScanActivity.class);
            startActivityForResult(selectReadily, 10000);
        } else if (id == com.solnevex.park.function.R.id.ll_add) {
            Intent scanWork = new Intent(this, VisitWorkAddActivity.class);
            startActivityForResult(scanWork, 10000);
        }
    }

    private class TagPagerAdapter extends FragmentPagerAdapter {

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

        /**
         * FragmentPagerAdapter calls this only when no fragment with the page's tag is in the
         * manager. The argument is the reverse of the tab index: tab 0 (f1) gets position 1, and
         * tab 1 (f2) gets position 0.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment f;
            Bundle b = new Bundle();
            if (position == 0) {
                f = f1;
                b.putInt("position", 1);
            } else {
                f = f2;
                b.putInt("position", 0);
            }
            f.setArguments(b);
            return f;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && resultCode == 10000) {
            // Refreshes both tabs, since an add or a change made from search may affect either
            // list.
            f1.onRefresh();
            f2.onRefresh();
        }
    }

}
