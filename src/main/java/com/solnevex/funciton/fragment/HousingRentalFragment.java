/*
 * Shows a paged, pull-to-refresh list of housing rental applications filtered by one status.
 * initBundle reads that status into type, and initData builds the RecyclerView with an adapter
 * wrapped in an EmptyWrapper. onLoadData, onRefresh and onLoadMore each set currentPage and then
 * call getAll, which requests one page of 10 rows and merges it into mList. The adapter and the
 * click handlers both read mList; it is replaced when page 1 arrives and appended to for later
 * pages. Detail, follow-up and assignment screens are all started with request code 10000, and a
 * result code of 10000 reloads the list from page 1.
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
import com.solnevex.funciton.bean.housingrental.HousingRentalItem;
import com.solnevex.funciton.bean.housingrental.HousingRentalList;
import com.solnevex.funciton.view.housingrental.HousingDistributionActivity;
import com.solnevex.funciton.view.housingrental.HousingFollowUpActivity;
import com.solnevex.funciton.view.housingrental.HousingInfoDetailActivity;
import com.solnevex.funciton.view.housingrental.HousingRentalDetailActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.SharedPreferencesHelper;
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

/**
 * des:租房申请
 */
public class HousingRentalFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String ARG_POSITION = "position";

    /**
     * Container whose background is set to the watermark drawable in initRecyclerView.
     */
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;

    private ModelAdapter mModelAdapter;

    /**
     * Wraps mModelAdapter so that emptyView can be shown; notifications go through this wrapper,
     * not the inner adapter.
     */
    private EmptyWrapper mEmptyWrapper;

    /**
     * Backing list shared by the adapter and the item click handler; positions in the adapter
     * index straight into it.
     */
    private List<HousingRentalItem> mList = new ArrayList<>();

    //页数
    private int currentPage = 1;
    /**
     * Page count from the last successful response; onLoadMore uses it to stop requesting past the
     * last page.
     */
    private int totalPager = 1;
    private View emptyView;
    //状态
    private int type;

    /**
     * True only until the first onLoadData, so only the first load passes show=true to the request
     * and later loads run without it.
     */
    private boolean load = true;
    private int status;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Rental status filter, sent as rent_status; it is -1 if the bundle has no "type" entry.
        type = bundle.getInt("type", -1);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // Each time the page is loaded again, the list starts over from page 1.
        currentPage = 1;
        getAll(load);
        load = false;
    }

    private void initRecyclerView() {
        // Watermark drawable is built from the current activity, so this must run after the
        // fragment is attached.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);

        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mModelAdapter = new ModelAdapter(mContext, com.solnevex.park.function.R.layout.item_frm_housing_rental, mList);
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);

        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        // Hidden until a response shows that the list is empty or the request has failed.
        emptyView.setVisibility(View.GONE);
        TextView text = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        text.setText("暂无相关数据!");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent mIntent = new Intent(getActivity(), HousingRentalDetailActivity.class);
                // The item is cast to Serializable for the extra; HousingRentalDetailActivity
                // reads it under the class's simple name.
                mIntent.putExtra(HousingRentalItem.class.getSimpleName(), (Serializable) mList.get(position));
                // Request code 10000 is matched in onActivityResult, which refreshes the list when
                // the screen returns result 10000.
                startActivityForResult(mIntent, 10000);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The refresh spinner is stopped right away instead of waiting for the response; clearing
        // load-more-end lets paging work again after an earlier last page.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    /**
     * 上拉分页
     */
    @Override
    public void onLoadMore() {
        // The page is increased before the check. For example, with currentPage 3 and totalPager
        // 3, it becomes 4, which exceeds 3, so it is set back to 3 and the footer shows the end of
        // the list.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {//最后一页
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    /**
     * 列表获取
     */
    public void getAll(boolean show) {
        // Fetches page currentPage of applications for the user's park and the status in type;
        // show controls whether the request runs with the show flag set.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/rent_subscribe/GetRentSubscribeApplyPageList");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("pageIndex", currentPage + "");
        reqParams.put("pageSize", "10");
        // Park id comes from the user stored in shared preferences, so a logged-in user with an
        // owner park must be present.
        reqParams.put("park_id", SharedPreferencesHelper.getUserFromSP(mContext).getOwner_park().getPark_id());//园区ID
        reqParams.put("rent_status", type + "");//租房申请状态
        NetHelper.reqGet(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    HousingRentalList mHousingRentalList = JSONObject.parseObject(result.getRepData(), HousingRentalList.class);
                    if (mHousingRentalList != null) {
                        // totalPager is updated from every response, so a change in the
                        // server-side page count takes effect on the next onLoadMore.
                        totalPager = mHousingRentalList.getPageCount();
                        // Page 1 replaces the list (refresh or reload), while later pages are
                        // appended to it.
                        if (currentPage == 1) {
                            mList.clear();
                        }
                        // A page with no items marks the footer as ended and shows emptyView, even
                        // if earlier pages are still in mList.
                        if (mHousingRentalList.getItems() != null && mHousingRentalList.getItems().size() > 0) {
                            mList.addAll(mHousingRentalList.getItems());
                            emptyView.setVisibility(View.GONE);
                        } else {
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Reaching the reported last page also ends paging. For example, with
                        // pageCount 2 and page 2 loaded, the footer is marked as ended.
                        if (currentPage == totalPager) {
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the list and the spinners are left as they
                    // were.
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
     * 关闭刷新状态
     */
    public void onDataError() {
        // Undoes the increment from onLoadMore. For example, if loading page 3 fails, currentPage
        // goes back to 2, so the next pull retries page 3. Page 1 is never decreased.
        if (currentPage > 1) {
            currentPage--;
        }
        if (mSwipeToLoadLayout.isRefreshing())
            mSwipeToLoadLayout.setRefreshing(false);
        if (mSwipeToLoadLayout.isLoadingMore())
            mSwipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must be 10000; any other result leaves the
        // list as it is.
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }

    /**
     * Binds one HousingRentalItem row; the button texts, their visibility and the click targets
     * all depend on the item's rent_status.
     */
    private class ModelAdapter extends CommonAdapter<HousingRentalItem> {
        private ModelAdapter(Context context, int layoutId, List<HousingRentalItem> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, final HousingRentalItem mItem, final int position) {
            // Visibility is reset on every bind because row holders are reused; a row could
            // otherwise keep the state of the item it showed before.
            holder.setVisible(com.solnevex.park.function.R.id.tv_confirm, true);
            holder.setVisible(com.solnevex.park.function.R.id.tv_follow_up, false);
            holder.setText(com.solnevex.park.function.R.id.tv_name, mItem.getSubscribe_user_name() + "  " + mItem.getSubscribe_user_tel());
            holder.setText(com.solnevex.park.function.R.id.tv_text, mItem.getRent_house_name());

            // Times are reformatted from PATTERN_YMD_HMS to PATTERN for display.
            String mCreateTime = DateUtil.formatString(mItem.getCreate_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN);
            String mLookHouseTime = DateUtil.formatString(mItem.getLook_house_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN);
            holder.setText(com.solnevex.park.function.R.id.tv_create_time, "创建时间：" + mCreateTime);//创建时间
            holder.setText(com.solnevex.park.function.R.id.tv_room_time, "看房时间：" + mLookHouseTime);//看房时间

            // This local copy of rent_status, not the fragment's type field, is captured by the
            // confirm button's listener below.
            final int type = mItem.getRent_status();
            switch (type) {
                case 0://待跟进
                    holder.setVisible(com.solnevex.park.function.R.id.tv_follow_up, true);
                    holder.setText(com.solnevex.park.function.R.id.tv_follow_up, "跟进");
                    holder.setText(com.solnevex.park.function.R.id.tv_confirm, "分配业务员");
                    holder.setText(com.solnevex.park.function.R.id.type, "待跟进");
                    break;
                case 1://已签约
                    holder.setText(com.solnevex.park.function.R.id.type, "已签约");
                    holder.setText(com.solnevex.park.function.R.id.tv_confirm, "查看租约");
                    // A lease id that is empty or equal to "0" hides the view-lease button, since
                    // there is no lease to open.
                    if (StringUtils.isEmpty(mItem.getLease_id()) || "0".equals(mItem.getLease_id())) {
                        holder.setVisible(com.solnevex.park.function.R.id.tv_confirm, false);
                    } else {
                        holder.setVisible(com.solnevex.park.function.R.id.tv_confirm, true);
                    }
                    break;
                case 2://拒绝签约
                    holder.setText(com.solnevex.park.function.R.id.type, "拒绝签约");
                    holder.setText(com.solnevex.park.function.R.id.tv_confirm, "跟进");
                    break;
                default:
                    break;
            }

            // The listener is set on every row, but the button is only made visible for status 0.
            holder.setOnClickListener(com.solnevex.park.function.R.id.tv_follow_up, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(getActivity(), HousingFollowUpActivity.class);
                    mIntent.putExtra(HousingRentalItem.class.getSimpleName(), mItem);
                    startActivityForResult(mIntent, 10000);
                }
            });

            // Routes by status: 0 opens the salesperson assignment screen, 1 opens the lease info
            // screen, and 2 opens follow-up. Any other status does nothing.
            holder.setOnClickListener(com.solnevex.park.function.R.id.tv_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0) {
                        Intent mIntent = new Intent(getActivity(), HousingDistributionActivity.class);
                        mIntent.putExtra(HousingRentalItem.class.getSimpleName(), mItem);
                        startActivityForResult(mIntent, 10000);
                    } else if (type == 1) {
                        Intent mIntent = new Intent(getActivity(), HousingInfoDetailActivity.class);
                        mIntent.putExtra(HousingRentalItem.class.getSimpleName(), mItem);
                        startActivityForResult(mIntent, 10000);
                    } else if (type == 2) {
                        Intent mIntent = new Intent(getActivity(), HousingFollowUpActivity.class);
                        mIntent.putExtra(HousingRentalItem.class.getSimpleName(), mItem);
                        startActivityForResult(mIntent, 10000);
                    }
                }
            });
        }
    }
}
