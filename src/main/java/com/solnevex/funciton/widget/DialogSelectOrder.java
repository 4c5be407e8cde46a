/*
 * Pops up a three-column grid of ModelBean entries near the top of the screen and hands the tapped
 * position to SelectCallBack. showPop builds and shows the window only for a non-empty list. A tap
 * flags the one chosen entry in the caller's list, reports it through onSuccess and then dismisses
 * the popup, which leads to onClose. The window's height and vertical offset come from the screen
 * and fixed sizes, not from the anchor's size.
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
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

public class DialogSelectOrder implements View.OnClickListener, View.OnTouchListener {

    RecyclerView swipeTarget;
    private int code = -1;
    private Context mContext;
    private List<ModelBean> list;
    private ModelAdapter mModelAdapter;
    private EmptyWrapper mEmptyWrapper;
    private PopupWindow mPopupWindow;
    private SelectCallBack selectCallBack;
    public DialogSelectOrder(Context context) {
        mContext = context;
    }
    public DialogSelectOrder(Context context, int code, List<ModelBean> mlist) {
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
     * Touches that reach the content view land here; the popup is closed and its reference set to
     * null, so disMissPop afterwards does nothing. Returning false does not consume the touch.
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
        swipeTarget=(RecyclerView) convertView.findViewById(R.id.swipe_target);
        // Height is the screen height less DensityUtils.dp2px(mContext, 100). On a 1920 px screen
        // where that call returns 300, the popup is 1620 px tall.
        int mHeight = DensityUtils.getScreenHeight(mContext) - DensityUtils.dp2px(mContext,100);
        mPopupWindow = new PopupWindow(convertView,ViewGroup.LayoutParams.MATCH_PARENT, mHeight,true);
        convertView.setOnTouchListener(this);
        // Giving the window a background lets the focusable popup close on an outside touch or the
        // back key on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        int statusBarHeight = 0;
        // Looks up the platform status_bar_height dimension; without that resource the offset
        // starts from 0.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        ZLLogger.debug("statusBarHeight -->" + statusBarHeight);
        // The anchor only supplies the window to attach to; the y offset is the status bar plus
        // dp2px(44). A 72 px status bar and 132 px from dp2px give 204 px.
        mPopupWindow.showAtLocation(v, Gravity.TOP, 0, statusBarHeight + DensityUtils.dp2px(mContext, 44));
        // Each dismissal of the showing window passes through here, so onClose follows touches,
        // item clicks and disMissPop alike.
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
        GridLayoutManager linearLayoutManager=new GridLayoutManager(mContext,3);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        swipeTarget.setLayoutManager(linearLayoutManager);
        mModelAdapter=new ModelAdapter(mContext, R.layout.item_dialog_tv,list);
        // Notifications go to the wrapper because it is the adapter set on the RecyclerView. The
        // wrapper shows the no_data view in place of the grid.
        mEmptyWrapper= new EmptyWrapper<>(mModelAdapter);
        View emptyView = View.inflate(mContext,R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(mContext.getString(R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Resetting all flags first makes the tapped entry the only one marked, so only it
                // is drawn blue.
                for (ModelBean bean : list) {
                    bean.setClick(false);
                }
                list.get(position).setClick(true);
                mEmptyWrapper.notifyDataSetChanged();
                if (selectCallBack != null) {
                    selectCallBack.onSuccess(position);
                }
                // Closing after onSuccess means the caller receives the position before onClose.
                disMissPop();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }



    public  DialogSelectOrder showPop(View v) {
        // Without entries no window is built and mPopupWindow stays null. Returning this allows
        // chaining after the constructor.
        if (list != null && list.size() > 0) {
            init(v);
        }
        return this;
    }

    public boolean disMissPop() {
        boolean isshowing = false;
        // If the window was showing, dismiss triggers the listener and thus onClose; otherwise
        // onClose is called here, so the callback hears of the close either way. Returns whether
        // the popup was visible.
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
            // Blue marks the entry with isClick set and gray the rest; the text comes from
            // getText.
            if (item.isClick()) {
                holder.setTextColor(R.id.text,ContextCompat.getColor(mContext,R.color.blue));
            } else {
                holder.setTextColor(R.id.text,ContextCompat.getColor(mContext,R.color.gray));
            }

            holder.setText(R.id.text, item.getText());
        }
    }
}
