/*
 * Shows a paged, searchable list of suppliers for the logged-in user's park, and opens a detail
 * screen for a tapped row. initData builds the list and fetches page 1. Typing in the search box,
 * pull-to-refresh and returning from the detail screen with result 10000 all go back to page 1 and
 * call getAll; load-more moves currentPage forward instead. getAll posts the search text, park id
 * and page number to the gateway. onSuccessData or onDataError then merges the answer into
 * mRecordResps, which the adapter, its empty-view wrapper and the item-click handler all share.
 * currentPage and totalPager together decide whether another page may be requested.
 */
package com.solnevex.funciton.view.assets;

import android.content.Context;
import android.content.Intent;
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
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.ModelBean;
import com.solnevex.funciton.bean.assets.AssetsSupplierResp;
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

/**
 * Registered with ARouter under this path, so other modules can open the screen by the path string
 * alone.
 */
@Route(path = "/supplier_home/main")
public class SupplierActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.ed_search)
    EditText mEdSearch;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    /**
     * Id of the most recently tapped row, sent to SupplierDetailActivity as the "id" extra.
     */
    private String mId;

    private ModelAdapter mModelAdapter;
    /**
     * Backing rows for ModelAdapter and for item clicks. A page-1 response replaces the contents;
     * later pages append to them.
     */
    private List<AssetsSupplierResp> mRecordResps = new ArrayList<>();
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * Page numbers start at 1. totalPager holds getTotalPage from the last successful response.
     * Both start at 1, so a load-more before any response moves currentPage to 2, finds 2 > 1,
     * steps back to 1 and marks the footer as ended.
     */
    private int currentPage = 1;
    private int totalPager = 1;
    /**
     * True only for the first request from initData, which passes it to NetHelper2.reqPostJson as
     * the show argument. initData then sets it to false for good.
     */
    private boolean load = true;
    private ZLAssetsDialog mDialog;
    /**
     * Set by the dialog callback in showAssetsDialog.
     */
    private String state, typeId;
    //资产列表数据
    List<ModelBean> list ;
    private AssetsSupplierResp mItem;


    @Override
    public void setRootView() {
        setContentView(R.layout.assets_home_main);

    }

    @Override
    protected void initData() {
        super.initData();
        findViewById(R.id.view_line).setVisibility(View.GONE);
        Drawable bitmapDrawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(bitmapDrawable);

        mTitle.setText("供应商列表");
        mIvMore.setImageResource(R.mipmap.icon_screen);
        // The filter icon starts hidden, so the iv_more branch of limitClick can run only if
        // something makes the icon visible again.
        mIvMore.setVisibility(View.GONE);
        initRecyclerView();
        currentPage = 1;
        // The first fetch uses load (true); load is cleared right after, so every later call
        // passes false.
        getAll(load);
        load = false;
    }

    /**
     * Latest search text, written by afterTextChanged and sent by getAll as the like_name filter.
     */
    private volatile String mEditString = "";
    /**
     * Runs the debounced search: it restarts from page 1 with whatever mEditString holds when it
     * fires.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {

            currentPage = 1;
            getAll(false);
        }
    };

    @Override
    @OnClick({R.id.back, R.id.iv_more})
    public void limitClick(View view) {
        super.limitClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_more:
                showAssetsDialog();
                break;
        }
    }

    /**
     * Builds the dialog once and reuses it on later clicks. The callback stores the chosen state
     * and typeId, dismisses the dialog and calls getAll without resetting currentPage, so the
     * request asks for the page that is current at that moment.
     */
    private void showAssetsDialog() {
        if (mDialog == null) {

            mDialog = new ZLAssetsDialog(this);
            mDialog.builderAssetsDialog(list);
            mDialog.setAssetsInterface(new ZLAssetsDialog.AssetsInterface() {
                @Override
                public void setType(String mState, String mId) {
                    state = mState;
                    typeId = mId;
                    mDialog.dismiss();
                    getAll(false);
                }
            });
        }
        mDialog.show();
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * activity. Posts of delayRun therefore run on that thread, where they may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * The adapter is wrapped in EmptyWrapper, which shows emptyView in place of rows while
     * mRecordResps is empty. That is why changes are reported to mEmptyWrapper. mModelAdapter is
     * created here and must exist before initWidget adds its item-click listener.
     */
    private void initRecyclerView() {
        Drawable bitmapDrawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(bitmapDrawable);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mModelAdapter = new ModelAdapter(this, R.layout.assets_item, mRecordResps);
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        // MATCH_PARENT lets the empty message fill the whole list area instead of shrinking to its
        // text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText("没有搜索到相关记录");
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
                if (null != delayRun) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                // Each change cancels the pending run and schedules a new one. For keys typed at
                // 0, 100 and 200 ms, only one request goes out, at about 500 ms.
                mEditString = s.toString();
                //延迟300ms，如果不再输入字符，则执行该线程
                handler.postDelayed(delayRun, 300);

            }
        });

        //点击清除按钮清除输入框内容
        mEdSearch.setOnTouchListener((v, event) -> {

            // getCompoundDrawables returns the left, top, right and bottom drawables, so index 2
            // is the clear icon on the right.
            Drawable drawable = mEdSearch.getCompoundDrawables()[2];
            //如果右边没有图片，不再处理
            if (drawable == null)
                return false;
            //如果不是抬起事件，不再处理
            if (event.getAction() != MotionEvent.ACTION_UP)
                return false;
            // The touch counts as a tap on the icon when it lands right of width minus right
            // padding minus icon width. Example: width 600, padding 20 and icon 40 give a hit when
            // x > 540. setText fires afterTextChanged at once, so mEditString is already empty
            // when getAll runs, and the debounced page-1 request still follows 300 ms later.
            // Returning false lets the EditText handle the touch as usual.
            if (event.getX() > mEdSearch.getWidth()
                    - mEdSearch.getPaddingRight()
                    - drawable.getIntrinsicWidth()) {
                mEdSearch.setText("");
                getAll(false);
            }
            return false;
        });

        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mRecordResps directly. Request code 10000 is the one
                // onActivityResult checks.
                mId = mRecordResps.get(position).getId();
                Intent intent = new Intent(SupplierActivity.this, SupplierDetailActivity.class);
                intent.putExtra("id", mId);
                startActivityForResult(intent, 10000);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The spinner stops at once rather than after the response. Clearing the footer's end flag
     * lets load-more work again on the reloaded list.
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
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
     * 获取数据
     */
    public void getAll(boolean show) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/assetsSupplier/getAssetsSupplierPage");
        Map<String, Object> params = new HashMap<>();
        // Sends the search text, the logged-in park id and the current page, with 20 rows per
        // page.
        params.put("like_name", mEditString);
        params.put("eq_parkId", LoginUtils.getParkID(SupplierActivity.this));
        params.put("pageNo", currentPage);
        params.put("pageSize", "20");
        NetHelper2.reqPostJson(SupplierActivity.this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // ZLJson.page turns repData into a Result holding rows and the total page
                    // count. A parse exception is only printed, so the list and the indicators
                    // stay as they were.
                    Result<AssetsSupplierResp> result1 = ZLJson.page(result.getRepData(), AssetsSupplierResp.class);
                    onSuccessData(result1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Errors and onNetConned both show the empty view and roll back the page through
                // onDataError.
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

    private void onSuccessData(Result<AssetsSupplierResp> result) {
        // unbind sets this field to null, so a response that arrives after unbinding stops here
        // instead of touching released views.
        if (mSwipeToLoadLayout == null) {
            return;
        }
        if (null == result) {
            return;
        }
        // totalPager is updated before the checks below so they use the new count.
        totalPager = result.getTotalPage();
        if (currentPage == 1) {
            mRecordResps.clear();
        }

        if (result.getRows() != null && result.getRows().size() > 0) {
            mRecordResps.addAll(result.getRows());
        } else {
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            emptyView.setVisibility(View.VISIBLE);
        }

        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }

        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        // Example: a response with totalPage 1 on page 1 ends load-more at once. A totalPage of 0
        // never equals currentPage here, so only the empty-rows branch above ends it.
        if (currentPage == totalPager) {
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }

        // The wrapper is notified rather than ModelAdapter, so it re-checks whether to show
        // emptyView or rows.
        mEmptyWrapper.notifyDataSetChanged();
    }

    /**
     * Stops the refresh and load-more indicators and steps a failed later page back so the next
     * load-more asks for it again; rows already loaded stay.
     */
    public void onDataError() {
        // Example: if loading page 3 fails, currentPage drops back to 2, and the next pull asks
        // for page 3 again.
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
        switch (requestCode) {
            case 10000:
                if (resultCode == 10000) {
                    onRefresh();
                }
                break;
        }
    }


    /**
     * Binds only the supplier name into tv_name of each assets_item row.
     */
    private class ModelAdapter extends CommonAdapter<AssetsSupplierResp> {

        private ModelAdapter(Context context, int layoutId, List<AssetsSupplierResp> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, AssetsSupplierResp mItem, int position) {
            holder.setText(R.id.tv_name, mItem.getName());
        }
    }

}
