/*
 * Lists month-card stop requests for the logged-in park in a paged, pull-to-refresh list and lets
 * the user approve or reject pending ones. getAll posts the page number, search text and status
 * filter, then feeds the parsed page to onSuccessData, which replaces or extends mParkingCards,
 * the list the adapter draws from. Refresh, the debounced search (handler plus delayRun) and the
 * status filter dialog all reset currentPage to 1 before fetching. Load-more advances currentPage,
 * and onDataError steps it back when a load fails. A review goes through showDialog, optionally
 * refuse, then updateParkMonthCardStopStatus, which refreshes the list on success.
 */
package com.solnevex.funciton.view.cardapproval;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.cardstop.ParkingCardRecord;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.Dict;
import com.solnevex.library.bean.Result;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.bean.PostMap;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLDialog;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.date.dialog.OptionsDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月卡报停审核
 */
@Route(path = "/card_stop/home")
public class CardStopActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.ed_search)
    EditText mEdSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    private TextView tvEmpty;
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    private ModelAdapter mAdapter;
    /**
     * Handed to the adapter at construction and only ever mutated, never reassigned, so the same
     * list object stays in use for the activity's life.
     */
    private List<ParkingCardRecord> mParkingCards = new ArrayList<>();
    /**
     * currentPage is 1-based and holds the page last requested; totalPager is overwritten by each
     * response and bounds onLoadMore.
     */
    private int currentPage = 1;
    private int totalPager = 1;
    private boolean show=true;
    private String mEditString;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.card_stop_query);
    }

    @Override
    protected void initData() {
        // The watermark and RecyclerView are set up before the first getAll call, so onSuccessData
        // always has mEmptyWrapper to notify.
        mTitle.setText("月卡报停审核");
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        initRecyclerView();
        // Each Dict's position in mDicts equals its code, and onItemClick stores the position as
        // state, which getAll sends as stopStatus; e.g. picking 审核拒绝 (position 2) requests
        // stopStatus 2, while 全部 sends 0.
        mDicts.add(new Dict("0", "全部"));
        mDicts.add(new Dict("1", "待审核"));
        mDicts.add(new Dict("2", "审核拒绝"));
        mDicts.add(new Dict("3", "审批通过"));
        mDicts.add(new Dict("4", "生效中"));
        mDicts.add(new Dict("5", "已结束"));
        mDicts.add(new Dict("6", "已取消"));
        mDicts.add(new Dict("7", "逾期未审核"));

        mEdSearch.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Because every change cancels the pending task and reschedules it, typing "abc"
                // in quick succession yields one request, 500 ms after the last character.
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                // Saved before the delay; delayRun reads mEditString only when it fires, so the
                // latest text is what gets sent.
                mEditString = s.toString();
                //延迟500毫秒post
                handler.postDelayed(delayRun, 500);
            }
        });
        // Created after mDicts is filled, since the dialog builds its titles from that list
        // through addItem.
        mDictOptionsDialog = new OptionsDialog<Dict>(this, mDicts) {
            @Override
            public void addItem(Dict item, List<String> mTitleList) {
                mTitleList.add(item.getValue_name());
            }

            @Override
            public void onItemClick(Dict o, int position) {
                state = position;
                onRefresh();
            }
        };
        // Only this first load passes true as the last argument to reqPostJson; refresh, search
        // and paging pass false.
        getAll(show);
    }

    @Override
    @OnClick({R.id.back, R.id.iv_img})
    public void limitClick(View view) {
        super.limitClick(view);
        // Back finishes the screen; iv_img opens the status filter dialog.
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (view.getId() == com.solnevex.park.function.R.id.iv_img) {
            mDictOptionsDialog.show();
        }
    }

    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    private void initRecyclerView() {
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 设置方向
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置布局管理器
        mSwipeTarget.setLayoutManager(manager);
        mAdapter = new ModelAdapter(this, com.solnevex.park.function.R.layout.card_stop_item, mParkingCards);
        //初始化emptyWrapper,放置到recycleview的adapter中
        mEmptyWrapper = new EmptyWrapper<>(mAdapter);
        //初始化emptyview
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view,null);

        //必须设置,因为emptyview初始化出来的参数是LayoutParams默认的wrap_content, 根据情况设置是match_parent
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.VISIBLE);
        tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText("没有搜索到相关记录");

        //添加emptyview
        mEmptyWrapper.setEmptyView(emptyView);

        // The wrapper, not mAdapter, is attached to the RecyclerView, so data changes must be
        // reported through mEmptyWrapper for the empty view to show or hide.
        mSwipeTarget.setAdapter(mEmptyWrapper);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * A null result leaves the list and spinners untouched. For page 1 the list is cleared first,
     * so a refresh replaces rows while later pages append. An empty row list, or reaching the last
     * page (e.g. currentPage 3 with totalPage 3), marks the footer as having nothing more to load.
     */
    public void onSuccessData(Result<ParkingCardRecord> objectResult) {

        if (objectResult != null) {
            totalPager = objectResult.getTotalPage();
            if (currentPage == 1) {
                mParkingCards.clear();
            }
            if (objectResult.getRows() != null && objectResult.getRows().size() > 0) {
                mParkingCards.addAll(objectResult.getRows());
            } else {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
            // Both spinners are checked because the same method serves refresh and load-more
            // responses.
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }

            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Stops both spinners but, unlike onDataError, leaves currentPage unchanged.
     */
    public void onError() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    @Override
    public void onLoadMore() {
        // With totalPager 3 and currentPage 2, page 3 is requested. Otherwise nothing is fetched:
        // the footer shows the end on the last page, is reset when currentPage has passed
        // totalPager (as with totalPager 0), and the spinner stops at once.
        if (currentPage < totalPager) {
            ++currentPage;
            getAll(false);
        } else {
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            } else {
                mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            }
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes onSuccessData clear the list when the response arrives.
        currentPage = 1;
        getAll(false);
    }

    /**
     * filter is null until the user has typed, and stopStatus is the filter dialog position;
     * pageSize goes out as the string "10" while pageNo is a number.
     */
    private void getAll(boolean show) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkMonthCardStop/getParkMonthCardStopPage");
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", currentPage);
        params.put("pageSize", "10");
        params.put("filter", mEditString);
        params.put("stopStatus", state);
        params.put("parkId", LoginUtils.getParkID(this));
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean res) {

                // ZLJson.page parses repData into a Result page of ParkingCardRecord rows.
                Result<ParkingCardRecord> data = ZLJson.page(res.getRepData(), ParkingCardRecord.class);

                onSuccessData(data);
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both failure callbacks share onDataError, so spinners and the page number are
                // restored the same way.
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                onDataError();
            }
        }, show);

        // The show field is cleared only after the request has been started.
        this.show = false;
    }

    /**
     * A failed load-more undoes the increment made in onLoadMore, so the next attempt asks for the
     * same page; e.g. a failed page 3 puts currentPage back to 2. Page 1 is never decremented.
     */
    public void onDataError() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            if (currentPage > 1) {
                currentPage--;
            }
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Binds each ParkingCardRecord to a card_stop_item row.
     */
    private class ModelAdapter extends CommonAdapter<ParkingCardRecord> {

        private ModelAdapter(Context context, int layoutId, List<ParkingCardRecord> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, ParkingCardRecord item, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_name, item.getCarNo());
            holder.setText(com.solnevex.park.function.R.id.tv_parking_name, item.getAreaName());
            holder.setText(com.solnevex.park.function.R.id.tv_user_name, "申请人：" + item.getCreateUserName() + "/" + item.getCreateUserTel());
            holder.setText(com.solnevex.park.function.R.id.tv_time, "申请日期：" + DateUtil.format(item.getCreateTime(), DateUtil.PATTERN_YMD_HMS));
            holder.setText(com.solnevex.park.function.R.id.tv_stop_time, "报停日期：" + DateUtil.format(item.getStopBeginTime(), DateUtil.PATTERN_Y) + "~" + DateUtil.format(item.getStopEndTime(), DateUtil.PATTERN_Y));

            TextView tvRenewals = holder.getView(com.solnevex.park.function.R.id.tv_renewals);

            // Recycled rows may carry state from an earlier record, so the review button and
            // reason row are reset before the status switch shows them again.
            tvRenewals.setEnabled(true);
            tvRenewals.setVisibility(View.GONE);
            holder.setVisible(com.solnevex.park.function.R.id.ll_reason, false);
            tvRenewals.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog(item);
                }
            });
            holder.setText(com.solnevex.park.function.R.id.tv_state, item.getStopStatusDesc());
            // Only status 1 (待审核 in mDicts) shows the review button, in company_yellow; 2 is
            // red_1, 3 travel_blue, 4 f00cc66, and 5, 6, 7 and any other code light_black.
            switch (item.getStopStatus()) {
                case 1:
                    tvRenewals.setVisibility(View.VISIBLE);
                    holder.setTextColor(com.solnevex.park.function.R.id.tv_state, ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.company_yellow));
                    break;
                case 2:

                    holder.setTextColor(com.solnevex.park.function.R.id.tv_state, ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.red_1));
                    break;
                case 3:
                    holder.setTextColor(com.solnevex.park.function.R.id.tv_state, ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.travel_blue));
                    break;
                case 4:
                    holder.setTextColor(com.solnevex.park.function.R.id.tv_state, ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.f00cc66));
                    break;
                case 6:
                    holder.setTextColor(com.solnevex.park.function.R.id.tv_state, ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.light_black));
                    break;
                case 7:
                    holder.setTextColor(com.solnevex.park.function.R.id.tv_state, ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.light_black));
                    break;
                default:
                    holder.setTextColor(com.solnevex.park.function.R.id.tv_state, ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.light_black));
                    break;
            }
        }
    }

    /**
     * Kept in a field so refuse and updateParkMonthCardStopStatus can dismiss the review dialog
     * after acting.
     */
    private ZLDialog zlDialog;

    /**
     * Each entry in the content is followed by a blank line; the after-stop validity entry lists
     * two ranges, the StopBefore dates and then the StopLater dates.
     */
    public void showDialog(final ParkingCardRecord item) {

        //显示自定义标题布局的提示对话框
        zlDialog = new ZLDialog(CardStopActivity.this).builderSelectTipDialog(true);
        zlDialog.setTitle("审核月卡报停");
        StringBuffer buffer = new StringBuffer();
        buffer.append("报停车牌号：").append(item.getCarNo()).append("\n").append("\n");
        buffer.append("申请人/电话：").append(item.getCreateUserName() + "/" + item.getCreateUserTel()).append("\n").append("\n");
        String mOldBeginTime = DateUtil.format(item.getOldBeginTime(), DateUtil.PATTERN_Y) + "~" +
                DateUtil.format(item.getOldEndTime(), DateUtil.PATTERN_Y);
        buffer.append("月卡原有效期：").append(mOldBeginTime).append("\n").append("\n");

        String mStopBeginTime = DateUtil.format(item.getStopBeginTime(), DateUtil.PATTERN_Y) + "~" +
                DateUtil.format(item.getStopEndTime(), DateUtil.PATTERN_Y);

        buffer.append("报停起止日期：").append(mStopBeginTime).append("\n").append("\n");
        buffer.append("报停天数：").append(item.getStopDays() + "天").append("\n").append("\n");

        String mStopBeforeBeginTime = DateUtil.format(item.getStopBeforeBeginTime(), DateUtil.PATTERN_Y) + "~" +
                DateUtil.format(item.getStopBeforeEndTime(), DateUtil.PATTERN_Y);

        String mStopLaterBeginTime = DateUtil.format(item.getStopLaterBeginTime(), DateUtil.PATTERN_Y) + "~" +
                DateUtil.format(item.getStopLaterEndTime(), DateUtil.PATTERN_Y);
        buffer.append("报停后有效期：").append("\n" + mStopBeforeBeginTime + "\n" + mStopLaterBeginTime).append("\n").append("\n");

        buffer.append("报停日期：").append(DateUtil.format(item.getCreateTime(), DateUtil.PATTERN_YMD_HMS)).append("\n").append("\n");

        // The cancel-side button, labelled 审核拒绝, is the reject path: it opens the reason dialog
        // through refuse instead of closing this one.
        zlDialog.setContent(buffer.toString());
        //可自定义字体颜色
        zlDialog.setCancel(com.solnevex.park.function.R.color.light_grey_1, "审核拒绝", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuse(item);
            }
        });
        zlDialog.setConfirm(com.solnevex.park.function.R.color.travel_blue, "审核通过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approval sends status 3 with an empty remark, so no parkAuditRemark is posted.
                updateParkMonthCardStopStatus(item, "", 3);
            }
        });
        zlDialog.show();
    }

    /**
     * Opens a reason dialog on top of the review dialog; cancel or a valid submit closes both.
     */
    public void refuse(final ParkingCardRecord item) {
        final ZLBaseDialog zlBaseDialog = new ZLBaseDialog(CardStopActivity.this).builderEditTipDialog("请输入拒绝原因");//带输入框对话框
        zlBaseDialog.setTitle("拒绝原因");
        zlBaseDialog.setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = zlBaseDialog.getEditText().getText().toString();
                if (reason == null || "".equals(reason)) {
                    ToastUtils.toast("内容不能为空");
                } else {
                    // An empty reason or one of 31 or more characters is refused with a toast and
                    // the dialog stays open; 1 to 30 characters submit status 2.
                    if (reason.length() > 30) {
                        ToastUtils.toast("拒绝原因不能超过 30 个字");
                    } else {
                        updateParkMonthCardStopStatus(item, reason, 2);
                        zlDialog.dismiss();
                        zlBaseDialog.dismiss();
                    }
                }
            }
        });
        zlBaseDialog.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zlDialog.dismiss();
                zlBaseDialog.dismiss();
            }
        });
        zlBaseDialog.show();
    }


    /**
     * Only onSuccess is overridden, so a failed update does not refresh the list here.
     */
    public void updateParkMonthCardStopStatus(final ParkingCardRecord item, String parkAuditRemark, int status) {
        PostMap params = new PostMap();
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkMonthCardStop/updateParkMonthCardStopStatus");
        params.put("id", item.getId());
        params.put("stopStatus", status);

        // The empty remark of an approval is skipped, so the key is present only for rejections.
        if (StringUtils.isNotEmpty(parkAuditRemark)) {
            params.put("parkAuditRemark", parkAuditRemark);
        }

        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("操作成功");
                zlDialog.dismiss();
                // Reloads from page 1 so the record's new status appears.
                onRefresh();
            }
        }, true);
    }

    private OptionsDialog mDictOptionsDialog;
    private List<Dict> mDicts = new ArrayList<>();
    /**
     * Position chosen in the filter dialog; 0 is 全部.
     */
    private int state = 0;
    /**
     * Search task posted by the text watcher; it restarts from page 1 so results for the new text
     * replace the old list.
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
     * new Handler() binds to the creating thread's Looper, so delayRun runs on the UI thread; the
     * handler is used only to post and remove delayRun.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
