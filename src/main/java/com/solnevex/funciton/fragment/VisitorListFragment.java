/*
 * A fragment that shows a server-side, paged list of visitor applications that can be searched and
 * filtered by type. Search text is debounced for 300 ms through the handler and then reloads page
 * 1. Opening the page, pulling to refresh and loading more all go through getAll(boolean). That
 * method builds its query from the shared fields currentPage, visitorType and mEditString. A
 * success either replaces the list (page 1) or appends to it, and a failure rolls the page number
 * back. Tapping a row opens the detail screen, and a matching result triggers a refresh.
 */
package com.solnevex.funciton.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.visitor.VisitorItem;
import com.solnevex.funciton.bean.visitor.VisitorList;
import com.solnevex.funciton.view.visitor.VisitorDetailActivity;
import com.solnevex.library.base.ViewPagerFragment;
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

public class VisitorListFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    /**
     * Null until the view is bound, which is why the public getAll(boolean, int) checks it before
     * doing anything.
     */
    @BindView(R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private ReadilyPhotoAdapter mPhotoAdapter;
    /**
     * The adapter is built over this same list, so clearing or appending here and then notifying
     * the wrapper is how rows change. Click positions index into it directly.
     */
    private List<VisitorItem> mPhotoBeans = new ArrayList<>();

    /**
     * The adapter is wrapped so emptyView can be shown. Notifications go to the wrapper, not to
     * mPhotoAdapter.
     */
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;

    /**
     * One-based page index sent as pageIndex. totalPager is replaced by the server's page count on
     * each successful response.
     */
    private int currentPage = 1;
    private int totalPager = 1;
    @BindView(R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    @BindView(R.id.service_comment)
    EditText mEdSearch;
    /**
     * Sent as visitor_type. The value -1 also makes convert show the per-row type badge.
     */
    private int visitorType = -1;
    /**
     * Passed to NetHelper as the show flag. onLoadData uses it once and then clears it, so only
     * the first load, or one re-armed by getAll(boolean, int), passes true.
     */
    private boolean load = true;
    /**
     * Current search filter, updated on every text change and sent as the filter parameter.
     */
    private String mEditString = "";

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.item_frm_visitor_list, container, false);
    }

    /**
     * Debounced search action: it restarts at page 1 with the show flag off.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            currentPage = 1;
            getAll(false);
        }
    };

    /**
     * Used only to post and cancel delayRun; it handles no messages of its own.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initData() {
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

                // Cancelling before reposting means only the last change within 300 ms fires.
                // Typing "abc" quickly produces a single request with filter "abc".
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                mEditString = s.toString();
                //延迟300ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 300);
            }
        });

        mEdSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the clear
                // icon on the right.
                Drawable drawable = mEdSearch.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null) {
                    return false;
                }
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // A tap counts as hitting the icon when its x lies past width minus right padding
                // minus icon width. For example, with width 600, padding 20 and an icon 48 wide,
                // taps beyond x 532 clear the field.
                if (event.getX() > mEdSearch.getWidth() - mEdSearch.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    // setText runs the watcher synchronously, so mEditString is already empty on
                    // the next line. The watcher also queues delayRun, so a page-1 reload follows
                    // 300 ms later.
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

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // Each time the page is shown, the list restarts from page 1.
        currentPage = 1;
        getAll(load);
        load = false;
    }

    private void initRecyclerView() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mPhotoAdapter = new ReadilyPhotoAdapter(mContext,
                com.solnevex.park.function.R.layout.item_frm_visitor_list_item, mPhotoBeans);
        // The empty view starts hidden so it does not flash before the first response. getAll
        // toggles its visibility afterwards.
        mEmptyWrapper = new EmptyWrapper(mPhotoAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText("没有搜索到相关记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        // The fragment itself supplies both the refresh and load-more callbacks.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initWidget(View v) {
        super.initWidget(v);
        // mPhotoAdapter must already exist here, and initRecyclerView is what creates it.
        mPhotoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), VisitorDetailActivity.class);
                intent.putExtra("visitor_apply_id", mPhotoBeans.get(position).getVisitor_apply_id());
                // Request code 10000 is matched in onActivityResult to refresh after the detail
                // screen returns.
                startActivityForResult(intent, 10000);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Binds one VisitorItem per row: name, apply time, a type badge and a colored status text.
     */
    private class ReadilyPhotoAdapter extends CommonAdapter<VisitorItem> {

        private ReadilyPhotoAdapter(Context context, int layoutId, List<VisitorItem> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, VisitorItem mItem, int position) {
            // When a specific type is filtered, every row shares that type, so the badge is
            // hidden. INVISIBLE keeps its space so rows stay aligned.
            if (visitorType == -1) {
                holder.getView(com.solnevex.park.function.R.id.type).setVisibility(View.VISIBLE);
            } else {
                holder.getView(com.solnevex.park.function.R.id.type).setVisibility(View.INVISIBLE);
            }
            holder.setText(com.solnevex.park.function.R.id.name, mItem.getVisitor_user_name());
            holder.setText(com.solnevex.park.function.R.id.time, mItem.getApply_time());
            // visitor_type 0 gets the red label and shape. Every other value gets the green one.
            if (mItem.getVisitor_type() == 0) {
                holder.setText(com.solnevex.park.function.R.id.type, "临时");
                holder.setTextColor(com.solnevex.park.function.R.id.type,
                        ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.red_1));
                holder.setBackgroundRes(com.solnevex.park.function.R.id.type,
                        com.solnevex.park.function.R.drawable.red_1_shape);
            } else {
                holder.setText(com.solnevex.park.function.R.id.type, "长期");
                holder.setTextColor(com.solnevex.park.function.R.id.type,
                        ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.car_green));
                holder.setBackgroundRes(com.solnevex.park.function.R.id.type,
                        com.solnevex.park.function.R.drawable.car_green_shape);
            }
            // Each audit_status from 0 to 5 sets its own label and color. Other values set
            // nothing, so the status view keeps whatever it showed before.
            switch (mItem.getAudit_status()) {
                case 0:
                    holder.setTextColor(com.solnevex.park.function.R.id.status,
                            ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.gray_c7));
                    holder.setText(com.solnevex.park.function.R.id.status, "待审核");
                    break;
                case 1:
                    holder.setTextColor(com.solnevex.park.function.R.id.status,
                            ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.travel_blue));
                    holder.setText(com.solnevex.park.function.R.id.status, "有效");
                    break;
                case 2:
                    holder.setText(com.solnevex.park.function.R.id.status, "禁用");
                    holder.setTextColor(com.solnevex.park.function.R.id.status,
                            ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.company_yellow1));
                    break;
                case 3:
                    holder.setText(com.solnevex.park.function.R.id.status, "过期");
                    holder.setTextColor(com.solnevex.park.function.R.id.status,
                            ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.gray_c7));
                    break;
                case 4:
                    holder.setText(com.solnevex.park.function.R.id.status, "已拒绝");
                    holder.setTextColor(com.solnevex.park.function.R.id.status,
                            ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.order_confirm));
                    break;
                case 5:
                    holder.setText(com.solnevex.park.function.R.id.status, "审核失效");
                    holder.setTextColor(com.solnevex.park.function.R.id.status,
                            ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.gray_c7));
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and clears the end-of-list footer so load-more works again after a
        // refresh.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Advances first and checks afterwards. With currentPage 3 and totalPager 3, it becomes 4,
        // is put back to 3 and the footer is marked ended with no request.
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
     * Public entry for changing the type filter. It does nothing before binding and keeps
     * currentPage as it is.
     */
    public void getAll(boolean load, int type) {
        if (mSwipeToLoadLayout != null) {
            this.load = load;
            this.visitorType = type;
            getAll(load);
        }
    }

    private void getAll(boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/visitor/GetVisitorApplyPageList");
        Map<String, String> reqParams = new HashMap<>();
        // Captured so the error callbacks can tell whether currentPage has moved since this
        // request was sent.
        final int requestedPage = currentPage;
        reqParams.put("pageIndex", currentPage + "");
        // Page size is fixed at 20 rows. The audit_status and audit_object values are sent
        // unchanged on every request.
        reqParams.put("pageSize", "20");
        reqParams.put("audit_status", "-2");
        reqParams.put("visitor_type", visitorType + "");
        reqParams.put("filter", mEditString);
        reqParams.put("audit_object", "2");
        NetHelper.reqGet(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    VisitorList readilyPhotoList = JSONObject.parseObject(result.getRepData(),
                            VisitorList.class);
                    if (readilyPhotoList != null) {
                        // Updated on every success, so the load-more bound follows the server's
                        // latest count.
                        totalPager = readilyPhotoList.getPageCount();
                        // Checks currentPage at response time, not requestedPage. Page 1 replaces
                        // the list and later pages append.
                        if (currentPage == 1) {
                            mPhotoBeans.clear();
                        }
                        if (readilyPhotoList.getItems() != null &&
                                readilyPhotoList.getItems().size() > 0) {
                            mPhotoBeans.addAll(readilyPhotoList.getItems());
                            emptyView.setVisibility(View.GONE);
                        } else {
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // With a page count of 1 on the first load, load-more is disabled right
                        // away.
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
                // Undoes the increment from onLoadMore. If page 4 fails while currentPage is still
                // 4, it goes back to 3 so the next load-more asks for 4 again. Page 1 is never
                // decremented.
                if (requestedPage > 1 && currentPage == requestedPage) {
                    currentPage--;
                }
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                // A connection failure is handled the same way as an error response.
                super.onNetConned(error);
                if (requestedPage > 1 && currentPage == requestedPage) {
                    currentPage--;
                }
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, show);
    }

    /**
     * Stops only the indicators that are currently running.
     */
    public void onDataError() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 10000 from the detail screen reloads the list from page 1.
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }
}
