/*
 * Shows a searchable, paged list of users who hold a fixed role code in the current park. Tapping
 * a row returns that User to the caller with RESULT_OK and finishes the screen. initData draws the
 * watermark, builds the list and requests page 1. Text changes go through handler and delayRun, so
 * a request fires 300 ms after typing stops. Pull-to-refresh and load-more change currentPage and
 * then call getAll, which reads currentPage, totalPager and mEditString when the request is made.
 * Responses go to onSuccessData, which replaces or extends mList. Failures go to onDataError,
 * which undoes the page step.
 */
package com.solnevex.funciton.view.assets;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.Result;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.LoginUtils;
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
 * @describe 选择指派人
 */

public class AssetsWorkPickUpPeopleActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener{
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    @BindView(R.id.ed_search)
    EditText mEdSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    /**
     * This id comes from the library's R class, unlike the other bound ids.
     */
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Backing list shared with mModelAdapter. Item clicks read a User from it by adapter position.
     */
    private List<User> mList = new ArrayList();
    private CommonAdapter<User> mModelAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Sent as the request's content value. It starts empty and is replaced on every text change.
     */
    private String mEditString = "";
    /**
     * currentPage is 1-based. totalPager is overwritten by the totalPage of each successful
     * response.
     */
    private int currentPage = 1;
    private int totalPager = 1;
    /**
     * The empty view inflated in initRecyclerView, which the failure callbacks and empty responses
     * make visible.
     */
    private View emptyView;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.assets_work_pick_up_people);
    }

    @Override
    protected void initData() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        // initEmptyView must come after initRecyclerView because it wraps mModelAdapter. Its new
        // wrapper replaces the one initRecyclerView set as the RecyclerView's adapter.
        initRecyclerView();
        initEmptyView();
        // The first request asks for page 1 with an empty content value.
        getAll(false);
    }

    @Override
    protected void initWidget() {
        mEdSearch.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke cancels the pending run. Typing "a" then "ab" within 300 ms sends
                // one request, for "ab" at page 1.
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                mEditString = s.toString();
                // Resetting to page 1 makes onSuccessData clear the list instead of appending to
                // it.
                currentPage = 1;
                handler.postDelayed(delayRun, 300);
            }
        });
        mEdSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, the clear icon, if
                // one is set.
                Drawable drawable = mEdSearch.getCompoundDrawables()[2];
                if (drawable != null) {
                    // Only a finger lifted over the icon counts. With a width of 600, right
                    // padding of 20 and an icon width of 40, only x greater than 540 clears the
                    // text.
                    if (event.getAction() == MotionEvent.ACTION_UP && (event.getX() > (mEdSearch.getWidth() - mEdSearch.getPaddingRight() - drawable.getIntrinsicWidth()))) {
                        mEdSearch.setText("");
                        getAll(false);
                    }
                }
                // Returning false lets the EditText still handle the touch, for focus and cursor
                // placement.
                return false;
            }
        });
    }

    @Override
    @OnClick(R.id.back)
    public void limitClick(View view) {
        // Only the back id is acted on, and any other id does nothing.
        int i = view.getId();
        if (i == com.solnevex.park.function.R.id.back) {
            // The keyboard is hidden before finish so it does not stay open over the previous
            // screen.
            KeyBoardUtils.closeKeybord(mEdSearch, this);
            finish();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.white);
        // Each row shows the user's account in tv_tel and name in tv_name.
        mModelAdapter = new CommonAdapter<User>(this, com.solnevex.park.function.R.layout.item_housing_distribution, mList) {
            @Override
            protected void convert(ViewHolder holder, User mItem, int i) {
                holder.setText(com.solnevex.park.function.R.id.tv_tel, mItem.getUserAccount());
                holder.setText(com.solnevex.park.function.R.id.tv_name, mItem.getUserName());
            }
        };
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                User mUserBean = mList.get(position);
                Intent mIntent = new Intent();
                // The extra key is User's simple class name, so the caller must read the result
                // with that same key.
                mIntent.putExtra(User.class.getSimpleName(), mUserBean);
                setResult(RESULT_OK, mIntent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Wrapping the adapter lets the empty view show while mList is empty.
        mEmptyWrapper = new EmptyWrapper(mModelAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        ((TextView)emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv)).setText("没有搜索到相关记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        // This activity serves as both the refresh listener and the load-more listener.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper(mModelAdapter);
        View emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data1));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden at once, not when data arrives. Re-enabling the footer lets
        // load-more work again after an earlier end-of-list.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced first and rolled back if it passes the last page. For example, with
        // 3 pages and currentPage 3, it becomes 4, goes back to 3, and the footer shows the end.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    public void getAll(boolean show) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/parkUserRole/getParkRoleUserById");
        Map<String, Object> params = new HashMap();
        params.put("content", mEditString);
        params.put("parkId", LoginUtils.getParkID(this));
        // pageNo goes as a number but pageSize as the string "20". The role code is fixed, so only
        // users with that role are listed.
        params.put("roloCode", "zcwx_repair");
        params.put("pageNo", currentPage);
        params.put("pageSize", "20");
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // The repData text is parsed into Result<User>. A parse failure is only
                    // printed, which leaves the list and spinners as they were.
                    Result<User> respResult = JSON.parseObject(result.getRepData(), new TypeReference<Result<User>>() {
                    });
                    onSuccessData(respResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both failure paths show the empty view and then roll back the page through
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

    private void onSuccessData(Result<User> result) {
        // mSwipeToLoadLayout becomes null once the bindings are unbound, so a late response is
        // ignored. A null result is ignored too.
        if (mSwipeToLoadLayout != null && result != null) {
            totalPager = result.getTotalPage();
            // Page 1 replaces the list, and later pages append to it.
            if (currentPage == 1) {
                mList.clear();
            }
            // An empty page marks the end of the list and shows the empty view.
            if (result.getRows() != null && result.getRows().size() > 0) {
                mList.addAll(result.getRows());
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
            // Reaching the last page turns off further loading. For example, totalPage 3 with
            // currentPage 3 makes setLoadMoreEnd(true).
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
            // The wrapper is notified rather than the inner adapter, so it also works out whether
            // to show the empty view.
            mEmptyWrapper.notifyDataSetChanged();
        }
    }
    public void onDataError() {
        // Undoes the step onLoadMore made. A failed page 3 goes back to 2, so the next load-more
        // asks for page 3 again, and page 1 is never lowered.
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
     * The same Runnable instance is always posted, which lets removeCallbacks cancel the pending
     * run.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            getAll(false);
        }
    };
    /**
     * Created while the activity is built, so it posts on the main looper. It only serves
     * postDelayed, and handleMessage adds nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // The keyboard is closed while mEdSearch is still bound, before the base class tears down.
        KeyBoardUtils.closeKeybord(mEdSearch, this);
        super.onDestroy();
    }
}
