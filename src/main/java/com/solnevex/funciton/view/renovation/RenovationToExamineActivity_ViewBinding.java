/*
 * Connects RenovationToExamineActivity to its layout views under ButterKnife's Unbinder contract.
 * The constructor looks up each required view by id and assigns it to the activity's fields. For
 * each clickable view it installs a DebouncingOnClickListener that forwards to limitClick and
 * keeps that view in a field of its own. unbind reverses this by clearing the activity fields and
 * detaching each stored listener, and it may be called only once.
 */
package com.solnevex.funciton.view.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class RenovationToExamineActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private RenovationToExamineActivity target;

    /**
     * One field per view that received a click listener, so unbind can remove exactly those
     * listeners; the back view appears only here and has no activity field.
     */
    private View view2131755381;
    private View view2131755207;
    private View view2131755208;
    private View view2131755241;
    private View view2131755242;
    private View view2131755243;
    private View view2131755235;
    private View view2131755237;
    private View view2131755379;

    @UiThread
    public RenovationToExamineActivity_ViewBinding(RenovationToExamineActivity target) {
        // Given only the activity, the lookup root is its window's decor view, which covers the
        // whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RenovationToExamineActivity_ViewBinding(final RenovationToExamineActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field for that error message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // Views that are both a field and a click target are found once as a plain View, cast to
        // the field type, remembered, and then given a listener.
        View view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
        target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
        view2131755381 = view;
        // ButterKnife's debouncing listener ignores clicks that follow too quickly after another,
        // so a fast double tap reaches limitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.limitClick(v);
            }
        });
        // The editable fields are plain lookups with no listener, so they have no stored view
        // field.
        target.constructionUnit = Utils.findRequiredViewAsType(source, R.id.construction_unit, "field 'constructionUnit'", EditText.class);
        target.constructionSite = Utils.findRequiredViewAsType(source, R.id.construction_site, "field 'constructionSite'", EditText.class);
        target.issuingUnit = Utils.findRequiredViewAsType(source, R.id.issuing_unit, "field 'issuingUnit'", EditText.class);
        target.nativePlace = Utils.findRequiredViewAsType(source, R.id.native_place, "field 'nativePlace'", EditText.class);
        target.idNumber = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'idNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'limitClick'");
        target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
        view2131755207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.limitClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'limitClick'");
        target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
        view2131755208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.limitClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.positive_photo, "field 'mPositivePhoto' and method 'limitClick'");
        target.mPositivePhoto = Utils.castView(view, R.id.positive_photo, "field 'mPositivePhoto'", ImageView.class);
        view2131755241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.limitClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_photo, "field 'mOtherPhoto' and method 'limitClick'");
        target.mOtherPhoto = Utils.castView(view, R.id.other_photo, "field 'mOtherPhoto'", ImageView.class);
        view2131755242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.limitClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.photo, "field 'mPhoto' and method 'limitClick'");
        target.mPhoto = Utils.castView(view, R.id.photo, "field 'mPhoto'", ImageView.class);
        view2131755243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.limitClick(v);
            }
        });
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvUserName'", TextView.class);
        target.mTvWorkNature = Utils.findRequiredViewAsType(source, R.id.work_nature, "field 'mTvWorkNature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tab_left_radius_lin, "field 'tabLeftRadiusLin' and method 'limitClick'");
        target.tabLeftRadiusLin = Utils.castView(view, R.id.tab_left_radius_lin, "field 'tabLeftRadiusLin'", LinearLayout.class);
        view2131755235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.limitClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_right_radius_lin, "field 'tabRightRadiusLin' and method 'limitClick'");
        target.tabRightRadiusLin = Utils.castView(view, R.id.tab_right_radius_lin, "field 'tabRightRadiusLin'", LinearLayout.class);
        view2131755237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.limitClick(v);
            }
        });
        target.shopMgmtStatus = Utils.findRequiredViewAsType(source, R.id.shop_mgmt_status, "field 'shopMgmtStatus'", TextView.class);
        target.shopMgmtClass = Utils.findRequiredViewAsType(source, R.id.shop_mgmt_class, "field 'shopMgmtClass'", TextView.class);
        // The back view is looked up only to receive the click listener; limitClick turns that
        // click into setResult and finish.
        view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
        view2131755379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.limitClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RenovationToExamineActivity target = this.target;
        // A second call throws because target was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the activity's references to the layout.
        target.mTitle = null;
        target.mMore = null;
        target.constructionUnit = null;
        target.constructionSite = null;
        target.issuingUnit = null;
        target.nativePlace = null;
        target.idNumber = null;
        target.startTime = null;
        target.endTime = null;
        target.mPositivePhoto = null;
        target.mOtherPhoto = null;
        target.mPhoto = null;
        target.mTvUserName = null;
        target.mTvWorkNature = null;
        target.tabLeftRadiusLin = null;
        target.tabRightRadiusLin = null;
        target.shopMgmtStatus = null;
        target.shopMgmtClass = null;

        // Detaching each listener removes its reference to the activity, and then the stored view
        // is released.
        view2131755381.setOnClickListener(null);
        view2131755381 = null;
        view2131755207.setOnClickListener(null);
        view2131755207 = null;
        view2131755208.setOnClickListener(null);
        view2131755208 = null;
        view2131755241.setOnClickListener(null);
        view2131755241 = null;
        view2131755242.setOnClickListener(null);
        view2131755242 = null;
        view2131755243.setOnClickListener(null);
        view2131755243 = null;
        view2131755235.setOnClickListener(null);
        view2131755235 = null;
        view2131755237.setOnClickListener(null);
        view2131755237 = null;
        view2131755379.setOnClickListener(null);
        view2131755379 = null;
    }
}
