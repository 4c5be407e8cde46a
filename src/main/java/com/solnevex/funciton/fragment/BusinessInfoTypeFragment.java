/*
 * Shows one category of a company's business records as a paged, pull-to-refresh list. The
 * fragment gets its item layout, company id and category key from newInstance, then reads them
 * back in initBundle. initData adds the watermark, builds the adapter and wraps it for empty
 * display. The first request waits until the page first becomes visible. getDataAll fetches a page
 * of ten items, and analysisJson parses them into the bean type for the category and fills
 * mBasicList, which the adapter and the click handler share. onSuccessMsg and onErrorMsg stop the
 * swipe indicators, and currentPage and totalPager decide whether load-more sends another request.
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
import com.solnevex.funciton.bean.IntellectBasicList;
import com.solnevex.funciton.bean.IntellectualBasic;
import com.solnevex.funciton.bean.businessinfo.BusiniessInfoBranches;
import com.solnevex.funciton.bean.businessinfo.BusiniessInfoBreakfaith;
import com.solnevex.funciton.bean.businessinfo.BusiniessInfoChangerecords;
import com.solnevex.funciton.bean.businessinfo.BusiniessInfoEmployees;
import com.solnevex.funciton.bean.businessinfo.BusiniessInfoExceptions;
import com.solnevex.funciton.bean.businessinfo.BusiniessInfoImplement;
import com.solnevex.funciton.bean.businessinfo.BusiniessInfoLiquidation;
import com.solnevex.funciton.bean.businessinfo.BusiniessInfoMpledge;
import com.solnevex.funciton.bean.businessinfo.BusiniessInfoPartners;
import com.solnevex.funciton.bean.businessinfo.BusiniessInfoPledge;
import com.solnevex.funciton.bean.businessinfo.BusiniessInfoProducts;
import com.solnevex.funciton.bean.businessinfo.BusiniessInfoSpotcheck;
import com.solnevex.funciton.bean.businessinfo.BusiniessInfoTaxcredit;
import com.solnevex.funciton.view.customerquery.EquityPledgeDetailsActivity;
import com.solnevex.funciton.view.customerquery.LossOfTrustDetailActivity;
import com.solnevex.park.function.R;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as both the refresh and the load-more listener of the swipe layout, so the
 * paging state below is changed only through onRefresh, onLoadMore and the two response handlers.
 */
public class BusinessInfoTypeFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    LinearLayout mViewWaterMark;
    /**
     * Inner adapter that binds rows from mBasicList; the RecyclerView itself holds mEmptyWrapper,
     * which wraps this adapter.
     */
    private CommonAdapter mAdapter;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * Item layout resource for every row; the ids that convert sets for the current category must
     * exist in it.
     */
    private int mLayoutId;
    /**
     * Category key. It is sent to the server as property_type and chooses the parsing, binding and
     * click branch, so every row in one fragment uses the same branch.
     */
    private String mPropertyType;
    private String mCompanyId;
    /**
     * The adapter is given this same list instance, so clear and addAll in analysisJson change the
     * adapter's data directly and become visible on the next notifyDataSetChanged. Click positions
     * index into it as well.
     */
    private List<IntellectualBasic> mBasicList = new ArrayList<>();
    /**
     * Page count reported by the last successful response. Its starting value of 1 means a
     * load-more before any response just marks the footer as ended.
     */
    private int totalPager = 1;
    /**
     * One-based page that the next getDataAll will request. onLoadMore raises it before the
     * request, onRefresh resets it, and onErrorMsg lowers it again after a failed load-more.
     */
    private int currentPage = 1;
    private int mState;


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.refresh_layout, container, false);
    }

    /**
     * The argument keys written here must match the ones initBundle reads. A layoutId that lacks
     * the view ids bound for the given property_type leaves those rows without their text.
     */
    public static BusinessInfoTypeFragment newInstance(int layoutId, int state, String companyId, String property_type) {

        Bundle args = new Bundle();
        BusinessInfoTypeFragment fragment = new BusinessInfoTypeFragment();
        args.putInt("state", state);
        args.putInt("layoutId", layoutId);
        args.putString("companyId", companyId);
        args.putString("property_type", property_type);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("ResourceType")
    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            mLayoutId = bundle.getInt("layoutId");
            mState = bundle.getInt("state");
            mCompanyId = bundle.getString("companyId");
            mPropertyType = bundle.getString("property_type");
        }

    }

    @Override
    protected void initData() {
        // The watermark drawable is set as the background of the container view, so it appears
        // behind the list content.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        mViewWaterMark.setBackground(drawable);
        // initRv must run before initEmptyView, because the EmptyWrapper is built around mAdapter,
        // which initRv creates.
        initRv();
        initEmptyView();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loading is deferred until the pager first shows this page, so hidden tabs send no
        // request. false suppresses the loading indicator.
        getDataAll(false);

    }

    /**
     * 初始化列表
     */
    @SuppressWarnings("ResourceType")
    private void initRv() {
        mSwipeTarget.setBackgroundResource(R.color.background);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(linearLayoutManager);
        // The adapter receives mBasicList by reference and does not copy it, which is why
        // analysisJson can update rows in place.
        mAdapter = new BusinessInfoBasicAdapter(mContext, mLayoutId, mBasicList);
    }

    /**
     * 初始化空布局
     */
    private void initEmptyView() {
        // EmptyWrapper shows emptyView in place of the rows while the wrapped adapter has no
        // items.
        mEmptyWrapper = new EmptyWrapper(mAdapter);
        emptyView = View.inflate(mContext, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(getResources().getString(R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        // The RecyclerView gets the wrapper and not the inner adapter, so data-change
        // notifications have to go through mEmptyWrapper.
        mSwipeTarget.setAdapter(mEmptyWrapper);
        // The listener sits on the inner adapter, so position is an index into mBasicList and
        // needs no offset for the empty view.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                IntellectualBasic mIntellectualBasic = mBasicList.get(position);
                Intent mIntent = null;
                // Only the breakfaith and pledge categories open a detail screen. For every other
                // key mIntent stays null and the tap does nothing.
                switch (mPropertyType) {
                    case "breakfaith":
                        // The instanceof check keeps the cast from failing if the row's bean type
                        // does not match the category. In that case no intent is built.
                        if (mIntellectualBasic instanceof BusiniessInfoBreakfaith) {
                            BusiniessInfoBreakfaith mExceptions = (BusiniessInfoBreakfaith) mIntellectualBasic;
                            mIntent = new Intent(getActivity(), LossOfTrustDetailActivity.class);
                            // The extra key is the bean's simple class name, so the detail
                            // activity must read it under that same key. The bean must be a type
                            // that putExtra can carry.
                            mIntent.putExtra(BusiniessInfoBreakfaith.class.getSimpleName(), mExceptions);
                        }
                        break;
                    case "pledge":
                        if (mIntellectualBasic instanceof BusiniessInfoPledge) {
                            BusiniessInfoPledge mExceptions = (BusiniessInfoPledge) mIntellectualBasic;
                            mIntent = new Intent(getActivity(), EquityPledgeDetailsActivity.class);
                            mIntent.putExtra(BusiniessInfoPledge.class.getSimpleName(), mExceptions);
                        }
                        break;
                    default:
                        break;
                }
                if (null != mIntent)
                    startActivity(mIntent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

    }

    /**
     * The request uses the value of currentPage at the moment of the call, so callers set the page
     * first. A success goes to analysisJson, and both a server error and a connection failure go
     * to onErrorMsg.
     */
    private void getDataAll(boolean showLoading) {

        String url = SolneVexConfig.getZLParkHttpUrl("/api/company_business/GetPageDatas");
        Map<String, String> params = new HashMap<>();
        params.put("page", currentPage + "");
        // Page size is fixed at ten. totalPager from the response is counted in pages of this
        // size.
        params.put("page_size", "10");
        params.put("property_type", mPropertyType);
        params.put("company_id", mCompanyId);
        NetHelper.reqGet(getActivity(), url, params, new HttpCallback() {

            @Override
            public void onSuccess(NetBean result) {
                analysisJson(result.getRepData());
            }

            @Override
            public void onError(NetBean error) {
                onErrorMsg();
            }

            @Override
            public void onNetConned(NetBean error) {
                onErrorMsg();
            }

        }, showLoading);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getDataAll(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);

    }

    @Override
    public void onLoadMore() {
        // Another page is requested only while pages remain. For example, with totalPager 3,
        // currentPage 2 becomes 3 and is fetched, and at currentPage 3 no request is sent.
        if (currentPage < totalPager) {
            currentPage++;
            getDataAll(false);
        } else {
            // When the last page has been reached, the footer shows the end state. If currentPage
            // is already past totalPager, for example when a response reported zero pages, the
            // footer is reset instead. Either way the spinner is stopped here, because no response
            // will stop it.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            } else {
                mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            }
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Replaces the rows on page 1 and appends them on later pages. The page count is refreshed
     * from every response. The items field is a JSON string that is parsed a second time into the
     * bean class for the current category.
     */
    private void analysisJson(String repData) {

        IntellectBasicList basicList = JSONObject.parseObject(repData, IntellectBasicList.class);
        // This value is stored before the list changes, so the next onLoadMore compares against
        // the latest server count.
        totalPager = basicList.getPageCount();
        String object = basicList.getItems();
        // The clear happens here and not in onRefresh, so a refresh that fails leaves the previous
        // rows visible.
        if (currentPage == 1) {
            mBasicList.clear();
        }
        // Each case parses the same items text into a different bean class. A key with no case
        // here adds nothing, yet still reaches onSuccessMsg, so it ends up with an empty or
        // unchanged list.
        switch (mPropertyType) {//解析数据
            case "exceptions":
                List<BusiniessInfoExceptions> mExceptions = JSONObject.parseArray(object, BusiniessInfoExceptions.class);
                // An empty page makes emptyView visible. The wrapper only shows that view when
                // mBasicList is empty overall, so an empty later page leaves the earlier rows in
                // place.
                if (mExceptions.size() > 0) {
                    mBasicList.addAll(mExceptions);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case "breakfaith":
                List<BusiniessInfoBreakfaith> mBreakfaiths = JSONObject.parseArray(object, BusiniessInfoBreakfaith.class);
                if (mBreakfaiths.size() > 0) {
                    mBasicList.addAll(mBreakfaiths);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case "implement":
                List<BusiniessInfoImplement> mImplements = JSONObject.parseArray(object, BusiniessInfoImplement.class);
                if (mImplements.size() > 0) {
                    mBasicList.addAll(mImplements);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case "mpledge":
                List<BusiniessInfoMpledge> mMpledges = JSONObject.parseArray(object, BusiniessInfoMpledge.class);
                if (mMpledges.size() > 0) {
                    mBasicList.addAll(mMpledges);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case "liquidation":
                List<BusiniessInfoLiquidation> mLiquidations = JSONObject.parseArray(object, BusiniessInfoLiquidation.class);
                if (mLiquidations.size() > 0) {
                    mBasicList.addAll(mLiquidations);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case "pledge":
                List<BusiniessInfoPledge> mPledges = JSONObject.parseArray(object, BusiniessInfoPledge.class);
                if (mPledges.size() > 0) {
                    mBasicList.addAll(mPledges);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case "spotcheck":
                List<BusiniessInfoSpotcheck> mSpotchecks = JSONObject.parseArray(object, BusiniessInfoSpotcheck.class);
                if (mSpotchecks.size() > 0) {
                    mBasicList.addAll(mSpotchecks);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case "taxcredit":
                List<BusiniessInfoTaxcredit> mTaxcredits = JSONObject.parseArray(object, BusiniessInfoTaxcredit.class);
                if (mTaxcredits.size() > 0) {
                    mBasicList.addAll(mTaxcredits);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case "products":
                List<BusiniessInfoProducts> mProducts = JSONObject.parseArray(object, BusiniessInfoProducts.class);
                if (mProducts.size() > 0) {
                    mBasicList.addAll(mProducts);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;

            case "partners":
                List<BusiniessInfoPartners> mPartners = JSONObject.parseArray(object, BusiniessInfoPartners.class);
                if (mPartners.size() > 0) {
                    mBasicList.addAll(mPartners);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;

            case "employees":
                List<BusiniessInfoEmployees> mEmployees = JSONObject.parseArray(object, BusiniessInfoEmployees.class);
                if (mEmployees.size() > 0) {
                    mBasicList.addAll(mEmployees);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case "branches":
                List<BusiniessInfoBranches> mInfoBranches = JSONObject.parseArray(object, BusiniessInfoBranches.class);
                if (mInfoBranches.size() > 0) {
                    mBasicList.addAll(mInfoBranches);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case "changerecords":
                List<BusiniessInfoChangerecords> mChangerecords = JSONObject.parseArray(object, BusiniessInfoChangerecords.class);
                if (mChangerecords.size() > 0) {
                    mBasicList.addAll(mChangerecords);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Runs after every case, including unmatched keys, so the rows are redrawn and the refresh
        // or load-more spinner always stops after a success.
        onSuccessMsg();
    }

    /**
     * Notifies the wrapper and not mAdapter, so the wrapper can recompute whether it shows the
     * empty view or the rows.
     */
    public void onSuccessMsg() {
        mEmptyWrapper.notifyDataSetChanged();
        // Only the indicator that is actually running is stopped, so the same method can finish
        // either a refresh or a load-more.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Shows the empty view on any failure. The rows already loaded stay in mBasicList.
     */
    public void onErrorMsg() {
        emptyView.setVisibility(View.VISIBLE);
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            // A failed load-more undoes the page increment from onLoadMore, so the next attempt
            // asks for the same page again. For example, a failed request for page 3 puts
            // currentPage back to 2. The lower bound keeps the page at 1 or more.
            if (currentPage > 1) {
                currentPage--;
            }
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Binds one row into mLayoutId. The branch is chosen by mPropertyType rather than by the item,
     * matching the class analysisJson used for that key.
     */
    private class BusinessInfoBasicAdapter extends CommonAdapter<IntellectualBasic> {
        private BusinessInfoBasicAdapter(Context context, int layoutId, List<IntellectualBasic> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, final IntellectualBasic item, int position) {
            // The key is fixed for each fragment, so recycled holders always come back to the same
            // branch. Views made visible or hidden here stay consistent across rows.
            switch (mPropertyType) {//设置数据
                case "exceptions":
                    if (item instanceof BusiniessInfoExceptions) {
                        BusiniessInfoExceptions mExceptions = (BusiniessInfoExceptions) item;
                        holder.setText(R.id.tv_content, mExceptions.getDecisionOffice());
                        holder.setText(R.id.tv_start_content, mExceptions.getAddReason());
                        holder.setText(R.id.tv_end_content, mExceptions.getRomoveReason());
                        // Both dates go through DateUtil.formatSubStringDate before display, like
                        // every other date column in this adapter.
                        holder.setText(R.id.tv_start_time, DateUtil.formatSubStringDate(mExceptions.getAddDate()));
                        holder.setText(R.id.tv_end_time, DateUtil.formatSubStringDate(mExceptions.getRemoveDate()));
                        // The end section is shown only when the removal reason is non-empty. Both
                        // outcomes set visibility explicitly, because a recycled holder may still
                        // show the previous row's state.
                        if (StringUtils.isNotEmpty(mExceptions.getRomoveReason())) {
                            holder.setVisible(R.id.ll_end_time, true);
                            holder.setVisible(R.id.tv_end_content, true);
                        } else {
                            holder.setVisible(R.id.ll_end_time, false);
                            holder.setVisible(R.id.tv_end_content, false);
                        }
                    }
                    break;
                case "breakfaith":
                    if (item instanceof BusiniessInfoBreakfaith) {
                        BusiniessInfoBreakfaith mData = (BusiniessInfoBreakfaith) item;
                        holder.setText(R.id.tv_title, mData.getAnno());
                        // Only the breakfaith and mpledge rows give the title this colour. The
                        // other categories keep the layout's default.
                        holder.setTextColorRes(R.id.tv_title, R.color.company_trademark_blue);
                        holder.setText(R.id.tv_start, "执行法院：" + mData.getExecutegov());
                        holder.setText(R.id.tv_end, "发布时间：" + DateUtil.formatSubStringDate(mData.getPublicdate()));
                    }
                    break;
                case "implement":
                    if (item instanceof BusiniessInfoImplement) {
                        BusiniessInfoImplement mData = (BusiniessInfoImplement) item;
                        // The implement, mpledge and spotcheck layouts use a middle line, which is
                        // turned on here for every row.
                        holder.setVisible(R.id.tv_mid, true);
                        holder.setText(R.id.tv_title, mData.getAnno());
                        holder.setText(R.id.tv_start, "执行标的：" + mData.getBiaodi());
                        holder.setText(R.id.tv_mid, "执行法院：" + mData.getExecuteGov());
                        holder.setText(R.id.tv_end, "立案时间：" + DateUtil.formatSubStringDate(mData.getLiandate()));
                    }
                    break;
                case "mpledge":
                    if (item instanceof BusiniessInfoMpledge) {
                        BusiniessInfoMpledge mData = (BusiniessInfoMpledge) item;
                        holder.setVisible(R.id.tv_mid, true);
                        holder.setTextColorRes(R.id.tv_title, R.color.company_trademark_blue);
                        holder.setText(R.id.tv_title, "登记编号：" + mData.getRegisterNo());
                        holder.setText(R.id.tv_start, "执行机关：" + mData.getRegisterOffice());
                        // The amount is concatenated exactly as the bean returns it, with no
                        // formatting.
                        holder.setText(R.id.tv_mid, "被担保债券数额：" + mData.getDebtSecuredAmount());
                        holder.setText(R.id.tv_end, "登记日期：" + DateUtil.formatSubStringDate(mData.getRegisterDate()));
                    }
                    break;
                case "liquidation":
                    if (item instanceof BusiniessInfoLiquidation) {
                        BusiniessInfoLiquidation mData = (BusiniessInfoLiquidation) item;
                        holder.setText(R.id.tv_name, mData.getLeader());
                        holder.setText(R.id.tv_position, mData.getMember());
                    }
                    break;
                case "pledge":
                    if (item instanceof BusiniessInfoPledge) {
                        BusiniessInfoPledge mData = (BusiniessInfoPledge) item;
                        holder.setText(R.id.tv_num, mData.getRegistNo());
                        holder.setText(R.id.tv_name, mData.getPledgor());
                        holder.setText(R.id.tv_pledgee, mData.getPledgee());
                        holder.setText(R.id.tv_state, mData.getStatus());
                    }
                    break;
                case "spotcheck":
                    if (item instanceof BusiniessInfoSpotcheck) {
                        BusiniessInfoSpotcheck mData = (BusiniessInfoSpotcheck) item;
                        // Spotcheck rows hide the title and show the executing organisation in the
                        // start line instead.
                        holder.setVisible(R.id.tv_title, false);
                        holder.setVisible(R.id.tv_mid, true);
                        holder.setText(R.id.tv_start, mData.getExecutiveOrg());
                        holder.setText(R.id.tv_mid, "结果：" + mData.getConsequence());
                        holder.setText(R.id.tv_end, "日期：" + DateUtil.formatSubStringDate(mData.getDate()));
                    }
                    break;
                case "taxcredit":
                    if (item instanceof BusiniessInfoTaxcredit) {
                        BusiniessInfoTaxcredit mData = (BusiniessInfoTaxcredit) item;
                        holder.setText(R.id.tv_num, mData.getNo());
                        holder.setText(R.id.tv_name, mData.getName());
                        holder.setText(R.id.tv_year, mData.getYear());
                        holder.setText(R.id.tv_level, mData.getLevel());
                    }
                    break;
                case "products":
                    if (item instanceof BusiniessInfoProducts) {
                        BusiniessInfoProducts mData = (BusiniessInfoProducts) item;
                        // The product image loads asynchronously into iv_head as a rounded icon,
                        // using the hosting activity as the Glide context.
                        GlideUtils.loadImageRoundIcon(getActivity(), mData.getImageUrl(), (ImageView) holder.getView(R.id.iv_head));
                        holder.setText(R.id.tv_name, mData.getName());
                        holder.setText(R.id.tv_content, mData.getDescription());
                        holder.setText(R.id.tv_time, mData.getCategory());
                    }
                    break;
                case "partners":
                    if (item instanceof BusiniessInfoPartners) {
                        BusiniessInfoPartners mData = (BusiniessInfoPartners) item;
                        holder.setText(R.id.tv_name, mData.getStockName());
                        // Share percentage, type and subscribed capital are shown as returned by
                        // the bean. Only the subscription date is reformatted.
                        holder.setText(R.id.tv_ratio, mData.getStockPercent());
                        holder.setText(R.id.tv_type, mData.getStockType());
                        holder.setText(R.id.tv_price, mData.getShouldCapi());
                        holder.setText(R.id.tv_time, DateUtil.formatSubStringDate(mData.getShoudDate()));
                    }
                    break;
                case "employees":
                    if (item instanceof BusiniessInfoEmployees) {
                        BusiniessInfoEmployees mData = (BusiniessInfoEmployees) item;
                        holder.setText(R.id.tv_name, mData.getName());
                        holder.setText(R.id.tv_job, mData.getJob());
                    }
                    break;
                case "branches":
                    if (item instanceof BusiniessInfoBranches) {
                        BusiniessInfoBranches mData = (BusiniessInfoBranches) item;
                        holder.setText(R.id.tv_name, mData.getName());
                        // The branch's registration number and owning organisation go into the
                        // tv_year and tv_level views, so the branches layout reuses those ids.
                        holder.setText(R.id.tv_year, mData.getRegNo());
                        holder.setText(R.id.tv_level, mData.getBelongOrg());
                    }
                    break;
                case "changerecords":
                    if (item instanceof BusiniessInfoMpledge) {
                        BusiniessInfoMpledge mpledge = (BusiniessInfoMpledge) item;
                    }
                    break;

            }
        }
    }


}
