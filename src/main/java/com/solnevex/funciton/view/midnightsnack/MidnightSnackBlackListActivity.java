/*
 * Builds a blacklist configuration screen with three tabs, all, normal and blacklist, each showing
 * its own MidnightSnackFragment in a ViewPager under a TabPageIndicator. initData sets the title,
 * hides the divider line and runs initTabStrip. initTabStrip fills mList and mFragments in
 * matching order before the adapter and indicator are attached. The adapter reads both lists by
 * the same position, so they must stay equal in length.
 */
package com.solnevex.funciton.view.midnightsnack;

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

import com.solnevex.apex.park.R;
import com.solnevex.funciton.fragment.MidnightSnackFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.EnumBean;
import com.solnevex.library.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MidnightSnackBlackListActivity extends BaseFragmentActivity {

    /**
     * Sets tab order and labels; each id ("-1", "1", "2") is handed to the matching fragment as
     * its "position" argument.
     */
    List<EnumBean> mList = new ArrayList<>();
    private TagPagerAdapter adapter;
    private List<MidnightSnackFragment> mFragments = new ArrayList<>();

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.ll_card_top)
    TabPageIndicator mTabs;
    @BindView(R.id.line_card_name)
    ViewPager mViewPager;


    @Override
    public void setRootView() {
        setContentView(R.layout.midnight_snack_black_list);
    }

    @Override
    protected void initData() {
        mTitle.setText("黑名单配置");
        findViewById(R.id.view_line).setVisibility(View.GONE);
        // Each call appends three more tabs and fragments, so it runs once here.
        initTabStrip();

    }

    private void initTabStrip() {
        mList.add(new EnumBean("-1", "全部"));
        mList.add(new EnumBean("1", "正常"));
        mList.add(new EnumBean("2", "黑名单"));
        // One fragment per tab entry, added in the same order so mFragments.get(i) belongs to
        // mList.get(i).
        for (int i = 0; i < mList.size(); i++) {
            mFragments.add(new MidnightSnackFragment());
        }

        adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, R.color.black));

    }

    @OnClick({R.id.back})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        int i = v.getId();
        if (i == R.id.back) {
            finish();
        }
    }


    private class TagPagerAdapter extends FragmentPagerAdapter {


        private TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels come from the entries, e.g. position 2 gives "黑名单".
            return mList.get(position).getText();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the prebuilt fragment rather than a new one, after storing the tab id under
            // the key "position"; for position 0 that value is "-1". FragmentPagerAdapter calls
            // this only when its manager holds no fragment for the position yet.
            MidnightSnackFragment fragment = mFragments.get(position);
            Bundle arg = new Bundle();
            arg.putString("position", mList.get(position).getId());
            fragment.setArguments(arg);
            return fragment;

        }
    }
}
