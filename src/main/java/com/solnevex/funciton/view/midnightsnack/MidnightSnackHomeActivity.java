/*
 * Entry menu for the night-snack feature. initData sets the title and the watermark background.
 * limitClick maps each clicked id to a target activity and starts it; back closes the screen
 * instead. No extras are added to any intent.
 */
package com.solnevex.funciton.view.midnightsnack;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhihu.matisse.R;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.utils.WaterMarkUtil;

@Route(path = "/midnight_snack/home")
public class MidnightSnackHomeActivity extends BaseFragmentActivity {
    /**
     * Bound through com.zhihu.matisse.R's id constant, while the other references use the function
     * module's R.
     */
    @BindView(R.id.title)
    TextView mTitle;

    /**
     * 水印布局
     */
    @BindView(com.solnevex.apex.park.R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.midnight_snack_main);
    }

    @Override
    protected void initData() {
        // Calls the base class's initData before setting this screen's title and watermark.
        super.initData();
        mTitle.setText("园区夜宵");
        //水印
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
    }

    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.rl_data,
            com.solnevex.park.function.R.id.rl_data_list, com.solnevex.park.function.R.id.ll_content_ed,
            com.solnevex.park.function.R.id.ll_ticket, com.solnevex.park.function.R.id.ll_black_list})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        // Stays null for back and for any unmatched id, which is how the final check skips
        // startActivity.
        Intent mIntent = null;
        int i = view.getId();
        if (i == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (i == com.solnevex.park.function.R.id.rl_data) {
            // rl_data and rl_data_list both open MidnightSnackDataListActivity.
            mIntent = new Intent(MidnightSnackHomeActivity.this, MidnightSnackDataListActivity.class);
        } else if (i == com.solnevex.park.function.R.id.rl_data_list) {
            mIntent = new Intent(MidnightSnackHomeActivity.this, MidnightSnackDataListActivity.class);
        } else if (i == com.solnevex.park.function.R.id.ll_content_ed) {
            mIntent = new Intent(MidnightSnackHomeActivity.this, MidnightSnackAddActivity.class);
        } else if (i == com.solnevex.park.function.R.id.ll_ticket) {
            mIntent = new Intent(MidnightSnackHomeActivity.this, MidnightSnackTicketActivity.class);
        } else if (i == com.solnevex.park.function.R.id.ll_black_list) {
            mIntent = new Intent(MidnightSnackHomeActivity.this, MidnightSnackBlackListActivity.class);
        }
        // An intent is started only when one of the menu ids matched.
        if (null != mIntent) {
            startActivity(mIntent);
        }
    }
}
