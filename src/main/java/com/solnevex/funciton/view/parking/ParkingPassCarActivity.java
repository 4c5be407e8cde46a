/*
 * Shows a parking order's car number, entry time and fee, and lets the operator release the car
 * with a typed reason. initData fills the views from the ParkCarOrderResp extra and shows or hides
 * the llShopInfoAddress row depending on the "code" extra. The pass button opens a dialog that
 * needs a non-empty reason before it calls passCar. passCar posts the release to the gateway for
 * the logged-in park and, on success, returns result code 10000 to the caller and closes.
 */
package com.solnevex.funciton.view.parking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.ParkCarOrderResp;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLBaseDialog;

import java.util.HashMap;
import java.util.Map;

public class ParkingPassCarActivity extends BaseActivity {
    @BindView(R.id.txt_pass_car)
    TextView txtPassCar;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_price)
    TextView textPrice;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;


    @BindView(R.id.rl_shop_info_address)
    LinearLayout llShopInfoAddress;

    private ParkCarOrderResp mParkCarOrderResp;
    /**
     * Passed to setResult only after a successful release, by which point it holds 10000.
     */
    private int resultValue = -1;


    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.activity_pass_car);
    }

    @Override
    protected void initData() {
        mTitle.setText("人工放行");
        mParkCarOrderResp = (ParkCarOrderResp)getIntent().getSerializableExtra(ParkCarOrderResp.class.getSimpleName());
        // Without the extra, the three labels keep their layout defaults.
        if (mParkCarOrderResp != null){
            txtPassCar.setText(StringUtils.getShowCarName(mParkCarOrderResp.getCarNo()));
            txtTime.setText(DateUtil.format(mParkCarOrderResp.getCreateTime(),DateUtil.PATTERN));
            textPrice.setText("¥"+StringUtils.holdDecimalByParking(mParkCarOrderResp.getTotalFee()));
        }

        int code = getIntent().getIntExtra("code", 0);
        // Code 1 hides the llShopInfoAddress row. Any other value, including a missing extra,
        // which defaults to 0, shows it.
        if (code == 1) {
            llShopInfoAddress.setVisibility(View.GONE);

        } else {
            llShopInfoAddress.setVisibility(View.VISIBLE);

        }

    }

    @Override
    @OnClick({ R.id.back, R.id.pass_car })
    public void limitClick(View view) {
        super.limitClick(view);
        if(view.getId() == com.solnevex.park.function.R.id.back){
            finish();
        } else if(view.getId() == com.solnevex.park.function.R.id.pass_car){
            // The dialog stays open on an empty reason so the user can correct it, and it is
            // dismissed only just before the request is sent.
            final ZLBaseDialog zlDialog = new ZLBaseDialog(this).builderEditTipDialog("请输入放行原因");
            zlDialog.setTitle("放行原因");
            zlDialog.setConfirm("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String reason = zlDialog.getEditText().getText().toString();
                    if(StringUtils.isEmpty(reason)){
                        ToastUtils.toast("请输入放行原因");
                    } else {
                        zlDialog.dismiss();
                        passCar(reason);
                    }
                }
            });
            zlDialog.show();
        }
    }

    private void passCar(String remark){
        String parkId = LoginUtils.getParkID(this);
        // The park id is sent both as the last URL path segment and as parkId in the JSON body.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkCarPass/addParkCarPass/") + parkId;
        Map<String, Object> params = new HashMap<>();
        params.put("carNum",mParkCarOrderResp.getCarNo());
        params.put("carPassRemark",remark);
        params.put("parkId",parkId);
        // carPassType is always 0 in this request, and carNum comes from the order passed in the
        // intent.
        params.put("carPassType",0);

        // Only onSuccess is handled, so if the request fails the screen stays open and no result
        // is set.
        NetHelper.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("放行成功");
                resultValue = 10000;
                // The activity that started this one receives 10000 as its result code as the
                // success signal.
                setResult(resultValue);
                finish();
            }
        }, true, 0);
    }
}
