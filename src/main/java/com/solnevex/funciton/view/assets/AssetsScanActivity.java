/*
 * Shows a paged, searchable list of asset records from the assets gateway and lets the user tick
 * records into a selection that is handed back to the caller. Typing in the search box (debounced
 * 300 ms), pull-to-refresh, load-more and the type filter dialog all end in getAll, and
 * onSuccessData merges each response into mRecordResps. The selection lives in ids, which is
 * seeded from the "ids" intent extra. Any fetched record whose id is already in ids is marked
 * clicked, so ticks survive reloads and paging. Tapping "more" returns ids with result code 10000.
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.park.function.R;
import com.solnevex.park.function.R2;
import com.solnevex.funciton.bean.ModelBean;
import com.solnevex.funciton.bean.assets.AssetsRecordResp;
import com.solnevex.funciton.bean.assets.AssetsTypeResp;
import com.solnevex.funciton.callback.OnItemClickCallBack;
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
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AssetsScanActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.more)
    TextView mMore;

    @BindView(R2.id.ed_search)
    EditText mEdSearch;

    @BindView(R2.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R2.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R2.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private ModelAdapter mModelAdapter;
    /**
     * Rows currently shown, and the same list the adapter reads. It is cleared only when page 1
     * arrives; later pages are appended.
     */
    private List<AssetsRecordResp> mRecordResps = new ArrayList<>();
    /**
     * One-based page number sent as pageNo. onLoadMore raises it, and onDataError lowers it again
     * after a failed load.
     */
    private int currentPage = 1;
    /**
     * Page count reported by the last successful response. onLoadMore will not request a page
     * beyond it.
     */
    private int totalPager = 1;
    /**
     * True only for the first request from initData, where it is passed on to
     * NetHelper2.reqPostJson. Every later call passes false directly.
     */
    private boolean load = true;
    @BindView(R2.id.view_water_mark)
    public LinearLayout viewWaterMark;
    /**
     * Written by the search watcher and read by getAll as the like_assetsName filter.
     */
    private volatile String mEditString = "";
    private ZLAssetsDialog mDialog;
    /**
     * Set only by the filter dialog, so it stays null until a type is picked. Both state and
     * typeId are sent as eq_ filters on every request.
     */
    private String state;
    private String typeId = "";
    @BindView(R2.id.iv_more)
    ImageView mIvMore;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * Records to return to the caller. Membership is checked by id rather than by object, through
     * contains and remove.
     */
    private List<AssetsRecordResp> ids;

    @Override
    public void setRootView() {
        setContentView(R.layout.assets_scan_add);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("资产列表");
        mMore.setText("保存");
        mIvMore.setImageResource(R.mipmap.icon_screen);
        mIvMore.setVisibility(View.GONE);
        list = new ArrayList<>();
        // A missing extra is replaced by an empty list, so contains, add and remove never see a
        // null list.
        ids = (List<AssetsRecordResp>) getIntent().getSerializableExtra("ids");
        if (ids == null) {
            ids = new ArrayList<>();
        }
        findViewById(R.id.view_line).setVisibility(View.GONE);
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        initRecyclerView();
        currentPage = 1;
        getAll(load);
        load = false;
    }

    @OnClick({R2.id.back, R2.id.more, R2.id.iv_filter})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        int i = v.getId();
        if (i == R.id.back) {
            finish();
        } else if (i == R.id.more) {
            Intent intent = new Intent();
            intent.putExtra("ids", (Serializable) ids);
            setResult(10000, intent);
            finish();
        } else if (v.getId() == R.id.iv_filter) {
            showAssetsDialog();
        }
    }

    List<ModelBean> list;

    private void showAssetsDialog() {
        // The dialog is built once, on first use, and then reused. Picking a type stores state and
        // typeId and reloads from page 1.
        if (mDialog == null) {
            mDialog = new ZLAssetsDialog(this);
            mDialog.builderAssetsDialog(list);
            mDialog.setAssetsInterface(new ZLAssetsDialog.AssetsInterface() {
                @Override
                public void setType(String type, String id) {
                    state = type;
                    typeId = id;
                    mDialog.dismiss();
                    onRefresh();
                }
            });
        }
        mDialog.show();
    }

    private void initRecyclerView() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // The adapter shares mRecordResps by reference. Changes are announced through the
        // EmptyWrapper, which shows emptyView whenever that list is empty.
        mModelAdapter = new ModelAdapter(this, R.layout.assets_scan_add_item, mRecordResps);
        mEmptyWrapper = new EmptyWrapper(mModelAdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_tv);
        textView.setText("没有搜索到相关记录");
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
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                // The text is stored before the run is posted, so the delayed run reads the latest
                // text. Each keystroke pushes the request back another 300 ms.
                mEditString = s.toString();
                //延迟300ms，如果不再输入字符，则执行该线程
                handler.postDelayed(delayRun, 300);
            }
        });
        mEdSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (mEdSearch.getCompoundDrawables()[2] == null)
                    return false;//如果右边没有图片，不再处理
                if (motionEvent.getAction() != MotionEvent.ACTION_UP)
                    return false;//如果不是抬起事件，不再处理
                // A lift counts as a tap on the right-hand drawable when X falls within its width
                // at the right edge. For example, with width 600, right padding 20 and a 40-wide
                // drawable, any X above 540 clears the text. Clearing also fires the text watcher,
                // which schedules a page-1 load after 300 ms.
                if (motionEvent.getX() > mEdSearch.getWidth()
                        - mEdSearch.getPaddingRight()
                        - mEdSearch.getCompoundDrawables()[2].getIntrinsicWidth()) {
                    mEdSearch.setText("");
                    onRefresh();
                }
                return false;  //不消费事件，交由EditText继续处理
            }
        });

        mModelAdapter.setOnItemClickListener(new OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a row toggles both its tick and its presence in ids. The position
                // indexes mRecordResps directly.
                AssetsRecordResp item = mRecordResps.get(position);
                if (item.isClick()) {
                    item.setClick(false);
                    if (contains(item.getId())) {
                        remove(item.getId());
                    }
                } else {
                    item.setClick(true);
                    if (!contains(item.getId())) {
                        ids.add(item);
                    }
                }
                mEmptyWrapper.notifyDataSetChanged();
            }
        });
    }

    /**
     * Linear scan of ids by id. The argument must not be null, because equals is called on it.
     */
    public boolean contains(String userId) {
        boolean res = false;
        for (AssetsRecordResp p : ids) {
            if (userId.equals(p.getId())) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * Goes through the whole list, so every entry with a matching id is removed, duplicates
     * included.
     */
    public void remove(String userId) {
        Iterator<AssetsRecordResp> iterator = ids.iterator();
        while (iterator.hasNext()) {
            AssetsRecordResp p = iterator.next();
            if (userId.equals(p.getId())) {
                iterator.remove();
            }
        }
    }

    private class ModelAdapter extends CommonAdapter<AssetsRecordResp> {
        private ModelAdapter(Context context, int layoutId, List<AssetsRecordResp> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, AssetsRecordResp mItem, int position) {
            if (mItem.isClick()) {
                holder.setImageResource(R.id.iv_select, R.mipmap.private_comments_check);
            } else {
                holder.setImageResource(R.id.iv_select, R.mipmap.order_radio_not);
            }
            holder.setText(R.id.tv_name, mItem.getAssetsName());
            // State codes 1 to 4 each map to a label and a colour. Any other code leaves tv_state
            // as the recycled row last had it.
            switch (mItem.getState()) {
                case 1:
                    holder.setText(R.id.tv_state, "在用");
                    holder.setTextColor(R.id.tv_state, Color.parseColor("#4C89FF"));
                    break;
                case 2:
                    holder.setText(R.id.tv_state, "闲置");
                    holder.setTextColor(R.id.tv_state, Color.parseColor("#2ECC71"));
                    break;
                case 3:
                    holder.setText(R.id.tv_state, "维修中");
                    holder.setTextColor(R.id.tv_state, Color.parseColor("#FFC460"));
                    break;
                case 4:
                    holder.setText(R.id.tv_state, "报废");
                    holder.setTextColor(R.id.tv_state, Color.parseColor("#B7D0FF"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Goes back to page 1 and clears the end-of-list footer before reloading, because an
        // earlier last page may have set it.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // For example, with totalPager 3 and currentPage 3, the page becomes 4. That is past the
        // last page, so it is put back to 3 and the footer is marked ended without any request.
        currentPage += 1;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    /**
     * The debounced search run. It always restarts from page 1, so results for old text are
     * replaced rather than appended.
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
     * The no-argument Handler is tied to the looper of the thread that creates the activity. It is
     * used here only to post and cancel delayRun.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Posts the search text, type, state, park id and paging as JSON. The response is parsed with
     * ZLJson.page. A parse exception is printed and leaves the list unchanged. Both failure
     * callbacks show emptyView and roll back paging through onDataError.
     */
    public void getAll(boolean load) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/assetsRecordList/getAssetsNormalPage");
        Map<String, Object> params = new HashMap<>();
        params.put("like_assetsName", mEditString);
        params.put("eq_typeId", typeId);
        params.put("eq_state", state);
        params.put("eq_parkId", LoginUtils.getParkID(this));
        params.put("pageNo", currentPage);
        params.put("pageSize", "20");
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    Result<AssetsRecordResp> respResult = ZLJson.page(result.getRepData(), AssetsRecordResp.class);
                    onSuccessData(respResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, load);
    }

    private void onSuccessData(Result<AssetsRecordResp> result) {
        // A null layout means the views have been unbound, for example after the activity is gone,
        // so a late response is dropped.
        if (mSwipeToLoadLayout == null) return;
        if (result != null) {
            totalPager = result.getTotalPage();
            if (currentPage == 1) {
                mRecordResps.clear();
            }
            // Fetched rows whose id is already selected get their tick restored before being
            // shown. An empty page marks the footer ended and shows emptyView.
            if (result.getRows() != null && result.getRows().size() > 0) {
                for (AssetsRecordResp s : result.getRows()) {
                    if (contains(s.getId())) {
                        s.setClick(true);
                    }
                    mRecordResps.add(s);
                }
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
            // The footer is also marked ended on the last page, for example page 3 of 3, so
            // load-more stops offering more.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Undoes the page increment made by onLoadMore, so a retry asks for the same page. For
     * example, a failed page 3 puts currentPage back to 2. Page 1 is never lowered.
     */
    public void onDataError() {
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
        // Both the request code and the result code must be 10000. The chosen type is copied into
        // the dialog and into typeId, and the list reloads even when no item extra came back.
        if (requestCode == 10000 && resultCode == 10000) {
            AssetsTypeResp assetsTypeResp = (AssetsTypeResp) data.getSerializableExtra("item");
            if (assetsTypeResp != null) {
                mDialog.setAssetsType(assetsTypeResp.getId(), assetsTypeResp.getTypeName());
                typeId = assetsTypeResp.getId();
            }
            onRefresh();
        }
    }
}
