/*
 * Shows the current user's own visit records, fetched with isGetCreatedSelf set to 1, in a paged
 * pull-to-refresh list whose rows can be opened, edited or deleted through
 * EnterpriseRvSwipeAdapter's SelectImpl callbacks. Paging follows the same pattern as the
 * visited-records list: currentPage and totalPager are shared by onLoadData, onRefresh,
 * onLoadMore, getAll and onDataError. Deleting calls the delete endpoint and then refreshes.
 * Editing first fetches the full record by id, then opens EnterpriseAddItemActivity. Screens
 * started with request code 10000 and EventBus messages with code 10000 both lead back to
 * onRefresh.
 */
package com.solnevex.funciton.fragment;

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
import com.solnevex.funciton.adapter.EnterpriseRvSwipeAdapter;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.funciton.view.enterprise.EnterpriseAddItemActivity;
import com.solnevex.funciton.view.enterprise.EnterpriseDetaiActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Result;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterpriseMyAddFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    /**
     * The same list instance is handed to EnterpriseRvSwipeAdapter, so the clear and addAll calls
     * in getAll change what the adapter shows once the wrapper is notified.
     */
    private List<EnterpriseItem> mList = new ArrayList<>();
    private EnterpriseRvSwipeAdapter mPhotoAdapter;
    private EmptyWrapper mEmptyWrapper;
    private int currentPage = 1;
    private int totalPager = 1;
    private View emptyView;

    /**
     * Read only in initRecyclerView to choose the empty-state text, so it must be set before
     * initData runs.
     */
    public int states;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Registered on first visibility; the check keeps EventBus from throwing on a repeat
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onLoadData() {
        // Starting at page 1 makes getAll replace the list rather than append.
        currentPage = 1;
        getAll(false);
    }

    /**
     * 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Only code 10000 triggers a refresh, delivered on the main thread.
        if (messageEvent.getCode() == 10000) {
            ZLLogger.debug("涮新列表---------");
            onRefresh();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onFragmentFirstVisible may not have registered the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initRecyclerView() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mPhotoAdapter = new EnterpriseRvSwipeAdapter(mContext, mList);
        mEmptyWrapper = new EmptyWrapper(mPhotoAdapter);

        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        // The text is set once here: a states value of 1 gives the added-by-me message and any
        // other value gives the generic one, and changing states later does not update it.
        if (states == 1) {
            tvEmpty.setText("暂无我添加的");
        } else {
            tvEmpty.setText("暂无相关走访记录");
        }
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Each callback receives a position used directly as an index into mList.
        mPhotoAdapter.setSelectImpl(new EnterpriseRvSwipeAdapter.SelectImpl() {
            @Override
            public void onSelect(int position) {
                Intent mIntent = new Intent(getActivity(), EnterpriseDetaiActivity.class);
                mIntent.putExtra(EnterpriseItem.class.getSimpleName(), (Serializable) mList.get(position));
                // Adds an isMyUser extra that the visited-records list does not send; request code
                // 10000 lets onActivityResult refresh afterwards.
                mIntent.putExtra("isMyUser",true);
                startActivityForResult(mIntent, 10000);
            }

            @Override
            public void onDelete(int position) {
                // Delete sends only the record id from the row.
                reqAppendVisitRecord(mList.get(position));
            }

            @Override
            public void onUpdate(int position) {
                // Editing does not reuse the row object; the full record is loaded by id before
                // the edit screen opens.
                getVisitRecordModel(mList.get(position).getId());

            }
        });
    }


    /**
     * 删除走访记录
     */
    public void reqAppendVisitRecord(EnterpriseItem mItem) {
        Map<String, String> params = new HashMap<>();
        String url = SolneVexConfig.getGatewayParkUrl(mContext, "/solnevex-system/api/companyVisitRecord/deleteVisitRecord");
        params.put("id", mItem.getId());
        // Uses NetHelper.reqPost with a String map rather than the JSON helper; on success it
        // toasts and refreshes from page 1 so the removed row is gone from the list.
        NetHelper.reqPost(mContext, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("删除成功");
                onRefresh();
            }
        }, true);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Stops the pull spinner immediately and clears the end flag so load-more works again
        // after the refresh.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Advance first, then check: with 2 pages and currentPage 2, it becomes 3, is reset to 2
        // and the footer shows the end.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            // 数据已全部加载完
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }


    /**
     * 获取我添加的走访记录列表
     */
    public void getAll(boolean show) {
        String url = SolneVexConfig.getGatewayParkUrl(mContext, "/solnevex-system/api/companyVisitRecord/getVisitRecordPage");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("pageNo", currentPage + "");
        reqParams.put("pageSize", "20");
        // Flag value 1 is the only request difference from the visited-records list, which sends 0
        // to the same endpoint.
        reqParams.put("isGetCreatedSelf", "1");
        NetHelper2.reqPostJson(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                Result<EnterpriseItem> mItems = ZLJson.page(result.getRepData(), EnterpriseItem.class);
                if (mItems != null) {
                    totalPager = mItems.getTotalPage();
                    // A page-1 response replaces existing rows instead of adding to them.
                    if (currentPage == 1) {
                        mList.clear();
                    }
                    if (mItems.getRows() != null && mItems.getRows().size() > 0) {
                        mList.addAll(mItems.getRows());
                        emptyView.setVisibility(View.GONE);
                    } else {
                        // An empty page marks the end of paging and shows the empty view.
                        mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    mEmptyWrapper.notifyDataSetChanged();
                    mSwipeToLoadLayout.setLoadingMore(false);
                    mSwipeToLoadLayout.setRefreshing(false);
                    // Reaching the last reported page also marks the end, e.g. page 2 when
                    // totalPage is 2.
                    if (currentPage == totalPager) {
                        // 数据已全部加载完
                        mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                    }

                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Either failure shows the empty view and then rolls the page back in onDataError.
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

    public void onDataError() {
        // Reverses the increment from onLoadMore so a retry requests the failed page again; page 1
        // stays at 1.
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
     * 修改企业详细信息-查询
     *
     * @param mId 修改企业id
     */
    public void getVisitRecordModel(String mId) {
        // The URL is built with getGatewayUrl and no context, unlike the list and delete requests.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/companyVisitRecord/getVisitRecordModel");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("id", mId);
        NetHelper2.reqPostJson(getActivity(), url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The parsed record goes into the Intent as is, and the screen opens with request
                // code 10000 so that a matching result refreshes the list.
                EnterpriseItem mEnterpriseItem = ZLJson.bean(result.getRepData(), EnterpriseItem.class);
                Intent mIntent = new Intent(getActivity(), EnterpriseAddItemActivity.class);
                mIntent.putExtra(EnterpriseItem.class.getSimpleName(), mEnterpriseItem);
                startActivityForResult(mIntent, 10000);

            }
        }, true);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Because && binds tighter than ||, the refresh runs for request 10000 with result 10000,
        // or for result 10003 from any request.
        if (requestCode == 10000 && resultCode == 10000 || resultCode == 10003) {
            onRefresh();
        }
    }
}
