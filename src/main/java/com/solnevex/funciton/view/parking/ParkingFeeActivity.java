/*
 * Lets an operator enter a licence plate with a custom keyboard and look up its parking fee order.
 * initData wires the keyboard to the plate view, toggles the query button as keys are typed or
 * deleted, and sets up copy and paste of the plate text. Pressing the query button calls
 * createOrder, which posts the park id and plate to the gateway. initStateView then opens
 * ParkingFeeDetailActivity when the error code is 0, and otherwise toasts the message. The
 * activity stays registered with EventBus from initData until onDestroy so that event code 1117
 * can reset the input.
 */
package com.solnevex.funciton.view.parking;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.widget.CarNumView;
import com.solnevex.funciton.widget.LicenseKeyboardView;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.ParkCarOrderResp;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/praking_fee/home")
public class ParkingFeeActivity extends BaseActivity {
    @BindView(R.id.car_num)
    CarNumView mCarNumView;
    @BindView(R.id.keyboard)
    LicenseKeyboardView mKeyboardView;
    @BindView(R.id.add_car)
    TextView mAddCar;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.add_car);
    }

    @Override
    protected void initData() {
        mTitle.setText("停车收费");
        // The shared add_car layout button is relabelled here so it acts as the query button.
        mAddCar.setText("查询");
        // The check avoids registering twice, because EventBus rejects a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The keyboard writes into the plate view given here, and copy, paste and the query all
        // read the plate back from that view.
        mKeyboardView.setCarNumView(mCarNumView);
        mKeyboardView.setKeyBoardClick(new LicenseKeyboardView.KeyBoardClick() {
            @Override
            public void keyboardClick() {
                // Any key press enables the query button, and any deletion disables it, however
                // many characters remain.
                mAddCar.setEnabled(true);
                mAddCar.setBackgroundResource(com.solnevex.park.function.R.drawable.light_gray_radius_btn_1);
            }

            @Override
            public void keyboardDel() {
                mAddCar.setEnabled(false);
                mAddCar.setBackgroundResource(com.solnevex.park.function.R.drawable.light_gray_radius_un_btn_1);
            }
        });
        findViewById(com.solnevex.park.function.R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemTool.copyText(mActivity, mCarNumView.getCarNumParams());
            }
        });
        findViewById(com.solnevex.park.function.R.id.tv_paste).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pasteCardText = SystemTool.pasteCardText(mActivity);
                mCarNumView.setKeyText(pasteCardText);
                // The button follows checkCarNum inversely: a true result disables the query
                // button and a false result enables it.
                if (mCarNumView.checkCarNum()) {
                    mAddCar.setEnabled(false);
                    mAddCar.setBackgroundResource(com.solnevex.park.function.R.drawable.light_gray_radius_un_btn_1);
                } else {
                    mAddCar.setEnabled(true);
                    mAddCar.setBackgroundResource(com.solnevex.park.function.R.drawable.light_gray_radius_btn_1);
                }
            }
        });
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.add_car})
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (v.getId() == com.solnevex.park.function.R.id.add_car) {
            createOrder();
        }
    }

    private void createOrder() {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkCarOrder/getParkCarOrderSelect");
        Map<String, Object> reqParams = new HashMap<>();
        // The park id comes from the user object stored in shared preferences, and carNo comes
        // from the plate view's request form.
        reqParams.put("park_id", SharedPreferencesHelper.getUserFromSP(this).getOwner_park().getPark_id());
        reqParams.put("carNo", mCarNumView.getCarNumParams());
        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ParkCarOrderResp parkCarOrderResp = JSONObject.parseObject(result.getRepData(), ParkCarOrderResp.class);
                // A null parse result reaches initStateView, which then does nothing and shows no
                // message.
                initStateView(parkCarOrderResp);
            }
        }, true);
    }

    private void initStateView(ParkCarOrderResp carOrderResp) {
        if (carOrderResp != null) {
            switch (carOrderResp.getErrorCode()) {
                case 0:
                    Intent intent = new Intent(this, ParkingFeeDetailActivity.class);
                    // The response is passed under its simple class name as the key, so the detail
                    // screen must read the extra with that same key.
                    intent.putExtra(ParkCarOrderResp.class.getSimpleName(), carOrderResp);
                    startActivity(intent);
                    break;
                default:
                    ToastUtils.toast(carOrderResp.getErrorMessage());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // 1117 is posted when the result screen is closed; reset the plate input
        if (messageEvent.getCode() == 1117) {
            mAddCar.setEnabled(false);
            mAddCar.setBackgroundResource(com.solnevex.park.function.R.drawable.light_gray_radius_un_btn_1);
            // Clearing the keyboard empties the plate, so the disabled button matches the blank
            // input.
            mKeyboardView.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery, so a 1117 posted after destruction is not
        // received by this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
