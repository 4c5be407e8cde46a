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
import com.solnevex.funciton.bean.IntelCertificate;
import com.solnevex.funciton.bean.IntelCopyright;
import com.solnevex.funciton.bean.IntelPatent;
import com.solnevex.funciton.bean.IntelSoftCopyRight;
import com.solnevex.funciton.bean.IntelTrademark;
import com.solnevex.funciton.bean.IntelWebsite;
import com.solnevex.funciton.bean.IntellectBasicList;
import com.solnevex.funciton.bean.IntellectualBasic;
import com.solnevex.funciton.view.customerquery.CompanyPatentDetailActivity;
import com.solnevex.funciton.view.customerquery.CompanyTrademarkDetailActivity;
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
import com.solnevex.library.view.AndroidJsActivity;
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
 * 企业知识产权 各种类基础Fragment
 */
public class IntPropertyBaseFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Argument keys written by newInstance and read by initBundle; both sides use these same
     * constants, so a key only has to change here.
     */
    private static final String LAYOUT_ID = "layoutId";
    private static final String COMPANYID = "companyId";
    private static final String PROPERTY_TYPE = "property_type";

    /**
     * These four views are assigned by IntPropertyBaseFragment_ViewBinding under the same ids, so
     * field names and ids must stay in step with that class.
     */
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    LinearLayout mViewWaterMark;

    //适配器布局文件id
    private int mLayoutId;
    //公司ID
    private String mCompanyId;
    //知识产权类型
    private String mPropertyType;
    //数据list集合
    private List<IntellectualBasic> mBasicList = new ArrayList<>();
    //适配器
    private CommonAdapter mAdapter;
    //空布局
    private EmptyWrapper mEmptyWrapper;
    /**
     * No-content view handed to mEmptyWrapper; analysisJson makes it visible when a page comes
     * back empty and onErrorMsg does so on a failed request.
     */
    private View emptyView;
    //总页数
    private int totalPager = 1;
    //当前页面
    private int currentPage = 1;

    /**
     * The system recreates fragments through an empty constructor, so the values arrive through
     * the arguments set in newInstance instead.
     */
    public IntPropertyBaseFragment() {

    }

    /**
     * Fragment创建唯一方法 接收参数 适配器布局文件ID、公司ID、知识产权类型
     */
    public static IntPropertyBaseFragment newInstance(int layoutId, String companyId, String property_type) {
        IntPropertyBaseFragment fragment = new IntPropertyBaseFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        args.putString(COMPANYID, companyId);
        args.putString(PROPERTY_TYPE, property_type);
        // Arguments set here survive the fragment being recreated and are read back in initBundle.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared refresh layout; the layout id from the arguments is used only for
        // the adapter's rows.
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Without arguments the fields keep their defaults, layout id 0 and a null company id and
        // type, and a switch on a null String throws NullPointerException.
        if (bundle != null) {
            mLayoutId = bundle.getInt(LAYOUT_ID);
            mCompanyId = bundle.getString(COMPANYID);
            mPropertyType = bundle.getString(PROPERTY_TYPE);
        }
    }

    @Override
    protected void initData() {
        // Draws the watermark bitmap as the background of the container behind the list.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        mViewWaterMark.setBackground(drawable);
        // initRv creates mAdapter and initEmptyView wraps it, so the two calls must keep this
        // order.
        initRv();
        initEmptyView();
    }

    @Override
    protected void initWidget(View parentView) {
        //条目点击
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = null;
                // The position is used directly as an index into mBasicList, the list the adapter
                // binds.
                IntellectualBasic intellectualBasic = mBasicList.get(position);
                // Only trademarks, patents and websites open another screen; for the other types
                // intent stays null and the click does nothing.
                switch (mPropertyType) {
                    case "trademark"://商标详情
                        intent = new Intent(mContext, CompanyTrademarkDetailActivity.class);
                        intent.putExtra("property_type", mPropertyType);
                        // The cast holds because analysisJson fills the list with IntelTrademark
                        // objects when the type is trademark; the detail screen receives the type
                        // and the item's id.
                        intent.putExtra("data_id", ((IntelTrademark) intellectualBasic).getTrademark_id());
                        break;
                    case "patent"://专利详情
                        intent = new Intent(mContext, CompanyPatentDetailActivity.class);
                        intent.putExtra("property_type", mPropertyType);
                        intent.putExtra("data_id", ((IntelPatent) intellectualBasic).getPatent_id());
                        break;
                    case "website"://网址详情
                        intent = new Intent(mContext, AndroidJsActivity.class);
                        IntelWebsite intelWebsite = (IntelWebsite) intellectualBasic;
                        String url = intelWebsite.getHomeSite();
                        if (StringUtils.isNotEmpty(url) && !url.startsWith("http")) {
                            url = "http://" + url;
                        }
                        intent.putExtra("url", url);
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // The first load shows the loading indicator; refresh and load-more pass false and rely on
        // the swipe layout's own animation.
        getDataAll(true);
    }

    /**
     * 初始化布局管理器
     */
    private void initRv() {
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        //设置下拉刷新上拉加载监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // 列表纵向布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(linearLayoutManager);
        // The adapter binds mBasicList itself, so analysisJson only changes that list and calls
        // notifyDataSetChanged, with no new list handed over.
        mAdapter = new IntelBasicAdapter(mContext, mLayoutId, mBasicList);
    }

    /**
     * 初始化空布局
     */
    private void initEmptyView() {
        // EmptyWrapper shows emptyView in place of rows while the wrapped adapter has no items,
        // and because the RecyclerView gets the wrapper, notifications must go through
        // mEmptyWrapper.
        mEmptyWrapper = new EmptyWrapper(mAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        // MATCH_PARENT in both directions lets the empty message fill the list area.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    /**
     * 调用公司资产接口
     *
     * @param isShow 是否显示加载圈
     */
    private void getDataAll(boolean isShow) {
        String urlPath = "/api/company_intellectual_property/GetPageDatas";
        String url = SolneVexConfig.getZLParkHttpUrl(urlPath);
        Map<String, String> params = new HashMap<>();
        // currentPage is set by the caller before this request: onRefresh resets it to 1 and
        // onLoadMore raises it by one.
        params.put("page", "" + currentPage);
        params.put("page_size", "10");
        params.put("property_type", mPropertyType);
        params.put("company_id", mCompanyId);
        // Success goes to analysisJson, while both the error and the connection-failure callbacks
        // go to onErrorMsg.
        NetHelper.reqGet(this.getActivity(), url, params, new HttpCallback() {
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
        }, isShow);
    }

    /**
     * 解析数据 展示
     *
     * @param repData 资产json数据
     */
    private void analysisJson(String repData) {
        // The reply carries the page count and the items as a JSON string, which is parsed a
        // second time below into the bean type for the property type.
        IntellectBasicList list = JSONObject.parseObject(repData, IntellectBasicList.class);
        // totalPager bounds onLoadMore; a page count of 3, for example, lets pages 2 and 3 be
        // requested before the footer shows the end.
        totalPager = list.getPageCount();
        String items = list.getItems();
        // Page 1 replaces the list, as after a refresh; later pages are appended to it.
        if (currentPage == 1) {
            mBasicList.clear();
        }
        // Each case parses the items into its own bean type and appends them, and an empty page
        // only makes emptyView visible; a type matching no case leaves the list unchanged but
        // still ends in onSuccessMsg.
        switch (mPropertyType) {
            case "trademark":
                //防止转换异常
                try {
                    // A parse failure in this case is printed and the list keeps its previous
                    // contents.
                    List<IntelTrademark> trademarkList = JSONObject.parseArray(items, IntelTrademark.class);
                    if (trademarkList.size() > 0) {
                        mBasicList.addAll(trademarkList);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "patent":

                List<IntelPatent> intelPatents = JSONObject.parseArray(items, IntelPatent.class);
                if (intelPatents.size() > 0) {
                    mBasicList.addAll(intelPatents);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;

            case "certificate":

                List<IntelCertificate> intelCertificates = JSONObject.parseArray(items, IntelCertificate.class);
                if (intelCertificates.size() > 0) {
                    mBasicList.addAll(intelCertificates);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;

            case "copyright":

                List<IntelCopyright> intelCopyrights = JSONObject.parseArray(items, IntelCopyright.class);
                if (intelCopyrights.size() > 0) {
                    mBasicList.addAll(intelCopyrights);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;

            case "softcopyright":

                List<IntelSoftCopyRight> intelSoftCopyRights = JSONObject.parseArray(items, IntelSoftCopyRight.class);
                if (intelSoftCopyRights.size() > 0) {
                    mBasicList.addAll(intelSoftCopyRights);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;

            case "website":

                List<IntelWebsite> intelWebsites = JSONObject.parseArray(items, IntelWebsite.class);
                if (intelWebsites.size() > 0) {
                    mBasicList.addAll(intelWebsites);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
        }

        // Runs after every case so the wrapper redraws and any refresh or load-more animation
        // stops.
        onSuccessMsg();
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Back to page 1 so analysisJson clears the list before adding the fresh items.
        currentPage = 1;
        // 重新加载数据
        getDataAll(false);
        // Clears any "no more" state the footer kept from an earlier load-more.
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    // 上拉加载
    @Override
    public void onLoadMore() {
        // With totalPager 3, on page 2 the next pull asks for page 3, and on page 3 the footer
        // shows the end; a page count of 0 for an empty result leaves currentPage 1 above it,
        // which resets the footer instead.
        if (currentPage < totalPager) {
            currentPage++;
            getDataAll(false);
        } else {
            if (currentPage == totalPager) {
                //展示“没有更多”
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            } else {
                mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            }
            // No request is made in this branch, so onSuccessMsg will not run and the loading
            // state has to be stopped here.
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 请求数据成功
     */
    public void onSuccessMsg() {
        // The wrapper is notified rather than mAdapter because the RecyclerView is attached to
        // mEmptyWrapper.
        mEmptyWrapper.notifyDataSetChanged();
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 请求数据错误
     */
    public void onErrorMsg() {
        // Any failed request makes the no-content view visible.
        emptyView.setVisibility(View.VISIBLE);
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            // 加载更多失败，回退页码以便下次重新请求该页
            if (currentPage > 1) {
                currentPage--;
            }
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 reloads the page currentPage holds, without the loading indicator; other
        // codes are ignored.
        if (requestCode == 1) {
            getDataAll(false);
        }
    }

    /**
     * 知识产权 基本适配器
     */
    private class IntelBasicAdapter extends CommonAdapter<IntellectualBasic> {

        /**
         * Binds rows from the shared mBasicList using the row layout passed to newInstance.
         */
        private IntelBasicAdapter(final Context context, final int layoutId, final List<IntellectualBasic> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, IntellectualBasic item, int position) {
            // The binding is chosen by the fragment's property type, and the instanceof checks
            // skip any item of another bean type, leaving that row's views as inflated or
            // recycled.
            switch (mPropertyType) {
                case "trademark":
                    //商标
                    if (item instanceof IntelTrademark) {
                        IntelTrademark intelTrademark = (IntelTrademark) item;
                        ImageView ivHead = holder.getView(com.solnevex.park.function.R.id.iv_head);
                        GlideUtils.loadImageRoundGray(mContext, intelTrademark.getImageUrl(), ivHead);
                        holder.setText(com.solnevex.park.function.R.id.tv_name, intelTrademark.getName());
                        holder.setText(com.solnevex.park.function.R.id.tv_content, intelTrademark.getRegNo());
                        holder.setText(com.solnevex.park.function.R.id.tv_type, intelTrademark.getIntClsName());
                        holder.setText(com.solnevex.park.function.R.id.tv_state, intelTrademark.getFlowStatusDesc());
                        // Trademark rows also load a rounded image through GlideUtils and show the
                        // application date formatted by DateUtil.
                        holder.setText(com.solnevex.park.function.R.id.tv_time, DateUtil.formatDateStr(intelTrademark.getAppDate()));
                    }

                    break;

                case "patent":
                    //专利
                    if (item instanceof IntelPatent) {
                        IntelPatent intelPatent = (IntelPatent) item;
                        holder.setText(com.solnevex.park.function.R.id.tv_title, intelPatent.getTitle());
                        holder.setText(com.solnevex.park.function.R.id.tv_type, intelPatent.getKindCodeDesc());
                        holder.setText(com.solnevex.park.function.R.id.tv_num, intelPatent.getPublicationNumber());
                        holder.setText(com.solnevex.park.function.R.id.tv_time, DateUtil.formatString(intelPatent.getPublicationDate(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y));
                    }

                    break;

                case "certificate":
                    //证书
                    if (item instanceof IntelCertificate) {
                        IntelCertificate intelCertificate = (IntelCertificate) item;
                        holder.setText(com.solnevex.park.function.R.id.tv_title, intelCertificate.getTypeName());
                        holder.setText(com.solnevex.park.function.R.id.tv_num, intelCertificate.getNo());
                        holder.setText(com.solnevex.park.function.R.id.tv_time, DateUtil.formatString(intelCertificate.getStartDate(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y));
                    }
                    break;

                case "copyright":
                    //著作权
                    if (item instanceof IntelCopyright) {
                        IntelCopyright intelCopyright = (IntelCopyright) item;
                        holder.setText(com.solnevex.park.function.R.id.tv_title, intelCopyright.getName());
                        holder.setText(com.solnevex.park.function.R.id.tv_type, intelCopyright.getCategory());
                        holder.setText(com.solnevex.park.function.R.id.tv_num, intelCopyright.getRegisterNo());
                        holder.setText(com.solnevex.park.function.R.id.tv_time, DateUtil.formatString(intelCopyright.getRegisterDate(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y));
                    }
                    break;

                case "softcopyright":
                    //软件著作权
                    if (item instanceof IntelSoftCopyRight) {
                        IntelSoftCopyRight intelSoftCopyRight = (IntelSoftCopyRight) item;
                        holder.setText(com.solnevex.park.function.R.id.tv_title, intelSoftCopyRight.getName());
                        holder.setText(com.solnevex.park.function.R.id.tv_num, intelSoftCopyRight.getRegisterNo());
                        holder.setText(com.solnevex.park.function.R.id.tv_time, DateUtil.formatString(intelSoftCopyRight.getRegisterAperDate(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y));
                    }
                    break;

                case "website":
                    //网址
                    if (item instanceof IntelWebsite) {
                        IntelWebsite intelWebsite = (IntelWebsite) item;
                        holder.setText(com.solnevex.park.function.R.id.tv_title, intelWebsite.getHomeSite());
                        holder.setText(com.solnevex.park.function.R.id.tv_type, intelWebsite.getCompanyName());
                        holder.setText(com.solnevex.park.function.R.id.tv_num, intelWebsite.getBeiAn());
                        // The website date is read and written with PATTERN_Y, unlike the other
                        // types, which read a full date-time.
                        holder.setText(com.solnevex.park.function.R.id.tv_time, DateUtil.formatString(intelWebsite.getSDate(), DateUtil.PATTERN_Y, DateUtil.PATTERN_Y));
                    }
                    break;
            }
        }
    }
}
