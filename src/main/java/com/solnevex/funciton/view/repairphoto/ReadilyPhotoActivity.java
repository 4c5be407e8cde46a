/*
 * Hosts a four-tab pager of ReadilyPhotoFragment lists, each tab filtering records by a state
 * value, and opens on the second tab. initData sets the title and then builds the tab strip.
 * TagPagerAdapter turns a tab position into the state passed to ReadilyPhotoFragment.newInstance.
 * The back button closes the screen.
 */
package com.solnevex.funciton.view.repairphoto;

import android.content.Intent;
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
import com.solnevex.funciton.fragment.ReadilyPhotoFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.widget.TabPageIndicator;

/**
 * 随手拍首页
 */
@Route(path = "/readily/photo_home")
public class ReadilyPhotoActivity extends BaseFragmentActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.line_card_name)
    ViewPager mViewPager;
    @BindView(R.id.ll_card_top)
    TabPageIndicator mTabs;


    @Override
    public void setRootView() {
        setContentView(R.layout.rp_readilyphoto_home);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("随手拍");
        initTabStrip();
    }

    private void initTabStrip() {
        TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        // The adapter is set first, so the pager already has its four titled pages when the
        // indicator is attached to it.
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, R.color.black));
        // Opens on index 1, the 待处理 tab, whose fragment receives state 0.
        mViewPager.setCurrentItem(1);
    }

    /**
     * 点击事件在此方法中加
     *
     * @param v
     */
    @OnClick({R.id.back})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        int i = v.getId();
        if (i == R.id.back) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class TagPagerAdapter extends FragmentPagerAdapter {
        /**
         * getCount and getPageTitle both read this array, so its order must match the cases in
         * getItem.
         */
        private final String[] TITLES = {"全部", "待处理", "已处理", "已审阅"};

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
            // Each position maps to position minus one: 0 (全部) gives -1 and 3 (已审阅) gives 2. The
            // default case cannot be reached with four titles and leaves -1.
            int states = -1;
            switch (position) {
                case 0:
                    states = -1;
                    break;
                case 1:
                    states = 0;
                    break;
                case 2:
                    states = 1;
                    break;
                case 3:
                    states = 2;
                    break;
                default:
                    break;
            }
            return ReadilyPhotoFragment.newInstance(states);
        }
    }
}
