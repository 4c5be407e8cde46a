/*
 * Lets the user pick a start date and an end date and type an email address, then confirm in a
 * dialog that checks the address format. initData sets the title and watermark, reads the "id"
 * extra, then calls initView. initView puts today's date in both date labels and builds two
 * date-only pickers, each writing its choice back into its own label. Every click reaches
 * limitClick: back closes the screen, the two date rows open their pickers, and ll_add opens the
 * confirm dialog. The pickers exist only after initView has run, so the date-row clicks depend on
 * initData having completed first.
 */
package com.solnevex.funciton.view.midnightsnack;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnevex.funciton.bean.InvoiceBillingDetail;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLDialog;
import com.solnevex.library.widget.date.builder.TimePickerBuilder;
import com.solnevex.library.widget.date.listener.CustomListener;
import com.solnevex.library.widget.date.listener.OnTimeSelectListener;
import com.solnevex.library.widget.date.view.TimePickerView;
import com.solnevex.park.msg.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MidnightSnackDataOutActivity extends BaseActivity {
    @BindView(com.zhihu.matisse.R.id.title)
    TextView title;

    /**
     * 水印布局
     */
    @BindView(com.solnevex.apex.park.R.id.view_water_mark)
    LinearLayout viewWaterMark;
    /**
     * 开始时间
     */
    @BindView(com.solnevex.apex.park.R.id.tv_start_time)
    TextView mTvStartTime;
    /**
     * 结束时间
     */
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    /**
     * 邮箱
     */
    @BindView(R.id.edit_email)
    EditText mEditEmail;
    /**
     * Start-date picker built by initStartLunarPicker; limitClick calls show() on it, so it must
     * be built before rl_start_time can be clicked.
     */
    private TimePickerView pvStartCustomLunar;
    /**
     * End-date picker built by initEndLunarPicker, mirrored on the start picker.
     */
    private TimePickerView pvEndCustomLunar;
    /**
     * Record id from the launching intent; null when the "id" extra is absent.
     */
    private String mId;
    /**
     * Only ever assigned in the success callback of getUserInvoiceRecordModel.
     */
    private InvoiceBillingDetail mDetail;

    @Override
    public void setRootView() {
        // The binding class looks views up with findRequiredView, so this layout must contain
        // every bound id or binding throws.
        setContentView(com.solnevex.park.function.R.layout.midnight_snack_data_out);
    }

    @Override
    protected void initData() {
        title.setText("记录导出");

        //水印
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        // getStringExtra returns null when the caller passed no "id" extra.
        mId = getIntent().getStringExtra("id");

        // Must run here, since the date rows' click handlers show pickers that only this call
        // creates.
        initView();
    }
    private void getUserInvoiceRecordModel(boolean flag) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/UserOrderInvoice/getUserInvoiceRecordModel");
        Map<String, Object> params = new HashMap<>();
        params.put("id", mId);
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                findViewById(com.solnevex.park.function.R.id.scroll_view).setVisibility(View.VISIBLE);
                mDetail = JSON.parseObject(result.getRepData(), InvoiceBillingDetail.class);
            }
        }, flag);
    }

    private void initView() {
        // Both labels start at the current date in the same pattern the picker callbacks use, so
        // the text keeps one format before and after a selection.
        mTvStartTime.setText(DateUtil.format(new Date(), DateUtil.PATTERN_Y));
        mTvEndTime.setText(DateUtil.format(new Date(), DateUtil.PATTERN_Y));
        // Each picker gets its own label, so its select callback writes only to that label.
        initStartLunarPicker(mTvStartTime);
        initEndLunarPicker(mTvEndTime);

    }

    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.ll_add,
            com.solnevex.park.function.R.id.rl_start_time, com.solnevex.park.function.R.id.rl_end_time})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        // Dispatches on the clicked view's id; ids other than the four bound ones fall through
        // with no action.
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (view.getId() == com.solnevex.park.function.R.id.rl_start_time) {
            pvStartCustomLunar.show();
        } else if (view.getId() == com.solnevex.park.function.R.id.rl_end_time) {
            pvEndCustomLunar.show();
        } else if (view.getId() == com.solnevex.park.function.R.id.ll_add) {
            // A new dialog is built on each ll_add click, with fresh content and confirm listener.
            ZLDialog zlDialog = new ZLDialog(this);
            zlDialog.builderSelectTipDialog();
            zlDialog.setContent("进出记录将发送至XXX@qq.com,请确认邮箱地址正确无误");
            zlDialog.setConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The email text is read when confirm is pressed, not when the dialog opens,
                    // and the isEmail result alone chooses which toast is shown.
                    boolean email = StringUtils.isEmail(mEditEmail.getText().toString());
                    if (email){
                        ToastUtils.toast("成功");
                    }else {
                        ToastUtils.toast("格式不正确");
                    }
                }
            });
            zlDialog.show();
        }
    }


    /**
     * 开始日期
     */
    private void initStartLunarPicker(TextView showTime) {
        // The select callback formats the chosen date into showTime with PATTERN_Y, the same
        // pattern initView uses.
        pvStartCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                showTime.setText(DateUtil.format(date, DateUtil.PATTERN_Y));
            }
        }).setRangDate(null, null).isDialog(true)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isCenterLabel(false) //是否只显示中间选中项的label文字
                .setDividerColor(getResources().getColor(com.solnevex.park.function.R.color.lightgray))
                .setLayoutRes(com.solnevex.park.function.R.layout.pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Wires the custom layout's two buttons: submit calls returnData and then
                        // dismiss, while cancel only dismisses and never calls returnData.
                        final TextView tvSubmit = (TextView) v.findViewById(com.solnevex.park.function.R.id.btn_submit);
                        TextView btnCancel = (TextView) v.findViewById(com.solnevex.park.function.R.id.btn_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the field, not a local; this works because the click can
                                // only happen after build() has returned and the field has been
                                // assigned.
                                pvStartCustomLunar.returnData();
                                pvStartCustomLunar.dismiss();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvStartCustomLunar.dismiss();
                            }
                        });
                    }
                })
                .build();
    }

    /**
     * 结束日期
     */
    private void initEndLunarPicker(TextView showTime) {
        // Same picker setup as the start picker, except that it assigns pvEndCustomLunar and
        // writes into the end-date label.
        pvEndCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                showTime.setText(DateUtil.format(date, DateUtil.PATTERN_Y));
            }
        }).setRangDate(null, null).isDialog(true)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isCenterLabel(false) //是否只显示中间选中项的label文字
                .setDividerColor(getResources().getColor(com.solnevex.park.function.R.color.lightgray))
                .setLayoutRes(com.solnevex.park.function.R.layout.pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(com.solnevex.park.function.R.id.btn_submit);
                        TextView btnCancel = (TextView) v.findViewById(com.solnevex.park.function.R.id.btn_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData comes before dismiss, matching the start picker's
                                // submit order.
                                pvEndCustomLunar.returnData();
                                pvEndCustomLunar.dismiss();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvEndCustomLunar.dismiss();
                            }
                        });
                    }
                })
                .build();
    }

}
