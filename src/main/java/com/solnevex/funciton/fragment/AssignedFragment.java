/*
 * Lists department users returned by OwnerCardQueryModel, one row per user showing the name and
 * amount. The list is refreshed by pull-to-refresh, by onLoadData, or by an EventBus MessageEvent
 * with code 10000. Tapping a row opens SellerAssignedActivity with that user's record and the
 * "mSaleCharge" value taken from the fragment's bundle. initData registers the fragment with
 * EventBus, builds the adapter and then wraps it with the empty view, and initWidget attaches the
 * click handler to that adapter, so it depends on initData having run. onDestroy unregisters the
 * fragment.
 */
package com.solnevex.funciton.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.view.marketing.SellerAssignedActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.ownercard.OwnerCardQueryBean;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.model.OwnerCardQueryModel;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.utils.WaterMarkUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssignedFragment extends ViewPagerFragment implements OnRefreshListener {

    @BindView(R.id.shop_info_pics)
    LinearLayout mViewWaterMark;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Taken from the fragment's bundle under "mSaleCharge" and passed on unchanged to
     * SellerAssignedActivity.
     */
    private String mSaleCharge;
    CustomerAdapter mCustomerAdapter;
    private OwnerCardQueryModel mModel;
    /**
     * Only ever set to 1 in this file, so every successful reply replaces the whole list.
     */
    private int currentPage = 1;
    /**
     * Backing list shared with CustomerAdapter; row positions index straight into it.
     */
    private List<OwnerCardQueryBean> list = new ArrayList<>();
    private boolean load = true;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.function_assigned, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        mSaleCharge = bundle.getString("mSaleCharge");
    }

    @Override
    protected void initData() {
        // The isRegistered check keeps a second pass through initData from registering the
        // fragment again, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(mContext);
        mViewWaterMark.setBackground(drawable);

        mModel = new OwnerCardQueryModel(getActivity());

        // bindAdapter must come before initEmptyView, because the wrapper is built around
        // mCustomerAdapter.
        bindAdapter();
        initEmptyView();
    }

    @Override
    protected void initWidget(View parentView) {
        mCustomerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent mIntent = new Intent(mContext, SellerAssignedActivity.class);
                // The record is put in as a Serializable, so OwnerCardQueryBean must implement
                // Serializable or this cast throws.
                mIntent.putExtra(OwnerCardQueryBean.class.getSimpleName(), (Serializable) list.get(position));
                mIntent.putExtra("mSaleCharge", mSaleCharge);
                startActivity(mIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onLoadData() {
        currentPage = 1;
        getDataAll(false);
    }

    /**
     * 绑定适配器
     */
    private void bindAdapter() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // The adapter is created here but only attached to the RecyclerView through the
        // EmptyWrapper in initEmptyView.
        mCustomerAdapter = new CustomerAdapter(mContext, com.solnevex.park.function.R.layout.function_assigned_item, list);
    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper<>(mCustomerAdapter);
        View emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        // Fixed message shown when the list has no rows.
        tvEmpty.setText("暂无客户记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    /**
     * 适配器数据
     */
    private class CustomerAdapter extends CommonAdapter<OwnerCardQueryBean> {

        private CustomerAdapter(Context context, int layoutId, List<OwnerCardQueryBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, OwnerCardQueryBean mIten, int position) {
            // Each row shows the user name followed by the amount in brackets, for example
            // "Li(3)".
            holder.setText(com.solnevex.park.function.R.id.tv_name, mIten.getUser_name() + "(" + mIten.getAmount() + ")");
        }

    }


    /**
     * 获取所有客戶
     */
    public void getDataAll(boolean b) {
        // b is passed to the request as its flag; every call in this file passes false.
        mModel.reqGetDeptUsers(new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The reply data is parsed as a JSON array of records; a null or empty result
                // leaves the list cleared with nothing added.
                List<OwnerCardQueryBean> mItem = JSONObject.parseArray(result.getRepData(), OwnerCardQueryBean.class);

                if (currentPage == 1) {
                    list.clear();
                }
                if (mItem != null && mItem.size() > 0) {
                    list.addAll(mItem);
                }
                // Notifying the wrapper, not the inner adapter, lets it switch between the rows
                // and the empty view.
                mEmptyWrapper.notifyDataSetChanged();
                if (mSwipeToLoadLayout.isRefreshing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }

                if (mSwipeToLoadLayout.isLoadingMore()) {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onError(NetBean error) {
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                onDataError();
            }
        }, b);
        load = false;
    }

    /**
     * Only stops the refresh and load-more spinners; the list keeps its current rows.
     */
    public void onDataError() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }

        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getDataAll(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent e) {
        // Only code 10000 triggers a reload; every other code is ignored.
        switch (e.getCode()) {
            case 10000:
                onRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initData, so no more events reach the
        // fragment after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
