/*
 * Shows one rental booking in detail. initData reads the booking passed in the intent under the
 * HousingRentalItem simple class name, then getDataAll fetches the full record by its id. Each
 * successful response replaces mItem, and bindItems redraws the rows and action buttons. The
 * buttons shown depend on rent_status: status 0 offers follow-up and assignment, 1 can open the
 * lease, and 2 shows the remark with follow-up. Every action opens a child screen with request
 * code 0x2710, and its return triggers a reload.
 */
package com.solnevex.funciton.view.housingrental;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.housingrental.HousingRentalItem;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.LinItemView;

import java.util.HashMap;
import java.util.Map;

// 预约待跟进 === 详情
public class HousingRentalDetailActivity extends BaseActivity {

    @BindView(R.id.item_view)
    LinItemView mItemView;

    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    @BindView(R.id.tv_follow_up)
    TextView mTvFollowUp;

    @BindView(R.id.content)
    TextView mContent;

    @BindView(R.id.ll_content)
    LinearLayout mLLContent;

    @BindView(R.id.title)
    TextView mTitle;

    @Override
    public void setRootView() {
        setContentView(R.layout.housing_rental_detail);
    }

    @Override
    protected void initData() {

        // The caller must supply this extra, because the title line and getDataAll both read mItem
        // before any response arrives.
        mItem = (HousingRentalItem) getIntent().getSerializableExtra(HousingRentalItem.class.getSimpleName());


        mTitle.setText(mItem.getSubscribe_user_name() + "  " + mItem.getSubscribe_user_tel());

        // 添加水印
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
        // The watermark stays hidden until the first successful response makes it visible.
        viewWaterMark.setVisibility(View.INVISIBLE);

        // The first load passes true and reloads from onActivityResult pass false; the flag goes
        // straight to NetHelper.reqGet.
        getDataAll(true);
    }

    /**
     * Starts as the intent's copy and is replaced by the parsed server copy on every successful
     * load. The button listeners capture the item passed to bindItems at that moment.
     */
    private HousingRentalItem mItem;

    // 绑定数据
    private void bindItems(final HousingRentalItem mItem) {
        // Clearing the rows and hiding both buttons and the remark block first lets a rebind after
        // a reload start from a blank screen. Each status case then shows only what it needs.
        mItemView.removeAllViews();

        mTvFollowUp.setVisibility(View.GONE);
        mTvConfirm.setVisibility(View.GONE);

        mLLContent.setVisibility(View.GONE);


        mItemView.setTitleSize(15);
        mItemView.setContentSize(13);
        mItemView.setTitleColorRes(R.color.violet_fm_2);
        mItemView.setContentColorRes(R.color.violet_fm_2);

        // 跟进状态(-1:全部, 0:待跟进, 1：已签约, 2:拒绝签约)
        String mTypeName = "";
        // A status outside 0 to 2 leaves the type label empty and keeps both buttons and the
        // remark hidden.
        switch (mItem.getRent_status()) {
            case 0:

                mTypeName = "待跟进";
                mTvFollowUp.setVisibility(View.VISIBLE);
                mTvConfirm.setVisibility(View.VISIBLE);

                mTvFollowUp.setText("跟进");
                mTvConfirm.setText("分配业务员");

                mTvFollowUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Intent mIntent = new Intent(HousingRentalDetailActivity.this, HousingFollowUpActivity.class);
                        mIntent.putExtra(HousingRentalItem.class.getSimpleName(), mItem);
                        // 0x2710 is 10000, and onActivityResult reloads when this request code
                        // comes back.
                        startActivityForResult(mIntent, 0x2710);


                    }
                });

                mTvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Intent mIntent = new Intent(HousingRentalDetailActivity.this, HousingDistributionActivity.class);
                        mIntent.putExtra(HousingRentalItem.class.getSimpleName(), mItem);
                        startActivityForResult(mIntent, 0x2710);

                    }
                });

                break;

            case 1:

                mTypeName = "已签约";
                mTvFollowUp.setVisibility(View.GONE);


                // The lease button shows only for a non-empty lease id other than "0". For "0" or
                // an empty id it stays hidden, though its text and listener are still set.
                if (StringUtils.isEmpty(mItem.getLease_id()) || "0".equals(mItem.getLease_id())) {

                    mTvConfirm.setVisibility(View.GONE);
                } else {
                    mTvConfirm.setVisibility(View.VISIBLE);

                }
                mTvConfirm.setText("查看租约");


                mTvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Intent mIntent = new Intent(HousingRentalDetailActivity.this, HousingInfoDetailActivity.class);
                        mIntent.putExtra(HousingRentalItem.class.getSimpleName(), mItem);
                        startActivityForResult(mIntent, 0x2710);

                    }
                });
                break;
            case 2:

                mTvFollowUp.setVisibility(View.VISIBLE);
                mTvConfirm.setVisibility(View.GONE);

                mLLContent.setVisibility(View.VISIBLE);


                mTvFollowUp.setText("跟进");
                mTypeName = "拒绝签约";

                mContent.setText(mItem.getRent_remark());

                mTvFollowUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Intent mIntent = new Intent(HousingRentalDetailActivity.this, HousingFollowUpActivity.class);
                        mIntent.putExtra(HousingRentalItem.class.getSimpleName(), mItem);
                        startActivityForResult(mIntent, 0x2710);


                    }
                });

                break;
        }

        // Header row built from name and phone plus the status label in the travel_blue colour.
        mItemView.addItemView(
                mItem.getSubscribe_user_name() + "  " + mItem.getSubscribe_user_tel(),
                " ", mTypeName,
                ContextCompat.getColor(this, R.color.travel_blue),
                false, false, false, false, null);

        mItemView.addItemView("房源名称", mItem.getRent_house_name());

        // Both times are parsed with PATTERN_YMD_HMS and rewritten in DateUtil.PATTERN before
        // display.
        String mCreateTime = DateUtil.formatString(mItem.getCreate_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN);
        String mLookHouseTime = DateUtil.formatString(mItem.getLook_house_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN);

        mItemView.addItemView("创建时间", mCreateTime);
        mItemView.addItemView("看房时间", mLookHouseTime);
        mItemView.addItemView("房屋面积", mItem.getRent_house_area() + "m²");
        // Order types 0, 1 and 2 each get a channel label, and any other value adds no channel
        // row.
        if (mItem.getOrder_type() == 0) {
            mItemView.addItemView("下单渠道", "线下");
        } else if (mItem.getOrder_type() == 1) {
            mItemView.addItemView("下单渠道", "微信");
        } else if (mItem.getOrder_type() == 2) {
            mItemView.addItemView("下单渠道", "App");
        }
        mItemView.addItemView("用户来源", mItem.getUser_source_type_name());
        mItemView.addItemView("业务人员", mItem.getBusiness_user_name() + "  " + mItem.getBusiness_user_tel());
    }

    @OnClick({R.id.back})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);

        if (view.getId() == R.id.back) {
            this.finish();
        }
    }

    // 获取预约详情
    private void getDataAll(boolean b) {
        Map<String, String> params = new HashMap<>();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/rent_subscribe/GetRentSubscribeApplyModel");

        params.put("rent_subscribe_apply_id", mItem.getRent_subscribe_apply_id());

        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {

                // Only success is handled here. The response's repData is parsed into a fresh
                // HousingRentalItem that replaces mItem before the screen is rebuilt.
                viewWaterMark.setVisibility(View.VISIBLE);

                mItem = JSONObject.parseObject(result.getRepData(), HousingRentalItem.class);


                bindItems(mItem);
            }
        }, b);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0x2710) {

            // 重新加载数据
            getDataAll(false);

            // The result code is also 0x2710, so the screen that opened this one learns that a
            // child screen returned here, even if the user then only presses back.
            setResult(0x2710);

        }

    }
}
