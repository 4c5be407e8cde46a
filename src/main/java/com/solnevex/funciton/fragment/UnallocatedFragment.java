/*
 * Shows a paged, pull-to-refresh list of intention customers with status 1, lets the user tick
 * rows, and assigns the ticked rows to a department user. getDataAll fetches the page in
 * currentPage, and onSuccessList merges it into list. upData then rebuilds mIds from each item's
 * click flag and updates the selected-count label. The assign button calls showBottomDialog, which
 * loads department users into a picker; picking a user opens a confirm dialog that posts mIds with
 * that user's id. A successful assignment posts MessageEvent 10000, which onMoonEvent handles by
 * reloading page 1.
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.marketing.MyCustomerItem;
import com.solnevex.funciton.bean.marketing.MyCustomerList;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.ownercard.OwnerCardQueryBean;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.model.OwnerCardQueryModel;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLDialog;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.HeaderView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe：未分配的意向客户
 */

public class UnallocatedFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_refresh_header)
    HeaderView mSwipeRefreshHeader;
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.solnevex.apex.park.R.id.view_water_mark)
    LinearLayout mViewWaterMark;
    @BindView(R.id.ll_bom)
    LinearLayout mLLbom;
    @BindView(com.solnevex.apex.park.R.id.tv_select)
    TextView mTvSelect;

    /**
     * Page count from the last successful response. It starts at 1, so a load-more before any data
     * arrives makes no request and only closes the footer.
     */
    private int totalPager = 1;
    /**
     * 1-based page to request next. onLoadMore raises it before the call, and onDataError lowers
     * it again if that load fails.
     */
    private int currentPage = 1;
    private CustomerAdapter mCustomerAdapter;
    /**
     * Wraps mCustomerAdapter so the empty view appears when list has no rows. This wrapper is the
     * adapter set on the RecyclerView, so every change is notified through it.
     */
    private EmptyWrapper mEmptyWrapper;
    /**
     * Backing list shared by reference with the adapter. It is cleared for page 1 and appended to
     * for later pages, and each item carries its own selection flag.
     */
    private List<MyCustomerItem> list = new ArrayList<>();
    //选中的客户
    private List<String> mIds = new ArrayList<>();
    private OwnerCardQueryModel mModel;
    /**
     * Read from the bundle; a missing key leaves it null. When it is non-empty, the bottom bar and
     * the per-row radio icons are hidden.
     */
    private String mSaleCharge;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.solnevex.park.function.R.layout.function_unallocated, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        mSaleCharge = bundle.getString("mSaleCharge");
    }

    @Override
    protected void initData() {
        // Registration is guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(mContext);
        mViewWaterMark.setBackground(drawable);
        mModel = new OwnerCardQueryModel(getActivity());
        // bindAdapter must run before initEmptyView, because the wrapper wraps the adapter that
        // bindAdapter creates.
        bindAdapter();
        initEmptyView();

        // The bar stays invisible until the first successful fetch decides whether to show it.
        mLLbom.setVisibility(View.INVISIBLE);//底部卡片选掉
    }

    @Override
    protected void onLoadData() {
        // A fresh load always restarts from page 1, so onSuccessList replaces the list rather than
        // appending to it.
        currentPage = 1;
        getDataAll(false);
    }

    private void bindAdapter() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);

        // The adapter holds list itself, so clear and addAll in onSuccessList show up after a
        // notify on the wrapper.
        mCustomerAdapter = new CustomerAdapter(mContext, com.solnevex.park.function.R.layout.function_unallocated_item, list);
    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper<>(mCustomerAdapter);
        View emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText("暂无客户记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.tv_assigned})
    public void limitClick(View view) {
        // The super call runs first; only the assign button id is handled here.
        super.limitClick(view);
        int i = view.getId();
        if (i == com.solnevex.park.function.R.id.tv_assigned) {
            showBottomDialog();//分配
        }
    }

    private void showBottomDialog() {
        // Assignment needs at least one selected intention id. With none, a toast is shown and no
        // request is made.
        if (mIds.size() <= 0) {
            ToastUtils.toast("请至少选择一个客户！");
        } else {
            final ZLBaseDialog dialog = new ZLBaseDialog(mContext);
            // The dialog is built before the request but shown only if the response lists at least
            // one user; otherwise a toast says no one is available.
            mModel.reqGetDeptUsers(new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    final List<OwnerCardQueryBean> mItem = JSONObject.parseArray(result.getRepData(), OwnerCardQueryBean.class);
                    if (mItem.size() > 0) {
                        dialog.builderSellerDialog(mItem, new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // The clicked user is looked up by adapter position in mItem, the
                                // same list handed to the picker.
                                mSelectDialog(dialog, mItem.get(position));
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtils.toast("暂无可分配人员");
                    }
                }
            }, true);

        }
    }

    /**
     * Confirm dialog for assigning the current selection to one user. Confirming posts mIds
     * together with that user's id.
     */
    public void mSelectDialog(final ZLBaseDialog dialog, final OwnerCardQueryBean mBean) {
        final ZLDialog mZLBaseDialog = new ZLDialog(getActivity()).builderSelectTipDialog()
                .setTitle("是否将已选择的客户\n分配给“" + mBean.getUser_name() + "”");
        mZLBaseDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dialogs are dismissed only inside onSuccess.
                mModel.reqPostAssignintention(mIds, mBean.getUser_id(), new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        dialog.dismiss();
                        mZLBaseDialog.dismiss();
                        ToastUtils.toast("变更成功!");
                        // mIds and the counter are reset here by hand, while the items' flags stay
                        // set until the refresh triggered by event 10000 refills list.
                        mIds.clear();
                        mTvSelect.setText("已选: (" + 0 + ")");//更新下数据
                        // Code 10000 is handled by onMoonEvent, which calls onRefresh.
                        EventBus.getDefault().post(new MessageEvent(10000));
                    }
                });
            }
        });
        mZLBaseDialog.show();
    }

    /**
     * Requests one page of 20 intentions with status 1 for currentPage, so callers must set
     * currentPage first. isFirst is passed to NetHelper.reqGet unchanged.
     */
    public void getDataAll(boolean isFirst) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + currentPage);
        params.put("page_size", "20");
        params.put("status", "1");
        NetHelper.reqGet(mContext, SolneVexConfig.getZLParkHttpUrl("/api/national_markting/GetIntentions"), params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The bar is made visible on every success, then removed with GONE when
                // mSaleCharge is non-empty.
                mLLbom.setVisibility(View.VISIBLE);//底部卡片显示
                if (!StringUtils.isEmpty(mSaleCharge)) {
                    mLLbom.setVisibility(View.GONE);
                }
                MyCustomerList object = JSONObject.parseObject(result.getRepData(), MyCustomerList.class);
                onSuccessList(object);
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both error paths go through onDataError, which stops the swipe indicators and
                // rolls back a failed load-more page.
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                onDataError();
            }
        }, isFirst);
    }

    /**
     * With a null result nothing changes, including the swipe indicators.
     */
    public void onSuccessList(MyCustomerList mlist) {
        if (mlist != null) {
            // Example: page 1 of a three-page result clears list and adds its rows; a load-more
            // with currentPage 2 then appends the next rows.
            totalPager = mlist.getPageCount();
            List<MyCustomerItem> items = mlist.getItems();
            if (currentPage == 1) {
                list.clear();
            }
            if (items != null && items.size() > 0) {
                list.addAll(items);
            }
            mEmptyWrapper.notifyDataSetChanged();//更新数据
            // upData runs after the merge so that mIds and the counter reflect the flags on the
            // current rows.
            upData();

            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    public void onDataError() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            // A failed load-more undoes the increment from onLoadMore, so the next attempt
            // requests the same page. A failed refresh stays on page 1.
            if (currentPage > 1) {
                currentPage--;
            }
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getDataAll(false);
        // Clearing the footer's end state lets load-more work again after the last page was
        // reached.
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and currentPage 3, no request is made and the footer shows
        // the end state. With pageCount 0, currentPage 1 exceeds it and the end state is cleared
        // instead.
        if (currentPage < totalPager) {
            currentPage++;
            getDataAll(false);
        } else {
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            } else {
                mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            }
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Binds each intention row and toggles its flag on tap. Selection lives on the item objects,
     * not in the adapter.
     */
    private class CustomerAdapter extends CommonAdapter<MyCustomerItem> {


        private CustomerAdapter(Context context, int layoutId, List<MyCustomerItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final MyCustomerItem mIten, final int position) {
            // The belong value is appended in parentheses only when it is non-empty.
            if (StringUtils.isEmpty(mIten.getBelong())) {
                holder.setText(com.solnevex.park.function.R.id.tv_name, mIten.getUser_name());
            } else {
                holder.setText(com.solnevex.park.function.R.id.tv_name, mIten.getUser_name() + " (" + mIten.getBelong() + ")");
            }
            // The tv_tel view shows the creation time.
            holder.setText(com.solnevex.park.function.R.id.tv_tel, mIten.getCreated_time());
            holder.setOnClickListener(com.solnevex.park.function.R.id.ll_next, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping flips the item's flag, then notifies the wrapper and recomputes mIds
                    // and the counter from the whole list.
                    if (mIten.isClick()) {//选中
                        mIten.setClick(false);
                    } else {
                        mIten.setClick(true);
                    }
                    mEmptyWrapper.notifyDataSetChanged();
                    upData();
                }
            });

            // The radio icon is hidden when mSaleCharge is non-empty, but tapping the row still
            // toggles the flag.
            if (!StringUtils.isEmpty(mSaleCharge)) {
                holder.getView(com.solnevex.park.function.R.id.iv_radio).setVisibility(View.GONE);
            } else {
                holder.getView(com.solnevex.park.function.R.id.iv_radio).setVisibility(View.VISIBLE);
            }
            // The icon is set on every bind from the flag, so a recycled holder never keeps the
            // previous row's image.
            if (mIten.isClick()) {
                holder.setImageResource(com.solnevex.park.function.R.id.iv_radio, com.solnevex.park.function.R.mipmap.private_comments_check);
            } else {
                holder.setImageResource(com.solnevex.park.function.R.id.iv_radio, com.solnevex.park.function.R.mipmap.order_radio_not);
            }
        }
    }

    /**
     * Rebuilds mIds by scanning list, so it always matches the flags. For example, three rows with
     * the first and third flagged yield those two intention ids and a count of 2.
     */
    public void upData() {
        mIds.clear();//先清空列Id表，然后重新添加
        for (MyCustomerItem mBean : list) {
            if (mBean.isClick()) {
                mIds.add(mBean.getIntention_id());
            }
        }
        mTvSelect.setText("已选: (" + mIds.size() + ")");//显示选中的数量
    }


    /**
     * Delivered on the main thread. Only code 10000 is acted on, with a full refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent e) {
        switch (e.getCode()) {
            case 10000:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded register in initData, so the destroyed fragment receives no further
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
