/*
 * Shows a paged, pull-to-refresh list of party records filtered by a status given at creation,
 * fetching ten records per request and drawing each row with a thumbnail, text, time and a status
 * badge. newInstance stores the position in the arguments, and onCreate copies it into states,
 * which every request sends as to_party_status. getAll is the only fetch path: a first load or a
 * refresh resets currentPage to 1 so the response replaces the list, while load-more advances the
 * page so the response is appended. On failure, onDataError rolls the page back. Tapping a row
 * opens the detail screen, and a matching result code from it triggers a refresh.
 */
package com.solnevex.funciton.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.PartyAuthBean;
import com.solnevex.funciton.bean.PartyAuthList;
import com.solnevex.funciton.bean.RpImg;
import com.solnevex.funciton.view.party.PartyAuthDetailActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.GlideUtils;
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

public class PartyAuthFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Argument key for the status filter that newInstance writes and onCreate reads.
     */
    private static final String ARG_POSITION = "position";
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    /**
     * Backing list shared by the adapter and the click handler; a clicked position indexes
     * straight into it.
     */
    private List<PartyAuthBean> mPhotoBeans = new ArrayList<>();
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    /**
     * One-based page index sent as page_index; totalPager holds the page count from the last
     * successful response.
     */
    private int currentPage = 1;
    private int totalPager = 1;
    private PartyAuthAdapter mPhotoAdapter;
    private View emptyView;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Status filter taken from the fragment argument and sent with every request as
     * to_party_status.
     */
    private int states;

    public static PartyAuthFragment newInstance(int position) {
        PartyAuthFragment f = new PartyAuthFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; without arguments getArguments
        // returns null and this line throws.
        states = getArguments().getInt(ARG_POSITION);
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
        // The initial load starts from page 1 and passes true so the request shows its loading
        // indicator, unlike refresh and load-more.
        currentPage = 1;
        getAll(true);
    }

    private void initRecyclerView() {
//         设置水印在布局中展示
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mPhotoAdapter = new PartyAuthAdapter(mContext, com.solnevex.park.function.R.layout.item_party_auth, mPhotoBeans);
        // The wrapper, not mPhotoAdapter, is what the RecyclerView holds, so data changes are
        // announced through mEmptyWrapper in getAll.
        mEmptyWrapper = new EmptyWrapper<>(mPhotoAdapter);
        emptyView = (View) View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initWidget(View v) {
        super.initWidget(v);

        // Uses mPhotoAdapter, which only initRecyclerView creates, so initData must have run
        // before this method or this line fails with a null reference.
        mPhotoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, PartyAuthDetailActivity.class);
                intent.putExtra("id", ""+mPhotoBeans.get(position).getId());
                // The whole bean goes along as an extra, so the cast requires PartyAuthBean to be
                // Serializable or it throws at click time.
                intent.putExtra(PartyAuthBean.class.getSimpleName(), (Serializable) mPhotoBeans.get(position));
                // Request code 10000 is the one onActivityResult checks before refreshing.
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
        // The swipe spinner is stopped at once and the request runs with show false, so no
        // indicator stays up while it loads.
        mSwipeToLoadLayout.setRefreshing(false);
        // Clears the end-of-list flag so load-more works again after a refresh.
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the check: with totalPager 3 and currentPage 3, it becomes
        // 4, exceeds 3, is set back to 3 and the footer is marked as ended without a request.
        ++currentPage;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }

    }

    private void getAll(boolean show) {

        String url = SolneVexConfig.getZLParkHttpUrl("/api/sp_service/GetToPartyListByParentId");
        Map<String, String> reqParams = new HashMap<>();
        // Fixed query values: page size 10 and type id -1 on every call, and only the page and
        // status vary.
        reqParams.put("page_index", "" + currentPage);
        reqParams.put("to_party_type_id", "-1");

        reqParams.put("page_size", "10");
        reqParams.put("to_party_status", "" + states);
        NetHelper.reqGet(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // repData is parsed into a PartyAuthList; if that yields null, none of the list or
                // spinner updates below happen.
                PartyAuthList readilyPhotoList = JSONObject.parseObject(result.getRepData(), PartyAuthList.class);

                if (null != readilyPhotoList) {
                    totalPager = readilyPhotoList.getPageCount();
                    // On page 1 the old rows are dropped so a refresh replaces the list instead of
                    // appending to it.
                    if (currentPage == 1) {
                        mPhotoBeans.clear();
                    }
                    if (null != readilyPhotoList.getItems() && readilyPhotoList.getItems().size() > 0) {
                        mPhotoBeans.addAll(readilyPhotoList.getItems());
                        emptyView.setVisibility(View.GONE);
                    } else {
                        // A page with no items marks the footer as ended and shows the empty view.
                        mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    mEmptyWrapper.notifyDataSetChanged();
                    mSwipeToLoadLayout.setLoadingMore(false);
                    mSwipeToLoadLayout.setRefreshing(false);
                    // Example: a response with pageCount 1 on page 1 marks the end right away, so
                    // the next load-more stops at the totalPager check.
                    if (currentPage == totalPager) {
                        mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                    }
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both server errors and connection failures end in onDataError.
                onDataError();

            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                onDataError();
            }
        }, show);
    }

    /**
     * Binds each PartyAuthBean to the item_party_auth row layout.
     */
    private class PartyAuthAdapter extends CommonAdapter<PartyAuthBean> {
        private PartyAuthAdapter(Context context, int layoutId, List<PartyAuthBean> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, PartyAuthBean photoBean, int position) {
            RelativeLayout rvImg = holder.getView(com.solnevex.park.function.R.id.rv_img);
            ImageView ivRpImg = holder.getView(com.solnevex.park.function.R.id.rp_img);
            String imageUrl = photoBean.getAttachment_urls();

            List<RpImg> rpImgs ;
            try {
                // attachment_urls holds a JSON array of attachments; text that fails to parse
                // becomes an empty list, and the null check below covers a null result.
                rpImgs = JSONObject.parseArray(imageUrl, RpImg.class);
            } catch (Exception e) {
                rpImgs = new ArrayList<>();
            }
            // The play icon is hidden on every bind because row views are recycled and may still
            // show it from an earlier row.
            holder.setVisible(com.solnevex.park.function.R.id.pic_play, false);
            if (rpImgs != null && rpImgs.size() > 0) {
                rvImg.setVisibility(View.VISIBLE);
                // Only the first attachment is previewed, even when several are present.
                RpImg rpImg = rpImgs.get(0);
                // type 3 is a video: show the play icon and a frame as preview
                if (rpImg.getType() == 3) {
                    holder.setVisible(com.solnevex.park.function.R.id.pic_play, true);
                    GlideUtils.loadVideoScreenshot(mContext, rpImg.getUrl(), ivRpImg, 1L);
                } else {
                    GlideUtils.loadImageViewLoading(mContext, rpImg.getUrl(), ivRpImg, GlideUtils.grayImg, GlideUtils.grayImg);
                }
            } else {
                rvImg.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(photoBean.getContent())) {
                holder.setText(com.solnevex.park.function.R.id.rp_remark, photoBean.getContent());
                holder.setVisible(com.solnevex.park.function.R.id.rp_remark, true);
            } else {
                holder.setVisible(com.solnevex.park.function.R.id.rp_remark, false);
            }
            // Reformats the creation time from the pattern with seconds to the pattern ending at
            // minutes.
            String time = DateUtil.formatString(photoBean.getCreated_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_YMD_HM);
            holder.setText(com.solnevex.park.function.R.id.rp_time, time);

            // Maps the status code to a label and badge: 0 pending review, 1 normal, 2 rejected, 3
            // hidden; other codes leave both views as they were.
            switch (photoBean.getTo_party_status()) {
                case 0:
                    holder.setText(com.solnevex.park.function.R.id.rp_text, "待审核");
                    holder.setImageResource(com.solnevex.park.function.R.id.rp_state, com.solnevex.park.function.R.mipmap.bg_red_status);
                    break;
                case 1:
                    holder.setText(com.solnevex.park.function.R.id.rp_text, "正常");
                    holder.setImageResource(com.solnevex.park.function.R.id.rp_state, com.solnevex.park.function.R.mipmap.bg_green_status);
                    break;
                case 2:
                    holder.setText(com.solnevex.park.function.R.id.rp_text, "拒绝");
                    holder.setImageResource(com.solnevex.park.function.R.id.rp_state, com.solnevex.park.function.R.mipmap.bg_wathet_status);
                    break;
                case 3:
                    holder.setText(com.solnevex.park.function.R.id.rp_text, "隐藏");
                    holder.setImageResource(com.solnevex.park.function.R.id.rp_state, com.solnevex.park.function.R.mipmap.bg_gray_status);
                    break;
                default:
                    break;
            }
        }
    }

    public void onDataError() {
        // Undoes the increment made by onLoadMore so the next load-more asks for the same page
        // again; the page never drops below 1.
        if (currentPage > 1) {
            currentPage--;
        }
        emptyView.setVisibility(View.VISIBLE);
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // reload the list when the detail screen reports a change
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }
}
