/*
 * Shows one customer's details. It shows the name, assigned time and phone from the item passed in
 * the intent, a list of demanded buildings and areas built locally from that item, and a list of
 * reservations fetched from the GetReserves endpoint. initData unpacks the item, fills
 * mPropertyList, sets up both lists and then requests reservations; the watermark stays invisible
 * until that request succeeds. Tapping a reservation opens MyCustomerHouseDetailActivity, and
 * tapping the phone number passes it to PermissionUtils.reqTel.
 */
package com.solnevex.funciton.view.marketing;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.marketing.MyCustomerItem;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述： 我的客户详情
 */

public class MyCustomerDetailActivity extends BaseFragmentActivity {


    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.rv_property)
    RecyclerView mRvProperty;
    @BindView(R.id.tv_name)
    TextView mTvNmae;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.view_water_mark)
    LinearLayout mViewWaterMark;


    private CustomerAdapter mCustomerAdapter;
    private CustomerPropertyAdapter mPropertyAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Reservation rows from GetReserves, shared with CustomerAdapter and changed in place.
     */
    private List<MyCustomerItem> list = new ArrayList<>();
    /**
     * Pairs of demanded building and area; each entry reuses MyCustomerItem with only
     * demand_building and demand_area set.
     */
    private List<MyCustomerItem> mPropertyList = new ArrayList<>();

    private MyCustomerItem mMyCustomerItem;
    private View emptyView;


    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.function_my_customer_detail);
    }

    @Override
    protected void initData() {
        mTitle.setText("我的客户详情");
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        mViewWaterMark.setBackground(drawable);
        // Reads the item that MyCustomerActivity stored under the class's simple name. The lines
        // below use it directly, so this activity must be started with that extra.
        mMyCustomerItem = (MyCustomerItem) getIntent().getSerializableExtra(MyCustomerItem.class.getSimpleName());

        // Both fields hold values joined by the @@@ separator and are split into separate lists of
        // names and areas.
        List<String> mNames = StringUtils.splitByComma(mMyCustomerItem.getDemand_building(), "@@@");
        List<String> mAreas = StringUtils.splitByComma(mMyCustomerItem.getDemand_area(), "@@@");
        int length = mAreas.size();
        // The names decide how many rows there are, and areas are paired by index. A name with no
        // matching area gets an empty string, and areas beyond the last name are dropped. Example:
        // buildings A, B, C with areas 100, 200 give rows (A, 100), (B, 200) and (C, empty), shown
        // as 100 m², 200 m² and -.
        for (int i = 0; i < mNames.size(); i++) {
            String name = mNames.get(i);
            String area = "";
            if (i < length) {
                area = mAreas.get(i);
            }
            MyCustomerItem m = new MyCustomerItem();
            m.setDemand_building(name);
            m.setDemand_area(area);
            mPropertyList.add(m);
        }

        // bindAdapter also creates mEmptyWrapper, which the reservation callback notifies, so it
        // must run before getDataAll.
        bindAdapter();
        bindPropertyAdapter();
        // Stays hidden until the reservation request succeeds, which makes it visible.
        mViewWaterMark.setVisibility(View.INVISIBLE);
        getDataAll(false);
        mTvNmae.setText(mMyCustomerItem.getUser_name());
        // Uses the same formatting as the list screen; the time view is left unset when the result
        // is empty.
        String time = DateUtil.formatString(mMyCustomerItem.getAssigned_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
        if (!StringUtils.isEmpty(time)) {
            mTvTime.setText(time);
        }
        mTvTel.setText(mMyCustomerItem.getMobile());
    }

    @Override
    protected void initWidget() {
        mCustomerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent mIntent = new Intent(MyCustomerDetailActivity.this, MyCustomerHouseDetailActivity.class);
                mIntent.putExtra(MyCustomerItem.class.getSimpleName(), (Serializable) list.get(position));
                startActivity(mIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 请求数据
     */
    public void getDataAll(boolean isDialog) {
        Map<String, String> params = new HashMap<>();
        // Reservations are looked up by the customer's intention_id.
        params.put("intention_id", mMyCustomerItem.getIntention_id());
        NetHelper.reqGet(this, SolneVexConfig.getZLParkHttpUrl("/api/national_markting/GetReserves"), params, new HttpCallback() {
            // Only onSuccess is overridden here, so the list and the watermark change only when a
            // successful response arrives.
            @Override
            public void onSuccess(NetBean result) {
                mViewWaterMark.setVisibility(View.VISIBLE);
                List<MyCustomerItem> mItem = JSONObject.parseArray(result.getRepData(), MyCustomerItem.class);
                // Each response replaces the whole list; a null or empty array leaves it empty,
                // and the wrapper then shows the empty view.
                list.clear();
                if (mItem != null && mItem.size() > 0) {
                    list.addAll(mItem);
                }
                mEmptyWrapper.notifyDataSetChanged();
            }

        }, isDialog);
    }

    private void bindAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mCustomerAdapter = new CustomerAdapter(this, com.solnevex.park.function.R.layout.function_customer_house_item, list);
        initEmptyView();
    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper<>(mCustomerAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        // On this screen the placeholder's background is white.
        emptyView.findViewById(com.solnevex.park.function.R.id.ll_no_content).setBackgroundColor(ContextCompat.getColor(MyCustomerDetailActivity.this, com.solnevex.park.function.R.color.white));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data1));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }


    private void bindPropertyAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvProperty.setLayoutManager(manager);
        // mPropertyList is filled before this adapter is created and has no empty wrapper, so with
        // no demanded buildings the list shows no rows.
        mPropertyAdapter = new CustomerPropertyAdapter(this, com.solnevex.park.function.R.layout.function_customer_house_item_new, mPropertyList);
        mRvProperty.setAdapter(mPropertyAdapter);
    }


    @Override
    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.tv_tel})
    public void limitClick(View v) {
        // The back button and the phone number both pass through this one handler after the base
        // class's limitClick.
        super.limitClick(v);
        int id = v.getId();
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (id == com.solnevex.park.function.R.id.tv_tel && mMyCustomerItem != null) {
            PermissionUtils.reqTel(this, new PrivateInfo(mMyCustomerItem.getMobile()));
        }
    }

    private class CustomerAdapter extends CommonAdapter<MyCustomerItem> {

        private CustomerAdapter(Context context, int layoutId, List<MyCustomerItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, MyCustomerItem mItem, int position) {
            // Reservation rows show only room_name.
            holder.setText(com.solnevex.park.function.R.id.tv_name, mItem.getRoom_name());
        }
    }

    private class CustomerPropertyAdapter extends CommonAdapter<MyCustomerItem> {

        private CustomerPropertyAdapter(Context context, int layoutId, List<MyCustomerItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, MyCustomerItem mItem, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_name, mItem.getDemand_building());
            // A non-empty area gets an m² suffix, so 120 becomes 120 m²; an empty area shows -.
            if (StringUtils.isNotEmpty(mItem.getDemand_area())) {
                holder.setText(com.solnevex.park.function.R.id.tv_area, mItem.getDemand_area() + " m²");
            } else {
                holder.setText(com.solnevex.park.function.R.id.tv_area, "-");
            }
        }
    }
}
