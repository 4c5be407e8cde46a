/*
 * Shows a paged, pull-to-refresh list of visitor applications waiting for approval, with approve
 * and reject buttons on each row. Paging state is shared across methods: onLoadData and onRefresh
 * reset currentPage to 1, onLoadMore advances it, and getAll requests that page. On success getAll
 * replaces or appends rows in mPhotoBeans, the list the adapter renders, and onDataError steps the
 * page back on failure. Approving, rejecting, or returning from the detail screen with result code
 * 10000 reloads the list from page 1.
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
import com.solnevex.funciton.bean.visitor.VisitorItem;
import com.solnevex.funciton.bean.visitor.VisitorList;
import com.solnevex.funciton.view.visitor.VisitorDetailActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitorMainFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String ARG_POSITION = "position";

    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;

    private View emptyView;

    private ReadilyPhotoAdapter mPhotoAdapter;
    private EmptyWrapper mEmptyWrapper;

    /**
     * The adapter is built on this same list, so the network callback changes it in place and then
     * notifies mEmptyWrapper instead of handing over a new list.
     */
    private List<VisitorItem> mPhotoBeans = new ArrayList<VisitorItem>();
    /**
     * One-based page index sent as pageIndex; totalPager holds the pageCount from the last
     * successful response and caps onLoadMore.
     */
    private int currentPage = 1;
    private int totalPager = 1;

    /**
     * Only the first onLoadData call passes true as getAll's show flag to NetHelper.reqGet; every
     * later load passes false.
     */
    private boolean load = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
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
        currentPage = 1;
        getAll(load);
        load = false;
    }

    private void initRecyclerView() {
        // The watermark drawable becomes the background of the viewWaterMark container bound from
        // the layout.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);

        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL); //设置滑动方向为竖直方向
        mSwipeTarget.setLayoutManager(manager);
        //添加Adapter
        mPhotoAdapter = new ReadilyPhotoAdapter(mContext, com.solnevex.park.function.R.layout.item_frm_visitor_main, mPhotoBeans);
        // Changes are reported through the wrapper rather than the inner adapter, so the wrapper
        // can decide whether to show the empty view.
        mEmptyWrapper = new EmptyWrapper<>(mPhotoAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        // The empty view stays hidden until a response or an error makes it visible, so it does
        // not flash before the first load finishes.
        emptyView.setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv)).setText("暂无访客申请!");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initWidget(View v) {
        super.initWidget(v);
        // mPhotoAdapter is created in initRecyclerView, reached through initData, so that must
        // already have run before this listener is attached.
        mPhotoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), VisitorDetailActivity.class);
                // The click position indexes straight into mPhotoBeans, the list the adapter was
                // built on.
                intent.putExtra("visitor_apply_id", mPhotoBeans.get(position).getVisitor_apply_id());
                // Request code 10000 is matched in onActivityResult, which reloads only when the
                // detail screen also returns result code 10000.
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
        // The refresh spinner is cleared at once, and the end-of-list footer is reset because page
        // 1 starts paging again.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // For example, with totalPager 3 and currentPage 3, the page becomes 4, which exceeds the
        // total. It is then clamped back to 3 and the footer shows the end, so no request is sent.
        currentPage += 1;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    /**
     * 分页获取待审核的访客申请
     */
    private void getAll(boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/visitor/GetVisitorApplyPageList");
        Map<String, String> reqParams = new HashMap<>();
        // Page size is fixed at 10. The other filters are sent as constant strings, with an empty
        // free-text filter.
        reqParams.put("pageIndex", "" + currentPage);
        reqParams.put("pageSize", "10");
        reqParams.put("audit_status", "0");
        reqParams.put("filter", "");
        reqParams.put("audit_object", "2");
        NetHelper.reqGet(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // If parsing returns null, nothing changes. A parse or UI exception is only
                    // printed, which also leaves any loading indicators as they were.
                    VisitorList readilyPhotoList = JSONObject.parseObject(result.getRepData(), VisitorList.class);
                    if (readilyPhotoList != null) {
                        totalPager = readilyPhotoList.getPageCount();
                        // A page-1 response replaces the rows, which is how refreshes and
                        // approvals reset the list; any later page is appended.
                        if (currentPage == 1) {
                            mPhotoBeans.clear();
                        }
                        if (readilyPhotoList.getItems() != null && readilyPhotoList.getItems().size() > 0) {
                            //取出页面数据
                            mPhotoBeans.addAll(readilyPhotoList.getItems());
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // A page with no items marks the end of loading and shows the empty
                            // view.
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // For example, with pageCount 2, loading page 2 marks the end, so the
                        // footer stops offering more pages.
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
     * This reverts the increment made by onLoadMore so that the next load retries the page that
     * failed; page 1 is never decremented below 1.
     */
    public void onDataError() {
        if (currentPage > 1) {
            currentPage -= 1;
        }
        if (mSwipeToLoadLayout.isRefreshing())
            mSwipeToLoadLayout.setRefreshing(false);
        if (mSwipeToLoadLayout.isLoadingMore())
            mSwipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 企业审核访客申请
     *
     * @param applyId
     */
    private void companyApproval(String applyId, int auditStatus, String reason) {
        // Posts the decision as JSON through NetHelper2. The callers use status 1 to approve with
        // an empty reason and status 4 to reject with a typed reason.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/visitorApply/companyApproval");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("applyId", applyId);
        // The auditRemark key is omitted entirely when the reason is empty, which is always the
        // case for approvals.
        if (StringUtils.isNotEmpty(reason)) {
            reqParams.put("auditRemark", reason);
        }
        reqParams.put("auditStatus", auditStatus);

        NetHelper2.reqPostJson(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The toast reads "approved" only for status 1; every other status shows the
                // rejection toast.
                if (1 == auditStatus) { //通过
                    ToastUtils.toast("已通过");
                } else {
                    ToastUtils.toast("已拒绝");
                }
                // The whole list is reloaded from page 1 so that the rows match the server after
                // the decision.
                onRefresh();
            }
        }, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 10000; any other result from the detail screen leaves the list
        // untouched.
        if (requestCode == 10000) {
            if (resultCode == 10000) {
                onRefresh();
            }

        }
    }


    /**
     * Binds each VisitorItem into item_frm_visitor_main and wires the phone, approve and reject
     * controls for that row.
     */
    private class ReadilyPhotoAdapter extends CommonAdapter<VisitorItem> {

        private ReadilyPhotoAdapter(Context context, int layoutId, List<VisitorItem> data) {
            super(context, layoutId, data);
        }

        @Override
        protected void convert(ViewHolder holder, final VisitorItem visitorItem, final int position) {
            holder.setText(com.solnevex.park.function.R.id.work_name, visitorItem.getVisitor_user_name());
            holder.setText(com.solnevex.park.function.R.id.visitor_addr, "访问地址：" + visitorItem.getBuilding_name());
            // Concatenating with an empty string turns the phone value into a String for setText.
            holder.setText(com.solnevex.park.function.R.id.user_tel, visitorItem.getVisitor_user_tel() + "");
            holder.setOnClickListener(com.solnevex.park.function.R.id.user_tel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the phone number wraps it in PrivateInfo and passes it to
                    // PermissionUtils.reqTel with the hosting activity.
                    PermissionUtils.reqTel(VisitorMainFragment.this.getActivity(), new PrivateInfo(visitorItem.getVisitor_user_tel()));
                }
            });
            // The apply time is parsed with the year-to-seconds pattern and shown with the
            // year-to-minutes pattern.
            String time = DateUtil.formatString(visitorItem.getApply_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_YMD_HM);
            holder.setText(com.solnevex.park.function.R.id.time, "申请时间：" + time);
            // A visitor_type of 0 shows the temporary-visitor icon; any other value shows the
            // long-term icon.
            if (visitorItem.getVisitor_type() == 0) {
                holder.setImageResource(com.solnevex.park.function.R.id.work_state, com.solnevex.park.function.R.mipmap.temporary_visitor);
            } else {
                holder.setImageResource(com.solnevex.park.function.R.id.work_state, com.solnevex.park.function.R.mipmap.long_time_visitor);
            }
            holder.setOnClickListener(com.solnevex.park.function.R.id.order_orange, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Approval goes out immediately with status 1 and no confirmation dialog.
                    companyApproval(visitorItem.getVisitor_apply_id(), 1, "");
                }
            });
            holder.setOnClickListener(com.solnevex.park.function.R.id.order_gray, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejection first opens an edit dialog, and the request is sent only from its
                    // confirm button.
                    final ZLBaseDialog zlDialog = new ZLBaseDialog(getActivity()).builderEditTipDialog("请输入拒绝原因");
                    zlDialog.setTitle("拒绝原因");
                    zlDialog.setConfirm("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String reason = zlDialog.getEditText().getText().toString();
                            // An empty reason or one longer than 50 characters only shows a toast
                            // and keeps the dialog open; a valid reason dismisses the dialog and
                            // submits status 4.
                            if (reason == null || "".equals(reason)) {
                                ToastUtils.toast("内容不能为空");
                            } else if (reason.length() > 50) {
                                ToastUtils.toast("拒绝原因不能超过 50 个字");
                            } else {
                                zlDialog.dismiss();
                                companyApproval(visitorItem.getVisitor_apply_id(), 4, reason);
                            }
                        }
                    });
                    zlDialog.show();
                }
            });
        }
    }
}
