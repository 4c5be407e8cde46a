/*
 * Shows an owner summary screen: one GET request fills three header texts with totals and this
 * month's changes, then feeds the month's join and leave lists into a two-tab pager. initData sets
 * the title and watermark, starts the request and builds the tab strip. The response handler
 * writes the header and calls onRefresh. onRefresh refills the two lists in place, rewrites the
 * tab titles with counts, and notifies the adapter, the tab strip and any fragments already
 * created. The pager adapter creates each tab's fragment once and hands it the matching list
 * field.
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
import com.solnevex.funciton.bean.hometop.OwnerCount;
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

@Route(path = "/home_top_owner/home")
public class HomeTopOwnerActivity extends BaseFragmentActivity {

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.home_top_num)
    TextView mHomeTopNum;
    @BindView(R.id.home_top_sub_num)
    TextView mHomeTopSubNum;
    @BindView(R.id.home_top_content)
    TextView mHomeTopContent;
    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(com.solnevex.park.msg.R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;
    
    /**
     * Tab labels, read by the pager adapter both for titles and for the page count, so the array
     * length of two fixes the number of tabs; onRefresh overwrites each entry with a count suffix.
     */
    private final String[] TITLES = { "业主入驻", "业主搬离" };
    private TagPagerAdapter adapter;
    /**
     * Cached tab fragments, created lazily by getItem; they stay null until the pager first asks
     * for that page, which is why onRefresh checks them before notifying.
     */
    private HomeTopFragment f1;
    private HomeTopFragment f2;
    /**
     * Filled only by onRefresh and handed to the fragments when they are created; the lists are
     * cleared and refilled but never reassigned, so the references passed to newInstance remain
     * these same list objects.
     */
    private List<OwnerBean> currentMonthJoinList = new ArrayList<>();
    private List<OwnerBean> currentMonthLeaveList = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.home_top_owner);
    }

    @Override
    protected void initData() {
        mTitle.setText("业主");

        //水印
        Drawable draw = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(draw);
        
        // The response handler ends in onRefresh, which uses adapter, so initTabStrip must have
        // run by the time the response is delivered.
        getOwnerData();
        
        //设置TabStrip及ViewPager
        initTabStrip();
    }

    @Override
    @OnClick(2131755379)
    public void limitClick(View view) {
        super.limitClick(view);
        // Only the back view finishes the screen; any other click gets only the base class
        // handling.
        if(view.getId()==com.solnevex.park.function.R.id.back){
            finish();
        }

    }

    private void getOwnerData() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_rooms/count_pms_base_owner_byralated_type");

        Map<String, String> reqParams = new HashMap<String, String>();
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {

                HomeTopBean mItem = ZLJson.bean(result.getRepData(), HomeTopBean.class);
                // A response that doesn't parse into HomeTopBean leaves the header and the tabs
                // unchanged.
                if (mItem == null) {
                    return;
                }

                //view
                OwnerCount mOwnerCount = mItem.getOwner_count();
                mHomeTopNum.setText(mOwnerCount.getTotal_num());
                mHomeTopSubNum.setText("企业: " + mOwnerCount.getCompnay_num() + " | 个人: " + mOwnerCount.getPerson_num());

                String num1, num2, num3;
                // Each of the three month counters shows a ▲ with its value only when positive;
                // zero or a negative value falls back to the plain label with 0, so a company
                // count of 3 gives "企业▲ 3" and -2 gives "企业 0".
                if (mOwnerCount.getTotal_num_current_month() > 0) {
                    num1 = "本月变动▲ " + mOwnerCount.getTotal_num_current_month();
                } else {
                    num1 = "本月变动 " + 0;
                }

                if (mOwnerCount.getCompnay_num_current_month() > 0) {
                    num2 = "企业▲ " + mOwnerCount.getCompnay_num_current_month();
                } else {
                    num2 = "企业 " + 0;
                }

                if (mOwnerCount.getPerson_num_current_month() > 0) {
                    num3 = "个人▲ " + mOwnerCount.getPerson_num_current_month();
                } else {
                    num3 = "个人 " + 0;
                }
                mHomeTopContent.setText(num1 + " | " + num2 + " | " + num3);

                //list
                onRefresh(mOwnerCount);
            }
        }, true);
    }

    private void initTabStrip() {
        // The adapter is attached before the pager is given to the indicator, so the indicator
        // reads its titles from TagPagerAdapter; gray marks unselected tabs and black the selected
        // one.
        adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.black));
    }


    /**
     * Rebuilds both lists and tab titles from one response. The titles carry the list sizes, so 4
     * joins gives "业主入驻 (4)". Both list getters must return non-null lists. Only f1 and f2 that
     * already exist are notified.
     */
    public void onRefresh(OwnerCount mOwnerCount) {

        currentMonthJoinList.clear();
        currentMonthLeaveList.clear();

        int joinListSize = mOwnerCount.getCurrent_month_join_list().size();
        int leaveListSize = mOwnerCount.getCurrent_month_leave_list().size();

        //入驻
        TITLES[0] = "业主入驻" + " (" + joinListSize + ")";
        if (joinListSize > 0) {
            currentMonthJoinList.addAll(mOwnerCount.getCurrent_month_join_list());
        }

        //搬离
        TITLES[1] = "业主搬离" + " (" + leaveListSize + ")";
        if (leaveListSize > 0) {
            currentMonthLeaveList.addAll(mOwnerCount.getCurrent_month_leave_list());
        }

        // The adapter and tab strip are notified so the new titles with counts appear; the
        // fragments are notified separately because they show the lists.
        adapter.notifyDataSetChanged();
        mTabs.notifyDataSetChanged();

        if (f1 != null) {
            f1.notifyDataSetChanged();
        }
        if (f2 != null) {
            f2.notifyDataSetChanged();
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

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets the join list and every other position the leave list; later calls
            // return the cached fragment, so onRefresh's notifications reach the instance the
            // pager shows.
            if (position == 0) {
                if (f1 != null) {
                    return f1;
                }
                f1 = HomeTopFragment.newInstance(position, currentMonthJoinList);
                return f1;
            } else {
                if (f2 != null) {
                    return f2;
                }
                f2 = HomeTopFragment.newInstance(position, currentMonthLeaveList);
                return f2;
            }
        }
    }
}
