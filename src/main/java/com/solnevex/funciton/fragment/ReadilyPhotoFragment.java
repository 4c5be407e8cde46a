/*
 * Shows a paged, pull-to-refresh list of photo and video reports, filtered by the status index
 * given to newInstance. Each load first fetches the "casualpicture" dictionary into list, and only
 * then requests one page of reports, which is merged into mPhotoBeans. The adapter uses that
 * dictionary to label each row's type. currentPage and totalPager are shared by refresh,
 * load-more, the response handler and onDataError, which steps the page back after a failure.
 * Tapping a row opens the detail screen, and a matching result refreshes the list.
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

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.ReadilyPhotoBean;
import com.solnevex.funciton.bean.ReadilyPhotoList;
import com.solnevex.funciton.bean.RpImg;
import com.solnevex.funciton.view.repairphoto.ReadilyPhotoDetailActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Dict;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.model.DictModel;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 随手拍Fragment
 */
public class ReadilyPhotoFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Bundle key written by newInstance and read back in onCreate into states.
     */
    private static final String ARG_POSITION = "position";
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    /**
     * Backing list shared by the adapter and the click handler; page 1 replaces its contents and
     * later pages append to it.
     */
    private List<ReadilyPhotoBean> mPhotoBeans = new ArrayList<>();
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    private ReadilyPhotoAdapter mPhotoAdapter;
    private View emptyView;
    private EmptyWrapper mEmptyWrapper;
    /**
     * 1-based page number: onLoadMore raises it, a refresh resets it, and onDataError steps it
     * back after a failed load.
     */
    private int currentPage = 1;
    /**
     * Set from the pageCount of the last response. It starts at 1, so a load-more before any
     * response goes from 1 to 2, exceeds it, and is clamped back to 1.
     */
    private int totalPager = 1;
    /**
     * True only until the first onLoadData, so the loading dialog appears just on the first load.
     */
    private boolean load = true;
    /**
     * Dictionary entries replaced on each successful dictionary fetch. Rows are added to
     * mPhotoBeans only after this is assigned, so convert reads a filled list.
     */
    private volatile List<Dict> list;
    /**
     * The position argument, sent as the "states" query parameter.
     */
    private int states;
    private DialogLoading dialogLoading;

    public static ReadilyPhotoFragment newInstance(int position) {
        ReadilyPhotoFragment fragment = new ReadilyPhotoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance.
        states = getArguments().getInt(ARG_POSITION);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }

    @Override
    protected void initData() {
        initRecyclerView();
        dialogLoading = new DialogLoading(getActivity());
    }

    @Override
    protected void onLoadData() {
        // Each data load restarts from page 1, so the page-1 response replaces the list.
        currentPage = 1;
        getAll(load);
        load = false;
    }

    private void initRecyclerView() {
        //设置水印背景
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());

        viewWaterMark.setBackground(drawable);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);

        mPhotoAdapter = new ReadilyPhotoAdapter(mContext, com.solnevex.park.function.R.layout.rp_rv_item, mPhotoBeans);
        // The RecyclerView gets this wrapper rather than the adapter, so change notifications go
        // to the wrapper.
        mEmptyWrapper = new EmptyWrapper<>(mPhotoAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        // Starts hidden; the response and error handlers toggle it.
        emptyView.setVisibility(View.GONE);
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
        mPhotoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, ReadilyPhotoDetailActivity.class);
                // The position indexes straight into mPhotoBeans; the id is passed to the detail
                // screen as a string.
                intent.putExtra("id", mPhotoBeans.get(position).getId() + "");
                // Request code 10000 is checked again in onActivityResult.
                startActivityForResult(intent, 10000);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // The spinner is stopped at once; the list updates when the responses arrive.
        mSwipeToLoadLayout.setRefreshing(false);
        // Clears the end flag so load-more works again after the list is reloaded.
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);

        // With totalPager 3 and currentPage 3, the increment gives 4 > 3, so the page is set back
        // to 3 and the footer is marked as ended without a request.
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    /**
     * Shows the dialog only when asked, then chains the dictionary request to the page request.
     */
    private void getAll(boolean show) {
        if (show){
            dialogLoading.show();
        }
        // The dictionary is fetched before every page, so row labels always come from the latest
        // dictionary.
        new DictModel(getActivity()).reqGetPark("casualpicture", false, new DictModel.DictResult() {
            @Override
            public void onSuccess(List<Dict> mItems) {
                // A fresh list is assigned rather than the old one cleared; the field is volatile.
                list = new ArrayList<>();
                if(mItems.size() > 0){
                    list.addAll(mItems);
                }
                getCasualPicture();
            }

            @Override
            public void onError(NetBean error) {
                // A dictionary failure skips the page request and takes the same error path as a
                // page failure.
                dialogLoading.dismiss();
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        });
    }

    /**
     * 随手拍接口
     */
    private void getCasualPicture() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/CasualPicture/page");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("currentPage", currentPage + "");
        // Fixed page size of 10 items per request.
        reqParams.put("pageSize", "10");
        reqParams.put("states", states+"");
        NetHelper.reqGet(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // The dialog is dismissed before parsing, so a parse exception cannot leave it
                    // showing.
                    dialogLoading.dismiss();
                    ReadilyPhotoList readilyPhotoList = JSONObject.parseObject(result.getRepData(), ReadilyPhotoList.class);
                    if (readilyPhotoList != null) {
                        totalPager = readilyPhotoList.getPageCount();
                        // Page 1 replaces the list and later pages append to it.
                        if (currentPage == 1) {
                            mPhotoBeans.clear();
                        }
                        if (readilyPhotoList.getItems() != null && readilyPhotoList.getItems().size() > 0) {
                            mPhotoBeans.addAll(readilyPhotoList.getItems()); //得到数据添加进集合数据里面
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // An empty page marks the footer as ended and shows the empty view.
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        // 刷新适配器
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Example: pageCount 2 and page 2 just loaded marks the footer as ended,
                        // so no further load-more request is made.
                        if (currentPage == totalPager) {
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        }
                    }
                } catch (Exception e) {
                    // A null parse result or an exception leaves the list and the spinners as they
                    // were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Failures show the empty view, dismiss the dialog and step the page back.
                emptyView.setVisibility(View.VISIBLE);
                dialogLoading.dismiss();
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                // Handled the same way as onError.
                emptyView.setVisibility(View.VISIBLE);
                dialogLoading.dismiss();
                onDataError();
            }
        }, false);
    }


    /**
     * 数据异常
     */
    public void onDataError() {
        // Stops whichever spinner is still running.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        // A failed load of page 3 returns currentPage to 2, so the next load-more asks for page 3
        // again. Page 1 is never lowered.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    /**
     * 重写返回数据
     *
     * @param requestCode 请求码
     * @param resultCode  响应码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes only when both the request code and the result code are 10000.
        if (requestCode == 10000 && resultCode == 10000) { //详情页返回后刷新列表
            onRefresh();
        }
    }

    /**
     * 数据显示适配
     */
    private class ReadilyPhotoAdapter extends CommonAdapter<ReadilyPhotoBean> {

        /**
         * Binds each ReadilyPhotoBean to the layout passed in from initRecyclerView.
         */
        private ReadilyPhotoAdapter(Context context, int layoutId, List<ReadilyPhotoBean> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, ReadilyPhotoBean photoBean, int position) {
            String imageUrl = photoBean.getImage_url();
            ImageView ivRpImg = holder.getView(com.solnevex.park.function.R.id.rp_img);
            // image_url holds a JSON array of media entries; only the first entry is shown.
            List<RpImg> rpImgs = JSONObject.parseArray(imageUrl, RpImg.class);
            // The play badge is hidden first because holders are reused, and only a type 2 entry
            // shows it again.
            holder.setVisible(com.solnevex.park.function.R.id.pic_play, false);
            if (rpImgs != null && rpImgs.size() > 0) {
                RpImg rpImg = rpImgs.get(0);
                if (rpImg.getType() == 2) {
                    holder.setVisible(com.solnevex.park.function.R.id.pic_play, true);
                    // Type 2 entries get a video frame taken at 1L instead of a still image.
                    GlideUtils.loadVideoScreenshot(mContext, rpImg.getUrl(), ivRpImg, 1L);
                }else {
                    GlideUtils.loadImageViewLineGrayFitCenter(mContext, rpImg.getUrl(), ivRpImg);
                }
            }
            // The remark view is hidden when the remark is empty, so recycled rows do not show an
            // old remark.
            if (!StringUtils.isEmpty(photoBean.getRemark())) {
                holder.setText(com.solnevex.park.function.R.id.rp_remark, photoBean.getRemark());
                holder.setVisible(com.solnevex.park.function.R.id.rp_remark, true);
            } else {
                holder.setVisible(com.solnevex.park.function.R.id.rp_remark, false);
            }

            // Converts the creation time from the PATTERN_YMD_HMS layout to PATTERN_YMD_HM.
            String time = DateUtil.formatString(photoBean.getCreated_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_YMD_HM);
            holder.setText(com.solnevex.park.function.R.id.rp_time, time);

            // There is no break, so the last dictionary entry whose value_id equals the type id
            // sets the text. With no match, the text is not set here.
            for(Dict d : list){
                if(d.getValue_id().equals(photoBean.getType_id())){
                    holder.setText(com.solnevex.park.function.R.id.states, d.getValue_name());
                }
            }

            // States 0, 1 and 2 pick the status icon; any other value leaves the icon as it was.
            switch (photoBean.getStates()) {
                case 0:
                    holder.setImageResource(com.solnevex.park.function.R.id.rp_state, com.solnevex.park.function.R.mipmap.rp_processed);
                    break;
                case 1:
                    holder.setImageResource(com.solnevex.park.function.R.id.rp_state, com.solnevex.park.function.R.mipmap.rp_admissible);
                    break;
                case 2:
                    holder.setImageResource(com.solnevex.park.function.R.id.rp_state, com.solnevex.park.function.R.mipmap.rp_reviewed);
                    break;
            }
        }
    }
}
