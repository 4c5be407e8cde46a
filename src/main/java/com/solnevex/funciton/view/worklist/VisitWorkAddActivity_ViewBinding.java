/*
 * Connects the views of VisitWorkAddActivity to its fields and routes clicks on six views to its
 * limitClick, in ButterKnife's view-binder form. The constructor looks up each view by id under
 * the given root and fails if one is missing. The clickable views are kept in fields so that
 * unbind can detach their listeners. unbind may run only once: it nulls the activity's view fields
 * and the kept views, so none of them stay referenced after the screen is gone.
 */
package com.solnevex.funciton.view.worklist;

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

import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.function.R;

public class VisitWorkAddActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings were already released.
     */
    private VisitWorkAddActivity target;
    /**
     * Click-source views are kept only so that unbind can remove their listeners.
     */
    private View moreView;
    private View ivContactsView;
    private View backView;
    private View llUserNameView;
    private View llVisitingTimeView;
    private View llDeadlineStartTimeView;

    @UiThread
    public VisitWorkAddActivity_ViewBinding(VisitWorkAddActivity target) {
        // With no explicit root, the window's decor view is searched, which holds the whole
        // content view, so this must run after setRootView has set the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisitWorkAddActivity_ViewBinding(final VisitWorkAddActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // string names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // mMore is both a field and a click source, so it is found once, cast for the field and
        // kept for unbind.
        View view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
        target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
        moreView = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so a fast double tap on Save calls limitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        target.mEdCompanyName = Utils.findRequiredViewAsType(source, R.id.ed_company_name, "field 'mEdCompanyName'", EditText.class);
        target.mTvVisitingTime = Utils.findRequiredViewAsType(source, R.id.tv_visiting_time, "field 'mTvVisitingTime'", TextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mEtType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mEtType'", EditText.class);
        target.mTvDeadlineStartTime = Utils.findRequiredViewAsType(source, R.id.tv_deadline_start_time, "field 'mTvDeadlineStartTime'", TextView.class);
        target.mEdFollowUp = Utils.findRequiredViewAsType(source, R.id.ed_follow_up, "field 'mEdFollowUp'", CleanEditText.class);
        target.mTvFollowUpNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_up_num, "field 'mTvFollowUpNum'", TextView.class);
        // The contacts icon is bound as a field and as a click source, since upData hides it and
        // limitClick handles its clicks.
        view = Utils.findRequiredView(source, R.id.iv_contacts, "field 'mIvIconContacts' and method 'limitClick'");
        target.mIvIconContacts = Utils.castView(view, R.id.iv_contacts, "field 'mIvIconContacts'", ImageView.class);
        ivContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        target.mIvVisiting = Utils.findRequiredViewAsType(source, R.id.iv_visiting, "field 'mIvVisiting'", ImageView.class);
        target.mIvUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'mIvUserName'", ImageView.class);
        target.mIvDeadlineStartTime = Utils.findRequiredViewAsType(source, R.id.iv_deadline_start_time, "field 'mIvDeadlineStartTime'", ImageView.class);
        target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
        // Back has no field, only a click handler, so only the view itself is kept.
        view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_name, "method 'limitClick'");
        llUserNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_visiting_time, "method 'limitClick'");
        llVisitingTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_deadline_start_time, "method 'limitClick'");
        llDeadlineStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitWorkAddActivity target = this.target;
        // A second unbind fails at once instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views of a screen that is
        // being torn down.
        target.mTitle = null;
        target.mMore = null;
        target.mEdCompanyName = null;
        target.mTvVisitingTime = null;
        target.mTvUserName = null;
        target.mEtType = null;
        target.mTvDeadlineStartTime = null;
        target.mEdFollowUp = null;
        target.mTvFollowUpNum = null;
        target.mIvIconContacts = null;
        target.mIvVisiting = null;
        target.mIvUserName = null;
        target.mIvDeadlineStartTime = null;
        target.viewWaterMark = null;

        // Each listener is removed before its view reference is dropped, because the listener
        // holds the target activity.
        moreView.setOnClickListener(null);
        moreView = null;
        ivContactsView.setOnClickListener(null);
        ivContactsView = null;
        backView.setOnClickListener(null);
        backView = null;
        llUserNameView.setOnClickListener(null);
        llUserNameView = null;
        llVisitingTimeView.setOnClickListener(null);
        llVisitingTimeView = null;
        llDeadlineStartTimeView.setOnClickListener(null);
        llDeadlineStartTimeView = null;
    }
}
