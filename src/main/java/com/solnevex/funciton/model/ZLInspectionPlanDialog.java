/*
 * Builds and manages a side dialog, docked on the right, that collects inspection plan filters:
 * one option from a three-column grid, an asset type chosen in AssetsTypeScanActivity, and start
 * and end dates picked with TimeDialog. builderInspectionPlanDialog must run first, because it
 * inflates the view and creates the Dialog; until then show, isShow and dismiss have nothing to
 * act on. The selected ModelBean is held in mModelBean and the type in typeId, while the dates
 * exist only as the text of their labels. Confirm passes all four values as strings to the
 * registered AssetsInterface, and reset returns each to its default.
 */
package com.solnevex.funciton.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.funciton.bean.ModelBean;
import com.solnevex.funciton.view.assets.AssetsTypeScanActivity;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.widget.date.dialog.TimeDialog;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.Date;
import java.util.List;

/**
 * 巡检计划
 */
public class ZLInspectionPlanDialog implements View.OnClickListener {
    private Activity mActivity;
    private Dialog mDialog;
    private RecyclerView swipeTarget;
    private ModelAdapter mModelAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * The currently selected grid item, whose id is what confirm sends. It starts as the first
     * list entry, changes on each tap and returns to the first entry on reset.
     */
    private ModelBean mModelBean;
    private List<ModelBean> list;
    private TextView tvAssetsType;
    /**
     * Type id sent on confirm; empty means no type is chosen.
     */
    private String typeId = "";
    private String name = "";
    private AssetsInterface mAssetsInterface;
    private TextView tvStartDate;
    private TextView tvEndDate;
    /**
     * Each date picker is created on first use and reused every time it is opened after that.
     */
    private TimeDialog startDateDialog;
    private TimeDialog endDateDialog;

    public ZLInspectionPlanDialog(Activity activity) {
        if (activity != null) {
            mActivity = activity;
        }
    }

    /**
     * Called with the type chosen elsewhere. The label is updated only when the dialog view
     * already exists; before the build, only the fields are stored.
     */
    public void setAssetsType(String typeId, String name) {
        this.typeId = typeId;
        this.name = name;
        if (tvAssetsType != null) {
            tvAssetsType.setText(name);
        }
    }

    /**
     * list must not be empty: its first element becomes the default selection, and an empty list
     * throws IndexOutOfBoundsException. That first entry's click flag is left as the caller set
     * it.
     */
    public void builderInspectionPlanDialog(List<ModelBean> list) {
        this.list = list;
        mModelBean = list.get(0);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_inspection_plan_title, null);
        swipeTarget = (RecyclerView) view.findViewById(R.id.swipe_target);
        tvAssetsType = (TextView) view.findViewById(R.id.tv_assets_type);
        tvStartDate = (TextView) view.findViewById(R.id.tv_start_time);
        tvEndDate = (TextView) view.findViewById(R.id.tv_end_time);
        view.findViewById(R.id.tv_reset).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(R.id.ll_assets_type).setOnClickListener(this);
        view.findViewById(R.id.ll_start_time).setOnClickListener(this);
        view.findViewById(R.id.ll_end_time).setOnClickListener(this);
        bindAdapter(list);

        //设置 dialog
        mDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyleRight);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // The window takes 90% of the screen width and sits against the right edge; for example, a
        // screen width of 1080 gives 972.
        attrs.width = (int) (DensityUtils.getScreenWidth(mActivity) * 0.9);
        attrs.gravity = Gravity.RIGHT;
        window.setAttributes(attrs);
    }

    public void setAssetsInterface(AssetsInterface assetsInterface) {
        this.mAssetsInterface = assetsInterface;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_reset) {
            // Reset marks and selects only the first item and clears the type and both date
            // labels. Confirm reads the dates from the labels, so clearing their text is what
            // clears the dates.
            for (ModelBean mModelBean : list) {
                mModelBean.setClick(false);
            }
            list.get(0).setClick(true);
            mModelBean = list.get(0);
            typeId = "";
            tvAssetsType.setText("");
            tvStartDate.setText("");
            tvEndDate.setText("");
            mEmptyWrapper.notifyDataSetChanged();
        } else if (id == R.id.tv_confirm) {
            if (mAssetsInterface != null) {
                // Sends the selected item's id as text (an id of 3 gives "3"), the type id, and
                // the two label texts, which are empty when no date was picked. The dialog stays
                // open.
                mAssetsInterface.setType(mModelBean.getId() + "", typeId, tvStartDate.getText().toString(), tvEndDate.getText().toString());
            }
        } else if (id == R.id.ll_assets_type) {
            // The result for request code 10000 is delivered to the host activity's
            // onActivityResult, not to this class.
            Intent mIntent = new Intent(mActivity, AssetsTypeScanActivity.class);
            mIntent.putExtra("typeId", typeId);
            mActivity.startActivityForResult(mIntent, 10000);
        } else if (id == R.id.ll_start_time) {
            // The picker is tied to tvStartDate, and its end time is the moment it was first
            // built. Because the picker is reused, later openings keep that first time.
            if (startDateDialog == null) {
                startDateDialog = new TimeDialog(mActivity, TimeEnum.TIME_ENUM_YMD).init(tvStartDate);
                startDateDialog.setEndTime(new Date());
            }
            startDateDialog.show();
        } else if (id == R.id.ll_end_time) {
            // Works like the start picker but is tied to tvEndDate and has its own end time, fixed
            // the first time it is built.
            if (endDateDialog == null) {
                endDateDialog = new TimeDialog(mActivity, TimeEnum.TIME_ENUM_YMD).init(tvEndDate);
                endDateDialog.setEndTime(new Date());
            }
            endDateDialog.show();
        }
    }

    public interface AssetsInterface {
        void setType(String state, String typeId, String startDate, String endDate);
    }

    public void show() {
        // Showing needs a built dialog and an activity that SystemTool.isValidContext accepts; a
        // second call while the dialog is showing does nothing.
        if (SystemTool.isValidContext(mActivity) && mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShow() {
        // Returns false before the build, because mDialog is still null.
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (SystemTool.isValidContext(mActivity) && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Draws each option's text in blue when its click flag is set and in gray otherwise.
     */
    class ModelAdapter extends CommonAdapter<ModelBean> {

        public ModelAdapter(Context context, int layoutId, List<ModelBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ModelBean o, int position) {
            if (o.isClick()) {
                holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.blue));
            } else {
                holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.gray));
            }
            holder.setText(R.id.text, o.getText());
        }
    }

    private void bindAdapter(final List<ModelBean> list) {
        // Three columns, filled row by row from the top; for example, seven items take two full
        // rows and one item on a third row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        mModelAdapter = new ModelAdapter(mActivity, R.layout.item_dialog_tv, list);
        // EmptyWrapper shows the no_content_view layout in place of the grid when the list has no
        // items.
        mEmptyWrapper = new EmptyWrapper(mModelAdapter);
        View empty = View.inflate(mActivity, R.layout.no_content_view, null);
        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        empty.setLayoutParams(Params);
        TextView textView = (TextView) empty.findViewById(R.id.empty_tv);
        textView.setText(mActivity.getString(R.string.no_data));
        mEmptyWrapper.setEmptyView(empty);
        swipeTarget.setAdapter(mEmptyWrapper);
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clearing every flag before marking the tapped item keeps a single item blue. The
                // field, not the loop variable, receives the tapped item, so confirm later sends
                // its id.
                for (ModelBean mModelBean : list) {
                    mModelBean.setClick(false);
                }
                mModelBean = list.get(position);
                mModelBean.setClick(true);
                // Refreshing through the wrapper rather than the inner adapter keeps the wrapper's
                // empty-view handling in step with the data.
                mEmptyWrapper.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
