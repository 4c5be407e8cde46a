/*
 * Android screen that collects an application for a renovation access pass and submits it as JSON.
 * It gathers the applicant's name and phone, the site, the unit, the issuing unit, the start and
 * end dates, a list of licence codes and a list of worker records. Licence codes come back from
 * RenovationScanCardActivity under REQUEST_NUM, and worker records come back from
 * AddRenovationItemActivity under REQUEST_CODE. Two inner adapters share carList and
 * renovationUserList with the activity, so any change to a list must be followed by a notify call
 * on its adapter. initData must run before any click or result, because it creates the adapters
 * and pickers those paths use. After a successful post the screen posts MessageEvent(11) on
 * EventBus and finishes.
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
import com.solnevex.library.callback.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Activity that holds the form, both lists and both date pickers; every path ends in limitClick,
 * onActivityResult or the submit request.
 */
public class AddRenovationActivity extends BaseActivity {
    @BindView(R.id.create_user_name)
    EditText createUserName;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.construction_site)
    EditText constructionSite;
    @BindView(R.id.construction_unit)
    EditText constructionUnit;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.relation_car_target)
    RecyclerView relationCarTarget;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.issuing_unit)
    EditText issuingUnit;

    /**
     * Both adapters are created in bindAdapter and bindItemAdapter from initData; onActivityResult
     * and the delete dialogs call notify methods on them.
     */
    private ModelAdapter modelAdapter;
    private ModelItemAdapter modelItemAdapter;

    /**
     * Licence codes shown in relationCarTarget; onActivityResult adds entries with isDel true, so
     * their delete icon shows, and rejects codes already in the list.
     */
    private List<CarBean> carList = new ArrayList<>();
    /**
     * Worker records shown in swipeTarget; before an edit, a record's position is written into the
     * record so a result of 11 can put it back in the same slot.
     */
    private List<RenovationUser> renovationUserList = new ArrayList<>();
    private Calendar end;
    private Calendar start;
    private TimePickerView pvEndCustomLunar;
    private TimePickerView pvStartCustomLunar;
    /**
     * Read only while a picker is built: false preselects the start/end calendar and true passes
     * null. Nothing here sets them to true.
     */
    private boolean isEndSelect=false;
    private boolean isStartSelect=false;

    /**
     * Request code for the worker editor; result code 10 appends a record and 11 replaces one.
     */
    private static final int REQUEST_CODE = 111;
    /**
     * Request code for the licence scan screen; a RESULT_OK reply carries "number" and may carry
     * "index".
     */
    private static final int REQUEST_NUM = 112;
    /**
     * Date parts for the initial field text; months are stored as Calendar.MONTH + 1 because that
     * field counts from zero (March is 2 and is shown as 3).
     */
    int mEndYear;
    int mEndMonth;
    int mEndDay;
    int mStartYear;
    int mStartMonth;
    int mStartDay;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_add_renovation);
    }

    @Override
    protected void initData() {
        // The toolbar's "more" view becomes the submit button; limitClick routes its id to
        // reqVisitorConstructionApplyAudit.
        mMore.setText(getString(R.string.submit));
        mMore.setVisibility(View.VISIBLE);
        mMore.setTextColor(getResources().getColor(R.color.blue));
        mTitle.setText("新增装修出入证");

        // Adapters must exist before onActivityResult can call notifyDataSetChanged on them.
        bindAdapter();
        bindItemAdapter();
        // Both calendars start at the current moment; they supply the initial field text and each
        // picker's preselected date.
        end = Calendar.getInstance();
        end.setTime(new Date());

        start = Calendar.getInstance();
        start.setTime(new Date());
        mEndYear = end.get(Calendar.YEAR);
        mEndMonth = end.get(Calendar.MONTH) + 1;
        mEndDay = end.get(Calendar.DATE);
        // The initial text is built by hand with no leading zeros, while a picked date is written
        // with DateUtil.PATTERN_Y; on submit, whatever text the field shows is parsed with that
        // pattern.
        endTime.setText(mEndYear + "-" + mEndMonth + "-" + mEndDay);
        mStartYear = start.get(Calendar.YEAR);
        mStartMonth = start.get(Calendar.MONTH) + 1;
        mStartDay = start.get(Calendar.DATE);
        startTime.setText(mStartYear + "-" + mStartMonth + "-" + mStartDay);
        // Pickers are built after the calendars are set, because their setDate call reads start
        // and end.
        initStartLunarPicker(startTime);
        initEndLunarPicker(endTime);
        // Prefills the issuing unit from the park of the stored user when that park is present;
        // the field stays editable.
        User user = SharedPreferencesHelper.getUserFromSP(this);
        if (user.getOwner_park()!=null){
            issuingUnit.setText(user.getOwner_park().getPark_manage_org());
        }


    }

    /**
     * One handler for back, add licence, add worker, both date fields and submit, chosen by view
     * id.
     */
    @OnClick({R.id.back, R.id.item_add_car, R.id.item_add_apply,R.id.start_time,R.id.end_time,R.id.more})
    @Override
    public void limitClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.item_add_car) {
            // No "index" extra is sent, so the reply normally has none, and onActivityResult
            // treats the default -1 as an append.
            Intent intent = new Intent(AddRenovationActivity.this, RenovationScanCardActivity.class);
            startActivityForResult(intent, REQUEST_NUM);

        } else if (v.getId() == R.id.item_add_apply) {
            Intent addApply = new Intent(AddRenovationActivity.this, AddRenovationItemActivity.class);
            startActivityForResult(addApply, REQUEST_CODE);
        }else if (v.getId() == R.id.start_time) {
            // Shows the picker built in initData; a null here would mean initData had not run.
            pvStartCustomLunar.show();
        }else if (v.getId() == R.id.end_time) {
            pvEndCustomLunar.show();

        }else if (v.getId() == R.id.more) {
            // Validates the form and posts it only when every check passes.
            reqVisitorConstructionApplyAudit();

        }
    }

    /**
     * Vertical list of licence codes; change animations are off, so notifyDataSetChanged does not
     * cross-fade rows. The cast assumes the RecyclerView still has its default animator.
     */
    private void bindAdapter() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((DefaultItemAnimator) relationCarTarget.getItemAnimator()).setSupportsChangeAnimations(false);
        relationCarTarget.setLayoutManager(mLinearLayoutManager);
        modelAdapter = new ModelAdapter(this, R.layout.item_renovation_car_id, carList);
        relationCarTarget.setAdapter(modelAdapter);
        modelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(AddRenovationActivity.this, RenovationScanCardActivity.class);
                // Tapping a row reopens the scanner with the current code and position, so the
                // returned code replaces that row instead of being appended.
                intent.putExtra("id", carList.get(position).id);
                intent.putExtra("index", position);
                startActivityForResult(intent, REQUEST_NUM);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    private void bindItemAdapter() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((DefaultItemAnimator) swipeTarget.getItemAnimator()).setSupportsChangeAnimations(false);
        swipeTarget.setLayoutManager(mLinearLayoutManager);
        // Worker rows reuse the licence row layout: one name text view and one delete icon.
        modelItemAdapter = new ModelItemAdapter(this, R.layout.item_renovation_car_id, renovationUserList);
        swipeTarget.setAdapter(modelItemAdapter);
        modelItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(AddRenovationActivity.this, AddRenovationItemActivity.class);
                RenovationUser renovationUser = renovationUserList.get(position);
                // The position is stored in the list's own record before it is sent, so the editor
                // can return it and a result of 11 uses getIndex to pick the slot.
                renovationUser.setIndex(position);
                intent.putExtra(RenovationUser.class.getSimpleName(), (Serializable) renovationUserList.get(position));
                startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Licence result: the returned code is checked against every existing id first. With
        // [A,B], returning B shows a toast and changes nothing; returning C with index -1 appends
        // C; returning C with index 0 turns A into C. Returning the same code that is being edited
        // also counts as a duplicate.
        if (requestCode == REQUEST_NUM && resultCode == RESULT_OK) {
            if (data != null) {
                String number = data.getStringExtra("number");
                int index = data.getIntExtra("index", -1);
                boolean isExist = false;
                for (CarBean s : carList) {
                    if (s.id.equals(number)) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    if (index == -1) {
                        carList.add(new CarBean(number,true));
                    } else {
                        carList.get(index).id = number;
                    }
                    modelAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.toast("已存在该许可证！");
                }

            }
        } else if (requestCode == REQUEST_CODE && resultCode == 10) {
            if (data != null) {
                RenovationUser renovationUser = (RenovationUser) data.getSerializableExtra(RenovationUser.class.getSimpleName());
                renovationUserList.add(renovationUser);
                modelItemAdapter.notifyDataSetChanged();
            }
        }else if (requestCode == REQUEST_CODE && resultCode == 11) {
            if (data != null) {
                RenovationUser renovationUser = (RenovationUser) data.getSerializableExtra(RenovationUser.class.getSimpleName());
                renovationUserList.set(renovationUser.getIndex(),renovationUser);
                modelItemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a year-month-day picker (the setType mask turns on only the first three columns),
     * shown as a dialog with no date range limit. It uses a custom layout whose confirm and cancel
     * buttons are wired here; the chosen date is written into showTime with DateUtil.PATTERN_Y.
     */
    private void initStartLunarPicker(final TextView showTime) {
        pvStartCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                showTime.setText(DateUtil.format(date,DateUtil.PATTERN_Y));
            }
        })
                .setRangDate(null, null)//设置起止日期

                .isDialog(true)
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
                                    // showTime is changed only by onTimeSelect, so cancel leaves
                                    // the previous text in place, while confirm hands the
                                    // selection back before closing.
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
        // isStartSelect is still false when this runs from initData, so the picker opens on today.
        if (!isStartSelect) {
            pvStartCustomLunar.setDate(start);
        } else {
            pvStartCustomLunar.setDate(null);
        }
    }

    /**
     * Same picker as the start picker, but it writes into the end field. Nothing here compares it
     * with the start date; the order is checked only on submit.
     */
    private void initEndLunarPicker(final TextView showTime) {
        pvEndCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                showTime.setText(DateUtil.format(date,DateUtil.PATTERN_Y));
            }
        })
                .setRangDate(null, null)//设置起止日期

                .isDialog(true)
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
        if (!isEndSelect) {
            pvEndCustomLunar.setDate(end);
        } else {
            pvEndCustomLunar.setDate(null);
        }
    }

    /**
     * Checks run in a fixed order (applicant, phone, the two site/unit fields, dates, issuing
     * unit, licences, workers), and the first failure shows a toast. The request is built only
     * when every check passes.
     */
    private void reqVisitorConstructionApplyAudit() {
        String mCreateUserName = createUserName.getText().toString();
        String mPhone = phone.getText().toString();
        String mconstructionSite = constructionSite.getText().toString();
        String mConstructionUnit = constructionUnit.getText().toString();
        String mIssuingUnit = issuingUnit.getText().toString();
        if ("".equals(mCreateUserName)) {
            ToastUtils.toast("申办人不能为空");
        } else if ("".equals(mPhone)) {
            ToastUtils.toast("申办人联系电话不能为空");
        } else if ("".equals(mconstructionSite)) {
            ToastUtils.toast("施工单位不能为空");
        } else if ("".equals(mConstructionUnit)) {
            ToastUtils.toast("装修地点不能为空");
        } else {
            String startTimeStr = startTime.getText().toString();
            String endTimeStr = endTime.getText().toString();
            if ("".equals(startTimeStr)) {
                ToastUtils.toast("请选择开始时间");
            }
            if ("".equals(endTimeStr)) {
                ToastUtils.toast("请选择结束时间");
            }
            // Both field texts are parsed with the same pattern the pickers write. The end is
            // rejected only when it is strictly earlier than the start, so a one-day pass with
            // equal dates is accepted.
            Date mStartDate=DateUtil.parse(startTimeStr,DateUtil.PATTERN_Y);
            Date mEndDate=DateUtil.parse(endTimeStr,DateUtil.PATTERN_Y);
            ZLLogger.msg("startDate -->"+startTimeStr+"  and mStartDate -->"+mStartDate);
            ZLLogger.msg("endDate -->"+endTimeStr+" and mEndDate --> "+mEndDate);
            if (mEndDate.getTime()<mStartDate.getTime()){
                ToastUtils.toast("结束日期不能小于开始日期");
            }else if("".equals(mIssuingUnit)){
                ToastUtils.toast("发证单位不能为空");
            }else if (carList.size() <= 0) {
                ToastUtils.toast("请添加关联许可证");
            } else if (renovationUserList.size() <= 0) {
                ToastUtils.toast("请添加添加人员信息");
            } else {
                String url = SolneVexConfig.getZLParkHttpUrl("/api/VisitorConstructionApply/VisitorConstructionApplyCreate");
                Map<String, Object> params = new HashMap<>();
                // The "" prefix turns each value into a String before it goes into the JSON map.
                params.put("bid_user_id", "" + mCreateUserName);
                params.put("bid_user_tel", "" + mPhone);
                params.put("start_time", "" + startTimeStr);
                params.put("end_time", "" + endTimeStr);
                params.put("construction_site", "" + mConstructionUnit);
                params.put("issue_unit","" + mIssuingUnit);
                params.put("construction_unit", "" + mconstructionSite);
                // Joins the codes with a trailing comma and then cuts the last character: [A,B]
                // gives "A,B," and then "A,B". carList is non-empty at this point, so the buffer
                // always holds at least one comma.
                StringBuffer buffer = new StringBuffer();
                for (CarBean carBean : carList) {
                    buffer.append(carBean.id).append(",");
                }

                if(!"".equals(buffer.toString())){
                    String licenceCodes=buffer.toString().substring(0,buffer.toString().length()-1);
                    params.put("licence_code", "" + licenceCodes);

                    List<Map<String, Object>> userList = new ArrayList<>();

                    // One map per worker, in list order; sex is turned into a string and the other
                    // fields are passed as the record returns them.
                    for (RenovationUser renovationUser : renovationUserList) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("identity_code", renovationUser.getIdNumber());
                        map.put("native", renovationUser.getNativePlace());
                        map.put("sex", "" + renovationUser.getSex());
                        map.put("user_img", renovationUser.getUser_img());
                        map.put("user_name", renovationUser.getUser_name());
                        map.put("work_nature", renovationUser.getWork_nature());
                        String identityImgPositive=renovationUser.getIdentity_img_positive();
                        String postIdentityImg="";
                        // "".equals(x) is false for null, so a null image falls through to the
                        // null check. Results: front P and back Q give "P,Q"; only P gives "P,";
                        // only Q gives "Q"; neither gives "".
                        if(!"".equals(identityImgPositive) && identityImgPositive!=null){
                            postIdentityImg=renovationUser.getIdentity_img_positive()+",";
                        }
                        String identityImg=renovationUser.getIdentity_img();
                        if(!"".equals(identityImg) && identityImg!=null){
                            postIdentityImg+=identityImg;
                        }
                        map.put("identity_img", postIdentityImg);
                        userList.add(map);
                    }
                    params.put("user_list", userList);

                    // On success the screen confirms, posts MessageEvent(11) to the default
                    // EventBus and closes itself; no other callback is overridden here.
                    NetHelper.reqPostJson(this, url, params, new HttpCallback() {
                        @Override
                        public void onSuccess(NetBean result) {
                            ToastUtils.toast("添加成功");
                            MessageEvent messageEvent = new MessageEvent(11);
                            EventBus.getDefault().post(messageEvent);
                            finish();
                        }
                    }, true, 0);
                }
            }
        }
    }


    /**
     * Licence rows show the code; the delete icon and its handler appear only for entries whose
     * isDel is true, and rows without it are grey.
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
            if (item.isDel) {
                itemName.setTextColor(ContextCompat.getColor(AddRenovationActivity.this, R.color.light_black));
                del.setVisibility(View.VISIBLE);
                holder.setOnClickListener(R.id.item_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At least one licence must stay: with a single entry the dialog is
                        // skipped and a toast is shown.
                        if (carList.size() > 1) {
                            final ZLBaseDialog zlDialog = new ZLBaseDialog(AddRenovationActivity.this).builderSelectTipDialog();
                            zlDialog.setTitle("是否删除？");
                            zlDialog.show();
                            zlDialog.setConfirm("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    zlDialog.dismiss();
                                    // position was captured when the row was bound.
                                    // notifyItemRangeChanged rebinds the rows that follow, so
                                    // their delete handlers get new positions. Removing index 1 of
                                    // [A,B,C] moves C to 1, and its rebound handler then removes
                                    // index 1.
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
                itemName.setTextColor(ContextCompat.getColor(AddRenovationActivity.this, R.color.gray1));
                del.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Worker rows show the user name; concatenating with "" prints "null" when the name is
     * missing. Deletion follows the same rules as the licence rows.
     */
    public class ModelItemAdapter extends CommonAdapter<RenovationUser> {
        public ModelItemAdapter(Context context, int layoutId, List<RenovationUser> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, RenovationUser item, final int position) {
            TextView itemName = holder.getView(R.id.item_name);
            ImageView del = holder.getView(R.id.item_del);
            itemName.setText(item.getUser_name() + "");
            if (item.isDel) {
                itemName.setTextColor(ContextCompat.getColor(AddRenovationActivity.this, R.color.light_black));
                del.setVisibility(View.VISIBLE);
                holder.setOnClickListener(R.id.item_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keeps at least one worker record; a single entry cannot be removed.
                        if (renovationUserList.size() > 1) {
                            final ZLBaseDialog zlDialog = new ZLBaseDialog(AddRenovationActivity.this).builderSelectTipDialog();
                            zlDialog.setTitle("是否删除？");
                            zlDialog.show();
                            zlDialog.setConfirm("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    zlDialog.dismiss();
                                    // Same remove-then-rebind order as the licence list, so the
                                    // rows after the removed one pick up their shifted positions.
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
                itemName.setTextColor(ContextCompat.getColor(AddRenovationActivity.this, R.color.gray1));
                del.setVisibility(View.GONE);
            }
        }
    }
}
