/*
 * Shows one dishonest-debtor record: name, organisation number, executing court, status, basis
 * number, case number, obligation text, filing date and publication date. The record is read from
 * the intent as a Serializable stored under the simple name of BusiniessInfoBreakfaith. initData
 * first sets a watermark background and the title, then calls initView. initView finishes the
 * activity if the record is absent and otherwise copies the record's fields into the bound text
 * views. A tap on the back control finishes the activity.
 */
package com.solnevex.funciton.view.customerquery;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhihu.matisse.R;
import com.solnevex.funciton.bean.businessinfo.BusiniessInfoBreakfaith;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.WaterMarkUtil;

public class LossOfTrustDetailActivity extends BaseActivity {
    @BindView(com.solnevex.park.function.R.id.tv_name)
    TextView mTvName;
    @BindView(com.solnevex.park.function.R.id.tv_num)
    TextView mTvNum;
    @BindView(com.solnevex.park.function.R.id.tv_court)
    TextView mTvCourt;
    @BindView(com.solnevex.park.function.R.id.tv_unit)
    TextView mTvUnit;
    @BindView(com.solnevex.park.function.R.id.tv_happening)
    TextView mTvHappening;
    @BindView(com.solnevex.park.function.R.id.tv_basis_number)
    TextView mTvBasisNumber;
    @BindView(com.solnevex.park.function.R.id.tv_case_number)
    TextView mTvCaseNumber;
    @BindView(com.solnevex.park.function.R.id.tv_detail)
    TextView mTvDetail;
    @BindView(com.solnevex.park.function.R.id.tv_obligation)
    TextView mTvObligation;
    @BindView(com.solnevex.park.function.R.id.tv_filing_time)
    TextView mTvFilingTime;
    @BindView(com.solnevex.park.function.R.id.tv_release_time)
    TextView mTvReleaseTime;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.park.function.R.id.view_water_mark)
    View viewWaterMark;

    /**
     * Set in initData before initView runs. initView depends on that order, because it reads this
     * field.
     */
    private BusiniessInfoBreakfaith mItem;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.function_loss_of_trust);
    }

    @Override
    protected void initData() {
        // The watermark drawable is made for this activity and set as the background of the bound
        // watermark view.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        mTitle.setText("失信详情");
        // The lookup key is the class's simple name, so whoever starts this screen must put the
        // record under that same key.
        mItem = (BusiniessInfoBreakfaith) getIntent().getSerializableExtra(BusiniessInfoBreakfaith.class.getSimpleName());
        initView();
    }

    public void initView() {
        // Without a record the screen closes, so the views never show a partial record.
        if (mItem == null) {
            finish();
        } else {
            mTvName.setText(mItem.getName());
            mTvNum.setText(mItem.getOrgno());
            mTvCourt.setText(mItem.getExecutegov());
            mTvHappening.setText(mItem.getExecutestatus());
            mTvBasisNumber.setText(mItem.getExecuteno());
            mTvCaseNumber.setText(mItem.getAnno());
            // Both dates pass through DateUtil.formatSubStringDate, so the filing and publication
            // dates are shown in the same format.
            mTvFilingTime.setText(DateUtil.formatSubStringDate(mItem.getLiandate()));
            mTvReleaseTime.setText(DateUtil.formatSubStringDate(mItem.getPublicdate()));
            mTvObligation.setText(mItem.getActionremark());
        }
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back})
    public void limitClick(View view) {
        // The base class handles the click first, and then the id check decides whether to close
        // the screen.
        super.limitClick(view);
        int i = view.getId();
        if (i == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }
}
