/*
 * Looks up WeiXinBindPhoneActivity's views by id and fills its four fields. Clicks on Next and
 * close go to limitClick through DebouncingOnClickListener. unbind clears the fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.solnevex.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

public class WeiXinBindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; used to detect a repeated unbind.
     */
    private WeiXinBindPhoneActivity target;

    /**
     * The two views with click listeners, kept so unbind can detach them.
     */
    private View view2131690099;
    private View view2131689713;

    @UiThread
    public WeiXinBindPhoneActivity_ViewBinding(WeiXinBindPhoneActivity target) {
        // Searches the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiXinBindPhoneActivity_ViewBinding(final WeiXinBindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", CleanEditText.class);
        // Next is stored in a field and also receives the click listener.
        view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'limitClick'");
        target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
        view2131690099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        // Close has no field in the activity, so it is looked up only for its click listener; a
        // missing id still fails.
        view = Utils.findRequiredView(source, R.id.close, "method 'limitClick'");
        view2131689713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeiXinBindPhoneActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhone = null;
        target.mNext = null;
        target.mHead = null;
        target.mName = null;

        // Detaching the listeners drops their captured reference to the activity.
        view2131690099.setOnClickListener(null);
        view2131690099 = null;
        view2131689713.setOnClickListener(null);
        view2131689713 = null;
    }
}
