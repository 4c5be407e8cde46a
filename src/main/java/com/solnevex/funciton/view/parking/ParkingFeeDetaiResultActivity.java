/*
 * Shows a fixed "released successfully" result after a fee collection. initData reads the PayReq
 * extra, sets the watermark, success image and texts, and hides the payment content and the pay
 * type name. The back view and the done text both post event 1117 before finishing, which tells
 * ParkingFeeActivity to clear its plate input. The screen closes itself on event 1116, and
 * onKeyDown uses PAY_TYPE to decide how the hardware back key is handled.
 */
package com.solnevex.funciton.view.parking;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.PayReq;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.utils.WaterMarkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParkingFeeDetaiResultActivity extends BaseActivity {
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.back)
    LinearLayout mBack;
    /**
     * Read from the intent under the key "PayReq"; it is null when the extra is absent.
     */
    private PayReq mItem;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_result_tip)
    TextView mTvResultTip;
    @BindView(R.id.tv_success_reuslt)
    TextView mTvSuccessReuslt;
    @BindView(R.id.tv_amount_payable)
    TextView mTvAmountPayable;
    @BindView(R.id.tv_pay_type_name)
    TextView mTvPayTypeName;
    @BindView(R.id.ll_content)
    LinearLayout mLLContent;
    private volatile boolean isSelect=true;
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    /**
     * These codes are the values onKeyDown compares PAY_TYPE against.
     */
    private static final int PAY_SUCCESS = 10000;
    private static final int PAY_WAIT = 10001;
    private static final int PAY_FAIL = 10003;
    private static final int PAY_SELECT = 10004;
    /**
     * PAY_TYPE starts as PAY_WAIT, which makes onKeyDown consume the first hardware back press.
     */
    private int PAY_TYPE = PAY_WAIT;
    private int mIsPaySuccess;
    private int count = 0;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.parking_fee_result_detail);
    }

    @Override
    protected void initData() {
        mTitle.setText("收款结果");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The extra key is the simple class name, so the sender must use that same key.
        mItem = (PayReq) getIntent().getSerializableExtra(PayReq.class.getSimpleName());
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
        mIvImg.setImageResource(com.solnevex.park.function.R.mipmap.real_name_auth_success);
        mTvResultTip.setText("放行成功");
        mTvSuccessReuslt.setText("完成");
        mTvSuccessReuslt.setVisibility(View.VISIBLE);
        // Hiding the content area leaves only the image, tip text and done button visible.
        mLLContent.setVisibility(View.GONE);
        mBack.setVisibility(View.VISIBLE);
        mTvPayTypeName.setVisibility(View.INVISIBLE);
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.tv_success_reuslt})
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == com.solnevex.park.function.R.id.back) {
            // The event is posted before finish so the fee screen, still registered, resets its
            // input as this screen closes.
            EventBus.getDefault().post(new MessageEvent(1117));

            finish();
        } else if (v.getId() == com.solnevex.park.function.R.id.tv_success_reuslt) {
            EventBus.getDefault().post(new MessageEvent(1117));
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Code 1116 closes this screen, and other codes are ignored here.
        if (messageEvent.getCode()== 1116) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While waiting for payment the back key is swallowed
        if (PAY_TYPE == PAY_WAIT) {
            // With PAY_TYPE at PAY_WAIT, a back press with repeat count 0 returns true so the
            // system does not close the screen, while repeats of a held key fall through to the
            // default handling.
            if (event.getRepeatCount() == 0 && keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }else if(PAY_TYPE == PAY_SUCCESS){
            // In the success state the back key posts 1117 and then still runs the default
            // handling, so the fee screen resets as this one closes.
            EventBus.getDefault().post(new MessageEvent(1117));

        }
        return super.onKeyDown(keyCode, event);
    }
}
