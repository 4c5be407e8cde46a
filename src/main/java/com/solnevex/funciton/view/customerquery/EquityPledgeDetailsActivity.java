/*
 * Shows one equity pledge record: its registration number, status, pledgor and their number,
 * amount, pledgee and their number, and registration date. The record comes from the intent as a
 * Serializable stored under the simple name of BusiniessInfoPledge. initData puts a watermark
 * drawable behind the content, sets the title and calls initView. initView finishes the activity
 * when there is no record, and otherwise fills the text views. The back control also finishes the
 * activity.
 */
package com.solnevex.funciton.view.customerquery;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhihu.matisse.R;
import com.solnevex.funciton.bean.businessinfo.BusiniessInfoPledge;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.WaterMarkUtil;

public class EquityPledgeDetailsActivity extends BaseActivity {
    @BindView(com.solnevex.apex.park.R.id.update)
    TextView mTvName;
    @BindView(com.solnevex.apex.park.R.id.rl_repair_user)
    TextView mTvNum;
    @BindView(com.solnevex.apex.park.R.id.tv_production_cost)
    TextView mTvState;
    @BindView(com.solnevex.apex.park.R.id.txt_price)
    TextView mTvTime;
    @BindView(com.solnevex.apex.park.R.id.ll_early_warning)
    TextView mTvCount;

    @BindView(com.solnevex.apex.park.R.id.binding_email_resend)
    TextView mTvPledgee;
    @BindView(com.solnevex.park.msg.R.id.order_singular_view)
    TextView mTvPledgeeNum;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    View viewWaterMark;
    @BindView(com.solnevex.park.msg.R.id.order_singular_num)
    TextView mTvCardNum;


    /**
     * Read once in initData. initView uses it to choose between closing the screen and filling the
     * views.
     */
    private BusiniessInfoPledge mItem;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.function_equity_pledge);
    }

    @Override
    protected void initData() {
        // The drawable from WaterMarkUtil becomes the background of the bound view, so it is drawn
        // behind that view's content.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        mTitle.setText("股权出质详情");
        // The key is the class's simple name, so the sender must store the record under that same
        // string.
        mItem = (BusiniessInfoPledge) getIntent().getSerializableExtra(BusiniessInfoPledge.class.getSimpleName());
        initView();
    }

    public void initView() {
        // A missing extra closes the screen right away instead of showing empty fields.
        if (mItem == null) {
            finish();
        } else {
            mTvNum.setText(mItem.getRegistNo());
            mTvState.setText(mItem.getStatus());
            mTvName.setText(mItem.getPledgor());
            mTvCardNum.setText(mItem.getPledgorNo());
            mTvCount.setText(mItem.getPledgedAmount());
            mTvPledgee.setText(mItem.getPledgee());
            mTvPledgeeNum.setText(mItem.getPledgeeNo());
            // The raw registration date passes through DateUtil.formatSubStringDate before it is
            // displayed.
            mTvTime.setText(DateUtil.formatSubStringDate(mItem.getRegDate()));
        }
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back})
    public void limitClick(View view) {
        super.limitClick(view);
        int i = view.getId();
        // The back control simply finishes the activity, after the base class has handled the
        // click.
        if (i == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }
}
