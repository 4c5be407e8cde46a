/*
 * Presents ModelBean entries as a three-column grid in a focusable popup directly below an anchor
 * view and passes the tapped position to SelectCallBack. showPop creates the window only when the
 * list has entries. Tapping an entry flags it as the single selection in the caller's list, fires
 * onSuccess and closes the popup, which then produces onClose. The popup's height follows its
 * content.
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
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

public class DialogSelectOrderVisitor implements View.OnClickListener, View.OnTouchListener {

    RecyclerView swipeTarget;
    private int code = -1;
    private Context mContext;
    private List<ModelBean> list;
    private ModelAdapter mModelAdapter;
    private EmptyWrapper mEmptyWrapper;
    private PopupWindow mPopupWindow;
    private SelectCallBack selectCallBack;

    public DialogSelectOrderVisitor(Context context) {
        mContext = context;
    }

    public DialogSelectOrderVisitor(Context context, int code, List<ModelBean> mlist) {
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

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch that reaches the content view closes the popup and clears the reference, so
        // disMissPop afterwards sees no window. Returning false leaves the touch unconsumed.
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
        // Full width with a height that wraps the grid, so a short list gives a short popup.
        mPopupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        convertView.setOnTouchListener(this);
        // A background is set so the focusable popup can close on an outside touch or the back key
        // on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        int statusBarHeight = 0;
        // Status bar height is taken from the platform dimension status_bar_height, or 0 when it
        // is absent.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        // The y offset is the status bar plus the anchor's height; a 72 px status bar and a 120 px
        // anchor place the popup 192 px from the top.
        mPopupWindow.showAtLocation(v, Gravity.TOP, 0, statusBarHeight + v.getHeight());
        // Any dismissal of the showing window arrives here and forwards onClose to the callback if
        // one is set.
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
        // The RecyclerView gets the wrapper, so refreshes are sent to it; it shows no_content_view
        // with the no_data text when there is nothing to list.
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
                // All flags are cleared first so that exactly the tapped entry ends up marked.
                for (ModelBean bean : list) {
                    bean.setClick(false);
                }
                list.get(position).setClick(true);
                mEmptyWrapper.notifyDataSetChanged();
                if (selectCallBack != null) {
                    selectCallBack.onSuccess(position);
                }
                // Closing comes after onSuccess, so the caller sees the position before onClose.
                disMissPop();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public DialogSelectOrderVisitor showPop(View v) {
        // A null or empty list leaves the popup unbuilt; this is returned for chaining either way.
        if (list != null && list.size() > 0) {
            init(v);
        }
        return this;
    }

    public boolean disMissPop() {
        boolean isshowing = false;
        // A showing window reports onClose through its dismiss listener; for one no longer
        // showing, onClose is called directly. The result says whether the popup was visible.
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
            // Only the entry whose isClick flag is set is drawn in blue; every other entry is
            // gray.
            if (item.isClick()) {
                holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.blue));
            } else {
                holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.gray));
            }

            holder.setText(R.id.text, item.getText());
        }
    }
}
