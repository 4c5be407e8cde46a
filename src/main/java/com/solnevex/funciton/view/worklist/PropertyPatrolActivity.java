/*
 * Shows the property patrol home screen, reachable through the route path "/property_Patrol/home".
 * initData sets the title text and the watermark background. limitClick turns taps on the three
 * entry views into starts of PatrolTaskActivity, PatrolMyActivity and PatrolDeviceListActivity,
 * while back closes the screen.
 */
package com.solnevex.funciton.view.worklist;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhihu.matisse.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.utils.WaterMarkUtil;

@Route(path = "/property_Patrol/home")
public class PropertyPatrolActivity extends BaseActivity {

    @BindView(com.solnevex.apex.park.R.id.view_water_mark)
    LinearLayout mWaterMark;
    @BindView(R.id.title)
    TextView mTitle;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.function_property_patrol_home);
    }

    @Override
    protected void initData() {
        mTitle.setText("物业巡更");
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        mWaterMark.setBackground(drawable);

    }

    @OnClick({com.solnevex.apex.park.R.id.back, com.solnevex.apex.park.R.id.ll_task,
            com.solnevex.apex.park.R.id.ll_listing, com.solnevex.apex.park.R.id.ll_manager})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        // intent is assigned only in the three entry cases; back finishes without one.
        Intent intent;
        switch (v.getId()) {
            case com.solnevex.apex.park.R.id.back:
                finish();
                break;
            case com.solnevex.apex.park.R.id.ll_task:
                // Each entry starts its screen with plain startActivity, so no result comes back
                // here and this screen stays open beneath it.
                intent = new Intent(this, PatrolTaskActivity.class);
                startActivity(intent);
                break;
            case com.solnevex.apex.park.R.id.ll_listing:
                intent = new Intent(this, PatrolMyActivity.class);
                startActivity(intent);
                break;
            case com.solnevex.apex.park.R.id.ll_manager:
                intent = new Intent(this, PatrolDeviceListActivity.class);
                startActivity(intent);
                break;
        }
    }
}
