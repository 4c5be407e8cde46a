/*
 * Shows a paged list of per-company operation figures for the chosen project, building and
 * company-name filter, without a summary header or loading dialog. The date window is set by the
 * "type" bundle argument. getData posts the page request directly and hands the parsed page to
 * onDataSuccess, while network failures go to onDataError. Refresh, load-more and these callbacks
 * all share currentPage, totalPager and mList. onRefreshID only records new filters and resets to
 * page 1, leaving the fetch to the next onLoadData call.
 */
package com.solnevex.funciton.fragment;

import android.content.Context;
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.enterprise.EnterpriseOperation;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Result;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLDialog;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 企业运营
 */

public class EnterpriseOperationScanFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String ARG_POSITION = "position";
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * Handed by reference to ModelAdapter; onDataSuccess clears or appends it and then notifies
     * mEmptyWrapper.
     */
    private List<EnterpriseOperation> mList = new ArrayList<>();
    private ModelAdapter mModelAdapter;
    /**
     * 1-based page sent as pageNo, raised by onLoadMore and lowered again when a request or a
     * parse fails.
     */
    private int currentPage = 1;
    /**
     * Total pages from the last parsed response; onLoadMore compares currentPage against it.
     */
    private int totalPager = 1;
    /**
     * Passed as show by onLoadData, cleared after each load and set again by onRefreshID.
     */
    private boolean load = true;
    private String buildingId = "";
    private String projectId = "";
    private String filter = "";
    /**
     * Date-window selector from the bundle; -1 when missing, which leaves the start date at today.
     */
    private int type;
    private int status;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type = bundle.getInt("type", -1);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // Each activation reloads from page 1, so the old list is replaced rather than extended.
        currentPage = 1;
        getData(load);
        load = false;
    }

    private void initRecyclerView() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mModelAdapter = new ModelAdapter(mContext, com.solnevex.park.function.R.layout.item_frm_enterprise_operation, mList);
        mEmptyWrapper = new EmptyWrapper<EnterpriseOperation>(mModelAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        // Kept hidden until a failure or an empty page turns it on.
        emptyView.setVisibility(View.GONE);
        TextView advise_tv = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        advise_tv.setText("暂无相关数据!");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Here the empty wrapper is the outermost adapter, so it is the one onDataSuccess
        // notifies.
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 and clears the no-more marker; nothing happens once the
        // fragment has no activity.
        currentPage = 1;
        if (getActivity() != null) {
            getData(false);
            mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        }
    }

    //刷新下拉框选择的projectId 和 buildingId
    public void onRefreshID(String buildingId, String projectId, String filter) {
        this.buildingId = buildingId;
        this.projectId = projectId;
        this.filter = filter;
        load = true;
        currentPage = 1;
    }

    @Override
    public void onLoadMore() {
        // Advances first: with totalPager 2 and currentPage 2 it becomes 3, fails the check, goes
        // back to 2, and the footer shows the end.
        currentPage++;
        // The load-more spinner is stopped before the request rather than in its callback.
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getData(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    public void getData(boolean show) {
        // Unlike EnterpriseOperationFragment, this goes straight to the page request with no
        // summary step.
        String url = SolneVexConfig.getGatewayParkUrl(mContext, "/solnevex-system/api/companyAnalysis/getAnalysisPage");
        Map<String, Object> reqParams = new HashMap<String, Object>();
        reqParams.put("pageNo", "" + currentPage);
        // projectId and buildingId are sent exactly as stored; "0" is not mapped to an empty
        // string here.
        reqParams.put("projectId", projectId);
        reqParams.put("buildingId", buildingId);
        // Fixed page size of 10 rows; filter goes out as companyName even when empty.
        reqParams.put("pageSize", "10");
        reqParams.put("companyName", filter);

        // 0: last 7 days, 1: last month, 2: last three months
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Start moves back from today. Type 0 subtracts 6 days, so day 10 starts on day 4, seven
        // days counting today. Types 1 and 2 go back one or three months and then forward one day;
        // with type 1, day 15 starts on day 16 of the month before. Other values keep today.
        switch (type) {
            case 0:
                c.add(Calendar.DAY_OF_MONTH, -6);
                break;
            case 1:
                c.add(Calendar.MONTH, -1);
                c.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case 2:
                c.add(Calendar.MONTH, -3);
                c.add(Calendar.DAY_OF_MONTH, 1);
                break;
        }
        reqParams.put("startTime", DateUtil.format(c.getTime(), DateUtil.PATTERN_Y));
        reqParams.put("endTime", DateUtil.format(new Date(), DateUtil.PATTERN_Y));
        NetHelper2.reqPostJson(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {

                try {
                    // A parse exception is printed and a later page number is rolled back. The
                    // indicators are then left as they were.
                    onDataSuccess(ZLJson.page(result.getRepData(), EnterpriseOperation.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // A network failure shows the empty view, even when earlier pages are still in
                // mList.
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, false);
    }

    public void onDataSuccess(Result<EnterpriseOperation> mItems) {
        if (mItems != null) {
            // Taken fresh from every response, so a change in result count changes where load-more
            // stops.
            totalPager = mItems.getTotalPage();
            // Page 1 replaces the list; later pages append.
            if (currentPage == 1) {
                mList.clear();
            }
            if (mItems.getRows() != null && mItems.getRows().size() > 0) {
                mList.addAll(mItems.getRows());
                emptyView.setVisibility(View.GONE);
            } else {
                // An empty page ends load-more and turns on the empty view.
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                emptyView.setVisibility(View.VISIBLE);
            }
            // Notifies the wrapper set on the RecyclerView so both the rows and the empty view
            // update.
            mEmptyWrapper.notifyDataSetChanged();
            mSwipeToLoadLayout.setLoadingMore(false);
            mSwipeToLoadLayout.setRefreshing(false);
            // Being on the last page, for example page 3 of 3, also ends load-more.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
        }

    }

    public void onDataError() {
        // The swipe indicators are reset and a later page number is rolled back. The list is kept.
        if (currentPage > 1) {
            currentPage--;
        }
        // Each indicator is turned off only if it is running, covering failures from either
        // refresh or load-more.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }


    /**
     * Same row binding as in EnterpriseOperationFragment; numeric values become text with + ""
     * because setText takes a String.
     */
    private class ModelAdapter extends CommonAdapter<EnterpriseOperation> {

        private ModelAdapter(Context context, int layoutId, List<EnterpriseOperation> data) {
            super(context, layoutId, data);
        }

        @Override
        protected void convert(ViewHolder holder, final EnterpriseOperation mItem, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_state, mItem.getStatusDesc());
            final TextView mTvState = holder.getView(com.solnevex.park.function.R.id.tv_state);
            // The status label shows only for the exact text "异常"; other statuses hide it, so its
            // tap dialog opens only on those rows.
            if (StringUtils.isNotEmpty(mItem.getStatusDesc()) && "异常".equals(mItem.getStatusDesc())) {
                mTvState.setVisibility(View.VISIBLE);
            } else {
                mTvState.setVisibility(View.GONE);
            }
            // Set again on each bind so a recycled row opens a dialog with its current item's
            // getErrorMsg; confirm closes that dialog.
            holder.setOnClickListener(com.solnevex.park.function.R.id.tv_state, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ZLDialog zlBaseDialog = new ZLDialog(mContext);
                    zlBaseDialog.builderTipDialog(true);
                    zlBaseDialog.setTitle("异常详情");
                    zlBaseDialog.setContent(mItem.getErrorMsg());
                    zlBaseDialog.setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zlBaseDialog.dismiss();
                        }
                    });
                    zlBaseDialog.show();
                }
            });
            holder.setText(com.solnevex.park.function.R.id.tv_company_name, mItem.getCompanyName()); //公司名字
            holder.setText(com.solnevex.park.function.R.id.tv_company_person_num, mItem.getCompanyEmployees() + ""); //公司人员数量
            holder.setText(com.solnevex.park.function.R.id.tv_card_num, mItem.getMonthCardCount() + ""); //月卡数
            holder.setText(com.solnevex.park.function.R.id.tv_access_control_num, mItem.getFaceTurnoverTimes() + ""); //通行次数
            holder.setText(com.solnevex.park.function.R.id.tv_electric_quantity, mItem.getElectricUsage()); //用电量
            holder.setText(com.solnevex.park.function.R.id.tv_visitor_num, mItem.getCompanyVisitors() + ""); //访客数量
            holder.setText(com.solnevex.park.function.R.id.tv_water_quantity, mItem.getWaterUsage());  //用水量
            holder.setText(com.solnevex.park.function.R.id.visits_num, mItem.getCompanyVisitRecords() + "");  //拜访记录数
        }
    }


}
