/*
 * Shows month-card records for the logged-in park as a paged list, with a search box,
 * pull-to-refresh and load-more, and pass and refuse actions on each row. Each fetch goes through
 * getAll, which sends currentPage and mEditString as JSON; onSuccessData then fills the shared
 * list behind the adapter, and onDataError rolls the page back. Refresh, load-more, the search
 * debounce, the clear button and the pass and refuse callbacks all change currentPage and
 * totalPager, then call getAll. initWidget dereferences mModelAdapter, so it relies on initData
 * having created it first.
 */
package com.solnevex.funciton.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.ParkMonthCardResp;
import com.solnevex.funciton.view.cardapproval.CardApprovalDetailActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Result;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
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

public class CardApprovalFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Filled by ButterKnife and null until the fragment's views are bound.
     */
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.service_comment)
    EditText mEdSearch;

    private ModelAdapter mModelAdapter;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * The same list object is given to ModelAdapter, so filling it and notifying mEmptyWrapper is
     * what refreshes the rows.
     */
    private List<ParkMonthCardResp> list = new ArrayList<>();
    /**
     * Pages are numbered from 1; totalPager is overwritten from each successful response.
     */
    private int currentPage = 1;
    private int totalPager = 1;
    /**
     * Only the first onLoadData call passes true as the show argument of getAll; it is false after
     * that.
     */
    private boolean load = true;
    /**
     * Sent as the "filter" value on every page request; updated only by the text watcher.
     */
    private String mEditString = "";

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.frm_card_approval_list, container, false);
    }

    @Override
    protected void initData() {

        // Each change cancels the pending delayRun and posts it again, so the search runs 300 ms
        // after the last keystroke, not once per character.
        mEdSearch.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                mEditString = s.toString();
                handler.postDelayed(delayRun, 300);
            }
        });

        // getCompoundDrawables()[2] is the right-hand drawable, and a release to its right clears
        // the box. For example, with width 600, right padding 20 and a 40-wide icon, any x above
        // 540 counts. setText("") also fires the text watcher, so a debounced getAll follows 300
        // ms after this onRefresh.
        mEdSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = mEdSearch.getCompoundDrawables()[2];
                if (drawable != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (event.getX() > (mEdSearch.getWidth()
                                - mEdSearch.getPaddingRight()
                                - drawable.getIntrinsicWidth())) {
                            mEdSearch.setText("");
                            onRefresh();
                        }

                    }
                }
                // Returning false lets the EditText still handle the touch itself, such as focus
                // and cursor placement.
                return false;
            }
        });
        //显示水印
        initRecyclerView();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        currentPage = 1;
        getAll(load);
        load = false;
    }

    /**
     * The empty view is wrapped around the adapter so the placeholder text can take the list's
     * place. It starts GONE and is shown only by the error callbacks or by a page that returns no
     * rows.
     */
    private void initRecyclerView() {
        //显示水印
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);

        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mModelAdapter = new ModelAdapter(mContext, com.solnevex.park.function.R.layout.frm_card_approval_list_item, list);
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        TextView textView = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        textView.setText("没有搜索到相关记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initWidget(View v) {
        super.initWidget(v);
        // The position indexes the shared list directly; request code 1 is what onActivityResult
        // checks for.
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), CardApprovalDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent, 1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Created with the looper of the thread that builds the fragment and used only to post and
     * cancel delayRun; handleMessage adds nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 停止输入 300 毫秒后按输入内容重新搜索
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // A new search always starts again from the first page.
            currentPage = 1;
            //加载搜素内容
            getAll(false);
        }
    };


    @Override
    public void onRefresh() {
        // The spinner is stopped at once rather than after the response, and the end marker is
        // cleared so load-more can work again.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // The page is raised first and rolled back if it passes the last one. For example, with
        // totalPager 3 and currentPage 3, it becomes 4, fails the check, returns to 3 and marks
        // the footer as ended, so no request is sent.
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
     * 分页获取月卡审核列表
     */
    private void getAll(final boolean show) {

                // Several filters are sent as a fixed "-1". auditStatus is fixed at "1", parkId
                // comes from the login data, and pages hold 10 rows with pageNo sent as a string.
                String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkMonthCard/getPageParkList");

        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("filter", mEditString);
        reqParams.put("auditStatus", "1");
        reqParams.put("monthcardType", "-1");
        reqParams.put("cardCodeType","-1");
        reqParams.put("cardCodeExpireTimeStatus","-1");
        reqParams.put("userId","-1");
        reqParams.put("companyId", "-1");
        reqParams.put("parkId", LoginUtils.getParkID(mContext));
        reqParams.put("pageNo", currentPage + "");
        reqParams.put("pageSize", "10");


        NetHelper2.reqPostJson(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // ZLJson.page turns repData into a page of ParkMonthCardResp; onSuccessData
                // ignores a null result.
                Result<ParkMonthCardResp> respResult = ZLJson.page(result.getRepData(), ParkMonthCardResp.class);
                onSuccessData(respResult);
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);

                // Request errors and connection failures are handled the same way: show the
                // placeholder, then roll the page back.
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
     * Page 1 replaces the list and later pages append to it. A page with no rows marks the end and
     * shows the placeholder. Reaching totalPager also marks the end; for example, with totalPage
     * 2, loading page 2 sets the footer to ended.
     */
    private void onSuccessData(Result<ParkMonthCardResp> result) {
        if (result != null) {
            totalPager = result.getTotalPage();
            if (currentPage == 1) {
                list.clear();
            }
            if (result.getRows() != null && result.getRows().size() > 0) {
                list.addAll(result.getRows());
            } else {//显示空白的情况
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                emptyView.setVisibility(View.VISIBLE);
            }
            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Undoing the increment lets the next load-more ask for the same page again. For example, if
     * page 3 fails, currentPage drops to 2 and the next load-more requests 3 again, while page 1
     * never drops below 1.
     */
    public void onDataError() {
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

    private class ModelAdapter extends CommonAdapter<ParkMonthCardResp> {

        private ModelAdapter(Context context, int layoutId, List<ParkMonthCardResp> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, final ParkMonthCardResp item, int position) {
            holder.setText(com.solnevex.park.function.R.id.card_name, item.getCarNum());
          holder.setText(com.solnevex.park.function.R.id.user_name,item.getCarName());
            holder.setText(com.solnevex.park.function.R.id.time, "企业管理员审核时间: " + DateUtil.format(item.getCompanyAuditTime(),DateUtil.PATTERN_YMD_HM));
            // Rows are recycled, so the badge is hidden first and shown again only when
            // activateType is 2.
            holder.setVisible(com.solnevex.park.function.R.id.tv_state, false);
            switch (item.getActivateType()) {
                case 2:
                    holder.setText(com.solnevex.park.function.R.id.tv_state, "激");
                    holder.setVisible(com.solnevex.park.function.R.id.tv_state, true);
                    break;
            }

            holder.setOnClickListener(com.solnevex.park.function.R.id.order_gray, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refuse asks for a reason first. It must be non-empty and at most 50
                    // characters, and the dialog stays open until it passes both checks.
                    final ZLBaseDialog zlDialog = new ZLBaseDialog(getActivity()).builderEditTipDialog("请输入拒绝原因");

                    zlDialog.setTitle("拒绝原因");
                    zlDialog.setConfirm("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String reason = zlDialog.getEditText().getText().toString();
                            if (reason == null || "".equals(reason)) {
                                ToastUtils.toast("内容不能为空");
                                return;
                            }
                            if (reason.length() > 50) {
                                ToastUtils.toast("拒绝原因不能超过 50 个字");
                                return;
                            }

                            zlDialog.dismiss();
                            reqApplyRefuse(""+item.getId(), reason);
                        }
                    });

                    zlDialog.show();
                }
            });

            holder.setOnClickListener(com.solnevex.park.function.R.id.order_orange, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pass sends the request right away, with no confirmation.
                    reqPass(item.getId());
                }
            });
        }
    }

    /**
     * Sends auditStatus "4" together with the record id and the reason as parkRemark. On success
     * it shows a toast and reloads from page 1.
     */
    private void reqApplyRefuse(String id, String auditRemark) {

        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkMonthCard/updateParkMonthCardParkAudit");

        Map<String, Object> params = new HashMap<>();
        params.put("auditStatus",4+"");
        params.put("id", id);
        params.put("parkRemark", auditRemark);
        NetHelper2.reqPostJson(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("已拒绝");
                onRefresh();
            }
        }, true);
    }

    /**
     * Sends auditStatus "5" for the record and reloads from page 1 on success; the extra trailing
     * 0 goes to NetHelper2 as given.
     */
    private void reqPass(String id) {

        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkMonthCard/updateParkMonthCardParkAudit");

        Map<String, Object> params = new HashMap<>();
        params.put("auditStatus", "5");
        params.put("id", id);
        NetHelper2.reqPostJson(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("审核通过");
                onRefresh();
            }
        }, true, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result from the detail screen started with request code 1 counts, and only result
        // code 10000 triggers a reload.
        if (requestCode == 1 && resultCode == 10000) {
            onRefresh();
        }
    }
}
