/*
 * Shows one bill's monthly breakdown, its paid or unpaid state, and the paid orders recorded
 * against it. initData reads bill_id and company_id from the intent, sets up both lists and then
 * calls getMonthBillList. Only when that request succeeds does onSuccessData fill mBillDetails and
 * the status label, after which getOrders loads orders with status 1 into mBillOrders. The two
 * requests therefore run in sequence, and both send the same bill id, company id and customer_type
 * 1. The back and more buttons go through limitClick, where more opens a charge-explanation web
 * page.
 */
package com.solnevex.funciton.view.customerquery;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.adapter.BillDetailItemAdapter;
import com.solnevex.funciton.bean.bill.BillDetail;
import com.solnevex.funciton.bean.bill.BillMonthDetail;
import com.solnevex.funciton.bean.bill.BillOrder;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.base.WebViewActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业在园-账单详情
 */
public class CompanyBillDetailActivity extends BaseFragmentActivity {

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.view_water_mark)
    View viewWaterMark;
    /**
     * Holds the order list backed by mBillOrders; mSwipeTarget below holds the month details.
     */
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.park.msg.R.id.pay_type)
    TextView mPayType;//缴费状态
    @BindView(R.id.ll_no_content)
    LinearLayout mLLNoContent;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;

    @BindView(R.id.scroll_view)
    NestedScrollView mRlScrollView;

    @BindView(R.id.more)
    TextView mMore;

    private BillDetailItemAdapter mAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Month breakdown rows shared with mAdapter; onSuccessData clears and refills it.
     */
    private List<BillDetail> mBillDetails = new ArrayList<>();

    /**
     * Only getOrders adds to this list, and nothing here clears it.
     */
    private List<BillOrder> mBillOrders = new ArrayList<>();//订单列表

    private String mBillId;
    private String mCompanyId;
    private CommonAdapter mRvListAdapter;
    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.company_bill_detail);
    }

    @Override
    protected void initData() {
        mMore.setText("收费说明");
        mMore.setTextColor(getResources().getColorStateList(com.solnevex.park.function.R.color.light_black_text_selector));
        // The explanation button is configured but hidden; limitClick still handles its id.
        mMore.setVisibility(View.GONE);

        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        mBillId = getIntent().getStringExtra("bill_id");
        mCompanyId = getIntent().getStringExtra("company_id");

        mTitle.setText("账单详情");

        // INVISIBLE keeps the no-content layout's space but hides it until onSuccessData chooses
        // between it and the scroll view.
        mLLNoContent.setVisibility(View.INVISIBLE);

        // initRv must precede initEmptyView, which wraps mAdapter; getMonthBillList comes last so
        // both adapters exist before any response arrives.
        initRv();
        initEmptyView();
        initRvList();
        getMonthBillList();
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(linearLayoutManager);
        mAdapter = new BillDetailItemAdapter(this, com.solnevex.park.function.R.layout.company_bill_detail_item, mBillDetails);
    }

    private void initEmptyView(){
        // The wrapper shows the inflated 暂无账单 view while mBillDetails is empty, and it is the
        // adapter mSwipeTarget actually displays.
        mEmptyWrapper = new EmptyWrapper<>(mAdapter);
        View emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view,null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);

        TextView empty_tv = (TextView)emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        empty_tv.setText("暂无账单");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }


    private void initRvList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(linearLayoutManager);
        mRvListAdapter = new CommonAdapter<BillOrder>(this, com.solnevex.park.function.R.layout.company_bill_detail_order_item, mBillOrders) {
            @Override
            protected void convert(ViewHolder viewHolder, BillOrder mItem, int i) {
                viewHolder.setText(com.solnevex.park.function.R.id.tv_num,"订单号："+mItem.getOrder_id());
                viewHolder.setText(com.solnevex.park.function.R.id.tv_price,"支付金额：¥" + StringUtils.hold2Decimal(mItem.getTotal_amount()));
            }
        };
        mRvList.setAdapter(mRvListAdapter);
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.more})
    public void limitClick(View view) {
        // super.limitClick runs only for the two handled ids.
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            super.limitClick(view);
            finish();
        } else if (view.getId() == com.solnevex.park.function.R.id.more) {
            super.limitClick(view);
            String url = SolneVexConfig.getAgreementUrl("payment_help");
            // The park id from LoginUtils is joined with '&' as an extra query parameter.
            url = url + "&pid=" + LoginUtils.getParkID(this);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "收费说明");
            startActivity(intent);
        }
    }

    private void getMonthBillList() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_payment_bill/GetMonthBills");
        Map<String, String> params = new HashMap<>();
        params.put("bill_id", mBillId);
        params.put("customer_type","1");
        params.put("customer_id",mCompanyId);
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // getOrders is chained here, so orders are fetched only after the month bills
                // succeed; if the month request fails, nothing in this class fills either list.
                onSuccessData(result);
                getOrders();//获取订单列表
            }
        });
    }

    private void onSuccessData(NetBean result){
        // Parses the response as a JSON array of BillDetail; the list is cleared before any
        // refill.
        List<BillDetail> billDetails = JSONObject.parseArray(result.getRepData(), BillDetail.class);
        mBillDetails.clear();
        if (billDetails != null && billDetails.size() > 0) {
            mBillDetails.addAll(billDetails);
            // The label follows getIsPaid: any month item with status 0 shows 待缴费 in red,
            // otherwise 已缴清 in gray.
            boolean isPaid=getIsPaid(billDetails);
            if(!isPaid){
                mPayType.setText("待缴费");
                mPayType.setTextColor(ContextCompat.getColor(this,com.solnevex.park.function.R.color.company_basic_red));
            }else{
                mPayType.setText("已缴清");
                mPayType.setTextColor(ContextCompat.getColor(this,com.solnevex.park.function.R.color.gray_fm_1));
            }
            mEmptyWrapper.notifyDataSetChanged();
            mLLNoContent.setVisibility(View.GONE);
            mRlScrollView.setVisibility(View.VISIBLE);
        } else {
            // With no entries the scroll view is hidden and the no-content layout is shown in its
            // place with its own message.
            mLLNoContent.setVisibility(View.VISIBLE);
            mRlScrollView.setVisibility(View.GONE);
            mEmptyTv.setText("暂无账单数据");
        }
    }

    /**
     * 计算是否已缴费
     */
    private boolean getIsPaid(List<BillDetail> billDetails){
        // Returns false as soon as an entry is null or any month item has status 0. An entry with
        // no item list is skipped, so later entries are still checked.
        for(int j=0;j<billDetails.size();j++){
            BillDetail billDetail=billDetails.get(j);
            if(billDetail==null){
                return false;
            }
            List<BillMonthDetail> monthDetail = billDetail.getItems();
            if(monthDetail==null){
                continue;
            }

            for(int i=0;i<monthDetail.size();i++){
                int status=monthDetail.get(i).getStatus();//0待缴费
                if(status==0){
                    return false;
                }
            }
        }
       // Reached only when no null entry and no status-0 item was found. Example: entries [items
       // null, items with statuses 1 and 2] give true.
       return true;
    }

    /**
     * 查询订单列表(已支付)
     */
    private void getOrders(){
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_payment_bill/GetOrders");
        Map<String,String> params=new HashMap<>();
        params.put("customer_type","1");
        params.put("customer_id",mCompanyId);
        params.put("bill_id",mBillId);
        // status 1 limits the request to paid orders.
        params.put("status","1");
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<BillOrder> billOrders = JSONObject.parseArray(result.getRepData(), BillOrder.class);
                if (billOrders != null && billOrders.size() > 0) {
                    // New orders are appended; the adapter is notified even when none came back.
                    mBillOrders.addAll(billOrders);
                }

                mRvListAdapter.notifyDataSetChanged();
            }
        });
    }


}
