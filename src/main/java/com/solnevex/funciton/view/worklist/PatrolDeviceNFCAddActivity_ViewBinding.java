/*
 * Binds PatrolDeviceNFCAddActivity's views and clicks in the Butter Knife manner. The constructor
 * finds each required view by id, assigns it to the activity's fields, and attaches debouncing
 * listeners on tv_nfc and back that forward to limitClick. unbind reverses this, and the ids must
 * match the activity's @BindView and @OnClick annotations.
 */
package com.solnevex.funciton.view.worklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class PatrolDeviceNFCAddActivity_ViewBinding implements Unbinder{
    private PatrolDeviceNFCAddActivity target;

    private View view2131755379;
    private View view2131755840;
    @UiThread
    public PatrolDeviceNFCAddActivity_ViewBinding(PatrolDeviceNFCAddActivity target){
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public PatrolDeviceNFCAddActivity_ViewBinding(final PatrolDeviceNFCAddActivity target,View source){
        this.target=target;
        target.title = Utils.findRequiredViewAsType(source,R.id.title,"field 'title'",TextView.class);
        target.viewWaterMark=Utils.findRequiredView(source,R.id.view_water_mark,"field 'viewWaterMark'");
        // The view is kept in a field so unbind can detach its listener.
        View view2131755840= Utils.findRequiredView(source,R.id.tv_nfc,"field 'mTvNFC' and method 'limitClick'");
        target.mTvNFC = Utils.castView(view2131755840,R.id.tv_nfc,"field 'mTvNFC'",TextView.class);
        this.view2131755840 = view2131755840;
        view2131755840.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.limitClick(view);
            }
        });

        target.mTvContent = Utils.findRequiredViewAsType(source,R.id.tv_content,"field 'mTvContent'",TextView.class);
        View view2131755379= Utils.findRequiredView(source,R.id.back,"method 'limitClick'");
        this.view2131755379=view2131755379;
        view2131755379.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.limitClick(view);
            }
        });
    }
    @Override
    @CallSuper
    public void unbind(){
        PatrolDeviceNFCAddActivity target=this.target;
        // A second unbind throws, because the first one has already cleared target.
        if(target==null)throw new IllegalStateException("Bindings already cleared.");
        this.target=null;
        target.title=null;
        target.viewWaterMark=null;
        target.mTvNFC=null;
        target.mTvContent=null;
        view2131755840.setOnClickListener(null);
        view2131755840=null;
        view2131755379.setOnClickListener(null);
        view2131755379=null;
    }
}
