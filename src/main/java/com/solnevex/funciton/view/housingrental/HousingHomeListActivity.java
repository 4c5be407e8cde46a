/*
 * Shows the lease home menu and routes its taps. The layout is set in setRootView, and initData
 * puts the title text and a watermark background on the bound container. limitClick closes the
 * screen for back. For the three entries it builds an intent: the first entry opens the rental
 * list, and the other two open a portrait web view with a title and a URL for a lease report page.
 */
package com.solnevex.funciton.view.housingrental;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhihu.matisse.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.view.WebViewPortraitActivity;

public class HousingHomeListActivity extends BaseActivity {

    @BindView(com.solnevex.apex.park.R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;

    @Override
    public void setRootView() {
        // The layout must contain every id bound to this activity and named in the @OnClick list;
        // the binding throws on any missing one.
        setContentView(com.solnevex.park.function.R.layout.housing_home_list);
    }

    @Override
    protected void initData() {
        mTitle.setText("租赁");
        // WaterMarkUtil builds the watermark as a transparent bitmap drawable, which then fills
        // the container's background.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back,
            com.solnevex.park.function.R.id.ll_next_1,
            com.solnevex.park.function.R.id.ll_next_2,
            com.solnevex.park.function.R.id.ll_next_3})
    public void limitClick(View view) {
        super.limitClick(view);
        // Stays null when back is tapped, so finishing the screen starts nothing.
        Intent mIntent = null;
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (view.getId() == com.solnevex.park.function.R.id.ll_next_1) {
            mIntent = new Intent(this, HousingRentalActivity.class);
        } else if (view.getId() == com.solnevex.park.function.R.id.ll_next_2) {
            // Both web entries pass their page title and full URL as the extras "title" and "url".
            mIntent = new Intent(this, WebViewPortraitActivity.class);
            mIntent.putExtra("title", "租赁营收报表");
            // getZLParkHttpUrl receives the page path, e.g. "/v2/app.html/lease/revenue", and
            // returns the URL sent as the extra.
            mIntent.putExtra("url", SolneVexConfig.getZLParkHttpUrl("/v2/app.html/lease/revenue"));
        } else if (view.getId() == com.solnevex.park.function.R.id.ll_next_3) {
            mIntent = new Intent(this, WebViewPortraitActivity.class);
            mIntent.putExtra("title", "租赁业务分析");
            mIntent.putExtra("url", SolneVexConfig.getZLParkHttpUrl("/v2/app.html/lease/business"));
        }

        // Skips the launch for back or for any id not matched above.
        if (mIntent != null) {
            startActivity(mIntent);
        }

    }
}
