/*
 * Shows a company's business registration details, fetched by company id. initData sets up the
 * watermark and title, reads the id from the intent and calls getParkCompanysID. On success the
 * response is parsed into mItem, the scroll view is shown, and initCompanyView adds the details.
 * It adds paired label and value rows to mCompanyCustomItem and single labeled fields to
 * mItemView. The error and connection callbacks hide the scroll view instead.
 */
package com.solnevex.funciton.view.customerquery;

import android.graphics.drawable.Drawable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.companyquery.CompanyEnterpriseItem;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.CompanyCustomItem;
import com.solnevex.library.widget.LinVerticaLItemView;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：企查查信息
 */
public class CompanyEnterpriseInfoActivity extends BaseActivity {
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(com.zhihu.matisse.R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.company_custom_item)
    CompanyCustomItem mCompanyCustomItem;
    @BindView(R.id.item_view)
    LinVerticaLItemView mItemView;
    @BindView(R.id.view_water_mark)
    View viewWaterMark;
    /**
     * Read from the "company_id" intent extra and sent as the request parameter of the same name.
     */
    private String mCompanyId;
    /**
     * Set in the success callback and read by initCompanyView; null until a response arrives or
     * when the data does not parse.
     */
    private CompanyEnterpriseItem mItem;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.function_company_enterprise_info);
    }

    @Override
    protected void initData() {
        Drawable bmp = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(bmp);

        mTitle.setText("企查查信息");
        mCompanyId = getIntent().getStringExtra("company_id");
        getParkCompanysID(true);
    }

    /**
     * Requests the base info for mCompanyId and either fills the page or hides the scroll view,
     * depending on the callback.
     */
    private void getParkCompanysID(boolean needShowProgress) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/company_business/GetBusinessBaseinfo");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("company_id", mCompanyId);
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mItem = JSONObject.parseObject(result.getRepData(), CompanyEnterpriseItem.class);
                // The scroll view is shown before initCompanyView runs, and initCompanyView hides
                // it again when parsing yields null.
                mScrollView.setVisibility(View.VISIBLE);
                initCompanyView();
            }

            @Override
            public void onError(NetBean error) {
                mScrollView.setVisibility(View.GONE);
            }

            @Override
            public void onNetConned(NetBean error) {
                mScrollView.setVisibility(View.GONE);
            }
        }, needShowProgress);
    }

    private void initCompanyView() {
        // A null item hides the content instead of adding empty rows.
        if (mItem == null) {
            mScrollView.setVisibility(View.GONE);
        } else {
            DateUtil.formatSubStringDate(mItem.getEndDate());
            // Each call passes two label and value pairs, and the rows are added in call order.
            mCompanyCustomItem.addCustomItem("公司名称", mItem.getName(), "法人", mItem.getOperName());
            mCompanyCustomItem.addCustomItem("成立日期", DateUtil.formatSubStringDate(mItem.getStartDate()), "吊销日期", DateUtil.formatSubStringDate(mItem.getEndDate()));
            mCompanyCustomItem.addCustomItem("注册号", mItem.getNo(), "注册资本", mItem.getRegistCapi());
            mCompanyCustomItem.addCustomItem("登记机关", mItem.getBelongOrg(), "省份", mItem.getProvince());
            // An IsOnStock of 0 shows 否 (no); any other value shows 是 (yes).
            if(mItem.getIsOnStock()==0){
                mCompanyCustomItem.addCustomItem("企业类型", mItem.getEconKind(), "是否上市", "否");
            }else{
                mCompanyCustomItem.addCustomItem("企业类型", mItem.getEconKind(), "是否上市", "是");
            }
            mCompanyCustomItem.addCustomItem("证券类型", mItem.getStockType(), "证券号", mItem.getStockNumber());
            mCompanyCustomItem.addCustomItem("组织机构代码", mItem.getOrgNo(), "信用代码", mItem.getCreditCode());
            mCompanyCustomItem.addLineItem();

            mItemView.setTitleSize(13);
            mItemView.setTitleColorRes(com.solnevex.park.function.R.color.gray4);
            mItemView.setTitleSize(13);
            mItemView.setContentColorRes(com.solnevex.park.function.R.color.gray5);

            // Each field is passed with true as the third argument. The dates go through
            // DateUtil.formatSubStringDate, while the update date is shown as received.
            mItemView.addItemView("营业范围", mItem.getScope(), true);
            mItemView.addItemView("地址", mItem.getAddress(), true);
            mItemView.addItemView("营业期限始", DateUtil.formatSubStringDate(mItem.getTermStart()), true);
            mItemView.addItemView("营业期限至", DateUtil.formatSubStringDate(mItem.getTeamEnd()), true);
            mItemView.addItemView("发照日期", DateUtil.formatSubStringDate(mItem.getCheckDate()), true);
            mItemView.addItemView("状态", mItem.getStatus(), true);
            mItemView.addItemView("更新日期", mItem.getUpdatedDate(), true);
        }

    }

    /**
     * Bound to the back view through the binding class. It runs the base handler, then closes the
     * screen on a back click.
     */
    @Override
    @OnClick(R.id.back)
    public void limitClick(View v) {
        super.limitClick(v);

        int id = v.getId();
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }
}
