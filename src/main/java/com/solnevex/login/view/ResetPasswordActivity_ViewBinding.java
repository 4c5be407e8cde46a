/*
 * Looks up ResetPasswordActivity's views by id and stores them in its fields. Clicks on close,
 * get-code and confirm-reset are routed to limitClick through DebouncingOnClickListener. unbind
 * reverses both steps, and a second call throws IllegalStateException.
 */
package com.solnevex.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the bindings as cleared.
     */
    private ResetPasswordActivity target;

    /**
     * These three views hold click listeners; they are kept so unbind can detach those listeners.
     */
    private View view2131689713;
    private View view2131689949;
    private View view2131690052;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Searches the window's decor view, so the layout must already be set for the ids to be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'limitClick'");
        target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
        view2131689713 = view;
        // The debouncing listener filters rapid repeat clicks before limitClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        // The title and the four input fields take no listener, so only their fields are assigned.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'limitClick'");
        target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
        view2131689949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", CleanEditText.class);
        target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'mVerificationCode'", CleanEditText.class);
        target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPassword'", CleanEditText.class);
        target.mConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mConfirmPassword'", CleanEditText.class);
        view = Utils.findRequiredView(source, R.id.confirm_reset, "field 'mConfirmReset' and method 'limitClick'");
        target.mConfirmReset = Utils.castView(view, R.id.confirm_reset, "field 'mConfirmReset'", TextView.class);
        view2131690052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        target.mContain = Utils.findRequiredViewAsType(source, R.id.contain, "field 'mContain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.mClose = null;
        target.mTitle = null;
        target.mGetCode = null;
        target.mPhone = null;
        target.mVerificationCode = null;
        target.mNewPassword = null;
        target.mConfirmPassword = null;
        target.mConfirmReset = null;
        target.mContain = null;

        // The listeners capture target, so they are detached before the view references are
        // dropped.
        view2131689713.setOnClickListener(null);
        view2131689713 = null;
        view2131689949.setOnClickListener(null);
        view2131689949 = null;
        view2131690052.setOnClickListener(null);
        view2131690052 = null;
    }
}
