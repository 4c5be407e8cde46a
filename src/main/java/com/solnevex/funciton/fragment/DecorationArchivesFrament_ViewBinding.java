/*
 * Connects DecorationArchivesFrament's annotated fields to the views found under a given root
 * view. It also sends clicks on the two phone views to limitClick through debouncing listeners.
 * The constructor must run before the fragment reads any bound field. unbind clears the fields,
 * removes the listeners and refuses a second call.
 */
package com.solnevex.funciton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class DecorationArchivesFrament_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields; it is set to null by unbind, which marks the
     * binding as released.
     */
    private DecorationArchivesFrament target;

    /**
     * The two click sources are kept so unbind can detach their listeners.
     */
    private View userPhoneView;
    private View chargePhoneView;

    @UiThread
    public DecorationArchivesFrament_ViewBinding(final DecorationArchivesFrament target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent under source or the view has a different
        // type, so layout mismatches fail at bind time.
        target.archivesId = Utils.findRequiredViewAsType(source, R.id.archives_id, "field 'archivesId'", TextView.class);
        target.lincenceDate = Utils.findRequiredViewAsType(source, R.id.licence_date, "field 'lincenceDate'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        // The phone view is both a field and a click source, so it is looked up once, cast for the
        // field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.user_phone, "field 'userPhone' and method 'limitClick'");
        target.userPhone = Utils.castView(view, R.id.user_phone, "field 'userPhone'", TextView.class);
        userPhoneView = view;
        // The debouncing listener suppresses rapid repeated clicks before it forwards the click to
        // limitClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
        target.yield = Utils.findRequiredViewAsType(source, R.id.yield, "field 'yield'", TextView.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
        target.chargeName = Utils.findRequiredViewAsType(source, R.id.charge_name, "field 'chargeName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.charge_phone, "field 'chargePhone' and method 'limitClick'");
        target.chargePhone = Utils.castView(view, R.id.charge_phone, "field 'chargePhone'", TextView.class);
        chargePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
        target.mUnitRv = Utils.findRequiredViewAsType(source, R.id.unit_rv, "field 'mUnitRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DecorationArchivesFrament target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call is detected by the check above.
        this.target = null;

        target.archivesId = null;
        target.lincenceDate = null;
        target.userName = null;
        target.userPhone = null;
        target.customerName = null;
        target.yield = null;
        target.company = null;
        target.chargeName = null;
        target.chargePhone = null;
        target.content = null;
        target.viewWaterMark = null;
        target.mUnitRv = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the fragment.
        userPhoneView.setOnClickListener(null);
        userPhoneView = null;
        chargePhoneView.setOnClickListener(null);
        chargePhoneView = null;
    }
}
