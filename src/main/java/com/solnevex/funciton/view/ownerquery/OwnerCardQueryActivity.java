/*
 * Looks up parking records by plate number within the logged-in user's park and shows them as a
 * paged list with pull-to-refresh. A search click, a pull-down refresh or a pull-up load each set
 * currentPage and then go through scan. scan reads the search box and calls getDataAll, and the
 * network callback hands the parsed page to onSuccessData or onErrorData. The list field is shared
 * with ModelAdapter, so those handlers change it and then notify the empty-view wrapper to redraw.
 * currentPage and totalPager together decide whether another page may be fetched.
 */
package com.solnevex.funciton.view.ownerquery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.OwnerCardQueryItem;
import com.solnevex.funciton.bean.OwnerCardQueryList;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.HeaderView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this route path so it can be opened by path rather than by class.
 */
@Route(path = "/owner_card_query/home")
public class OwnerCardQueryActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener {

   @BindView(R.id.swipe_target)
   RecyclerView swipeTarget;
   @BindView(R.id.swipeToLoadLayout)
   public SwipeToLoadLayout swipeToLoadLayout;
   @BindView(com.solnevex.library.R.id.swipe_refresh_header)
   public HeaderView mSwipeRefreshHeader;
   @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
   public FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    @BindView(R.id.tv_tip)
    TextView mTvTip;


    /**
     * Page count from the last successful response; it starts at 1, so a load-more before any
     * reply compares 1 with 1 and ends there.
     */
    private int totalPager=1;
    /**
     * One-based index of the page last requested; it is sent as pageIndex, and onErrorData steps
     * it back when a load-more fails.
     */
    private int currentPage=1;
    /**
     * Rows behind ModelAdapter; bindAdapter passes this same instance to the adapter, so changes
     * here show after notifyDataSetChanged.
     */
    private  List<OwnerCardQueryItem> list=new ArrayList<>();

    private EmptyWrapper mEmptyWrapper;
    private  View emptyView;

    ModelAdapter modelAdapter;

    /**
     * Re-read from the search box on every scan, load-more included, so editing the box between
     * pages changes the plate that later pages query.
     */
    private String scanStr="";

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.owner_card_query);
    }

    @Override
    protected void initData() {
        // bindAdapter must run first, because initEmptyView wraps modelAdapter and bindAdapter is
        // what creates it.
        bindAdapter();
        initEmptyView();
        Drawable drawable=WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        // Until the first search only the tip shows and the list area is hidden; limitClick swaps
        // the two.
        mTvTip.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.INVISIBLE);

    }



    /**
     * Creates modelAdapter over list and sets the layout manager and swipe listeners; the adapter
     * is not attached here, because initEmptyView attaches it inside the EmptyWrapper.
     */
    private void bindAdapter() {
        swipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.white);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        modelAdapter=new ModelAdapter(this, com.solnevex.park.function.R.layout.owner_card_query_item, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
    }

    private void initEmptyView() {
        // The RecyclerView gets this wrapper rather than modelAdapter, so emptyView can appear
        // when the wrapped adapter has no rows.
        mEmptyWrapper = new EmptyWrapper<>(modelAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.findViewById(com.solnevex.park.function.R.id.ll_no_content).setBackgroundColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.white));
        TextView emptytitle = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_title);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        emptytitle.setText("没有查询到该车辆\n请确认后重试");
        emptytitle.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray));
        emptytitle.setTextSize(17);
        emptytitle.setVisibility(View.VISIBLE);
        tvEmpty.setText("说明：若车辆在园区无缴费记录，\n有可能查询不到相关信息，\n此类情况建议通过114等第三方机构查询");
        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);
    }

    @OnClick({R.id.back_iv,R.id.tv_search})
    @Override
    public void limitClick(View view) {
        // The back icon and the search button both arrive here, and the super call runs before
        // either branch.
        super.limitClick(view);
        if (view.getId() == com.solnevex.park.function.R.id.back_iv) {
            finish();
        }else  if(view.getId() == com.solnevex.park.function.R.id.tv_search){
            // A new search always restarts at page 1, so onSuccessData clears the earlier results
            // instead of appending to them.
            currentPage = 1;
            scan(true);
            mTvTip.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
        }
    }



    /**
     * show is only passed on to NetHelper.reqGet through getDataAll; the search button passes
     * true, while refresh and load-more pass false.
     */
    private void scan(boolean show) {
        scanStr = etSearch.getText().toString().trim();
        // An empty or all-whitespace box sends no request; onErrorData is still called so that a
        // pending refresh or load-more spinner stops.
        if ("".equals(scanStr)) {
            ToastUtils.toast("请输入车牌号!");
            onErrorData();
        }else {
            getDataAll(show);
        }
    }


    public void onSuccessData(OwnerCardQueryList mlist) {
        // A null page is ignored and list is left untouched.
        if(mlist!=null){
            // totalPager follows the server's pageCount; for example, a pageCount of 3 lets
            // onLoadMore fetch pages 2 and 3.
            totalPager = mlist.getPageCount();
            List<OwnerCardQueryItem> items = mlist.getItems();
            // Page 1, from a new search or a refresh, replaces the rows; later pages are appended.
            if (currentPage == 1) {
                list.clear();
            }
            if (items != null&&items.size() > 0) {
                 list.addAll(items);
            }else {
                emptyView.setVisibility(View.VISIBLE);
            }
            mEmptyWrapper.notifyDataSetChanged();
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    public void onErrorData() {
        // Stops whichever spinner is active; only a failed load-more undoes the currentPage++ from
        // onLoadMore, so the next pull asks for the same page again.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            currentPage--;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }



    @Override
    public void onLoadMore() {
        // With currentPage 2 and totalPager 3 this fetches page 3; the next pull then takes the
        // equal branch and marks the footer as ended.
        if (currentPage < totalPager) {
            currentPage++;

            scan(false);

        } else if (currentPage == totalPager) {
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            // Reached when currentPage is above totalPager, for example after a pageCount of 0;
            // the footer is set to not ended.
            mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reloads from page 1 and clears the footer's end flag so that load-more can run
        // again.
        currentPage = 1;
        scan(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }


    private void getDataAll(boolean show) {
        Map<String, String> params = new HashMap<>();
        // The query filters by plate and by the park stored with the logged-in user; pageSize is
        // fixed at 20, and pageIndex comes from currentPage.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/CarMonthcard/GetPageTelListByCarOrderOrCarMonth");
        params.put("pageIndex", "" + currentPage);
        params.put("pageSize", "20");
        params.put("park_id", SharedPreferencesHelper.getUserFromPreferences(this).getOwner_park().getPark_id());
        params.put("carNo", scanStr);

        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // repData is parsed as JSON into an OwnerCardQueryList before it is handed to
                // onSuccessData.
                OwnerCardQueryList mList= JSONObject.parseObject(result.getRepData(),OwnerCardQueryList.class);
                OwnerCardQueryActivity.this.onSuccessData(mList);
            }

            // Both failure paths stop the refresh and load-more spinners, and a failed load-more
            // steps the page back. Rows already shown stay in place.
            @Override
            public void onError(NetBean error) {
                OwnerCardQueryActivity.this.onErrorData();
            }

            @Override
            public void onNetConned(NetBean error) {
                OwnerCardQueryActivity.this.onErrorData();
            }
        },show);
    }



    /**
     * Binds each OwnerCardQueryItem to one row of the item layout.
     */
    private class ModelAdapter extends CommonAdapter<OwnerCardQueryItem> {

        private ModelAdapter(Context context, int layoutId, List<OwnerCardQueryItem> list) {
            super(context, layoutId, list);
        }
        @Override
        protected void convert(ViewHolder holder, final OwnerCardQueryItem mItem, int position) {
            // The gray divider line shows only above the first row.
            if(position==0){
                holder.getView(com.solnevex.park.function.R.id.line_gray_view).setVisibility(View.VISIBLE);
            }else {
                holder.getView(com.solnevex.park.function.R.id.line_gray_view).setVisibility(View.GONE);
            }
            String mCarNo= StringUtils.getShowCarName(mItem.getCar_no());
            holder.setText(com.solnevex.park.function.R.id.tv_card_num,mCarNo);
            holder.setText(com.solnevex.park.function.R.id.tv_user_name,mItem.getCar_user_name());
            // A car_type of 1 gets the monthly-card label, and any other value gets the temporary
            // label.
            if(mItem.getCar_type()==1){
                holder.setText(com.solnevex.park.function.R.id.tv_type,"月卡");
            }else {
                holder.setText(com.solnevex.park.function.R.id.tv_type,"临时");
            }
            holder.setText(com.solnevex.park.function.R.id.tv_user_tel,mItem.getMobile());
            // Tapping the phone number passes it, wrapped in PrivateInfo, to
            // PermissionUtils.reqTel; mItem is final so that the listener keeps this row's item.
            holder.setOnClickListener(com.solnevex.park.function.R.id.tv_user_tel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.reqTel(OwnerCardQueryActivity.this,new PrivateInfo(mItem.getMobile()));
                }
            });
        }
    }
}
