/*
 * Runs the invoice ledger screen, with one tab per invoice status and a summary of count and
 * amount. On start it sets a default date range from the first day of last month to the last day
 * of this month, then requests the "ParkInvoiceStatus" enum. When that arrives it builds one
 * InvoiceTitleFragment per status, shows the pager and the filter icon, and fetches the totals.
 * mList, mFragments and the pager positions share one index. The filter dialog writes
 * payModuleCode and the date range back into every fragment and then refetches the totals.
 */
package com.solnevex.funciton.view.invoice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.ModelBean;
import com.solnevex.funciton.fragment.InvoiceTitleFragment;
import com.solnevex.funciton.model.ZLInvoiceDialog;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.EnumBean;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.widget.TabPageIndicator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：票据台账
 */

@Route(path = "/invoice_title/home")
public class InvoiceTitleActivity extends BaseFragmentActivity {


    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.title)
    TextView mTitle;

    /**
     * Pay-module choices for the filter dialog, filled by postEnum with an "all" entry first.
     */
    List<ModelBean> mModelList = new ArrayList<>();
    /**
     * Invoice status enum entries; position i is tab i, page title i and mFragments entry i.
     */
    List<EnumBean> mList=new ArrayList<>();

    /**
     * Calendars holding the default range; they are handed to the dialog once, when it is first
     * built.
     */
    private Calendar start;
    private Calendar end;
    private String mStartTime = "";
    private String mEndTime = "";
    private ZLInvoiceDialog mDialog;
    private String payModuleCode = "";
    /**
     * Becomes true after the first successful pay-module load, so later filter taps reuse the
     * built dialog instead of refetching.
     */
    private boolean isClick = false;
    private TagPagerAdapter adapter;
    /**
     * One fragment per status, in mList order; instantiateItem replaces entries with the fragment
     * instances the pager actually hosts.
     */
    private List<InvoiceTitleFragment> mFragments = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(R.layout.invoice_title_home);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("票据台账");
        mIvMore.setImageResource(R.mipmap.icon_screen);
        mIvMore.setVisibility(View.GONE);

        // Start is the first day of the previous month: on 15 March, subtracting a month gives 15
        // February, and setting day 1 gives 1 February.
        start = Calendar.getInstance();
        start.setTime(new Date());
        start.add(Calendar.MONTH,-1);
        start.set(Calendar.DAY_OF_MONTH,1);
        mStartTime=DateUtil.format(start.getTime(),DateUtil.PATTERN_Y);

        // End is the last day of the current month: on 15 March, adding a month gives 15 April,
        // and day 0 makes the lenient Calendar roll back to 31 March.
        end=Calendar.getInstance();
        end.setTime(new Date());
        end.add(Calendar.MONTH,1);
        end.set(Calendar.DAY_OF_MONTH,0);
        mEndTime=DateUtil.format(end.getTime(),DateUtil.PATTERN_Y);

        // Tabs and totals wait for this response; until it succeeds the pager has no adapter and
        // the filter icon stays hidden.
        postParkInvoiceStatusEnum();

    }

    /**
     * Builds the fragments and the adapter, and must run only after mList is filled, because
     * getCount and getItem read it. The pager stays invisible until upDate shows it.
     */
    private void initTabStrip() {
        //每个tab对应一个fragment
        for(int i=0;i<mList.size();i++){
            mFragments.add(new InvoiceTitleFragment());
            mFragments.get(i).setData(payModuleCode,mStartTime,mEndTime);
        }

        mViewPager.setVisibility(View.INVISIBLE);
        adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, R.color.black));
    }

    /**
     * Pushes the current filter into each fragment, makes the pager and filter icon visible, and
     * refreshes the adapter and tab indicator so they reflect mList.
     */
    private void upDate(){
        for(int i=0;i<mList.size();i++){
            mFragments.get(i).setData(payModuleCode,mStartTime,mEndTime);
        }
        mViewPager.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        mTabs.notifyDataSetChanged();
        mIvMore.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the dialog only on the first call, passing the module list and dates it has at that
     * moment, and reuses that dialog on later calls.
     */
    private void showInvoiceDialog() {
        if (mDialog == null) {
            mDialog = new ZLInvoiceDialog(this);
            mDialog.builderInvoiceDialog(mModelList,start,end,mStartTime,mEndTime,payModuleCode);
            mDialog.setInvoiceInterface(new ZLInvoiceDialog.InvoiceInterface() {

                @Override
                public void setType(String modelName, String startTime, String endTime) {
                    //modelName 为支付模块编码
                    payModuleCode = modelName;
                    mStartTime=startTime;
                    mEndTime=endTime;
                    // Every tab is reloaded, not only the visible one, so each status page matches
                    // the new filter.
                    for (InvoiceTitleFragment fragment : mFragments) {
                        fragment.setData(payModuleCode,mStartTime,mEndTime);
                        fragment.getAll(false);
                    }
                    getInvoiceRecordTotal();
                }

            });
        }

        mDialog.show();
    }


    @OnClick({R.id.back, R.id.iv_more})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        int resId = v.getId();
        if (resId==R.id.back) {
                finish();
        } else if (resId==R.id.iv_more) {
            // If the enum request fails, isClick stays false and the next tap retries the request.
            if (!isClick) {
                postEnum();
            }else {
                showInvoiceDialog();
            }
        }
    }

    /**
     * Rebuilds mModelList with an "all" entry that has an empty id and is marked selected,
     * followed by one entry per returned pay module. It then opens the dialog and sets isClick.
     * The local list declared inside the callback hides the field mList, so the tabs are not
     * affected.
     */
    public void postEnum(){
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/enum/getEnum");
        Map<String, Object> params = new HashMap<>();
        params.put("type", "PayModule");
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mModelList.clear();
                mModelList.add(new ModelBean("",-1,"全部",true));
                List<EnumBean> mList = JSON.parseArray(result.getRepData(), EnumBean.class);
                if (mList != null && mList.size() > 0) {
                    for (EnumBean enumBean : mList) {
                        mModelList.add(new ModelBean(enumBean.getId(),0,enumBean.getText(),false));
                    }
                }
                showInvoiceDialog();
                isClick=true;
            }
        },true);
    }

    /**
     * Tabs are created only when the status list is non-empty. A null or empty result leaves the
     * screen without pages and skips the totals request.
     */
    public void postParkInvoiceStatusEnum() {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/enum/getEnum");
        Map<String, Object> params = new HashMap<>();
        params.put("type", "ParkInvoiceStatus");
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<EnumBean> mItems = JSON.parseArray(result.getRepData(), EnumBean.class);
                if (mItems != null && mItems.size() > 0) {
                    mList.addAll(mItems);
                    initTabStrip();
                    upDate();
                    getInvoiceRecordTotal();
                }
            }
        },true);
    }

    /**
     * The park ID is appended to the URL as a path segment. The date and module filters are added
     * only when they are non-empty, so the "all" module, whose code is empty, sends no module
     * filter. eq_status is always sent as 1.
     */
    public void getInvoiceRecordTotal(){
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/UserOrderInvoice/getInvoiceRecordTotal")+"/"+LoginUtils.getParkID(this);
        Map<String, Object> params = new HashMap<>();
        if (StringUtils.isNotEmpty(mStartTime)) {
            params.put("ge_createTime", mStartTime);
        }
        if (StringUtils.isNotEmpty(mEndTime)) {
            params.put("le_createTime", mEndTime);
        }
        if (StringUtils.isNotEmpty(payModuleCode)) {
            params.put("eq_payModuleCode", payModuleCode);
        }
        params.put("eq_status",1);
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                JSONObject object = JSON.parseObject(result.getRepData());
                String totalCount = object.getString("totalCount");
                BigDecimal totalMoney = object.getBigDecimal("totalMoney");
                // An empty count leaves the previous text in place, while the money text is always
                // rewritten with a " 元" suffix.
                if (StringUtils.isNotEmpty(totalCount)) mTvTotalCount.setText(totalCount);
                mTvTotalMoney.setText(StringUtils.formatDecimalDivide(totalMoney) + " 元");
            }
        },false);
    }

    /**
     * Page count and titles come from mList, and the pages themselves come from mFragments.
     */
    private class TagPagerAdapter extends FragmentPagerAdapter {

        private TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getText();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment restored by the FragmentManager instead
            // of calling getItem. Writing it back keeps setData and getAll aimed at the fragment
            // that is actually shown.
            InvoiceTitleFragment fragment = (InvoiceTitleFragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {

            // The status id goes into the fragment's arguments under the key "position".
            InvoiceTitleFragment fragment = mFragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("position", mList.get(position).getId());
            fragment.setArguments(bundle);

            return fragment;
        }

    }

}
