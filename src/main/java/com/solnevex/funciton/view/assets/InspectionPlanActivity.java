/*
 * Hosts four InspectionPlanListFragment tabs in a ViewPager under a tab strip, plus a filter
 * dialog. The cycle, type and date range chosen in the dialog are pushed to every fragment through
 * onRefresh. mFragments is filled before the adapter is attached and is kept in step with the
 * instances the FragmentManager actually shows, so refreshes reach live fragments. A result with
 * request and result code 10000 sets the returned asset type in the dialog and in typeId.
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
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.ModelBean;
import com.solnevex.funciton.bean.assets.AssetsTypeResp;
import com.solnevex.funciton.fragment.InspectionPlanListFragment;
import com.solnevex.funciton.model.ZLInspectionPlanDialog;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class InspectionPlanActivity extends BaseFragmentActivity {
    @BindView(R.id.tabs)
    TabPageIndicator mTabs;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.inspection_plan);
    }

    private List<ModelBean> list;

    @Override
    protected void initData() {
        super.initData();

        // Five entries handed to the filter dialog when it is first built. Only the first is
        // created with the true flag.
        list = new ArrayList<>();
        list.add(new ModelBean("0", 0, "全部", true));
        list.add(new ModelBean("0", 1, "每天", false));
        list.add(new ModelBean("0", 2, "每周", false));
        list.add(new ModelBean("0", 3, "每月", false));
        list.add(new ModelBean("0", 4, "自定义", false));

        // One fragment per tab. The count must match the four TITLES, since getItem indexes this
        // list by position.
        mFragments.add(new InspectionPlanListFragment());
        mFragments.add(new InspectionPlanListFragment());
        mFragments.add(new InspectionPlanListFragment());
        mFragments.add(new InspectionPlanListFragment());

        initTabStrip();
    }

    List<InspectionPlanListFragment> mFragments = new ArrayList<>();

    private void initTabStrip() {
        TagPagerAdapter mPagerAdapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTabs.setViewPager(mViewPager);

        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);

        //设置tabview
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.black));
    }


    @OnClick({R.id.back, R.id.ll_filter})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        int id = v.getId();
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (id == com.solnevex.park.function.R.id.ll_filter) {
            // The dialog is built once and then reused, so its options and listener are set only
            // on the first open.
            if (mDialog == null) {
                mDialog = new ZLInspectionPlanDialog(this);
                mDialog.builderInspectionPlanDialog(list);
                mDialog.setAssetsInterface(new ZLInspectionPlanDialog.AssetsInterface() {
                    @Override
                    public void setType(String cycleState, String typeId, String startDate, String endDate) {
                        // Stores the chosen filter, closes the dialog, then refreshes every tab
                        // with the new values.
                        InspectionPlanActivity.this.cycleState = cycleState;
                        InspectionPlanActivity.this.typeId = typeId;
                        InspectionPlanActivity.this.startDate = startDate;
                        InspectionPlanActivity.this.endDate = endDate;
                        mDialog.dismiss();
                        onRefresh();
                    }
                });
            }
            mDialog.show();
        }
    }

    private String cycleState, typeId, startDate, endDate;
    private ZLInspectionPlanDialog mDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code 10000 refreshes all tabs. This runs before typeId is updated below, so
        // it passes the filter values held before this result.
        if (resultCode == 10000) {
            onRefresh();
        }
        if (requestCode == 10000 && resultCode == 10000) {
            AssetsTypeResp assetsTypeResp = (AssetsTypeResp) data.getSerializableExtra("item");
            if (assetsTypeResp != null) {
                if (mDialog != null) {
                    mDialog.setAssetsType(assetsTypeResp.getId(), assetsTypeResp.getTypeName());
                }
                typeId = assetsTypeResp.getId();
            }
        }
    }

    /**
     * Pushes the current filter to each fragment in mFragments. Fields stay null until a filter is
     * chosen.
     */
    private void onRefresh() {
        for (InspectionPlanListFragment i : mFragments) {
            i.onRefresh(cycleState, typeId, startDate, endDate);
        }
    }


    /**
     * 选项卡切换的Adapter
     */
    private class TagPagerAdapter extends FragmentPagerAdapter {
        /**
         * Four tab titles; getCount is derived from their number.
         */
        private final String[] TITLES = {"全部", "未开始", "执行中",
                "已完成"};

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
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager may return an existing fragment instead of calling getItem.
            // Replacing the list entry keeps onRefresh aimed at the instance actually shown.
            InspectionPlanListFragment fragment = (InspectionPlanListFragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built fragment for this slot and gives it its tab index through the
            // position argument.
            InspectionPlanListFragment mFragment = mFragments.get(position);

            Bundle mBundle = new Bundle();
            mBundle.putInt("position", position);
            mFragment.setArguments(mBundle);
            return mFragment;
        }
    }

}
