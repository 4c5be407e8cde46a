/*
 * Shows one company's vehicle monthly-card records as a paged list that can be pulled to refresh
 * and swiped up to load more. initData reads the company id from the launching intent, attaches an
 * EmptyWrapper around CompanyCarAdapter to the RecyclerView, and fetches page 1. onRefresh and
 * onLoadMore then move currentPage and call getData again. getData's callback replaces or extends
 * the shared mList, records totalPager from the response, and switches the empty view and the
 * footer's end state, while onDataError rolls the page back on failure.
 */
package com.solnevex.funciton.view.customerquery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.UserCardItem;
import com.solnevex.funciton.bean.UserCardList;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both swipe listeners itself, so registering this in initRecyclerView sends pull
 * gestures straight to onRefresh and onLoadMore.
 */
public class CompanyCarListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Container whose background receives the watermark drawable built in initData.
     */
    @BindView(R.id.shop_info_pics)
    LinearLayout viewWaterMark;

    /**
     * Backing list shared by reference with the adapter; getData changes it in place, so assigning
     * a new list to this field would leave the adapter showing the old rows.
     */
    private List<UserCardItem> mList = new ArrayList<>();
    /**
     * One-based page index sent as pageIndex; onLoadMore raises it before its bounds check and
     * onDataError lowers it after a failed page, so a retry asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response; starting at 1 means a load-more before any
     * response sees page 2 as past the end.
     */
    private int totalPager = 1;
    private CompanyCarAdapter mAdapter;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    private String mCompanyId;


    @Override
    public void setRootView() {
        setContentView(R.layout.company_car_list_layout);
    }

    @Override
    protected void initData() {
        mTitle.setText("车辆");
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        // Read before getData so the first request carries it; the adapter also passes it on when
        // a phone number is tapped.
        mCompanyId = getIntent().getStringExtra("company_id");
        // Order matters: initRecyclerView creates mAdapter, which initEmptyView wraps, and
        // getData's callback needs emptyView and mEmptyWrapper to exist.
        initRecyclerView();
        initEmptyView();
        getData(true);
    }

    @OnClick({R.id.back})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    private void initRecyclerView() {
        mSwipeTarget.setBackgroundResource(R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // Created here but attached to the RecyclerView only through the EmptyWrapper in
        // initEmptyView.
        mAdapter = new CompanyCarAdapter(this, R.layout.company_car_item, mList);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper(mAdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        emptyView.setLayoutParams(params);
        // Starts visible; getData hides it only when a page returns at least one item.
        emptyView.setVisibility(View.VISIBLE);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText("没有相关车辆！");
        mEmptyWrapper.setEmptyView(emptyView);
        // The wrapper, not mAdapter, is the RecyclerView's adapter, which is why getData notifies
        // mEmptyWrapper.
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the callback clear mList before adding the fresh rows.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        // Clears any end marker left by earlier paging so swiping up works again after a refresh.
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getData(false);
    }


    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and currentPage 3, this moves to 4, fails the check, and is
        // set back to 3 with the footer marked as ended, so no request is sent.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getData(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    /**
     * 获取企业车辆列表
     */
    private void getData(boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/CarMonthcard/GetPageList");
        Map<String, String> reqParams = new HashMap<>();
        // pageIndex follows currentPage, and each page is asked for with 10 records.
        reqParams.put("pageIndex", currentPage + "");
        reqParams.put("pageSize", 10 + "");
        reqParams.put("company_id", mCompanyId);
        reqParams.put("card_code_type", -1 + "");
        reqParams.put("monthcard_type", -1 + "");
        // show is passed as the last argument to NetHelper.reqGet; initData passes true and both
        // swipe handlers pass false.
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // Parsing sits inside the try, so a payload that fails to parse is only
                    // printed and the list and spinners stay as they were.
                    UserCardList mItem = JSONObject.parseObject(result.getRepData(), UserCardList.class);
                    if (mItem != null) {
                        // Updated on every parsed response, so the page count the server reports
                        // last is the one onLoadMore checks against.
                        totalPager = mItem.getPageCount();
                        // Page 1 replaces the list; later pages append to it.
                        if (currentPage == 1) {
                            mList.clear();
                        }
                        if (mItem.getItems() != null && mItem.getItems().size() > 0) {
                            mList.addAll(mItem.getItems());
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // A page with no items marks the footer as ended and shows the empty
                            // view.
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Example: page 2 of a pageCount of 2 ends the footer; a further swipe
                        // would take currentPage to 3, above totalPager, and onLoadMore sets it
                        // back without a request.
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
                // Both failure callbacks show the empty view and share onDataError to undo the
                // page step and stop the spinners.
                super.onError(error);
                emptyView.setVisibility(View.VISIBLE);
                CompanyCarListActivity.this.onDataError();
            }

            @Override
            public void onNetConned(NetBean netBean) {
                super.onNetConned(netBean);
                emptyView.setVisibility(View.VISIBLE);
                CompanyCarListActivity.this.onDataError();
            }
        }, show);
    }

    public void onDataError() {
        // Only pages above 1 roll back, so a failed page-1 request leaves currentPage at 1;
        // example: a failed load of page 3 returns currentPage to 2, so the next swipe asks for
        // page 3 again.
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
     * Non-static inner class, so convert can read the activity's mCompanyId.
     */
    private class CompanyCarAdapter extends CommonAdapter<UserCardItem> {

        private CompanyCarAdapter(Context context, int layoutId, List<UserCardItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, UserCardItem mItem, int position) {
            holder.setText(R.id.tv_car_num, StringUtils.getShowCarName(mItem.getCar_num()));
            holder.setText(R.id.tv_name, mItem.getCar_name());
            holder.setText(R.id.tv_tel, StringUtils.fomatTel(mItem.getCar_tel()));
            // The tap builds a PrivateInfo from the raw, unformatted number and mCompanyId and
            // hands its buildTel result to PermissionUtils.reqTel.
            holder.setOnClickListener(R.id.tv_tel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.reqTel(mActivity,
                            new PrivateInfo(mItem.getCar_tel(), mCompanyId,
                                    "车辆信息").buildTel());
                }
            });
            int auditStatus = mItem.getAudit_status();
            int status = mItem.getCard_code_expire_time_status();
            // The default colour is set first so that branches which change only the text keep
            // company_basic instead of a colour left over from a recycled row.
            holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.company_basic));
            // Audit codes with no case here set no label, so the recycled view keeps whatever text
            // it already had.
            switch (auditStatus) {
                case 0:
                case 1:
                    holder.setText(R.id.tv_state, "审批中");
                    holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.finger_more_blue_1));
                    break;
                case 2:
                    holder.setText(R.id.tv_state, "审批未通过");
                    holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.company_basic_red));
                    break;
                case 3:
                case 5:
                    holder.setText(R.id.tv_state, "待支付");
                    holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.company_basic_red));
                    break;
                case 4:
                    holder.setText(R.id.tv_state, "审批未通过");
                    holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.company_basic_red));
                    break;
                case 6:
                    // For audit codes 6 and 8 the expiry status picks the label: 0 is shown in the
                    // default colour, while 1 and 2 are shown in red; other expiry values set no
                    // text.
                    if (status == 0) {
                        holder.setText(R.id.tv_state, "已生效");
                    } else if (status == 1) {
                        holder.setText(R.id.tv_state, "已过期");
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.company_basic_red));
                    } else if (status == 2) {
                        holder.setText(R.id.tv_state, "月卡已作废");
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.company_basic_red));
                    }
                    break;
                case 7:
                    holder.setText(R.id.tv_state, "已禁用");
                    holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.company_basic_red));
                    break;
                case 8:
                    if (status == 0) {
                        holder.setText(R.id.tv_state, "已生效");
                    } else if (status == 1) {
                        holder.setText(R.id.tv_state, "已过期");
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.company_basic_red));
                    } else if (status == 2) {
                        holder.setText(R.id.tv_state, "月卡已作废");
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.company_basic_red));
                    }
                    break;
                case 9:
                case 10:
                    // Same mapping as case 6 except that expiry status 0 shows the manual
                    // card-opening label instead.
                    if (status == 0) {
                        holder.setText(R.id.tv_state, "人工开卡");
                    } else if (status == 1) {
                        holder.setText(R.id.tv_state, "已过期");
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.company_basic_red));
                    } else if (status == 2) {
                        holder.setText(R.id.tv_state, "月卡已作废");
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.company_basic_red));
                    }
                    break;
            }

            // Any card type other than 0 falls through to the standard monthly card label.
            if (mItem.getCard_code_type() == 0) {  //卡类型（0-闲时月卡，1-标准月卡）
                holder.setText(R.id.tv_type, "闲时月卡");
            } else {
                holder.setText(R.id.tv_type, "标准月卡");
            }

            String mCardApplyTime = mItem.getApply_time();
            if (!StringUtils.isEmpty(mCardApplyTime)) {
                // Parses the text as DateUtil.PATTERN_YMD_HMS and rewrites it as
                // DateUtil.PATTERN_Y; the else branch clears the field so a recycled row shows no
                // old date.
                String mApplyTime = DateUtil.formatString(mCardApplyTime, DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
                holder.setText(R.id.tv_apply_time, mApplyTime);
            } else {
                holder.setText(R.id.tv_apply_time, "");
            }
            String mCardEndTime = mItem.getCard_code_expire_time();
            if (!StringUtils.isEmpty(mCardEndTime)) {
                // Same conversion as the apply time, and empty text likewise clears the field.
                String mEndTime = DateUtil.formatString(mItem.getCard_code_expire_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
                holder.setText(R.id.tv_effective_time, mEndTime);
            } else {
                holder.setText(R.id.tv_effective_time, "");
            }
        }
    }

}
