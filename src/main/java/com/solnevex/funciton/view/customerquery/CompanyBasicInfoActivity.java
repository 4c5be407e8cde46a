/*
 * Shows one park company's profile. The company id from the launching intent is posted as JSON to
 * the gateway's company-details endpoint, the response data is parsed into a
 * ParkCompanyDetailResp, and initCompanyView copies its fields into the bound views. An error
 * callback, a connection-failure callback or a null parse result hides the scroll view, so no
 * partial data shows. Clicks on the bound ids reach limitClick: back closes the screen and the
 * phone number starts a call request through PermissionUtils.
 */
package com.solnevex.funciton.view.customerquery;

import android.graphics.drawable.Drawable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.funciton.bean.ParkCompanyDetailResp;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.CompanyCustomItem;
import com.solnevex.library.widget.FolderTextView;
import com.solnevex.park.function.R;
import com.solnevex.park.function.R2;

import java.util.HashMap;
import java.util.Map;

public class CompanyBasicInfoActivity extends BaseActivity {
    @BindView(R2.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R2.id.company_custom_item)
    CompanyCustomItem mCompanyCustomItem;
    @BindView(R2.id.tv_desc)
    TextView mTvDesc;
    @BindView(R2.id.tv_desc_more)
    TextView mTvDescMore;
    @BindView(R2.id.tv_website)
    TextView mTvWebsite;
    @BindView(R2.id.tv_tel)
    TextView mTvTel;
    @BindView(R2.id.tv_fax)
    TextView mTvFax;
    @BindView(R2.id.tv_work_address)
    TextView mTvWorkAddress;
    @BindView(R2.id.tv_email)
    TextView mTvEmail;
    @BindView(R2.id.tv_address)
    TextView mTvAddress;
    @BindView(R2.id.tv_business_scope)
    TextView mTvBusinessScope;
    @BindView(R2.id.tv_industry)
    TextView mTvIndustry;
    @BindView(R2.id.tv_turnover)
    FolderTextView mTvTurnover;
    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.view_water_mark)
    View viewWaterMark;

    /**
     * Read from the "company_id" extra, sent unchanged as the request id, and reused in the phone
     * click.
     */
    private String mCompanyId;

    /**
     * Null until a request succeeds. The phone click reads it, so that click depends on a loaded
     * response.
     */
    private ParkCompanyDetailResp mItem;

    @Override
    public void setRootView() {
        setContentView(R.layout.function_company_basic_info);
    }

    @Override
    protected void initData() {
        // A generated watermark drawable becomes the background of the overlay view.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        // The title stays blank until the company name arrives.
        mTitle.setText("");
        mCompanyId = getIntent().getStringExtra("company_id");
        // The true flag is passed through to NetHelper2.reqPostJson as its show argument.
        getParkCompanysID(true);
    }

    private void getParkCompanysID(boolean show) {
        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/company/getParkCompanyDetails");
        Map<String, Object> reqParams = new HashMap<>();
        // The request body carries a single "id" key.
        reqParams.put("id", mCompanyId);
        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // repData is parsed before the view is shown; a null result is handled in
                // initCompanyView.
                mItem = ZLJson.bean(result.getRepData(), ParkCompanyDetailResp.class);

                // Made visible here even when parsing gave null, because initCompanyView hides it
                // again in that case.
                mScrollView.setVisibility(View.VISIBLE);

                initCompanyView();
            }

            @Override
            public void onError(NetBean error) {
                mScrollView.setVisibility(View.GONE);//出现问题时隐藏布局，不展示任何数据
            }

            @Override
            public void onNetConned(NetBean error) {
                mScrollView.setVisibility(View.GONE);//出现问题时隐藏布局，不展示任何数据
            }
        }, show);
    }

    /**
     * Each addCustomItem call adds one row of two label and value pairs, giving four rows in all.
     */
    private void initCompanyView() {
        if (mItem == null) {
            mScrollView.setVisibility(View.GONE);
        } else {
            mTitle.setText(mItem.getCompanyName());
            mCompanyCustomItem.addCustomItem("企业简称", mItem.getCompanyShortName(), "法定代表人", mItem.getUserName());
            mCompanyCustomItem.addCustomItem("注册资本", mItem.getRegisteredCapital(), "企业类型", mItem.getCompanyType());
            // Here the certificate type itself is the label for the organisation id, and DateUtil
            // reformats the founding time from PATTERN_YMD_HMS to the year-only PATTERN_Y.
            mCompanyCustomItem.addCustomItem(mItem.getCertificatesType(), mItem.getCompanyOrgid(), "成立时间", DateUtil.formatString(mItem.getEstablishTime(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y));
            mCompanyCustomItem.addCustomItem("年营业额", mItem.getAnnualTurnover(), "员工人数", mItem.getNumberOfEmployees());

            mTvIndustry.setText(mItem.getIndustryLabel());

            mTvTurnover.setText(mItem.getProductions());
            mTvTurnover.setCanFoldAgain(false); //设置是否展开后还可以折叠

            // The description and the business scope both pass through StringUtils.doEmptyHtml
            // before display.
            String mCompanyDesc = StringUtils.doEmptyHtml(mItem.getCompanyDesc());

            mTvDesc.setText(mCompanyDesc);
            mTvWebsite.setText(mItem.getCompanyUrl());
            // The phone number shown is formatted by StringUtils.fomatTel, while the call request
            // below uses the raw value.
            mTvTel.setText(StringUtils.fomatTel(mItem.getCompanyTel()));
            mTvEmail.setText(mItem.getCompanyEmail());
            mTvAddress.setText(mItem.getCompanyAddress());
            String mScopeOfBusiness = StringUtils.doEmptyHtml(mItem.getScopeOfBusiness());
            mTvBusinessScope.setText(mScopeOfBusiness);

            mTvFax.setText(mItem.getFax());
            mTvWorkAddress.setText(mItem.getOfficeAddress());
        }
    }

    /**
     * Calls the base limitClick first, then acts only on back, which finishes the activity, and on
     * the phone view. The other listed ids take no action here.
     */
    @OnClick({R2.id.back, R2.id.tv_desc_more, R2.id.tv_website, R2.id.tv_tel, R2.id.tv_email,R2.id.tv_address, R2.id.tv_business_scope})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        int i = view.getId();
        if (i == R.id.back) {
            finish();
        } else if (i != R.id.tv_desc_more && i != R.id.tv_website) {
            if (i == R.id.tv_tel) {
                // The call request carries the raw company phone, the company id and a page label,
                // built through PrivateInfo.buildTel.
                PermissionUtils.reqTel(this, new PrivateInfo(mItem.getCompanyTel(), mCompanyId, "企业基本信息").buildTel());
            } else if (i == R.id.tv_email) {

            } else if (i == R.id.tv_address) {

            } else if (i == R.id.tv_business_scope) {
            }
        }
    }
}
