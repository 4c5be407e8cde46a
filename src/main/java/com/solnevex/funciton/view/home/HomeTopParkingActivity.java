/*
 * Shows a parking summary. After the title and watermark are set, one JSON POST with an empty body
 * returns a list of parking entries, and their space counts are totalled into the header. The
 * total goes in the main number, the subtitle is cleared, and the order-space total is shown as
 * remaining spaces (剩余车位). A null or empty list blanks all three texts.
 */
package com.solnevex.funciton.view.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.hometop.HomeTopParking;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/home_top_parking/home")
public class HomeTopParkingActivity extends BaseActivity {

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.home_top_num)
    TextView mHomeTopNum;
    @BindView(R.id.home_top_sub_num)
    TextView mHomeTopSubNum;
    @BindView(R.id.home_top_content)
    TextView mHomeTopContent;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.home_top_parking);
    }

    @Override
    protected void initData() {
        mTitle.setText("车位");
        
        //水印
        Drawable draw = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(draw);
        
        getQueryParkSpaceData();
    }

    @Override
    @OnClick(2131755379)
    public void limitClick(View view) {
        super.limitClick(view);
        // Only the back view closes the screen; other clicks get only the base class handling.
        if(view.getId()==com.solnevex.park.function.R.id.back){
            finish();
        }

    }

    private void getQueryParkSpaceData() {
        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-ultralight/api/parkCarOrder/queryParkSpace");

        // The request body is an empty map, so no filter parameters are sent.
        Map<String, Object> reqParams = new HashMap<String, Object>();
        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {

                List<HomeTopParking> mItem = ZLJson.list(result.getRepData(), HomeTopParking.class);

                // Totals span every entry: entries with 100 and 50 total spaces and 30 and 20
                // order spaces give 150 in the main number and "剩余车位 50".
                if (mItem != null && mItem.size() > 0) {
                    int totalSpace = 0, totalOrderSpace = 0;
                    for (HomeTopParking m : mItem) {
                        totalSpace = totalSpace + m.getTotalSpace();
                        totalOrderSpace = totalOrderSpace + m.getTotalOrderSpace();
                    }

                    //车位数
                    mHomeTopNum.setText(totalSpace + "");
                    //副标题信息
                    mHomeTopSubNum.setText("");
                    //剩余车位
                    mHomeTopContent.setText("剩余车位 " + totalOrderSpace);

                } else {

                    //车位数
                    mHomeTopNum.setText("");
                    //副标题信息
                    mHomeTopSubNum.setText("");
                    //剩余车位
                    mHomeTopContent.setText("");

                }
            }
        }, true);
    }
}
