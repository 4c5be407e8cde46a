/*
 * Connects a CardStopActivity to its views. The constructor looks up six required views under a
 * source view and stores them in the activity's fields. It then puts debounced click listeners on
 * the back view and the image view, and both forward to the activity's limitClick. Those two views
 * are kept in fields so unbind can detach their listeners. unbind clears all of this once, and a
 * second call throws.
 */
package com.solnevex.funciton.view.cardapproval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.library.widget.FooterView;
import com.solnevex.park.function.R;

public class CardStopActivity_ViewBinding implements Unbinder {
    private CardStopActivity target;

    private View view2131755379;
    private View view2131755476;

    @UiThread
    public CardStopActivity_ViewBinding(CardStopActivity target) {
        // With only the activity given, the window's decor view is the search root, so every id
        // below must exist in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardStopActivity_ViewBinding(final CardStopActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted string names the field in that failure message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mEdSearch'", EditText.class);
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
        view2131755379 = view;
        // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap does not run
        // limitClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_img, "method 'limitClick'");
        view2131755476 = view;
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
        CardStopActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind call fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mEdSearch = null;
        target.mSwipeTarget = null;
        target.mSwipeLoadMoreFooter = null;
        target.swipeToLoadLayout = null;
        target.viewWaterMark = null;

        // Removing the listeners stops the held views from keeping the anonymous listeners, which
        // capture the activity.
        view2131755379.setOnClickListener(null);
        view2131755379 = null;
        view2131755476.setOnClickListener(null);
        view2131755476 = null;
    }
}
