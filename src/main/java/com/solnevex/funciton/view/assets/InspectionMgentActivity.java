/*
 * Serves as the asset-inspection hub: it shows three counts fetched from the assets statistics
 * service and opens the plan, task and missed-patrol screens when their rows are tapped. initData
 * sets the title and watermark and shows the plan row only for two admin levels. onResume reissues
 * all three count requests each time the screen comes to the front, so figures changed in a child
 * screen show on return. Each request's callback writes straight into the bound text views.
 */
package com.solnevex.funciton.view.assets;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhihu.matisse.R;
import com.solnevex.funciton.utils.AuthAssetsUtil;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/inspection_mgent/main")
public class InspectionMgentActivity extends BaseFragmentActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.tv_inspection_plan)
    TextView tvInspectionPlan;
    @BindView(com.solnevex.apex.park.R.id.tv_inspection_user_num)
    TextView tvInspectionUserNum;
    @BindView(com.solnevex.apex.park.R.id.tv_inspection_user)
    TextView tvInspectionUser;
    @BindView(com.solnevex.apex.park.R.id.tv_inspection_list)
    TextView tvInspectionList;
    @BindView(com.solnevex.apex.park.R.id.tv_inspection_list_num)
    TextView tvInspectionListNum;
    @BindView(com.solnevex.apex.park.R.id.view_water_mark)
    LinearLayout viewWaterMark;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.inspection_mgent);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("资产巡检");
        //添加水印
        Drawable drawable = WaterMarkUtil.drawBackgroundBitmap(this);
        viewWaterMark.setBackground(drawable);
        // Only the values 101 and 1 make the plan row visible; any other value hides it, which
        // also keeps it from being tapped.
        int assetsAdmin = AuthAssetsUtil.getAssetsAdmin(this);
        if (assetsAdmin==101||assetsAdmin==1){
            findViewById(com.solnevex.park.function.R.id.ll_inspection_plan).setVisibility(View.VISIBLE);
        }else {
            findViewById(com.solnevex.park.function.R.id.ll_inspection_plan).setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        // The three requests are independent and may complete in any order, since each callback
        // touches only its own views.
        super.onResume();
        getInspectionPlanCount();
        getInspectionPlanTaskCount();
        getInspectionPlanMissedPatrolCount();
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.ll_inspection_plan, com.solnevex.park.function.R.id.ll_inspection_user, com.solnevex.park.function.R.id.ll_inspection_list})
    public void limitClick(View view) {
        super.limitClick(view);
        int vId =  view.getId();
        // Stays null for back and for any id not listed, so no activity is started in those cases.
        Intent intent = null;
        if (vId == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (vId == com.solnevex.park.function.R.id.ll_inspection_plan) {
            intent = new Intent(InspectionMgentActivity.this, InspectionPlanActivity.class);
        } else if (vId == com.solnevex.park.function.R.id.ll_inspection_user) {
            intent = new Intent(InspectionMgentActivity.this, InspectionUserMgentActivity.class);
        } else if (vId == com.solnevex.park.function.R.id.ll_inspection_list) {
            intent = new Intent(InspectionMgentActivity.this, InspectionMissedPatrolActivity.class);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * No parameters are sent; the reply's repData is inserted as the number of plans, with no
     * badge handling.
     */
    public void getInspectionPlanCount() {
        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-assets/api/statistics/getInspectionPlanCount");
        Map<String, Object> params = new HashMap<>();
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                tvInspectionPlan.setText("已创建" + result.getRepData() + "个巡检计划");
            }
        }, false);
    }

    public void getInspectionPlanTaskCount() {
        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-assets/api/statistics/getInspectionPlanTaskCount");
        Map<String, Object> params = new HashMap<>();
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The badge shows only for a non-empty value other than "0"; INVISIBLE keeps its
                // space so the row does not shift. For example, repData "3" shows the badge with 3
                // and the line reads 您有3个任务待巡检, while "0" hides the badge but still writes 0 into
                // the line.
                if (!StringUtils.isEmpty(result.getRepData())&&!"0".equals(result.getRepData())){
                    tvInspectionUserNum.setVisibility(View.VISIBLE);
                }else {
                    tvInspectionUserNum.setVisibility(View.INVISIBLE);
                }
                tvInspectionUserNum.setText(result.getRepData());
                tvInspectionUser.setText("您有" + result.getRepData() + "个任务待巡检");
            }
        }, false);
    }

    public void getInspectionPlanMissedPatrolCount() {
        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-assets/api/statistics/getInspectionPlanMissedPatrolCount");
        Map<String, Object> params = new HashMap<>();
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Same badge rule as the task count: a non-empty value other than "0" shows it,
                // anything else makes it invisible while the text is still set.
                if (!StringUtils.isEmpty(result.getRepData())&&!"0".equals(result.getRepData())){
                    tvInspectionListNum.setVisibility(View.VISIBLE);
                }else {
                    tvInspectionListNum.setVisibility(View.INVISIBLE);
                }
                tvInspectionListNum.setText(result.getRepData());
                tvInspectionList.setText("有" + result.getRepData() + "个资产未巡检");
            }
        }, false);
    }

}
