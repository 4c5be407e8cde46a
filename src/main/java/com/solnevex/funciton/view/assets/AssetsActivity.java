/*
 * Shows a paged, searchable list of asset records for the logged-in user's park, and opens a
 * detail screen for a tapped record. Every load goes through getAll, which posts the search text,
 * type filter, state filter and page number to the gateway. onSuccessData then replaces the list
 * for page 1 or appends to it for later pages, and onDataError rolls the page counter back.
 * Typing, pull-to-refresh, clearing the search box, choosing a filter in the dialog and a matching
 * result from the detail screen all reset currentPage to 1 before loading, while load-more moves
 * it forward. mRecordResps is shared by the adapter and the paging code, and every change to it is
 * followed by notifyDataSetChanged on the empty-state wrapper.
 */
package com.solnevex.funciton.view.assets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.solnevex.funciton.bean.ModelBean;
import com.solnevex.funciton.bean.assets.AssetsRecordResp;
import com.solnevex.funciton.bean.assets.AssetsTypeResp;
import com.solnevex.funciton.model.ZLAssetsDialog;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.Result;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/assets_home/main")
public class AssetsActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    /**
     * Filter entries built in initData and handed to ZLAssetsDialog. The labels of entries 1–4
     * match the state texts that ModelAdapter shows for state codes 1–4.
     */
    List<ModelBean> list;
    /**
     * Created on the first filter tap and then reused, so its selections persist between openings.
     * onActivityResult also writes the chosen type into it.
     */
    private ZLAssetsDialog mDialog;
    @BindView(R.id.ed_search)
    EditText mEdSearch;
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    /**
     * Row adapter over mRecordResps. It is wrapped by mEmptyWrapper so that emptyView is shown
     * when the list has no rows, and all change notifications go through the wrapper.
     */
    private ModelAdapter mModelAdapter;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.assets_home_main);
    }

    /**
     * Backing list of the adapter. It is cleared when page 1 arrives and appended to for later
     * pages.
     */
    private List<AssetsRecordResp> mRecordResps = new ArrayList<>();
    /**
     * 1-based page for the next request. onLoadMore increments it before requesting, and
     * onDataError decrements it after a failure.
     */
    private int currentPage = 1;
    /**
     * Total page count from the last successful response. Because it starts at 1, a load-more
     * before any response goes to 2 > 1, is reset to 1 and marks the end.
     */
    private int totalPager = 1;
    /**
     * Passed as the show flag only on the first request from initData. It is cleared right after,
     * and every later getAll call passes false.
     */
    private boolean load = true;
    /**
     * Latest search box text, sent as like_assetsName. The text watcher sets it before scheduling
     * the delayed reload.
     */
    private volatile String mEditString = "";
    /**
     * State filter, sent as eq_state. It is first read from the launching intent's "state" extra
     * and later replaced by the dialog's choice.
     */
    private String state = "";
    /**
     * Type filter id, sent as eq_typeId. It is set by the dialog callback or by a type returned to
     * onActivityResult.
     */
    private String typeId = "";
    /**
     * Full record returned by getDetail and forwarded to the detail screen. mId holds the id of
     * the tapped row.
     */
    private AssetsRecordResp mItem;
    private String mId;

    @Override
    protected void initData() {
        super.initData();
        list = new ArrayList<>();
        list.add(new ModelBean("0",0, "全部", true));
        list.add(new ModelBean("0",1, "在用", false));
        list.add(new ModelBean("0",2, "闲置", false));
        list.add(new ModelBean("0",3, "维修中", false));
        list.add(new ModelBean("0",4, "报废", false));
        findViewById(com.solnevex.park.function.R.id.view_line).setVisibility(View.GONE);
        state = getIntent().getStringExtra("state");
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        mTitle.setText("资产列表");
        mIvMore.setImageResource(com.solnevex.park.function.R.mipmap.icon_screen);
        mIvMore.setVisibility(View.VISIBLE);
        // initWidget registers the item click on mModelAdapter, so the adapter must already exist
        // when that runs.
        initRecyclerView();
        currentPage = 1;
        getAll(load);
        load = false;
    }

    @Override
    @OnClick({2131755379, 2131755382})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (view.getId() == com.solnevex.park.function.R.id.iv_more) {
            showAssetsDialog();
        }
    }

    /**
     * Reuses a single dialog. Its callback stores the chosen state and type id, closes the dialog
     * and reloads from page 1 through onRefresh.
     */
    private void showAssetsDialog() {
        if (mDialog == null) {
            mDialog = new ZLAssetsDialog(this);
            mDialog.builderAssetsDialog(list);
            mDialog.setAssetsInterface(new ZLAssetsDialog.AssetsInterface() {
                @Override
                public void setType(String state, String typeId) {
                    AssetsActivity.this.state = state;
                    AssetsActivity.this.typeId = typeId;
                    mDialog.dismiss();
                    onRefresh();
                }
            });
        }
        mDialog.show();
    }

    /**
     * Sets up a vertical list whose adapter is wrapped in EmptyWrapper with a full-size "no
     * matching records" view. This activity is registered as both the refresh listener and the
     * load-more listener.
     */
    private void initRecyclerView() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mModelAdapter = new ModelAdapter(this, com.solnevex.park.function.R.layout.assets_item, mRecordResps);
        mEmptyWrapper = new EmptyWrapper(mModelAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        ((TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv)).setText("没有搜索到相关记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mEdSearch.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {//每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                // Only the newest text is kept. For example, three letters typed 100 ms apart
                // produce one request, 300 ms after the third letter.
                mEditString = s.toString();
                //延迟300ms，如果不再输入字符，则执行该线程的运行方法
                handler.postDelayed(delayRun, 300);
            }
        });
        mEdSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // getCompoundDrawables returns left, top, right and bottom, so index 2 is the
                // right-hand icon used as the clear button.
                Drawable drawable = mEdSearch.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // A tap hits the icon when x falls within the icon width inside the right padding.
                // For example, width 600, padding 20 and icon 40 give a hit for x > 540.
                if (event.getX() > mEdSearch.getWidth()
                        - mEdSearch.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    // setText also fires afterTextChanged, so a debounced reload is scheduled 300
                    // ms after the immediate onRefresh.
                    mEdSearch.setText("");
                    onRefresh();
                }
                // Returning false lets the EditText still handle the touch itself.
                return false;
            }
        });
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mRecordResps directly. Only the id is taken here, and the
                // full record is fetched before the detail screen opens.
                mId = mRecordResps.get(position).getId();
                getDetail(true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Debounced search action. It restarts at page 1 with the current mEditString and show set to
     * false.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            //在这里调用服务器的接口，获取数据
            currentPage = 1;
            getAll(false);
        }
    };
    /**
     * Used only to post and cancel delayRun. handleMessage adds nothing to the default behaviour.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onRefresh() {
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with currentPage 3 and totalPager 3, the counter becomes 4 > 3, is set back to
        // 3 and the footer shows the end, with no request sent.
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
     * Sends all filters on every request, with empty strings for unset filters and a fixed page
     * size of 20. show controls the flag passed to NetHelper2.
     */
    public void getAll(boolean show) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/assetsRecordList/getAssetsRecordPage");
        Map<String, Object> map = new HashMap<>();
        map.put("like_assetsName", mEditString);
        map.put("eq_typeId", typeId);
        map.put("eq_state", state);
        map.put("eq_parkId", LoginUtils.getParkID(AssetsActivity.this));
        map.put("pageNo", currentPage);
        map.put("pageSize", "20");
        NetHelper2.reqPostJson(this, url, map, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // A parse failure is only printed, so neither onSuccessData nor onDataError
                    // runs for that response.
                    Result<AssetsRecordResp> result1 = ZLJson.page(result.getRepData(), AssetsRecordResp.class);
                    onSuccessData(result1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both a request error and a connection failure show the empty view and undo the
                // page step through onDataError.
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, show);
    }

    private void onSuccessData(Result<AssetsRecordResp> result) {
        // Skipped when the layout is no longer bound or the response could not be turned into a
        // Result.
        if (mSwipeToLoadLayout != null && result != null) {
            totalPager = result.getTotalPage();
            // Page 1 replaces the rows, and any later page appends to them.
            if (currentPage == 1) {
                mRecordResps.clear();
            }
            if (result.getRows() != null && result.getRows().size() > 0) {
                mRecordResps.addAll(result.getRows());
            } else {
                // A page without rows marks the footer as ended and shows the empty view.
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                emptyView.setVisibility(View.VISIBLE);
            }
            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
            // Example: totalPage 2 after page 2 has loaded marks the end, so a further load-more
            // goes through the else branch of onLoadMore.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    public void onDataError() {
        // Undoes the increment from onLoadMore so that the next load-more retries the same page.
        // Page 1 is never lowered.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10000 matches the one used in getDetail. Only a result code of 10000
        // carrying an AssetsTypeResp "item" changes the type filter, but any matching result
        // triggers a reload.
        if (requestCode == 10000 && resultCode == 10000) {
            AssetsTypeResp assetsTypeResp = (AssetsTypeResp) data.getSerializableExtra("item");
            if (assetsTypeResp != null) {
                mDialog.setAssetsType(assetsTypeResp.getId(), assetsTypeResp.getTypeName());
                typeId = assetsTypeResp.getId();
            }
            onRefresh();
        }

    }

    /**
     * Fills each row with the asset name and a coloured state label for codes 1–4. Any other code
     * leaves tv_state as the recycled view last had it.
     */
    private class ModelAdapter extends CommonAdapter<AssetsRecordResp> {
        private ModelAdapter(Context context, int layoutId, List<AssetsRecordResp> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final AssetsRecordResp mItem, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_name, mItem.getAssetsName());
            switch (mItem.getState()) {
                case 1:
                    holder.setText(com.solnevex.park.function.R.id.tv_state, "在用");
                    holder.setTextColor(com.solnevex.park.function.R.id.tv_state, Color.parseColor("#4C89FF"));
                    break;
                case 2:
                    holder.setText(com.solnevex.park.function.R.id.tv_state, "闲置");
                    holder.setTextColor(com.solnevex.park.function.R.id.tv_state, Color.parseColor("#2ECC71"));
                    break;
                case 3:
                    holder.setText(com.solnevex.park.function.R.id.tv_state, "维修中");
                    holder.setTextColor(com.solnevex.park.function.R.id.tv_state, Color.parseColor("#FFC460"));
                    break;
                case 4:
                    holder.setText(com.solnevex.park.function.R.id.tv_state, "报废");
                    holder.setTextColor(com.solnevex.park.function.R.id.tv_state, Color.parseColor("#B7D0FF"));
                    break;
            }

        }
    }

    /**
     * Fetches the full record for mId with fastjson and opens AssetsDetailActivity for a result
     * with request code 10000, passing the record as "item".
     */
    private void getDetail(boolean isShow) {
        Map<String, Object> map = new HashMap<>();
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/assetsRecordList/getAssetsRecordModel");
        map.put("id", mId);
        NetHelper2.reqPostJson(this, url, map, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mItem = JSONObject.parseObject(result.getRepData(), AssetsRecordResp.class);
                Intent intent = new Intent(AssetsActivity.this, AssetsDetailActivity.class);
                intent.putExtra("item", mItem);
                startActivityForResult(intent, 10000);
            }
        }, isShow);
    }

}
