/*
 * Builds and drives a right-anchored filter dialog: a three-column grid of ModelBean options where
 * one item is highlighted, plus start and end month labels that each open a time picker.
 * builderInvoiceDialog must run first, since it inflates the view, wires every click to onClick,
 * creates the dialog and builds both pickers; show and dismiss do nothing until it has. Item taps,
 * picker callbacks and reset all write shared fields (payModuleCode, mStartTime, mEndTime, start,
 * end). Confirm checks the range, closes the dialog and passes those three strings to the
 * InvoiceInterface listener.
 */
package com.solnevex.funciton.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.funciton.bean.ModelBean;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.widget.date.builder.TimePickerBuilder;
import com.solnevex.library.widget.date.listener.CustomListener;
import com.solnevex.library.widget.date.listener.OnTimeSelectListener;
import com.solnevex.library.widget.date.view.TimePickerView;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description: 更多弹框
 */
public class ZLInvoiceDialog implements View.OnClickListener{
    private Dialog mDialog;


    /**
     * Strings handed to the listener on confirm. Pickers and reset write them with PATTERN_Y, and
     * when either is empty the range check on confirm is skipped.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * parentId of the highlighted grid item, or the caller's value until the user taps an item or
     * resets.
     */
    private String payModuleCode = "";
    RecyclerView swipeTarget;

    private Activity mActivity;
    private ModelAdapter mModelAdapter;
    private List<ModelBean> list;
    private EmptyWrapper mEmptyWrapper;
    private TimePickerView pvStartCustomLunar;
    private TimePickerView pvEndCustomLunar;
    private boolean isEndSelect=false;
    private boolean isStartSelect=false;
    /**
     * Initial dates for the pickers. Reset and the start picker replace start, but end changes
     * only through builderInvoiceDialog and reset.
     */
    private Calendar start;
    private Calendar end;
    private TextView mTvEndTime;
    private TextView mTvStartTime;
    /**
     * While this is null, confirm does nothing at all, not even closing the dialog.
     */
    private InvoiceInterface mInvoiceInterface;
    public ZLInvoiceDialog(Activity activity) {
        if (activity != null) {
            mActivity = activity;
        }
    }

    /**
     * The list is shared with the adapter and its click flags are changed in place by taps and
     * reset, so the caller's beans change too. An empty mStartTime or mEndTime makes the label
     * fall back to the matching calendar, which must then be non-null; otherwise the string is
     * converted from PATTERN_Y to PATTERN_Y_M for display. The pickers are built last so they open
     * at the stored start and end.
     */
    public void builderInvoiceDialog(List<ModelBean> list,
                                     Calendar start,
                                     Calendar end,
                                     String mStartTime,
                                     String mEndTime,
                                     String payModuleCode) {
        this.list=list;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_invoice_title, null);
        swipeTarget=(RecyclerView)view.findViewById(R.id.swipe_target);
        mTvStartTime=(TextView) view.findViewById(R.id.start_time);
        mTvEndTime=(TextView) view.findViewById(R.id.end_time);

        view.findViewById(R.id.tv_reset).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        bindAdapter(list);
        // A new dialog is created on each call, so calling this again replaces the earlier dialog
        // and its pickers.
        mDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyleRight);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        /*
         * 将对话框的大小按屏幕大小的百分比设置
         */
        WindowManager.LayoutParams ABC = window.getAttributes();
        // On a 1080-pixel-wide screen this gives 972 pixels, and RIGHT gravity pins the dialog to
        // the right edge.
        ABC.width = (int) (DensityUtils.getScreenWidth(mActivity) * 0.9); // 宽度
         ABC.gravity = Gravity.RIGHT;

        /*
         * 设置本对话框的属性。要否则上面调整的大小等于没有调整
         */
        window.setAttributes(ABC);

        // Assigned before the pickers are built, because initStartLunarPicker and
        // initEndLunarPicker read start and end.
        this.start=start;
        this.end=end;
        this.mStartTime=mStartTime;
        this.mEndTime=mEndTime;
        this.payModuleCode=payModuleCode;

        if (StringUtils.isEmpty(mEndTime)) {
            mTvEndTime.setText(DateUtil.format(end.getTime(), DateUtil.PATTERN_Y_M));
        }else{
            mTvEndTime.setText(DateUtil.formatString(mEndTime, DateUtil.PATTERN_Y, DateUtil.PATTERN_Y_M));
        }
        if (StringUtils.isEmpty(mStartTime)) {
            mTvStartTime.setText(DateUtil.format(start.getTime(), DateUtil.PATTERN_Y_M));
        }else{
            mTvStartTime.setText(DateUtil.formatString(mStartTime, DateUtil.PATTERN_Y, DateUtil.PATTERN_Y_M));
        }
        initStartLunarPicker(mTvStartTime);
        initEndLunarPicker(mTvEndTime);
    }
    public void setInvoiceInterface(InvoiceInterface mInvoiceInterface) {
        this.mInvoiceInterface=mInvoiceInterface;
    }
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_reset) {
                // Default range: if today is 15 March, start goes to 15 February and then 1
                // February. End goes to 15 April, and day 0 of April rolls back to 31 March.
                start=Calendar.getInstance();
                start.setTime(new Date());
                start.add(Calendar.MONTH, -1);
                start.set(Calendar.DATE, 1);
                mStartTime=DateUtil.format(start.getTime(), DateUtil.PATTERN_Y);


                end=Calendar.getInstance();
                end.setTime(new Date());
                end.add(Calendar.MONTH, 1);
                end.set(Calendar.DATE, 0);
                mEndTime=DateUtil.format(end.getTime(), DateUtil.PATTERN_Y);



                mTvStartTime.setText(DateUtil.formatString(mStartTime, DateUtil.PATTERN_Y, DateUtil.PATTERN_Y_M));
                mTvEndTime.setText(DateUtil.format(end.getTime(), DateUtil.PATTERN_Y_M));

                // Clears every highlight and selects the first item, if there is one, so
                // payModuleCode matches what is shown. With an empty list, payModuleCode keeps its
                // previous value.
                for (ModelBean mModelBean : list) {
                    mModelBean.setClick(false);
                }
                if (!list.isEmpty()) {
                    ModelBean modelBean = list.get(0);
                    modelBean.setClick(true);
                    payModuleCode = modelBean.getParentId();
                }
                // Notifies the wrapper attached to the RecyclerView, so every cell rebinds and
                // recolours.
                mEmptyWrapper.notifyDataSetChanged();


                // The pickers are rebuilt so they reopen at the reset dates instead of the earlier
                // ones.
                initStartLunarPicker(mTvStartTime);
                initEndLunarPicker(mTvEndTime);
        } else if (viewId == R.id.tv_confirm) {

                //校验
                if (mInvoiceInterface != null) {
                    // flag marks a failed check. Only when both strings are non-empty are they
                    // parsed with PATTERN_Y_M and compared; an end earlier than the start shows a
                    // toast and keeps the dialog open.
                    boolean flag = false;
                    if (StringUtils.isNotEmpty(mStartTime) && StringUtils.isNotEmpty(mEndTime)) {
                        Date mStartDate = DateUtil.parse(mStartTime, DateUtil.PATTERN_Y_M);
                        Date mEndDate = DateUtil.parse(mEndTime, DateUtil.PATTERN_Y_M);

                        if (mEndDate.getTime() < mStartDate.getTime()) {
                            ToastUtils.toast("结束日期不能小于开始日期");
                            flag = true;
                        }
                    }
                    if (!flag) {
                        // The dialog is closed before the listener runs, so the listener sees it
                        // already dismissed.
                        dismiss();
                        mInvoiceInterface.setType(payModuleCode, mStartTime, mEndTime);
                    }
                }
        } else if (viewId == R.id.start_time) {
                // Picker clicks can only arrive through views wired in builderInvoiceDialog, which
                // also built both pickers.
                pvStartCustomLunar.show();
        } else if (viewId == R.id.end_time) {
                pvEndCustomLunar.show();
        }

    }
    /**
     * 显示弹框
     */
    public void show() {
        // Shows only when the dialog was built, is not already showing, and
        // SystemTool.isValidContext accepts the activity.
        if (SystemTool.isValidContext(mActivity) && mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * 关闭弹框
     */
    public void dismiss() {
        if (SystemTool.isValidContext(mActivity) && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Lays the options out three per row. The EmptyWrapper shows the no-data view when the list is
     * empty and otherwise defers to ModelAdapter.
     */
    private void bindAdapter(final List<ModelBean> list) {
        final GridLayoutManager linearLayoutManager =
                new GridLayoutManager(mActivity, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        mModelAdapter = new ModelAdapter(mActivity, R.layout.item_dialog_tv, list);
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);

        View emptyView = View.inflate(mActivity, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(mActivity.getString(R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);

        swipeTarget.setAdapter(mEmptyWrapper);

        // The listener sits on the inner adapter, so position indexes list directly. Tapping index
        // 2 clears all flags, marks item 2 and copies its parentId into payModuleCode.
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                for (ModelBean mModelBean : list) {
                    mModelBean.setClick(false);
                }
                list.get(position).setClick(true);
                payModuleCode = list.get(position).getParentId();
                mEmptyWrapper.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * Views are reused, so each bind sets the colour in both branches: blue when the click flag is
     * set, gray otherwise.
     */
    class ModelAdapter extends CommonAdapter<ModelBean> {
        public ModelAdapter(Context context, int layoutId, List<ModelBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ModelBean item, int position) {
            if (item.isClick()) {
                holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.blue));
            } else {
                holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.gray));
            }

            holder.setText(R.id.text, item.getText());
        }
    }


    /**
     * A selected date is pinned to day 1 of its month and stored in start and mStartTime; the
     * label shows the date as picked. Picking 17 June stores 1 June.
     */
    private void initStartLunarPicker(final TextView showTime) {

        pvStartCustomLunar=new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                start=Calendar.getInstance();
                start.setTime(date);
                start.set(Calendar.DATE, 1);
                mStartTime=DateUtil.format(start.getTime(), DateUtil.PATTERN_Y);

                showTime.setText(DateUtil.format(date, DateUtil.PATTERN_Y_M));

            }
        }).setRangDate(null,null)
                .isDialog(true)
                .setType(new boolean[]{true, true, false, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(mActivity.getResources().getColor(R.color.lightgray))//设置分割线的颜色
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Submit calls returnData and then dismisses. Cancel only dismisses, so
                        // the fields keep their previous values.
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
        // The picker opens at the current start calendar.
        pvStartCustomLunar.setDate(start);
    }

    /**
     * A selected date is moved to the last day of its month. A day in February 2024 becomes a day
     * in March after adding one month, and day 0 rolls it back to 29 February. The local end
     * shadows the field, so only mEndTime and the label change.
     */
    private void initEndLunarPicker(final TextView showTime) {
        pvEndCustomLunar=new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar end = Calendar.getInstance();
                end.setTime(date);
                end.add(Calendar.MONTH, 1);
                end.set(Calendar.DATE, 0);
                mEndTime=DateUtil.format(end.getTime(), DateUtil.PATTERN_Y);


                showTime.setText(DateUtil.format(date, DateUtil.PATTERN_Y_M));

            }
        }).setRangDate(null,null)
                .isDialog(true)
                .setType(new boolean[]{true, true, false, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(mActivity.getResources().getColor(R.color.lightgray))//设置分割线的颜色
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
        // Opens at the field end, last set by builderInvoiceDialog or reset, not at an earlier
        // selection.
        pvEndCustomLunar.setDate(end);
    }


    /**
     * 回调方法
     */
    public interface InvoiceInterface {
        /**
         * Receives payModuleCode and the start and end strings exactly as stored, in PATTERN_Y
         * form when they were set by a picker or by reset.
         */
        void setType( String payModuleCode, String startTime,String endTime);
    }
}
