/*
 * Shows a paged, pull-to-refresh list of the user's decoration inspection records, filtered by a
 * status taken from the fragment arguments. onLoadData, onRefresh and onLoadMore set currentPage
 * and call getDataAll, which sends a GET request. Its callback parses the reply into an
 * InspectionList and passes it to onSuccess or onError, which update the shared list and stop the
 * swipe layout's spinners. An EmptyWrapper around the adapter shows a placeholder when the list is
 * empty. Tapping a row opens the detail screen, and a 10000 result reloads from page one.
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
import com.solnevex.funciton.bean.Inspection;
import com.solnevex.funciton.bean.InspectionList;
import com.solnevex.funciton.view.decoration.DecorationDetailActivity;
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
import com.solnevex.library.widget.HeaderView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDecorationFrament extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    public HeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    public FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    InspectionRecordAdapter modelItemAdapter;
    /**
     * Page count from the last successful reply; it starts at 1, so onLoadMore before any reply
     * stops without a request.
     */
    private int totalPager = 1;
    /**
     * 1-based page of the request in flight or last made; onLoadMore advances it before requesting
     * and onError rolls it back.
     */
    private int currentPage = 1;
    /**
     * The adapter holds this same list, so it is changed in place and then announced with
     * notifyDataSetChanged.
     */
    private List<Inspection> list = new ArrayList<>();
    private String status = "";
    /**
     * True only for the first onLoadData, so only that first request shows the loading indicator.
     */
    private boolean load = true;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * Set by onFragmentFirstVisible and read by initEmptyView to choose the placeholder's starting
     * visibility.
     */
    private boolean firstVisible;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // The value "全部" makes getDataAll send no status parameter.
        status = bundle.getString("status");
    }

    @Override
    protected void initData() {
        bindAdapter();
        initEmptyView();
    }
    //是否是第一次展示
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        firstVisible=true;
    }
    @Override
    protected void onLoadData() {
        currentPage = 1;
        getDataAll(load);
        // Cleared after the first call, so later reloads run without the loading indicator.
        load = false;
    }
    /* 绑定adapter */
    private void bindAdapter() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The adapter gets the field list itself, not a copy made here.
        modelItemAdapter = new InspectionRecordAdapter(mContext, com.solnevex.park.function.R.layout.item_my_decoration_record, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        modelItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), DecorationDetailActivity.class);
                // The record goes as a Serializable extra keyed by the Inspection class's simple
                // name; request code 10000 is matched in onActivityResult.
                intent.putExtra(Inspection.class.getSimpleName(), (Serializable) list.get(position));
                startActivityForResult(intent, 10000);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /* 初始化空布局 */
    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper(modelItemAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(lp);
        // The placeholder starts invisible unless the first-visible callback has already run;
        // onSuccess makes it visible when a page has no items.
        if(!firstVisible){
            emptyView.setVisibility(View.INVISIBLE);
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);
    }

    /**
     * 成功
     */
    public void onSuccess(InspectionList mlist) {
        // A null result changes neither the list nor the spinners.
        if (mlist != null) {
            totalPager = mlist.getPageCount();
            List<Inspection> items = mlist.getItems();
            // Page 1 replaces the list and later pages append. For example, a refresh with 25 rows
            // shown clears them, then adds the first 10.
            if (currentPage == 1) {
                list.clear();
            }
            if (items != null && items.size() > 0) {
                list.addAll(items);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            mEmptyWrapper.notifyDataSetChanged();
            // Stops whichever spinner started this request, refresh or load-more.
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    public void onError() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            // A failed load-more steps the page back, so the next attempt asks for the same page.
            // For example, a failure on page 3 leaves currentPage at 2, and the next onLoadMore
            // requests 3 again.
            if (currentPage > 1) {
                currentPage--;
            }
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
    @Override
    public void onLoadMore() {
        // With pages left, this advances and fetches without the loading indicator.
        if (currentPage < totalPager) {
            currentPage++;
            getDataAll(false);
        } else {
            // When no request is made, the footer is marked as ended only if the last page is
            // reached (currentPage 3 of 3). A page count of 0 leaves it unmarked. The spinner is
            // stopped here because no callback will stop it.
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
        currentPage = 1;
        getDataAll(false);
        // Clears the end flag so load-more works again after a refresh.
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    private void getDataAll(boolean isShowLoading) {
        Map<String, String> params = new HashMap<>();
        // Paging is fixed at 10 rows per page.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_decoration/GetMyInspections");
        if (!"全部".equals(status)) {
            params.put("status", status);
        }
        params.put("page", "" + currentPage);
        params.put("page_size", "10");
        NetHelper.reqGet(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Parses the reply's repData JSON string into an InspectionList.
                InspectionList actionList = JSONObject.parseObject(result.getRepData(), InspectionList.class);
                MyDecorationFrament.this.onSuccess(actionList);
            }

            @Override
            public void onError(NetBean error) {
                MyDecorationFrament.this.onError();
            }

            @Override
            public void onNetConned(NetBean error) {
                MyDecorationFrament.this.onError();
            }
        }, isShowLoading);
    }

    /**
     * Fills each row from an Inspection: licence code, joined room names, formatted inspection
     * time and a status icon.
     */
    private class InspectionRecordAdapter extends CommonAdapter<Inspection> {
        private InspectionRecordAdapter(Context context, int layoutId, List<Inspection> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, Inspection item, int position) {
            holder.setText(com.solnevex.park.function.R.id.licence_id, "装修许可证编号：" + item.getLicence_code());
            // Room names are split with the pattern "\\|", joined with "、", and the substring
            // drops the trailing separator. The content text is set only when there is at least
            // one name.
            List<String> list = StringUtils.splitByComma(item.getRoom_names(), "\\|");
            if (list.size() > 0) {
                StringBuffer roomNamesAA = new StringBuffer();
                for (String roomName : list) {
                    roomNamesAA.append(roomName).append("、");
                }
                String roomNames = roomNamesAA.substring(0, roomNamesAA.length() - 1);
                holder.setText(com.solnevex.park.function.R.id.content, "装修单元：" + roomNames);
            }
            String time = item.getInspection_time();
            // The inspection time is reformatted from DateUtil.PATTERN_S to DateUtil.PATTERN.
            holder.setText(com.solnevex.park.function.R.id.time, "巡检时间：" + DateUtil.formatString(time, DateUtil.PATTERN_S, DateUtil.PATTERN));
            String status = item.getStatus();//正常，异常已处理，异常待处理
            // Picks the icon by status text; any other value leaves the ImageView as it was.
            switch (status) {
                case "正常":
                    holder.setImageResource(com.solnevex.park.function.R.id.status, com.solnevex.park.function.R.mipmap.renovation_normal);
                    break;
                case "异常已处理":
                    holder.setImageResource(com.solnevex.park.function.R.id.status, com.solnevex.park.function.R.mipmap.renovation_untreated);
                    break;
                case "异常待处理":
                    holder.setImageResource(com.solnevex.park.function.R.id.status, com.solnevex.park.function.R.mipmap.renovation_treated);
                    break;
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes from page one only when both the request code and the result code are 10000.
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }
}
