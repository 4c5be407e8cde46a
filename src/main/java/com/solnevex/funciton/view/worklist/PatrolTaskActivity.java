/*
 * Shows a paged, pull-to-refresh list of patrol tasks and sends a tap on a task either to the
 * screen that starts it or to the screen that continues its record. The list lives in
 * mPatrolTaskList, which the adapter, the click handler and getTasks all share. onRefresh resets
 * to page 1, and onLoadMore moves currentPage forward while it is below totalPager; both then call
 * getTasks, whose callback fills the list and stops the swipe spinners. onResume triggers a
 * refresh, so the list reloads each time the screen comes back to the front. onDataError undoes a
 * failed page advance so that the same page is requested again.
 */
package com.solnevex.funciton.view.worklist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.solnevex.funciton.bean.PatrolTask;
import com.solnevex.funciton.bean.PatrolTaskList;
import com.solnevex.park.function.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.WaterMarkUtil;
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

public class PatrolTaskActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.library.R.id.swipe_refresh_header)
    HeaderView mSwipeRefreshHeader;
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    LinearLayout mViewWaterMark;

    private PatrolTaskAdapter mTaskAdapter;

    /**
     * Wraps the task adapter and is the adapter actually set on the RecyclerView, so data changes
     * are notified through it rather than through mTaskAdapter.
     */
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * One-based number of the page last requested; a load-more failure rolls it back in
     * onDataError.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response. It starts at 1, so before any response arrives
     * onLoadMore treats page 1 as the last page.
     */
    private int totalPager = 1;
    /**
     * Backing list handed to the adapter. It is only cleared and appended to, never replaced,
     * because the adapter keeps this same list object.
     */
    private List<PatrolTask> mPatrolTaskList = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(R.layout.function_patrol_task);
    }

    @Override
    @OnClick({R.id.back})
    public void limitClick(View view) {
        super.limitClick(view);
        int i = view.getId();
        if (i == R.id.back) {
            finish();
        }
    }

    @Override
    protected void initData() {
        mTitle.setText("巡更任务");
        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every resume lets the list reflect tasks that were started or
        // continued on the screens this activity opens.
        onRefresh();
    }

    @Override
    protected void initWidget() {
        // mTaskAdapter is created in initRv, called from initData, so initData has to run before
        // initWidget or this line has no adapter to use.
        mTaskAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position >= 0 && position < mPatrolTaskList.size()) {
                    PatrolTask patrolTask = mPatrolTaskList.get(position);
                    if (patrolTask != null) {
                        // A record id of "0" means the task has no patrol record yet, so the
                        // detail screen opens with the task id to start one. Otherwise the
                        // existing record is opened by its id, on the NFC screen when line type is
                        // 2 and on the Bluetooth config screen for any other value.
                        if ("0".equals(patrolTask.getRecord_id())) {
                            Intent intent = new Intent(mActivity, PatrolTaskDetailActivity.class);
                            intent.putExtra("task_id", patrolTask.getTask_id());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            if (patrolTask.getLine_type() == 2) {
                                intent.setClass(mActivity, PatrolTaskDetailNFCConfigActivity.class);
                            } else {
                                intent.setClass(mActivity, PatrolTaskDetailConfigActivity.class);
                            }
                            intent.putExtra("record_id", patrolTask.getRecord_id());
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initRv() {
        // The watermark drawable becomes the background of the container bound as mViewWaterMark.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        mViewWaterMark.setBackground(drawable);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mTaskAdapter = new PatrolTaskAdapter(this, R.layout.function_patrol_task_item, mPatrolTaskList);
        mEmptyWrapper = new EmptyWrapper<>(mTaskAdapter);
        //创建空布局
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        // The empty view starts hidden so it does not flash before the first response; the
        // getTasks callbacks switch it on and off.
        emptyView.setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(R.id.empty_tv)).setText("暂无数据");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        // getTasks clears the list when currentPage is 1, so a refresh replaces the contents
        // instead of appending to them.
        currentPage = 1;
        getTasks();
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and currentPage 2, page 3 is requested. At currentPage 3 no
        // request is made, the footer is marked as ended and the spinner is stopped. If
        // currentPage is above totalPager, which can happen when a later response reports fewer
        // pages, the footer is reset to not ended.
        if (currentPage < totalPager) {
            currentPage++;
            getTasks();
        } else {
            if (currentPage == totalPager) {
                //没有更多了
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            } else {
                //继续加载
                mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            }
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Requests page currentPage with 10 tasks per page, filtered by status 1 and patrol true.
     */
    private void getTasks() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/GetTasks");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("page", currentPage + "");
        reqParams.put("page_size", "10");
        reqParams.put("status", "1");
        reqParams.put("patrol", "true");
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // Both spinners are stopped before parsing, so they stop even if parsing
                    // throws.
                    mSwipeToLoadLayout.setLoadingMore(false);
                    mSwipeToLoadLayout.setRefreshing(false);
                    PatrolTaskList list = JSONObject.parseObject(result.getRepData(), PatrolTaskList.class);
                    if (list != null) {
                        totalPager = list.getPageCount();
                        // Page 1 replaces the list and later pages are appended to it.
                        if (currentPage == 1) {
                            mPatrolTaskList.clear();
                        }
                        if (list.getItems() != null && list.getItems().size() > 0) {
                            mPatrolTaskList.addAll(list.getItems());
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // An empty page marks the footer as ended and shows the empty view.
                            // This happens on later pages too, not only on page 1.
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        // Example: if pageCount is 2 and page 2 just loaded, the footer shows that
                        // there is nothing more.
                        if (currentPage == totalPager) {
                            //没有更多了
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; the list and the empty view keep their
                    // previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both the error callback and the network-failure callback show the empty view and
                // then roll back the page through onDataError.
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        });
    }

    /**
     * Stops whichever spinner is running. For a load-more failure it also steps currentPage back
     * by one, never below 1, so the next load-more asks for the same page again. Example: if
     * loading page 3 fails, currentPage returns to 2.
     */
    public void onDataError() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            if (currentPage > 1) {
                currentPage--;
            }
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    private class PatrolTaskAdapter extends CommonAdapter<PatrolTask> {

        private PatrolTaskAdapter(Context context, int layoutId, List<PatrolTask> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, PatrolTask patrolTask, int position) {
            // The title gets a suffix from the line type: line type 2 adds "(NFC)", and any other
            // value adds the Bluetooth label.
            if (patrolTask.getLine_type() == 2) {
                holder.setText(R.id.tv_name, patrolTask.getTask_name() + "(NFC)");
            } else {
                holder.setText(R.id.tv_name, patrolTask.getTask_name() + "(蓝牙)");
            }
            holder.setText(R.id.tv_content, patrolTask.getTask_name());
            // The state label is shown only for tasks that already have a record, that is, tasks
            // whose record id is not "0".
            if ("0".equals(patrolTask.getRecord_id())) {
                holder.setVisible(R.id.tv_state, false);
            } else {
                holder.setVisible(R.id.tv_state, true);
            }
        }
    }
}
