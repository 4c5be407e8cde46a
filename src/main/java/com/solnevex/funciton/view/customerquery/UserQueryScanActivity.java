/*
 * Searches company users by keyword and pages through the results in a pull-to-refresh list. Each
 * edit in the search box restarts a 500 ms timer on handler. When the timer fires, delayRun resets
 * to page 1, and getUsers sends a GET with currentPage, a page size of 10 and the keyword. On
 * success the list is replaced on page 1 or appended to on later pages, totalPager is updated, and
 * the empty view and load-more footer are switched; on failure the empty view is shown and
 * onDataError undoes the page step. Tapping a row opens UserQueryDetailActivity for a result, and
 * its return triggers a refresh.
 */
package com.solnevex.funciton.view.customerquery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.CustomerUserItem;
import com.solnevex.funciton.bean.CustomerUserList;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;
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

public class UserQueryScanActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.ed_search)
    EditText mEdSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    //水印
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    /**
     * Renders mPhotoBeans, but the RecyclerView holds mEmptyWrapper, so data changes are announced
     * through the wrapper.
     */
    private ReadilyPhotoAdapter mPhotoAdapter;
    private EmptyWrapper mEmptyWrapper;

    /**
     * The same list instance backs the adapter, so it is cleared and filled in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<CustomerUserItem> mPhotoBeans = new ArrayList<>();
    private View emptyView;
    private TextView tvEmpty;
    /**
     * 1-based page number sent with the next request; onLoadMore raises it before the request and
     * onDataError lowers it on failure.
     */
    private volatile int currentPage = 1;
    /**
     * Page count from the last parsed response; it starts at 1, so a load-more before any result
     * ends at once without a request.
     */
    private int totalPager = 1;
    private boolean show = true;
    /**
     * Keyword sent with every request; it changes only in afterTextChanged, so clearing the box
     * through setText also clears it by way of the watcher.
     */
    private String mEditString = "";

    /**
     * Posted by the text watcher; it always restarts at page 1 because the keyword may have
     * changed since the current pages were loaded.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            currentPage = 1;
            getAll(false);
        }
    };

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_user_query_scan);
    }

    /**
     * Created as a field on the main thread, so delayRun runs on the main thread; it is used only
     * for posting and removing that delayed task.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initData() {
        //增加水印
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        // Builds the adapter, emptyView and tvEmpty before the search box can schedule a request
        // whose callbacks use them.
        initRecyclerView();
        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing two characters quickly posts delayRun after the first, removes
                // it after the second and posts it again, so one request goes out 500 ms after the
                // last keystroke.
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                mEditString = s.toString();
                //延迟500ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 500);
            }
        });

        mEdSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the clear
                // icon on the right.
                Drawable drawable = mEdSearch.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // A tap counts as hitting the icon when it lands in the icon-wide strip just
                // inside the right padding. Example: width 600, right padding 20 and an icon 40
                // wide give a hit for x above 540.
                if (event.getX() > mEdSearch.getWidth()
                        - mEdSearch.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    // setText fires the text watcher, which empties mEditString and schedules
                    // delayRun. The getAll call below then sends a request straight away with the
                    // page number unchanged, and delayRun sends another one after the delay.
                    mEdSearch.setText("");
                    getAll(false);
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });

    }

    @OnClick(R.id.back)
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        // Only R.id.back is bound to this handler in this activity.
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
        }
    }

    private void initRecyclerView() {
        // 设置背景色
        mSwipeTarget.setBackgroundResource(R.color.background);
        // 设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // 设置适配器

        mPhotoAdapter = new ReadilyPhotoAdapter(this, R.layout.item_user_query, mPhotoBeans);
        // EmptyWrapper shows emptyView in place of rows only while the wrapped adapter has no
        // items.
        mEmptyWrapper = new EmptyWrapper<>(mPhotoAdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(lp);
        // Starts hidden so nothing shows before the first search; tvEmpty holds the keyword prompt
        // until an empty result replaces it with the not-found text.
        emptyView.setVisibility(View.GONE);
        tvEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText("请输入关键字");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // 设置点击事件
        mPhotoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mActivity, UserQueryDetailActivity.class);
                // position indexes mPhotoBeans directly, since the wrapper adds no header rows;
                // the user id is passed under the key "id".
                intent.putExtra("id", mPhotoBeans.get(position).getUser_id());
                // Request code 1 is the one onActivityResult checks to trigger a refresh.
                startActivityForResult(intent, 1);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets to the first page and clears the footer's end state so load-more works again; the
        // spinner stops at once rather than when the response arrives.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and currentPage 3, the increment gives 4, which fails the
        // check, so the page goes back to 3 and the footer shows the end of the list without a
        // request.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }


    private void getAll(boolean show) {
        getUsers(show);
    }

    private void getUsers(boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/PmsCompanyUser/GetUsers");
        Map<String, String> reqParams = new HashMap<>();
        // The page number is read when the request is built; the response handler reads the shared
        // field again, so it must still hold the requested page when the reply arrives.
        reqParams.put("currentPage", currentPage + "");
        reqParams.put("pageSize", "10");
        reqParams.put("keyword", mEditString);
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {

                try {
                    CustomerUserList customerUserList = JSONObject.parseObject(result.getRepData(), CustomerUserList.class);
                    if (customerUserList != null) {
                        totalPager = customerUserList.getPageCount();
                        // Page 1 replaces the list and any later page appends to it.
                        if (currentPage == 1) {
                            mPhotoBeans.clear();
                        }
                        List<CustomerUserItem> allListBeanTemp;
                        if (customerUserList.getItems() != null && customerUserList.getItems().size() > 0) {
                            allListBeanTemp = customerUserList.getItems();
                            mPhotoBeans.addAll(allListBeanTemp);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // The wrapper shows emptyView only while mPhotoBeans is empty, so
                            // after an empty later page the visible effect is the footer's end
                            // state.
                            tvEmpty.setText("没有查询到该人员，请确认后重试");
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Uses equality, so the footer is ended here only when the page just
                        // loaded is exactly the last one reported.
                        if (currentPage == totalPager) {
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        }
                    }

                } catch (Exception e) {
                    // A parse failure is only printed; the list, footer and indicators stay as
                    // they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both failure callbacks show the empty view, but the wrapper displays it only
                // when no rows are loaded.
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean netBean) {
                super.onNetConned(netBean);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, show);

    }

    /**
     * Stops whichever indicator is running and steps a failed later page back, so the next
     * load-more asks for it again. Both error callbacks call this.
     */
    public void onDataError() {
        // Example: a load-more that raised the page from 2 to 3 and then failed brings it back to
        // 2; page 1 is never lowered.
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
     * Fills each item_user_query row from a CustomerUserItem, with the photo, name, formatted
     * account and account status.
     */
    private class ReadilyPhotoAdapter extends CommonAdapter<CustomerUserItem> {
        private ReadilyPhotoAdapter(Context context, int layoutId, List<CustomerUserItem> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, final CustomerUserItem mItem, final int position) {
            // Uses the company photo when one is set and falls back to the personal photo
            // otherwise.
            if (StringUtils.isEmpty(mItem.getCompanyPhoto())) {
                //封面图
                GlideUtils.loadImageRoundGray(mContext, mItem.getPhoto(), (ImageView) holder.getView(R.id.img));
            } else {
                GlideUtils.loadImageRoundGray(mContext, mItem.getCompanyPhoto(), (ImageView) holder.getView(R.id.img));
            }
            // Shows "name(nickname)", or "(nickname)" alone when the name is empty.
            if (StringUtils.isEmpty(mItem.getUser_name())) {
                holder.setText(R.id.company_name, "(" + mItem.getNickname() + ")");
            } else {
                holder.setText(R.id.company_name, mItem.getUser_name() + "(" + mItem.getNickname() + ")");
            }
            // The account text is formatted for display, while the call request below receives the
            // raw account value.
            holder.setText(R.id.user_account, StringUtils.fomatTel(mItem.getUser_account()));
            holder.setOnClickListener(R.id.user_account, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the account asks PermissionUtils to place a call built from a
                    // PrivateInfo holding the account, the user id and a label for this search
                    // screen.
                    PermissionUtils.reqTel(mActivity, new PrivateInfo(mItem.getUser_account(), mItem.getUser_id(), "个人查询搜索").buildTel());
                }
            });

            //账号类型 1正常   0禁用
            switch (mItem.getAccount_status()) {
                // Status values other than 0 and 1 set neither the text nor the colour.
                case 0:
                    holder.setTextColor(R.id.type, ContextCompat.getColor(mActivity, R.color.date_red_1));
                    holder.setText(R.id.type, "禁用");
                    break;
                case 1:
                    holder.setTextColor(R.id.type, ContextCompat.getColor(mActivity, R.color.finger_more_blue_1));
                    holder.setText(R.id.type, "正常");
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return from the detail screen reloads from page 1
        // with the current keyword.
        if (requestCode == 1) {
            onRefresh();
        }
    }
}
