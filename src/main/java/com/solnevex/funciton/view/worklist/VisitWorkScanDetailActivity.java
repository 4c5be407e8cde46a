/*
 * Shows a paged list of visit work orders matching filters passed in by the launching screen.
 * initData reads six filter strings from the Intent, sets up the list with an empty-state view and
 * swipe listeners, then requests page one. getAll sends the filters with the current page number.
 * The response goes through onDataSuccess, which replaces or appends rows, or through onDataError,
 * which steps the page back. currentPage and totalPager are shared by the refresh, load-more and
 * result handlers, and mList is the list the adapter draws from.
 */
package com.solnevex.funciton.view.worklist;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.enterprise.CompanyVisitWorkOrderResp;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.Result;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLDialog;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitWorkScanDetailActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;

    /**
     * Wraps the row adapter so an empty view can be shown; the RecyclerView is given this wrapper,
     * so data changes are announced through it.
     */
    private EmptyWrapper mEmptyWrapper;
    private List<CompanyVisitWorkOrderResp> mList = new ArrayList<>();
    /**
     * The 1-based page last requested; together with totalPager it decides whether load-more sends
     * another request.
     */
    private int currentPage = 1;
    private int totalPager = 1;
    private CommonAdapter<CompanyVisitWorkOrderResp> mVisitRecordAdapter;
    private View emptyView;
    private TextView tvEmpty;
    /**
     * Filter values copied from the Intent extras; a missing extra leaves the field null, and that
     * null goes into the request map as is.
     */
    String mStartTime;
    String mEndTime;
    String mDeadlineStartTime;
    String mDeadlineEndTime;
    String mCompanyName;
    String mUserName;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.visit_work_scan_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("查询结果");

        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
        // Keys must match the extras set by the caller; each value is passed unchanged as a
        // request filter in getAll.
        mStartTime = getIntent().getStringExtra("mStartTime");
        mEndTime = getIntent().getStringExtra("mEndTime");
        mDeadlineStartTime = getIntent().getStringExtra("mDeadlineStartTime");
        mDeadlineEndTime = getIntent().getStringExtra("mDeadlineEndTime");
        mCompanyName = getIntent().getStringExtra("mCompanyName");
        mUserName = getIntent().getStringExtra("mUserName");

        // The adapter and empty view must exist before getAll, since its callbacks touch emptyView
        // and mEmptyWrapper.
        initRecyclerView();
        // false means the request runs without the loading indicator; every call in this class
        // passes false.
        getAll(false);
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back})
    public void limitClick(View view) {
        super.limitClick(view);
        int id = view.getId();
        // Only the back id is handled here; other clicks go only to the base class.
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    private void initRecyclerView() {
        // Replaces the white watermark set in initData with a transparent one.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // Rows are drawn straight from mList, so the list shows whatever onDataSuccess put there
        // once the wrapper is notified.
        mVisitRecordAdapter = new CommonAdapter<CompanyVisitWorkOrderResp>(this, com.solnevex.park.function.R.layout.item_frm_visit_work, mList) {
            @Override
            protected void convert(ViewHolder holder, final CompanyVisitWorkOrderResp workItem, int position) {
                holder.setText(com.solnevex.park.function.R.id.tv_work_name, workItem.getCompanyName());
                holder.setText(com.solnevex.park.function.R.id.tv_time, "截止时间：" + DateUtil.format(workItem.getDeadlineTime(), TimeEnum.TIME_ENUM_YMD.getValue()));

                TextView mWorkState = (TextView) holder.getView(com.solnevex.park.function.R.id.tv_work_state);
                TextView mConfirm = (TextView) holder.getView(com.solnevex.park.function.R.id.tv_confirm);

                // Status 0 shows as in progress with a blue badge, 1 as completed, and any other
                // value as overdue; the confirm button is hidden in every case.
                int status = workItem.getStatus();
                if(status == 0){
                    mWorkState.setBackgroundResource(com.solnevex.park.function.R.drawable.blue_shape1);
                    mWorkState.setText("处理中");
                    mConfirm.setVisibility(View.GONE);
                    mConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ZLDialog zlDialog = new ZLDialog(mContext);
                            zlDialog.builderSelectTipDialog();
                            zlDialog.setTitle("是否确定走访工单已完成?");
                            zlDialog.setConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    zlDialog.dismiss();
                                }
                            });
                            zlDialog.show();
                        }
                    });

                }else if(status == 1){
                    mWorkState.setBackgroundResource(com.solnevex.park.function.R.drawable.gray_radius_shape);
                    mWorkState.setText("已完成");
                    mConfirm.setVisibility(View.GONE);
                }else {
                    mWorkState.setBackgroundResource(com.solnevex.park.function.R.drawable.gray_radius_shape);
                    mWorkState.setText("已超期");
                    mConfirm.setVisibility(View.GONE);
                }

            }
        };
        mVisitRecordAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mList directly. The clicked order goes to the detail screen as
                // an extra keyed by the class's simple name, so that screen must read it with the
                // same key.
                CompanyVisitWorkOrderResp mEnterpriseItem = mList.get(position);
                Intent intent = new Intent(VisitWorkScanDetailActivity.this, VisitWorkDetailActivity.class);
                intent.putExtra(CompanyVisitWorkOrderResp.class.getSimpleName(), mEnterpriseItem);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The empty view fills the list area and starts hidden; getAll's callbacks show or hide
        // it.
        mEmptyWrapper = new EmptyWrapper<>(mVisitRecordAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText("暂无相关记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        // This activity handles both swipe gestures itself, through onRefresh and onLoadMore.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        // Back to page one so onDataSuccess clears the old rows before adding new ones; the end
        // flag is reset so paging can resume.
        currentPage = 1;
        // The refresh indicator is hidden at once rather than when the response arrives.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and currentPage 3, the increment gives 4, which exceeds 3. No
        // request is made, the page is set back to 3, and the footer shows the end.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    private void getAll(boolean showLoading) {
        // The path is joined onto the gateway base URL from SolneVexConfig.
        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/visitWorkOrder/getVisitWorkOrderPage");
        Map<String, Object> reqParams = new HashMap<>();
        // Every call asks for 20 rows of the page in currentPage, with isGetHandleSelf fixed at
        // "0".
        reqParams.put("pageNo", "" + currentPage);
        reqParams.put("pageSize", "20");
        reqParams.put("isGetHandleSelf", "0");
        // Keys prefixed ge_ and le_ carry the range start and end strings read from the Intent;
        // the like_ keys carry the company and user name text.
        reqParams.put("ge_deadlineTime", mDeadlineStartTime);
        reqParams.put("le_deadlineTime", mDeadlineEndTime);
        reqParams.put("ge_visitTime", mStartTime);
        reqParams.put("le_visitTime", mEndTime);
        reqParams.put("like_companyName", mCompanyName);
        reqParams.put("like_handleUserName", mUserName);
        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // ZLJson.page parses the response data into a page Result. If parsing throws,
                    // the exception is only printed, and neither the list nor the paging state
                    // changes.
                    Result<CompanyVisitWorkOrderResp> mItems = ZLJson.page(result.getRepData(), CompanyVisitWorkOrderResp.class);
                    onDataSuccess(mItems);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both failure paths show the empty view and then roll back paging in onDataError.
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, showLoading);
    }

    public void onDataSuccess(Result<CompanyVisitWorkOrderResp> mItems) {
        if (mItems != null) {
            // totalPager is updated from every response, so the load-more limit follows the latest
            // page count received.
            totalPager = mItems.getTotalPage();
            // Page one replaces the list; later pages append to it.
            if (currentPage == 1) {
                mList.clear();
            }
            if (mItems.getRows() != null && mItems.getRows().size() > 0) {
                mList.addAll(mItems.getRows());
                emptyView.setVisibility(View.GONE);
            } else {
                // A page with no rows marks the end of paging and shows the empty view.
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                emptyView.setVisibility(View.VISIBLE);
            }
            mEmptyWrapper.notifyDataSetChanged();
            mSwipeToLoadLayout.setLoadingMore(false);
            mSwipeToLoadLayout.setRefreshing(false);
            // Example: a response with totalPage 1 for page 1 marks the end at once, so load-more
            // stops requesting. With totalPage 0 this check does not match.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
        }
    }

    public void onDataError() {
        // A failed load-more page is requested again on the next swipe.
        if (currentPage > 1) {
            currentPage--;
        }
        // The indicators are cleared only if still running, since onRefresh and onLoadMore hide
        // them as soon as they start a request.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }
}
