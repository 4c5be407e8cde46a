/*
 * Connects a UserQueryDetailActivity to its layout. The constructor finds each required view by
 * resource id, casts it and stores it in a field of the activity. It then gives six views a
 * debounced click listener that calls the activity's limitClick. Those six views are also kept in
 * this object's own fields so that unbind can detach their listeners. unbind may run only once
 * after binding: it nulls the activity's view fields, clears the listeners, and throws if called
 * again.
 */
package com.solnevex.funciton.view.customerquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.LinItemView;
import com.solnevex.park.function.R;

public class UserQueryDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private UserQueryDetailActivity target;
    /**
     * Holds the view found under R.id.back so unbind can clear its listener; the next five fields
     * do the same for ll_is_info, ll_property_info, ll_card_info, ll_contacts_info and
     * ll_management_info, in that order.
     */
    private View view2131755379;
    private View view2131755407;
    private View view2131755411;
    private View view2131755415;
    private View view2131755419;
    private View view2131755423;

    @UiThread
    public UserQueryDetailActivity_ViewBinding(UserQueryDetailActivity target) {
        // Searches from the window's decor view, so it only works after the activity's content
        // view is set and contains every id looked up below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserQueryDetailActivity_ViewBinding(final UserQueryDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws, with the quoted field description in the
        // message, when the id is missing or the view is not of the given class. A layout edit
        // that drops or retypes one of these views therefore fails here at bind time instead of
        // leaving a null field.
        target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.mTvStatusHide = Utils.findRequiredViewAsType(source, R.id.tv_status_hide, "field 'mTvStatusHide'", TextView.class);
        target.mTvIsRecommended = Utils.findRequiredViewAsType(source, R.id.tv_is_recommended, "field 'mTvIsRecommended'", TextView.class);
        target.mTvStatuStop = Utils.findRequiredViewAsType(source, R.id.tv_status_stop, "field 'mTvStatuStop'", TextView.class);
        target.mCompanyImg = Utils.findRequiredViewAsType(source, R.id.company_img, "field 'mCompanyImg'", ImageView.class);
        target.mllItemInfo = Utils.findRequiredViewAsType(source, R.id.ll_item_info, "field 'mllItemInfo'", LinearLayout.class);
        target.mIvIsInfo = Utils.findRequiredViewAsType(source, R.id.iv_is_info, "field 'mIvIsInfo'", ImageView.class);
        target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mItemView'", LinItemView.class);
        target.mLLPropertyInfo = Utils.findRequiredViewAsType(source, R.id.ll_item_property_info, "field 'mLLPropertyInfo'", LinearLayout.class);
        target.mIvPropertyInfo = Utils.findRequiredViewAsType(source, R.id.iv_property_info, "field 'mIvPropertyInfo'", ImageView.class);
        target.mRvItemProperty = Utils.findRequiredViewAsType(source, R.id.rv_item_property, "field 'mRvItemProperty'", RecyclerView.class);
        target.mLLCardInfo = Utils.findRequiredViewAsType(source, R.id.ll_item_card_info, "field 'mLLCardInfo'", LinearLayout.class);
        target.mIvCardInfo = Utils.findRequiredViewAsType(source, R.id.iv_card_info, "field 'mIvCardInfo'", ImageView.class);
        target.mRvItemCard = Utils.findRequiredViewAsType(source, R.id.rv_item_card, "field 'mRvItemCard'", RecyclerView.class);
        target.mLLContactsInfo = Utils.findRequiredViewAsType(source, R.id.ll_item_contacts_info, "field 'mLLContactsInfo'", LinearLayout.class);
        target.mIvContactsInfo = Utils.findRequiredViewAsType(source, R.id.iv_contacts_info, "field 'mIvContactsInfo'", ImageView.class);
        target.itemContactsView = Utils.findRequiredViewAsType(source, R.id.item_contacts_view, "field 'itemContactsView'", LinItemView.class);
        target.mLLItemManagementInfo = Utils.findRequiredViewAsType(source, R.id.ll_item_management_info, "field 'mLLItemManagementInfo'", LinearLayout.class);
        target.mIvManagementInfo = Utils.findRequiredViewAsType(source, R.id.iv_management_info, "field 'mIvManagementInfo'", ImageView.class);
        target.mItemManagementView = Utils.findRequiredViewAsType(source, R.id.item_management_view, "field 'mItemManagementView'", LinItemView.class);
        // Click targets are found with findRequiredView and are not cast, because only
        // setOnClickListener is needed; the quoted text names the handler for the error message.
        view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
        view2131755379 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap on back runs limitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // All six listeners call the same method with the clicked view, so limitClick must
                // tell them apart by view id.
                target.limitClick(p0);
            }
        });
        // The same lookup-and-listen pattern repeats for each header view; a new clickable view
        // needs both a field here and a matching clear in unbind.
        view = Utils.findRequiredView(source, R.id.ll_is_info, "method 'limitClick'");
        view2131755407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_property_info, "method 'limitClick'");
        view2131755411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card_info, "method 'limitClick'");
        view2131755415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contacts_info, "method 'limitClick'");
        view2131755419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_management_info, "method 'limitClick'");
        view2131755423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and clears the field before anything else, so a second call
        // hits the null check and throws instead of nulling the fields again.
        UserQueryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point any activity code that reads these fields will see null.
        target.viewWaterMark = null;
        target.mTitle = null;
        target.mScrollView = null;
        target.mTvStatusHide = null;
        target.mTvIsRecommended = null;
        target.mTvStatuStop = null;
        target.mCompanyImg = null;
        target.mllItemInfo = null;
        target.mIvIsInfo = null;
        target.mItemView = null;
        target.mLLPropertyInfo = null;
        target.mIvPropertyInfo = null;
        target.mRvItemProperty = null;
        target.mLLCardInfo = null;
        target.mIvCardInfo = null;
        target.mRvItemCard = null;
        target.mLLContactsInfo = null;
        target.mIvContactsInfo = null;
        target.itemContactsView = null;
        target.mLLItemManagementInfo = null;
        target.mIvManagementInfo = null;
        target.mItemManagementView = null;

        // Listeners are removed before the stored references are dropped, so the views no longer
        // hold anonymous listeners that reference the activity.
        view2131755379.setOnClickListener(null);
        view2131755379 = null;
        view2131755407.setOnClickListener(null);
        view2131755407 = null;
        view2131755411.setOnClickListener(null);
        view2131755411 = null;
        view2131755415.setOnClickListener(null);
        view2131755415 = null;
        view2131755419.setOnClickListener(null);
        view2131755419 = null;
        view2131755423.setOnClickListener(null);
        view2131755423 = null;
    }
}
