/*
 * Shows the progress of one customer's reservation. It reads a MyCustomerItem from the launching
 * intent and uses that item's intention and reserve ids to request the detail from the server.
 * From the reply it fills the title, the amount, a status label and a list of steps. initData must
 * run bindAdapter before the request, so the empty wrapper exists when the success callback
 * refreshes it. initView refills the step list and CustomerAdapter renders each entry; while the
 * list is empty, EmptyWrapper shows a no-content view instead.
 */
package com.solnevex.funciton.view.marketing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.marketing.MyCustomerItem;
import com.solnevex.funciton.bean.marketing.MySteps;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCustomerHouseDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.park.msg.R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    private CustomerAdapter mCustomerAdapter;
    /**
     * initView clears and refills this same list object instead of replacing it, because it is the
     * list handed to CustomerAdapter.
     */
    private List<MySteps> list = new ArrayList<>();
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    @BindView(R.id.view_water_mark)
    LinearLayout mViewWaterMark;
    private MyCustomerItem mMyCustomerItem;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.function_house_detail);
    }

    @Override
    protected void initData() {

        // The extra is keyed by the class's simple name. If it is absent, getSerializableExtra
        // returns null and the read of the room name below throws.
        mMyCustomerItem = (MyCustomerItem) getIntent().getSerializableExtra(MyCustomerItem.class.getSimpleName());
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        mViewWaterMark.setBackground(drawable);
        // The title is shown from the intent right away and is replaced by the server's value when
        // the request succeeds.
        mTitle.setText(mMyCustomerItem.getRoom_name());
        bindAdapter();
        getDataAll(true);
    }

    /**
     * The flag b is passed unchanged to NetHelper.reqGet. Only onSuccess is overridden, so nothing
     * in this class updates the views when the request fails.
     */
    public void getDataAll(boolean b) {
        Map<String, String> params = new HashMap<>();
        params.put("intention_id", mMyCustomerItem.getIntention_id());
        params.put("reserve_id", mMyCustomerItem.getReserve_id());
        NetHelper.reqGet(this, SolneVexConfig.getZLParkHttpUrl("/api/national_markting/GetReserveDetail"), params, new HttpCallback() {

            @Override
            public void onSuccess(NetBean result) {
                // The watermark is made visible only after a successful reply.
                mViewWaterMark.setVisibility(View.VISIBLE);
                MyCustomerItem mItem = JSONObject.parseObject(result.getRepData(), MyCustomerItem.class);
                initView(mItem);
            }

        }, b);
    }

    private void initView(MyCustomerItem mItem) {
        mTitle.setText(mItem.getRoom_name());
        mTvPay.setText(mItem.getTotal_amount());
        // Only room types 1, 2, 3, 8 and 9 set a label, and 3 and 8 share the same text. Any other
        // value leaves mTvName with whatever text it had before.
        int mType = mItem.getRoom_type();
        switch (mType) {
            case 1:
                mTvName.setText("已交定制金");
                break;
            case 2:
                mTvName.setText("已签合同");
                break;
            case 3:
                mTvName.setText("已付尾款");
                break;
            case 8:
                mTvName.setText("已付尾款");
                break;
            case 9:
                mTvName.setText("已终止合同");
                break;
        }
        List<MySteps> mMySteps = mItem.getSteps();
        // A null or empty steps list still clears the old entries, so after the notify below the
        // wrapper switches to the empty view.
        list.clear();
        if (mMySteps != null && mMySteps.size() > 0) {
            list.addAll(mMySteps);
        }
        // The wrapper is notified rather than mCustomerAdapter because the wrapper is the adapter
        // attached to the RecyclerView.
        mEmptyWrapper.notifyDataSetChanged();
    }

    @OnClick({R.id.back})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        // super.limitClick runs first for every click; only the back view then finishes the
        // activity.
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    /**
     * 进度步骤列表适配器
     */
    private class CustomerAdapter extends CommonAdapter<MySteps> {
        private CustomerAdapter(Context context, int layoutId, List<MySteps> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, MySteps mItem, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_name, mItem.getNode_name());
            String time;
            // Shows the payment time when it is present and otherwise the created time, each
            // reformatted from PATTERN_YMD_HMS to PATTERN_Y.
            if (!StringUtils.isEmpty(mItem.getPayment_time())) {
                time = DateUtil.formatString(mItem.getPayment_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
                holder.setText(com.solnevex.park.function.R.id.tv_time, time);
            } else {
                time = DateUtil.formatString(mItem.getCreated_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
                holder.setText(com.solnevex.park.function.R.id.tv_time, time);
            }

        }

    }

    /**
     * Sets up a vertical list over the shared step list and then hands off to initEmptyView, which
     * attaches the adapter.
     */
    private void bindAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mCustomerAdapter = new CustomerAdapter(this, com.solnevex.park.function.R.layout.my_customer_house_detail_item, list);
        initEmptyView();
    }

    private void initEmptyView() {
        // Wraps the step adapter so the RecyclerView shows emptyView while the list has no items.
        // The wrapper is attached last, after the empty view is fully set up.
        mEmptyWrapper = new EmptyWrapper<>(mCustomerAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null); //添加EmptyWrapper的布局View
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tv_empty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tv_empty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data1));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }
}
