/*
 * Shows a paged, pull-to-refresh list of items fetched from a server endpoint, over a watermark
 * background. initData builds the RecyclerView and its adapter, and onLoadData issues the first
 * request; refresh and load-more call the same request builder after changing currentPage. Every
 * response goes through onSuccessMsg or onErrorMsg, which update mBasicList, the empty view and
 * the swipe layout's spinners. currentPage and totalPager are the shared paging state: the request
 * reads currentPage, the success handler writes totalPager, and the error handler rolls
 * currentPage back.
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
import com.solnevex.funciton.bean.article.ArticleItem;
import com.solnevex.funciton.bean.article.ArticleList;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbnormalOperationFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    LinearLayout mViewWaterMark;

    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;

    private static final String STATE = "state";

    /**
     * Backing list handed to the adapter; the success handler changes it in place and then
     * notifies the wrapper, so the adapter sees changes without being rebuilt.
     */
    private List<ArticleItem> mBasicList = new ArrayList<>();

    private CommonAdapter mAdapter;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;

    /**
     * Page count from the last response; starting at 1 makes a load-more before any response stop
     * at page 1 instead of requesting page 2.
     */
    private int totalPager = 1;
    /**
     * 1-based page sent in the next request; onLoadMore raises it before the request and
     * onErrorMsg lowers it again if that request fails.
     */
    private int currentPage = 1;
    private int mState;


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }



    /**
     * Stores state in the arguments bundle, which initBundle reads back into mState.
     */
    public static AbnormalOperationFragment newInstance(int state) {
        AbnormalOperationFragment f = new AbnormalOperationFragment();
        Bundle b = new Bundle();
        b.putInt(STATE, state);
        f.setArguments(b);
        return f;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            mState = bundle.getInt(STATE);
        }
    }

    @Override
    protected void initData() {
        /**
         * 显示水印
         */
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        mViewWaterMark.setBackground(drawable);
        // initRv must run first because initEmptyView wraps mAdapter, which initRv creates.
        initRv();
        initEmptyView();

    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // The initial load passes true for isShow, while refresh and load-more pass false.
        getDataAll(true);
    }


    /**
     * 初始化列表
     */
    private void initRv() {

        //开启下拉刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        //开启上滑加载监听
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(linearLayoutManager);
        mAdapter = new BusinessInfoBasicAdapter(mContext, com.solnevex.park.function.R.layout.company_abnormal_operation_item, mBasicList);
    }

    /**
     * 加载空白页
     */

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper<>(mAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }


    /**
     * 分页请求列表数据
     *
     */
    private void getDataAll(boolean isShow) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_property_passport/GetProperties");
        Map<String, String> params = new HashMap<>();
        // Fixed page size of 10; only currentPage varies between requests.
        params.put("page", "" + currentPage);
        params.put("page_size", "10");
        params.put("status", "3");

        NetHelper.reqGet(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ArticleList basicList1 = JSONObject.parseObject(result.getRepData(), ArticleList.class);
                onSuccessMsg(basicList1);
            }

            @Override
            public void onError(NetBean error) {
                onErrorMsg();
            }

            @Override
            public void onNetConned(NetBean error) {
                // Connection failures are handled the same way as server errors.
                onErrorMsg();
            }
        }, isShow);
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        // Clears the footer's end state so load-more works again after a list that had reached its
        // last page.
        getDataAll(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }


    /**
     * 上推加载
     */
    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and pages 1 and 2 loaded, currentPage becomes 3 and page 3 is
        // requested; the next pull finds 3 equal to 3 and only marks the footer as at the end.
        if (currentPage < totalPager) {
            currentPage++;
            getDataAll(false);

        } else {
            if (currentPage == totalPager) { // 如果当前的页码等于总页码
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            } else {
                // Reached when currentPage exceeds totalPager, such as after a response reporting
                // zero pages.
                mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            }
            // No request is made on this path, so no response will arrive to clear the loading
            // state; it is cleared here instead.
            mSwipeToLoadLayout.setLoadingMore(false);
        }

    }

    public void onSuccessMsg(ArticleList basicList) {
        ArticleList basicList1 = basicList;

        if (basicList1 != null) {
            totalPager = basicList1.getPageCount();

            List<ArticleItem> arrContent = basicList1.getItems();
            // Page 1 means a first load or a refresh, so earlier items are dropped before the new
            // page is appended.
            if (currentPage == 1) {
                mBasicList.clear();
            }
            if (arrContent != null && arrContent.size() > 0) {
                mBasicList.addAll(arrContent);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // Notifies the wrapper rather than mAdapter because the wrapper is the adapter set on
            // the RecyclerView.
            mEmptyWrapper.notifyDataSetChanged();
            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        }

    }


    /**
     * Shows the empty view and stops whichever spinner is active.
     */
    public void onErrorMsg() {
        emptyView.setVisibility(View.VISIBLE);
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            // Undoes the increment made in onLoadMore so the next pull retries the same page; the
            // guard keeps the page at 1 or above.
            if (currentPage > 1) {
                currentPage--;
            }
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Reloads from page 1, so the list is replaced.
        if (requestCode == 1) {
            onRefresh();
        }
    }


    private class BusinessInfoBasicAdapter extends CommonAdapter<ArticleItem> {

        private BusinessInfoBasicAdapter(Context context, int layoutId, List<ArticleItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ArticleItem item, int position) {

        }
    }

}
