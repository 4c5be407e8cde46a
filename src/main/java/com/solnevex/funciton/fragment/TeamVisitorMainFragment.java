/*
 * Shows a paged, pull-to-refresh list of team visit applications for one audit status, taken from
 * the fragment's "position" argument minus one. onLoadData and onRefresh reset to page 1 and call
 * getAll, and onLoadMore moves to the next page while it stays within totalPager. getAll's
 * callback replaces or extends mList, toggles the empty view and the footer's end state, and
 * notifies the wrapper. The fields currentPage, totalPager and mStartTime carry paging and
 * date-filter state between these calls, and onDataError steps the page back after a failure.
 * Tapping a row or its action button opens another screen with request code 10000, and returning
 * from any of them reloads page one.
 */
package com.solnevex.funciton.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.solnevex.funciton.bean.teamvisit.TeamVisitorItem;
import com.solnevex.funciton.bean.teamvisit.TeamVisitorList;
import com.solnevex.funciton.view.teamvisit.TeamVisitDetailActivity;
import com.solnevex.funciton.view.teamvisit.TeamVisitNoticeListActivity;
import com.solnevex.funciton.view.teamvisit.TeamVisitUpFileActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//团队访客申请
public class TeamVisitorMainFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;

    /**
     * Footer of the load-more area; its end state is set whenever the last page is reached or a
     * page comes back empty, and cleared on refresh.
     */
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    /**
     * Refresh container whose pull-down and pull-up gestures call onRefresh and onLoadMore once
     * initRecyclerView registers this fragment.
     */
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Container that receives the watermark drawable as its background in initRecyclerView.
     */
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    private ModelAdapter mModelAdapter;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;

    private final static String ARG_POSITION = "position";
    /**
     * Zero-based tab position; getAll sends it minus one as audit_status, so position 1 asks for
     * audit_status 0.
     */
    private int status;
    /**
     * Backing list that the adapter holds by reference, so getAll clears and appends to it in
     * place rather than replacing it.
     */
    private List<TeamVisitorItem> mList = new ArrayList<>();;

    /**
     * 当前加载的页数
     */
    public int currentPage = 1;

    /**
     * Page count from the last successful response; onLoadMore compares the incremented page
     * against it.
     */
    private int totalPager = 1;

    /**
     * True only until the first onLoadData, so only that first request passes true as getAll's
     * show flag.
     */
    private boolean load = true;

    /**
     * Date filter reused by onRefresh and onLoadMore; getAll overwrites it with whatever date it
     * is called with, including null.
     */
    private String mStartTime;
    /**
     * 界面初始化处理
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle; a bundle without the key gives position 0.
        status = getArguments().getInt(ARG_POSITION);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }

    @Override
    protected void initData() {
        // initWidget dereferences mModelAdapter, so it depends on this having built the adapter
        // first.
        initRecyclerView();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // Each base-class data load starts again from page one.
        currentPage = 1;
        getAll(load,mStartTime);
        load = false;

    }

    private void initRecyclerView() {
        // 设置背景虚化
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mModelAdapter = new ModelAdapter(mContext, com.solnevex.park.function.R.layout.item_frm_team_visitor_main, mList);
        // The RecyclerView gets this wrapper rather than the adapter, so getAll notifies the
        // wrapper.
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);

        // Starts hidden; getAll's callbacks show it for an empty page or a failed request and hide
        // it when items arrive.
        emptyView = View.inflate(mContext,com.solnevex.park.function.R.layout.no_content_view,null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv)).setText("暂无来访记录!");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initWidget(View v){
        super.initWidget(v);
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), TeamVisitDetailActivity.class);
                // The position indexes mList directly; the item is passed under the bean's simple
                // class name.
                intent.putExtra(com.solnevex.funciton.bean.teamvisit.TeamVisitorItem.class.getSimpleName(),(Serializable) mList.get(position));
                // Request code 10000 makes onActivityResult reload the list when the detail screen
                // returns.
                startActivityForResult(intent, 10000);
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
        // The spinner is stopped at once and the footer's end flag cleared before page one is
        // requested again.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false,mStartTime);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and currentPage 3, the page becomes 4, fails the check, is
        // set back to 3, and the footer is marked as ended without a request.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false,mStartTime);
        } else {
            // 处理加载完成后，提示用户没有更多的内容
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    private class ModelAdapter extends CommonAdapter<TeamVisitorItem> {

        private ModelAdapter(Context context, int layoutId, List<TeamVisitorItem> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, final TeamVisitorItem mTeamVisitorItem, int position) {
            // Rows are recycled, so the action button is hidden first and shown again only for
            // statuses 1 and 3.
            holder.setVisible(com.solnevex.park.function.R.id.tv_confirm,false);
             // Converts the start time from the full date-time pattern to the shorter display
             // pattern.
             String mTime = DateUtil.formatString(mTeamVisitorItem.getVisitor_start_time(), DateUtil.PATTERN_YMD_HMS,DateUtil.PATTERN);
            holder.setText(com.solnevex.park.function.R.id.tv_time, "日期：" + mTime);
           // Captured as final so the button's click listener below can branch on the row's
           // status.
           final int type = mTeamVisitorItem.getAudit_status();
            switch (type) {
                //0 待确认 1 已确认 2 未通过 3 已完成
                case 0:
                    holder.setText(com.solnevex.park.function.R.id.type, "待确定");
                    holder.setText(com.solnevex.park.function.R.id.tv_company_name, mTeamVisitorItem.getVisitor_company());
                    holder.setTextColor(com.solnevex.park.function.R.id.type, ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.orange_1));
                    break;
                case 1:
                    holder.setText(com.solnevex.park.function.R.id.type, "已确定");
                    holder.setText(com.solnevex.park.function.R.id.tv_company_name, mTeamVisitorItem.getVisitor_company());
                    holder.setText(com.solnevex.park.function.R.id.tv_confirm,"通知工作人员");
                    holder.setTextColor(com.solnevex.park.function.R.id.type, ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.travel_blue));
                    holder.setVisible(com.solnevex.park.function.R.id.tv_confirm,true);
                    holder.setTextColor(com.solnevex.park.function.R.id.type,ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.travel_blue));
                    break;
                case 2:
                    holder.setText(com.solnevex.park.function.R.id.type, "未通过");
                    holder.setText(com.solnevex.park.function.R.id.tv_company_name, mTeamVisitorItem.getVisitor_company());
                    holder.setTextColor(com.solnevex.park.function.R.id.type, ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.date_red_3));
                    break;
                case 3:
                    holder.setText(com.solnevex.park.function.R.id.type, "已完成");
                    holder.setText(com.solnevex.park.function.R.id.tv_company_name, mTeamVisitorItem.getVisitor_company());
                    holder.setText(com.solnevex.park.function.R.id.tv_confirm,"上传访问资料");
                    holder.setVisible(com.solnevex.park.function.R.id.tv_confirm,true);
                    holder.setTextColor(com.solnevex.park.function.R.id.type,ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.travel_blue));
                    break;
                default:
                    break;
            }
            // Attached on every row, but the button is visible only for statuses 1 and 3; status 3
            // opens the upload screen and any other status opens the notice screen.
            holder.setOnClickListener(com.solnevex.park.function.R.id.tv_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 3) {
                        // 上传文件
                        Intent mUpFileIntent = new Intent(getActivity(), TeamVisitUpFileActivity.class);
                        mUpFileIntent.putExtra(com.solnevex.funciton.bean.teamvisit.TeamVisitorItem.class.getSimpleName(),mTeamVisitorItem);
                        startActivityForResult(mUpFileIntent, 10000);
                    } else {
                        // 已经确认，通知工作人员
                        Intent mTeamVisitNoticeIntent = new Intent(getActivity(),TeamVisitNoticeListActivity.class);
                        mTeamVisitNoticeIntent.putExtra(com.solnevex.funciton.bean.teamvisit.TeamVisitorItem.class.getSimpleName(),mTeamVisitorItem);
                        startActivityForResult(mTeamVisitNoticeIntent,10000);
                    }
                }
            });
        }
    }

    public void getAll(boolean show,String mTime) {
        mStartTime = mTime;
        // Each request fetches one page of ten items for the current page number.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/visitor/VisitorTeamApplyPageList");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("pageIndex", currentPage + "");
        reqParams.put("pageSize", "10");
        reqParams.put("audit_status", (status -1) +"");
        if (StringUtils.isNotEmpty(mStartTime)) {
            // A date filter is widened to the start of that day by appending midnight.
            reqParams.put("start_time", mStartTime + " 00:00:00");
        }
        // The show flag is passed through to the network helper unchanged.
        NetHelper.reqGet(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    TeamVisitorList mTeamVisitorList = JSONObject.parseObject(result.getRepData(), com.solnevex.funciton.bean.teamvisit.TeamVisitorList.class);
                    if (mTeamVisitorList != null) {
                        // The page count is refreshed on every successful response, so later
                        // load-more checks use the newest total.
                        totalPager = mTeamVisitorList.getPageCount();
                        // Page one replaces the list; later pages are appended to it.
                        if (currentPage == 1) {
                            mList.clear();
                        }
                        if (mTeamVisitorList.getItems() != null && mTeamVisitorList.getItems().size() > 0) {
                            mList.addAll(mTeamVisitorList.getItems());
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // An empty page marks the footer as ended and shows the empty view
                            // even if earlier pages are still in mList.
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();

                        // Both spinners are stopped after every successful parse, whichever
                        // gesture started the request.
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Example: a response with pageCount 1 on page 1 marks the footer ended
                        // straight away.
                        if (currentPage == totalPager) {
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only printed; the list, the page number and the spinners
                    // are left as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both network failure callbacks show the empty view and then roll the paging
                // state back.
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
     * Steps a failed load-more back, so a failure on page 3 leaves currentPage at 2 and the next
     * pull retries page 3; page one never drops below 1.
     */
    public void onDataError(){
        if (currentPage > 1) {
            currentPage--;
        }
        // Stops whichever spinner is still running after a failed request.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }

        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    //界面刷新
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return with request code 10000 reloads page one, whatever the result code, so
        // changes made on the opened screen show up in the list.
        if (requestCode == 10000) {
            onRefresh();
        }
    }
}
