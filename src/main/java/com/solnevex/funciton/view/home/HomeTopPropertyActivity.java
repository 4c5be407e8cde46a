/*
 * Shows a property summary and a per-project list. initData sets the title and watermark, builds
 * the RecyclerView with its adapter and empty-view wrapper, then starts two GET requests. One
 * fills the header with the room count and built area. The other loads projects into mList, which
 * the adapter reads, and then notifies the wrapper. Pull-to-refresh reruns only the project
 * request, and every outcome of that request calls onDataError to stop the swipe layout's
 * indicators.
 */
package com.solnevex.funciton.view.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.hometop.HomeTopBean;
import com.solnevex.funciton.bean.hometop.HomeTopProperty;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/home_top_property/home")
public class HomeTopPropertyActivity extends BaseActivity implements OnRefreshListener {

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.home_top_num)
    TextView mHomeTopNum;
    @BindView(R.id.home_top_sub_num)
    TextView mHomeTopSubNum;
    @BindView(R.id.home_top_content)
    TextView mHomeTopContent;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;

    /**
     * Shared with CompanyContactAdapter; getData refills it in place so the adapter keeps reading
     * the same list.
     */
    private List<HomeTopProperty> mList = new ArrayList<HomeTopProperty>();
    private View emptyView;
    private CompanyContactAdapter mContactAdapter;
    private EmptyWrapper mEmptyWrapper;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.home_top_property);
    }

    @Override
    protected void initData() {
        mTitle.setText("房产");
        
        //水印
        Drawable draw = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(draw);

        //刷新
        initRecyclerView();
        // Order matters: initEmptyView wraps mContactAdapter, which initRecyclerView creates, and
        // it is the wrapper, not the adapter itself, that is set on the RecyclerView.
        initEmptyView();

        getCountRooms();
        // The first load passes true, while pull-to-refresh passes false.
        getData(true);
    }

    private void getCountRooms() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_rooms/count_rooms");

        Map<String, String> reqParams = new HashMap<String, String>();
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {

                HomeTopBean mItem = ZLJson.bean(result.getRepData(), HomeTopBean.class);
                // A response that doesn't parse leaves the header texts as they were.
                if (mItem == null) {
                    return;
                }

                //套数
                mHomeTopNum.setText(mItem.getRoom_count());
                //副标题信息
                mHomeTopSubNum.setText("套");
                //园区建筑面积
                mHomeTopContent.setText("园区建筑面积 " + mItem.getBuilt_area_count() + " ㎡");

            }
        }, false);
    }

    private void getData(final boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_projects/GetProjectsV2");

        Map<String, String> reqParams = new HashMap<String, String>();
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {

                List<HomeTopProperty> mItem = ZLJson.list(result.getRepData(), HomeTopProperty.class);
                // The list is cleared even when the response is empty or unparseable, so a refresh
                // that returns nothing shows the empty view rather than old rows.
                mList.clear();
                if (mItem != null && mItem.size() > 0) {
                    mList.addAll(mItem);
                }

                //通知刷新
                mEmptyWrapper.notifyDataSetChanged();
                // Called on success as well as on failure, so the refresh indicator stops however
                // the request ends.
                onDataError();
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                onDataError();
            }
        }, show);
    }

    @Override
    @OnClick(2131755379)
    public void limitClick(View view) {
        super.limitClick(view);
        if(view.getId()==com.solnevex.park.function.R.id.back){
            finish();
        }

    }

    private void initRecyclerView() {
        //设置背景
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);

        //创建默认的线性LayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // The adapter is given mList itself; it is not attached here but wrapped in initEmptyView.
        mContactAdapter = new CompanyContactAdapter(this, com.solnevex.park.function.R.layout.home_top_property_item, mList);

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper<HomeTopProperty>(mContactAdapter);
        // Inflated without a parent and sized to fill; the wrapper shows it, with the text
        // "没有相关数据" (no related data), when the wrapped adapter has no items.
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.VISIBLE);

        TextView empty_tv = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        empty_tv.setText("没有相关数据");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once, before the request; getData(false) then reloads mList.
        mSwipeToLoadLayout.setRefreshing(false);
        //获取数据
        getData(false);
    }

    public void onDataError() {
        // Both checks let this run whether or not a refresh or load-more is active.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    private class CompanyContactAdapter extends CommonAdapter<HomeTopProperty> {

        private CompanyContactAdapter(Context context, int layoutId, List<HomeTopProperty> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, HomeTopProperty item, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_name, item.getProject_name());
            // Each row joins the room count and built area, so 12 and 3400 give "12套 | 3400㎡".
            String content = item.getRoom_count() + "套 | " + item.getBuilt_area() + "㎡";
            holder.setText(com.solnevex.park.function.R.id.tv_content, content);
        }
    }
}
