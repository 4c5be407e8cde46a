/*
 * Connects a CardDetailActivity to its views. The constructor finds eleven required views under a
 * source view and assigns them to the activity's fields. It also puts debounced click listeners on
 * the phone, image and back views, and all three forward to limitClick. Those three clickable
 * views are kept in fields so unbind can detach the listeners after nulling the activity fields.
 * unbind works once and throws if called again.
 */
package com.solnevex.funciton.view.customerquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class CardDetailActivity_ViewBinding implements Unbinder {
    private CardDetailActivity target;

    private View view2131755249;
    private View view2131755476;
    private View view2131755379;

    @UiThread
    public CardDetailActivity_ViewBinding(CardDetailActivity target) {
        // Without an explicit source view, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
        this.target = target;

        View view;
        target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mCardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'mCardNum'", TextView.class);
        target.mCardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'mCardType'", TextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        // user_tel is both a field and a click target. It is found once, then castView checks it
        // is a TextView before storing it.
        view = Utils.findRequiredView(source, R.id.user_tel, "field 'mUserTel' and method 'limitClick'");
        target.mUserTel = Utils.castView(view, R.id.user_tel, "field 'mUserTel'", TextView.class);
        // Kept so unbind can remove this listener later.
        view2131755249 = view;
        // All three listeners call the same limitClick, which tells them apart by view id.
        // Debouncing drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
        target.mLLEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'mLLEndTime'", LinearLayout.class);
        // The image view follows the same find, cast, keep and listen sequence as user_tel.
        view = Utils.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'limitClick'");
        target.mIvImg = Utils.castView(view, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        view2131755476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        // back is not stored in the activity, so it only gets a listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
        view2131755379 = view;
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
        CardDetailActivity target = this.target;
        // The first call nulls target, so this check makes any second call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewWaterMark = null;
        target.mTitle = null;
        target.mCardNum = null;
        target.mCardType = null;
        target.mUserName = null;
        target.mUserTel = null;
        target.mType = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.mLLEndTime = null;
        target.mIvImg = null;

        // Listeners are cleared before the references are dropped, so the views stop pointing at
        // the activity.
        view2131755249.setOnClickListener(null);
        view2131755249 = null;
        view2131755476.setOnClickListener(null);
        view2131755476 = null;
        view2131755379.setOnClickListener(null);
        view2131755379 = null;
    }
}
