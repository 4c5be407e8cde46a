/*
 * Shows a list of ModelBean entries as a three-column grid in a focusable popup placed below an
 * anchor view, and reports the chosen position through SelectCallBack. showPop builds the window
 * only when the list holds entries. A tap marks that entry as the single selected one in the list
 * the caller passed in, calls onSuccess and then closes the popup, after which onClose follows.
 */
package com.solnevex.funciton.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnevex.funciton.bean.ModelBean;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

public class DialogCompanyScanView implements View.OnClickListener, View.OnTouchListener {

    RecyclerView swipeTarget;
    private int code = -1;
    private Context mContext;
    private List<ModelBean> list;
    private ModelAdapter mModelAdapter;
    private EmptyWrapper mEmptyWrapper;
    private PopupWindow mPopupWindow;
    private SelectCallBack selectCallBack;

    public DialogCompanyScanView(Context context) {
        mContext = context;
    }

    public DialogCompanyScanView(Context context, int code, List<ModelBean> mlist) {
        mContext = context;
        this.code = code;
        list = mlist;
    }

    @Override
    public void onClick(View v) {
        mPopupWindow.dismiss();
        if (selectCallBack == null) {
            return;
        }
    }

    /**
     * A touch that reaches the content view itself closes the popup and drops the window
     * reference, so a later disMissPop finds no window and does nothing. Returning false leaves
     * the touch unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if ((mPopupWindow != null) && (mPopupWindow.isShowing())) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        return false;
    }

    public void setSelectCallBack(SelectCallBack selectCallBack) {
        this.selectCallBack = selectCallBack;
    }

    private void init(View v) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_select_order, null);
        swipeTarget = (RecyclerView) convertView.findViewById(R.id.swipe_target);
        int mHeight = DensityUtils.getScreenHeight(mContext) - DensityUtils.dp2px(mContext, 100);
        mPopupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT, mHeight, true);
        convertView.setOnTouchListener(this);
        mPopupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        convertView.setOnTouchListener(this);
        // A non-null background lets the focusable popup be closed by an outside touch or the back
        // key on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        int statusBarHeight = 0;
        // The height comes from the platform's status_bar_height dimension; if that resource is
        // not found it stays 0.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        // Placed from the top of the window at status bar plus anchor height; a 72 px status bar
        // and a 144 px anchor put it 216 px down.
        mPopupWindow.showAtLocation(v, Gravity.TOP, 0, statusBarHeight + v.getHeight());
        // Dismissing the showing window, by a touch, an item click or disMissPop, reaches onClose
        // through this listener.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (selectCallBack != null) {
                    selectCallBack.onClose();
                }
            }
        });
        bindAdapter();
    }

    private void bindAdapter() {
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        swipeTarget.setLayoutManager(linearLayoutManager);
        mModelAdapter = new ModelAdapter(mContext, R.layout.item_dialog_tv, list);
        // The wrapper, not ModelAdapter, is attached to the RecyclerView, so refreshes go through
        // it. Its empty view is no_content_view with the no_data text.
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);
        View emptyView = View.inflate(mContext, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(mContext.getString(R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Every flag is cleared before the tapped one is set, which keeps at most one
                // entry marked; convert draws it in blue.
                for (ModelBean bean : list) {
                    bean.setClick(false);
                }
                list.get(position).setClick(true);
                mEmptyWrapper.notifyDataSetChanged();
                if (selectCallBack != null) {
                    selectCallBack.onSuccess(position);
                }
                // Runs after onSuccess, so the callback gets the position first and onClose
                // afterwards through the dismiss listener.
                disMissPop();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public DialogCompanyScanView showPop(View v) {
        // A null or empty list shows nothing and leaves mPopupWindow unset. The instance is
        // returned either way so calls can be chained.
        if (list != null && list.size() > 0) {
            init(v);
        }
        return this;
    }

    public boolean disMissPop() {
        boolean isshowing = false;
        // For a showing window, dismiss fires the listener set in init, which calls onClose. The
        // direct call covers a window no longer showing, so onClose arrives in both cases. The
        // return value tells whether the popup was on screen.
        if (mPopupWindow != null) {
            isshowing = mPopupWindow.isShowing();
            mPopupWindow.dismiss();
            if (!isshowing && selectCallBack != null) {
                selectCallBack.onClose();
            }
        }
        return isshowing;
    }

    public interface SelectCallBack {
        void onSuccess(int select);

        void onClose();
    }

    class ModelAdapter extends CommonAdapter<ModelBean> {

        public ModelAdapter(Context context, int layoutId, List<ModelBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ModelBean item, int position) {
            // Text colour depends only on the isClick flag: blue for the selected entry, gray for
            // the others.
            if (item.isClick()) {
                holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.blue));
            } else {
                holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.gray));
            }

            holder.setText(R.id.text, item.getText());
        }
    }
}
