/*
 * Shows a paged, pull-to-refresh list of inspection tasks for one plan in the current park, and
 * returns the tapped task to the caller. initData reads planId and taskId from the launching
 * intent, sets up the list and fetches page 1 with a progress dialog. After that, onRefresh and
 * onLoadMore move currentPage and call getAll again. Each response is parsed and handed to
 * onSuccessData, which replaces or appends rows and updates the footer; failures go to
 * onDataError, which rolls the page back. Tapping a row puts its id and formatted date into the
 * result with code 10000 and closes the screen.
 */
package com.solnevex.funciton.view.assets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.ParkInspectionTaskResp;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.Result;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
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
 * 类简要描述
 * <p>
 * 巡更词条扫描页面
 * </P>
 */

public class InspectionTaskScanActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.to_acceptance)
    TextView mMore;

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;

    @BindView(R.id.txt_pass_car)
    ImageView mIvMore;

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;

    @BindView(R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;

    @BindView(R.id.shop_info_pics)
    public LinearLayout viewWaterMark;

    /**
     * Backing list shared by the adapter and the network callbacks. It is changed in place, so the
     * adapter keeps seeing the same instance.
     */
    private List<ParkInspectionTaskResp> mTaskResps = new ArrayList<>();

    private ModelAdapter mModelAdapter;

    private EmptyWrapper mEmptyWrapper;

    private View emptyView;

    /**
     * currentPage starts at 1 and is the page sent as pageNo. totalPager comes from the last
     * successful response and caps loading more.
     */
    private int currentPage = 1;

    private int totalPager = 1;

    /**
     * Only the first fetch shows a dialog: initData passes true and then sets this flag to false,
     * and later fetches pass false directly.
     */
    private boolean load = true;

    /**
     * Both are filled from the intent extras in initData. planId filters the query and taskId
     * marks the selected row in blue. A missing extra leaves null here.
     */
    private String planId = "";
    private String taskId = "";

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.inspection_task_scan);
    }

    @Override
    protected void initData() {
        super.initData();

        planId = getIntent().getStringExtra("planId");
        taskId = getIntent().getStringExtra("taskId");


        // The watermark background is drawn here and again in initRecyclerView, so the view ends
        // up showing the second drawable.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        mTitle.setText("巡检日期选择");
        mMore.setText("");
        mIvMore.setImageResource(com.solnevex.park.function.R.mipmap.icon_screen);
        // The header's right-hand action text is emptied and its icon hidden, leaving the title
        // and the back control.
        mIvMore.setVisibility(View.GONE);

        initRecyclerView();

        // The page is reset before the first request because getAll sends currentPage as pageNo.
        currentPage = 1;
        getAll(load);
        load = false;
    }

    @OnClick({R.id.back})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        int id = view.getId();
        // Only the back id is acted on here; any other click that reaches this method gets only
        // the base handling.
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    private void initRecyclerView() {

        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mModelAdapter = new ModelAdapter(this, com.solnevex.park.function.R.layout.assets_item, mTaskResps);
        // EmptyWrapper sits in front of the adapter and shows emptyView when there are no rows. It
        // is the adapter the RecyclerView observes, which is why data changes are notified on the
        // wrapper.
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        // Match-parent params let the empty view fill the list area.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView emptyTv = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        emptyTv.setText("没有搜索到相关记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The click listener is set on the inner adapter, and position is used directly as an
        // index into mTaskResps.
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The extras are added to this activity's own launching intent, which is then
                // returned as the result. planId stays in it, and taskId is overwritten with the
                // tapped row's id.
                Intent m = getIntent().putExtra("taskId", mTaskResps.get(position).getTaskId())
                        .putExtra("taskDate", DateUtil.format(mTaskResps.get(position).getTaskDate(), DateUtil.PATTERN_Y));

                setResult(10000, m);

                mActivity.finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {

        // Refresh restarts at page 1 and reopens the footer. onSuccessData clears the old rows
        // only for page 1, so this reset has to happen before getAll is called.
        currentPage = 1;
        // The refresh spinner is dismissed immediately rather than when the response arrives.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and currentPage 3, the increment gives 4, which is above the
        // total. The page is put back to 3 and the footer shows the end instead of sending a
        // request.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    public void getAll(boolean isShowDialog) {
        // Posts a JSON body with equality filters on plan and park plus paging. pageSize is sent
        // as the string 20, while pageNo is sent as an int.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkInspectionTask/getParkInspectionTaskAll");
        Map<String, Object> params = new HashMap<>();

        params.put("eq_planId", planId);
        params.put("eq_parkId", LoginUtils.getParkID(this));

        params.put("pageNo", currentPage);
        params.put("pageSize", "20");
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // ZLJson.page turns the response data into a Result page. Any parsing or
                    // handling exception is printed and swallowed, leaving the list and the page
                    // counter unchanged.
                    Result<ParkInspectionTaskResp> respResult = ZLJson.page(result.getRepData(), ParkInspectionTaskResp.class);//json解析
                    onSuccessData(respResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both error paths show the empty view and then roll the page back through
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
        }, isShowDialog);
    }

    private void onSuccessData(Result<ParkInspectionTaskResp> result) {
        // Returns early when the bound layout field is null, so a response arriving without bound
        // views touches nothing.
        if (mSwipeToLoadLayout == null) {
            return;
        }
        if (result != null) {
            // totalPager is updated from every successful page, so a changed total on a later page
            // takes effect at once.
            totalPager = result.getTotalPage();

            // Page 1 replaces the list; later pages append to it.
            if (currentPage == 1) {
                mTaskResps.clear();
            }

            if (result.getRows() != null && result.getRows().size() > 0) {
                mTaskResps.addAll(result.getRows());
            } else {
                // An empty page ends load more and shows the empty view, even when rows from
                // earlier pages remain.
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                emptyView.setVisibility(View.VISIBLE);
            }
            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
            // Example: after page 3 of 3 loads, the footer marks the end, and the next onLoadMore
            // goes past the total and sends no request.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    public void onDataError() {
        // Example: a failed load of page 2 moves currentPage back to 1, so the next load more asks
        // for page 2 again. Page 1 is never decremented.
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
     * Binds each task row. The formatted task date goes in tv_name, shown blue when the task id
     * matches the incoming taskId and black otherwise, and a status label is chosen from
     * getStateAssetes.
     */
    private class ModelAdapter extends CommonAdapter<ParkInspectionTaskResp> {
        /**
         * @param context  上下文
         * @param layoutId 布局Id
         * @param datas    数据源
         */
        private ModelAdapter(Context context, int layoutId, List<ParkInspectionTaskResp> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ParkInspectionTaskResp mItem, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_name, DateUtil.format(mItem.getTaskDate(), DateUtil.PATTERN_Y));

            if (mItem.getTaskId().equals(taskId)) {
                holder.setTextColor(com.solnevex.park.function.R.id.tv_name, ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.blue));
            } else {
                holder.setTextColor(com.solnevex.park.function.R.id.tv_name, ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.black));
            }

            // States other than 1, 2 and 3 match no case, so tv_state is not set for them.
            switch (mItem.getStateAssetes()) {
                case 1:
                    holder.setText(com.solnevex.park.function.R.id.tv_state, "正常");
                    holder.setTextColor(com.solnevex.park.function.R.id.tv_state, Color.parseColor("#4C89FF"));
                    break;
                case 2:
                    holder.setText(com.solnevex.park.function.R.id.tv_state, "待巡检");
                    holder.setTextColor(com.solnevex.park.function.R.id.tv_state, Color.parseColor("#2ECC71"));
                    break;
                case 3:
                    holder.setText(com.solnevex.park.function.R.id.tv_state, "故障");
                    holder.setTextColor(com.solnevex.park.function.R.id.tv_state, Color.parseColor("#FFC460"));
                    break;
            }

        }
    }


}
