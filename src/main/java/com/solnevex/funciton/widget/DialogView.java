/*
 * Shows a selection popup listing ModelBean texts in a three-column grid, positioned under the
 * status bar plus a 44dp strip and sized to the screen height minus 100dp. Tapping an item makes
 * it the only bean with its click flag set, reports its index through SelectCallBack.onSuccess and
 * closes the popup. Closing, whether by touch, item tap or disMissPop, reports
 * SelectCallBack.onClose. The expected order is: construct with a list, setSelectCallBack, then
 * showPop(anchor); showPop builds nothing for a null or empty list.
 */
package com.solnevex.funciton.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

/**
 * 类描述：对话框View选择
 **/
public class DialogView implements View.OnClickListener,View.OnTouchListener {
    private Context mContext;
    private PopupWindow mPopupWindow;
    RecyclerView swipeTarget;
    private List<ModelBean> list;
    private int code=-1;//适用
    private ModelAdapter mModelAdapter;
    private EmptyWrapper mEmptyWrapper;
    private SelectCallBack selectCallBack;

    /**
     * Leaves list null, so showPop on an instance built this way never creates a window.
     */
    public DialogView(Context context){
        mContext=context;
    }
    /**
     * The list is held by reference, and item taps flip isClick on these same beans, so the
     * caller's objects carry the selection afterwards.
     */
    public DialogView(Context context,int code,List<ModelBean> mlist){
        mContext=context;
        this.code=code;
        this.list=mlist;
    }
    @Override
    public void onClick(View view) {
        mPopupWindow.dismiss();
        if (selectCallBack==null){

        }else {
        }

    }

@Override
public boolean onTouch(View view, MotionEvent motionEvent) {
    // Touching the popup content dismisses it, which fires onClose through the dismiss listener,
    // and drops the reference so a later showPop builds a fresh window; returning false leaves the
    // touch unconsumed.
    if(mPopupWindow!=null){
        if(mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
            mPopupWindow=null;
        }
        return false;
    }

    return false;
}

    public interface SelectCallBack {
        void onSuccess(int position);
        void onClose();
    }
    public void setSelectCallBack(SelectCallBack selectCallBack){
        this.selectCallBack=selectCallBack;
    }
    private void init(View v) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_select_order, null);
        swipeTarget = (RecyclerView) convertView.findViewById(R.id.swipe_target);
        // For example, on a 1920px screen at density 3, 100dp is 300px, giving a 1620px tall
        // window.
        int mHeight= DensityUtils.getScreenHeight(mContext)-DensityUtils.dp2px(mContext,100);
        mPopupWindow = new PopupWindow(convertView, LayoutParams.MATCH_PARENT, mHeight, true);
        convertView.setOnTouchListener(this);
        // A non-null background drawable is what lets a focusable PopupWindow close on an outside
        // touch on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        int statusBarHeight = 0;
        // Looks up the platform status bar dimension by name; if it is not found the offset stays
        // 0.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId>0){
            statusBarHeight= mContext.getResources().getDimensionPixelSize(resourceId);
        }
        ZLLogger.debug("statusBarHeight -->"+statusBarHeight);
        // Example: a 72px status bar plus 44dp at density 3 (132px) places the window 204px from
        // the top.
        mPopupWindow.showAtLocation(v, Gravity.TOP, 0, statusBarHeight+DensityUtils.dp2px(mContext,44));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (selectCallBack!=null){
                    selectCallBack.onClose();
                }
            }
        });

        bindAdapter();
    }

    private void bindAdapter() {
        // Three spans laid out vertically, so items fill rows of three.
        final GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        mModelAdapter = new ModelAdapter(mContext, R.layout.item_dialog_tv, list);
        // The wrapper, not mModelAdapter, is what the RecyclerView holds, so refreshes must go
        // through mEmptyWrapper.
        mEmptyWrapper = new EmptyWrapper(mModelAdapter);
        View errView3 = View.inflate(mContext, R.layout.no_content_view,null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        errView3.setLayoutParams(layoutParams);
        TextView tvEmpty= (TextView) errView3.findViewById(R.id.empty_tv);
        tvEmpty.setText(mContext.getString(R.string.no_data));
        mEmptyWrapper.setEmptyView(errView3);
        swipeTarget.setAdapter(mEmptyWrapper);
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clearing every flag first keeps exactly one bean marked, so only the tapped
                // entry is drawn blue.
                for (ModelBean bean:list){
                    bean.setClick(false);
                }
                list.get(position).setClick(true);
                mEmptyWrapper.notifyDataSetChanged();
                if (selectCallBack!=null){
                    // onSuccess runs before disMissPop, so callers see onSuccess and then onClose.
                    selectCallBack.onSuccess(position);
                }
                disMissPop();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
    public DialogView showPop(View v) {
        if (null != list && list.size() > 0) {
            init(v);
        }
        return this;
    }
    /**
     * Returns whether the window was showing before this call. onClose comes from the dismiss
     * listener when the window was showing, and from here otherwise.
     */
    public boolean disMissPop() {
        boolean isshowing=false;
        if(null != mPopupWindow) {
            isshowing=mPopupWindow.isShowing();
            mPopupWindow.dismiss();
            if (!isshowing && selectCallBack!=null){
                selectCallBack.onClose();
            }
        }
        return isshowing;
    }
    class ModelAdapter extends CommonAdapter<ModelBean> {
        public ModelAdapter(Context context, int layoutId, List<ModelBean> datas) {
            super(context, layoutId, datas);
        }
        @Override
        protected void convert(ViewHolder holder, ModelBean item, int position) {
            // Both branches set a color because recycled item views keep the color from their
            // previous binding.
            if (item.isClick()) {
                holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.blue));
            }else {
                holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.gray));
            }
           holder.setText(R.id.text,item.getText());
        }
    }


}
