/*
 * Fetches the economic census records of one company, sorts them newest year first and shows each
 * one as a tab page. When nothing comes back, it shows an empty-state view instead. initData reads
 * the company id from the intent and calls getData. A successful response refills mList and sorts
 * it, then builds the pager adapter and tab strip, which both read mList by position. So mList
 * must be filled and sorted before bindViewPage runs. The error and connection callbacks only
 * switch the empty view and the watermark.
 */
package com.solnevex.funciton.view.customerquery;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.companyeconomic.CompanyEconomicItem;
import com.solnevex.funciton.fragment.CompanyEconomicCensusFrament;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.TabPageIndicator;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：经济普查
 */
public class CompanyEconomicCensusActivity extends BaseFragmentActivity {

    @BindView(com.zhihu.matisse.R.id.title)
    TextView title;
    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_no_content)
    LinearLayout mLLNoContent;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;


    @BindView(R.id.view_water_mark)
    View viewWaterMark;

    /**
     * Replaced with a new instance on every successful load that returns data.
     */
    private ManagerPagerAdapter managerPagerAdapter;
    /**
     * Shared by the response callback and the adapter; its order after ListSort is the tab order.
     */
    private List<CompanyEconomicItem> mList = new ArrayList<>();
    /**
     * Read from the "company_id" intent extra and sent as the request parameter of the same name.
     */
    private String mCompanyId;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.company_economic_census);
    }

    @Override
    protected void initData() {
        mCompanyId=getIntent().getStringExtra("company_id");
        title.setText("经济普查");
        Drawable bmp = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(bmp);

        // INVISIBLE hides both views but keeps their layout space until the request answers.
        mLLNoContent.setVisibility(View.INVISIBLE);
        viewWaterMark.setVisibility(View.INVISIBLE);

        mEmptyTv.setText("暂无数据");
        // Passes true as needShowProgress for the first load.
        getData(true);
    }

    /**
     * Requests the census list for mCompanyId and switches between the pager and the empty view
     * depending on the callback.
     */
    private void getData(boolean needShowProgress ){
        String url = SolneVexConfig.getZLParkHttpUrl("/api/company_economic_census/GetEconomicCensusList");
        Map<String, String> params = new HashMap<>();
        params.put("company_id",mCompanyId);
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // A null parse result and an empty list both take the empty branch below.
                List<CompanyEconomicItem> mCompanyEconomicItem = JSONObject.parseArray(result.getRepData(), CompanyEconomicItem.class);
                // Clearing first keeps a repeated success from duplicating entries.
                mList.clear();
                if (mCompanyEconomicItem != null && mCompanyEconomicItem.size() > 0){
                    mList.addAll(mCompanyEconomicItem);
                    // Sorting must come before bindViewPage, since page titles and fragments are
                    // taken from mList by index.
                    ListSort(mList);
                    bindViewPage();
                    initTabStrip();
                    mLLNoContent.setVisibility(View.GONE);
                    viewWaterMark.setVisibility(View.VISIBLE);
                }else {
                    mLLNoContent.setVisibility(View.VISIBLE);
                    viewWaterMark.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void onError(NetBean error) {
                // Failure leaves whatever mList already held; only the empty view and the
                // watermark change.
                super.onError(error);
                mLLNoContent.setVisibility(View.VISIBLE);
                viewWaterMark.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                mLLNoContent.setVisibility(View.VISIBLE);
                viewWaterMark.setVisibility(View.INVISIBLE);
            }
        },needShowProgress);
    }

    /**
     * Also bound to the back view through the binding class. It runs the base class handler first,
     * then finishes the activity on a back click.
     */
    @Override
    @OnClick(R.id.back)
    public void limitClick(View v) {
        super.limitClick(v);

        if (v.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

 private void initTabStrip() {
     mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
     mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.park_first_gray));
     mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.light_black));
  }

  /**
   * Creates a fresh adapter over the current mList and connects it through the pager to the tab
   * indicator.
   */
  private void bindViewPage() {
       managerPagerAdapter = new ManagerPagerAdapter(getSupportFragmentManager());
      mViewpager.setAdapter(managerPagerAdapter);
      mTabs.setViewPager(mViewpager);
  }
    /**
     * Sorts the list in place by census year, latest first. For example, years parsing as 2019,
     * 2021 and 2020 end up ordered 2021, 2020, 2019. Each comparison parses both years with a new
     * formatter built from DateUtil.PATTERN_YYYY.
     */
    public static void ListSort(List<CompanyEconomicItem> list) {
        Collections.sort(list, new Comparator<CompanyEconomicItem>() {
            @Override
            public int compare(CompanyEconomicItem o1, CompanyEconomicItem o2) {
                int com = 0;
                SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.PATTERN_YYYY);
                try {
                    Date dt1 = sdf.parse(o1.getCensus_year());
                    Date dt2 = sdf.parse(o2.getCensus_year());
                    if (dt1.getTime() > dt2.getTime()) {
                        com = -1;
                    } else if (dt1.getTime() < dt2.getTime()) {
                        com = 1;
                    }
                } catch (Exception e) {
                    // Reached when a year cannot be parsed; com stays 0, so that pair counts as
                    // equal.
                    e.printStackTrace();
                }
                return com;
            }
        });
    }
  private class ManagerPagerAdapter extends FragmentPagerAdapter {

        private ManagerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label is the record's census year string as received, not the parsed date.
            return mList.get(position).getCensus_year();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Fragment getItem(int position) {
            ViewPagerFragment frm = new CompanyEconomicCensusFrament();
            Bundle bundle = new Bundle();
            // The cast requires CompanyEconomicItem to be Serializable, otherwise a
            // ClassCastException is thrown here. Each page's fragment gets its own record under
            // the "CompanyEconomicItem" key.
            bundle.putSerializable("CompanyEconomicItem", (Serializable) mList.get(position));
            frm.setArguments(bundle);
            return frm;
        }
    }
}
