/*
 * Shows one trademark record fetched from the server. initData puts a watermark on the background
 * and sets up two vertical lists whose adapters share mGroupList and mFlowList. It then reads the
 * data_id and property_type extras and sends them in a GET request. The success callback parses
 * the response data into an IntelTrademark. setTrademarkDetail copies its fields into the text
 * views and refills both shared lists from JSON array strings before notifying the adapters.
 * Because the adapters hold these list objects, the lists are cleared and refilled in place, never
 * replaced.
 */
package com.solnevex.funciton.view.customerquery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.funciton.bean.IntelTrademark;
import com.solnevex.funciton.bean.IntelTrademarkFlow;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.park.msg.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商标
 */
public class CompanyTrademarkDetailActivity extends BaseActivity {
    //标题
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;

    @BindView(R.id.calendar_day_bg)
    ImageView mIvHead;
    @BindView(R.id.top_lin)
    RecyclerView mRvProcess;
    @BindView(com.solnevex.apex.park.R.id.version_number)
    RecyclerView mRvProject;

    @BindView(R.id.tv_left_title)
    TextView mTvEndTime;
    @BindView(R.id.image_switch)
    TextView mTvApplyTime;
    @BindView(com.solnevex.apex.park.R.id.item_contacts_view)
    TextView mTvNumber;
    @BindView(com.solnevex.apex.park.R.id.rl_repair_user)
    TextView mTvNum;
    @BindView(com.solnevex.apex.park.R.id.ll_item_contacts_info)
    TextView mTvTitle;
    @BindView(R.id.date_state_lin)
    TextView mTvType;
    @BindView(com.solnevex.apex.park.R.id.update)
    TextView mTvName;
    @BindView(com.solnevex.apex.park.R.id.ll_privacy)
    TextView mTvAgency;
    @BindView(com.solnevex.apex.park.R.id.tv_production_cost)
    TextView mTvState;
    @BindView(com.solnevex.apex.park.R.id.ll_tenant)
    TextView mTvAddress;
    @BindView(R.id.stats_order_total_view)
    TextView mTvNumberTime;
    @BindView(R.id.stats_order_total_num)
    TextView mTvRegistrationNum;
    @BindView(R.id.stats_turnover_num)
    TextView mTvRegistrationTime;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    View viewWaterMark;

    /**
     * Backing list of ProjectAdapter, filled from the trademark's group items JSON and never
     * reassigned, so the adapter keeps seeing its contents.
     */
    private List<String> mGroupList = new ArrayList<>();
    /**
     * Backing list of ProcessAdapter, filled the same way from the flow items JSON.
     */
    private List<IntelTrademarkFlow> mFlowList = new ArrayList<>();

    private ProjectAdapter mProjectAdapter;
    private ProcessAdapter mProcessAdapter;

    /**
     * Both values come from the launching intent and go into the request unchanged; a missing
     * extra leaves them null.
     */
    private String mPropertyType;
    private String mDataId;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.function_company_trademark);
    }

    @Override
    protected void initData() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(CompanyTrademarkDetailActivity.this);
        viewWaterMark.setBackground(drawable);
        mTitle.setText("商标详情");

        // Both adapters are created before the request is sent, because setTrademarkDetail calls
        // notifyDataSetChanged on them.
        initProjectRv();
        initProcessRv();

        mPropertyType = getIntent().getStringExtra("property_type");
        mDataId = getIntent().getStringExtra("data_id");
        getTrademarkDetail();
    }

    private void initProjectRv() {
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvProject.setLayoutManager(gridLayoutManager);
        mProjectAdapter = new ProjectAdapter(this, com.solnevex.park.function.R.layout.company_trademark_project_item, mGroupList);
        mRvProject.setAdapter(mProjectAdapter);
    }

    private void initProcessRv() {
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvProcess.setLayoutManager(gridLayoutManager);
        mProcessAdapter = new ProcessAdapter(this, com.solnevex.park.function.R.layout.company_trademark_process_item, mFlowList);
        mRvProcess.setAdapter(mProcessAdapter);
    }

    @OnClick({com.solnevex.park.function.R.id.back})
    @Override
    public void limitClick(View view) {
        // The base handler runs first; only the back id then closes the screen.
        super.limitClick(view);
        int i = view.getId();
        if (i == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    private void getTrademarkDetail() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/company_intellectual_property/GetIntellectualPropertyModel");
        Map<String, String> params = new HashMap<>();
        params.put("data_id", mDataId);
        params.put("property_type", mPropertyType);

        // The final true is passed through to NetHelper, which defines its effect. Only onSuccess
        // is overridden, so failures go to the default HttpCallback handling and leave the screen
        // as first laid out.
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The response data is parsed directly as a single IntelTrademark object.
                IntelTrademark trademark = JSONObject.parseObject(result.getRepData(), IntelTrademark.class);
                setTrademarkDetail(trademark);
            }
        }, true);
    }

    private void setTrademarkDetail(IntelTrademark trademark) {
        // A null trademark leaves every view and both lists untouched.
        if (trademark != null) {
            GlideUtils.loadImageRoundGray(CompanyTrademarkDetailActivity.this, trademark.getImageUrl(), mIvHead);

            mTvTitle.setText(trademark.getName());
            mTvNum.setText(trademark.getRegNo());
            mTvType.setText(trademark.getIntClsName());
            mTvApplyTime.setText(DateUtil.formatDateStr(trademark.getAppDate()));
            mTvState.setText(trademark.getFlowStatusDesc());
            mTvEndTime.setText(trademark.getValidPeriod());
            mTvName.setText(trademark.getApplicantCn());
            mTvAddress.setText(trademark.getAddressCn());
            mTvAgency.setText(trademark.getAgent());
            mTvNumber.setText(trademark.getAnnouncementIssue());
            mTvNumberTime.setText(DateUtil.formatDateStr(trademark.getAnnouncementDate()));
            mTvRegistrationNum.setText(trademark.getRegIssue());
            mTvRegistrationTime.setText(DateUtil.formatDateStr(trademark.getRegDate()));
            // Clearing before parsing means an empty group string, or one that parses to null,
            // shows an empty list instead of stale rows.
            mGroupList.clear();
            String groupItems = trademark.getListGroupItems();
            if (StringUtils.isNotEmpty(groupItems)) {
                List<String> groupItemList = JSONObject.parseArray(groupItems, String.class);
                if (groupItemList != null) {
                    mGroupList.addAll(groupItemList);
                }
            }
            // Called even when nothing was added, so a cleared list is redrawn as empty.
            mProjectAdapter.notifyDataSetChanged();

            mFlowList.clear();
            String flowItems = trademark.getFlowItems();
            if (StringUtils.isNotEmpty(flowItems)) {
                List<IntelTrademarkFlow> flowList = JSONObject.parseArray(flowItems, IntelTrademarkFlow.class);
                if (flowList != null) {
                    mFlowList.addAll(flowList);
                }
            }
            mProcessAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows each group item string as the title of one row, in list order.
     */
    private class ProjectAdapter extends CommonAdapter<String> {
        private ProjectAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String item, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_title, item);
        }
    }

    private class ProcessAdapter extends CommonAdapter<IntelTrademarkFlow> {

        /**
         * Circle sizes in pixels, converted once in the constructor: 9 dp for the first row and 7
         * dp for the rest.
         */
        private final int mTop;
        private final int mBom;

        private ProcessAdapter(Context context, int layoutId, List<IntelTrademarkFlow> datas) {
            super(context, layoutId, datas);
            mTop = DensityUtils.dp2px(context, 9);
            mBom = DensityUtils.dp2px(context, 7);
        }

        /**
         * Draws one step of a vertical timeline: a circle with a connector above it (top_line) and
         * one below it (line). Rows are recycled, so each branch sets visibility, color, image and
         * size explicitly instead of relying on earlier state. With three flow items, row 0 has no
         * top connector, blue text and a 9 dp circle. Row 1 shows both connectors in gray with a 7
         * dp circle. Row 2 shows only the top connector. A single item hides both connectors.
         */
        @Override
        protected void convert(ViewHolder holder, IntelTrademarkFlow item, int position) {
            TextView tvTime = holder.getView(com.solnevex.park.function.R.id.tv_time);
            TextView tvContent = holder.getView(com.solnevex.park.function.R.id.tv_content);
            ImageView ivCircle = holder.getView(com.solnevex.park.function.R.id.iv_circle);
            View topLine = holder.getView(com.solnevex.park.function.R.id.top_line);
            View line = holder.getView(com.solnevex.park.function.R.id.line);
            LinearLayout.LayoutParams linearParams = null;
            if (position == 0) {
                topLine.setVisibility(View.INVISIBLE);
                tvTime.setTextColor(ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.company_trademark_blue));
                tvContent.setTextColor(ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.company_trademark_blue));
                ivCircle.setImageResource(com.solnevex.park.function.R.drawable.blue_circle_frame);
                // New params carry only width and height, here a square of mTop pixels.
                linearParams = new LinearLayout.LayoutParams(mTop, mTop);
            } else {
                tvTime.setTextColor(ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.gray1));
                tvContent.setTextColor(ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.gray1));
                ivCircle.setImageResource(com.solnevex.park.function.R.drawable.gray_circle_frame);
                linearParams = new LinearLayout.LayoutParams(mBom, mBom);
                topLine.setVisibility(View.VISIBLE);
            }
            ivCircle.setLayoutParams(linearParams);

            // mDatas is the same list object as mFlowList, so the last row is judged against the
            // current item count.
            if (position == mDatas.size() - 1) {
                line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            String time = DateUtil.formatOrDate(item.getFlowDate());
            holder.setText(com.solnevex.park.function.R.id.tv_time, time);
            holder.setText(com.solnevex.park.function.R.id.tv_content, item.getFlowItem());
        }
    }
}
