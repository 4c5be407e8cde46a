/*
 * Shows a searchable, paged list of park companies loaded from the server, with four filter tabs
 * that open drop-down panels over a dimmed layer. Typing in the search box waits 200 ms through
 * the handler and then reloads page 1. Pull-to-refresh and load-more move currentPage and call
 * getAll, whose callback fills mList and drives the empty view and the footer. reqParams, the
 * filter RecyclerViews and the public set*View and setTabTitle methods are open to code outside
 * this file, such as the CompanyQueryScanModel built with this activity at the end of initData.
 */
package com.solnevex.funciton.view.customerquery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.MyProperty;
import com.solnevex.funciton.bean.companyquery.CompanyItem;
import com.solnevex.funciton.bean.companyquery.CompanyList;
import com.solnevex.funciton.model.CompanyQueryScanModel;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PicController;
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

/**
 * Registered with ARouter under this path, so other screens can open it by path alone.
 */
@Route(path = "/company_query/home")
public class CompanyQueryScanActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    /**
     * The footer's id comes from the library's R class; its setLoadMoreEnd flag is what shows that
     * no further page exists.
     */
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;

    /**
     * Nothing in this file gives these lists adapters or items; here only their visibility is set,
     * through setPropertyView, setIdentityView and setTradeLabelView.
     */
    @BindView(R.id.rl_property)
    public RecyclerView mRlProperty;
    @BindView(R.id.rl_filter)
    public RecyclerView mRlFilter;
    @BindView(R.id.rl_identity)
    public RecyclerView mRlIdentity;
    @BindView(R.id.rl_trade_label)
    public RecyclerView mRlTradeLabel;
    @BindView(R.id.rl_identity_new)
    public RecyclerView mRlIdentityNew;
    @BindView(R.id.rl_property_new)
    public RecyclerView mRlPropertyNew;
    @BindView(R.id.rl_property_new_item)
    public RecyclerView mRlPropertyNewItem;
    @BindView(R.id.rl_trade_label_new)
    public RecyclerView mRlTradeLabelNew;

    @BindView(R.id.ed_search)
    EditText mEdSearch;
    @BindView(R.id.tv_total_count)
    TextView mTotalCount;
    @BindView(R.id.more)
    TextView mMore;

    /**
     * Backing list shared with ModelAdapter; getAll clears it when page 1 arrives and appends
     * later pages, and item clicks index into it by adapter position.
     */
    private List<CompanyItem> mList = new ArrayList<>();
    /**
     * currentPage is the 1-based page sent to the server; totalPager is the page count from the
     * last response and stays 1 until the first reply.
     */
    private int currentPage = 1;
    private int totalPager = 1;
    private boolean show = true;
    /**
     * Latest search text, stored by afterTextChanged and sent as app_keyword; it starts empty, so
     * the first load sends an empty keyword.
     */
    private String mEditString = "";
    /**
     * Reused for every request: getAll overwrites page, page_size and app_keyword each call, and
     * any other key put here is sent with every later request.
     */
    public Map<String, String> reqParams = new HashMap<>();
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    private TextView tvEmpty;
    private ModelAdapter mModelAdapter;

    /**
     * The triangle_more_up drawable marks the open filter tab; triangle_more_down marks the closed
     * ones.
     */
    private Drawable mBlue;
    private Drawable mGray;

    //性质筛选是否选中
    private boolean isProperty;
    //角色筛选是否选中
    private boolean isIdentity;
    //其他筛选是否选中
    private boolean isFilter;
    //经营范围是否选中
    private boolean isTradeLabel;

    /**
     * Posted by the text watcher; it restarts paging at page 1 so the new keyword replaces the
     * list instead of appending to it.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            currentPage = 1;
            getAll(false);
        }
    };
    /**
     * Created while the activity is built on the main thread, so delayRun runs on the UI thread
     * and may touch views; it is used only to post and cancel delayRun.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    @BindView(R.id.ll_content)
    LinearLayout mLLContent;
    @BindView(R.id.ll_property)
    LinearLayout mLLProperty;
    @BindView(R.id.ll_identity)
    LinearLayout mLLIdentity;
    @BindView(R.id.ll_filter)
    LinearLayout mLLFilter;
    @BindView(R.id.ll_trade_label)
    LinearLayout mLLTradeLabel;

    @BindView(R.id.cotent_property)
    TextView mCotentProperty;
    @BindView(com.solnevex.park.msg.R.id.cotent_identity)
    TextView mCotentIdentity;
    @BindView(R.id.cotent_filter)
    TextView mCotentFilter;
    @BindView(R.id.ll_transparent)
    LinearLayout mTransparentLin;//透明层
    @BindView(R.id.cotent_trade_label)
    TextView mCotentTradeLabel;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;
    @Override
    public void setRootView() {
        setContentView(R.layout.company_query_scan);
    }

    /**
     * initRecyclerView must run before getAll, because the request callback uses emptyView,
     * tvEmpty and mEmptyWrapper, which it creates.
     */
    @Override
    protected void initData() {
        //加水印
        Drawable mDrawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(mDrawable);

        mMore.setText("走访");
        initRecyclerView();

        mGray = getResources().getDrawable(R.mipmap.triangle_more_down);
        mBlue = getResources().getDrawable(R.mipmap.triangle_more_up);

        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon gets
        // bounds at its minimum size before use.
        mGray.setBounds(0, 0, mGray.getMinimumWidth(), mGray.getMinimumHeight());
        mBlue.setBounds(0, 0, mBlue.getMinimumWidth(), mBlue.getMinimumHeight());

        mCotentProperty.setCompoundDrawables(null, null, mGray, null);
        mCotentIdentity.setCompoundDrawables(null, null, mGray, null);
        mCotentTradeLabel.setCompoundDrawables(null, null, mGray, null);
        mCotentFilter.setCompoundDrawables(null, null, mGray, null);

        //搜索框文字变化后延时搜索
        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(delayRun != null){
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }

                //修改文字后一点时间后在进行网络加载，如果没有在这个时间间隔之内，再次修改的话就重新加倒计时

                mEditString = s.toString();
                // Example: typing "abc" quickly, each keystroke within 200 ms cancels the pending
                // run, so only one request goes out with "abc". Clearing the box through the icon
                // also fires this watcher and reloads with an empty keyword.
                handler.postDelayed(delayRun, 200);

            }
        });
        mEdSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right and bottom; index 2 is the right
                // icon, whose width sets the clear zone.
                Drawable drawable = mEdSearch.getCompoundDrawables()[2];
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP) return false;

                //点击右侧图标时清空输入
                if (event.getX() > mEdSearch.getWidth()
                        - mEdSearch.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    mEdSearch.setText("");
                }
                return false;
            }
        });
        getAll(false);

        new CompanyQueryScanModel(this);
    }

    /**
     * Back and "more" call super.limitClick first; each tab passes its current open flag to
     * setViewStyle, and a tap on the dimmed layer closes the panels.
     */
    @OnClick({R.id.back_iv, R.id.more,R.id.tab_property,
            R.id.tab_identity,R.id.tab_filter,R.id.tab_trade_label,R.id.ll_transparent})
    @Override
    public void limitClick(View v) {
        if (v.getId() == R.id.back_iv) {
            super.limitClick(v);
            this.finish();

        } else if (v.getId() == R.id.more) {
            super.limitClick(v);
            ARouter.getInstance().build("/enterprise/home")
                    .navigation();
        } else if (v.getId() == R.id.tab_property) {
            setViewStyle(0, isProperty);
        } else if (v.getId() == R.id.tab_identity) {
            setViewStyle(1, isIdentity);
        } else if (v.getId() == R.id.tab_filter) {
            setViewStyle(2, isFilter);

        } else if (v.getId() == R.id.tab_trade_label) {
            setViewStyle(3, isTradeLabel);
        } else if (v.getId() == R.id.ll_transparent) {
            clearViewStyle();
        }
    }

    /**
     * Sets up the company list, its empty view and the pull listeners; the adapter is wrapped in
     * EmptyWrapper, so changes are notified on the wrapper.
     */
    private void initRecyclerView() {
        mSwipeTarget.setBackgroundResource(R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mModelAdapter = new ModelAdapter(this, R.layout.item_company_query, mList);
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);
        // emptyView starts hidden so nothing shows before the first response; getAll and the error
        // callbacks make it visible and set its text.
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        tvEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText("请输入关键字");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mActivity, CompanyQueryScanDetailActivity.class);
                // The detail screen gets the tapped item under the key CompanyItem's simple class
                // name, started with request code 1.
                intent.putExtra(CompanyItem.class.getSimpleName(), (Serializable) mList.get(position));
                startActivityForResult(intent, 1);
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
        // The spinner is stopped at once rather than when the response arrives; clearing
        // load-more-end lets the footer load again after a previous end.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3, page 2 goes to 3 and is fetched; page 3 goes to 4, is set
        // back to 3 and the footer is marked ended, with no request.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    /**
     * b is passed unchanged as the last argument of NetHelper.reqGet; every call in this file
     * passes false.
     */
    private void getAll(boolean b) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/park_company/GetParkCompanys");
        reqParams.put("page", "" + currentPage);
        // Page size is fixed at 20, so totalPager is the server's page count for that size.
        reqParams.put("page_size", "20");
        reqParams.put("app_keyword", mEditString);
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // Parsing or view errors inside this block are printed and dropped, so the
                    // list keeps what it showed before.
                    CompanyList mCompanyList = JSONObject.parseObject(result.getRepData(), CompanyList.class);
                    if (mCompanyList != null) {
                        mTotalCount.setText(mCompanyList.getTotal()+"");
                        totalPager = mCompanyList.getPageCount();
                        // Page 1 replaces the list, which is how a new keyword or a refresh drops
                        // old results; later pages append.
                        if (currentPage == 1) {
                            mList.clear();
                        }
                        if (mCompanyList.getItems() != null && mCompanyList.getItems().size() > 0) {
                            mList.addAll(mCompanyList.getItems());
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // A query with no match on page 1 leaves the list cleared, shows the
                            // not-found message and stops further load-more.
                            tvEmpty.setText("没有查询到该企业，请确认后重试");
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Marks the end when the last page has just arrived, e.g. page 3 of 3, so
                        // a further swipe does not request page 4.
                        if (currentPage == totalPager) {
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both failure callbacks show the empty view without changing its text, so it
                // keeps whichever message it last had, and then roll back the page.
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, b);
    }

    /**
     * Each indicator is stopped only if it is running. A failed later page is stepped back so the
     * next load-more asks for it again.
     */
    public void onDataError() {
        // Example: page 3 fails, currentPage drops to 2, and the next load-more asks for page 3
        // again; page 1 is never lowered.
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
     * 清空样式
     */
    public void clearViewStyle() {
        // Closes every panel, turns all arrows back to triangle_more_down and makes the overlay
        // fully transparent; the is* open flags are left as they are, since setViewStyle manages
        // them.
        mCotentProperty.setCompoundDrawables(null, null, mGray, null);
        mCotentIdentity.setCompoundDrawables(null, null, mGray, null);
        mCotentFilter.setCompoundDrawables(null, null, mGray, null);
        mCotentTradeLabel.setCompoundDrawables(null, null, mGray, null);

        mLLContent.setVisibility(View.GONE);
        mLLProperty.setVisibility(View.GONE);
        mLLIdentity.setVisibility(View.GONE);
        mLLFilter.setVisibility(mLLFilter.GONE);
        mLLTradeLabel.setVisibility(mLLTradeLabel.GONE);
        //背景设置完全透明
        setBackgroundAlpha(0);

    }

    /**
     * The overlay gets a new black background each call before its alpha is set; alpha runs 0–255,
     * so 100 gives roughly 39 percent opaque black and 0 hides it.
     */
    private void setBackgroundAlpha(int bgAlpha) {
        mTransparentLin.setBackgroundColor(this.getResources().getColor(R.color.black));
        mTransparentLin.getBackground().setAlpha(bgAlpha);
    }

    /**
     * 设置筛选样式
     * @param index 筛选的类型：0性质；1角色；2其他；3经营范围
     * @param flag 对应类型是否已选中
     */
    public void setViewStyle(int index, boolean flag) {
        // Closes all panels first, then toggles the chosen one from its own flag. Example:
        // property open, tapping property again only clears isProperty, so it stays closed;
        // tapping identity instead clears isProperty and opens identity.
        clearViewStyle();
        switch (index) {
            case 0:
                isIdentity = false;
                isTradeLabel = false;
                isFilter = false;
                if (!isProperty) {

                    mCotentProperty.setCompoundDrawables(null, null, mBlue, null);
                    isProperty = true;
                    mLLContent.setVisibility(View.VISIBLE);
                    mLLProperty.setVisibility(View.VISIBLE);
                    setBackgroundAlpha(100);
                } else {
                    isProperty = false;

                }

                break;
            case 1:
                isProperty = false;
                isFilter = false;
                isTradeLabel = false;
                if (!isIdentity) {
                    mCotentIdentity.setCompoundDrawables(null, null, mBlue, null);
                    isIdentity = true;
                    mLLContent.setVisibility(View.VISIBLE);
                    mLLIdentity.setVisibility(View.VISIBLE);
                    setBackgroundAlpha(100);
                } else {
                    isIdentity = false;

                }

                break;
            case 2:
                isProperty = false;
                isIdentity = false;
                isTradeLabel = false;
                if (!isFilter) {
                    mCotentFilter.setCompoundDrawables(null, null, mBlue, null);
                    isFilter = true;
                    mLLContent.setVisibility(View.VISIBLE);
                    mLLFilter.setVisibility(View.VISIBLE);
                    setBackgroundAlpha(100);
                } else {
                    isFilter = false;

                }

                break;
            case 3:
                isProperty = false;
                isIdentity = false;
                isFilter = false;
                if (!isTradeLabel) {
                    mCotentTradeLabel.setCompoundDrawables(null, null, mBlue, null);
                    isTradeLabel = true;
                    mLLContent.setVisibility(View.VISIBLE);
                    mLLTradeLabel.setVisibility(View.VISIBLE);
                    setBackgroundAlpha(100);
                } else {
                    isTradeLabel = false;
                }

                break;
        }
    }

    /**
     * Binds one CompanyItem to each item_company_query row: name, logo, first property and a
     * status label.
     */
    private class ModelAdapter extends CommonAdapter<CompanyItem> {

        private ModelAdapter(Context context, int layoutId, List<CompanyItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CompanyItem mItem, int position) {
            holder.setText(R.id.company_name, mItem.getCompany_name());
            final ImageView ivImg = holder.getView(R.id.iv_img);
            //点击企业图标查看大图
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full-size viewer opens only when the item has a logo URL; the thumbnail
                    // below is requested either way.
                    if (StringUtils.isNotEmpty(mItem.getCompany_Logo())) {
                        PicController p = new PicController(mContext);
                        p.addImageUrls(mItem.getCompany_Logo());
                        p.addView(v);
                        p.start();
                    }
                }
            });

            // The thumbnail URL comes from getZLThumbUrl with 300 and is loaded through
            // GlideUtils.loadImageViewGray.
            GlideUtils.loadImageViewGray(mContext, SolneVexConfig.getZLThumbUrl(mItem.getCompany_Logo(),300), ivImg);
            // Recycled rows may still show the previous item's type block, so it is hidden first
            // and shown again only when a property exists.
            holder.getView(R.id.ll_type).setVisibility(View.GONE);
            List<MyProperty> mProperty = mItem.getProperty();
            if (mProperty.size() > 0) {
                // Only the first property is shown: its owner description as the type and its room
                // name as the content.
                MyProperty myProperty = mProperty.get(0);
                holder.setText(R.id.type_name, myProperty.getOwner_desc());
                holder.getView(R.id.ll_type).setVisibility(View.VISIBLE);
                holder.setText(R.id.content, myProperty.getRoom_name());
            }else {
                holder.getView(R.id.ll_type).setVisibility(View.GONE);
            }

            // Status 1, 2 and 3 set both the label text and its color; any other value leaves the
            // label as the recycled row last had it.
            switch (mItem.getStatus()) {
                case 1:
                    holder.setTextColor(R.id.type, ContextCompat.getColor(mActivity, R.color.finger_more_blue_1));
                    holder.setText(R.id.type, "正常");//status 状态 1正常，2禁用，3隐藏
                    break;
                case 2:
                    holder.setTextColor(R.id.type, ContextCompat.getColor(mActivity, R.color.date_red_1));
                    holder.setText(R.id.type, "禁用");//status 状态 1正常，2禁用，3隐藏
                    break;
                case 3:
                    holder.setTextColor(R.id.type, ContextCompat.getColor(mActivity, R.color.date_red_1));
                    holder.setText(R.id.type, "隐藏");//status 状态 1正常，2禁用，3隐藏
                    break;
            }
        }
    }

    /**
     * Type 1 shows mRlPropertyNew and any other type shows mRlPropertyNewItem; these setters only
     * make views visible and never hide them.
     */
    public void setPropertyView(int type) {
        if (type == 1) {
            mRlPropertyNew.setVisibility(View.VISIBLE);
        }else {
            mRlPropertyNewItem.setVisibility(View.VISIBLE);
        }
    }

    public void setIdentityView(int type) {
        if (type == 1) {
            mRlIdentity.setVisibility(View.VISIBLE);
        }else {
            mRlIdentityNew.setVisibility(View.VISIBLE);
        }
    }

    public void setTradeLabelView(int type) {
        if (type == 1) {
            mRlTradeLabel.setVisibility(View.VISIBLE);
        }else {
            mRlTradeLabelNew.setVisibility(View.VISIBLE);
        }
    }

    /**
     * tabIndex here is 1-based, from 1 for property to 4 for trade label, while setViewStyle uses
     * 0 to 3 in the same order; other values change nothing.
     */
    public void setTabTitle(int tabIndex,String title) {
        switch (tabIndex) {
            case 1:
                mCotentProperty.setText(title);
                break;
            case 2:
                mCotentIdentity.setText(title);
                break;
            case 3:
                mCotentFilter.setText(title);
                break;
            case 4:
                mCotentTradeLabel.setText(title);
                break;
        }
    }
}
