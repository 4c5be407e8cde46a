/*
 * Collects query conditions for a company search and opens EnterpriseScanDetailActivity with them.
 * initData prefills the company name from the company_name extra and attaches a year-month-day
 * TimeDialog to each date field. limitClick handles back, the two date pickers and the select
 * button. Select requires at least one non-empty field and, when both dates are given, an end date
 * that is not before the start.
 */
package com.solnevex.funciton.view.enterprise;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.date.dialog.TimeDialog;
import com.solnevex.library.widget.date.dialog.TimeEnum;

import java.util.Date;

public class EnterpriseScanActivity extends BaseFragmentActivity {
    /**
     * Both are read from the launching intent in initData.
     */
    private String mCompanyId, mCompanyName;

    @BindView(R.id.company_name)
    EditText mEdCompanyName;//公司名称

    @BindView(R.id.start_time)
    TextView mStartTime;//起始时间
    private TimeDialog mStartTimeDialog;
    @BindView(R.id.end_time)
    TextView mEndTime;//结束时间
    private TimeDialog mEndTimeDialog;
    @BindView(R.id.user_name)
    EditText mUserName;//用户名称
    @BindView(R.id.title)
    TextView mTitle;//标题
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;


    @Override
    public void setRootView() {
        setContentView(R.layout.enterprise_scan);
    }


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        mCompanyId = getIntent().getStringExtra("company_id");
        mCompanyName = getIntent().getStringExtra("company_name");

        // A missing or empty name leaves the field untouched.
        if (StringUtils.isNotEmpty(mCompanyName)) {
            mEdCompanyName.setText(mCompanyName);
        }
        mTitle.setText("查询");
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);



        // Each dialog is tied to its own date view through init.
        mStartTimeDialog = new TimeDialog(this, TimeEnum.TIME_ENUM_YMD).init(mStartTime);
        mEndTimeDialog = new TimeDialog(this, TimeEnum.TIME_ENUM_YMD).init(mEndTime);
    }

    @Override
    @OnClick({R.id.back, R.id.select, R.id.start_time, R.id.end_time})
    public void limitClick(View view) {
        super.limitClick(view);
        int id = view.getId();
        // back finishes without returning, so the checks below still run, but they match none of
        // the other ids.
        if (id == R.id.back) {
            finish();
        }
        // Every field is read as text, so an untouched date view counts as empty.
        if (id == R.id.select) {//查询
            //开始时间\结束时间\公司名\用户名,都为空则提示最少输入一个查询条件！
            if (StringUtils.isEmpty(mStartTime.getText().toString()) && StringUtils.isEmpty(mEndTime.getText().toString())
                    && StringUtils.isEmpty(mEdCompanyName.getText().toString()) && StringUtils.isEmpty(mUserName.getText().toString())) {
                ToastUtils.toast("请至少输入一个查询条件");
            } else {
                //开始时间,结束时间
                if (StringUtils.isNotEmpty(mStartTime.getText().toString())
                        && StringUtils.isNotEmpty(mEndTime.getText().toString())) {
                    // Both dates are parsed with the same pattern the dialogs use. Equal dates
                    // pass, because only a strictly earlier end is refused.
                    Date mStartDateTime = DateUtil.format(mStartTime.getText().toString(), TimeEnum.TIME_ENUM_YMD.getValue());
                    Date mEndDateTime = DateUtil.format(mEndTime.getText().toString(), TimeEnum.TIME_ENUM_YMD.getValue());
                    if (mEndDateTime.getTime() < mStartDateTime.getTime()) {
                        ToastUtils.toast("不能小于前一项选择时间");
                        return;
                    }

                }
                // All four values are passed as strings, empty ones included, so the detail screen
                // receives blanks for fields left unset.
                Intent intent = new Intent(this, EnterpriseScanDetailActivity.class);
                intent.putExtra("mStartTime", mStartTime.getText().toString());//起始时间
                intent.putExtra("mEndTime", mEndTime.getText().toString());//结束时间
                intent.putExtra("mCompanyName", mEdCompanyName.getText().toString());//公司名称
                intent.putExtra("mUserName", mUserName.getText().toString());//用户名称
                startActivity(intent);
            }
        } else if (view.getId() == R.id.start_time) {//起始时间
            mStartTimeDialog.show();

        } else if (view.getId() == R.id.end_time) {//结束时间
            mEndTimeDialog.show();

        }
    }
}
