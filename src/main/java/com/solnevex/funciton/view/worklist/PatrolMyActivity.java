/*
 * Lists patrol task records fetched page by page from the GetMyPatrols endpoint, with
 * pull-to-refresh and load-more. initData builds ModelAdapter over mPatrolTaskRecords, wraps it in
 * an EmptyWrapper that becomes the RecyclerView adapter, then requests page 1. The paging state
 * currentPage and totalPager is shared by every path. onRefresh resets it to 1, onLoadMore
 * advances it, onDataError steps a failed load-more back, and onDataSuccess stores the page count
 * and either replaces or extends the list. Tapping a row opens PatrolTaskDetailConfigActivity with
 * that record's id.
 */
package com.solnevex.funciton.view.worklist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.PatrolTaskRecord;
import com.solnevex.funciton.bean.PatrolTaskRecordList;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.HeaderView;
import com.solnevex.park.function.R;
import com.solnevex.park.function.R2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolMyActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R2.id.swipeToLoadLayout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R2.id.swipe_refresh_header)
    public HeaderView mSwipeRefreshHeader;
    @BindView(R2.id.swipe_load_more_footer)
    public FooterView mSwipeLoadMoreFooter;
    @BindView(R2.id.view_water_mark)
    public LinearLayout viewWaterMark;


    /**
     * Page count from the last successful response; it starts at 1, so a load-more before any
     * reply counts as being on the last page.
     */
    private int totalPager = 1;
    /**
     * One-based number of the page most recently requested; it is sent as the "page" parameter.
     */
    private int currentPage = 1;
    ModelAdapter modelAdapter;
    /**
     * Shared with ModelAdapter by reference and changed in place, so it must not be reassigned or
     * the adapter would keep showing the old list.
     */
    private List<PatrolTaskRecord> mPatrolTaskRecords = new ArrayList<>();
    private View emptyView;
    /**
     * The adapter actually attached to the RecyclerView, so data changes are announced through it
     * rather than through modelAdapter.
     */
    private EmptyWrapper mEmptyWrapper;

    @Override
    public void setRootView() {
        setContentView(R.layout.partol_task_my);
    }

    @Override
    protected void initData() {
        title.setText("我的巡更");

            /* 添加水印 */
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        bindAdapter();
        initEmptyView();
        getMyPatrols(true);
    }

    @Override
    protected void initWidget() {
        // modelAdapter must already exist here, since it is built in bindAdapter.
        modelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bounds check drops clicks whose position no longer matches a row in the
                // list.
                if (position >= 0 && position < mPatrolTaskRecords.size()) {
                    PatrolTaskRecord patrolTaskRecord = mPatrolTaskRecords.get(position);
                    if (patrolTaskRecord != null) {
                        Intent intent = new Intent(mActivity, PatrolTaskDetailConfigActivity.class);
                        intent.putExtra("record_id", patrolTaskRecord.getRecord_id());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @OnClick({R2.id.back})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * 绑定数据适配器
     */
    private void bindAdapter() {
        swipeTarget.setBackgroundResource(R.color.background);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The adapter holds mPatrolTaskRecords itself, so onDataSuccess only has to edit the list
        // and notify.
        modelAdapter = new ModelAdapter(this, R.layout.partol_task_my_item, mPatrolTaskRecords);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        // No adapter is attached here; initEmptyView attaches the wrapper.
        swipeTarget.setLayoutManager(manager);
    }

    private void initEmptyView() {
        // Wraps modelAdapter, so bindAdapter has to run before this method.
        mEmptyWrapper = new EmptyWrapper(modelAdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        final TextView tvEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(getResources().getString(R.string.no_data1));
        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);
    }

    public void onDataSuccess(PatrolTaskRecordList action) {
        if (action != null) {
            totalPager = action.getPageCount();
            List<PatrolTaskRecord> locations = action.getItems();

            // Page 1, whether it comes from the first load or a refresh, replaces the rows, and
            // later pages append. With page_size 10 and 25 records, three calls leave 10, 20 and
            // then 25 rows.
            if (currentPage == 1) {
                mPatrolTaskRecords.clear();
            }
            if (locations != null && locations.size() > 0) {
                mPatrolTaskRecords.addAll(locations);
            } else {
                // An empty or missing item list shows the empty view instead of adding rows.
                emptyView.setVisibility(View.VISIBLE);
            }

            // Notifying the wrapper lets it switch between the empty view and the real rows.
            mEmptyWrapper.notifyDataSetChanged();

            // Only the spinner that is running is stopped, so one handler serves both the refresh
            // and the load-more replies.
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * Called for both request failure and connection failure. It stops the spinners, steps a failed
     * load-more back to the previous page so it is requested again, and keeps the rows already
     * shown.
     */
    public void onDataError() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            if (currentPage > 1) {
                // For example, if loading page 3 fails, currentPage drops back to 2, so the next
                // load-more asks for page 3 again.
                currentPage--;
            }
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // With totalPager 3, pulling up on page 2 requests page 3. Pulling up on page 3 takes the
        // else branch and marks the footer as ended.
        if (currentPage < totalPager) {
            currentPage++;
            getMyPatrols(false);
        } else {
            // currentPage can exceed totalPager when the server reports fewer pages than the
            // current one. For example, a pageCount of 0 with currentPage 1 clears the end flag
            // instead of setting it.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            } else {
                mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            }
            // No request is made in this branch, so the load-more spinner is stopped here.
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Passing false skips the request's loading view, since the pull header already shows
        // progress.
        getMyPatrols(false);
        // Clears the end marker so load-more works again after a refresh.
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    private void getMyPatrols(boolean isLoadingView) {
        Map<String, String> params = new HashMap<>();
        String hostUrl = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/GetMyPatrols");

        params.put("page", "" + currentPage);
        // The page size is fixed at 10, and the pageCount the server returns is what onLoadMore
        // compares against.
        params.put("page_size", "" + 10);

        NetHelper.reqGet(PatrolMyActivity.this, hostUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The response's repData is parsed as a PatrolTaskRecordList.
                PatrolTaskRecordList actionList = JSONObject.parseObject(result.getRepData(), PatrolTaskRecordList.class);
                onDataSuccess(actionList);
            }

            @Override
            public void onError(NetBean error) {
                // Both error callbacks go to onDataError, so a request error and a connection
                // error are handled the same way.
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                onDataError();
            }
        }, isLoadingView);
    }

    /**
     * Binds one PatrolTaskRecord into each partol_task_my_item row.
     */
    private class ModelAdapter extends CommonAdapter<PatrolTaskRecord> {

        private ModelAdapter(Context context, int layoutId, List<PatrolTaskRecord> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, PatrolTaskRecord item, int position) {
            // Reformats start_time from the PATTERN_YMD_HMS layout to the shorter PATTERN_YMD_HM
            // layout.
            String startTime = DateUtil.formatString(item.getStart_time(),DateUtil.PATTERN_YMD_HMS,DateUtil.PATTERN_YMD_HM);
            holder.setText(R.id.tv_time, startTime);

            // The grey colour is set first because rows are reused, so statuses without a colour
            // of their own do not keep the previous row's colour.
            holder.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.f888888));
            int status = item.getStatus();
            switch (status) {
                case 1:
                    holder.setText(R.id.tv_type, "进行中");
                    holder.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.tick_text));
                    break;
                case 2:
                    holder.setText(R.id.tv_type, "按时完成");
                    break;
                case 3:
                    holder.setText(R.id.tv_type, "未完成");
                    holder.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.drak_orange1));
                    break;
                case 4:
                    holder.setText(R.id.tv_type, "超时完成");
                    break;
                case 9:
                    holder.setText(R.id.tv_type, "任务终止");
                    break;
                default:
                    break;
            }

            // A line_type of 2 is labelled NFC, and every other value is labelled Bluetooth.
            if(item.getLine_type() == 2){
                holder.setText(R.id.tv_line_name,item.getLine_name() + "(NFC)");
            }else{
                holder.setText(R.id.tv_line_name,item.getLine_name() + "(蓝牙)");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list reloads from page 1 only when both the request code and the result code are
        // 10000.
        if (requestCode == 10000
                && resultCode == 10000) {
            this.onRefresh();
        }
    }
}
