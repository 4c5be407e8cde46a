/*
 * A search form for visit work: company name, visitor name, and two date ranges, each date chosen
 * through its own year-month-day TimeDialog. When "select" is tapped, limitClick checks that at
 * least one field is filled and that each filled range does not end before it starts. It then
 * opens VisitWorkScanDetailActivity with all six values as string extras. The company name may be
 * prefilled from the launching intent.
 */
package com.solnevex.funciton.view.worklist;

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
import com.solnevex.library.widget.date.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class VisitWorkScanActivity extends BaseFragmentActivity {

    private String mCompanyName;
    private TimeDialog mStartTimeDialog, mEndTimeDialog,mDeadlineStartTimeDialog, mDeadlineEndTimeDialog;
    private boolean isStartSelect = false, isEndSelect = false,isDeadlineStartSelect = false, isDeadlineEndSelect = false;
    private Calendar mStartCalendar, mEndCalendar, mDeadlineStartCalendar, mDeadlineEndCalendar;
    private TimePickerView pvStartCustomLunar, pvEndCustomLunar,pvDeadlineStartCustomLunar, pvDeadlineEndCustomLunar;//开始结束截止时间
    @BindView(R.id.company_name)
    EditText mEdCompanyName;//公司名称
    @BindView(R.id.user_name)
    EditText mUserName;//走访人
    @BindView(R.id.start_time)
    TextView mStartTime;//开始时间
    @BindView(R.id.end_time)
    TextView mEndTime;//结束时间
    @BindView(R.id.deadline_start_time)
    TextView mDeadlineStartTime;//截止开始时间
    @BindView(R.id.deadline_end_time)
    TextView mDeadlineEndTime;//截止结束时间
    @BindView(R.id.title)
    TextView mTitle;
    private String mCompanyId;//单位Id
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    @Override
    public void setRootView() {
        setContentView(R.layout.visit_work_scan);
    }

    @Override
    protected void initData() {
        super.initData();
        //单位id
        mCompanyId = getIntent().getStringExtra("company_id");
        mCompanyName = getIntent().getStringExtra("company_name");
        // Prefills only when the intent supplied a non-empty name; otherwise the field stays blank
        // for the user to type.
        if (StringUtils.isNotEmpty(mCompanyName)) {
            mEdCompanyName.setText(mCompanyName);
        }
        mTitle.setText("查询");
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(VisitWorkScanActivity.this);
        viewWaterMark.setBackground(drawable);
        Date mStartDate = new Date();
        Date mEndDate = new Date();
        mEndCalendar = Calendar.getInstance();
        mEndCalendar.setTime(mEndDate);

        mDeadlineEndCalendar = Calendar.getInstance();
        mDeadlineEndCalendar.setTime(mEndDate);

        mStartCalendar = Calendar.getInstance();
        mStartCalendar.setTime(mStartDate);

        mDeadlineStartCalendar = Calendar.getInstance();
        mDeadlineStartCalendar.setTime(mStartDate);

        /**
         * 开始时间
         * */
        mStartTimeDialog = new TimeDialog(this, TimeEnum.TIME_ENUM_YMD).init(mStartTime);
        /**
         * 结束时间
         * */
        mEndTimeDialog = new TimeDialog(this, TimeEnum.TIME_ENUM_YMD).init(mEndTime);
        /**
         * 截止开始时间
         * */
        mDeadlineStartTimeDialog = new TimeDialog(this, TimeEnum.TIME_ENUM_YMD).init(mDeadlineStartTime);
        /**
         * 截止结束时间
         * */
        mDeadlineEndTimeDialog = new TimeDialog(this, TimeEnum.TIME_ENUM_YMD).init(mDeadlineEndTime);
    }

    @OnClick({R.id.back, R.id.select, R.id.start_time, R.id.end_time,R.id.deadline_start_time,R.id.deadline_end_time})
    @Override
    public void limitClick(View view) {
        // Runs the base class's click handling before the per-view branches below.
        super.limitClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select://筛选条件
                // All six fields are empty, so there is nothing to search for; the form stays
                // open.
                if (StringUtils.isEmpty(mStartTime.getText().toString())&&
                        StringUtils.isEmpty(mEndTime.getText().toString())&&
                        StringUtils.isEmpty(mDeadlineStartTime.getText().toString())&&
                        StringUtils.isEmpty(mDeadlineEndTime.getText().toString())&&
                        StringUtils.isEmpty(mEdCompanyName.getText().toString())&&
                        StringUtils.isEmpty(mUserName.getText().toString())) {
                    ToastUtils.toast("请至少输入一个查询条件");
                } else {
                    // The range is checked only when both ends are filled; a range with only one
                    // end is sent as is.
                    if(StringUtils.isNotEmpty(mStartTime.getText().toString())&&StringUtils.isNotEmpty(mEndTime.getText().toString())) {
                        Date mStartDateTime = DateUtil.format(mStartTime.getText().toString(), TimeEnum.TIME_ENUM_YMD.getValue());
                        Date mEndDateTime = DateUtil.format(mEndTime.getText().toString(), TimeEnum.TIME_ENUM_YMD.getValue());
                        // Only a strictly earlier end is rejected: an end one day before the start
                        // fails, while the same day for both ends passes.
                        if (mEndDateTime.getTime() < mStartDateTime.getTime()) {
                            ToastUtils.toast("不能小于前一项选择时间");
                            return;
                        }
                    }
                    // The deadline range follows the same rule as the visit range above, and each
                    // check returns before any screen is opened.
                    if(StringUtils.isNotEmpty(mDeadlineStartTime.getText().toString())&&StringUtils.isNotEmpty(mDeadlineEndTime.getText().toString())){
                        Date mStartDateTime = DateUtil.format(mDeadlineStartTime.getText().toString(), TimeEnum.TIME_ENUM_YMD.getValue());
                        Date mEndDateTime = DateUtil.format(mDeadlineEndTime.getText().toString(), TimeEnum.TIME_ENUM_YMD.getValue());
                        if (mEndDateTime.getTime() < mStartDateTime.getTime()) {
                            ToastUtils.toast("不能小于前一项选择时间");
                            return;
                        }
                    }
                    // Empty fields are still sent, as empty strings, under these exact key names,
                    // which the detail screen must read back.
                    Intent intent  = new Intent(this,VisitWorkScanDetailActivity.class);
                    intent.putExtra("mStartTime",mStartTime.getText().toString());
                    intent.putExtra("mEndTime",mEndTime.getText().toString());
                    intent.putExtra("mDeadlineStartTime",mDeadlineStartTime.getText().toString());
                    intent.putExtra("mDeadlineEndTime",mDeadlineEndTime.getText().toString());
                    intent.putExtra("mCompanyName",mEdCompanyName.getText().toString());
                    intent.putExtra("mUserName",mUserName.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.start_time:
                // Opens the picker tied to the start-time view; each date view below opens its own
                // dialog the same way.
                mStartTimeDialog.show();
                break;
            case R.id.end_time:
                mEndTimeDialog.show();
                break;
            case R.id.deadline_start_time://截止开始时间
                mDeadlineStartTimeDialog.show();
                break;
            case R.id.deadline_end_time://截止结束时间
                mDeadlineEndTimeDialog.show();
                break;
        }
    }
}
