/*
 * Lets the user type a licence plate on a custom keyboard, or paste or copy one, then looks up the
 * park's car order for that plate. The keyboard callbacks enable the query button on each typed
 * character and disable it on each delete. A successful lookup with error code 0, 1 or 3 opens the
 * pass screen with the order and code, and any other code shows the server's message. When the
 * pass screen returns 10000, the same result is passed back to the caller and this screen closes.
 */
package com.solnevex.funciton.view.parking;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.park.function.R;
import com.solnevex.park.function.R2;
import com.solnevex.funciton.widget.CarNumView;
import com.solnevex.funciton.widget.LicenseKeyboardView;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.ParkCarOrderResp;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入车辆
 */
public class ParkingAddCarActivity extends BaseActivity {

    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.add_car)
    TextView mAddCar;
    @BindView(R2.id.car_num)
    CarNumView mCarNumView;
    @BindView(R2.id.keyboard)
    LicenseKeyboardView mKeyboardView;

    /**
     * Stays -1 until a pass completes, then becomes 10000, which the list screen treats as a
     * signal to refresh.
     */
    private int resultValue = -1;

    @Override
    public void setRootView() {
        setContentView(R.layout.add_car);
    }

    @Override
    protected void initData() {
        mTitle.setText("人工放行");

        // The keyboard writes into the plate view, so the two are linked before any key can be
        // pressed.
        mKeyboardView.setCarNumView(mCarNumView);
        mKeyboardView.setKeyBoardClick(new LicenseKeyboardView.KeyBoardClick() {
            /**
             * 键盘输入字符
             */
            @Override
            public void keyboardClick() {
                mAddCar.setEnabled(true);
                mAddCar.setBackgroundResource(R.drawable.light_gray_radius_btn_1);
            }

            /**
             * 键盘删除字符
             */
            @Override
            public void keyboardDel() {
                mAddCar.setEnabled(false);
                mAddCar.setBackgroundResource(R.drawable.light_gray_radius_un_btn_1);
            }
        });

        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the same plate string that the query sends as carNo.
                SystemTool.copyText(mActivity, mCarNumView.getCarNumParams());
            }
        });
        findViewById(R.id.tv_paste).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = SystemTool.pasteCardText(mActivity);
                // Pasted text goes straight into the plate view, and the button state is then set
                // from checkCarNum rather than from keyboard callbacks.
                mCarNumView.setKeyText(text);
                if (mCarNumView.checkCarNum()){
                    mAddCar.setEnabled(false);
                    mAddCar.setBackgroundResource(R.drawable.light_gray_radius_un_btn_1);
                }else {
                    mAddCar.setEnabled(true);
                    mAddCar.setBackgroundResource(R.drawable.light_gray_radius_btn_1);
                }
            }
        });
    }

    @Override
    @OnClick({R2.id.back, R2.id.add_car})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.add_car) {
            jsstCarCreate();
        }
    }

    /**
     * 按车牌号查询停车订单
     */
    private void jsstCarCreate() {
        ZLLogger.debug("车牌号-->" + mCarNumView.getCarNumParams());
        // Sends parkId and the entered plate as carNo. Only success is handled here, and its
        // repData is parsed into a ParkCarOrderResp.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkCarOrder/getParkCarOrderSelect");

        Map<String, Object> params = new HashMap<>();
        String parkId = LoginUtils.getParkID(this);
        //园区Id
        params.put("parkId", parkId);
        //车牌号
        params.put("carNo", mCarNumView.getCarNumParams());

        NetHelper.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ParkCarOrderResp item = JSONObject.parseObject(result.getRepData(), ParkCarOrderResp.class);
                initStateView(item);
            }
        }, true, 0);
    }

    /**
     * 页面操作
     */
    private void initStateView(ParkCarOrderResp carParkBean) {
        // A null parse result leaves the screen unchanged.
        if (carParkBean == null) return;
        int retCode = carParkBean.getErrorCode();
        // 仅 0、1、3 可进入放行页，其余提示错误信息
        if (retCode == 0
                || retCode == 1
                || retCode == 3) {
            Intent intent = new Intent(this, ParkingPassCarActivity.class);
            // The order is stored under its class's simple name, with the code as a separate
            // extra, so the pass screen can read both.
            intent.putExtra(ParkCarOrderResp.class.getSimpleName(), carParkBean);
            intent.putExtra("code", retCode);
            startActivityForResult(intent, 10000);
        } else {
            ToastUtils.toast(carParkBean.getErrorMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000 && resultCode == 10000) {
            // Forwarding 10000 lets MyParkingActivity, which started this screen with request code
            // 10000, refresh its list.
            resultValue = 10000;
            setResult(resultValue);
            finish();
        }
    }
}
