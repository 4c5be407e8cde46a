/*
 * Lists patrol devices page by page, with pull-to-refresh and load-more, and opens detail or add
 * screens. initData sets up the adapter, wraps it in an EmptyWrapper and requests page 1.
 * getDataAll fetches currentPage in pages of 10, and onDataSuccess replaces the list for page 1 or
 * appends to it otherwise. currentPage and totalPager are shared by onRefresh, onLoadMore and the
 * error path, which steps currentPage back after a failed load-more. A detail screen returning
 * 10000 for request 10000 triggers a refresh, and the add button offers Bluetooth or NFC add
 * screens.
 */
package com.solnevex.funciton.view.worklist;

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
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.PatrolDevice;
import com.solnevex.funciton.bean.PatrolDeviceList;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.HeaderView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as both the refresh and the load-more listener of swipeToLoadLayout.
 */
public class PatrolDeviceListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView swipeTarget;
    //头部刷新
    @BindView(R.id.swipe_refresh_header)
    public HeaderView mSwipeRefreshHeader;
    //底部刷新
    @BindView(R.id.swipe_load_more_footer)
    public FooterView mSwipeLoadMoreFooter;

    @BindView(com.zhihu.matisse.R.id.title)
    TextView title;

    @BindView(com.solnevex.apex.park.R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    @BindView(com.solnevex.apex.park.R.id.swipeToLoadLayout)
    public SwipeToLoadLayout swipeToLoadLayout;

    ModelAdapter modelAdapter;
    /**
     * Built on the first add tap and reused for later taps.
     */
    private ZLBaseDialog mDialog;
    /**
     * Page count from the last successful response; it starts at 1, so before any reply load-more
     * stops at page 1.
     */
    private int totalPager = 1;
    /**
     * 1-based page last requested; raised before a load-more request and lowered again if that
     * request fails.
     */
    private int currentPage = 1;
    /**
     * The adapter holds this same list, so it is cleared and extended in place and never replaced.
     */
    private List<PatrolDevice> mPatrolDevices = new ArrayList<>();
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.partol_device_list);
    }

    @Override
    protected void initData() {
        title.setText("巡更设备");
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        bindAdapter();
        initEmptyView();
        // Only this first load shows the loading indicator; refresh and load-more pass false.
        getDataAll(true);
    }

    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.tv_add})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (v.getId() == com.solnevex.park.function.R.id.tv_add) {
            if (mDialog != null) {
                mDialog.show();
            } else {
                showBottomDialog();
            }
        }
    }

    private void showBottomDialog() {
        mDialog = new ZLBaseDialog(this).builderSelectPhoto(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        }, false);
        //添加蓝牙设备
        mDialog.addBottomMsgHead("添加蓝牙设备", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // The Bluetooth add screen opens only after location permission is granted, while
                // the NFC add screen needs no permission.
                PermissionUtils.requestLocation(PatrolDeviceListActivity.this, new PermissionsResultImpl() {
                    @Override
                    public void onSuccess() {
                        Intent mIntent = new Intent(mActivity, PatrolDeviceAddListActivity.class);
                        startActivity(mIntent);
                    }
                });
            }
        });

        //添加NFC设备
        mDialog.addBottomMsgFoot("添加NFC设备", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                Intent mIntent = new Intent(mActivity, PatrolDeviceNFCAddActivity.class);
                startActivity(mIntent);
            }
        });
        mDialog.show();
    }

    private void bindAdapter() {

        swipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // The adapter shows mPatrolDevices directly, so it sees each change made to that list.
        modelAdapter = new ModelAdapter(this, com.solnevex.park.function.R.layout.partol_device_item, mPatrolDevices);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);

        modelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions outside the list, such as from the empty view, are ignored.
                if (position >= 0 && position < mPatrolDevices.size()) {
                    PatrolDevice pd = mPatrolDevices.get(position);
                    if (pd != null) {
                        Intent intent = new Intent();
                        // Device type 2 is treated as NFC here and in ModelAdapter; every other
                        // type opens the Bluetooth-style detail screen.
                        if (pd.getDevice_type() == 2) {
                            intent.setClass(PatrolDeviceListActivity.this, PatrolNFCDetailActivity.class);
                        } else {
                            intent.setClass(PatrolDeviceListActivity.this, PatrolDeviceDetailActivity.class);
                        }
                        intent.putExtra("patrolDevice", pd);
                        // Request code 10000 matches the result the detail screen sets on a save,
                        // which onActivityResult checks.
                        startActivityForResult(intent, 10000);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void initEmptyView() {
        // The recycler shows this wrapper and not modelAdapter itself, so data changes are
        // announced through mEmptyWrapper.
        mEmptyWrapper = new EmptyWrapper(modelAdapter);

        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);

        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data1));
        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);
    }

    public void onDataSuccess(PatrolDeviceList patrolDeviceList) {
        if (patrolDeviceList != null) {
            // The page count is updated from every response, so onLoadMore always compares against
            // the latest total.
            totalPager = patrolDeviceList.getPageCount();
            List<PatrolDevice> list = patrolDeviceList.getItems();
            // Page 1 replaces the list and later pages append. For example, a refresh over 10 old
            // items returning 3 leaves 3; a following page 2 with 10 more gives 13.
            if (currentPage == 1) {
                mPatrolDevices.clear();
            }
            if (list != null && list.size() > 0) {
                mPatrolDevices.addAll(list);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            mEmptyWrapper.notifyDataSetChanged();

            // Stops whichever spinner started this request, since the same handler serves the
            // first load, refresh and load-more.
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    public void onDataError() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            // The failed page was not loaded, so the next load-more asks for it again.
            if (currentPage > 1) {
                currentPage--;
            }
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // With totalPager 3, pages 1 and 2 request the next page, and at page 3 the footer is
        // marked ended and the spinner stops without a request.
        if (currentPage < totalPager) {
            currentPage++;
            getDataAll(false);
        } else {
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            } else {
                mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            }
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes onDataSuccess replace the list, and clearing the end flag lets
        // load-more run again.
        currentPage = 1;
        getDataAll(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    private class ModelAdapter extends CommonAdapter<PatrolDevice> {

        private ModelAdapter(Context context, int layoutId, List<PatrolDevice> data) {
            super(context, layoutId, data);
        }

        @Override
        protected void convert(ViewHolder holder, PatrolDevice dp, int position) {
            // Rows are labelled Bluetooth by default and NFC for type 2.
            String name = "(蓝牙)";
            if (dp.getDevice_type() == 2) {
                name = "(NFC)";
            }
            holder.setText(com.solnevex.park.function.R.id.tv_device_name, dp.getDevice_name() + name);
            holder.setText(com.solnevex.park.function.R.id.tv_device_addr, dp.getLocation_name());
            int battery = dp.getDevice_battery();
            holder.setText(com.solnevex.park.function.R.id.tv_electric, battery + "");
            // Both battery views are hidden first because holders are reused; otherwise a
            // Bluetooth row's battery could stay visible on an NFC row.
            holder.setVisible(com.solnevex.park.function.R.id.tv_electric, false);
            holder.setVisible(com.solnevex.park.function.R.id.iv_electric, false);
            // Battery level is only shown for Bluetooth devices
            if (dp.getDevice_type() != 2) {
                holder.setVisible(com.solnevex.park.function.R.id.tv_electric, true);
                holder.setVisible(com.solnevex.park.function.R.id.iv_electric, true);
                // 20 or below gets the low icon and colour, so 20 is shown as low and 21 as
                // normal.
                if (battery <= 20) {
                    holder.setImageResource(com.solnevex.park.function.R.id.iv_electric,
                            com.solnevex.park.function.R.mipmap.icon_device_electric_1);
                    holder.setTextColor(com.solnevex.park.function.R.id.tv_electric,
                            ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.order_confirm));
                } else {
                    holder.setImageResource(com.solnevex.park.function.R.id.iv_electric,
                            com.solnevex.park.function.R.mipmap.icon_device_electric_2);
                    holder.setTextColor(com.solnevex.park.function.R.id.tv_electric,
                            ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.tick_text));
                }
            }
        }
    }

    private void getDataAll(boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/GetDevices");
        // Requests currentPage with a fixed size of 10, an empty name filter and battery 0.
        params.put("page", currentPage + "");
        params.put("page_size", "10");
        params.put("device_name", "");
        params.put("battery", "0");
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The response's repData is parsed into a PatrolDeviceList holding the page count
                // and items.
                PatrolDeviceList actionList = JSONObject.parseObject(result.getRepData(), PatrolDeviceList.class);
                onDataSuccess(actionList);
            }

            @Override
            public void onError(NetBean error) {
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                // This callback, like onError, stops the spinners through onDataError.
                onDataError();
            }
        }, showLoading);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a detail screen's save result reloads the list from page 1.
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }
}
