/*
 * Shows a paged list of missed-patrol asset records for the current park, 20 rows per request.
 * Pull-to-refresh and load-more move the currentPage and totalPager counters that getAll sends and
 * onSuccessData updates. A Handler redraws the rows once per `time` interval so each countdown
 * advances without a new request. Tapping a row opens its detail. Tapping its scan area first
 * checks the camera permission and then the scanned asset id. A detail result of 10000, or an
 * EventBus event with code 10000, reloads the list.
 */
package com.solnevex.funciton.view.assets;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.PaekTaskAssetsMissingResp;
import com.solnevex.funciton.bean.assets.ParkTaskAssetsResp;
import com.solnevex.funciton.callback.OnItemClickCallBack;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.Result;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.utils.status.PermissionsRequest;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 漏巡记录
 */
@Route(path = "/missed_patrol/main")
public class InspectionMissedPatrolActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Pull-to-refresh and load-more container. Its listeners are this activity, attached in
     * initRecyclerView.
     */
    @BindView(R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    /**
     * Footer whose load-more-end flag is set when the last page or an empty page arrives, and
     * cleared again on refresh.
     */
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;

    @BindView(R.id.to_acceptance)
    TextView mMore;

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    //巡查设备列表
    private ModelAdapter mModelAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Backing list passed to ModelAdapter. It is cleared only when page 1 arrives; later pages are
     * appended to it.
     */
    private List<PaekTaskAssetsMissingResp> mTaskResps = new ArrayList<>();

    // 水印
    @BindView(R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    /**
     * Record picked last, by a row tap or a scan-area tap. onActivityResult compares the scanned
     * asset id against it and opens its detail.
     */
    private PaekTaskAssetsMissingResp mAssetsMissingResp;

    /**
     * Placeholder that EmptyWrapper shows when there are no rows. It is also made visible after
     * failed requests and empty pages.
     */
    private View emptyView;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.inspection_missed_patrol);

    }


    @Override
    protected void initData() {
        super.initData();
        // 订阅事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 设置水印
        Drawable bitmapDrawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(bitmapDrawable);

        mTitle.setText("漏巡记录");

        initRecyclerView();
        // The first load passes the load field (true) as NetHelper2's last argument; refresh and
        // paging pass false instead.
        getAll(load);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so the Handler stops re-posting itself once the activity is
        // destroyed.
        mHandler.removeMessages(1);
        // 解除订阅
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Reloads using the current currentPage without resetting it. The list is replaced only if
        // that page is 1; otherwise the page is appended.
        if (messageEvent.getCode() == 10000) {
            getAll(load);
        }
    }

    @OnClick({R.id.back})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    // 定时刷新列表的Handler
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is a self-repeating tick. Each run redraws every row so the remaining time
            // is recomputed, then schedules the next tick `time` ms later. onSuccessData restarts
            // the tick and onDestroy cancels it.
            switch (msg.what) {
                case 1:
                    // 更新时间
                    mEmptyWrapper.notifyDataSetChanged();
                    // 一个间隔后再次刷新
                    mHandler.sendEmptyMessageDelayed(1, time);
                    break;
            }
        }
    };


    /**
     * Creates mModelAdapter over mTaskResps and wraps it in EmptyWrapper, which is the adapter
     * attached to the list and notified of changes. initWidget dereferences mModelAdapter, so this
     * method must have run first.
     */
    private void initRecyclerView() {
        // 设置水印
        Drawable bitmapDrawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(bitmapDrawable);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(layoutManager);
        mModelAdapter = new ModelAdapter(this, com.solnevex.park.function.R.layout.inspection_missed_patrol_item, mTaskResps);
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);

        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);

        // Match-parent params so the placeholder fills the whole list area.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        TextView emptyTextView = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        emptyTextView.setText("没有搜索到相关记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A row tap remembers the record and requests its detail with isClock false, opening it
        // without a scan.
        mModelAdapter.setOnItemClickListener(new OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mAssetsMissingResp = mTaskResps.get(position);
                //跳转到资产详情
                getParkTaskAssetsModel(mAssetsMissingResp.getId(), false);
            }
        });
    }


    /**
     * currentPage is 1-based and sent as pageNo. totalPager is taken from the last successful
     * response's total page count.
     */
    private int currentPage = 1;
    private int totalPager = 1;


    /**
     * Loading flag for the first request, passed as NetHelper2's last argument.
     */
    private boolean load = true;

    @Override
    public void onRefresh() {
        // Resets paging and clears the end-of-list flag before requesting page 1. The refresh
        // spinner is stopped at once rather than when the response arrives.
        currentPage = 1;

        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);

        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // The page advances first and is then checked. With totalPager 3, moving from 3 to 4 is
        // clamped back to 3 and marks the end instead of sending a request.
        currentPage++;

        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;

            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    /**
     * Posts parkId, pageNo and pageSize 20 to the missing-records endpoint. A success is parsed as
     * a paged Result and passed to onSuccessData; parse exceptions are printed and otherwise
     * dropped. Both failure callbacks undo a load-more increment, show the placeholder and stop
     * the spinners.
     */
    public void getAll(final boolean load) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsMissingAll");
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", LoginUtils.getParkID(this));
        params.put("pageNo", currentPage);
        params.put("pageSize", "20");

        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    Result<PaekTaskAssetsMissingResp> resp = (Result<PaekTaskAssetsMissingResp>) ZLJson.page(result.getRepData(), PaekTaskAssetsMissingResp.class);
                    onSuccessData(resp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean result) {
                super.onError(result);
                // A failed load-more steps the counter back so the same page is requested again.
                if (!load && currentPage > 1) currentPage--;
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean result) {
                super.onNetConned(result);
                // Same rollback and spinner reset as onError, for the other failure callback.
                if (!load && currentPage > 1) currentPage--;
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, load);

    }

    /**
     * 处理正确的返回值
     *
     * @param resp
     */
    private void onSuccessData(Result<PaekTaskAssetsMissingResp> resp) {
        // Returns before touching the layout if the bound view is null.
        if (mSwipeToLoadLayout == null) {
            return;
        }
        if (resp == null) {
            return;
        }
        // totalPager is stored first so the last-page check below uses this response's value.
        totalPager = resp.getTotalPage();

        // Page 1 replaces the list; any other page appends to it.
        if (currentPage == 1) {
            mTaskResps.clear();
        }

        // A non-empty page restarts the countdown tick. An empty page marks the footer as ended
        // and shows the placeholder.
        if (resp.getRows() != null && resp.getRows().size() > 0) {
            mTaskResps.addAll(resp.getRows());
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, time);
        } else {
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            emptyView.setVisibility(View.VISIBLE);
        }
        if (mSwipeToLoadLayout.isRefreshing())
            mSwipeToLoadLayout.setRefreshing(false);
        if (mSwipeToLoadLayout.isLoadingMore())
            mSwipeToLoadLayout.setLoadingMore(false);
        // Reaching the last page, for example page 2 of 2, puts the footer into its end state.
        if (currentPage == totalPager)
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);

        // The wrapper is notified because it, not ModelAdapter, is attached to the RecyclerView.
        mEmptyWrapper.notifyDataSetChanged();
    }

    /**
     * 设置错误的返回值
     */
    public void onDataError() {
        if (mSwipeToLoadLayout.isRefreshing())
            mSwipeToLoadLayout.setRefreshing(false);
        if (mSwipeToLoadLayout.isLoadingMore())
            mSwipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Requests the camera permission and, once it is granted, opens the scanner with request code
     * 1. The scan result is handled in onActivityResult.
     */
    public void scan() {
        String[] permissions = {
                Manifest.permission.CAMERA,
        };
        PermissionsRequest reqPermission = new PermissionsRequest(this);
        reqPermission.setValue(permissions, "拍照需要摄像头权限");
        reqPermission.setResult(new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                // 通过跳转到二维码
                Intent mIntent = new Intent(mActivity, CaptureActivity.class);
                mIntent.putExtra("model_name", "inspection_missed_patrol");
                startActivityForResult(mIntent, 1);
            }
        });
        reqPermission.reqActivity();
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Request 1 is the scanner: a code matching the selected record's assetsId opens its
        // detail with isClock true, and any other code shows a toast. Request 10000 is the detail
        // screen, and result 10000 from it refreshes from page 1.
        if (requestCode == 1 && resultCode == 10000) {
            if (mAssetsMissingResp != null) {
                if (data.getStringExtra("assetsId").equals(mAssetsMissingResp.getAssetsId())) {
                    getParkTaskAssetsModel(mAssetsMissingResp.getId(), true);
                } else {
                    ToastUtils.toast("请扫描对应资产二维码号");
                }
            }
        } else if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }

    /**
     * 查询详情
     */
    public void getParkTaskAssetsModel(String id, final boolean isClock) {
        final String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsModel");

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        NetHelper2.reqPostJson(mActivity, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                final ParkTaskAssetsResp assetsResp = ZLJson.bean(result.getRepData(), ParkTaskAssetsResp.class);
                Intent mIntent = new Intent(mActivity, InspectionAssetsDetailActivity.class);
                mIntent.putExtra("item", assetsResp);
                mIntent.putExtra("isClock", isClock);
                startActivityForResult(mIntent, 10000);
            }
        }, true);

    }

    // 封装Adapter
    private class ModelAdapter extends CommonAdapter<PaekTaskAssetsMissingResp> {

        private ModelAdapter(Context context, int layoutId, List<PaekTaskAssetsMissingResp> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, PaekTaskAssetsMissingResp s, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_plan_name, s.getPlanName());

            String date = DateUtil.format(s.getStartDate(), DateUtil.PATTERN_MM_DD_HH_MM)
                    + "~"
                    + DateUtil.format(s.getEndDate(), DateUtil.PATTERN_MM_DD_HH_MM);

            holder.setText(com.solnevex.park.function.R.id.tv_date, date);

            holder.setText(com.solnevex.park.function.R.id.tv_state, s.getAssetsName());


            long end = s.getDeadline().getTime();
            long now = new Date().getTime();
            // diff is the whole seconds left. Hours and minutes are taken modulo one day, so whole
            // days drop out: 90061 s (1 day, 1 h, 1 min) shows 01:01.
            long diff = (end - now) / 1000;//秒
            long hour = diff % (24 * 60 * 60) / (60 * 60);
            long min = (diff % (24 * 60 * 60) % (60 * 60) / 60);

            // At or past the deadline the text shows 0 instead of a clock.
            if (diff <= 0) {
                holder.setText(com.solnevex.park.function.R.id.tv_num, "剩余补录时间: " + 0);
            } else {
                String hourSHI = "";
                String minSHI = "";
                // Pads each part to two digits, so 5 h 7 min shows as 05:07.
                if (hour >= 10) {
                    hourSHI = hour + "";
                } else {
                    hourSHI = "0" + hour;
                }
                if (min >= 10) {
                    minSHI = min + "";
                } else {
                    minSHI = "0" + min;
                }
                holder.setText(com.solnevex.park.function.R.id.tv_num, "剩余补录时间:" + hourSHI + ":" + minSHI);
            }

            // Remembers this row's record before scanning, so onActivityResult can compare the
            // scanned id with it.
            holder.setOnClickListener(com.solnevex.park.function.R.id.ll_scan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAssetsMissingResp = s;
                    InspectionMissedPatrolActivity.this.scan();
                }
            });

        }
    }


    //列表刷新间隔(毫秒)
    private int time = 60000;
}
