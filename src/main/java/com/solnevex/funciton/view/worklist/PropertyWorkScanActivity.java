/*
 * Searches work orders by keyword and shows the results in a list that supports pull-to-refresh
 * and load-more. A search tap or a refresh sets the page back to one and calls scan. scan reads
 * the trimmed search text and, when it is not empty, requests one page of ten items. The success
 * callback replaces or extends mPhotoBeans, the list the adapter renders, and then updates the
 * empty view and the footer. currentPage and totalPager are shared by the refresh, load-more and
 * callback paths, and currentPage is stepped back when a request is not sent or fails. Tapping a
 * row opens a web detail page, and a matching result on return reloads page one.
 */
package com.solnevex.funciton.view.worklist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.WorkItem;
import com.solnevex.funciton.bean.WorkList;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.LoginToken;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.view.AndroidJsActivity;
import com.solnevex.library.view.WebViewJsActivity;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path rather
 * than by class.
 */
@Route(path = "/property_work_scan/home")
public class PropertyWorkScanActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Footer of the swipe layout; its load-more end state is set on the last page, on an empty
     * page or when paging runs past totalPager, and cleared on refresh.
     */
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    /**
     * Wraps mPhotoAdapter together with emptyView; this wrapper, not the inner adapter, is set on
     * the RecyclerView and is the one notified after data changes.
     */
    private EmptyWrapper mEmptyWrapper;

    private TextView tvEmpty;

    /**
     * Shown at start and after failures or empty pages, and hidden once a page brings items.
     */
    private View emptyView;

    private ReadilyPhotoAdapter mPhotoAdapter;

    /**
     * The same list is handed to mPhotoAdapter; the callback changes it in place before notifying
     * the wrapper, and row clicks index into it by position.
     */
    private List<WorkItem> mPhotoBeans = new ArrayList<>();

    /**
     * One-based page number sent as the page parameter; totalPager is the page count from the last
     * parsed response. Both start at 1, so a load-more before any search moves currentPage to 2,
     * finds it above totalPager, puts it back to 1 and ends load-more.
     */
    private int currentPage = 1;
    private int totalPager = 1;

    /**
     * Trimmed text used by the last scan; empty means no request was sent, which onLoadMore checks
     * to undo its page increment.
     */
    private String scanStr = "";

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.activity_property_work_scan_home);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    @Override
    @OnClick({R.id.back_iv, R.id.tv_search})
    public void limitClick(View v) {
        super.limitClick(v);
        int id = v.getId();
        if (id == com.solnevex.park.function.R.id.back_iv) {//返回
            finish();
        } else if (id == com.solnevex.park.function.R.id.tv_search) {//搜索
            // A new search always starts from page one, and the callback clears the old results
            // when page one comes back. It passes true as the last argument to NetHelper.reqGet,
            // where refresh and load-more pass false.
            currentPage = 1;
            scan(true);
        }
    }

    /**
     * Reads the search box on every call, so a refresh or load-more uses the text now in the box,
     * not the text of the last search. Empty text only shows a toast and sends nothing, and
     * currentPage keeps whatever value the caller set.
     */
    private void scan(boolean isLoad) {
        scanStr = etSearch.getText().toString().trim();
        if ("".equals(scanStr)) {
            ToastUtils.toast(getResources().getString(com.solnevex.park.function.R.string.toast_conent_not_null));
        } else {
            //请求接口
            getCasualPicture(isLoad);
        }
    }

    private void initRecyclerView() {
        // The watermark drawable becomes the background of viewWaterMark; the list itself gets the
        // plain background colour.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mPhotoAdapter = new ReadilyPhotoAdapter(this, com.solnevex.park.function.R.layout.item_frm_work_list, mPhotoBeans);
        mEmptyWrapper = new EmptyWrapper<>(mPhotoAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        // Visible from the start with the initial text below, so the screen shows the empty
        // message before any search.
        emptyView.setVisibility(View.VISIBLE);
        tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText("暂无工单");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mPhotoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Always 0 here and passed in both detail URLs.
                int type = 0;
                LoginToken mToken = LoginUtils.getToken(PropertyWorkScanActivity.this);
                String mUrl;
                // A row whose process name equals either of the two fixed names opens the workflow
                // page in WebViewJsActivity, and any other row opens the FlowAudit page in
                // AndroidJsActivity. Both URLs carry the instance id, type and current access
                // token and are made absolute with SolneVexConfig.getZLParkHttpUrl.
                if ("\u65e5\u5e38\u8fd0\u8425\u670d\u52a1".equals(mPhotoBeans.get(position).getProcess_name())
                        || "\u7269\u4e1a\u62a5\u4fee".equals(mPhotoBeans.get(position).getProcess_name())) {
                    mUrl = "/v2/app.html/workorder/workflow?instance_id=" + mPhotoBeans.get(position).getInstance_id() + "&type=" + type + "&token=" + mToken.getAccess_token();
                    Intent intent = new Intent(PropertyWorkScanActivity.this, WebViewJsActivity.class);
                    intent.putExtra("title", "工单详情");
                    intent.putExtra("url", SolneVexConfig.getZLParkHttpUrl(mUrl));
                    // Request code 10000 is the one onActivityResult checks before reloading.
                    startActivityForResult(intent, 10000);
                } else {
                    mUrl = "/Workflow/FlowAudit?keyValue=" + mPhotoBeans.get(position).getInstance_id() + "&type=" + type + "&token=" + mToken.getAccess_token();
                    Intent intent = new Intent(PropertyWorkScanActivity.this, AndroidJsActivity.class);
                    intent.putExtra("title", "工单详情");
                    intent.putExtra("url", SolneVexConfig.getZLParkHttpUrl(mUrl));
                    startActivityForResult(intent, 10000);
                }
            }


            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloads from page one and clears the end state. The refresh indicator is stopped at once
        // rather than when the response arrives. If the box is empty, scan only shows a toast and
        // the old list stays.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        scan(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3, currentPage 2 becomes 3 and page 3 is requested; from 3 it
        // becomes 4, which is above 3, so it is set back to 3 and load-more is marked as ended.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            scan(false);
            // scan has just stored the box text; if it is empty no request went out, so the
            // increment is undone here. A request that is sent and then fails is undone in
            // onDataError instead.
            if ("".equals(scanStr)) {
                currentPage--;
            }
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    private void getCasualPicture(boolean isLoad) {//工单查询请求
        // Query parameters: page is currentPage, page_size is fixed at 10, status and priority are
        // both -1, and keyword is the stored search text.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_repairs/GetProcessInstance");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("page", "" + currentPage);
        reqParams.put("page_size", "10");
        reqParams.put("status", "-1");
        reqParams.put("priority", "-1");
        reqParams.put("keyword", scanStr);
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {

            @Override
            public void onSuccess(NetBean result) {
                try {
                    // Parses the response data into WorkList with fastjson. A null result skips
                    // every UI update, and an exception is only printed, so the indicators and the
                    // list stay as they were.
                    WorkList readilyPhotoList = JSONObject.parseObject(result.getRepData(), WorkList.class);
                    if (readilyPhotoList != null) {
                        totalPager = readilyPhotoList.getPageCount();
                        // Page one replaces the list, and any later page is appended to it.
                        if (currentPage == 1) {
                            mPhotoBeans.clear();
                        }
                        if (readilyPhotoList.getItems() != null && readilyPhotoList.getItems().size() > 0) {
                            mPhotoBeans.addAll(readilyPhotoList.getItems());
                            emptyView.setVisibility(View.GONE);
                            tvEmpty.setText("");
                        } else {
                            tvEmpty.setText("没有搜索到相关工单");
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Example: with a page count of 2, the response to page 2 sets the end
                        // state on the footer.
                        if (currentPage == totalPager) {
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                // Both failure callbacks run the base handling first, then show emptyView and roll
                // back through onDataError.
                super.onError(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

        }, isLoad);
    }

    /**
     * Undoes a load-more increment so the same page is asked for again next time. Example: a
     * failure while loading page 3 leaves currentPage at 2. Page one is never lowered. Each
     * indicator is stopped only if it is still running.
     */
    public void onDataError() {
        if (currentPage > 1) {
            currentPage--;
        }
        if (mSwipeToLoadLayout.isRefreshing())
            mSwipeToLoadLayout.setRefreshing(false);
        if (mSwipeToLoadLayout.isLoadingMore())
            mSwipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Binds each row: it hides work_id, fills the code, node, creator and time (reformatted from
     * the year-to-second pattern to year-to-minute), and sets the state icon from status and
     * priority.
     */
    private class ReadilyPhotoAdapter extends CommonAdapter<WorkItem> {

        private ReadilyPhotoAdapter(Context context, int layoutId, List<WorkItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, WorkItem currentItem, int currentPosition) {
            holder.getView(com.solnevex.park.function.R.id.work_id).setVisibility(View.GONE);
            holder.setText(com.solnevex.park.function.R.id.work_name, "工单编号：" + currentItem.getInstance_code());
            holder.setText(com.solnevex.park.function.R.id.node_name, currentItem.getNode_name());
            String time = DateUtil.formatString(currentItem.getCreated_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_YMD_HM);
            holder.setText(com.solnevex.park.function.R.id.time, "制单时间：" + time);
            holder.setText(com.solnevex.park.function.R.id.create_user_name, "申请人：" + currentItem.getCreated_user_name());
            // Only status 1 shows the icon, with a separate image for priority 0, 1 and 2. A
            // priority outside 0 to 2 sets no image here. Every other status hides the icon with
            // INVISIBLE, so its space in the row is kept.
            switch (currentItem.getStatus()) {
                case 1:
                    holder.getView(com.solnevex.park.function.R.id.work_state).setVisibility(View.VISIBLE);
                    switch (currentItem.getPriority()) {
                        case 0:
                            holder.setImageResource(com.solnevex.park.function.R.id.work_state, com.solnevex.park.function.R.mipmap.work_priority0);
                            break;
                        case 1:
                            holder.setImageResource(com.solnevex.park.function.R.id.work_state, com.solnevex.park.function.R.mipmap.work_priority1);
                            break;
                        case 2:
                            holder.setImageResource(com.solnevex.park.function.R.id.work_state, com.solnevex.park.function.R.mipmap.work_priority2);
                            break;
                    }
                    break;
                case 2:
                    holder.getView(com.solnevex.park.function.R.id.work_state).setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    holder.getView(com.solnevex.park.function.R.id.work_state).setVisibility(View.INVISIBLE);
                    break;
                default:
                    holder.getView(com.solnevex.park.function.R.id.work_state).setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a detail page that returns result code 10000 for request 10000 reloads page one.
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }
}
