/*
 * Shows one parking order's charge details and lets staff start collecting payment by scanning a
 * code. initData reads the order passed in the starting Intent, fills the labels through
 * initStateView, and registers on the default EventBus; onDestroy unregisters. The pay button
 * checks camera permission, then hands the same order to the scanner screen. getData and
 * reqJsstPayNotice each send the order's outTradeNo to a server: the first replaces the shown
 * order with the server's copy and redraws it, the second opens the result screen and closes this
 * one once the server answers.
 */
package com.solnevex.funciton.view.parking;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.ParkCarOrderResp;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.status.PermissionsRequest;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for a single parking order; its view fields are assigned by the
 * ParkingFeeDetailActivity_ViewBinding constructor, and mBean holds the order on display.
 */
public class ParkingFeeDetailActivity extends BaseActivity{

    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_order_num)
    TextView mOrderNum;
    @BindView(R.id.ll_pay_top)
    RelativeLayout mLlPayTop;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.library.R.id.ll_pay_mid)
    LinearLayout mLlPayMid;
    @BindView(R.id.car_num)
    TextView mCarNum;
    @BindView(com.solnevex.library.R.id.parking_lot)
    TextView mParkingLot;
    @BindView(R.id.pay_now)
    TextView mPayNow;
    @BindView(R.id.parking_pay_tip)
    TextView mPayTip;
    @BindView(com.solnevex.library.R.id.parking_info)
    TextView mParkingInfo;
    @BindView(com.solnevex.park.msg.R.id.parking_length)
    TextView mParkingLength;
    @BindView(com.solnevex.library.R.id.parking_serviceFee)
    TextView mParkingServiceFee;
    @BindView(com.solnevex.library.R.id.parking_deductFee)
    TextView mParkingDeductFee;
    @BindView(com.solnevex.park.msg.R.id.ll_ordering_time)
    LinearLayout mLlOrderingTime;
    @BindView(com.solnevex.park.msg.R.id.ordering_time)
    TextView mOrderingTime;
    @BindView(com.solnevex.library.R.id.ll_parking_deductfee)
    LinearLayout mLLParkingDeductfee;
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    @BindView(com.solnevex.park.msg.R.id.collect_fees)
    TextView mCollectFees;
    @BindView(com.solnevex.park.msg.R.id.tv_einlass)
    TextView mTvEinlass;

    /**
     * Order currently on screen, replaced by getData on success; getData and reqJsstPayNotice read
     * its outTradeNo directly, so they expect it to be non-null.
     */
    private ParkCarOrderResp mBean;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.parking_fee_detail);
    }

    @Override
    public void initData() {
        mTitle.setText("停车收费");
        // The isRegistered check keeps a repeated initData call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The water-mark background is applied whether or not an order arrives in the Intent.
        Drawable drawable = WaterMarkUtil.drawBackgroundBitmap(this);
        viewWaterMark.setBackground(drawable);
        // The order travels in the Intent under its class's simple name as key; limitClick uses
        // the same key to pass it on to the scanner.
        mBean = (ParkCarOrderResp) getIntent().getSerializableExtra(ParkCarOrderResp.class.getSimpleName());
        if (mBean != null) {
            initStateView(mBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the current outTradeNo as JSON to the gateway lookup endpoint; on success the
     * response's repData is parsed into a new order that replaces mBean and is redrawn, and if
     * parsing yields null the field becomes null while the old labels stay.
     */
    public void getData() {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkCarOrder/getParkCarOrderByOrder");
        Map<String, Object> map = new HashMap<>();
        map.put("outTradeNo", mBean.getOutTradeNo());
        NetHelper2.reqPostJson(this, url, map, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mBean = JSONObject.parseObject(result.getRepData(), ParkCarOrderResp.class);
                if (mBean != null) {
                    initStateView(mBean);
                }
            }
        }, false);
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.pay_now})
    public void limitClick(View view) {
        // Base handling runs first for both buttons before the id is checked.
        super.limitClick(view);
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (view.getId() == com.solnevex.park.function.R.id.pay_now) {
            // With no order loaded the pay button does nothing.
            if (mBean != null) {
                String[] perms = {"android.permission.CAMERA"};
                PermissionsRequest reqPermission = new PermissionsRequest(this);
                reqPermission.setValue(perms, "拍照需要摄像头权限");
                // onSuccess reads the mBean field when permission is granted, so it passes
                // whichever order is current at that moment, including one replaced by getData.
                reqPermission.setResult(new PermissionsResultImpl() {
                    @Override
                    public void onSuccess() {
                        Intent mIntent = new Intent(ParkingFeeDetailActivity.this, CaptureActivity.class);
                        mIntent.putExtra("model_name", "parking_fee");
                        mIntent.putExtra(ParkCarOrderResp.class.getSimpleName(), mBean);
                        startActivity(mIntent);
                    }
                });
                reqPermission.reqActivity();
            }
        }
    }

    /**
     * Sends the logged-in user's park id, read from saved preferences, and the order number as GET
     * parameters; on success the result screen opens and this screen finishes, so going back skips
     * it.
     */
    private void reqJsstPayNotice() {
        String url = SolneVexConfig.getZLUserHttpUrl("/api/Jsst/JsstPayNotice");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("park_id", SharedPreferencesHelper.getUserFromSP(this).getOwner_park().getPark_id());
        reqParams.put("order", mBean.getOutTradeNo());
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                Intent intent = new Intent(ParkingFeeDetailActivity.this, ParkingFeeDetaiResultActivity.class);
                startActivity(intent);
                finish();
            }
        }, true);
    }

    /**
     * The parameter shadows the field and callers pass the field itself; lot name gets a fixed
     * suffix, fees pass through longValue and StringUtils.hold3Decimal, the deduction gets a minus
     * sign, and mPayTip, mParkingInfo and mOrderingTime are left unchanged.
     */
    private void initStateView(ParkCarOrderResp mBean) {
        if (mBean != null) {
            mCarNum.setText(mBean.getCarNo());
            mParkingLot.setText(mBean.getParkName() + "停车场");
            mTvTotal.setText(StringUtils.hold3Decimal(mBean.getTotalFee().longValue()));
            String str = DateUtil.formatParkTime(mBean.getServiceFeeTime());
            mParkingLength.setText(str);
            mTvEinlass.setText(mBean.getServicesTime());
            mOrderNum.setText(mBean.getOutTradeNo());
            mParkingServiceFee.setText(StringUtils.hold3Decimal(mBean.getServiceFee().longValue()) + "元");
            mParkingDeductFee.setText("-" + StringUtils.hold3Decimal(mBean.getDeductFee().longValue()) + "元");
            mPayNow.setText("扫码收款");

        }
    }

    /**
     * Delivered on the main thread, so finish() can run directly; only events whose code equals
     * 1116 close the screen and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 1116) {
            finish();
        }
    }

    /**
     * Unregistering mirrors initData so the bus stops holding and posting to this finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
