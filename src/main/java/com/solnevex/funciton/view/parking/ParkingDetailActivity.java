/*
 * Shows the details of one car release record. initData reads the record id from the launching
 * intent, and getDataAll posts it to the gateway. On success, bindItemUser appends labelled rows
 * to the item list view. A generated watermark drawable is set as the background of the watermark
 * layout, and the back control closes the screen.
 */
package com.solnevex.funciton.view.parking;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.ParkCarPassResp;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.LinItemView;

import java.util.HashMap;
import java.util.Map;

public class ParkingDetailActivity extends BaseActivity {
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.item_view)
    LinItemView mItemView;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;
    /**
     * Set from the "carPassId" intent extra in initData before getDataAll sends it as the "key"
     * parameter; it is null when the extra is absent.
     */
    private String carPassId;
    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.activity_my_parking_detail);
    }

    @Override
    protected void initData() {
        mTitle.setText("放行详情");
        carPassId= getIntent().getStringExtra("carPassId");
        // The request is sent right after the id is read, passing true for the progress flag; rows
        // appear only once the callback binds them.
        getDataAll(true);
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
    }

    private void bindItemUser(ParkCarPassResp item) {
        mItemView.addItemView("放行车辆", item.getCarNum());
        // Only pass type 0 adds a release-method row; any other type skips it, so the number of
        // rows differs between records.
        if (item.getCarPassType() == 0) {
            mItemView.addItemView("放行方式", "人工放行");
        }
        mItemView.addItemView("放行时间", DateUtil.format(item.getCarPassTime(), DateUtil.PATTERN));
        String orgName = item.getOrgName();
        // The operator row joins the organisation and user names with a hyphen, e.g. org "A" and
        // user "B" give "A-B"; a null or empty org name leaves just "B".
        if (orgName !=null&&!orgName.equals("")){
            mItemView.addItemView("放行操作员", item.getOrgName() + "-" + item.getUserParkName());
        }else {
            mItemView.addItemView("放行操作员", item.getUserParkName());
        }
        mItemView.addItemView("车辆入场时间",DateUtil.format(item.getCarInTime(),DateUtil.PATTERN));
        // The fee is formatted by StringUtils and prefixed with the yuan sign.
        mItemView.addItemView("应缴纳车费", "¥"+ StringUtils.formatDecimal(item.getCarJsstPrice()));
        mItemView.addItemView("放行原因",  item.getCarPassRemark());
    }

    @Override
    @OnClick(com.solnevex.park.function.R.id.back)
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId()==com.solnevex.park.function.R.id.back){
            finish();
        }
    }
    private void getDataAll(boolean isShowProgress) {
        Map<String, Object> params = new HashMap<>();
        String parkId = LoginUtils.getParkID(this);
        // The park id of the logged-in user is appended as the last path segment, while the record
        // id travels in the JSON body.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkCarPass/getParkCarPassModel/") +parkId;
        params.put("key", carPassId);
        NetHelper.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ParkCarPassResp item = JSONObject.parseObject(result.getRepData(), ParkCarPassResp.class);
                // A null parse result binds nothing, so the page keeps only its title and
                // watermark.
                if (item != null) {
                    bindItemUser(item);
                }
            }
        }, isShowProgress,0);
    }
}
