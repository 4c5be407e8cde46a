/*
 * Connects the fragment's annotated view fields to the views of its inflated layout, and clears
 * them again on unbind. The constructor looks up six ids with findRequiredViewAsType, which fails
 * when an id is absent or has another type. unbind nulls the same six fields.
 */
package com.solnevex.funciton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class TeamVisitorUpFileFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment until unbind; null afterwards.
     */
    private TeamVisitorUpFileFragment target;

    @UiThread
    public TeamVisitorUpFileFragment_ViewBinding(TeamVisitorUpFileFragment target, View source) {
        this.target = target;

        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
        target.mLLSetUp = Utils.findRequiredViewAsType(source, R.id.ll_set_up, "field 'mLLSetUp'", LinearLayout.class);
        target.mTvUpImage = Utils.findRequiredViewAsType(source, R.id.tv_up_image, "field 'mTvUpImage'", TextView.class);
        target.mIvFileEdit = Utils.findRequiredViewAsType(source, R.id.iv_file_edit, "field 'mIvFileEdit'", ImageView.class);
        target.mTvFileEditName = Utils.findRequiredViewAsType(source, R.id.tv_file_edit_name, "field 'mTvFileEditName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamVisitorUpFileFragment target = this.target;
        // target also serves as the bound flag. Nulling it before the fields are cleared makes a
        // second unbind throw instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeTarget = null;
        target.viewWaterMark = null;
        target.mLLSetUp = null;
        target.mTvUpImage = null;
        target.mIvFileEdit = null;
        target.mTvFileEditName = null;
    }
}
