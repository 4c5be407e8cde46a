/*
 * Shows the outcome of a barcode payment for a parking order and, while the payment is pending,
 * polls the server until it is settled or stopped. initData reads the PayReq and ParkCarOrderResp
 * extras and calls payResult, which for the starting state shows the waiting screen and starts a
 * background thread. That thread posts PAY_SELECT to the handler every 500 ms while isSelect is
 * true, and each PAY_SELECT animates the status text and calls select to query the order. The
 * volatile isSelect flag is shared by the thread, the network callbacks and the handler, and
 * clearing it ends polling. setVisibility records the shown state in PAY_TYPE, which the click and
 * key handlers branch on.
 */
package com.solnevex.funciton.view.parking;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.solnevex.apex.park.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.ParkCarOrderResp;
import com.solnevex.library.bean.PayReq;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.model.PayNetModel;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.status.PermissionsRequest;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付结果
 */

@Route(path = "/praking_fee_result/home")
public class ParkingFeeResultActivity extends BaseActivity {

    /**
     * 支付成功
     */
    private static final int PAY_SUCCESS = 10000;
    /**
     * 正在支付
     */
    private static final int PAY_WAIT = 10001;
    /**
     * 支付失败
     */
    private static final int PAY_FAIL = 10003;
    /**
     * 轮循状态
     */
    private static final int PAY_SELECT = 10004;
    @BindView(R.id.back)
    LinearLayout mBack;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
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
    /**
     * 水印布局
     */
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    /**
     * 是否查询
     */
    private volatile boolean isSelect = true;

    /**
     * Payment state read by payResult: 0 shows failed, 1 shows success, 2 shows waiting and starts
     * polling. It starts at 2, so every screen opened with a PayReq begins waiting, and select
     * sets it to 1 once the order is paid.
     */
    private int mIsPaySuccess = 2;

    private PayReq mItem;

    /**
     * Screen state, one of PAY_SUCCESS, PAY_WAIT or PAY_FAIL. Only setVisibility writes it;
     * limitClick and onKeyDown read it to decide what back and the main button do.
     */
    private int PAY_TYPE = PAY_WAIT;

    private ParkCarOrderResp mBean;

    /**
     * Step counter for the dots animation in the PAY_SELECT case; it cycles through 1, 2 and 3,
     * then resets.
     */
    private int count = 0;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.parking_fee_result_detail);
    }

    @Override
    @OnClick({R.id.back, R.id.tv_success_reuslt})
    public void limitClick(View view) {
        super.limitClick(view);
        // On success, posting event code 1117 before finishing lets any EventBus subscriber to
        // that code react to the completed payment; in the other states back just closes.
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            if (PAY_TYPE == PAY_SUCCESS) {
                EventBus.getDefault().post(new MessageEvent(1117));
                finish();
            } else {
                finish();
            }
        } else if (view.getId() == com.solnevex.park.function.R.id.tv_success_reuslt) {
            // With no PayReq the screen is in the failed state, so the main button relaunches the
            // scanner just as the PAY_FAIL branch does.
            if (mItem == null) {
                startIntent();
            } else if (PAY_TYPE == PAY_FAIL) {
                startIntent();
            } else if (PAY_TYPE == PAY_SUCCESS) {
                EventBus.getDefault().post(new MessageEvent(1117));
                finish();
            } else if (PAY_TYPE == PAY_WAIT) {
                /**
                 * 终止收款
                 */
                String mOrderNO = mItem.getOrderNumber();
                // The order is closed on the server first; only its onSuccess stops polling and
                // switches to the failed screen through the handler, so if the close request fails
                // the waiting screen and polling carry on.
                new PayNetModel(this).reqClosePayOrder(mOrderNO, new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        isSelect = false;
                        handler.sendEmptyMessage(PAY_FAIL);
                    }
                }, true);
            }
        }
    }

    @Override
    protected void initData() {
        mTitle.setText("收款结果");
        // The isRegistered check keeps EventBus from throwing on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both extras are keyed by their class simple names, the same key startIntent uses when it
        // passes ParkCarOrderResp on to the scanner.
        mItem = (PayReq) getIntent().getSerializableExtra(PayReq.class.getSimpleName());
        mBean = (ParkCarOrderResp) getIntent().getSerializableExtra(ParkCarOrderResp.class.getSimpleName());
        //添加水印图片
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
        // A missing PayReq goes straight to the failed state without polling. The other branch
        // reads mBean's total fee, so a caller passing a PayReq must pass the order too.
        if (mItem == null) {
            setVisibility(PAY_FAIL);
        } else {
            mTvAmountPayable.setText(StringUtils.hold3Decimal(mBean.getTotalFee()));
            // Any pay type other than WX_BAR_CODE, including an unknown one, gets the second
            // payment-method label.
            if(mItem.getPayType().equals("WX_BAR_CODE")){
                mTvPayTypeName.setText("微信支付");
            }else{
                mTvPayTypeName.setText("支付宝支付");
            }
            payResult(mIsPaySuccess);
        }
    }

    /**
     * 设置界面状态
     *
     * @param mPayType 支付状态
     */
    public void payResult(int mPayType) {
        // Branches on the field mIsPaySuccess. For example, a fresh screen has 2, so it shows
        // waiting and postTimeView starts a query every 500 ms.
        if (mIsPaySuccess == 0) {
            setVisibility(PAY_FAIL);
        } else if (mIsPaySuccess == 1) {
            setVisibility(PAY_SUCCESS);
        } else if (mIsPaySuccess == 2) {
            setVisibility(PAY_WAIT);
            postTimeView();
        }
    }

    /**
     * 根据收款状态设置界面显示
     *
     * @param type 收款状态
     */
    private void setVisibility(int type) {
        // Each case sets the icon, tip text and button label and then stores the state in
        // PAY_TYPE. The back button is hidden only while waiting, so the user has to stop the
        // payment with the main button.
        switch (type) {
            case PAY_SUCCESS:
                /**
                 * 收款成功
                 */
                mIvImg.setImageResource(com.solnevex.park.function.R.mipmap.real_name_auth_success);
                mTvResultTip.setText("收款成功");
                mTvSuccessReuslt.setText("完成");
                mTvSuccessReuslt.setVisibility(View.VISIBLE);
                mLLContent.setVisibility(View.VISIBLE);
                mBack.setVisibility(View.VISIBLE);
                PAY_TYPE = PAY_SUCCESS;
                break;
            case PAY_WAIT:
                /**
                 * 等待收款
                 */
                mIvImg.setImageResource(com.solnevex.park.function.R.mipmap.real_name_auth_wait);
                mTvResultTip.setText("收款中…");
                mTvSuccessReuslt.setText("终止收款");
                mTvSuccessReuslt.setVisibility(View.VISIBLE);
                mLLContent.setVisibility(View.VISIBLE);
                mBack.setVisibility(View.GONE);
                PAY_TYPE = PAY_WAIT;
                break;
            case PAY_FAIL:
                // Entering the failed state also clears isSelect, so any running polling thread
                // exits on its next check, whichever caller got here.
                isSelect = false;
                /**
                 * 收款失败
                 */
                mIvImg.setImageResource(com.solnevex.park.function.R.mipmap.real_name_auth_fail);
                mTvResultTip.setText("收款失败");
                mTvSuccessReuslt.setText("重新扫码");
                mTvSuccessReuslt.setVisibility(View.VISIBLE);
                // On failure the amount and pay-type block is hidden, while success and waiting
                // show it.
                mLLContent.setVisibility(View.GONE);
                mBack.setVisibility(View.VISIBLE);
                PAY_TYPE = PAY_FAIL;
                break;
        }
    }

    /**
     * 查询支付结果
     */
    public void select() {
        // The check skips the request once polling has stopped, because a PAY_SELECT message may
        // still be queued after isSelect is cleared.
        if (isSelect) {
            String mOrderNO = mItem.getOrderNumber();
            new PayNetModel(this, "").selectPay(mOrderNO, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    // repData is parsed as JSON. A payStatus of "1" is handled as success and "2"
                    // as failure; any other value, or a missing one, leaves polling running for
                    // the next tick.
                    JSONObject object = JSONObject.parseObject(result.getRepData());
                    String payStatus = object.getString("payStatus");
                    if ("1".equals(payStatus)) {
                        mIsPaySuccess = 1;
                        isSelect = false;
                        // Cancelling requests tagged with the activity drops other poll requests
                        // still in flight once success is known.
                        if (OkGo.getInstance() != null)
                            OkGo.getInstance().cancelTag(mActivity);
                        handler.sendEmptyMessage(PAY_SUCCESS);
                    } else if ("2".equals(payStatus)) {
                        isSelect = false;
                        handler.sendEmptyMessage(PAY_FAIL);
                    }
                }

                // Errors and connection callbacks are ignored, so a failed query simply repeats on
                // the next 500 ms tick.
                @Override
                public void onError(NetBean error) {
                }

                @Override
                public void onNetConned(NetBean error) {
                }
            }, false);
        }
    }

    /**
     * 跳转收款界面
     */
    public void startIntent() {

        // 动态申请权限
        String[] perms = new String[]{Manifest.permission.CAMERA};
        // The scanner opens only from the permission callback, after camera permission is granted.
        PermissionsRequest reqPermission = new PermissionsRequest(this);
        reqPermission.setValue(perms, "拍照需要摄像头权限");
        reqPermission.setResult(new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                Intent mIntent = new Intent(ParkingFeeResultActivity.this, CaptureActivity.class);
                mIntent.putExtra("model_name", "parking_fee");
                // The order is passed to the scanner only when it has a car number; otherwise the
                // activity closes without scanning.
                if (!StringUtils.isEmpty(mBean.getCarNo())) {
                    mIntent.putExtra(ParkCarOrderResp.class.getSimpleName(), mBean);
                    startActivity(mIntent);
                } else {
                    finish();
                }

            }
        });
        reqPermission.reqActivity();

    }

    /**
     * 开启线程轮询支付状态
     */
    private void postTimeView() {
        // The thread only posts messages. The network call and view updates run in handleMessage
        // on the handler's thread. Because each pass checks isSelect, clearing it ends the thread
        // within about 500 ms.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isSelect) {
                    handler.sendEmptyMessage(PAY_SELECT);
                    SystemClock.sleep(500);
                }

            }
        }).start();
    }

    /**
     * Built with the no-argument constructor while the activity is created, so messages are
     * handled on the main looper, where views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_SUCCESS:
                    /**
                     * 支付成功
                     */
                    isSelect = false;
                    setVisibility(PAY_SUCCESS);
                    if (OkGo.getInstance() != null)
                        OkGo.getInstance().cancelTag(mActivity);
                    break;
                case PAY_FAIL:
                    isSelect = false;
                    if (OkGo.getInstance() != null)
                        OkGo.getInstance().cancelTag(mActivity);
                    setVisibility(PAY_FAIL);
                    break;
                case PAY_WAIT:
                    isSelect = true;
                    setVisibility(PAY_WAIT);
                    break;
                case PAY_SELECT:
                    // Example: count starts at 0, so the first tick sets no text and count becomes
                    // 1. Ticks two and three show one and two dots. The fourth shows three dots
                    // and resets count to 0, and the increment leaves it at 1, so the cycle
                    // repeats.
                    if (count == 1) {
                        mTvResultTip.setText("收款中.");
                    } else if (count == 2) {
                        mTvResultTip.setText("收款中..");
                    } else if (count >= 3) {
                        mTvResultTip.setText("收款中...");
                        count = 0;
                    }
                    count++;
                    select();
                    break;
                default:
                    break;
            }
        }

    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Event code 1116, from any poster, closes this screen.
        if (messageEvent.getCode() == 1116) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing isSelect first stops the polling thread and select. Removing queued messages
        // keeps handleMessage from updating views after the activity is destroyed.
        isSelect = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While waiting, the first back press is swallowed, so the payment can only be left with
        // the stop button; repeated key events fall through to the default. On success, back posts
        // 1117 the same way the back button does.
        if (PAY_TYPE == PAY_WAIT) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                return true;
            }
        } else if (PAY_TYPE == PAY_SUCCESS) {
            EventBus.getDefault().post(new MessageEvent(1117));
        }
        return super.onKeyDown(keyCode, event);
    }


}
