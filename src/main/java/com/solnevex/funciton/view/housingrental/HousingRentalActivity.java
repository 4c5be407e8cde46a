/*
 * Hosts a four-tab pager of rental bookings. initData sets the header and calls initTabStrip,
 * which attaches the adapter and tab indicator and fills mList with one HousingRentalFragment per
 * entry of TITLES. The adapter then gives the fragment at each position a "type" argument. The
 * more icon opens HousingScanActivity for a result, and a matching result makes every attached
 * list fragment that still has a view refresh itself.
 */
package com.solnevex.funciton.view.housingrental;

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
import com.solnevex.funciton.fragment.HousingRentalFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/housing_rental/home")
public class HousingRentalActivity extends BaseFragmentActivity {

    @BindView(R.id.tabs)
    TabPageIndicator mTabs;


    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    @Override
    public void setRootView() {
        setContentView(R.layout.housing_rental_home);
    }


    /**
     * Tab order fixes the page positions: getCount returns this array's length, and getItem maps
     * positions 0 to 3 onto type values -1, 0, 1 and 2.
     */
    public final String[] TITLES = new String[]{"全部", "待跟进", "已签约", "拒绝签约"};


    /**
     * Holds one fragment per title, indexed by page position. getItem hands these out.
     * onActivityResult does not use this list: it refreshes the HousingRentalFragments the
     * fragment manager has attached.
     */
    public final List<HousingRentalFragment> mList = new ArrayList<>();

    @BindView(R.id.iv_more)
    ImageView mIvMore;

    @BindView(R.id.title)
    TextView mTitle;


    @Override
    protected void initData() {
        super.initData();

        mTitle.setText("预约处理");
        mIvMore.setImageResource(R.mipmap.scan_1);
        mIvMore.setVisibility(View.VISIBLE);

        initTabStrip();
    }

    // 设置tab
    private void initTabStrip() {
        TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        this.mTabs.setViewPager(mViewPager);
        this.mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);

        mTabs.setTextColor(ContextCompat.getColor(this, R.color.gray_c7));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, R.color.black));


        // getItem indexes mList by page position, so this loop must add exactly TITLES.length
        // fragments, here four.
        for (String s : TITLES) {
            mList.add(new HousingRentalFragment());
        }
    }


    @OnClick({R.id.back, R.id.iv_more})
    @Override
    public void limitClick(View view) {
        // The base class sees the click first, then the id decides between closing and scanning.
        super.limitClick(view);

        int i = view.getId();
        if (i == R.id.back) {
            this.finish();
        } else if (i == R.id.iv_more) {
            Intent mIntent = new Intent(this, HousingScanActivity.class);
            // 0x2710 is 10000 in decimal, the request code onActivityResult compares against.
            startActivityForResult(mIntent, 0x2710);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 10000, so any other request or result, including a cancelled scan,
        // changes nothing.
        if (requestCode == 10000 && resultCode == 10000) {

            List<Fragment> attached = getSupportFragmentManager().getFragments();
            if (attached != null) {
                for (Fragment f : attached) {
                    // FragmentPagerAdapter detaches pages away from the current one, which
                    // destroys their views, so those pages fail this check and are not refreshed.
                    if (f instanceof HousingRentalFragment && f.isAdded() && f.getView() != null) {
                        ((HousingRentalFragment) f).onRefresh();
                    }
                }
            }

        }

    }


    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for that
     * position yet, so each position is normally built once.
     */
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

        @Override
        public Fragment getItem(int position) {

            // Returns the pre-built fragment rather than a new one.
            HousingRentalFragment f = mList.get(position);

            Bundle b = new Bundle();
            // Example: position 2 gets type 1. No default is needed because getCount keeps
            // positions within 0 to 3.
            switch (position) {
                case 0: // 全部
                    b.putInt("type", -1);
                    break;
                case 1: // 待跟进
                    b.putInt("type", 0);
                    break;
                case 2: // 已签约
                    b.putInt("type", 1);
                    break;
                case 3: // 拒绝签约
                    b.putInt("type", 2);
                    break;

            }
            f.setArguments(b);

            return f;
        }
    }
}
