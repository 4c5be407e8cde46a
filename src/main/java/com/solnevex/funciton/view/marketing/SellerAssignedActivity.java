/*
 * Shows the customers already assigned to the user passed in the intent, and lets the viewer tick
 * some of them and hand them to another department user. Pages of 20 flow from getDataAll through
 * onSuccessList into the shared list, which CustomerAdapter renders behind an EmptyWrapper.
 * onRefresh resets to page 1, while onLoadMore steps currentPage up to totalPager. Row taps flip
 * each item's click flag, and upData rebuilds mIds from those flags. Reassignment runs
 * showBottomDialog, then mSelectDialog, then reqPostAssignintention; after that the selection is
 * cleared and page 1 is reloaded.
 */
package com.solnevex.funciton.view.marketing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.marketing.MyCustomerItem;
import com.solnevex.funciton.bean.marketing.MyCustomerList;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.ownercard.OwnerCardQueryBean;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.model.OwnerCardQueryModel;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLDialog;
import com.solnevex.library.widget.DividerItemDecoration;
import com.solnevex.library.widget.FooterView;
import com.solnevex.park.function.R;
import com.solnevex.park.function.R2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The swipe layout calls back into onRefresh and onLoadMore through the two listener interfaces it
 * implements.
 */
public class SellerAssignedActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Holds the same list instance as the field below, so clearing or adding to list changes what
     * it shows once the wrapper is notified.
     */
    private CustomerAdapter mCustomerAdapter;
    /**
     * This wrapper, not mCustomerAdapter, is attached to the RecyclerView, so every data change is
     * notified through it.
     */
    private EmptyWrapper mEmptyWrapper;
    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.swipe_target)
    RecyclerView mSwipeTarget;//内容展示
    @BindView(R2.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R2.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R2.id.view_water_mark)
    LinearLayout mViewWaterMark;
    @BindView(R2.id.ll_bom)//小计布局
            LinearLayout mLLbom;
    @BindView(R2.id.tv_select)//已选多少数
            TextView mTvSelect;

    /**
     * Page count from the latest response. It starts at 1, so a load-more before any data arrives
     * just marks the footer as ended.
     */
    private int totalPager =1;
    /**
     * A non-empty value hides both the subtotal bar and every row's radio icon.
     */
    private String mSaleCharge;
    private OwnerCardQueryBean mOwnerCardQueryBean;
    //分页当前页码
    private int currentPage = 1;
    private List<MyCustomerItem> list = new ArrayList<>();
    /**
     * Intention ids of the ticked rows, sent as the batch to reassign.
     */
    private List<String> mIds = new ArrayList<>();
    private OwnerCardQueryModel mModel;

    @Override
    public void setRootView() {
        setContentView(R.layout.function_seller_assigned);
    }

    @Override
    protected void initData() {
        // The intent must carry an OwnerCardQueryBean under its simple class name; without it, the
        // next use of mOwnerCardQueryBean throws a NullPointerException.
        mOwnerCardQueryBean = (OwnerCardQueryBean) getIntent().getSerializableExtra(OwnerCardQueryBean.class.getSimpleName());
        mSaleCharge = getIntent().getStringExtra("mSaleCharge");
        mTitle.setText(mOwnerCardQueryBean.getUser_name());
        //个人水印
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        mViewWaterMark.setBackground(drawable);
        mModel = new OwnerCardQueryModel(this);
        // initEmptyView wraps mCustomerAdapter, so bindAdapter must create it first.
        bindAdapter();
        initEmptyView();
        // The bar stays hidden until the first successful load decides whether it should be shown.
        mLLbom.setVisibility(View.INVISIBLE);
        getDataAll(true);
    }

    private void bindAdapter() {
        //手势下拉监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        //垂直布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mSwipeTarget.addItemDecoration(new DividerItemDecoration(this, 1));
        // The adapter is not attached here; initEmptyView attaches the wrapper around it.
        mCustomerAdapter = new CustomerAdapter(this, R.layout.function_unallocated_item, list);
    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper(mCustomerAdapter);
        View emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        ((TextView) emptyView.findViewById(R.id.empty_tv)).setText("暂无客户记录");
        mEmptyWrapper.setEmptyView(emptyView);
        //绑定数据
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    @Override
    @OnClick({R2.id.back,R2.id.tv_assigned})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        }
        else if (view.getId() == R.id.tv_assigned) {
            showBottomDialog();
        }
    }
    //获取全部数据
    public void getDataAll(boolean isShowDialog) {
        Map<String, String> params = new HashMap<>();
        // currentPage is read at call time, so callers set it before calling; onRefresh sets it to
        // 1 and onLoadMore increments it.
        params.put("page", "" + currentPage);
        params.put("page_size", "20");
        params.put("status", "3");
        params.put("uid", mOwnerCardQueryBean.getUser_id());
        // Only the first load shows the blocking dialog; refresh and load-more pass false because
        // the swipe layout shows its own indicator.
        NetHelper.reqGet(this, SolneVexConfig.getZLParkHttpUrl("/api/national_markting/GetAssignedIntentions"), params, new HttpCallback() {

            @Override
            public void onSuccess(NetBean result) {
                mLLbom.setVisibility(View.VISIBLE);
                // The bar is first made visible, then hidden again when mSaleCharge is set,
                // matching the hidden radio icons in the rows.
                if(!StringUtils.isEmpty(mSaleCharge)){
                    mLLbom.setVisibility(View.GONE);
                }
                MyCustomerList object =  JSONObject.parseObject(result.getRepData(), MyCustomerList.class);
                onSuccessList(object);
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                onDataError();
            }
        }, isShowDialog);

    }
    /**
     * Page 1 replaces the list and later pages append to it. For example, with a pageCount of 3
     * and currentPage 2, the second page's items go after the first page's. A null result returns
     * early, before any indicator is stopped.
     */
    public void onSuccessList(MyCustomerList mlist) {
        if (mlist == null) {
            return;
        }
        totalPager = mlist.getPageCount();
        List<MyCustomerItem> items = mlist.getItems();
        // Clearing only on page 1 is what makes a refresh replace the list while load-more extends
        // it.
        if (currentPage == 1) {
            list.clear();
        }
        if (items != null && items.size() > 0) {
            list.addAll(items);
        }
        mEmptyWrapper.notifyDataSetChanged();
        // Recounts the ticked rows after the list changed, so the label and mIds match what is
        // displayed.
        upData();
        if (mSwipeToLoadLayout.isRefreshing()) {
            //提示控件，隐藏刷新
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    public void onDataError() {
        // A failed load-more gives its page back so the next load-more asks for it again.
        if (currentPage > 1) {
            currentPage--;
        }
        //提示控件，隐藏刷新
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }
    //刷新
    @Override
    public void onRefresh() {
        // Clearing the footer's end flag lets load-more fetch pages again after a refresh.
        currentPage = 1;
        getDataAll(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }
    //加载
    @Override
    public void onLoadMore() {
        // For example, with totalPager 3: at pages 1 and 2 the next page is fetched; at page 3 the
        // footer shows the end. If currentPage has passed totalPager, the end flag is cleared
        // instead.
        if (currentPage < totalPager) {
            currentPage++;
            getDataAll(false);
        } else {
            if(currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }else {
                mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            }
            // No request was sent on this branch, so the spinner must be stopped here.
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }
    private void showBottomDialog() {
        // Reassignment needs at least one ticked customer; otherwise only a toast is shown.
        if (mIds.size() <= 0) {
            ToastUtils.toast("请至少选择一个客户！");
        } else {
            //自定义dialog 底部显示
            final ZLBaseDialog dialog = new ZLBaseDialog(this);
            // Fetches the candidate assignees. The dialog is built and shown only when that list
            // is non-empty.
            mModel.reqGetDeptUsers(new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    final List<OwnerCardQueryBean> mItem = JSONObject.parseArray(result.getRepData(),OwnerCardQueryBean.class);
                    if(mItem.size() > 0){
                        //展示dialog ，创建布局
                        dialog.builderSellerDialog(mItem, new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                                //点击事件
                                mSelectDialog(dialog,mItem.get(position));
                            }
                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                        dialog.show();
                    }else {
                        ToastUtils.toast("暂无可分配人员");
                    }
                }
            },true);
        }

    }
    /**
     * Asks for confirmation to move the ticked customers to mBean. On confirm, it posts mIds with
     * mBean's user id. Success closes both dialogs, broadcasts a MessageEvent, clears the
     * selection and its label, and reloads from page 1.
     */
    public void mSelectDialog(final ZLBaseDialog dialog, final OwnerCardQueryBean mBean){
        final ZLDialog mZLBaseDialog = new ZLDialog(this).builderSelectTipDialog().setTitle("是否将“"+mOwnerCardQueryBean.getUser_name()+"”的客户\n分配给“"+mBean.getUser_name()+"”");
        mZLBaseDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mModel.reqPostAssignintention(mIds,mBean.getUser_id(), new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        dialog.dismiss();
                        mZLBaseDialog.dismiss();
                        ToastUtils.toast("变更成功!");
                        //发送通知更新列表
                        EventBus.getDefault().post(new MessageEvent(10000));
                        mIds.clear();
                        mTvSelect.setText("已选: (0)");
                        // Reloading page 1 replaces the list, so the reassigned customers drop out
                        // of it.
                        onRefresh();
                    }
                });
            }
        });
        mZLBaseDialog.show();
    }
    //小计数据更新
    public void upData() {
        //收集选中客户的id
        mIds.clear();
        //计算客户数量
        for (MyCustomerItem mBean : list) {
            // Only ticked items add their intention id. For example, 20 rows with 2 ticked yield
            // two ids and the label "已选: (2)".
            if (mBean.isClick()) {
                mIds.add(mBean.getIntention_id());
            }
        }
        //显示客户数量
        mTvSelect.setText("已选: (" + mIds.size() + ")");
    }

    /**
     * Renders one row per MyCustomerItem. A tap on the row toggles that item's selection flag,
     * which lives on the item itself, so it survives refreshes of the row views.
     */
    private class CustomerAdapter extends CommonAdapter<MyCustomerItem> {

        private CustomerAdapter(Context context, int layoutId, List<MyCustomerItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final MyCustomerItem mIten, int position) {

            // An empty belong shows the bare name; otherwise it is appended in parentheses, e.g.
            // "Li (Team A)".
            if(StringUtils.isEmpty(mIten.getBelong())){
                holder.setText(R.id.tv_name,mIten.getUser_name());
            }else{
                holder.setText(R.id.tv_name, mIten.getUser_name()+" ("+mIten.getBelong()+")");
            }

            holder.setText(R.id.tv_tel,mIten.getAssigned_time());
            // Toggles the flag, then redraws through the wrapper and calls upData so mIds and the
            // label follow the tap.
            holder.setOnClickListener(R.id.ll_next, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //更改点击的状态
                    if (mIten.isClick()) {
                        mIten.setClick(false);
                    } else {
                        mIten.setClick(true);
                    }
                    mEmptyWrapper.notifyDataSetChanged();
                    upData();
                }
            });

            //sale_charge 销售经理、 salse 普通销售  隐藏
            if(!StringUtils.isEmpty(mSaleCharge)){
                // Only the radio icon's visibility depends on mSaleCharge; the row's click
                // listener is set either way.
                holder.getView(R.id.iv_radio).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.iv_radio).setVisibility(View.VISIBLE);
            }
            //如果用户入选设置样式
            if (mIten.isClick()) {
                // Both branches set an image, so a recycled row never keeps the previous item's
                // checked state.
                holder.setImageResource(R.id.iv_radio,  R.mipmap.private_comments_check);
            } else {
                holder.setImageResource(R.id.iv_radio,  R.mipmap.order_radio_not);
            }
        }
    }
}
