/*
 * Shows a screen titled "对党说" with five tabs, each a PartyAuthFragment, paged by a ViewPager and
 * drawn by a TabPageIndicator. initData sets the title and then builds the tab strip. The pager
 * gets its adapter before it is handed to the indicator, then it opens on the second tab. The back
 * button finishes the activity.
 */
package com.solnevex.funciton.view.party;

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
import com.solnevex.apex.park.R;
import com.solnevex.funciton.fragment.PartyAuthFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.widget.TabPageIndicator;

@Route(path = "/party/auth_home")
public class PartyAuthActivity extends BaseFragmentActivity {

    @BindView(R.id.ll_card_top)
    TabPageIndicator mTabs;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.line_card_name)
    ViewPager mViewPager;


    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.rp_readilyphoto_home);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("对党说");
        initTabStrip();
    }

    private void initTabStrip() {
        TagPagerAdapter tagPagerAdapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(tagPagerAdapter);
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.black));
        // Opens on the "待审核" tab, which getItem maps to state 0.
        mViewPager.setCurrentItem(1);
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back})
    public void limitClick(View v) {
        super.limitClick(v);
        // Only the back id is handled; other ids bound to this method do nothing beyond the base
        // class call.
        switch (v.getId()) {
            case com.solnevex.park.function.R.id.back:
                this.finish();
                break;
        }
    }

    private class TagPagerAdapter extends FragmentPagerAdapter {

        /**
         * The order of these titles sets each tab's position, and so the state value its fragment
         * receives.
         */
        private final String[] TITLES = {"全部","待审核", "正常", "拒绝","隐藏"};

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
            // the state filter is the tab position shifted down by one
            int states = position - 1;
            // The "全部" tab at position 0 passes -1, and "隐藏" at position 4 passes 3.
            return PartyAuthFragment.newInstance(states);
        }
    }
}
