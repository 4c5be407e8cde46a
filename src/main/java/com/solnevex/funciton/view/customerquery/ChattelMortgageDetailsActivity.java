/*
 * Shows a mortgage detail screen. initData sets a transparent watermark and a fixed title, then
 * fills three CompanyCustomItem groups with constant label and value pairs. The remaining bound
 * text views are not written here. The back view closes the screen through limitClick.
 */
package com.solnevex.funciton.view.customerquery;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.CompanyCustomItem;

public class ChattelMortgageDetailsActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_registration_authority)
    TextView mTvRegistrationAuthority;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_range)
    TextView mTvRange;
    @BindView(R.id.tv_the_term)
    TextView mTvTheTerm;
    @BindView(R.id.credit_info)
    CompanyCustomItem mCreditInfo;
    @BindView(R.id.person_info)
    CompanyCustomItem mPersonInfo;
    @BindView(R.id.mortgage_info)
    CompanyCustomItem mMortgageInfo;
    @BindView(R.id.view_water_mark)
    View viewWaterMark;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.function_chattel_mortgage_details);
    }

    @Override
    protected void initData() {
        // Unlike CardDetailActivity, this uses the transparent watermark bitmap.
        Drawable blackDrawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(blackDrawable);

        mTitle.setText("动产抵押详情");
        // Each addCustomItem call passes two label and value pairs in the order label, value,
        // label, value.
        mMortgageInfo.addCustomItem("登记编号", "12131231231231231232_1", "登记日期", "2016-08-02");
        mPersonInfo.addCustomItem("抵押人证件类型", "营业执照", "证件号码","231313131313313");
        mCreditInfo.addCustomItem("种类", "财务债权", "数额", "3000万人民币");

    }

    @Override
    @OnClick({R.id.back})
    public void limitClick(View view) {
        // The base click handling runs first, then back finishes the activity.
        super.limitClick(view);
        int viewId = view.getId();
        if (viewId == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }
}
