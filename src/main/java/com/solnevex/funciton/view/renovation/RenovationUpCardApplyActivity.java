/*
 * Screen for changing an existing renovation pass. It reads a RenovationCardRecord from the
 * launching Intent and fills the site field, the start and end date labels and a list of licence
 * codes. The user can add codes by scanning, delete newly added ones and pick new dates. initData
 * must run first, because it fills carList and creates the adapter, the start and end Calendars
 * and both pickers that the click handlers use. On confirm the inputs are checked, the codes are
 * joined into one comma-wrapped string and posted as JSON, and on success the screen returns
 * result 10000 and closes.
 */
package com.solnevex.funciton.view.renovation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.funciton.bean.CarBean;
import com.solnevex.funciton.bean.RenovationCardRecord;
import com.solnevex.park.function.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.date.builder.TimePickerBuilder;
import com.solnevex.library.widget.date.listener.CustomListener;
import com.solnevex.library.widget.date.listener.OnTimeSelectListener;
import com.solnevex.library.widget.date.view.TimePickerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenovationUpCardApplyActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.item_add_car)
    LinearLayout itemAddCar;

    @BindView(R.id.relation_car_target)
    RecyclerView relationCarTarget;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.construction_unit)
    EditText constructionUnit;
    @BindView(R.id.ll_construction_unit)
    LinearLayout llConstructionUnit;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    private TimePickerView pvStartCustomLunar;

    private TimePickerView pvEndCustomLunar;


    private ModelAdapter modelAdapter;
    /**
     * Licence codes shown in the list, and the same list object the adapter reads, so every add or
     * remove must be followed by a notify call on modelAdapter. Codes loaded from the record have
     * isDel false and cannot be deleted; scanned codes have isDel true.
     */
    private List<CarBean> carList = new ArrayList<>();
    /**
     * When false, the matching picker is preset to the record's date held in start or end; when
     * true, the picker is given null instead.
     */
    private boolean isEndSelect = false;
    private boolean isStartSelect = false;


    /**
     * Request code that onActivityResult matches to recognize the reply from the scan screen.
     */
    private static final int REQUEST_NUM = 112;

    /**
     * Result code handed to setResult; it is set to 10000 only after the update request succeeds.
     */
    private int resultValue = -1;

    /**
     * Record being edited. Its site, codes and dates seed the form, and its construction_id is
     * sent back with the update.
     */
    private RenovationCardRecord item;
    private int mConstructionType;

    /**
     * Date parts of the record's end and start dates, with the month stored 1-based.
     */
    int mEndDay;
    int mEndMonth;
    int mEndYear;
    int mStartDay;
    int mStartMonth;
    int mStartYear;


    /**
     * Calendars built from the record's dates; the two pickers use them as their initial
     * selection.
     */
    private Calendar start;
    private Calendar end;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_renovation_apply_card);
    }

    @Override
    protected void initData() {
        // The header's extra button is the confirm action, which limitClick handles under
        // R.id.more.
        mMore.setText(getString(R.string.comfirm));
        mMore.setVisibility(View.VISIBLE);
        mMore.setTextColor(getResources().getColor(R.color.blue));
        // Precondition: the caller must put the record under the class's simple name, because the
        // lines below dereference it directly.
        item = (RenovationCardRecord) getIntent().getSerializableExtra(RenovationCardRecord.class.getSimpleName());
        mConstructionType = getIntent().getIntExtra("construction_type", -1);

        mTitle.setText("变更出入证");

        // Concatenating with "" makes a null site show as the text null rather than throwing.
        constructionUnit.setText(item.getConstruction_site() + "");


        // The stored codes are comma-separated and may carry commas at either end. Each piece is
        // trimmed of one leading and/or one trailing comma, so ",A1," and "A1," both become "A1".
        List<String> mLicenceCdes = StringUtils.splitByComma(item.getLicence_code(), ",");
        if (mLicenceCdes.size() > 0) {
            for (String mLicenceCde : mLicenceCdes) {
                String startStr = "";
                String endStr = "";
                String resultStr = mLicenceCde;
                // Empty pieces are skipped, so substring is never called on a zero-length string.
                if (!mLicenceCde.equals("")){
                    startStr = mLicenceCde.substring(0, 1);
                    endStr = mLicenceCde.substring(mLicenceCde.length()-1, mLicenceCde.length());
                    if (startStr.equals(",")) {
                        resultStr = mLicenceCde.substring(1, mLicenceCde.length());
                    }
                    if (endStr.equals(",")) {
                        resultStr = mLicenceCde.substring(0, mLicenceCde.length() - 1);
                    }
                    // This check runs last so that a piece with commas at both ends loses both;
                    // either single-end check alone would keep one.
                    if (startStr.equals(",") && endStr.equals(",")) {
                        resultStr = mLicenceCde.substring(1, mLicenceCde.length() - 1);
                    }
                    // Loaded codes get isDel false, so the adapter shows them without a delete
                    // icon.
                    carList.add(new CarBean(resultStr, false));
                }
            }
        }
        // The adapter is bound after the list is filled, so the loaded codes appear without a
        // separate notify call.
        bindAdapter();

        // Both record dates are parsed with PATTERN_Y; the resulting Date values seed the
        // Calendars below.
        Date mStartDate = DateUtil.parse(item.getStart_time(), DateUtil.PATTERN_Y);
        Date mEndDate = DateUtil.parse(item.getEnd_time(), DateUtil.PATTERN_Y);


        end = Calendar.getInstance();
        end.setTime(mEndDate);
        start = Calendar.getInstance();
        start.setTime(mStartDate);

        mEndYear = end.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added. A March date has MONTH 2 and shows as 3. The
        // label has no zero padding, so month 3 and day 5 appear as -3-5.
        mEndMonth = end.get(Calendar.MONTH)+1;
        mEndDay = end.get(Calendar.DATE);
        endTime.setText(mEndYear + "-" + mEndMonth + "-" + mEndDay);

        mStartYear = start.get(Calendar.YEAR);
        mStartMonth = start.get(Calendar.MONTH)+1;
        mStartDay = start.get(Calendar.DATE);
        startTime.setText(mStartYear + "-" + mStartMonth + "-" + mStartDay);

        // The pickers are created after start and end are set, because each one presets itself
        // from them.
        initStartLunarPicker(startTime);
        initEndLunarPicker(endTime);
    }

    /**
     * One handler serves all five bound clicks and dispatches on the view id.
     */
    @OnClick({R.id.back, R.id.more, R.id.item_add_car, R.id.start_time, R.id.end_time})
    @Override
    public void limitClick(View view) {
        if (view.getId() == R.id.back) {
            KeyBoardUtils.closeKeybord(constructionUnit, RenovationUpCardApplyActivity.this);
            finish();
        } else if (view.getId() == R.id.item_add_car) {
            Intent intent = new Intent(this, RenovationScanCardActivity.class);
            // The scanned code comes back through onActivityResult under REQUEST_NUM.
            startActivityForResult(intent, REQUEST_NUM);
        } else if (view.getId() == R.id.start_time) {
            pvStartCustomLunar.show();
        } else if (view.getId() == R.id.end_time) {
            pvEndCustomLunar.show();
        } else if (view.getId() == R.id.more) {//确定
            // Validates the form and, if it passes, starts the update request.
            reqVisitorConstructionApplyRefuse();
            KeyBoardUtils.closeKeybord(constructionUnit, RenovationUpCardApplyActivity.this);
        }

    }

    /**
     * Attaches a vertical list backed directly by carList, so later changes to carList only need
     * notify calls on modelAdapter.
     */
    private void bindAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((DefaultItemAnimator) relationCarTarget.getItemAnimator()).setSupportsChangeAnimations(false);
        relationCarTarget.setLayoutManager(linearLayoutManager);
        modelAdapter = new ModelAdapter(this, R.layout.item_renovation_car_id, carList);
        relationCarTarget.setAdapter(modelAdapter);
    }

    //扫描许可证返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scan request with RESULT_OK is handled. A cancel or a null Intent leaves the
        // list unchanged.
        if (requestCode == REQUEST_NUM && resultCode == RESULT_OK) {
            if (null == data) {
                return;
            }
            String number = data.getStringExtra("number");
            boolean flag = false;
            // Duplicate check by exact string match against every listed code, whether loaded or
            // scanned.
            for (CarBean s : carList) {
                if (s.id.equals(number)) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                // Scanned codes get isDel true so they can be deleted. Only the new last row is
                // inserted, which avoids rebinding the whole list.
                carList.add(new CarBean(number,true));
                modelAdapter.notifyItemInserted(carList.size() - 1);
            } else {
                ToastUtils.toast("已存在该许可证！");
            }
        }
    }

    /**
     * Binds each CarBean to a row showing the code text; only deletable codes also get a visible
     * delete icon with a confirm dialog.
     */
    public class ModelAdapter extends CommonAdapter<CarBean> {
        public ModelAdapter(Context context, int layoutId, List<CarBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CarBean item, final int position) {
            TextView itemName = holder.getView(R.id.item_name);
            ImageView del = holder.getView(R.id.item_del);
            itemName.setText(item.id);
            // Rows are recycled, so both branches set the text color and the icon visibility
            // explicitly.
            if (item.isDel) {
                itemName.setTextColor(ContextCompat.getColor(RenovationUpCardApplyActivity.this, R.color.light_black));
                del.setVisibility(View.VISIBLE);
                holder.setOnClickListener(R.id.item_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion is refused while only one code remains, which keeps at least
                        // one code in the list through this path.
                        if (carList.size() > 1) {
                            final ZLBaseDialog zlDialog = new ZLBaseDialog(RenovationUpCardApplyActivity.this).builderSelectTipDialog();
                            zlDialog.setTitle("是否删除？");
                            zlDialog.show();
                            zlDialog.setConfirm("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    zlDialog.dismiss();
                                    // position is the value captured when this row was bound. The
                                    // range-changed call rebinds the rows after it so their
                                    // captured positions move down by one; removing row 1 of 4
                                    // makes the old rows 2 and 3 rebind as 1 and 2.
                                    carList.remove(position);
                                    modelAdapter.notifyItemRemoved(position);
                                    modelAdapter.notifyItemRangeChanged(position, carList.size());
                                }
                            });
                        } else {
                            ToastUtils.toast("至少保留一项");
                        }
                    }
                });
            } else {
                itemName.setTextColor(ContextCompat.getColor(RenovationUpCardApplyActivity.this, R.color.gray1));
                del.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds the date dialog for the start label. It shows year, month and day columns only, has
     * no range limit, and uses a custom layout: submit reports the selection through returnData
     * and then closes, while cancel only closes.
     */
    private void initStartLunarPicker(final TextView showTime) {
        //时间选择控件（年月日）
        pvStartCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Only the label text changes here; the submit step later reads the date back from
                // this label.
                showTime.setText(DateUtil.format(date, DateUtil.PATTERN_Y));
            }
        })
                .setRangDate(null, null)
                .isDialog(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.lightgray))
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.btn_submit);
                        TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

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


        // Presets the wheels to the record's start date unless isStartSelect is set.
        if (!isStartSelect) {
            pvStartCustomLunar.setDate(start);
        } else {
            pvStartCustomLunar.setDate(null);
        }
    }

    /**
     * Same setup as the start picker, but it writes to the end label and is preset from end.
     */
    private void initEndLunarPicker(final TextView showTime) {

        //时间选择控件（年月日）
        pvEndCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                showTime.setText(DateUtil.format(date, DateUtil.PATTERN_Y));
            }
        })
                .setRangDate(null, null)
                .isDialog(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.lightgray))
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.btn_submit);
                        TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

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


        if (!isEndSelect) {
            pvEndCustomLunar.setDate(end);
        } else {
            pvEndCustomLunar.setDate(null);
        }
    }

    /**
     * Validates the form and posts the update. The site must be non-empty. The dates are read back
     * from the two labels and parsed with PATTERN_Y, and an end before the start stops the request
     * with a toast.
     */
    private void reqVisitorConstructionApplyRefuse() {
        String constructionUnitStr = constructionUnit.getText().toString();
        if ("".equals(constructionUnitStr)) {
            ToastUtils.toast("施工地点不能为空");
        } else {
            String startTimeStr = startTime.getText().toString();
            String endTimeStr = endTime.getText().toString();
            if ("".equals(startTimeStr)) {
                ToastUtils.toast("请选择开始时间");
            }
            if ("".equals(endTimeStr)) {
                ToastUtils.toast("请选择结束时间");
            }

            Date mStartDate = DateUtil.parse(startTimeStr, DateUtil.PATTERN_Y);
            Date mEndDate = DateUtil.parse(endTimeStr, DateUtil.PATTERN_Y);

            ZLLogger.debug("startDate -->" + startTimeStr + "  and mStartDate -->" + mStartDate);
            ZLLogger.debug("endDate -->" + endTimeStr + " and mEndDate --> " + mEndDate);

            // The comparison is in milliseconds, so equal start and end days pass.
            if (mEndDate.getTime() < mStartDate.getTime()) {
                ToastUtils.toast("结束日期不能小于开始日期");
            } else {

                String url = SolneVexConfig.getZLParkHttpUrl("/api/VisitorConstructionApply/VisitorConstructionApplyUpdate");
                Map<String, Object> params = new HashMap<>();

                StringBuffer stringBuffer = new StringBuffer();
                CarBean carBean;
                //许可证以“,”分隔，首尾也带“,”
                for (int i = 0; i < carList.size(); i++) {
                    carBean = carList.get(i);
                    if (i == 0) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append(carBean.id).append(",");
                }



                params.put("licence_code", stringBuffer.toString());
                params.put("construction_site", constructionUnitStr);
                params.put("start_time", startTimeStr);
                params.put("end_time", endTimeStr);
                // construction_id tells the server which record this update applies to.
                params.put("construction_id", item.getConstruction_id() + "");
                NetHelper.reqPostJson(this, url, params, new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        ToastUtils.toast("修改成功");
                        KeyBoardUtils.closeKeybord(constructionUnit, RenovationUpCardApplyActivity.this);
                        // The caller receives 10000 as the result code through setResult before
                        // this screen closes.
                        resultValue = 10000;
                        setResult(resultValue);
                        finish();
                    }
                }, true, 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the soft keyboard tied to the site field before the activity is torn down.
        KeyBoardUtils.closeKeybord(constructionUnit, RenovationUpCardApplyActivity.this);
        super.onDestroy();
    }

}
