/*
 * Records the follow-up on one rental viewing request, which arrives as an intent extra. It
 * captures the user source, the viewing time and a signing status of agree, pending or refuse,
 * plus a refusal reason or a follow-up note. initData preselects the status from the request's
 * rent_status, shows the matching panel and loads two dictionaries in the background. Picking a
 * status switches between the refusal and follow-up panels. Refusal text and refusal tags stay in
 * step, with text changes debounced by 100 ms through the handler. Confirm checks the input, posts
 * the update and closes the screen with result code 10000.
 */
package com.solnevex.funciton.view.housingrental;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.adapter.HousingTabAdapter;
import com.solnevex.funciton.bean.housingrental.HousingRentalItem;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.Dict;
import com.solnevex.library.bean.Label;
import com.solnevex.library.bean.ownercard.OwnerCardQueryBean;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.model.DictModel;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLParkDialog;
import com.solnevex.library.widget.TagLayout;
import com.solnevex.library.widget.date.builder.TimePickerBuilder;
import com.solnevex.library.widget.date.listener.CustomListener;
import com.solnevex.library.widget.date.listener.OnTimeSelectListener;
import com.solnevex.library.widget.date.view.TimePickerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 房屋租赁跟进
 */
public class HousingFollowUpActivity extends BaseActivity {

    /**
     * Shows the chosen user source name; set either from the request in initData or from a pick in
     * the source dialog.
     */
    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * Gets a watermark drawable as its background in initData.
     */
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    /**
     * Refusal panel, visible only while the third status row (id "2") is selected.
     */
    @BindView(R.id.ll_refuse)
    public LinearLayout mLLRefuse;

    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * This text is shown to the user, seeds the picker's starting date and is sent as
     * look_house_time, so it must always hold a date in DateUtil.PATTERN.
     */
    @BindView(R.id.tv_up_time)
    TextView mTvUpTime;

    /**
     * Refusal reason. Its text is matched against the tag names and is sent as rent_remark only
     * when the status id is "2".
     */
    @BindView(R.id.ed_text)
    EditText mEdText;

    /**
     * Optional note, sent only when the status id is "0".
     */
    @BindView(R.id.ed_follow_up)
    EditText mEdFollowUp;


    @BindView(R.id.selscted_tag)
    TagLayout mSelsctedTag;

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    /**
     * Follow-up panel, visible only while the pending row (id "0") is selected.
     */
    @BindView(R.id.ll_follow_up)
    public LinearLayout mLLFollowUp;

    @BindView(R.id.title)
    TextView mTitle;

    /**
     * Source options from the lease_sourceUser dictionary. A non-empty list serves as the cache
     * flag, so the dictionary is fetched only until one load succeeds.
     */
    private List<OwnerCardQueryBean> mItems;//用户来源

    /**
     * Fixed order: index 0 is id "1", index 1 is id "0", index 2 is id "2". The rent_status switch
     * in initData and the position checks in bindAdapter both rely on this order.
     */
    private List<CheckboxItem> mComments = new ArrayList<>();//状态list
    /**
     * Refusal tags from the lease_refusedSign dictionary. The same list object is handed to the
     * tag adapter, so refilling it and notifying updates the view.
     */
    private List<Label> mSelectedList = new ArrayList<>();//标签列表

    private HousingTabAdapter mSelectedAdapter;

    /**
     * Stays null until a source is preset or picked, and submission is blocked while it is null.
     */
    private OwnerCardQueryBean mOwnerCardQueryBean;//用户来源
    /**
     * Stays null if rent_status is not 0, 1 or 2 and no row has been tapped, which blocks
     * submission.
     */
    private CheckboxItem mCheckboxItem;//状态

    private HousingRentalItem mItem;

    ModelAdapter modelAdapter;

    /**
     * Set to the current time and used as the earliest date the picker allows.
     */
    private Calendar mStartCalendar;
    private TimePickerView pvStartCustomLunar;

    private ZLParkDialog mDialog;

    /**
     * Latest text typed into the refusal reason, written by the text watcher and read when
     * delayRun fires.
     */
    private volatile String mFilter = "";
    /**
     * Checks the tag whose name equals the typed text exactly and unchecks all others. For
     * example, a partial name such as the first word of a tag leaves every tag unchecked.
     */
    private Runnable delayRun = new Runnable() {
        public void run() {
            for (Label label : mSelectedList) {
                if (label.getTag_Name().equals(mFilter)) {
                    label.setCheck(true);
                } else {
                    label.setCheck(false);
                }
            }

            // The refresh goes through message 0 so that handleMessage notifies the tag adapter.
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Serves two roles: it delays delayRun to debounce typing, and it refreshes the tag adapter on
     * message 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mSelectedAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void setRootView() {
        setContentView(R.layout.housing_folliow_up);
    }

    @Override
    protected void initData() {
        mTitle.setText("跟进");

        // The extra is cast and used with no null check, so the caller must always supply it under
        // the simple class name key.
        mItem = (HousingRentalItem) getIntent().getSerializableExtra(HousingRentalItem.class.getSimpleName());
        mTvTip.setText("*填写前，请确保和客户" + mItem.getSubscribe_user_name() + "  " + mItem.getSubscribe_user_tel() +
                "达成一致意见！");

        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
        // These three rows are added before the switch below, which selects among them by index.
        mComments.add(new CheckboxItem("1", "同意签约", false));
        mComments.add(new CheckboxItem("0", "待跟进", false));
        mComments.add(new CheckboxItem("2", "拒绝签约", false));

        mLLRefuse.setVisibility(View.GONE);
        mLLFollowUp.setVisibility(View.GONE);

        // Maps the stored status to a row. For example, 0 selects index 1 (pending) and shows the
        // follow-up panel, while 2 selects index 2, shows the refusal panel and prefills the saved
        // remark.
        switch (mItem.getRent_status()) {
            case 0:
                mComments.get(1).setClick(true);
                mCheckboxItem = mComments.get(1);
                mLLFollowUp.setVisibility(View.VISIBLE);//待跟进
                break;
            case 1:
                mComments.get(0).setClick(true);
                mCheckboxItem = mComments.get(0);
                break;
            case 2:
                mComments.get(2).setClick(true);
                mCheckboxItem = mComments.get(2);

                mLLRefuse.setVisibility(View.VISIBLE);
                mEdText.setText(mItem.getRent_remark());
                break;
            default:
                //什么也不做
                break;
        }

        // An empty id or "0" counts as no source, so the user must then pick one before
        // submitting.
        if (!StringUtils.isEmpty(mItem.getUser_source_type_id()) && !"0".equals(mItem.getUser_source_type_id())) {
            mTvContent.setText(mItem.getUser_source_type_name());

            // Built here so that the dictionary callback can mark the matching option as already
            // selected.
            mOwnerCardQueryBean = new OwnerCardQueryBean();
            mOwnerCardQueryBean.setUser_source_type_id(mItem.getUser_source_type_id());
            mOwnerCardQueryBean.setUser_source_type_name(mItem.getUser_source_type_name());
        }

        // Both adapters must exist before the dictionary requests, because the tag callback calls
        // mSelectedAdapter.notifyDataSetChanged.
        bindAdapter();
        bindTabAdapter();

        /*************开始时间******************/
        Date mStartDate = new Date();
        mStartCalendar = Calendar.getInstance();
        mStartCalendar.setTime(mStartDate);

        String mLookHouseTime = "";
        // A stored viewing time is reformatted from PATTERN_YMD_HMS to PATTERN; without one, the
        // current time is shown.
        if (!StringUtils.isEmpty(mItem.getLook_house_time())) {
            mLookHouseTime = DateUtil.formatString(mItem.getLook_house_time(),
                    DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN);
            mTvUpTime.setText(mLookHouseTime);
        } else {
            mTvUpTime.setText(DateUtil.format(mStartDate, DateUtil.PATTERN));
        }

        // Must run after the text above is set, because the picker parses that text for its
        // starting date.
        initStartLunarPicker(mTvUpTime);

        //初始化获取用户来源列表
        mItems = new ArrayList<>();
        // mItems and mDialog are created before the preload, because getLeaseSourceUserDict reads
        // mItems and may call showDialog.
        mDialog = new ZLParkDialog(this);

        // false preloads the sources silently, without opening the dialog when they arrive.
        getLeaseSourceUserDict(false);

        getLeaseRefusedSignDict();
    }

    @OnClick({R.id.ll_time_next, R.id.ll_content_next, R.id.back, R.id.tv_confirm})
    @Override
    public void limitClick(View v) {
        // Only the back and confirm actions pass through super.limitClick; the time and source
        // rows open their pickers directly.
        if (v.getId() == R.id.back) {
            super.limitClick(v);
            finish();
        } else if (v.getId() == R.id.tv_confirm) {
            super.limitClick(v);
            upRentSubscribeApplyUpdate(true);
        } else if (v.getId() == R.id.ll_time_next) {
            pvStartCustomLunar.show();
        } else if (v.getId() == R.id.ll_content_next) {
            // true opens the dialog once loading completes. If the list is already cached, the
            // dialog opens at once.
            getLeaseSourceUserDict(true);
        }
    }

    @Override
    protected void initWidget() {
        mEdText.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the pending run, so only the text left unchanged for 100
                // ms triggers tag matching.
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }

                mFilter = s.toString();
                //延迟100ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 100);
            }
        });
    }

    /**
     * 获取用户来源
     */
    public boolean getLeaseSourceUserDict(final boolean show) {
        // Returns true only when the list was already cached and the dialog was shown at once.
        // Otherwise it returns false and the result arrives later in the callback.
        boolean saved = false;
        if (mItems.size() > 0) {
            showDialog();
            saved = true;
        } else {
            final DictModel mDictModel = new DictModel(HousingFollowUpActivity.this);
            mDictModel.reqGetPark("lease_sourceUser", false, new DictModel.DictResult() {
                @Override
                public void onSuccess(List<Dict> items) {
                    mItems.clear();

                    for (Dict item : items) {
                        OwnerCardQueryBean mBean = new OwnerCardQueryBean();
                        // The id is turned into a string so that it can be compared with the
                        // stored source id.
                        mBean.setUser_source_type_id(item.getValue_id() + "");
                        mBean.setUser_source_type_name(item.getValue_name());

                        // Keeps the earlier choice highlighted when the dialog opens.
                        if (mOwnerCardQueryBean != null
                                && mBean.getUser_source_type_id().equals(mOwnerCardQueryBean.getUser_source_type_id())) {
                            mBean.setClick(true);
                        }

                        mItems.add(mBean);
                    }

                    // If the request fails, onError does nothing and mItems stays empty, so the
                    // next tap on the source row sends the request again.
                    if (show) {
                        showDialog();
                    }
                }

                @Override
                public void onError(NetBean error) {

                }
            });
        }

        return saved;
    }

    /**
     * 获取不签约原因标签
     */
    public boolean getLeaseRefusedSignDict() {
        // Returns true when the tags are already loaded, so no request is sent.
        boolean saved = false;
        if (mSelectedList.size() > 0) {
            saved = true;
        } else {
            //初始化标签
            final DictModel mDictModel = new DictModel(HousingFollowUpActivity.this);
            mDictModel.reqGetPark("lease_refusedSign", false, new DictModel.DictResult() {
                @Override
                public void onSuccess(List<Dict> items) {
                    mSelectedList.clear();

                    for (Dict item : items) {
                        Label mLabel = new Label();

                        // Prechecks the tag whose dictionary id matches the label id saved on the
                        // request.
                        if (mItem.getRent_remark_lable_id().equals(item.getValue_id())) {
                            mLabel.setCheck(true);
                        }

                        mLabel.setTag_Id(item.getValue_id() + "");
                        mLabel.setTag_Name(item.getValue_name());
                        mSelectedList.add(mLabel);
                    }

                    mSelectedAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(NetBean error) {

                }
            });
        }

        return saved;
    }

    /**
     * 显示用户来源对话框
     */
    public void showDialog() {
        // With an empty list, for example before the preload finishes or after it fails, only a
        // toast is shown.
        if (mItems.size() > 0) {
            mDialog.builderSellerDialog(mItems, new MultiItemTypeAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Single selection: every option is cleared before the tapped one is marked.
                    for (OwnerCardQueryBean bean : mItems) {
                        bean.setClick(false);
                    }

                    //选中
                    OwnerCardQueryBean selected = mItems.get(position);
                    selected.setClick(true);

                    mTvContent.setText(selected.getUser_source_type_name());
                    mOwnerCardQueryBean = selected;
                    mDialog.dismiss();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

            mDialog.show();
        } else {
            ToastUtils.toast("暂无用户来源");
        }
    }

    /**
     * 时间选择器
     */
    private void initStartLunarPicker(final TextView showTime) {
        // Builds a dialog picker for year, month, day, hour and minute (no seconds), ranging from
        // now with no upper bound. The chosen date is written back into showTime in
        // DateUtil.PATTERN.
        pvStartCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                showTime.setText(DateUtil.format(date, DateUtil.PATTERN));
            }
        }).setRangDate(mStartCalendar, null).isDialog(true)
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.lightgray))
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons. Submit calls returnData,
                        // which fires onTimeSelect, and then dismisses; cancel only dismisses.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_submit);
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
                }).build();

        // Parses the current label text back into a date so that the picker opens on the value
        // shown.
        Date date = DateUtil.format(showTime.getText().toString(), DateUtil.PATTERN);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        pvStartCustomLunar.setDate(calendar);
    }

    /**
     * 绑定数据
     */
    private void bindAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);

        modelAdapter = new ModelAdapter(this, R.layout.item_housing_comment_radio, mComments);
        swipeTarget.setAdapter(modelAdapter);
        modelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Single selection: all rows are cleared, the tapped row is marked and becomes
                // mCheckboxItem.
                for (CheckboxItem c : mComments) {
                    c.setClick(false);
                }

                CheckboxItem c = mComments.get(position);
                c.setClick(true);

                mCheckboxItem = c;

                // Both panels are hidden first, then one is shown by position: 2 shows refusal, 1
                // shows follow-up and 0 shows neither.
                mLLRefuse.setVisibility(View.GONE);
                mLLFollowUp.setVisibility(View.GONE);
                modelAdapter.notifyDataSetChanged();

                if (position == 2) {
                    mLLRefuse.setVisibility(View.VISIBLE);
                } else if (position == 1) {//待跟进
                    mLLFollowUp.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }


    /**
     * 标签 绑定数据
     */
    private void bindTabAdapter() {
        // Binds the shared mSelectedList, which starts empty and is filled in place when the
        // dictionary callback runs.
        mSelectedAdapter = new HousingTabAdapter(this, mSelectedList);
        mSelsctedTag.setAdapter(mSelectedAdapter, true);

        mSelsctedTag.setItemClickListener(new TagLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Selecting a tag copies its name into the reason field. The text watcher then
                // checks the same tag again 100 ms later.
                for (Label label : mSelectedList) {
                    label.setCheck(false);
                }

                Label label = mSelectedList.get(position);
                label.setCheck(true);
                mEdText.setText(label.getTag_Name());
                mSelectedAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 提交租房跟进 /api/rent_subscribe/RentSubscribeApplyUpdate
     */
    private void upRentSubscribeApplyUpdate(boolean show) {
        // Checks run in order: source, status and then, for refusals, the reason text. Each
        // failure shows a toast and sends nothing.
        if (mOwnerCardQueryBean == null) {
            ToastUtils.toast("请选择用户来源");
            return;
        }

        if (mCheckboxItem == null) {
            ToastUtils.toast("请选择签约情况");
            return;
        }

        String url = SolneVexConfig.getZLParkHttpUrl("/api/rent_subscribe/RentSubscribeApplyUpdate");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("user_source_type_id", mOwnerCardQueryBean.getUser_source_type_id());//用户来源
        reqParams.put("user_source_type_name", mOwnerCardQueryBean.getUser_source_type_name());//用户来源
        reqParams.put("look_house_time", mTvUpTime.getText().toString());//看房时间
        reqParams.put("rent_status", mCheckboxItem.getId());//签约情况

        // For a refusal, the text is matched by exact name against the tags, and the last match
        // wins. If the text equals a tag's name, that tag's name and id are sent; otherwise the
        // text itself is sent as the label with id "0".
        if (mCheckboxItem.getId().equals("2")) {
            String text = mEdText.getText().toString();
            if (StringUtils.isEmpty(text)) {
                ToastUtils.toast("请输入拒绝原因");
                return;
            }

            Label isLabel = null;
            for (Label label : mSelectedList) {
                if (text.equals(label.getTag_Name())) {
                    isLabel = label;
                }
            }

            reqParams.put("rent_remark", text);//拒绝原因
            if (isLabel != null) {
                reqParams.put("rent_remark_lable", isLabel.getTag_Name());
                reqParams.put("rent_remark_lable_id", isLabel.getTag_Id());//标签
            } else {
                reqParams.put("rent_remark_lable", text);
                reqParams.put("rent_remark_lable_id", "0");//标签
            }

        } else if (mCheckboxItem.getId().equals("0")) {
            if (StringUtils.isNotEmpty(mEdFollowUp.getText().toString())) {
                reqParams.put("rent_remark", mEdFollowUp.getText().toString());//备注
            }
        }

        reqParams.put("rent_subscribe_apply_id", mItem.getRent_subscribe_apply_id());
        // The park id comes from the user stored in shared preferences.
        reqParams.put("park_id", SharedPreferencesHelper.getUserFromSP(this).getOwner_park().getPark_id());//园区ID

        NetHelper.reqPost(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("操作成功");
                // Result code 10000 lets the calling screen know the update succeeded.
                setResult(10000);
                finish();
            }
        }, show);
    }

    /**
     * Draws each status row as a name with a radio icon chosen by isClick.
     */
    public class ModelAdapter extends CommonAdapter<CheckboxItem> {

        public ModelAdapter(Context context, int layoutId, List<CheckboxItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder,
                               CheckboxItem mItem, int position) {

            holder.setText(R.id.item_name, mItem.getItemName());
            ImageView itemRadio = ((ImageView) holder.getView(R.id.item_radio));
            if (!mItem.isClick()) {
                itemRadio.setImageResource(R.mipmap.order_radio_ed);
            } else {
                itemRadio.setImageResource(R.mipmap.radio_ed_click);
            }
        }
    }

    /**
     * One status row. Its id is the rent_status string sent to the server, and isClick marks the
     * selected row.
     */
    class CheckboxItem implements Serializable {
        private String id, itemName;
        private boolean isClick;

        public CheckboxItem(String id,String itemName, boolean isClick) {
            this.id = id;
            this.itemName = itemName;
            this.isClick = isClick;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }


    @Override
    protected void onDestroy() {
        // Hides the keyboard for the reason field before the activity is torn down.
        KeyBoardUtils.closeKeybord(mEdText, this);

        super.onDestroy();
    }
}
