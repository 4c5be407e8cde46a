/*
 * Shows a paged, pull-to-refresh list of the logged-in park's inspection tasks, optionally
 * filtered by the state passed in as the "position" argument. Page requests go through getAll. On
 * success, onSuccessData merges the rows into mPlanResps; on failure, onDataError rolls back the
 * page counter. Tapping a row opens the plan detail. Tapping the scan area of a task in state 2
 * stores that task in mTaskResp, asks for camera permission and opens the capture screen. The
 * asset id it returns is sent with the stored task's ids, and the reply opens the asset detail
 * screen.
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.assets.ParkInspectionTaskResp;
import com.solnevex.funciton.bean.assets.ParkTaskAssetsResp;
import com.solnevex.funciton.callback.OnItemClickCallBack;
import com.solnevex.funciton.view.assets.InspectionAssetsDetailActivity;
import com.solnevex.funciton.view.assets.InspectionPlanDetailActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Result;
import com.solnevex.library.callback.PermissionsResultImpl;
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

/**
 * 当前业主任务列表
 */
public class InspectionUserTaskListFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    private ModelApdapter mApdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Backing list shared by the adapter and the row click listener, which indexes into it
     * directly with the clicked position.
     */
    private List<ParkInspectionTaskResp> mPlanResps = new ArrayList<>();
    /**
     * One-based page number sent as pageNo; onLoadMore raises it before requesting and onDataError
     * lowers it again on failure.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful reply; it starts at 1, so a load-more before any reply
     * stops at page 1.
     */
    private int totalPager = 1;
    private View emptyView;
    private static final String ARG_POSITION = "position";
    /**
     * True only until the first onLoadData, so only that first request passes true as getAll's
     * show flag; later loads pass false.
     */
    private boolean load = true;
    /**
     * Tab position from the arguments; zero means getAll sends no state filter.
     */
    private int state;
    // 任务当前查看信息
    private ParkInspectionTaskResp mTaskResp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the key is absent, which getAll treats as no filter.
        state = getArguments().getInt(ARG_POSITION);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
        return view;
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // Every visible load restarts from page 1, so onSuccessData replaces the list instead of
        // appending.
        currentPage = 1;
        getAll(load);
        load = false;
    }

    private void initRecyclerView() {

        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mApdapter = new ModelApdapter(mContext, com.solnevex.park.function.R.layout.inspection_user_mgent_frm_item, mPlanResps);
        // The wrapper takes the empty view set below; emptyView starts GONE and is made visible
        // only after an error or an empty reply.
        mEmptyWrapper = new EmptyWrapper<>(mApdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        // Both listeners are this fragment, so pull-down calls onRefresh and pull-up calls
        // onLoadMore.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initWidget(View v) {
        super.initWidget(v);

        // Needs mApdapter, which initRecyclerView creates, so initData must run before this.
        mApdapter.setOnItemClickListener(new OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
                Intent intent = new Intent(mContext, InspectionPlanDetailActivity.class);
                intent.putExtra("id", mPlanResps.get(position).getPlanId());
                intent.putExtra("state", mPlanResps.get(position).getState());
                // onActivityResult here only reacts to request code 1, so a result from this
                // detail screen changes nothing in the list.
                startActivityForResult(intent, 10000);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once and the end-of-list footer is cleared before page 1 is
        // fetched again.
        currentPage = 1;
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            getAll(false);//分页处理
        }
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and currentPage 3, the counter becomes 4, exceeds the total,
        // is set back to 3, and the footer shows the end instead of requesting.
        currentPage += 1;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);//分页处理
        } else {
            //最大页加载完成后展示所有加载完毕
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    public void getAll(boolean show) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkInspectionTask/getParkUserInspectionTaskPage");
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", LoginUtils.getParkID(mContext));
        if (state != 0)
            params.put("state", state);
        params.put("pageNo", currentPage);
        // Page size is sent as the string "20", while pageNo is an int.
        params.put("pageSize", "20");
        NetHelper2.reqPostJson(mContext, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // A parse failure is only printed, so the list keeps its previous rows.
                    Result<ParkInspectionTaskResp> entity = ZLJson.page(result.getRepData(), ParkInspectionTaskResp.class);
                    onSuccessData(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both failure callbacks reveal the empty view and undo the page step in the same
                // way.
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

    private void onSuccessData(Result<ParkInspectionTaskResp> entity) {
        // Does nothing when the layout binding or the parsed page is null.
        if (mSwipeToLoadLayout != null) {
            if (entity != null) {
                //更新总页数及数据
                totalPager = entity.getTotalPage();
                // Page 1 replaces the rows and later pages append; for example, a refresh
                // returning 20 rows leaves exactly 20, and the next page adds up to 20 more.
                if (currentPage == 1) mPlanResps.clear();
                if (entity.getRows() != null && entity.getRows().size() > 0) {
                    mPlanResps.addAll(entity.getRows());
                } else {
                    // An empty page marks the end of the list and reveals the empty view.
                    mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (mSwipeToLoadLayout.isRefreshing()) mSwipeToLoadLayout.setRefreshing(false);
                if (mSwipeToLoadLayout.isLoadingMore()) mSwipeToLoadLayout.setLoadingMore(false);
                //加载完毕
                if (currentPage == totalPager)
                    mSwipeLoadMoreFooter.setLoadMoreEnd(true);

                mEmptyWrapper.notifyDataSetChanged();
            }
        }
    }

    public void onDataError() {
        // Undoes the increment made by onLoadMore so the same page is retried next time; page 1 is
        // never lowered.
        if (currentPage > 1) currentPage--;
        if (mSwipeToLoadLayout.isRefreshing()) mSwipeToLoadLayout.setRefreshing(false);
        if (mSwipeToLoadLayout.isLoadingMore()) mSwipeToLoadLayout.setLoadingMore(false);
    }

    private class ModelApdapter extends CommonAdapter<ParkInspectionTaskResp> {
        private ModelApdapter(Context context, int layoutId, List<ParkInspectionTaskResp> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, final ParkInspectionTaskResp item, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_plan_name, item.getPlanName());
            // The start date and time come from getStartDate formatted twice; the end time comes
            // from getEndDate.
            String date = "开始日期: " + DateUtil.format(item.getStartDate(), DateUtil.PATTERN_MM_DD)
                    + "    " + DateUtil.format(item.getStartDate(), DateUtil.PATTERN_HH_MM);
            // When getIsDay is 1, the end time is prefixed with the word for "next day", marking a
            // task that runs past midnight.
            if (item.getIsDay() == 1) {
                date += "- 次日" + DateUtil.format(item.getEndDate(), DateUtil.PATTERN_HH_MM);
            } else {
                date += "-" + DateUtil.format(item.getEndDate(), DateUtil.PATTERN_HH_MM);
            }
            holder.setText(com.solnevex.park.function.R.id.tv_date, date);
            holder.setText(com.solnevex.park.function.R.id.tv_state, item.getStateDesc());
            holder.setText(com.solnevex.park.function.R.id.tv_num, item.getTaskProgress());
            LinearLayout llScan = holder.getView(com.solnevex.park.function.R.id.ll_scan);
            // The scan button is shown only for tasks whose state is 2.
            if (item.getState() == 2) {
                llScan.setVisibility(View.VISIBLE);
            } else {
                llScan.setVisibility(View.GONE);
            }

            holder.setOnClickListener(com.solnevex.park.function.R.id.ll_scan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers the tapped task so the scan result can be sent with that task's
                    // plan and task ids.
                    mTaskResp = item;
                    // 扫一扫
                    scan();
                }
            });
        }
    }

    public void scan() {
        // The capture screen is opened only after the camera permission is granted through
        // PermissionsRequest.
        String[] perms = new String[]{"android.permission.CAMERA"};
        PermissionsRequest reqPermission = new PermissionsRequest(this);
        reqPermission.setValue(perms, "拍照需要摄像头权限");
        reqPermission.setResult(new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                Intent mIntent = new Intent(mContext, CaptureActivity.class);
                mIntent.putExtra("model_name", "user_task_list");
                // Request code 1 is the one onActivityResult matches to handle the scanned asset.
                startActivityForResult(mIntent, 1);
            }
        });
        reqPermission.reqActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a scan that came back with result code 10000 and reads the asset id from
        // the "assetsId" extra.
        if (requestCode == 1 && resultCode == 10000) {
            String assetsId = data.getStringExtra("assetsId");
            getParkTaskAssetsScanModel(assetsId);
        }
    }

    public void getParkTaskAssetsScanModel(String assetsId) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsScanModel");
        Map<String, Object> params = new HashMap<>();
        params.put("assetsId", assetsId);
        // Without a remembered task, only assetsId and parkId are sent.
        if (mTaskResp != null) {
            params.put("planId", mTaskResp.getPlanId());
            params.put("taskId", mTaskResp.getTaskId());
        }
        params.put("parkId", LoginUtils.getParkID(mContext));
        NetHelper2.reqPostJson(mContext, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The parsed asset reply is passed on as "item", together with isClock set to
                // true.
                ParkTaskAssetsResp mResp = ZLJson.bean(result.getRepData(), ParkTaskAssetsResp.class);
                Intent intent = new Intent(mContext, InspectionAssetsDetailActivity.class);
                intent.putExtra("isClock", true);
                intent.putExtra("item", mResp);
                startActivity(intent);
            }
        }, true);
    }
}
