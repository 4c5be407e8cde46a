/*
 * Shows a paged, pull-to-refresh list of work orders fetched with a GET request, filtered by the
 * status passed in as the fragment argument. initRecyclerView wires the adapter, an EmptyWrapper
 * and the swipe listeners. onLoadData, onRefresh and onLoadMore set currentPage and call getAll,
 * whose callback replaces or extends mPhotoBeans, sets totalPager and updates the footer and empty
 * view. On the status 0 page it also pushes the total count into the title of the host
 * PropertyWorkActivity. Tapping a row opens one of two web screens with request code 10000, and a
 * matching result code reloads page one.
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
import com.solnevex.funciton.view.worklist.PropertyWorkActivity;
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

/**
 * 含有缺省view的提示
 */
public class PropertyWorkFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String ARG_POSITION = "position";
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;

    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private ReadilyPhotoAdapter mPhotoAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Shared by reference with ReadilyPhotoAdapter; change it only in place and then notify
     * mEmptyWrapper so the rows follow.
     */
    private List<WorkItem> mPhotoBeans = new ArrayList<>();

    /**
     * Next page to request, counted from 1; onLoadMore advances it and onDataError steps it back
     * after a failed request.
     */
    private int currentPage = 1;//1标识第一页开始
    /**
     * Page count from the last successful response; onLoadMore never goes past it.
     */
    private int totalPager = 1;
    /**
     * Read from the "position" argument; sent as the status query parameter and, when it is 1,
     * turned into type 1 in the detail URLs.
     */
    private int status;
    private View emptyView;

    /**
     * The first onLoadData passes true to getAll, which forwards it to NetHelper.reqGet; every
     * later load passes false.
     */
    private boolean load = true;


    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments().getInt(ARG_POSITION);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    @Override
    protected void onLoadData() {
        // Each load through the pager restarts from page one, so the response replaces the list.
        currentPage = 1;
        getAll(load);
        load = false;
    }

    private void initRecyclerView() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());// 获取到Drawable对象
        viewWaterMark.setBackground(drawable);

        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mPhotoAdapter = new ReadilyPhotoAdapter(mContext, com.solnevex.park.function.R.layout.item_frm_work_list, mPhotoBeans);
        mEmptyWrapper = new EmptyWrapper(mPhotoAdapter);


        // Inflated with no parent, so fill-parent layout params are set explicitly; it stays
        // hidden until a response or failure arrives.
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        // 设置lp
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText("暂无物业报修工单");
        // EmptyWrapper shows this view in place of rows while mPhotoBeans is empty.
        mEmptyWrapper.setEmptyView(emptyView);

        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initWidget(View v) {
        super.initWidget(v);
        // Uses mPhotoAdapter, which only initRecyclerView creates, so initData must already have
        // run.
        mPhotoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The token is read on each tap, and its access token is embedded in whichever URL
                // is built below; a null token would throw here.
                LoginToken mToken = LoginUtils.getToken(getActivity());
                // type is 1 only on the status 1 page and 0 on every other page.
                int type = 0;
                if (status == 1) {
                    type = 1;
                }
                // The two named process types open the web workflow page in WebViewJsActivity;
                // every other process opens the FlowAudit page in AndroidJsActivity. Example:
                // instance id 42 on the status 1 page builds
                // /v2/app.html/workorder/workflow?instance_id=42&type=1&token=… before
                // getZLParkHttpUrl resolves it.
                if ("日常运营服务".equals(mPhotoBeans.get(position).getProcess_name()) || "物业报修".equals(mPhotoBeans.get(position).getProcess_name())) {
                    String mUrl = "/v2/app.html/workorder/workflow?instance_id=" + mPhotoBeans.get(position).getInstance_id() + "&type=" + type + "&token=" + mToken.getAccess_token();
                    Intent intent = new Intent(getActivity(), WebViewJsActivity.class);
                    intent.putExtra("title", "工单详情");
                    intent.putExtra("url", SolneVexConfig.getZLParkHttpUrl(mUrl));
                    // Request code 10000 matches the check in onActivityResult, so a returning
                    // detail screen can trigger a reload.
                    startActivityForResult(intent, 10000);
                } else {
                    String mUrl = "/Workflow/FlowAudit?keyValue=" + mPhotoBeans.get(position).getInstance_id() + "&type=" + type + "&token=" + mToken.getAccess_token();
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
        currentPage = 1;
        // The swipe indicator is dismissed immediately, and clearing the footer's end flag lets
        // load-more work again after earlier pages had run out.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 2 and currentPage 2, the page becomes 3, is clamped back to 2
        // and the footer is marked ended without a request.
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
     * 获取所有
     */
    private void getAll(boolean show) {

        // Every parameter goes as a string in a GET query; priority -1 and the blank location,
        // keyword, start and end are the same for every page, and only page and status vary.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_repairs/GetProcessInstance");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("page",currentPage+"");
        reqParams.put("page_size","10");
        reqParams.put("priority","-1");
        reqParams.put("status",status+"");
        reqParams.put("location","");
        reqParams.put("keyword","");
        reqParams.put("start","");
        reqParams.put("end","");
        NetHelper.reqGet(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {


                    // fastjson maps repData onto WorkList, which supplies the items, the page
                    // count and the total.
                    final WorkList readilyPhotoList = JSONObject.parseObject(result.getRepData(), WorkList.class);
                    if (readilyPhotoList != null) {
                        // The host must be a PropertyWorkActivity, or the cast throws and the
                        // catch below skips the whole update; setTitle is posted with
                        // runOnUiThread.
                        if (status == 0) {
                            final PropertyWorkActivity activity = ((PropertyWorkActivity) getActivity());
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.setTitle(readilyPhotoList.getTotal());
                                }
                            });

                        }
                        totalPager = readilyPhotoList.getPageCount();
                        // Page one replaces the list; any later page appends to it.
                        if (currentPage == 1) {
                            mPhotoBeans.clear();
                        }
                        // A page with no items ends load-more and shows the empty view.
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

                        // Example: with a page count of 3, a successful page 3 marks the footer
                        // ended so no further load-more is offered.
                        if (currentPage == totalPager) {
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        }
                    }
                } catch (Exception e) {
                    // A parsing, cast or view exception is only printed, leaving the list and
                    // indicators as they were.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both failure callbacks show the empty view and roll paging back through
                // onDataError.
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

    /**
     * 刷新出错处理
     */
    public void onDataError() {
        // Undoes the increment from onLoadMore so the failed page is requested again next time; a
        // failed page 2 leaves currentPage at 1, and page 1 is never decremented.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10000 reloads page one; any other result keeps the current list.
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }

    /**
     * Binds each work item to item_frm_work_list: order code, node name, creation time, applicant
     * and a priority icon.
     */
    private class ReadilyPhotoAdapter extends CommonAdapter<WorkItem> {
        private ReadilyPhotoAdapter(Context context, int layoutId, List<WorkItem> list) {
            super(context, layoutId, list);

        }

        @Override
        protected void convert(ViewHolder holder, final WorkItem workItem, int position) {

            // work_id is hidden on every row; the instance code is shown as the work order number
            // instead.
            holder.getView(com.solnevex.park.function.R.id.work_id).setVisibility(View.GONE);
            holder.setText(com.solnevex.park.function.R.id.work_name, "工单编号：" + workItem.getInstance_code());

            holder.setText(com.solnevex.park.function.R.id.node_name, workItem.getNode_name());
            // The creation time is reparsed from a year-month-day hour-minute-second string and
            // shown to the minute only.
            String time = DateUtil.formatString(workItem.getCreated_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_YMD_HM);
            holder.setText(com.solnevex.park.function.R.id.time, "制单时间：" + time);
            holder.setText(com.solnevex.park.function.R.id.create_user_name, "申请人：" + workItem.getCreated_user_name());

            holder.getView(com.solnevex.park.function.R.id.work_state).setVisibility(View.VISIBLE);
            // The icon is reset to priority 0 first because holders are recycled; a priority other
            // than 0, 1 or 2 keeps this default rather than the previous row's icon.
            holder.setImageResource(com.solnevex.park.function.R.id.work_state, com.solnevex.park.function.R.mipmap.work_priority0);
            switch (workItem.getPriority()) {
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
        }
    }

}
