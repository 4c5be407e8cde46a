/*
 * Shows tenant totals and this month's move-ins and move-outs, fetched once from the park server,
 * above a two-tab pager that lists each group. initData starts the request and builds the tabs.
 * The success callback fills the header text and then calls onRefresh, which refills two list
 * fields and rewrites the tab titles stored in TITLES. The adapter reads TITLES for its labels and
 * creates one fragment per tab, caching them in f1 and f2 and passing each one of those list
 * objects. Later refreshes reach the fragments by notifying them, not by rebuilding them.
 */
package com.solnevex.funciton.view.home;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.hometop.HomeTopBean;
import com.solnevex.funciton.bean.hometop.OwnerBean;
import com.solnevex.funciton.bean.hometop.TenantCount;
import com.solnevex.funciton.view.home.frm.HomeTopFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/home_top_tenant/home")
public class HomeTopTenantActivity extends BaseFragmentActivity {
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.home_top_content)
    TextView mHomeTopContent;
    @BindView(R.id.home_top_num)
    TextView mHomeTopNum;
    @BindView(R.id.home_top_sub_num)
    TextView mHomeTopSubNum;
    /**
     * Cached fragments for tab 0 (move-ins) and tab 1 (move-outs). Each stays null until the
     * adapter first asks for that position.
     */
    private HomeTopFragment f1;
    private HomeTopFragment f2;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;
    @BindView(com.solnevex.park.msg.R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    private TagPagerAdapter adapter;
    /**
     * The array is final but its entries are not, so onRefresh overwrites both labels with counts.
     * The array's length of 2 sets the tab count.
     */
    private final String[] TITLES = {"租户入驻", "租户搬离"};
    /**
     * These list objects are never replaced. onRefresh clears and refills them in place, and
     * getItem hands them to newInstance.
     */
    private List<OwnerBean> currentMonthJoinList = new ArrayList<>();
    private List<OwnerBean> currentMonthLeaveList = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.home_top_tenant);
    }

    @Override
    protected void initData() {
        mTitle.setText("租户");
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        // onRefresh, reached from this request's success callback, dereferences adapter and mTabs.
        // The reply must therefore be handled only after initTabStrip has set them.
        getTenantData();
        initTabStrip();
    }

    @Override
    @OnClick(com.solnevex.park.function.R.id.back)
    public void limitClick(View v) {
        super.limitClick(v);
        // Only the back id is acted on. Any other id just passes through super.limitClick.
        int i = v.getId();
        if (i == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    private void getTenantData() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_rooms/count_pms_base_owner_byralated_type");
        Map<String, String> reqParams = new HashMap<>();
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                HomeTopBean mItem = ZLJson.bean(result.getRepData(), HomeTopBean.class);
                // A reply that does not parse into a HomeTopBean returns early and leaves the
                // header and tabs unchanged.
                if (mItem == null) {
                    return;
                }
                TenantCount mTenantCount = mItem.getTenant_count();
                mHomeTopNum.setText(mTenantCount.getTotal_num());
                mHomeTopSubNum.setText("企业: " + mTenantCount.getCompnay_num() + " | 个人: " + mTenantCount.getPerson_num());
                String num1 = null;
                String num2 = null;
                String num3 = null;
                // Each monthly count gets a ▲ only when it is positive; zero or less shows as 0.
                // For example, counts of 3, 2 and 0 produce "本月变动▲ 3 | 企业▲ 2 | 个人 0".
                if (mTenantCount.getTotal_num_current_month() > 0) {
                    num1 = "本月变动▲ " + mTenantCount.getTotal_num_current_month();
                } else {
                    num1 = "本月变动 0";
                }
                if (mTenantCount.getCompnay_num_current_month() > 0) {
                    num2 = "企业▲ " + mTenantCount.getCompnay_num_current_month();
                } else {
                    num2 = "企业 0";
                }
                if (mTenantCount.getPerson_num_current_month() > 0) {
                    num3 = "个人▲ " + mTenantCount.getPerson_num_current_month();
                } else {
                    num3 = "个人 0";
                }
                mHomeTopContent.setText(num1 + " | " + num2 + " | " + num3);
                onRefresh(mTenantCount);
            }
        }, true);
    }

    private void initTabStrip() {
        adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.black));
    }

    /**
     * Rebuilds both lists and both titles from one TenantCount, so both list getters must return
     * non-null. For example, 2 join entries and 0 leave entries give the titles "租户入驻 (2)" and
     * "租户搬离 (0)", with only the join list filled.
     */
    public void onRefresh(TenantCount mTenantCount) {
        // Clearing first means a repeated refresh replaces the lists rather than appending to
        // them.
        currentMonthJoinList.clear();
        currentMonthLeaveList.clear();
        long join = mTenantCount.getCurrent_month_join_list().size();
        long leave = mTenantCount.getCurrent_month_leave_list().size();
        TITLES[0] = "租户入驻 (" + join + ")";
        if (join > 0) {
            currentMonthJoinList.addAll(mTenantCount.getCurrent_month_join_list());
        }
        TITLES[1] = "租户搬离 (" + leave + ")";
        if (leave > 0) {
            currentMonthLeaveList.addAll(mTenantCount.getCurrent_month_leave_list());
        }
        // The pager adapter, the indicator and any fragments already created are all notified, so
        // titles and list contents refresh together.
        adapter.notifyDataSetChanged();
        mTabs.notifyDataSetChanged();
        if (f1 != null) {
            f1.notifyDataSetChanged();
        }
        if (f2 != null) {
            f2.notifyDataSetChanged();
        }
    }

    /**
     * Pages are backed by the two cached fragments, and their titles are read live from TITLES.
     */
    private class TagPagerAdapter extends FragmentPagerAdapter {
        private TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The array is read on every call, so titles rewritten by onRefresh appear once the
            // indicator is notified.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {

            // Any position other than 0 maps to the move-out tab. getCount keeps positions at 0
            // and 1.
            if (position == 0) {
                if (f1 != null) {
                    return f1;
                } else {
                    // The fragment is created once with the join list, and later calls return the
                    // same instance.
                    f1 = HomeTopFragment.newInstance(position, currentMonthJoinList);
                    return f1;
                }
            } else {
                if (f2 != null) {
                    return f2;
                } else {
                    f2 = HomeTopFragment.newInstance(position, currentMonthLeaveList);
                    return f2;
                }
            }
        }
    }
}
