/*
 * Shows a paged, pull-to-refresh list of inspection records for one licence id, fetched from the
 * server ten per page. Fetches start from onLoadData, onRefresh, onLoadMore, a returning detail
 * screen or an event with code 12, and each goes through getDataAll, whose callback lands in
 * onSuccess or onError. Those two share currentPage, totalPager and list with the pull handlers.
 * list is the adapter's own backing list, wrapped by mEmptyWrapper, so it is changed in place and
 * then the wrapper is notified. initData must run bindAdapter before initEmptyView, because the
 * wrapper wraps the adapter that bindAdapter creates.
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
import com.solnevex.funciton.bean.Decoration;
import com.solnevex.funciton.bean.Inspection;
import com.solnevex.funciton.bean.InspectionList;
import com.solnevex.funciton.view.decoration.DecorationDetailActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLLogger;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InspectionRecordFrament extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    public HeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    public FooterView mSwipeLoadMoreFooter;
    InspectionRecordAdapter modelItemAdapter;
    private Decoration decoration;
    /**
     * Page count from the last successful response. Starting at 1 means a load-more before any
     * response falls into the end-of-list case, because currentPage equals totalPager.
     */
    private int totalPager = 1;
    private int currentPage = 1;
    /**
     * Same list instance the adapter displays; onSuccess clears it only for page 1 and appends for
     * later pages.
     */
    private List<Inspection> list = new ArrayList<>();
    /**
     * Filled from the bundle key "id" and sent as licence_id. getString returns null for a missing
     * key, which replaces the empty default.
     */
    private String id_2 = "";
    private String code = "";
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * Set once the base class reports first visibility. initEmptyView reads it to choose whether
     * the empty view starts visible.
     */
    private boolean firstVisible;
    /**
     * Cleared after the first onLoadData, so later calls fetch the current page with show false.
     */
    private boolean load = true;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }


    @Override
    protected void initBundle(Bundle bundle) {
        id_2 = bundle.getString("id");
        code = bundle.getString("code");

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        firstVisible = true;
    }

    @Override
    protected void initData() {
        bindAdapter();
        initEmptyView();
    }


    @Override
    protected void onLoadData() {

        // Only the first load shows the loading indicator
        getDataAll(load);
        load = false;

    }

    private int width;

    private void bindAdapter() {

        // The watermark drawable becomes the background of the LinearLayout bound as
        // viewWaterMark.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);


        // This fragment handles both pull gestures itself, through onRefresh and onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        modelItemAdapter = new InspectionRecordAdapter(mContext,
                com.solnevex.park.function.R.layout.item_decoration_record, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        modelItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                Intent intent = new Intent(getActivity(),DecorationDetailActivity.class);
                // position indexes list directly, which lines up with the rows because the adapter
                // shares that list. The item is passed as a Serializable extra keyed by the simple
                // class name.
                intent.putExtra(Inspection.class.getSimpleName(),(Serializable) list.get(position));
                // Request code 1 is the value onActivityResult checks before reloading.
                startActivityForResult(intent,1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper(modelItemAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        // Before first visibility the empty view starts invisible, so an unloaded tab shows no
        // placeholder. onSuccess makes it visible when a page comes back empty.
        if (!firstVisible){
            emptyView.setVisibility(View.INVISIBLE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        // The RecyclerView gets the wrapper, not the adapter, so data changes are announced
        // through mEmptyWrapper.
        swipeTarget.setAdapter(mEmptyWrapper);
    }

    public void onSuccess(InspectionList mlist) {
        // A null response changes nothing, including the running indicators.
        if (mlist != null) {
            // totalPager is refreshed from every response, so onLoadMore compares against the
            // latest count.
            totalPager = mlist.getPageCount();
            List<Inspection> items = mlist.getItems();
            // Page 1 replaces the list and later pages append. For example, a refresh returning 10
            // items followed by a load-more returning 4 leaves 14 rows.
            if (currentPage == 1) {
                list.clear();
            }
            // An empty page leaves list as it was but makes the empty view visible.
            if (items != null && items.size() > 0)
                list.addAll(items);
            else
                emptyView.setVisibility(View.VISIBLE);
            mEmptyWrapper.notifyDataSetChanged();
            // Whichever gesture started the fetch, its indicator is stopped here.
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
            // A failed load-more undoes its page increment, so the next pull asks for the same
            // page again. If page 2 fails, currentPage goes back to 1 and the next load-more
            // requests 2 again. A failed refresh leaves currentPage at 1.
            if (currentPage > 1) {
                currentPage = currentPage - 1;
            }
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void onLoadMore() {
        // Example with totalPager 3: from page 1 or 2 the next page is fetched. At page 3 the
        // footer is marked as ended and nothing is fetched. The last branch covers currentPage
        // above totalPager, such as a response reporting 0 pages.
        if (currentPage < totalPager) {
            currentPage = currentPage + 1;
            getDataAll(false);
        } else if (currentPage == totalPager) {
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void onRefresh() {
        // Resetting to page 1 makes onSuccess clear the list. setLoadMoreEnd(false) drops the end
        // mark that onLoadMore may have set, so load-more can run again.
        currentPage = 1;
        getDataAll(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    private void getDataAll(boolean show) {
        Map<String, String> params = new HashMap<>();
        // Sends a GET with licence_id, the current page number as text and a fixed page size of
        // 10. show is passed straight to NetHelper.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_decoration/GetInspectionsList");
        params.put("licence_id", id_2);
        params.put("page", currentPage + "");
        params.put("page_size", "10");
        NetHelper.reqGet(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // repData is parsed by fastjson into an InspectionList, and the result goes
                // straight to onSuccess, which ignores null.
                InspectionList actionList = JSONObject.parseObject(result.getRepData(), InspectionList.class);
                InspectionRecordFrament.this.onSuccess(actionList);
            }

            @Override
            public void onError(NetBean error) {
                InspectionRecordFrament.this.onError();
            }

            @Override
            public void onNetConned(NetBean error) {
                InspectionRecordFrament.this.onError();
            }
        }, show);
    }


    private class InspectionRecordAdapter extends CommonAdapter<Inspection> {

        private InspectionRecordAdapter(Context context, int layoutId, List<Inspection> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, Inspection item, final int position) {
            holder.setText(com.solnevex.park.function.R.id.licence_id,
                    "巡检人：" + item.getUser_name() + "(" + item.getUser_dept() + ")");
            String time = item.getInspection_time();
            holder.setText(com.solnevex.park.function.R.id.time,
                    "巡检时间：" + DateUtil.formatString(time, DateUtil.PATTERN_S, DateUtil.PATTERN));
            // Only the three listed status strings set an icon; any other value leaves the image
            // untouched. A null status throws NullPointerException from the string switch.
            switch (item.getStatus()) {
                case "异常已处理":
                    holder.setImageResource(com.solnevex.park.function.R.id.status,
                            com.solnevex.park.function.R.mipmap.renovation_untreated);
                    break;
                case "异常待处理":
                    holder.setImageResource(com.solnevex.park.function.R.id.status,
                            com.solnevex.park.function.R.mipmap.renovation_treated);
                    break;
                case "正常":
                    holder.setImageResource(com.solnevex.park.function.R.id.status,
                            com.solnevex.park.function.R.mipmap.renovation_normal);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the detail screen reloads from page 1, whatever resultCode is.
        if (requestCode == 1) {
            onRefresh();
        }
    }

    /**
     * Runs on the main thread. Event code 12 reloads from page 1 without a loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent){
        if (messageEvent.getCode()==12){
            ZLLogger.debug("涮新列表---------");
            onRefresh();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering a subscriber that EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
