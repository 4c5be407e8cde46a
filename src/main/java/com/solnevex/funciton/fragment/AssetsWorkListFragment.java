/*
 * Shows one park's asset repair work orders as a paged list with pull-to-refresh and load-more,
 * filtered by the type passed in under "position". onLoadData, onRefresh and onLoadMore set
 * currentPage and then call getAll, which posts a page request. The reply goes to onSuccessData,
 * which fills mWorkItems, or to onDataError. mWorkItems is the list the adapter draws, so replies
 * change what is shown only after the EmptyWrapper is notified. initData must run before
 * initWidget, because initWidget attaches the click handler to the adapter that initRecyclerView
 * creates. Tapping a row opens the detail screen for that order's id.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.assets.ParkWorkOrderResp;
import com.solnevex.funciton.callback.OnItemClickCallBack;
import com.solnevex.funciton.view.assets.AssetsWorkListDetailActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Result;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetsWorkListFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String ARG_POSITION = "position";
    private ModelApdapter mApdapter;
    /**
     * Backing list handed to ModelApdapter; page 1 replaces its contents and later pages append to
     * it.
     */
    private List<ParkWorkOrderResp> mWorkItems = new ArrayList<>();
    private int currentPage = 1;
    /**
     * Page count from the last successful reply; onLoadMore uses it to decide whether to request
     * another page.
     */
    private int totalPager = 1;
    /**
     * True only until the first onLoadData, so the first request passes true as getAll's show flag
     * and every later request passes false.
     */
    private boolean load = true;
    /**
     * Read from the "position" argument and used both as the eq_type filter and as the "instType"
     * extra for the detail screen.
     */
    private int instType;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Starts GONE and is made visible when a page comes back empty or a request fails.
     */
    private View emptyView;

    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;

    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;

    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle
        // holding "position".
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
        // Starts again from the first page, so onSuccessData clears the list instead of appending.
        currentPage = 1;
        getAll(load);
        load = false;
    }

    /**
     * 出工单
     */
    private class ModelApdapter extends CommonAdapter<ParkWorkOrderResp> {
        private ModelApdapter(Context context, int layoutId, List<ParkWorkOrderResp> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, ParkWorkOrderResp item, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_work_name, "维修单号: " + item.getName());
            holder.setText(com.solnevex.park.function.R.id.tv_time, "报修日期：" + DateUtil.format(item.getRepairTime(), DateUtil.PATTERN_Y));
            holder.setText(com.solnevex.park.function.R.id.tv_content, item.getContent());
            // States 1, 2, 3 and 10 each pick their own icon; any other state sets no image on the
            // holder.
            switch (item.getState()) {
                case 1:
                    holder.setImageResource(com.solnevex.park.function.R.id.work_state, com.solnevex.park.function.R.mipmap.assets_work_report_for_repair);
                    break;
                case 2:
                    holder.setImageResource(com.solnevex.park.function.R.id.work_state, com.solnevex.park.function.R.mipmap.assets_work_under_repair);
                    break;
                case 3:
                    holder.setImageResource(com.solnevex.park.function.R.id.work_state, com.solnevex.park.function.R.mipmap.assets_work_under_acceptance);
                    break;
                case 10:
                    holder.setImageResource(com.solnevex.park.function.R.id.work_state, com.solnevex.park.function.R.mipmap.assets_work_completed);
                    break;
            }

            // The inner horizontal list gets a new layout manager and adapter on every bind, built
            // from this row's images.
            RecyclerView mRlItem = holder.getView(com.solnevex.park.function.R.id.rl_item);
            LinearLayoutManager ms = new LinearLayoutManager(mContext);
            ms.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRlItem.setLayoutManager(ms);
            // workOrderDoc holds comma-separated image URLs; each piece becomes one thumbnail.
            final List<String> strings = StringUtils.splitByComma(item.getWorkOrderDoc());
            CommonAdapter<String> commonAdapter = new CommonAdapter<String>(mContext, com.solnevex.park.function.R.layout.item_push_img, strings) {
                @Override
                protected void convert(ViewHolder viewHolder, String s, final int i) {
                    // The delete button of the shared image-item layout is hidden because these
                    // thumbnails are only for viewing.
                    viewHolder.getView(com.solnevex.park.function.R.id.comment_img_del).setVisibility(View.GONE);
                    final ImageView ivIcon = (ImageView) viewHolder.getView(com.solnevex.park.function.R.id.comment_img_item_iv);
                    GlideUtils.loadImageRoundGray(mContext, s, ivIcon);
                    ivIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the image viewer with every URL of this order and starts at
                            // the tapped index i; with URLs a,b,c, tapping b starts at position 1.
                            PicController p=new PicController(getActivity());
                            p.addImageListUrls(strings);
                            p.setPosition(i);
                            p.start();
                        }
                    });

                }
            };
            mRlItem.setAdapter(commonAdapter);
        }
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRecyclerView() {

        // A watermark drawable is drawn for the activity and set as the background of the
        // watermark layout.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mApdapter = new ModelApdapter(mContext, com.solnevex.park.function.R.layout.item_frm_assets_work_list, mWorkItems);
        // The wrapper, not ModelApdapter, is set on the RecyclerView, so notifyDataSetChanged must
        // be called on mEmptyWrapper for it to show the empty view or the rows.
        mEmptyWrapper = new EmptyWrapper<>(mApdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initWidget(final View v) {
        super.initWidget(v);
        // mApdapter is only non-null once initData has run initRecyclerView.
        mApdapter.setOnItemClickListener(new OnItemClickCallBack() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {

                Intent intent = new Intent(mContext, AssetsWorkListDetailActivity.class);
                // position indexes mWorkItems directly, which holds because the wrapper shows no
                // header rows above the items.
                intent.putExtra("id", mWorkItems.get(position).getId());
                intent.putExtra("instType", instType);
                // Request code 10000 goes with the detail screen launch.
                startActivityForResult(intent, 10000);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so the reply replaces the list; the footer's end mark is cleared so
        // load-more can run again.
        currentPage = 1;
        if (mSwipeToLoadLayout != null) {
            // The refresh spinner is stopped before the request is sent, not when the reply
            // arrives.
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            getAll(false);
        }

    }

    @Override
    public void onLoadMore() {
        // Moves to the next page first and undoes that when there is none: with totalPager 3 and
        // currentPage 3, it becomes 4, is set back to 3, and the footer is marked as ended.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    public void getAll(boolean show) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkWorkOrder/getWorkOrderPage");


        Map<String, Object> params = new HashMap<>();
        params.put("eq_type", instType);
        params.put("eq_parkId", LoginUtils.getParkID(mContext));
        params.put("pageNo", currentPage);
        // Each request asks for 10 rows of page currentPage, limited to the logged-in user's park.
        params.put("pageSize", "10");

        NetHelper2.reqPostJson(mContext, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // The reply is parsed as a page result; if parsing throws, the stack trace is
                    // printed and the list stays as it was.
                    Result<ParkWorkOrderResp> respResult = ZLJson.page(result.getRepData(), ParkWorkOrderResp.class);
                    onSuccessData(respResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Any failed request shows the empty view even if rows from earlier pages are
                // still listed.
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
     * Applies a page result. A null result or a detached layout changes nothing.
     */
    private void onSuccessData(Result<ParkWorkOrderResp> result) {
        if (mSwipeToLoadLayout != null && result != null) {
            totalPager = result.getTotalPage();

            if (currentPage == 1) {
                mWorkItems.clear();
            }

            // An empty page marks the footer as ended and shows the empty view, so load-more stops
            // asking.
            if (result.getRows() != null && result.getRows().size() > 0) {
                mWorkItems.addAll(result.getRows());
            } else {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                emptyView.setVisibility(View.VISIBLE);
            }
            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }

            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }

            // Reaching the last page reported by the server also ends load-more: with totalPage 2,
            // the reply for page 2 sets the end mark.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    /**
     * The spinners are stopped and a failed later page is stepped back so the next load-more asks
     * for it again. The list is left as it is.
     */
    public void onDataError() {
        // Page 1 is never stepped back, so currentPage stays at least 1.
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


}
