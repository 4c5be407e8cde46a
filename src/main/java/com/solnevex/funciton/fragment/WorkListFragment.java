/*
 * Shows a paged, pull-to-refresh list of workflow instances for one instance type taken from the
 * fragment arguments, and opens a web detail page when an item is tapped. Each GET request fetches
 * ten items for currentPage and adds them to mPhotoBeans, which the inner adapter reads directly;
 * an EmptyWrapper around the adapter supplies a no-data view. currentPage and totalPager are
 * shared by refresh, load-more, the success handler and onDataError, which rolls the page back
 * when a request fails. Returning from the detail page with result code 10000 triggers a full
 * refresh from page 1.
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
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.WorkItem;
import com.solnevex.funciton.bean.WorkList;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.LoginToken;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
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

public class WorkListFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String ARG_POSITION = "position";
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;

    private ReadilyPhotoAdapter mPhotoAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Backing list shared by reference with ReadilyPhotoAdapter; it is only cleared or appended in
     * place and then announced through mEmptyWrapper, never reassigned.
     */
    private List<WorkItem> mPhotoBeans = new ArrayList<>();
    /**
     * 1-based page that the next request asks for; getCasualPicture reads it when building the
     * query.
     */
    private int currentPage = 1;
    /**
     * Page count reported by the last successful response; onLoadMore stops requesting once
     * currentPage would pass it.
     */
    private int totalPager = 1;
    private int instType;
    private View emptyView;

    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;//水印view

    /**
     * True only until the first onLoadData, so only that first request passes isShow=true to
     * NetHelper.
     */
    private boolean load = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold an int under "position"; it is sent as inst_type on every
        // request and also selects the type parameter of the detail URL.
        instType = getArguments().getInt(ARG_POSITION);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // Restarting at page 1 makes the success handler clear the old items before adding the new
        // page.
        currentPage = 1;
        getAll(load);
        load = false;
    }

    private void initRecyclerView() {

        // A watermark drawable built from the activity is painted behind the list container.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);

        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mSwipeTarget.setLayoutManager(mLinearLayoutManager);
        mPhotoAdapter = new ReadilyPhotoAdapter(mContext, com.solnevex.park.function.R.layout.item_frm_work_list, mPhotoBeans);
        // Adapter notifications go through this wrapper, which substitutes emptyView for the item
        // rows when mPhotoBeans is empty.
        mEmptyWrapper = new EmptyWrapper<>(mPhotoAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(lp);
        // Starts hidden; the success and error callbacks of getCasualPicture switch it on or off.
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // Needs mPhotoAdapter, which initRecyclerView creates, to exist before this runs.
        mPhotoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                LoginToken mToken = LoginUtils.getToken(getActivity());

                // Instance types 0 and 2 map to detail type 0 and every other value to 1; for
                // example, instType 1 or 3 puts type=1 in the URL.
                int type = 0;
                if (instType == 0 || instType == 2) {
                    type = 0;
                } else {
                    type = 1;
                }
                String mUrl = null;
                // Items with either of these two process names open the v2 workflow page in
                // WebViewJsActivity; all others open the FlowAudit page in AndroidJsActivity. Both
                // URLs carry the instance id, the computed type and the login access token.
                if ("日常运营服务".equals(mPhotoBeans.get(position).getProcess_name()) ||
                        "物业报修".equals(mPhotoBeans.get(position).getProcess_name()) ) {
                    mUrl = "/v2/app.html/workorder/workflow?instance_id=" + mPhotoBeans.get(position).getInstance_id() + "&type=" + type + "&token=" + mToken.getAccess_token();

                    Intent intent = new Intent(getActivity(), WebViewJsActivity.class);
                    intent.putExtra("title", "工单详情");
                    intent.putExtra("url", SolneVexConfig.getZLParkHttpUrl(mUrl));
                    // Request code 10000 is what onActivityResult checks before reloading.
                    startActivityForResult(intent, 10000);
                } else {
                    mUrl = "/Workflow/FlowAudit?keyValue=" + mPhotoBeans.get(position).getInstance_id() + "&type=" + type + "&token=" + mToken.getAccess_token();

                    Intent intent = new Intent(getActivity(), AndroidJsActivity.class);
                    intent.putExtra("title", "工单详情");
                    intent.putExtra("url", SolneVexConfig.getZLParkHttpUrl(mUrl));
                    startActivityForResult(intent, 10000);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging and clears the footer's end marker before fetching page 1; the refresh
        // spinner is stopped at once instead of when the response arrives.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Advances first, then checks the bound. With totalPager 3 and currentPage 3, the page
        // becomes 4 and fails the check, so it is set back to 3 and the footer shows its end state
        // without sending a request.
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
     * Single entry point for loading currentPage; isShow is passed through to NetHelper.
     */
    private void getAll(boolean isShow) {
        getCasualPicture(isShow);
    }

    private void getCasualPicture(boolean isShow) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/wf_process_instance/GetProcessInstance");
        Map<String, String> map = new HashMap<>();
        // The query holds the current page, a fixed page size of 10, this fragment's instance type
        // and status -1, all as strings.
        map.put("page", currentPage + "");
        map.put("page_size", "10");
        map.put("inst_type", instType + "");
        map.put("status", "-1");
        NetHelper.reqGet(mContext, url, map, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // Any exception in this block, including a parse failure, is caught below and
                    // only printed, which leaves the list and spinners as they were.
                    WorkList readilyPhotoList = JSONObject.parseObject(result.getRepData(), WorkList.class);
                    if (readilyPhotoList != null) {
                        // totalPager is replaced on every successful response, so the load-more
                        // limit follows the server's latest page count.
                        totalPager = readilyPhotoList.getPageCount();
                        if (currentPage == 1) {  //当页数为1的时候才清空以前的数据
                            mPhotoBeans.clear();
                        }
                        // A missing or empty item list marks the footer as ended and makes
                        // emptyView visible.
                        if (readilyPhotoList.getItems() != null && readilyPhotoList.getItems().size() > 0) {
                            mPhotoBeans.addAll(readilyPhotoList.getItems());
                            emptyView.setVisibility(View.GONE);
                        } else {
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Once the last page is loaded (for example, page 2 of 2), the footer
                        // shows its end state.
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
                super.onError(error);
                // On failure the empty view is made visible and paging is rolled back.
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean result) {
                super.onNetConned(result);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, isShow);
    }

    public void onDataError() {
        // Undoes the increment from onLoadMore so the failed page is requested again next time;
        // for example, a failed load of page 3 leaves currentPage at 2. Page 1 is never
        // decremented.
        if (currentPage > 1) currentPage--;
        if (mSwipeToLoadLayout.isRefreshing())
            mSwipeToLoadLayout.setRefreshing(false);
        if (mSwipeToLoadLayout.isLoadingMore())
            mSwipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Binds each WorkItem into item_frm_work_list: process name, instance code, node name,
     * creation time reformatted to minute precision, creator name, and a priority icon.
     */
    private class ReadilyPhotoAdapter extends CommonAdapter<WorkItem> {

        private ReadilyPhotoAdapter(Context context, int layoutId, List<WorkItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, WorkItem bean, int position) {
            holder.setText(com.solnevex.park.function.R.id.work_name, bean.getProcess_name());
            holder.setText(com.solnevex.park.function.R.id.work_id, bean.getInstance_code());
            holder.setText(com.solnevex.park.function.R.id.node_name, bean.getNode_name());
            String time = DateUtil.formatString(bean.getCreated_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_YMD_HM);
            holder.setText(com.solnevex.park.function.R.id.time, "制单时间：" + time);
            holder.setText(com.solnevex.park.function.R.id.create_user_name, "申请人：" + bean.getCreated_user_name());
            // Priority 0 clears the icon with resource 0, and 1 and 2 set their own icons; other
            // values leave whatever image the reused row already held.
            switch (bean.getPriority()) {
                case 0:
                    holder.setImageResource(com.solnevex.park.function.R.id.work_state,0);
                    break;
                case 1:
                    holder.setImageResource(com.solnevex.park.function.R.id.work_state,com.solnevex.park.function.R.mipmap.work_priority1);
                    break;
                case 2:
                    holder.setImageResource(com.solnevex.park.function.R.id.work_state,com.solnevex.park.function.R.mipmap.work_priority2);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page 1 only when the detail activity started by an item click returns with
        // result code 10000; any other result leaves the list unchanged.
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }
}
