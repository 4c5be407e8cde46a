/*
 * Shows a detail screen with a fixed title over a watermark background and keeps the id from the
 * launching intent for the detail request. getUserInvoiceRecordModel posts that id to the gateway.
 * On success it reveals the scroll view, parses the response data into mDetail with fastjson and
 * calls initView. A back tap finishes the activity.
 */
package com.solnevex.funciton.view.midnightsnack;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnevex.park.function.R;
import com.solnevex.park.function.R2;
import com.solnevex.funciton.bean.InvoiceBillingDetail;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.WaterMarkUtil;

import java.util.HashMap;
import java.util.Map;

public class MidnightSnackAddActivity extends BaseActivity {

    /**
     * Null until a detail request succeeds; set only inside the request callback.
     */
    private InvoiceBillingDetail mDetail;

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.view_water_mark)
    public LinearLayout viewWaterMark;
    /**
     * Read from the "id" string extra in initData; null when the intent carries none, and then
     * sent as null in the request body.
     */
    private String mId;

    @Override
    public void setRootView() {
        setContentView(R.layout.midnight_snack_detail);
    }

    @Override
    protected void initData() {
        title.setText("夜宵详情");
        Drawable bitmapDrawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(bitmapDrawable);

        mId = getIntent().getStringExtra("id");

    }

    private void getUserInvoiceRecordModel(boolean showDialog) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/UserOrderInvoice/getUserInvoiceRecordModel");
        Map<String, Object> params = new HashMap<>();
        params.put("id", mId);
        // Only onSuccess is overridden, so failures go to HttpCallback's own handling and the
        // scroll view keeps its previous visibility.
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
                mDetail = JSON.parseObject(result.getRepData(), InvoiceBillingDetail.class);
                initView();
            }

        }, showDialog);

    }

    private void initView() {

    }


    /**
     * super.limitClick runs first for every tap; only the back id then finishes the activity.
     */
    @OnClick({R2.id.back})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        int i = v.getId();
        if (i == R.id.back) {
            finish();
        }
    }
}
