/*
 * Shows the property repair work orders as two tabs, processing and completed, each a
 * PropertyWorkFragment in a ViewPager driven by TITLES. TagPagerAdapter turns a tab's title into a
 * position value for its fragment's arguments. setTitle can rewrite the first title with a count.
 * The scan icon opens PropertyWorkScanActivity with request code 10000, and when that screen
 * finishes with result code 10000, the processing tab's fragment is refreshed.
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
import com.zhihu.matisse.R;
import com.solnevex.funciton.fragment.PropertyWorkFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.widget.TabPageIndicator;

@Route(path = "/property_work/home")
public class PropertyWorkActivity extends BaseFragmentActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.iv_more)
    ImageView mIvMore;
    @BindView(com.solnevex.apex.park.R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(com.solnevex.apex.park.R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.add)
    TextView add;
    private PropertyWorkFragment fragment;

    /**
     * Tab titles in page order. The array reference is final, but setTitle rewrites its first
     * entry, and getItem matches on the entries' text.
     */
    public final String[] TITLES = {"处理中", "已完成"};

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.activity_property_work_home);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("物业报修工单");
        mIvMore.setImageResource(com.solnevex.park.function.R.mipmap.scan_1);
        mIvMore.setVisibility(View.VISIBLE);
        initTabStrip();
    }

    @Override
    public void setTitle(int num) {
        // A zero count leaves the title untouched; for example, a count of 3 turns the first title
        // into "处理中(3)".
        if (num != 0) {
            TITLES[0] = "处理中" + "(" + num + ")";
            // getPageTitle reads TITLES, so the indicator gets the new text from the adapter.
            mTabs.notifyDataSetChanged();
        }
    }


    private void initTabStrip() {
        // The adapter uses the support fragment manager, which also holds the page fragments that
        // onActivityResult looks up.
        TagPagerAdapter tagPagerAdapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(tagPagerAdapter);
        mTabs.setViewPager(mViewPager);
        //设置模式 平分
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.black));
    }

    @OnClick({com.solnevex.apex.park.R.id.back, com.solnevex.apex.park.R.id.iv_more})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        switch (v.getId()) {
            case com.solnevex.apex.park.R.id.back:
                finish();
                break;
            case com.solnevex.apex.park.R.id.iv_more:
                Intent selectReadily = new Intent(PropertyWorkActivity.this, PropertyWorkScanActivity.class);
                // 10000 is the request code that onActivityResult checks.
                startActivityForResult(selectReadily, 10000);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands the results of the pages PropertyWorkFragment started to that fragment.
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and a result code of 10000 must match; a result of RESULT_OK or a
        // cancel from the scan screen refreshes nothing.
        if (requestCode == 10000 && resultCode == 10000) {
            // The pager tags the processing tab's fragment with the pager's view id and position 0.
            Fragment processing = getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
            // The instanceof check also covers a null lookup when the page has not been created
            // yet.
            if (processing instanceof PropertyWorkFragment) {
                ((PropertyWorkFragment) processing).onRefresh();
            }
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
            // Always two pages, one per title.
            return TITLES.length;
        }


        @Override
        public Fragment getItem(int position) {
            // states is chosen from the current title text: "处理中" gives 0, "已完成" gives 1, and any
            // other text leaves -1. The value is passed to the fragment as its "position"
            // argument.
            int states = -1;
            if (TITLES[position].equals("处理中")) {
                states = 0;
            } else if (TITLES[position].equals("已完成")) {
                states = 1;
            }
            // Every call overwrites the field.
            fragment = new PropertyWorkFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", states);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
