/*
 * Shows a searchable, paged list of visitor applications and opens a detail screen for a tapped
 * entry. Text typed in the search box is debounced for 500 ms by a Handler and a Runnable, which
 * reset to page 1 and request the list. Pull-to-refresh and load-more drive the same request,
 * moving currentPage first. The network callback fills the shared mPhotoBeans list, which backs
 * the adapter inside an EmptyWrapper, and toggles the empty view and the footer's end flag.
 * currentPage and totalPager are shared by every path, so the page must be set before getAll is
 * called.
 */
package com.solnevex.funciton.view.visitor;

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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.park.function.R;
import com.solnevex.funciton.bean.visitor.VisitorItem;
import com.solnevex.funciton.bean.visitor.VisitorList;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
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

public class VisitorScanActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener{

    private View emptyView;
    private TextView tvEmpty;
    /**
     * Backing list handed to ReadilyPhotoAdapter by reference; the network callback replaces its
     * content on page 1 and appends on later pages, then notifies the wrapper.
     */
    private List<VisitorItem> mPhotoBeans = new ArrayList<>();
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.ed_search)
    EditText mEdSearch;
    private ReadilyPhotoAdapter mPhotoAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * 1-based page that the next request asks for; totalPager is the page count from the last
     * parsed response and caps load-more.
     */
    private int currentPage = 1;
    private int totalPager = 1;
    /**
     * Search filter sent as the filter parameter; it is updated on every edit, before the
     * debounced request reads it.
     */
    private String mEditString = "";
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_visitor_scan);
    }

    @Override
    protected void initData() {
        // The drawable from WaterMarkUtil becomes the background of the overlay layout.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending search and reposts it 500 ms later, so three
                // letters typed within half a second send one request carrying all three.
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                mEditString = s.toString();
                handler.postDelayed(delayRun, 500);
            }
        });
        mEdSearch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Index 2 of getCompoundDrawables is the right-hand drawable, used as a clear
                // button; without one, touches are left to the EditText.
                Drawable drawable = mEdSearch.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Hit test for the clear icon: with width 400, right padding 20 and icon width 40,
                // an ACTION_UP at any x above 340 clears the box.
                if (event.getX() > mEdSearch.getWidth()
                        - mEdSearch.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    // setText runs afterTextChanged synchronously, so mEditString is already empty
                    // when getAll runs here, and a debounced search is also queued.
                    mEdSearch.setText("");
                    getAll(false);
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });
        initRecyclerView();
    }

    @OnClick(R.id.back)
    public void limitClick(View view) {
        super.limitClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initRecyclerView() {
        mSwipeTarget.setBackgroundResource(R.color.background);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(mLayoutManager);
        // The adapter is given mPhotoBeans itself, so later changes to that list appear once the
        // wrapper is notified.
        mPhotoAdapter = new ReadilyPhotoAdapter(this, R.layout.item_frm_visitor_list_item, mPhotoBeans);
        // EmptyWrapper shows emptyView instead of rows while the inner adapter has no items; its
        // text starts as a prompt and onSuccess swaps it for a no-results message.
        mEmptyWrapper = new EmptyWrapper(mPhotoAdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setVisibility(View.VISIBLE);
        tvEmpty = emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText("请输入关键字");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        mPhotoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mActivity,VisitorDetailActivity.class);
                // position indexes mPhotoBeans directly; the detail screen gets that entry's
                // visitor_apply_id, and request code 1 ties its return to onActivityResult.
                intent.putExtra("visitor_apply_id",mPhotoBeans.get(position).getVisitor_apply_id());
                startActivityForResult(intent,1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 刷新的时候 还原到第一页
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        // The spinner is stopped at once and the end flag cleared, so load-more works again after
        // a refresh that follows the last page.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);

        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Advance first, then check: with totalPager 3 and currentPage 3 the counter becomes 4,
        // exceeds the total, is set back to 3, and the footer marks the end without a request.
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
     * Single loading entry point for every path; show is passed through to NetHelper.reqGet.
     */
    private void getAll(boolean show) {
        getVisitorApplyPageList(show);
    }

    /**
     * 访客申请分页查询
     *
     * @param show
     */
    private void getVisitorApplyPageList(boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/visitor/GetVisitorApplyPageList");
        Map<String, String> reqParams = new HashMap<>();
        // The query sends the current page, a fixed page size of 10, the search text and fixed
        // audit_status and audit_object values.
        reqParams.put("pageIndex", currentPage + "");
        reqParams.put("pageSize", "10");
        reqParams.put("audit_status", "-2");
        reqParams.put("filter", mEditString);
        reqParams.put("audit_object", "2");
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // A null parse result leaves the list and the swipe states unchanged, and any
                    // exception here is only printed.
                    VisitorList readilyPhotoList = JSONObject.parseObject(result.getRepData(), VisitorList.class);
                    if (readilyPhotoList != null) {
                        totalPager = readilyPhotoList.getPageCount();
                        // Page 1 replaces the list; later pages append to it.
                        if (currentPage == 1) {
                            mPhotoBeans.clear();
                        }
                        // An empty later page keeps the earlier rows but switches the empty text
                        // and ends load-more; on page 1 the cleared list leaves the wrapper
                        // showing the empty view.
                        if(readilyPhotoList.getItems()!=null&&readilyPhotoList.getItems().size()>0) {
                            mPhotoBeans.addAll(readilyPhotoList.getItems());
                            emptyView.setVisibility(View.GONE);
                        }else{
                            tvEmpty.setText("没有搜索到相关记录");
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Reaching the last page, such as page 3 of 3, stops further load-more.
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
                // Both failure callbacks show the empty view and undo the page step through
                // onDataError.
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
        }, show);
    }

    public void onDataError() {
        // Stops whichever swipe animation is running, so neither spinner is left spinning after a
        // failed request.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        // A failed later page is stepped back so the next load-more asks for it again.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode is not checked. currentPage is reset, so the list is reloaded from the
        // first page.
        if (requestCode == 1) {
            currentPage = 1;
            getAll(false);
        }
    }

    private class ReadilyPhotoAdapter extends CommonAdapter<VisitorItem> {

        private ReadilyPhotoAdapter(Context context, int layoutId, List<VisitorItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, VisitorItem mItem, int position) {
            holder.setText(R.id.name, mItem.getVisitor_user_name());
            // Statuses 0 to 4 each set a label and a colour; any other value leaves the type view
            // untouched.
            switch (mItem.getAudit_status()){
                case 0:
                    holder.setTextColor(R.id.type, ContextCompat.getColor(mActivity, R.color.text_hint_gray));
                    holder.setText(R.id.type, "待审核");
                    break;
                case 1:
                    holder.setTextColor(R.id.type, ContextCompat.getColor(mActivity, R.color.blue));
                    holder.setText(R.id.type, "有效");
                    break;
                case 2:
                    holder.setText(R.id.type, "禁用");
                    holder.setTextColor(R.id.type, ContextCompat.getColor(mActivity, R.color.blue));
                    break;
                case 3:
                    holder.setText(R.id.type, "过期");
                    holder.setTextColor(R.id.type, ContextCompat.getColor(mActivity, R.color.text_hint_gray));
                    break;
                case 4:
                    holder.setText(R.id.type, "已拒绝");
                    holder.setTextColor(R.id.type, ContextCompat.getColor(mActivity, R.color.text_hint_gray));
                    break;
            }
        }
    }

    /**
     * Debounced search task that afterTextChanged posts and removes; resetting to page 1 makes the
     * results replace the list.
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
     * Default Handler bound to the looper of the thread that builds the activity; handleMessage
     * adds nothing, so it only serves postDelayed for delayRun.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
