/*
 * Searches the park's car-pass records by a free-text filter and shows them in a paged list with
 * pull-to-refresh and load-more. A search tap, a pull-down refresh, or a detail screen returning
 * with result 10000 resets currentPage to 1, while load-more advances it only while it is below
 * totalPager. Every request goes through scan, which copies the trimmed search text into scanStr,
 * then getDataAll, which posts the filter, page number and page size 10 for the logged-in park.
 * Replies land in onSuccess or onError, which update the shared list, stop the swipe indicators
 * and undo a failed page step.
 */
package com.solnevex.funciton.view.parking;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.MyParkingItem;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.Result;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.HeaderView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanParkingActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener{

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
    /**
     * Starts at 1 so that, before any reply arrives, onLoadMore sees currentPage == totalPager and
     * requests nothing beyond page 1.
     */
    private int totalPager = 1;
    private int currentPage = 1;
    ModelAdapter modelAdapter;
    private List<MyParkingItem> list = new ArrayList<>();
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * Re-read from the search box on every request, refresh and load-more included, so later pages
     * use whatever text is in the box at that moment.
     */
    private String scanStr = "";
    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.activity_scan_park);
    }

    @Override
    protected void initData() {
        // Must run before initEmptyView, which wraps modelAdapter; the wrapper would otherwise
        // receive a null adapter.
        bindAdapter();
        initEmptyView();
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
    }
    private void bindAdapter() {
        swipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The adapter keeps this same list instance, so the callbacks below change list in place
        // instead of replacing it.
        modelAdapter = new ModelAdapter(this, com.solnevex.park.function.R.layout.item_my_parking, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        modelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ScanParkingActivity.this, ParkingDetailActivity.class);
                intent.putExtra("carPassId",list.get(position).getId());
                // Request code 10000 is matched in onActivityResult, which refreshes from page 1
                // when the detail screen answers with result 10000.
                startActivityForResult(intent,10000);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }
    private void initEmptyView() {
        // The wrapper, not modelAdapter, is set on the RecyclerView, so data changes are announced
        // through mEmptyWrapper; it shows emptyView when the wrapped list has no items.
        mEmptyWrapper = new EmptyWrapper(modelAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView emptytitle = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_title);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        emptytitle.setText("暂无数据");
        emptytitle.setVisibility(View.VISIBLE);
        tvEmpty.setText("请输入车牌号或放行人 如粤B-666666");
        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back_iv,com.solnevex.park.function.R.id.tv_search})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == com.solnevex.park.function.R.id.back_iv){
           finish();
        }else if (view.getId() == com.solnevex.park.function.R.id.tv_search){
            currentPage = 1;
            // Only an explicit search tap passes true; refresh and load-more pass false, and the
            // flag is handed unchanged to NetHelper.reqPostJson.
            scan(true);
        }
    }
    private void scan(boolean b) {
        scanStr  = etSearch.getText().toString().trim();
        getDataAll(b);
    }

    /**
     * Merges one page of results into list. A null result leaves both the list and the swipe
     * indicators untouched.
     */
    public void onSuccess(Result<MyParkingItem> listResult) {
        if (listResult!=null){
            totalPager = listResult.getTotalPage();//总的页数
            List<MyParkingItem> moreList = listResult.getRows();
            // Page 1 replaces the list while later pages append. For example, 10 rows from page 1
            // give 10 items, and 4 more from page 2 give 14.
            if (currentPage == 1){
                list.clear();
            }
            if (moreList!=null&&moreList.size()>0){
                list.addAll(moreList);
            }else {
                emptyView.setVisibility(View.VISIBLE);
            }
            mEmptyWrapper.notifyDataSetChanged();
            // Both indicators are checked because a reply may come from a refresh, a load-more or
            // a search tap, and only the active one is stopped.
            if (swipeToLoadLayout.isRefreshing()){
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore())
                swipeToLoadLayout.setLoadingMore(false);
        }
    }

    public void onError(){
        if (swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            // Undoes the increment from onLoadMore. If loading page 3 fails, currentPage returns
            // to 2, so the next load-more asks for page 3 again.
            if (currentPage > 1) {
                currentPage--;
            }
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
    @Override
    public void onLoadMore() {
        // With totalPager 3, successive load-mores fetch pages 2 and 3; at page 3 the footer is
        // marked as ended.
        if (currentPage<totalPager){
            currentPage++;
            scan(false);
        }else {
            // currentPage can exceed totalPager when a later search reports fewer pages, for
            // example 0 pages while currentPage is 1; that case clears the end mark instead.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }else {
                mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            }
            // No request is made on this branch, so the indicator has to be stopped here or it
            // would keep spinning.
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        scan(false);
        // Clears any end-of-list mark left by a previous search, so load-more works again on the
        // fresh result.
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }
    private void getDataAll(boolean b) {
        Map<String, Object> map = new HashMap<>();
        String parkId = LoginUtils.getParkID(this);
        // The park id from the login data is appended as the last path segment.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkCarPass/getParkCarPassPage/") + parkId;
        map.put("filter", scanStr);
        map.put("pageNo", currentPage);
        map.put("pageSize", "10");
        NetHelper.reqPostJson(this, url, map, new HttpCallback() {
            @Override
            public void onSuccess(NetBean netBean) {
                // ZLJson.page turns the reply's repData into a page result (total pages plus rows)
                // of MyParkingItem.
                Result<MyParkingItem> data = ZLJson.page(netBean.getRepData(), MyParkingItem.class);
                ScanParkingActivity.this.onSuccess(data);
            }

            @Override
            public void onError(NetBean netBean) {
                ScanParkingActivity.this.onError();
            }

            @Override
            public void onNetConned(NetBean netBean) {
                // A connection failure takes the same path as a server error, so the indicators
                // are stopped and the page step is rolled back.
                ScanParkingActivity.this.onError();
            }
        },b,0);
    }

    /**
     * Binds each MyParkingItem to the item_my_parking row: the plate, the pass time and the person
     * field.
     */
    private class ModelAdapter extends CommonAdapter<MyParkingItem> {

        private ModelAdapter(Context context, int layoutId, List<MyParkingItem> datas) {
            super(context, layoutId, datas);

        }

        @Override
        protected void convert(ViewHolder holder, MyParkingItem item, int position) {
            holder.setText(com.solnevex.park.function.R.id.car_id,item.getCarNum());
            holder.setText(com.solnevex.park.function.R.id.time,item.getCarPassTime());
            String orgName = item.getOrgName();
            // With an organisation name, the person field shows "org-userParkName"; with a null or
            // empty one, only userParkName.
            if (orgName != null && !orgName.equals("")) {
                holder.setText(com.solnevex.park.function.R.id.user_name,item.getOrgName() + "-" + item.getUserParkName());
            }else {
                holder.setText(com.solnevex.park.function.R.id.user_name,item.getUserParkName());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000 && resultCode == 10000){
            onRefresh();
        }
    }
}
