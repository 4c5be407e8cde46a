/*
 * Shows a two-tab pager of customers, unallocated and assigned, under a tab strip, and closes on
 * the back button. initData reads the sale_charge intent extra, attaches a ManagerPagerAdapter to
 * the ViewPager and links the tab strip to it, then styles the tabs. The adapter builds each page
 * fragment when it is needed and passes that extra to it under the key mSaleCharge.
 */
package com.solnevex.funciton.view.marketing;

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
import com.solnevex.funciton.fragment.AssignedFragment;
import com.solnevex.funciton.fragment.UnallocatedFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.widget.TabPageIndicator;

/**
 * 描述： 公海客户
 */

public class HighSeasCustomerActivity extends BaseFragmentActivity {
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(com.solnevex.park.msg.R.id.view_pager)
    ViewPager mViewpager;

    private ManagerPagerAdapter managerPagerAdapter;
    /**
     * Value of the sale_charge intent extra, possibly null; read once in initData and copied into
     * the arguments of each page fragment.
     */
    private String mSaleCharge;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.function_high_seas_customer);
    }

    @Override
    protected void initData() {
        mTitle.setText("公海客户");
        // Read before the adapter is created, so getItem sees the value whenever it runs later.
        mSaleCharge = getIntent().getStringExtra("sale_charge");
        bindViewPage();
        initTabStrip();
    }


    private void initTabStrip() {
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.park_first_gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.light_black));
    }

    private void bindViewPage() {
        managerPagerAdapter = new ManagerPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(managerPagerAdapter);
        mTabs.setViewPager(mViewpager);
    }

    @Override
    @OnClick(com.solnevex.park.function.R.id.back)
    public void limitClick(View v) {
        super.limitClick(v);
        int id = v.getId();
        // Only the back button is handled here; other ids do nothing beyond the base class's
        // limitClick.
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    private class ManagerPagerAdapter extends FragmentPagerAdapter {
        /**
         * The array length fixes the page count at two, and the index order fixes the labels:
         * position 0 is 未分配 and position 1 is 已分配.
         */
        private String[] titles = {"未分配", "已分配"};

        private ManagerPagerAdapter(FragmentManager fm) {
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
            ViewPagerFragment frm;
            // Position 0 builds UnallocatedFragment; any other position, which with two titles can
            // only be 1, builds AssignedFragment.
            if (position == 0) {
                frm = new UnallocatedFragment();
            } else {
                frm = new AssignedFragment();
            }

            // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for
            // the position, so these arguments are attached once to each new fragment instance.
            Bundle bundle = new Bundle();
            // When StringUtils.isEmpty reports the value empty, an empty string is stored instead,
            // so the mSaleCharge key is always present in the arguments.
            if (!StringUtils.isEmpty(mSaleCharge)) {
                bundle.putString("mSaleCharge", mSaleCharge);
            } else {
                bundle.putString("mSaleCharge", "");
            }
            frm.setArguments(bundle);
            return frm;
        }
    }
}
