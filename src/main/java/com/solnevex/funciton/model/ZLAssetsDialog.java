/*
 * Builds and manages a side dialog, docked on the right, for filtering assets by a state picked
 * from a three-column grid and by an asset type picked in AssetsTypeScanActivity.
 * builderAssetsDialog must run first, because it inflates the view, binds the grid and creates the
 * Dialog; until then show, isShow and dismiss have nothing to act on. A grid tap leaves only the
 * tapped ModelBean marked and stores its id in state, and the host supplies the type through
 * setAssetsType. Confirm passes state and typeId to the registered AssetsInterface, and reset
 * returns both to their defaults.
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
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

/**
 * 资产筛选条件弹窗
 */
public class ZLAssetsDialog implements View.OnClickListener {
    private Activity mActivity;
    private Dialog mDialog;
    private RecyclerView swipeTarget;
    private ModelAdapter mModelAdapter;
    private EmptyWrapper mEmptyWrapper;
    private ModelBean mModelBean;
    private List<ModelBean> list;
    private TextView tvAssetsType;
    /**
     * Type id sent on confirm; empty means no type is chosen, and reset empties it again.
     */
    private String typeId = "";
    /**
     * State sent on confirm: empty until a grid item is tapped, the tapped item's id as text after
     * a tap, and "0" after reset.
     */
    private String state = "";
    private String name = "";
    private AssetsInterface mAssetsInterface;

    public ZLAssetsDialog(Activity activity) {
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
     * list must not be empty, because its first element is read at once and an empty list throws
     * IndexOutOfBoundsException. The list is kept, and the select and reset handlers change its
     * flags in place.
     */
    public void builderAssetsDialog(List<ModelBean> list) {
        this.list = list;
        mModelBean = list.get(0);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_assets_title, null);
        swipeTarget = (RecyclerView) view.findViewById(R.id.swipe_target);
        tvAssetsType = (TextView) view.findViewById(R.id.tv_assets_type);
        view.findViewById(R.id.tv_reset).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(R.id.ll_assets_type).setOnClickListener(this);
        bindAdapter(list);

        //设置 dialog
        mDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyleRight);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // The window takes 90% of the screen width and sits against the right edge; for example, a
        // screen width of 1080 gives (int)(1080 * 0.9) = 972.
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
            // Reset clears every selection, marks the first item, sets state to "0" and clears the
            // type. The grid is refreshed through the wrapper, so the empty-view wrapper stays in
            // step with the data.
            for (ModelBean mModelBean : list) {
                mModelBean.setClick(false);
            }
            list.get(0).setClick(true);
            state = "0";
            typeId = "";
            tvAssetsType.setText("");
            mEmptyWrapper.notifyDataSetChanged();
        } else if (id == R.id.tv_confirm) {
            // Confirm only reports the current filters; it does not dismiss the dialog.
            if (mAssetsInterface != null) {
                mAssetsInterface.setType(state, typeId);
            }
        } else if (id == R.id.ll_assets_type) {
            // The current typeId goes with the request, and the result for request code 10000 is
            // delivered to the host activity's onActivityResult, not to this class.
            Intent mIntent = new Intent(mActivity, AssetsTypeScanActivity.class);
            mIntent.putExtra("typeId", typeId);
            mActivity.startActivityForResult(mIntent, 10000);
        }
    }

    public interface AssetsInterface {
        void setType(String state, String typeId);
    }

    public void show() {
        // Showing needs a built dialog and an activity that SystemTool.isValidContext accepts; a
        // second call while the dialog is showing does nothing.
        if (SystemTool.isValidContext(mActivity) && mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (SystemTool.isValidContext(mActivity) && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Draws each filter item's text in blue when its click flag is set and in gray otherwise.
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
        // Three columns, filled row by row from the top; for example, five items take one row of
        // three and one row of two.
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
                // The loop variable hides the field only inside the loop, so the assignment after
                // it updates the field. Clearing every flag first leaves a single item marked:
                // tapping an item whose id is 5 turns only that item blue and sets state to "5".
                for (ModelBean mModelBean : list) {
                    mModelBean.setClick(false);
                }
                mModelBean = list.get(position);
                mModelBean.setClick(true);
                state = mModelBean.getId() + "";
                mEmptyWrapper.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
