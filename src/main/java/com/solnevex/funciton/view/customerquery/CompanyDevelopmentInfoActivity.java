/*
 * Shows one company's development details, fetched by company id from the intent. Both the
 * empty-state panel and the scroll view start invisible and stay so until a success reply arrives.
 * A reply that is null or has an empty development id shows the empty panel. Otherwise
 * initCompanyView fills two CompanyCustomItem widgets with paired label/value rows and sets four
 * free-text fields.
 */
package com.solnevex.funciton.view.customerquery;

import android.graphics.drawable.Drawable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.companyquery.CompanyDevelopment;
import com.solnevex.funciton.bean.companyquery.CompanyDevelopmentSuppliers;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.CompanyCustomItem;

import java.util.HashMap;
import java.util.Map;

public class CompanyDevelopmentInfoActivity extends BaseActivity {

    @BindView(R.id.view_water_mark)
    View viewWaterMark;

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.ll_no_content)
    LinearLayout mLLNoContent;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;

    @BindView(R.id.scroll_view)
    NestedScrollView mRlScrollView;

    @BindView(R.id.company_custom_item)
    CompanyCustomItem mCompanyCustomItem;

    @BindView(R.id.company_custom_end)
    CompanyCustomItem mCustomItemEnd;

    @BindView(R.id.tv_projects_services)
    TextView mTvProjectsServices;

    @BindView(R.id.business_channels)
    TextView mTvBusinessChannels;

    @BindView(R.id.profitmodel)
    TextView mTvProfitmodel;

    @BindView(R.id.cost_structure)
    TextView mTvCostStructure;

    /**
     * Set by the request callback; initCompanyView reads it and assumes it is non-null.
     */
    private CompanyDevelopment mItem;
    private String mCompanyId;

    @Override
    public void setRootView() {
        setContentView(R.layout.company_development_info);
    }

    @Override
    protected void initData() {
        mCompanyId = getIntent().getStringExtra("company_id");

        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        mLLNoContent.setVisibility(View.INVISIBLE);
        mRlScrollView.setVisibility(View.INVISIBLE);
        mTitle.setText("发展信息");
        getData(true);
    }


    /**
     * The show flag is passed through to NetHelper.reqGet; initData passes true.
     */
    private void getData(boolean show){
        //获取接口中的信息
        String url = SolneVexConfig.getZLParkHttpUrl("/api/company_development/GetDevelopmentModel");

        Map<String,String> params = new HashMap<>();
        params.put("company_id",mCompanyId);

        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mItem = JSONObject.parseObject(result.getRepData(), CompanyDevelopment.class);
                // An object parsed without a development id counts as no data, just like a null
                // reply.
                if (mItem == null || StringUtils.isEmpty(mItem.getDevelopment_id())){
                    mLLNoContent.setVisibility(View.VISIBLE);
                    mRlScrollView.setVisibility(View.GONE);
                    mEmptyTv.setText("暂无发展信息");
                }else {
                    mRlScrollView.setVisibility(View.VISIBLE);
                    initCompanyView();
                }
            }
        },show);

    }


    /**
     * Builds the rows in a fixed order. The upper widget gets the flags, area, staff counts and a
     * line. The lower widget gets one row per supplier, then income, assets and taxes.
     */
    private void initCompanyView() {

        String mNationalHighTecString = "否";
        String mShenzhenHignTecString = "否";
        // Only the value 1 maps to "是"; 0 or any other number shows "否".
        if (mItem.getIsNationalHighTec() == 1){
            mNationalHighTecString = "是";
        }
        if (mItem.getIsShenzhenHignTec() == 1){
            mShenzhenHignTecString = "是";
        }
        mCompanyCustomItem.addCustomItem("国家高新",mNationalHighTecString,"深圳市高新",mShenzhenHignTecString);
        // The area gets the square-metre sign by string concatenation, so a value of 120 shows as
        // "120㎡".
        mCompanyCustomItem.addCustomItem("研发场所面积",mItem.getResearch_acreage()+"㎡","博士以上及国家高工",mItem.getDoctor_up_members());
        mCompanyCustomItem.addCustomItem("企业人数",mItem.getCompany_members_range(),"本科以上研发人员数",mItem.getUndergraduate_members_range());

        mCompanyCustomItem.addLineItem();

        mTvProjectsServices.setText(mItem.getProjects_services());
        mTvBusinessChannels.setText(mItem.getBusinessChannels());
        mTvProfitmodel.setText(mItem.getProfitModel());
        mTvCostStructure.setText(mItem.getCostStructure());

        for (CompanyDevelopmentSuppliers mBean : mItem.getSuppliers()) {
            // Supplier type 1 is listed as upstream supplier; every other type is listed as
            // downstream purchaser.
            if (mBean.getSupplier_type() == 1){
                mCustomItemEnd.addCustomItem("上游供货商",mBean.getSupplier_name(),"供货商产品类型",mBean.getProjecttype());
            } else {
                mCustomItemEnd.addCustomItem("下游采购商",mBean.getSupplier_name(),"采购商产品类型",mBean.getProjecttype());
            }
        }
        mCustomItemEnd.addCustomItem("上年度营业收入",mItem.getLastyear_business_income(),"上年度资产总计",mItem.getLastyear_total_assets());
        // The right-hand pair is filled with single spaces so the row has no second label or
        // value.
        mCustomItemEnd.addCustomItem("税金及附加",mItem.getTaxes_additional()," "," ");

    }

    @Override
    @OnClick({R.id.back})
    public void limitClick(View view) {
        // The base handling runs before the back button closes the screen.
        super.limitClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
