/*
 * Shows one paged list of a company's administrative permission or penalty records, fetched from
 * the park HTTP API into a pull-to-refresh RecyclerView. newInstance packs the company id, type
 * and sub type into arguments, and initBundle reads them back. initData then sets the watermark,
 * builds the adapter, wraps it in an EmptyWrapper and requests page 1. Each response passes
 * through analysisJson, which parses items into the record class for the sub type, fills the
 * shared mBasicList and notifies the wrapper; onRefresh and onLoadMore step currentPage against
 * the page count the server last returned.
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

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.IntellectBasicList;
import com.solnevex.funciton.bean.IntellectualBasic;
import com.solnevex.funciton.bean.businessinfo.BusiniessPenaltyChina;
import com.solnevex.funciton.bean.businessinfo.BusiniessPenaltyEci;
import com.solnevex.funciton.bean.businessinfo.BusiniessPermissionChina;
import com.solnevex.funciton.bean.businessinfo.BusiniessPermissionEci;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessInfoBaseFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener{

    /**
     * initBundle reads this key as the literal "mPosition", so the two must stay equal.
     */
    private static final String POSITION = "mPosition";
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    LinearLayout mViewWaterMark;
    private int mPosition;
    private CommonAdapter mAdapter;

    private int mState;
    private View emptyView;
    private String mCompanyId;
    private EmptyWrapper mEmptyWrapper;
    /**
     * The adapter holds this same list object, so analysisJson changes it in place with clear and
     * addAll and then notifies the wrapper; assigning a new list would leave the adapter on the
     * old one.
     */
    private List<IntellectualBasic> mBasicList = new ArrayList<>();
    /**
     * Starts at 1, so a load-more before any response sees currentPage equal to totalPager and
     * marks the footer ended.
     */
    private int totalPager = 1;
    /**
     * 1-based page sent to the server; while it is 1, a response replaces the list instead of
     * appending to it.
     */
    private int currentPage = 1;
    /**
     * mPropertyType picks the permission branch only when it equals "permission", otherwise the
     * penalty one; mPropertySubType picks the record class and is sent as the request's
     * property_type.
     */
    private String mPropertyType;
    private String mPropertySubType;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }

    public static BusinessInfoBaseFragment newInstance(int position, int state, String companyId, String property_type, String sub_type) {
        BusinessInfoBaseFragment f = new BusinessInfoBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        bundle.putInt("state", state);
        bundle.putString("companyId", companyId);
        bundle.putString("property_type", property_type);
        bundle.putString("sub_type", sub_type);

        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Without arguments mPropertySubType stays null, and switching on a null String throws a
        // NullPointerException in convert and analysisJson.
        if (bundle != null) {
            mState = bundle.getInt("state");
            mPosition = bundle.getInt("mPosition");
            mCompanyId = bundle.getString("companyId");
            mPropertyType = bundle.getString("property_type");
            mPropertySubType = bundle.getString("sub_type");
        }
    }

    @Override
    protected void initData() {
        // initRv must run before initEmptyView, because the EmptyWrapper wraps the mAdapter that
        // initRv creates.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        mViewWaterMark.setBackground(drawable);
        initRv();
        initEmptyView();
        // onFragmentFirstVisible also calls getDataAll; since currentPage is still 1, each
        // response replaces the list rather than adding to it.
        getDataAll(false);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getDataAll(false);
    }

    private void initRv() {
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(linearLayoutManager);
        //adapter
        mAdapter = new BusinessInfoBasicAdapter(mContext,com.solnevex.park.function.R.layout.company_business_info_basic_item,mBasicList);
    }

    /**
     * Fills tv_title, tv_start and tv_end of company_business_info_basic_item from the record's
     * fields, each date run through DateUtil.formatSubStringDate after a fixed label prefix.
     */
    private class BusinessInfoBasicAdapter extends CommonAdapter<IntellectualBasic>{

        private BusinessInfoBasicAdapter(Context context, int layoutId, List<IntellectualBasic> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, IntellectualBasic item, int position) {
            // Each case sets texts only when the item has the matching class; a mismatched item or
            // an unknown sub type leaves the holder's views as they were.
            if ("permission".equals(mPropertyType)) {
                switch (mPropertySubType) {
                    case "permission_eci":
                        //行政许可
                        if (item instanceof BusiniessPermissionEci) {
                            BusiniessPermissionEci mData = (BusiniessPermissionEci) item;
                            holder.setText(com.solnevex.park.function.R.id.tv_title,mData.getLicensDocNo());
                            holder.setText(com.solnevex.park.function.R.id.tv_start,"有效期自："+DateUtil.formatSubStringDate(mData.getValidityFrom()));
                            holder.setText(com.solnevex.park.function.R.id.tv_end,"有效期至："+DateUtil.formatSubStringDate(mData.getValidityTo()));
                        }
                        break;
                    // This sub type sets only tv_title and tv_end; tv_start is left untouched.
                    case "permission_china":
                        if (item instanceof BusiniessPermissionChina) {
                            BusiniessPermissionChina mData = (BusiniessPermissionChina) item;
                            holder.setText(com.solnevex.park.function.R.id.tv_title,"决定文书号："+mData.getCaseNo());
                            holder.setText(com.solnevex.park.function.R.id.tv_end,"决定时间："+DateUtil.formatSubStringDate(mData.getLiandate()));
                        }
                        break;
                }
            }else{
                // Any type other than "permission", null included, lands here.
                switch (mPropertySubType) {
                    case "penalty_eci":
                        //行政处罚
                        if (item instanceof BusiniessPenaltyEci) {
                            BusiniessPenaltyEci mData = (BusiniessPenaltyEci) item;
                            holder.setText(com.solnevex.park.function.R.id.tv_title,mData.getDocNo());
                            holder.setText(com.solnevex.park.function.R.id.tv_start,"违法行为类型："+mData.getPenaltyType());
                            holder.setText(com.solnevex.park.function.R.id.tv_end,"决定日期："+DateUtil.formatSubStringDate(mData.getPenaltyDate()));
                        }
                        break;
                    case "penalty_china":
                        if (item instanceof BusiniessPenaltyChina) {
                            BusiniessPenaltyChina mData = (BusiniessPenaltyChina) item;
                            holder.setText(com.solnevex.park.function.R.id.tv_title,mData.getCaseNo());
                            holder.setText(com.solnevex.park.function.R.id.tv_start,"处罚名称："+mData.getName());
                            holder.setText(com.solnevex.park.function.R.id.tv_end,"决定日期："+DateUtil.formatSubStringDate(mData.getLiandate()));
                        }
                        break;
                }
            }
        }
    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper<>(mAdapter);
        // Inflated without a parent and given MATCH_PARENT params so it fills the list area when
        // the wrapper shows it.
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        // The RecyclerView gets the wrapper, not mAdapter, which is why updates go through
        // mEmptyWrapper.notifyDataSetChanged.
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }


    /**
     * Requests currentPage with ten rows per page for the sub type and company; success goes to
     * analysisJson, while both error and connection failure go to onErrorMsg. isShowLoading is
     * passed straight to NetHelper.reqGet.
     */
    private void getDataAll(boolean isShowLoading) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/company_business/GetPageDatas");
        Map<String, String> params = new HashMap<>();
        params.put("page",""+currentPage);
        params.put("page_size","10");
        params.put("property_type",mPropertySubType);
        params.put("company_id",mCompanyId);

        NetHelper.reqGet(getActivity(), url, params, new HttpCallback () {
            @Override
            public void onSuccess(NetBean netBean) {
                analysisJson(netBean.getRepData());
            }

            @Override
            public void onError(NetBean netBean) {
                onErrorMsg();
            }

            @Override
            public void onNetConned(NetBean netBean) {
                onErrorMsg();
            }
        }, isShowLoading);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes analysisJson clear the list, and the footer's end state from
        // onLoadMore is reset so loading more works again.
        currentPage = 1;
        getDataAll(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3, pulls at pages 1 and 2 request pages 2 and 3; at page 3 no
        // request is made, the footer is marked ended and loading stops.
        if (currentPage < totalPager) {
            currentPage++;
            getDataAll(false);
        } else {
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }else{
                mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            }
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    private void analysisJson(String repData) {
        // The response parses into IntellectBasicList, whose items is itself a JSON string, parsed
        // a second time below into the sub type's record class.
        IntellectBasicList basicList = JSONObject.parseObject(repData,IntellectBasicList.class);

        totalPager = basicList.getPageCount();
        String items = basicList.getItems();

        if (currentPage == 1 ) {
            mBasicList.clear();
        }

        if ("permission".equals(mPropertyType)) {
            switch (mPropertySubType) {
                case "permission_eci":
                    //行政许可
                    List<BusiniessPermissionEci> mPermissionEcis = JSONObject.parseArray(items,BusiniessPermissionEci.class);
                    // An empty page adds nothing and only makes emptyView visible.
                    if(mPermissionEcis.size()>0){
                        mBasicList.addAll(mPermissionEcis);
                    }else{
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                case "permission_china":
                    List<BusiniessPermissionChina> mPermissionChinas = JSONObject.parseArray(items,BusiniessPermissionChina.class);
                    if(mPermissionChinas.size()>0){
                        mBasicList.addAll(mPermissionChinas);
                    }else{
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }else{
            switch (mPropertySubType) {
                case "penalty_eci":
                    //行政处罚
                    List<BusiniessPenaltyEci> mPermissionEcis = JSONObject.parseArray(items,BusiniessPenaltyEci.class);
                    if(mPermissionEcis.size()>0){
                        mBasicList.addAll(mPermissionEcis);
                    }else{
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                case "penalty_china":
                    List<BusiniessPenaltyChina> mPermissionChinas = JSONObject.parseArray(items,BusiniessPenaltyChina.class);
                    if(mPermissionChinas.size()>0){
                        mBasicList.addAll(mPermissionChinas);
                    }else{
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        // Reached for every parsed response, empty pages and unmatched sub types included, so the
        // indicators stop either way.
        onSuccessMsg();

    }

    public void onSuccessMsg(){
        mEmptyWrapper.notifyDataSetChanged();
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }

    }

    /**
     * Also used for connection failures; the refresh indicator is stopped without touching
     * currentPage, which onRefresh already set to 1.
     */
    public void onErrorMsg(){
        emptyView.setVisibility(View.VISIBLE);
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        // Example: a load-more from page 2 raised currentPage to 3; on failure it returns to 2, so
        // the next pull asks for 3 again.
        if (mSwipeToLoadLayout.isLoadingMore()) {
            // The page that failed is requested again by the next load-more.
            currentPage--;
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

}
