/*
 * Connects the activity's view fields to views found in a source view and routes clicks on the
 * more, ll_set_up and back views to limitClick. Each click goes through a
 * DebouncingOnClickListener. The three click views are kept in fields so that unbind can later
 * null every view field on the activity and detach those listeners.
 */
package com.solnevex.funciton.view.teamvisit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class TeamVisitUpFileListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind and checked there, so a second unbind is detected.
     */
    private TeamVisitUpFileListActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View view2131755379;
    private View view2131755381;
    private View view2131755781;

    @UiThread
    public TeamVisitUpFileListActivity_ViewBinding(TeamVisitUpFileListActivity target) {
        // Looks views up in the window's decor view, so it must run after the activity's content
        // view is set or the required views are not found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamVisitUpFileListActivity_ViewBinding(final TeamVisitUpFileListActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception when the id is absent or the view has another type; the
        // description string names the field in that message.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBack'", ImageView.class);
        // The more view is both a field and a click source, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
        target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
        view2131755381 = view;
        // DebouncingOnClickListener ignores a further click arriving before the previous one has
        // been handled, which keeps limitClick from running twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_set_up, "field 'mLLSetUp' and method 'limitClick'");
        target.mLLSetUp = Utils.castView(view, R.id.ll_set_up, "field 'mLLSetUp'", LinearLayout.class);
        view2131755781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        target.mTvUpImage = Utils.findRequiredViewAsType(source, R.id.tv_up_image, "field 'mTvUpImage'", TextView.class);
        target.mIvFileEdit = Utils.findRequiredViewAsType(source, R.id.iv_file_edit, "field 'mIvFileEdit'", ImageView.class);
        target.mTvFileEditName = Utils.findRequiredViewAsType(source, R.id.tv_file_edit_name, "field 'mTvFileEditName'", TextView.class);
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'mViewWaterMark'", LinearLayout.class);
        // The back view has no field on the activity, only the click binding.
        view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
        view2131755379 = view;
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
        TeamVisitUpFileListActivity target = this.target;
        // Throws when called again after the bindings were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity stops referencing views after unbinding.
        target.mBack = null;
        target.mMore = null;
        target.mBackText = null;
        target.mTitle = null;
        target.mLLSetUp = null;
        target.mTvUpImage = null;
        target.mIvFileEdit = null;
        target.mTvFileEditName = null;
        target.mSwipeTarget = null;
        target.mViewWaterMark = null;

        // Detaches the listeners because they hold a reference to the activity through target.
        view2131755381.setOnClickListener(null);
        view2131755381 = null;
        view2131755781.setOnClickListener(null);
        view2131755781 = null;
        view2131755379.setOnClickListener(null);
        view2131755379 = null;
    }
}
