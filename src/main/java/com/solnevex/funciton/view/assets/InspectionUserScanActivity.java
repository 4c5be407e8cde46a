/*
 * Shows a paged, searchable list of the signed-in user's park inspection tasks and starts an asset
 * scan for a chosen task. getAll posts the park id, the search text, the page number and a page
 * size of 20 to the gateway. onSuccessData replaces the list on page 1 and appends on later pages,
 * while onDataError moves the page counter back. The search box, pull-to-refresh, load-more and an
 * EventBus message all feed the same currentPage and mEditString state into getAll. A row's scan
 * area asks for camera permission, opens the scanner, then looks up the scanned asset for that
 * task and opens its detail screen.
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
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.ParkInspectionTaskResp;
import com.solnevex.funciton.bean.assets.ParkTaskAssetsResp;
import com.solnevex.funciton.callback.OnItemClickCallBack;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.Result;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.utils.status.PermissionsRequest;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 巡检宝扫描
 */
public class InspectionUserScanActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * These view fields are filled by InspectionUserScanActivity_ViewBinding and are null before
     * binding and after unbind.
     */
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.ed_search)
         EditText                mEdSearch;

    private ModelApdapter mApdapter;
    /**
     * The adapter keeps this exact list, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<ParkInspectionTaskResp> mPlanResps = new ArrayList<>();

    /**
     * currentPage is the 1-based pageNo sent to the server; totalPager is the page count from the
     * latest response; load is true only for the first request, which is the only one passing true
     * as getAll's show flag.
     */
    private int         currentPage = 1;
    private int         totalPager = 1;
    private boolean     load = true;

    @Override
    public void setRootView() {
        setContentView(R.layout.inspection_user_scan);

    }

    @Override
    protected void initData() {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The list must be built first, because the request callbacks use emptyView and
        // mEmptyWrapper.
        initRecyclerView();
        getAll(load);
        load = false;
        mEdSearch.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // This debounces the search: typing "a" then "b" 100 ms apart cancels the first
                // post, so a single request runs 300 ms after "b", with planName "ab".
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                mEditString = s.toString();
                //延迟300ms，如果不再输入字符，则执行该线程的运行方法
                handler.postDelayed(delayRun, 300);
            }
        });
        mEdSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of the compound drawables is the right-hand one, in left, top, right,
                // bottom order.
                Drawable drawable = mEdSearch.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null) {
                    return false;
                }
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The touch counts as a tap on the right icon when it lands past width minus right
                // padding minus icon width. For example, 600 - 20 - 40 = 540, so x > 540 clears
                // the text. Clearing also fires afterTextChanged, so a debounced request follows
                // this refresh.
                if (event.getX() > mEdSearch.getWidth() - mEdSearch.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    mEdSearch.setText("");
                    onRefresh();
                }
                // Returning false lets the EditText still handle the touch itself.
                return false;
            }
        });
    }

    /**
     * mEditString holds the search text that every getAll sends as planName; it starts empty, so
     * the first load is unfiltered.
     */
    private String   mEditString = "";
    /**
     * Going back to page 1 makes the filtered result replace the list instead of being appended to
     * it.
     */
    private Runnable delayRun    = new Runnable() {
        @Override
        public void run() {
            //在这里调用服务器的接口，获取数据
            currentPage = 1;
            getAll(false);
        }
    };
    /**
     * This Handler is only used to post and cancel delayRun. It is created with the activity, so
     * delayRun runs on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the registration made in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * emptyView starts GONE and is made visible when a page comes back with no rows or a request
     * fails.
     */
    private EmptyWrapper mEmptyWrapper;
    private View         emptyView;

    @BindView(R.id.view_water_mark) public LinearLayout viewWaterMark;
    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // 设置水印内容
        Drawable drawable= WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        mSwipeTarget.setBackgroundResource(R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // The adapter is wrapped in EmptyWrapper so the empty view can stand in for the list.
        mApdapter = new ModelApdapter(this, R.layout.inspection_user_mgent_frm_item, mPlanResps);
        mEmptyWrapper = new EmptyWrapper(mApdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(getResources().getString(R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // The tapped task is stored in mTaskResp, which supplies planId and taskId to a later scan
        // lookup. onActivityResult does not act on request code 10000.
        mApdapter.setOnItemClickListener(new OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                mTaskResp = mPlanResps.get(i);
                Intent intent = new Intent(mActivity, InspectionPlanDetailActivity.class);
                intent.putExtra("id", mPlanResps.get(i).getId());
                startActivityForResult(intent, 10000);
            }
        });
    }

    /**
     * Through ButterKnife, this is bound only to the back button.
     */
    @OnClick({R.id.back})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        int i = view.getId();
        if (i == R.id.back) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped and the end-of-list footer cleared before page 1 is fetched;
        // nothing happens before the views are bound.
        currentPage = 1;
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            getAll(false);
        }
    }

    @Override
    public void onLoadMore() {
        // For example, with totalPager 3 and currentPage 3, the page becomes 4, which exceeds 3.
        // It is set back to 3 and the footer is marked as ended, with no request.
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
     * The results arrive in onSuccessData, or in onDataError when the request fails. If parsing
     * throws, the error is printed and the list is left unchanged.
     */
    public void getAll(boolean show) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkInspectionTask/getParkUserInspectionTaskPage");
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", LoginUtils.getParkID(this));
        params.put("planName", mEditString);
        params.put("pageNo", currentPage);
        params.put("pageSize", "20");
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    Result<ParkInspectionTaskResp> respResult = ZLJson.page(result.getRepData(), ParkInspectionTaskResp.class);
                    onSuccessData(respResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both the error callback and the connection callback show the empty view and move
                // the page counter back.
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, show);
    }

    private void onSuccessData(Result<ParkInspectionTaskResp> result) {
        if (mSwipeToLoadLayout != null) {
            if (result != null) {
                // totalPager is refreshed on every response, so the limit used by onLoadMore
                // follows the latest search.
                totalPager = result.getTotalPage();
                if (currentPage == 1) {
                    mPlanResps.clear();
                }
                if (result.getRows() != null && result.getRows().size() > 0) {
                    mPlanResps.addAll(result.getRows());
                } else {
                    mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (mSwipeToLoadLayout.isRefreshing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
                if (mSwipeToLoadLayout.isLoadingMore()) {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // For example, a single page gives totalPager 1 and currentPage 1, so the footer
                // is marked as ended straight away.
                if (currentPage == totalPager) {
                    mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                }
                mEmptyWrapper.notifyDataSetChanged();
            }
        }
    }

    public void onDataError() {
        // For example, if loading page 3 fails, currentPage goes back to 2, so the next load-more
        // asks for page 3 again. Page 1 never goes below 1.
        if (currentPage > 1) {
            currentPage--;
        }
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Only after camera permission is granted does the scanner open, with request code 1 and the
     * "user_task_list" model name.
     */
    public void scan() {
        String perms[] = {Manifest.permission.CAMERA};
        PermissionsRequest reqPermission = new PermissionsRequest(this);
        reqPermission.setValue(perms, "拍照需要摄像头权限");
        reqPermission.setResult(new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                Intent mIntent = new Intent(mActivity, CaptureActivity.class);
                mIntent.putExtra("model_name","user_task_list");
                startActivityForResult(mIntent, 1);
            }
        });
        reqPermission.reqActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a scanner result with result code 10000 is handled, and its "assetsId" extra is
        // passed on to the lookup.
        if (requestCode == 1 && resultCode == 10000) {
            String assetsId = data.getStringExtra("assetsId");
            getParkTaskAssetsScanModel(assetsId);
        }
    }
    /**
     * mTaskResp is the task last tapped or scan-clicked. While it is null, planId and taskId are
     * left out of the lookup.
     */
    private ParkInspectionTaskResp mTaskResp;
    public void getParkTaskAssetsScanModel(String assetsId) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsScanModel");
        Map<String,Object> params = new HashMap<>();
        params.put("assetsId", assetsId);
        if (mTaskResp != null) {
            params.put("planId", mTaskResp.getPlanId());
            params.put("taskId", mTaskResp.getTaskId());
        }
        params.put("parkId",LoginUtils.getParkID(this));
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The parsed asset is opened in the detail screen with isClock set to true.
                ParkTaskAssetsResp mResp = ZLJson.bean(result.getRepData(), ParkTaskAssetsResp.class);
                Intent intent=new Intent(mActivity, InspectionAssetsDetailActivity.class);
                intent.putExtra("isClock", true);
                intent.putExtra("item", mResp);
                startActivity(intent);
            }
        },true);
    }

    /**
     * This runs on the main thread, and only code 10000 triggers a reload of page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 10000) {
            onRefresh();
        }
    }

    private class ModelApdapter extends CommonAdapter<ParkInspectionTaskResp> {

        private ModelApdapter(Context context, int layoutId, List<ParkInspectionTaskResp> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, final ParkInspectionTaskResp item, int position) {
            holder.setText(R.id.tv_plan_name,item.getPlanName());
            // The label shows the start date's month and day, then the start and end times joined
            // by "-"; the end date's day is not shown.
            String date="开始日期  "+ DateUtil.format(item.getStartDate(), DateUtil.PATTERN_MM_DD)+"    "+DateUtil.format(item.getStartDate(), DateUtil.PATTERN_HH_MM)+"-"+DateUtil.format(item.getEndDate(), DateUtil.PATTERN_HH_MM);
            holder.setText(R.id.tv_date,date);
            holder.setText(R.id.tv_state,item.getStateDesc());
            holder.setText(R.id.tv_num, item.getTaskProgress());
            LinearLayout llScan = holder.getView(R.id.ll_scan);
            // Visibility is set in both branches because row views are reused, so only rows whose
            // state is 2 show the scan area.
            if (item.getState() == 2) {
                llScan.setVisibility(View.VISIBLE);
            } else {
                llScan.setVisibility(View.GONE);
            }
            // The listener captures this row's item and stores it in mTaskResp before scanning, so
            // the scan result is looked up against this task.
            holder.setOnClickListener(R.id.ll_scan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTaskResp = item;
                    scan();
                }
            });
        }
    }


}
