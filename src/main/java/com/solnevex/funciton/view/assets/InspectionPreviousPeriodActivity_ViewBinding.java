/*
 * Wires an InspectionPreviousPeriodActivity to its layout. The constructor looks up each required
 * view under a root view and stores eleven of them in the activity's fields. It also attaches
 * click listeners to five views, and every one of those listeners forwards to the activity's
 * limitClick. The five clicked views are kept in fields of this binder so that unbind can later
 * detach their listeners. unbind works only once and clears both the activity's fields and those
 * listeners.
 */
package com.solnevex.funciton.view.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.LinItemView;
import com.solnevex.park.function.R;

public class InspectionPreviousPeriodActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity being bound. unbind sets it to null, and that null is how a second unbind
     * call is detected.
     */
    private InspectionPreviousPeriodActivity target;

    /**
     * Holds the views whose click listeners this binder installed, kept only so unbind can remove
     * them. back, tab_date and tab_filter have no matching activity field.
     */
    private View tvDateView;
    private View transparentLinView;
    private View backView;
    private View tabDateView;
    private View tabFilterView;

    @UiThread
    public InspectionPreviousPeriodActivity_ViewBinding(InspectionPreviousPeriodActivity target) {
        // Uses the window's decor view as the search root, so every id looked up below must be
        // somewhere in the activity's view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InspectionPreviousPeriodActivity_ViewBinding(final InspectionPreviousPeriodActivity target, View source) {
        this.target = target;

        // Each findRequired lookup throws an exception naming the quoted field when the id is
        // absent or the view has another type, instead of leaving the field null.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        target.mCotentDate = Utils.findRequiredViewAsType(source, R.id.cotent_date, "field 'mCotentDate'", TextView.class);
        // tv_date is both stored in tvDate and clickable. It is found once as a plain View and
        // then cast, and the description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'limitClick'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        tvDateView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to
        // limitClick. All five listeners pass only the clicked view, so its id is what tells the
        // sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        target.mCotentFilter = Utils.findRequiredViewAsType(source, R.id.cotent_filter, "field 'mCotentFilter'", TextView.class);
        target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", LinearLayout.class);
        target.mRvItemResultData = Utils.findRequiredViewAsType(source, R.id.rv_item_result_data, "field 'mRvItemResultData'", RecyclerView.class);
        target.mRvItemDate = Utils.findRequiredViewAsType(source, R.id.rv_item_date, "field 'mRvItemDate'", RecyclerView.class);
        // The local view variable is reused for each clickable view. Its value is saved into a
        // field before it is reassigned.
        view = Utils.findRequiredView(source, R.id.ll_transparent, "field 'mTransparentLin' and method 'limitClick'");
        target.mTransparentLin = Utils.castView(view, R.id.ll_transparent, "field 'mTransparentLin'", LinearLayout.class);
        transparentLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        target.mllItemDate = Utils.findRequiredViewAsType(source, R.id.ll_item_date, "field 'mllItemDate'", LinearLayout.class);
        target.itemInfoView = Utils.findRequiredViewAsType(source, R.id.item_info_view, "field 'itemInfoView'", LinItemView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_date, "method 'limitClick'");
        tabDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_filter, "method 'limitClick'");
        tabFilterView = view;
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
        InspectionPreviousPeriodActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields are cleared, so the check above still trips on a
        // retry even if a later step throws.
        this.target = null;

        target.mTitle = null;
        target.mSwipeTarget = null;
        target.mCotentDate = null;
        target.tvDate = null;
        target.mCotentFilter = null;
        target.mLLContent = null;
        target.mRvItemResultData = null;
        target.mRvItemDate = null;
        target.mTransparentLin = null;
        target.mllItemDate = null;
        target.itemInfoView = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity. The binder's own view fields are then cleared.
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        transparentLinView.setOnClickListener(null);
        transparentLinView = null;
        backView.setOnClickListener(null);
        backView = null;
        tabDateView.setOnClickListener(null);
        tabDateView = null;
        tabFilterView.setOnClickListener(null);
        tabFilterView = null;
    }
}
