/*
 * Shows the details of one lease. initData reads the lease id from the row object in the intent,
 * sets up an account-period list wrapped to show an empty view, hides the scroll view, and
 * requests the lease record with a GET call. On success the response is parsed into mItem, the
 * scroll view is shown, and initView writes rows for the property, terms, free periods, rent
 * increases and budgets into one HousingItem widget. initView then appends account periods to
 * mList, the same list ModelAdapter draws from.
 */
package com.solnevex.funciton.view.housingrental;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.housingrental.AccountperiodItem;
import com.solnevex.funciton.bean.housingrental.FreeperiodsItem;
import com.solnevex.funciton.bean.housingrental.HousingInfo;
import com.solnevex.funciton.bean.housingrental.HousingRentalItem;
import com.solnevex.funciton.bean.housingrental.InceaseItem;
import com.solnevex.funciton.bean.housingrental.RentBudgetItem;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.HousingItem;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HousingInfoDetailActivity extends BaseActivity {

    @BindView(R.id.view_water_mark)
    View viewWaterMark;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.zhihu.matisse.R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_stop_time)//房源详情
            HousingItem mRentalItem;
    private ModelAdapter mModelAdapter;
    private String mLeaseId;
    /**
     * Wraps mModelAdapter so the RecyclerView shows the empty view when the list has no items.
     */
    private EmptyWrapper mEmptyWrapper;
    /**
     * This list instance is given to the adapter, so items that initView adds are the rows the
     * adapter draws.
     */
    private List<AccountperiodItem> mList = new ArrayList<>();
    /**
     * Parsed lease record; it stays null until a request succeeds.
     */
    private HousingInfo mItem;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.housing_info_detail);
    }

    @Override
    protected void initData() {
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
        mTitle.setText("租约详情");
        // The extra's key is the simple class name of HousingRentalItem; if the extra is missing
        // the cast gives null and the next line throws NullPointerException.
        HousingRentalItem mHousingRentalItem = (HousingRentalItem) getIntent().getSerializableExtra(HousingRentalItem.class.getSimpleName());
        mLeaseId = mHousingRentalItem.getLease_id();
        initRecyclerView();
        // Stays hidden until the request returns, so a blank form is never shown.
        mScrollView.setVisibility(View.GONE);
        getData(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(HousingInfoDetailActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mModelAdapter = new ModelAdapter(HousingInfoDetailActivity.this, com.solnevex.park.function.R.layout.housing_info_detail_item, mList);
        // The wrapper, not mModelAdapter, is set on the RecyclerView, so the empty view can take
        // the place of rows.
        mEmptyWrapper = new EmptyWrapper<AccountperiodItem>(mModelAdapter);
        View emptyView = View.inflate(HousingInfoDetailActivity.this, com.solnevex.park.function.R.layout.no_content_view, null);
        // -1 equals MATCH_PARENT, so the empty view fills both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mEmptyWrapper.notifyDataSetChanged();
    }

    @Override
    @OnClick({
            com.solnevex.park.function.R.id.back
    })
    public void limitClick(View view) {
        super.limitClick(view);
        // back is the only id bound for clicks on this screen.
        int i = view.getId();
        if (i == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    private void getData(boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/rent_tenant/GetRecordModel");
        Map<String, String> reqParams = new HashMap<>();
        // The record is fetched by the lease id taken from the intent in initData.
        reqParams.put("lease_id", mLeaseId);
        NetHelper.reqGet(HousingInfoDetailActivity.this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mItem = JSONObject.parseObject(result.getRepData(), HousingInfo.class);
                // Shown before initView runs, and initView hides it again when parsing gave no
                // object.
                mScrollView.setVisibility(View.VISIBLE);
                initView();
            }
        }, show);
    }

    private void initView() {
        if (mItem == null) {
            mScrollView.setVisibility(View.GONE);
        } else {
            // The calls that begin a section carry one extra leading string as the section
            // heading; the others add a row of two label/value pairs.
            mRentalItem.addCustomItem("房源详情", "面积：", mItem.getBuilt_area() + "㎡", "物管费：", mItem.getRealtymanager_price() + "元/㎡/月");
            // Empty strings fill the second pair of labels and values, which this row does not
            // use.
            mRentalItem.addCustomItem("月物管费：", mItem.getMonth_realtymanager_amount() + "元/月", "", " ");

            mRentalItem.addLineItem();

            // lease_type 1 labels the price per square metre per day and the rent per day; any
            // other value uses per month, e.g. type 2 shows "元/㎡/月" and "元/月".
            if (mItem.getLease_type() == 1) {
                mRentalItem.addCustomItem("租赁条件", "租金单价：", mItem.getLease_price() + "元/㎡/天", "天租金：", mItem.getPer_rental() + "元/天");
            } else {
                mRentalItem.addCustomItem("租赁条件", "租金单价：", mItem.getLease_price() + "元/㎡/月", "月租金：", mItem.getPer_rental() + "元/月");

            }

            // DateUtil reformats each date string from PATTERN_YMD_HMS into PATTERN_Y for display.
            String mStartTime = DateUtil.formatString(mItem.getStartTime(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
            String mEndTime = DateUtil.formatString(mItem.getEndTime(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);

            mRentalItem.addCustomItem("租期开始：", mStartTime, "租期结束：", mEndTime);
            mRentalItem.addCustomItem("租期时长：", mItem.getRent_duration(), "每期收付日：", mItem.getRent_collect_day());
            mRentalItem.addCustomItem("押金/保证金：", mItem.getDeposit_value() + "元", "付款方式：", mItem.getPayment_type());

            mRentalItem.addLineItem();

            // A flag of 0 writes "无" and one separator; any other value writes "有" and then, for
            // each free period, a type/duration row and a dates row, closed by a separator.
            if (mItem.getIshas_rentfreeperiods() == 0) {
                mRentalItem.addCustomItem("免租期：", "无", " ", " ");
                mRentalItem.addLineItem();
            } else {
                mRentalItem.addCustomItem("免租期：", "有", " ", " ");
                for (FreeperiodsItem m : mItem.getFreeperiodslist()) {

                    mRentalItem.addCustomItem("免租方式：", m.getFreeperiods_type(), "免租时长：", m.getFree_duration());

                    String mFreeperiodsStartTime = DateUtil.formatString(m.getStartTime(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
                    String mFreeperiodsEndTime = DateUtil.formatString(m.getEndTime(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);

                    mRentalItem.addCustomItem("开始日期：", mFreeperiodsStartTime, "结束日期：", mFreeperiodsEndTime);

                    mRentalItem.addLineItem();
                }
            }

            // Same pattern for rent increases; each item's label includes its year index, so
            // year_index 2 shows "第2年：" next to that year's increase and monthly rent.
            if (mItem.getRent_increase_type() == 0) {
                mRentalItem.addCustomItem("递增情况：", "无", "", " ");
                mRentalItem.addLineItem();
            } else {
                mRentalItem.addCustomItem("递增情况：", "有", "", " ");
                for (InceaseItem m : mItem.getInceaselist()) {

                    String mInceaseStartTime = DateUtil.formatString(m.getStartTime(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
                    String mInceaseEndTime = DateUtil.formatString(m.getEndTime(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);

                    mRentalItem.addCustomItem("第" + m.getYear_index() + "年：", m.getIncrease_val(), "月租金：", m.getPer_rental() + "元/月");

                    mRentalItem.addCustomItem("开始日期：", mInceaseStartTime, "结束日期：", mInceaseEndTime);

                    mRentalItem.addLineItem();
                }
            }

            // Only the first budget carries the section heading; each later one writes the same
            // two rows without it. An empty list writes no budget rows at all.
            List<RentBudgetItem> mBudgetList = mItem.getRent_budgetlist();
            for (int i = 0; i < mBudgetList.size(); i++) {
                RentBudgetItem m = mBudgetList.get(i);
                if (i == 0) {
                    mRentalItem.addCustomItem("租赁预算", "收付金额：", m.getBudget_type(), "租约总额：", m.getTotal_amount());
                    mRentalItem.addCustomItem("签约收付：", m.getSignpay_amount(), "首年费用：", m.getFirstyear_amount());
                } else {
                    mRentalItem.addCustomItem("收付金额：", m.getBudget_type(), "租约总额：", m.getTotal_amount());
                    mRentalItem.addCustomItem("签约收付：", m.getSignpay_amount(), "首年费用：", m.getFirstyear_amount());
                }
                mRentalItem.addLineItem();
            }

            // Account periods go only into mList for the RecyclerView and add nothing to the
            // HousingItem widget.
            if (mItem.getAccountperiodlist().size() > 0) {
                mList.addAll(mItem.getAccountperiodlist());
            }
        }
    }

    /**
     * Shows the account periods of the lease.
     */
    class ModelAdapter extends CommonAdapter<AccountperiodItem> {
        public ModelAdapter(Context context, int layoutId, List<AccountperiodItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, AccountperiodItem m, int i) {
            // Period dates are reformatted with the same patterns as the lease dates in initView.
            String mInceaseStartTime = DateUtil.formatString(m.getStartTime(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
            String mInceaseEndTime = DateUtil.formatString(m.getEndTime(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
            // Type 0 is a rent period, shown with its name, collect day, use interval and amount;
            // any other type is shown as a free period with its interval and free-period type
            // name.
            if (m.getAccount_period_type() == 0) {

                holder.setText(com.solnevex.park.function.R.id.tv_title, m.getPeriod_name());
                holder.setText(com.solnevex.park.function.R.id.tv_title, m.getPeriod_name() + "  收付日期：" + m.getCollect_rental_day());
                holder.setText(com.solnevex.park.function.R.id.tv_time, "使用区间：" + mInceaseStartTime + "至" + mInceaseEndTime);
                holder.setText(com.solnevex.park.function.R.id.tv_type, "签约收付：" + m.getActual_rental_amount() + "元");

            } else {
                holder.setText(com.solnevex.park.function.R.id.tv_time, "免租区间：" + mInceaseStartTime + "至" + mInceaseEndTime);
                holder.setText(com.solnevex.park.function.R.id.tv_type, "免租方式：" + m.getFreeperiods_type_name());

            }
        }
    }
}
