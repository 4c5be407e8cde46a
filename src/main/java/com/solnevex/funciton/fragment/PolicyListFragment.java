/*
 * Shows a paged, pull-to-refresh list of policy declaration records for the user's park, filtered
 * by the apply status passed in as the fragment argument. initRecyclerView wires the adapter, an
 * EmptyWrapper and the refresh and load-more listeners. onLoadData, onRefresh and onLoadMore set
 * currentPage and call getAll, whose callback replaces or extends mList and updates the footer and
 * empty view. currentPage and totalPager are shared by these calls, and onDataError rolls
 * currentPage back after a failed request. Tapping a row or its button opens PolicyDetailActivity
 * with request code 10000, and a matching result code triggers a refresh.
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.policy.PolicyDeclarationRecord;
import com.solnevex.funciton.view.policy.PolicyDetailActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Result;
import com.solnevex.library.callback.OnClickDoubleEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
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

public class PolicyListFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String ARG_POSITION = "position";
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;

    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private ModelAdapter mModelAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Same instance the adapter was built with; getAll mutates it in place and then notifies the
     * wrapper, so it must never be reassigned.
     */
    private List<PolicyDeclarationRecord> mList = new ArrayList<>();

    /**
     * Next page to request, counted from 1; onLoadMore advances it and onDataError steps it back
     * after a failure.
     */
    private int currentPage = 1;//1标识第一页开始
    /**
     * Page count from the last successful response, used by onLoadMore to stop at the last page.
     */
    private int totalPager = 1;
    /**
     * Read from the "position" argument and sent as applyStatus, so each pager page lists a single
     * status.
     */
    private int instType;
    private View emptyView;

    /**
     * True only for the first onLoadData call.
     */
    private boolean load = true;


    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle; getInt falls back to 0 when the key is absent, and a null
        // bundle would throw here.
        instType = getArguments().getInt(ARG_POSITION);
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
        super.onLoadData();
        // Each load through the pager starts again from page one, so the response replaces the
        // list.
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
        mModelAdapter = new ModelAdapter(mContext, com.solnevex.park.function.R.layout.item_frm_policy_list, mList);
        mEmptyWrapper = new EmptyWrapper(mModelAdapter);


        // Inflated with no parent, so fill-parent layout params are set by hand; it starts GONE so
        // nothing shows before the first response, and getAll toggles it afterwards.
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        // 设置lp
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data1));
        // EmptyWrapper shows this view in place of rows while mList is empty; the wrapper, not
        // ModelAdapter, is attached to the RecyclerView.
        mEmptyWrapper.setEmptyView(emptyView);

        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initWidget(View v) {
        super.initWidget(v);
        // Uses mModelAdapter, which only initRecyclerView creates, so initData must already have
        // run.
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), PolicyDetailActivity.class);
                // Sends the tapped record as a Serializable extra keyed by the record class's
                // simple name; 10000 is the request code onActivityResult checks.
                intent.putExtra(PolicyDeclarationRecord.class.getSimpleName(), (Serializable) mList.get(position));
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
        // The swipe indicator is dismissed at once rather than after the response, and clearing
        // the footer's end flag lets load-more work again after earlier pages had run out.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and currentPage 3, the page becomes 4, exceeds the count, is
        // clamped back to 3 and the footer is marked ended without sending a request.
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
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/policyDeclarationRecord/getPolicyDeclarationRecordPage");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("pageNo", currentPage);
        reqParams.put("pageSize", "10");
        // A null stored user or owner park would throw here, before any request is sent.
        reqParams.put("parkId", SharedPreferencesHelper.getUserFromSP(getActivity()).getOwner_park().getPark_id());
        reqParams.put("applyStatus", instType);
        NetHelper.reqPostJson(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // ZLJson.page turns repData into a Result holding rows and a total page count;
                    // a null result leaves the list and indicators unchanged.
                    Result<PolicyDeclarationRecord> recordResult = ZLJson.page(result.getRepData(), PolicyDeclarationRecord.class);
                    if (recordResult != null) {
                        totalPager = recordResult.getTotalPage();
                        // Page one replaces the list (first load or refresh); any later page
                        // appends to it.
                        if (currentPage == 1) {
                            mList.clear();
                        }
                        // A page with no rows ends load-more and shows the empty view.
                        if (recordResult.getRows() != null && recordResult.getRows().size() > 0) {
                            mList.addAll(recordResult.getRows());
                            emptyView.setVisibility(View.GONE);
                        } else {
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);

                        // Example: with totalPager 2, a successful page 2 marks the footer ended
                        // so no further load-more is offered.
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
        });
    }

    /**
     * 刷新出错处理
     */
    public void onDataError() {
        // Undoes the increment from onLoadMore so the failed page is asked for again next time; a
        // failed page 3 leaves currentPage at 2, and page 1 is never decremented.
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
        // Only result code 10000 from the detail screen reloads page one; any other result keeps
        // the current list.
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }

    /**
     * Binds each record to item_frm_policy_list and opens the same detail screen from the row's
     * tv_go button.
     */
    private class ModelAdapter extends CommonAdapter<PolicyDeclarationRecord> {

        private ModelAdapter(Context context, int layoutId, List<PolicyDeclarationRecord> list) {
            super(context, layoutId, list);

        }

        @Override
        protected void convert(ViewHolder holder, final PolicyDeclarationRecord mItem, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_title, mItem.getPolicyName());
            holder.setText(com.solnevex.park.function.R.id.tv_name, mItem.getApplyName());
            holder.setText(com.solnevex.park.function.R.id.tv_tel, mItem.getApplyTel());
            holder.setText(com.solnevex.park.function.R.id.tv_create_time, mItem.getCreateTime());
            // Apply status 0 gets the accept label; every other status gets the view label.
            if (mItem.getApplyStatus() == 0) {
                holder.setText(com.solnevex.park.function.R.id.tv_go, "去受理");
            } else {
                holder.setText(com.solnevex.park.function.R.id.tv_go, "去查看");
            }
            // mItem is final so the listener sends the record bound to this row when singleClick
            // fires.
            holder.setOnClickListener(com.solnevex.park.function.R.id.tv_go, new OnClickDoubleEvent() {
                @Override
                public void singleClick(View v) {
                    Intent intent = new Intent(getActivity(), PolicyDetailActivity.class);
                    intent.putExtra(PolicyDeclarationRecord.class.getSimpleName(), mItem);
                    startActivityForResult(intent, 10000);
                }
            });
        }
    }

}
