/*
 * Collects a construction entry-pass application and posts it as JSON. Text fields, two date
 * pickers and two RecyclerView lists feed one submission: vehicle licence numbers scanned in
 * RenovationScanCardActivity and personnel entries edited in AddRenovationItemActivity. Both child
 * screens return their results through onActivityResult, which adds to or updates carList and
 * renovationUserList and refreshes the matching adapter. On submit,
 * reqVisitorConstructionApplyAudit validates the fields in a fixed order, builds a parameter map
 * from the fields and both lists, posts it, and closes the screen on success.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.CarBean;
import com.solnevex.funciton.bean.RenovationUser;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.User;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.date.builder.TimePickerBuilder;
import com.solnevex.library.widget.date.listener.CustomListener;
import com.solnevex.library.widget.date.listener.OnTimeSelectListener;
import com.solnevex.library.widget.date.view.TimePickerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增施工出入证
 */
public class AddConstructionActivity extends BaseActivity {


    /**
     * Request code for the personnel editor, used for both a new entry (result code 10) and an
     * edit of an existing one (result code 11).
     */
    private final static int REQUEST_CODE = 111;
    /**
     * Request code for the licence scan screen; its result carries the scanned value under the
     * "number" extra.
     */
    private final static int REQUEST_NUM = 112;

    /**
     * Scanned licences shown in relationCarTarget; on submit their ids are joined into
     * licence_code, and none are required.
     */
    private List<CarBean> carList = new ArrayList<>();
    /**
     * Personnel entries shown in swipeTarget; each becomes one map in user_list, and at least one
     * is required to submit.
     */
    private List<RenovationUser> renovationUserList = new ArrayList<>();
    private ModelAdapter modelAdapter;
    private ModelItemAdapter modelItemAdapter;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.create_user_name)
    EditText createUserName;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.construction_site)
    EditText constructionSite;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.construction_unit)
    EditText constructionUnit;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.start_time)
    TextView startTime;
    private TimePickerView pvStartCustomLunar;
    private TimePickerView pvEndCustomLunar;
    @BindView(R.id.issuing_unit)
    EditText issuingUnit;
    @BindView(R.id.relation_car_target)
    RecyclerView relationCarTarget;
    /**
     * The year, month and day fields are used only to build the first text of endTime and
     * startTime in initData.
     */
    int mEndYear;
    int mEndMonth;
    int mEndDay;
    int mStartYear;
    int mStartMonth;
    int mStartDay;
    /**
     * Both calendars hold the moment initData ran and are passed to the pickers as their starting
     * position.
     */
    private Calendar end;
    private Calendar start;
    /**
     * These flags choose whether a picker opens on its calendar's date or is given null; while
     * they are false the calendar date is used.
     */
    private boolean isEndSelect = false;
    private boolean isStartSelect = false;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_add_construction);
    }

    @Override
    protected void initData() {
        // The title bar's extra button becomes the submit action and is routed through limitClick
        // to reqVisitorConstructionApplyAudit.
        mMore.setText(getString(R.string.submit));
        mMore.setVisibility(View.VISIBLE);
        mMore.setTextColor(getResources().getColor(R.color.blue));
        mTitle.setText("新增施工出入证");
        bindAdapter();
        bindItemAdapter();

        // The calendars must be set before initStartLunarPicker and initEndLunarPicker run,
        // because both pass these objects to setDate.
        end = Calendar.getInstance();
        end.setTime(new Date());

        start = Calendar.getInstance();
        start.setTime(new Date());

        mEndYear = end.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added for display: month index 2 is shown as
        // 3. The text is not zero-padded.
        mEndMonth = end.get(Calendar.MONTH) + 1;
        mEndDay = end.get(Calendar.DATE);
        endTime.setText(mEndYear + "-" + mEndMonth + "-" + mEndDay);


        mStartYear = start.get(Calendar.YEAR);
        mStartMonth = start.get(Calendar.MONTH) + 1;
        mStartDay = start.get(Calendar.DATE);
        startTime.setText(mStartYear + "-" + mStartMonth + "-" + mStartDay);

        // Each picker is built once here and only shown on click; its listener writes the chosen
        // date into the TextView passed in.
        initStartLunarPicker(startTime);
        initEndLunarPicker(endTime);

        // The issuing unit is pre-filled from the stored user's owner park, stays editable, and is
        // left empty when there is no owner park.
        User user = SharedPreferencesHelper.getUserFromSP(this);
        if (user.getOwner_park() != null) {
            issuingUnit.setText(user.getOwner_park().getPark_manage_org());
        }
    }

    @Override
    @OnClick({R.id.back,
            R.id.item_add_car,
            R.id.item_add_apply,
            R.id.start_time,
            R.id.end_time,
            R.id.more
    })
    public void limitClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.item_add_car) { // 添加车辆信息
            Intent intent = new Intent(this, RenovationScanCardActivity.class);
            // The scanned licence comes back through onActivityResult under REQUEST_NUM.
            startActivityForResult(intent, REQUEST_NUM);
        } else if (view.getId() == R.id.item_add_apply) { //添加申请事项
            Intent addApply = new Intent(this, AddRenovationItemActivity.class);
            // Opens the editor with no extra, so it starts blank; the new entry comes back with
            // result code 10.
            startActivityForResult(addApply, REQUEST_CODE);
        } else if (view.getId() == R.id.start_time) {
            pvStartCustomLunar.show();
        } else if (view.getId() == R.id.end_time) {
            pvEndCustomLunar.show();
        } else if (view.getId() == R.id.more) {
            // Nothing is sent until every check in reqVisitorConstructionApplyAudit passes.
            reqVisitorConstructionApplyAudit();
        }
    }

    private void bindAdapter() {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        ((DefaultItemAnimator) relationCarTarget.getItemAnimator()).setSupportsChangeAnimations(false);
        relationCarTarget.setLayoutManager(linearLayoutManager1);
        // Both lists use the same row layout, item_renovation_car_id, which supplies item_name and
        // item_del.
        modelAdapter = new ModelAdapter(this, R.layout.item_renovation_car_id, carList);
        relationCarTarget.setAdapter(modelAdapter);
    }

    private void bindItemAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((DefaultItemAnimator) swipeTarget.getItemAnimator()).setSupportsChangeAnimations(false);
        swipeTarget.setLayoutManager(linearLayoutManager);
        modelItemAdapter = new ModelItemAdapter(this, R.layout.item_renovation_car_id, renovationUserList);
        swipeTarget.setAdapter(modelItemAdapter);
        modelItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(AddConstructionActivity.this, AddRenovationItemActivity.class);
                RenovationUser renovationUser = renovationUserList.get(position);
                // The row position is stored on the object before it is serialized. The edited
                // copy returns with result code 11 and is written back to that same slot through
                // getIndex.
                renovationUser.setIndex(position);
                intent.putExtra(RenovationUser.class.getSimpleName(), (Serializable) renovationUserList.get(position));
                startActivityForResult(intent, REQUEST_CODE);
            }


            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder,
                                           int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes other than those checked here, and a null Intent, leave both lists
        // unchanged.
        if (requestCode == REQUEST_NUM && resultCode == RESULT_OK) {
            if (data != null) {
                String number = data.getStringExtra("number");
                boolean flag = false;
                // Duplicate check: the scanned number is compared with each car's id. A match
                // shows a toast and nothing is added.
                for (CarBean car : carList) {
                    if (car.id.equals(number)) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    // New cars get isDel true so their row shows the delete button; only the
                    // appended last position is announced to the adapter.
                    carList.add(new CarBean(number, true));
                    modelAdapter.notifyItemInserted(carList.size() - 1);
                } else {
                    ToastUtils.toast("已存在该许可证！");
                }
            }
        } else if (requestCode == REQUEST_CODE && resultCode == 10) {//新增
            if (data != null) {
                RenovationUser renovationUser = (RenovationUser) data.getSerializableExtra(RenovationUser.class.getSimpleName());
                // Code 10 means a new entry: it is appended to the end of the personnel list.
                renovationUserList.add(renovationUser);
                modelItemAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CODE && resultCode == 11) {//修改
            if (data != null) {
                RenovationUser renovationUser = (RenovationUser) data.getSerializableExtra(RenovationUser.class.getSimpleName());
                // set replaces the entry at the index stored in onItemClick, so the list size
                // stays the same while the contents are refreshed.
                renovationUserList.set(renovationUser.getIndex(), renovationUser);
                modelItemAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Builds the start-date picker as a dialog with a custom button layout. A confirmed selection
     * is formatted with DateUtil.PATTERN_Y, the same pattern used to parse it at submit.
     */
    private void initStartLunarPicker(final TextView showTime) {
        pvStartCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                showTime.setText(DateUtil.format(date, DateUtil.PATTERN_Y));
            }
        })
                .setRangDate(null, null)
                .isDialog(true)//是否显示为对话框样式
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.lightgray))
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the picker's own buttons, so these two
                        // listeners are the only way a selection reaches showTime or the dialog
                        // closes.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_submit);
                        TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData is called before dismiss so the current wheel
                                // selection goes to the OnTimeSelectListener above while the
                                // picker is still live.
                                pvStartCustomLunar.returnData();
                                pvStartCustomLunar.dismiss();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the dialog without calling returnData, so the
                                // TextView keeps its previous date.
                                pvStartCustomLunar.dismiss();
                            }
                        });
                    }
                })
                .build();

        // While isStartSelect is false, the wheels open on start, the date captured in initData.
        if (!isStartSelect) {
            pvStartCustomLunar.setDate(start);
        } else {
            pvStartCustomLunar.setDate(null);
        }

    }

    /**
     * Mirrors initStartLunarPicker for the end date, using pvEndCustomLunar, end and isEndSelect.
     */
    private void initEndLunarPicker(final TextView showTime) {
        pvEndCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                showTime.setText(DateUtil.format(date, DateUtil.PATTERN_Y));
            }
        })
                .setRangDate(null, null)
                .isDialog(true)//是否显示为对话框样式
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.lightgray))
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_submit);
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
        // While isEndSelect is false, the wheels open on end.
        if (!isEndSelect) {
            pvEndCustomLunar.setDate(end);
        } else {
            pvEndCustomLunar.setDate(null);
        }
    }

    /**
     * Renders personnel entries by user name. Rows whose isDel flag is set get a delete button
     * that asks for confirmation first.
     */
    public class ModelItemAdapter extends CommonAdapter<RenovationUser> {

        public ModelItemAdapter(Context context, int layoutId, List<RenovationUser> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final RenovationUser item, final int position) {
            TextView itemName = holder.getView(R.id.item_name);
            ImageView del = holder.getView(R.id.item_del);
            // The concatenation turns a null name into the text "null".
            itemName.setText(item.getUser_name() + "");
            if (item.isDel) {
                itemName.setTextColor(ContextCompat.getColor(AddConstructionActivity.this, R.color.light_black));
                del.setVisibility(View.VISIBLE);
                holder.setOnClickListener(R.id.item_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting is refused once one row is left, so at least one entry stays in
                        // the list; otherwise a confirmation dialog is shown first.
                        if (renovationUserList.size() > 1) {
                            final ZLBaseDialog zlDialog = new ZLBaseDialog(AddConstructionActivity.this).builderSelectTipDialog();
                            zlDialog.setTitle("是否删除？");
                            zlDialog.show();
                            zlDialog.setConfirm("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    zlDialog.dismiss();
                                    // The position was captured when the row was bound.
                                    // notifyItemRangeChanged rebinds the rows that shifted so
                                    // their listeners capture new positions. For example, removing
                                    // row 0 of 3 rebinds the old rows 1 and 2 as 0 and 1.
                                    renovationUserList.remove(position);
                                    modelItemAdapter.notifyItemRemoved(position);
                                    modelItemAdapter.notifyItemRangeChanged(position, renovationUserList.size());
                                }
                            });
                        } else {
                            ToastUtils.toast("至少保留一项");
                        }
                    }
                });
            } else {
                // Rows without isDel are greyed out and get no delete button.
                itemName.setTextColor(ContextCompat.getColor(AddConstructionActivity.this, R.color.gray1));
                del.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Renders scanned licences by id with the same delete rules as ModelItemAdapter; cars added in
     * onActivityResult always have isDel set.
     */
    public class ModelAdapter extends CommonAdapter<CarBean> {

        public ModelAdapter(Context context, int layoutId, List<CarBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CarBean item, final int position) {
            TextView itemName = holder.getView(R.id.item_name);
            ImageView del = holder.getView(R.id.item_del);
            itemName.setText(item.id);
            if (item.isDel) {
                itemName.setTextColor(ContextCompat.getColor(AddConstructionActivity.this, R.color.light_black));
                del.setVisibility(View.VISIBLE);
                holder.setOnClickListener(R.id.item_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the personnel list: the last remaining licence cannot be
                        // deleted.
                        if (carList.size() > 1) {
                            final ZLBaseDialog zlDialog = new ZLBaseDialog(AddConstructionActivity.this).builderSelectTipDialog();
                            zlDialog.setTitle("是否删除？");
                            zlDialog.show();
                            zlDialog.setConfirm("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    zlDialog.dismiss();
                                    // Same re-indexing as in ModelItemAdapter: the removal is
                                    // followed by a rebind of the rows that shifted.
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
                itemName.setTextColor(ContextCompat.getColor(AddConstructionActivity.this, R.color.gray1));
                del.setVisibility(View.GONE);
            }
        }
    }


    //访客施工出入证申请创建
    private void reqVisitorConstructionApplyAudit() {
        // Each check compares with "" exactly, so a field holding only spaces passes.
        String mCreateUserName = createUserName.getText().toString();
        String mPhone = phone.getText().toString();
        String mconstructionSite = constructionSite.getText().toString();
        String mConstructionUnit = constructionUnit.getText().toString();
        String mIssuingUnit = issuingUnit.getText().toString();
        // Checks run in order and stop at the first failure, showing its toast without sending
        // anything.
        if ("".equals(mCreateUserName)) {
            ToastUtils.toast("申办人不能为空");
        } else if ("".equals(mPhone)) {
            ToastUtils.toast("申办人联系电话不能为空");
        } else if ("".equals(mconstructionSite)) {
            ToastUtils.toast("施工单位不能为空");
        } else if ("".equals(mConstructionUnit)) {
            ToastUtils.toast("施工地点不能为空");
        } else {
            String startTimeStr = startTime.getText().toString();
            String endTimeStr = endTime.getText().toString();
            if ("".equals(startTimeStr)) {
                ToastUtils.toast("请选择开始时间");
            } else if ("".equals(endTimeStr)) {
                ToastUtils.toast("请选择结束时间");
            } else {
                // Both dates are parsed with the pattern the pickers write and compared in
                // milliseconds. Equal dates pass; only an end date strictly earlier than the start
                // is rejected.
                Date mStartDate = DateUtil.parse(startTimeStr, DateUtil.PATTERN_Y);
                Date mEndDate = DateUtil.parse(endTimeStr, DateUtil.PATTERN_Y);
                ZLLogger.msg("startDate -->" + startTimeStr + "  and mStartDate -->" + mStartDate);
                ZLLogger.msg("endDate -->" + endTimeStr + " and mEndDate --> " + mEndDate);
                if ((mEndDate.getTime() < mStartDate.getTime())) {
                    ToastUtils.toast("结束日期不能小于开始日期");
                } else if ("".equals(mIssuingUnit)) {
                    ToastUtils.toast("发证单位不能为空");
                } else if (renovationUserList.size() <= 0) {
                    ToastUtils.toast("请添加添加装修人员信息");
                } else {
                    // The endpoint path is appended to the base URL supplied by SolneVexConfig.
                    String url = SolneVexConfig.getZLParkHttpUrl("/api/VisitorConstructionApply/VisitorRoadWorkApplyCreate");
                    Map<String, Object> params = new HashMap<>();
                    params.put("bid_user_id", "" + mCreateUserName);
                    params.put("bid_user_tel", "" + mPhone);
                    params.put("start_time", "" + startTimeStr);
                    params.put("end_time", "" + endTimeStr);
                    params.put("construction_site", "" + mConstructionUnit);
                    params.put("issue_unit", "" + mIssuingUnit);
                    params.put("construction_unit", "" + mconstructionSite);
                    // The scanned licences go as one comma-separated licence_code, as
                    // AddRenovationActivity sends them; with none scanned the key is left out.
                    StringBuffer buffer = new StringBuffer();
                    // The ids are joined with a trailing comma, which is trimmed below: ids "A"
                    // and "B" build "A,B," and send "A,B".
                    for (CarBean carBean : carList) {
                        buffer.append(carBean.id).append(",");
                    }
                    if (!"".equals(buffer.toString())) {
                        // An empty buffer would make substring(0, -1) throw, which is why the
                        // empty check comes first.
                        params.put("licence_code", buffer.substring(0, buffer.length() - 1));
                    }
                    List<Map<String, Object>> userList = new ArrayList<>();
                    // Each personnel entry becomes its own map in the same order as the list; sex
                    // is sent as a string.
                    for (RenovationUser renovationUser : renovationUserList) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("identity_code", renovationUser.getIdNumber());
                        map.put("native", renovationUser.getNativePlace());
                        map.put("sex", renovationUser.getSex() + "");
                        map.put("user_img", renovationUser.getUser_img());
                        map.put("user_name", renovationUser.getUser_name());
                        map.put("work_nature", renovationUser.getWork_nature());
                        // The two ID image values are joined with a comma, with the positive side
                        // first; a null part becomes the text "null".
                        String identityImg = renovationUser.getIdentity_img_positive() + "," + renovationUser.getIdentity_img();
                        map.put("identity_img", identityImg);
                        userList.add(map);
                    }
                    // The nested list is sent as an array inside the JSON body.
                    params.put("user_list", userList);
                    // Only onSuccess is overridden here, so the screen stays open with its input
                    // unless the request succeeds.
                    NetHelper.reqPostJson(this, url, params, new HttpCallback() {
                        @Override
                        public void onSuccess(final NetBean result) {
                            // After the success toast the activity finishes, so the form is not
                            // submitted twice from this screen.
                            ToastUtils.toast("添加成功");
                            finish();
                        }
                    }, true, 0);
                }
            }
        }
    }
}
