/*
 * Shows a paged, searchable list of park inspection plans for one inspection state, which is read
 * from the fragment's "position" argument. Every load goes through getAll: it posts the current
 * filters, the search text and the page number to the gateway, then hands the parsed page to
 * onSuccessData, or calls onDataError on failure. currentPage and totalPager are shared by all
 * paths. Pull-to-refresh, filter changes and the debounced search reset currentPage to 1, so the
 * list is replaced; load-more increments it and onDataError steps it back. initWidget uses
 * mApdapter, so it relies on initData having created it first.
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
import com.solnevex.funciton.bean.assets.ParkInspectionPlanResp;
import com.solnevex.funciton.callback.OnItemClickCallBack;
import com.solnevex.funciton.view.assets.InspectionPlanDetailActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Result;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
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

public class InspectionPlanListFragment extends ViewPagerFragment implements OnRefreshListener,OnLoadMoreListener{
    /**
     * Key of the int argument read in onCreate; its value becomes instType and is sent as "state"
     * with every request.
     */
    private static final String ARG_POSITION = "position";
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;

    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;

    @BindView(R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;          //分全刷新加载
    @BindView(R.id.service_comment)
    EditText mEdSearch;

    @BindView(R.id.shop_info_pics)
    public LinearLayout viewWaterMark;                         //水印图布局

    private InspectionPlanListFragment.ModelApdapter mApdapter;
    /**
     * One list is shared by reference with mApdapter; onSuccessData changes it in place and then
     * notifies the wrapper so the rows redraw.
     */
    private List<ParkInspectionPlanResp> mPlanResps=new ArrayList<>();
    /**
     * Page numbers start at 1; onLoadMore compares this against totalPager before requesting the
     * next page.
     */
    private int currentPage = 1;                 //当前加载的页
    /**
     * Replaced by the total page count of every successful response.
     */
    private int totalPager = 1;        //总页数记录
    private int instType;                            //巡检状态
    /**
     * Only the first onLoadData call passes true, so only that load asks getAll to show the
     * request dialog.
     */
    private boolean load = true;
    private View emptyView;
    /**
     * Empty strings are sent as they are when no filter is chosen; the four-argument onRefresh
     * replaces these four values.
     */
    private String cycleState = "";                  //周期类型 eq_type
    private String typeId = "";                      //eq_assetsType
    private String startDate = "";
    private String endDate = "";
    private EmptyWrapper mEmptyWrapper;
    /**
     * Latest search text, sent as like_name by every getAll call, including refreshes and
     * load-more.
     */
    private String mEditString = "";




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "position" argument must be present; getInt returns 0 when the key is absent.
        instType = getArguments()
                .getInt(ARG_POSITION);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.solnevex.park.function.R.layout.inspection_plan_frm, container, false);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Debounces the search: each edit cancels the pending delayRun and posts it again 300 ms
        // later, so fast typing sends one request after the last keystroke.
        mEdSearch.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                mEditString = s.toString();
                handler.postDelayed(delayRun, 300);
            }
        });
        mEdSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, used here as the
                // clear button.
                Drawable drawable = mEdSearch.getCompoundDrawables()[2];
                // A release counts as a tap on the icon when it lands within the icon's width of
                // the right padding edge; for example, width 600, right padding 20 and a 40-wide
                // icon need x > 540.
                if (drawable != null && event.getAction() == MotionEvent.ACTION_UP && event.getX() > mEdSearch.getWidth() - mEdSearch.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    // Clearing the text also fires afterTextChanged, which schedules a delayed
                    // search besides the immediate onRefresh below.
                    mEdSearch.setText("");
                    onRefresh();
                }
                // Returning false lets the EditText still handle the touch, for focus and cursor
                // placement.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }
    @Override
    protected void onLoadData() {
        super.onLoadData();
        // Each onLoadData reloads from the first page and replaces the list.
        currentPage =1;
        getAll(load);
        load = false;
    }

    private void initRecyclerView() {

        // Draws the watermark on the layout behind the list.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);

        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mApdapter = new InspectionPlanListFragment.ModelApdapter(mContext, com.solnevex.park.function.R.layout.inspection_plan_item, mPlanResps);
        // The RecyclerView gets the wrapper, not mApdapter, so the wrapper can switch between
        // emptyView and the rows.
        mEmptyWrapper = new EmptyWrapper(mApdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        // Starts hidden; only an error or an empty page makes it visible.
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mApdapter.setOnItemClickListener(new OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, InspectionPlanDetailActivity.class);
                // The position indexes mPlanResps because the adapter is built on that same list.
                intent.putExtra("id",mPlanResps.get(position).getId());
                intent.putExtra("instType", ""+instType);
                startActivityForResult(intent,10000);

            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Before the views are bound nothing is requested; the four-argument version still stores
        // its filters for the next load.
        if (mSwipeToLoadLayout != null) {
            // Hides the pull header at once; the rows change later, when the response arrives.
            mSwipeToLoadLayout.setRefreshing(false);   //目的是要刷新顶栏消失
            // Clears the end-of-list mark so load-more works again after a reset.
            mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            getAll(false);
        }
    }

    public void onRefresh(String cycleSt, String tpe, String start, String end) {
        cycleState = cycleSt;
        this.typeId = tpe;
        startDate = start;
        endDate = end;
        currentPage = 1;
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);   //目的是要刷新顶栏消失
            mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            getAll(false);
        }
    }

    @Override
    public void onLoadMore() {      //上拉加载
        // Increments first, then checks: with totalPager 3 on page 3, it becomes 4 > 3, so it is
        // set back to 3 and the footer marks the end without a request.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);   //目的是要刷新底栏消失
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    /**
     * Binds each plan's name, its start date formatted with DateUtil.PATTERN_Y, and its state
     * description.
     */
    private class ModelApdapter extends CommonAdapter<ParkInspectionPlanResp> {

        private ModelApdapter(Context context, int layoutId, List<ParkInspectionPlanResp> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ParkInspectionPlanResp item, int position) {

            holder.setText(com.solnevex.park.function.R.id.tv_name, item.getName());
            holder.setText(com.solnevex.park.function.R.id.tv_date, DateUtil.format(item.getStartDate(), DateUtil.PATTERN_Y));
            holder.setText(com.solnevex.park.function.R.id.tv_state, item.getStateDesc());
        }
    }


    public void getAll(boolean isShowDialog) {
        String gw_url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkInspectionPlan/getParkInspectionPlanPage");
        Map<String, Object> reqParam = new HashMap<>();
        reqParam.put("eq_parkId", LoginUtils.getParkID(mContext));
        reqParam.put("state", instType);
        reqParam.put("eq_assetsType", typeId);
        reqParam.put("eq_type", cycleState);                      //周期类型
        reqParam.put("like_name", mEditString);
        reqParam.put("startDate", startDate);
        reqParam.put("endDate",endDate);
        // pageNo is the 1-based currentPage; pageSize is sent as the string "20".
        reqParam.put("pageNo", currentPage);
        reqParam.put("pageSize", "20");

        NetHelper2.reqPostJson(
                mContext,
                gw_url,
                reqParam, new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        try {
                            Result<ParkInspectionPlanResp> modelExhibNetResult;
                            // A parse exception is only printed, and onDataError is not called on
                            // this path, so currentPage keeps its value.
                            modelExhibNetResult = ZLJson.page(result.getRepData(), ParkInspectionPlanResp.class);
                            onSuccessData(modelExhibNetResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(NetBean error) {
                        super.onError(error);
                        // Failed and unconnected requests are handled the same way: show the empty
                        // view and roll the page back.
                        emptyView.setVisibility(View.VISIBLE);
                        onDataError();
                    }

                    @Override
                    public void onNetConned(NetBean error) {
                        super.onNetConned(error);
                        emptyView.setVisibility(View.VISIBLE);
                        onDataError();
                    }
                }, isShowDialog);
    }





    private void onSuccessData(Result<ParkInspectionPlanResp> result) {
        if (mSwipeToLoadLayout != null && result != null) {
            totalPager = result.getTotalPage();
            // Page 1 replaces the list; later pages append to it.
            if (currentPage == 1) {
                mPlanResps.clear();
            }
            if (result.getRows() != null && result.getRows().size() > 0) {
                mPlanResps.addAll(result.getRows());
            } else {
                // An empty page marks the end of loading and shows the empty view.
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                emptyView.setVisibility(View.VISIBLE);
            }

            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
            // For example, when totalPage is 1, the first response already marks the footer as
            // ended.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
            // Notifies the wrapper so it can re-check whether to show emptyView or the rows.
            mEmptyWrapper.notifyDataSetChanged();

        }
    }

    public void onDataError() {
        // Undoes the increment from onLoadMore so the next load-more retries the same page; page 1
        // stays 1.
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
     * Runs the debounced search from page 1 with the current mEditString.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            currentPage = 1;
            getAll(false);
        }
    };
    /**
     * Used only to post and cancel delayRun; it runs on the looper of the thread that creates the
     * fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

}
