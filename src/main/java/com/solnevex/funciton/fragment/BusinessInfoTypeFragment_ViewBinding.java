/*
 * Binds four views of a BusinessInfoTypeFragment out of a source view by resource id and casts
 * each to the type of its field, then nulls them again in unbind. Utils.findRequiredViewAsType
 * throws if a view is missing or has the wrong type, so the layout must hold all four ids. The
 * constructor fills the fields and unbind empties them, so each instance can be unbound only once.
 */
package com.solnevex.funciton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.library.widget.FooterView;
import com.solnevex.park.function.R;

public class BusinessInfoTypeFragment_ViewBinding implements Unbinder
{
    /**
     * Holds the fragment only between construction and unbind; unbind uses null here to tell that
     * it has already run.
     */
    private BusinessInfoTypeFragment target;

    @UiThread
    public BusinessInfoTypeFragment_ViewBinding(BusinessInfoTypeFragment target, View source)
    {
        this.target = target;

        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.expired_reason, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
        target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.shop_info_pics, "field 'mViewWaterMark'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        BusinessInfoTypeFragment target = this.target;
        // A second unbind finds target already null and throws, so callers must pair one unbind
        // with each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later call fails at the
        // check above.
        this.target = null;

        target.mSwipeTarget = null;
        target.mSwipeToLoadLayout = null;
        target.mSwipeLoadMoreFooter = null;
        target.mViewWaterMark = null;
    }
}
